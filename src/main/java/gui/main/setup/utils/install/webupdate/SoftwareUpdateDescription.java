package gui.main.setup.utils.install.webupdate;

import com.ur.polyscope.version.InstalledVersionSite;
import com.ur.polyscope.version.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * One software update found on a drive. An update is described by an index file, NAME.index,
 * holding the keys "version" (major.minor.bugfix.build), "file" (the tar.gz package beside the
 * index file) and "description".
 */
public class SoftwareUpdateDescription {

    public static final String INDEX_FILE_ENDING = ".index";
    private static final String TMP_DIR = "/tmp";

    private final String path;
    private final String tarFilename;
    private final Version version;
    private final String description;

    SoftwareUpdateDescription(String path, String tarFilename, Version version, String description) {
        this.path = path;
        this.tarFilename = tarFilename;
        this.version = version;
        this.description = description;
    }

    /**
     * The updates described by the index files in the directory. An index file that cannot be
     * read, or lacks a version or package name, is skipped.
     */
    public static List<SoftwareUpdateDescription> findIn(File directory) {
        List<SoftwareUpdateDescription> result = new ArrayList<SoftwareUpdateDescription>();
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return result;
        }
        for (File each : files) {
            if (each.isFile() && each.getName().endsWith(INDEX_FILE_ENDING)) {
                SoftwareUpdateDescription description = read(each);
                if (description != null) {
                    result.add(description);
                }
            }
        }
        return result;
    }

    static SoftwareUpdateDescription read(File indexFile) {
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(indexFile);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            index.load(reader);
        } catch (IOException e) {
            return null;
        }
        Version version = InstalledVersionSite.parse(index.getProperty("version"));
        String file = index.getProperty("file");
        if (version == null || file == null || file.trim().isEmpty()) {
            return null;
        }
        return new SoftwareUpdateDescription(indexFile.getParent(), file.trim(), version,
                index.getProperty("description", ""));
    }

    /**
     * Starts copying the package to the local tar file, and returns the copy to follow; null when
     * the package is missing or not named as a file beside the index file.
     */
    public FileDownload retrieveConfiguration() {
        File source = new File(path, tarFilename);
        if (!source.isFile() || !new File(tarFilename).getName().equals(tarFilename)) {
            return null;
        }
        FileDownload download = new FileDownload(source, new File(TMP_DIR, tarFilename));
        download.start();
        return download;
    }

    public String getPath() {
        return path;
    }

    public String getTarFilename() {
        return tarFilename;
    }

    public Version getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The update list shows updates by version.
     */
    @Override
    public String toString() {
        return version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getBugfixVersion() + "."
                + version.getBuildNumberVersion();
    }
}
