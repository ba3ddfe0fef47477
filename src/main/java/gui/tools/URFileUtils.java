/*
 * Static helpers for files the GUI reads and writes: existence checks for configuration files
 * under the settings path, plain and gzip-compressed persistence, numbered backup rotation,
 * symlink creation through the ln command, and path utilities. Persisted objects all pass through
 * one chain: the file methods open a stream, the compressed variants wrap it in a gzip stream, and
 * the plain-text stream methods wrap the result in a UTF-8 reader or writer and hand it to a
 * PersistStrategy. The choice between compressed and plain is made from the gzip magic bytes of
 * the existing file. Backups are numbered siblings of the file, shifted up one slot before each
 * new copy is taken. Facade and DefaultFacade expose part of this API as instance methods that
 * delegate to the static ones.
 */
package gui.tools;

import com.thoughtworks.xstream.XStream;
import com.ur.domain.Settings;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class URFileUtils
{
    /**
     * Caps backups at ten, with suffix digits 0 to 9; shiftBackups relies on every suffix being a
     * single digit.
     */
    private static final int NUMBER_OF_BACKUP_FILES = 10;

    /**
     * True for an existing file or directory alike.
     */
    public static boolean exists(final String fullPathToFile)
    {
        final File file = new File(fullPathToFile);

        return file.exists();
    }

    /**
     * Tries to create a symlink from fileToLinkTo at target: symLinkSource.
     *
     * Create a symlink: ln -s [OPTION]... TARGET SYMLINK_NAME Create a symlink to TARGET with the name SYMLINK_NAME.
     *
     * @return true if success
     */
    public static boolean tryCreateSymLink(final String fileToLinkTo, final String symLinkSource)
    {
        // Any failure, including a non-zero exit from ln or an interrupt, becomes false; an
        // existing path at symLinkSource counts as success without creating anything.
        try
        {
            createSymLink(fileToLinkTo, symLinkSource);
            return true;
        }
        catch (final Exception ignored)
        {
            return false;
        }
    }

    private static void createSymLink(final String symLinkTarget, final String symLinkSource) throws IOException,
            InterruptedException
    {
        // The existing path is left untouched and the method returns normally, so callers see
        // success.
        if (new File(symLinkSource).exists())
            return;
        // The argument array is passed to the process as is, with no shell, so spaces in either
        // path need no quoting; the target comes before the link name as ln expects.
        final Process process = Runtime.getRuntime().exec(new String[]
                { "ln", "-s", symLinkTarget, symLinkSource });

        try
        {
            final int exitValue = process.waitFor();
            if (exitValue != 0)
                throw new IOException("ln failed with exit value " + exitValue);
        }
        catch (final InterruptedException e)
        {
            Log.error("Failed to create symlink! (target = " + symLinkTarget + ", symLinkFile = " + symLinkSource
                    + ")");
            // The interrupt is rethrown after logging, so tryCreateSymLink still reports false.
            throw e;
        }
        finally
        {
            // Runs on every path so the child process is released even when waitFor is
            // interrupted.
            process.destroy();
        }
    }

    public static boolean safetyConfigurationFileExists()
    {
        // The file is looked up directly under the configuration and settings directory; a missing
        // file gives false rather than an error.
        final String fullPathToFile = Settings.getConfigurationAndSettingsPath() + File.separator + "safety.conf";

        return exists(fullPathToFile);
    }

    public static boolean robotConfigurationFileExists()
    {
        final String fullPathToFile = Settings.getConfigurationAndSettingsPath() + File.separator + "urcontrol.conf";

        return exists(fullPathToFile);
    }

    /**
     * Checks the first two bytes of the file for the gzip magic number.
     */
    public static boolean isGZippedFile(final File file) throws IOException
    {
        // A missing file is treated as not compressed, which makes readPossiblyCompressedFile go
        // to the plain reader and fail there when it opens the file.
        if (!file.exists())
            return false;

        InputStream inputStream = null;

        try
        {
            inputStream = new FileInputStream(file);

            final byte[] firstBytes = new byte[2];
            inputStream.read(firstBytes);

            // The two bytes are combined little-endian, as GZIP_MAGIC is defined: bytes 0x1f then
            // 0x8b give 0x1f | 0x8b00 = 0x8b1f. The mask on the second byte removes the sign
            // extension of the shift.
            final int head = (firstBytes[0] & 0x00ff) | (firstBytes[1] << 8) & 0xff00;

            return (GZIPInputStream.GZIP_MAGIC == head);
        }
        finally
        {
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
    }

    /**
     * Returns null for an empty file, because readLine reports end of stream that way.
     */
    public static String readFirstLine(final File file) throws FileNotFoundException, IOException
    {
        String line = null;
        final BufferedReader input = new BufferedReader(new FileReader(file));
        try
        {
            line = input.readLine();
        }
        finally
        {
            input.close();
        }
        return line;
    }

    public static void writeFile(final String path, final String contents) throws IOException, FileNotFoundException
    {
        final File newFile = new File(path);
        writeFile(newFile, contents);
    }

    public static void writeFile(final File file, final String contents) throws IOException
    {
        // FileWriter replaces any existing content and uses the platform default charset, unlike
        // the UTF-8 writers used for persisted objects.
        final BufferedWriter output = new BufferedWriter(new FileWriter(file));

        try
        {
            output.write(contents);
            output.flush();
        }
        finally
        {
            output.close();
        }
    }

    /**
     * Writes a file to the given directory, serializing and then compressing the given object to it.
     */
    public static void writeSerializedCompressedFile(final String directory, final String fileName,
            final Object serializableObject) throws IOException
    {
        // The object goes through XStream as XML rather than through a PersistStrategy, so it
        // should be read back with XStream and a gzip input stream.
        final File file = new File(directory + File.separator + fileName);
        final OutputStream os = new FileOutputStream(file);
        try
        {
            final GZIPOutputStream gzipos = new GZIPOutputStream(os);

            final XStream xstream = new XStream();
            xstream.toXML(serializableObject, gzipos);

            // Closing the gzip stream writes the gzip trailer and also closes os; the later close
            // of os in the finally block covers the case where serialization throws.
            gzipos.close();
        }
        finally
        {
            os.close();
        }
    }

    public static void writeFileInConfigurationDirectory(final String fileName, final String contents)
            throws IOException, FileNotFoundException
    {
        final String fullPath =
                Settings.getConfigurationAndSettingsPath() + File.separator + fileName;

        writeFile(fullPath, contents);
    }

    public static <T> T readPossiblyCompressedFile(final File file, final PersistStrategy<T> strategy)
            throws IOException
    {
        // Detection comes from content, not the file name, so a compressed file with any extension
        // is still decompressed.
        if (isGZippedFile(file))
            return readCompressedFile(file, strategy);

        return readPlainTextFile(file, strategy);
    }

    public static <T> T readCompressedFile(final File file, final PersistStrategy<T> strategy) throws IOException
    {
        // Open the compressed file
        final InputStream stream = new FileInputStream(file);

        try
        {
            // Unmarshal it using the persistence strategy
            return readCompressedStream(stream, strategy);
        }
        finally
        {
            stream.close();
        }
    }

    public static <T> T readPlainTextFile(final File file, final PersistStrategy<T> strategy) throws IOException
    {
        // Open the file
        final InputStream stream = new FileInputStream(file);

        try
        {
            // Unmarshal it using the persistence strategy
            return readPlainTextStream(stream, strategy);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * The gzip stream reads the header as soon as it is built, so a stream that is not gzip fails
     * here before the strategy is called.
     */
    private static <T> T readCompressedStream(InputStream stream, final PersistStrategy<T> strategy) throws IOException
    {
        // Decompress the stream
        final InputStream unzippedStream = new GZIPInputStream(stream);

        try
        {

            // Unmarshal it using the persistence strategy
            return readPlainTextStream(unzippedStream, strategy);
        }
        finally
        {
            unzippedStream.close();
        }
    }

    /**
     * Closing the reader also closes the stream it wraps; the callers' own close calls then act on
     * an already closed stream.
     */
    private static <T> T readPlainTextStream(InputStream stream, final PersistStrategy<T> strategy) throws IOException
    {
        // Open a reader for the input stream
        final Reader reader = new InputStreamReader(stream, "UTF8");

        try
        {
            // Unmarshal it using the persistence strategy
            return strategy.unmarshal(reader);
        }
        finally
        {
            reader.close();
        }
    }

    public static <T> void writePossiblyCompressedFile(final File file, final T instance,
            final PersistStrategy<T> persistStrategy) throws IOException
    {
        // An existing plain file keeps its plain format, while a new file or an already compressed
        // one is written compressed. For example, a missing file gets gzip, and an existing XML
        // text file stays text.
        if (file.exists() && !isGZippedFile(file))
            writePlainTextFile(file, instance, persistStrategy);
        else
            writeCompressedFile(file, instance, persistStrategy);
    }

    /**
     * The file is truncated when it is opened, so a marshalling failure leaves it partly written
     * or empty.
     */
    public static <T> void writeCompressedFile(final File file, final T instance,
            final PersistStrategy<T> persistenceStrategy) throws IOException
    {
        // Open the output file
        final OutputStream stream = new FileOutputStream(file);

        try
        {
            // Write it to the stream
            writeCompressedStream(stream, instance, persistenceStrategy);
        }
        finally
        {
            // Close the stream
            stream.close();
        }
    }

    /**
     * Writes an object to a file.
     *
     * The object will not be compressed, unlike writeSerializedCompressedFile().
     */
    public static <T> void writePlainTextFile(final File file, final T instance,
            final PersistStrategy<T> persistenceStrategy) throws IOException
    {
        // Open the output file
        final OutputStream stream = new FileOutputStream(file);

        try
        {
            // Write it to the stream
            writePlainTextStream(stream, instance, persistenceStrategy);
        }
        finally
        {
            // Close the stream
            stream.close();
        }
    }

    /**
     * Closing the gzip stream finishes the compressed data and closes the caller's stream as well,
     * so the stream cannot be written to afterwards.
     */
    public static <T> void writeCompressedStream(final OutputStream stream, final T instance,
            final PersistStrategy<T> persistenceStrategy) throws IOException
    {
        // Create a zipping stream for the underlying stream
        final OutputStream zippingStream = new GZIPOutputStream(stream);

        try
        {
            // Write it to the stream
            writePlainTextStream(zippingStream, instance, persistenceStrategy);
        }
        finally
        {
            // Close the stream
            zippingStream.close();
        }
    }

    /**
     * Closing the writer flushes its buffered characters and closes the underlying stream, which
     * is what lets writeCompressedStream's close complete the gzip data.
     */
    public static <T> void writePlainTextStream(final OutputStream stream, final T instance,
            final PersistStrategy<T> persistenceStrategy) throws IOException
    {
        // Open a writer for the output stream
        final Writer writer = new OutputStreamWriter(stream, "UTF8");

        // Write it to the stream
        try
        {
            persistenceStrategy.marshal(instance, writer);
        }
        finally
        {
            // Close the stream
            writer.close();
        }
    }

    /**
     * Strips the directory and the last extension only: /a/b/archive.tar.gz gives archive.tar, and
     * a name without a dot comes back whole. The file needs a parent, since the parent's length
     * locates the start of the name.
     */
    public static String getFileName(final File file)
    {
        final String dir = file.getParent();
        final String path = file.getPath();
        String name = path.substring(dir.length() + 1, path.length());

        if (name.lastIndexOf(".") != -1)
            name = name.substring(0, name.lastIndexOf("."));

        return name;
    }

    public static void ensureFileExists(final File file) throws FileNotFoundException
    {
        if (!file.exists())
            throw new FileNotFoundException("Does not exist: " + file.getAbsolutePath());
    }

    /**
     * Checks only that the parent directory of the canonical path exists, not the name itself. For
     * example, /tmp/new.txt is valid whenever /tmp exists, and a path with no slash is accepted
     * outright.
     */
    public static boolean isFilenameValid(final File f)
    {
        try
        {
            final String path = f.getCanonicalPath();

            int directory = -1;
            if ((directory = path.lastIndexOf("/")) == -1)
                return true;

            return new File(path.substring(0, directory)).exists();
        }
        catch (final IOException e)
        {
            return false;
        }
    }

    /**
     * Returns false, with nothing copied, when the file is null or missing; an empty extension is
     * rejected only after that check. With extension bak, /d/prog.urp is copied to /d/prog.bak0
     * after older backups move up one number.
     */
    public static boolean backupFile(final File fileToBackup, final String backupFileExtension)
        throws FileNotFoundException, IOException
    {
        if (null == fileToBackup || !fileToBackup.exists())
            return false;

        if (null == backupFileExtension || backupFileExtension.isEmpty())
            throw new IllegalArgumentException("backupFileExtention must be set");

        final File[] backupFiles = getCurrentBackupFiles(fileToBackup, backupFileExtension);
        shiftBackups(fileToBackup, backupFiles, backupFileExtension);

        return true;
    }

    /**
     * Fills slots from 0 upward and stops at the first missing number, so with prog.bak0 and
     * prog.bak2 present only slot 0 is filled and the other slots stay null.
     */
    private static File[] getCurrentBackupFiles(final File fileToBackup, final String backupFileExtension)
    {
        final File[] existingBackupFiles = new File[NUMBER_OF_BACKUP_FILES];
        final String fileName = fileToBackup.getParent() + File.separator + getFileName(fileToBackup);

        for (int i = 0; i < NUMBER_OF_BACKUP_FILES; ++i)
        {
            final File backupFile = new File(fileName + "." + backupFileExtension + i);
            if (!backupFile.exists())
                break;

            existingBackupFiles[i] = backupFile;
        }
        return existingBackupFiles;
    }

    private static void shiftBackups(final File fileToBackup, final File[] backupFiles,
            final String backupFileExtension) throws FileNotFoundException, IOException
    {
        // Walks from the highest slot down, so each file moves into a number that has just been
        // freed; the last slot is never renamed.
        for (int i = backupFiles.length-1; i >= 0; --i)
        {
            final File file = backupFiles[i];
            if (i < NUMBER_OF_BACKUP_FILES - 1 && null != file && file.exists())
            {
                // Drops the trailing digit and appends the next index, so prog.bak3 becomes
                // prog.bak4; this depends on single-digit suffixes.
                final String newFileName = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 1) + (i+1);
                file.renameTo(new File(newFileName));
            }
        }

        // The new backup is a copy, so the original stays in place for the caller.
        if (fileToBackup.exists())
        {
            final String fileName =
                    fileToBackup.getParent() + File.separator +
                            getFileName(fileToBackup) + "." + backupFileExtension + "0";

            FileUtils.copy(fileToBackup.getAbsolutePath(), fileName);
        }
    }

    /**
     * Forwards each Facade call to the static method of the same name, and the properties calls to
     * FileUtils.
     */
    public static class DefaultFacade implements Facade
    {

        @Override
        public void ensureFileExists(final File file) throws FileNotFoundException
        {
            URFileUtils.ensureFileExists(file);
        }

        @Override
        public <T> T readPossiblyCompressedFile(final File file, final PersistStrategy<T> strategy) throws IOException
        {
            return URFileUtils.readPossiblyCompressedFile(file, strategy);
        }

        @Override
        public <T> void writePossiblyCompressedFile(final File file, final T instance,
                final PersistStrategy<T> persistenceStrategy) throws IOException
        {
            URFileUtils.writePossiblyCompressedFile(file, instance, persistenceStrategy);
        }

        @Override
        public String getFileName(final File file)
        {
            return URFileUtils.getFileName(file);
        }

        @Override
        public boolean exists(final String fileName)
        {
            return URFileUtils.exists(fileName);
        }

        @Override
        public Properties readPropertiesFromFile(final String fileName) throws IOException
        {
            return FileUtils.readPropertiesFromFile(fileName);
        }

        @Override
        public void writePropertiesToFile(final String fileName, final Properties properties) throws IOException
        {
            FileUtils.writePropertiesToFile(fileName, properties);
        }
    }

    /**
     * Instance form of a subset of the file operations, so callers can depend on an object instead
     * of the static methods.
     */
    public interface Facade
    {
        <T> T readPossiblyCompressedFile(File file, PersistStrategy<T> strategy) throws IOException;

        <T> void writePossiblyCompressedFile(File file, T instance, PersistStrategy<T> persistenceStrategy)
                throws IOException;

        String getFileName(File file);

        void ensureFileExists(File file) throws FileNotFoundException;

        boolean exists(String fileName);

        Properties readPropertiesFromFile(String fileName) throws IOException;

        void writePropertiesToFile(String fileName, Properties properties) throws IOException;
    }

    /**
     * Deletes a directory. The parameter must be an empty directory. Otherwise the method will do nothing and
     * return false.
     */
    public static boolean deleteDirectory(final File fileToDelete)
    {
        if (fileToDelete.isDirectory())
        {
            final File[] list = fileToDelete.listFiles();
            // A non-empty directory, or one that cannot be listed, is left in place and reported
            // as false.
            if (list == null || list.length > 0)
                return false;

            for (final File f : list)
            {
                // Runs over an empty array, since non-empty directories have already returned
                // false.
                f.delete();
            }
            fileToDelete.delete();
            return true;
        }
        return false;
    }

    /**
     * Returns the first writable, non-hidden directory directly under /media in the order
     * listFiles gives, or null when /media cannot be listed or nothing qualifies.
     */
    public static File findUsbDiskFile()
    {
        final File[] listOfFiles = new File("/media").listFiles();
        if (listOfFiles == null)
            return null;
        for (final File f : listOfFiles)
        {
            if (f.isDirectory() && !f.isHidden() && f.canWrite())
                return f;
        }
        return null;
    }

    /**
     * Given a full path, and a file name, returns the file name relative to the programs directory. Assumes the full
     * path does actually point to a file in the programs directory.
     *
     * Example: "/programs/subDir/myfile" would give "subDir/myfile". Spaces are decoded.
     *
     * @param fullPath - the full path including the file name.
     * @param fileName - the file name of the file to get relative to the programs directory from the directory pointed to
     *            by full path.
     * @return Relative filepath, or the fileName if not possible to generate.
     */
    public static String getRelativeToProgramPath(final String fullPath, final String fileName)
    {
        final URI programsDirectoryAsURI = Settings.getProgramDir().toURI();
        final URI installationFileAsURI = new File(fullPath, fileName).toURI();
        // If the file is not under the programs directory, relativize returns the file URI
        // unchanged, so the result is an absolute file URI string rather than a relative path.
        final URI relativizedFilePathAsURI = programsDirectoryAsURI.relativize(installationFileAsURI);

        try
        {
            // Literal plus signs are escaped first because URLDecoder turns plus into a space. For
            // example, my%20dir/a+b.urp becomes my%20dir/a%2Bb.urp and decodes to my dir/a+b.urp.
            return URLDecoder.decode(relativizedFilePathAsURI.toString().replace("+", "%2B"), "UTF-8");
        }
        catch (final UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // Reached only when decoding throws, and then the bare file name is returned without any
        // directory part.
        return fileName;
    }

}
