package gui.main.setup.utils.install.webupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an update package to its local tar file on a thread of its own. The copy is written to
 * a part file first and renamed to the tar file once complete, so the tar file only ever holds a
 * whole package.
 */
public class FileDownload implements Runnable {

    private static final int BUFFER_SIZE = 64 * 1024;

    private final File source;
    private final File tarFile;
    private final File localFile;
    /**
     * 0 to 100, or -1 once the copy has failed.
     */
    private volatile int percentageComplete = 0;

    FileDownload(File source, File tarFile) {
        this.source = source;
        this.tarFile = tarFile;
        this.localFile = new File(tarFile.getPath() + ".part");
    }

    void start() {
        new Thread(this, "SoftwareUpdateDownloadThread").start();
    }

    @Override
    public void run() {
        long total = source.length();
        long copied = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(localFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                copied += count;
                // 100 is reported only once the tar file is in place.
                percentageComplete = total == 0 ? 99 : (int) Math.min(99, copied * 100 / total);
            }
        } catch (IOException e) {
            deleteLocalFile();
            percentageComplete = -1;
            return;
        }
        if (tarFile.exists() && !tarFile.delete() || !localFile.renameTo(tarFile)) {
            deleteLocalFile();
            percentageComplete = -1;
            return;
        }
        percentageComplete = 100;
    }

    public int getPercentageComplete() {
        return percentageComplete;
    }

    public void deleteLocalFile() {
        localFile.delete();
    }

    public void deleteTarFile() {
        tarFile.delete();
    }
}
