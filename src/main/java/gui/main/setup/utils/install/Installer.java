/*
 * Downloads an update archive described by a SoftwareUpdateDescription, unpacks it, runs a shell
 * script, and then may restart the GUI or reboot. start runs run on its own thread. run calls
 * downloadData, which polls the FileDownload and reports progress to listeners, then extracts and
 * runs the script through runCommand, which relays the child's output to opw and turns a nonzero
 * exit into an IOException. On failure, abortInstallation deletes the downloaded files and
 * listeners are told through fireFailed.
 */
package gui.main.setup.utils.install;

import com.ur.lang.IOUtil;

import gui.main.ShutdownManager;
import gui.main.setup.utils.install.webupdate.FileDownload;
import gui.main.setup.utils.install.webupdate.SoftwareUpdateDescription;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class Installer extends InstallerBase implements Runnable {
    /**
     * Static and never reset here, so once a marker file has been seen the flag stays true for
     * every later Installer in this JVM.
     */
    static boolean doReboot = false;

    static boolean doRestart = false;

    private PrintStream opw = null;

    private final Thread thr;

    private FileDownload theFileDownload;

    public Installer(SoftwareUpdateDescription wc) {
        setConfig(wc);
        thr = new Thread(this, "SoftwareInstallerThread");
        // Passing null makes opw System.out, so command output goes to the console until another
        // stream is tied.
        tieOutput(null);

        theFileDownload = null;
    }

    @Override
    public void downloadData() throws InterruptedException {
        // Only the first call downloads; once theFileDownload is set, later calls return at once.
        if (theFileDownload == null) {
            final SoftwareUpdateDescription softwareUpgradeDescription = getSoftwareUpgradeDescription();
            final FileDownload fd = softwareUpgradeDescription.retrieveConfiguration();

            if (fd != null) {
                theFileDownload = fd;
                
                // Polls every 100 ms until the download reports 100, where -1 signals failure; a
                // reading of 42 yields the message "Download 42%". The percentage is read anew for
                // each check and message, so consecutive values can differ.
                while (fd.getPercentageComplete() != 100) {
                    if (fd.getPercentageComplete() == -1) {
						abortInstallation();
                        fireFailed();
                        return;
                    }

                    Thread.sleep(100);
                    fireOnUpdate(fd.getPercentageComplete(), "Download " + fd.getPercentageComplete() + "%");
                }

                fireOnDownloadComplete();
            } else {
                abortInstallation();
                fireFailed();
            }
        }
    }

    @Override
    public void run() {
        try {
            downloadData();
            // A failed download has already aborted and fired onFailed in downloadData, so run
            // stops here without extracting.
            if (theFileDownload != null && theFileDownload.getPercentageComplete() == -1) {
                return;
            }

            if (theFileDownload != null) {
                runExtractData();
                runPreScript();
                fireOnComplete();
                
                // Restart is checked first: if a restart is flagged and no listener approves it,
                // run returns without considering a reboot.
                if (testForRestart()) {
                    if (fireTestRestart()) {
                        ShutdownManager.restartGui();
                    } else {
                        return;
                    }
                }

                if (testForReboot() && fireTestReboot()) {
                    ShutdownManager.reboot();
                }
            }else{
                URDialogCreator.showMessageDialog(LanguagePack.getTextResource().fileNotFound());
                fireOnComplete();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            abortInstallation();
            fireFailed();
        } catch (IOException e) {
            // On a command failure the archive in /tmp is removed before the usual abort and
            // failure notice.
            File fl = new File("/tmp/" + getSoftwareUpgradeDescription().getTarFilename());
            fl.delete();

            e.printStackTrace();
            abortInstallation();
            fireFailed();
        }
    }

    /**
     * Runtime.exec(String) splits the command on whitespace, so paths in it must contain no
     * spaces.
     */
    private void runCommand(String command) throws IOException {
        if (waitFor(Runtime.getRuntime().exec(command)) != 0) {
            throw new IOException("Command failed: " + command);
        }
    }

    private void runExtractData() throws IOException {
        // Unpacks the gzip archive from /tmp into the parent of the working directory.
        runCommand("/bin/tar xzf /tmp/" + getSoftwareUpgradeDescription().getTarFilename() + " -C ..");
    }

    private void runPreScript() throws IOException {
        runCommand("/bin/bash /root/update/pre.sh");
    }

    @Override
    public void start() {
        thr.start();
    }

    /**
     * The marker file is deleted once seen, so its effect lives on only in the static flag.
     */
    private boolean testForReboot() {
        File testFile;

        testFile = new File(".reboot");

        if (testFile.exists()) {
            doReboot = true;
            testFile.delete();
        }

        return doReboot;
    }

    private boolean testForRestart() {
        File testFile;

        testFile = new File(".restart");

        if (testFile.exists()) {
            doRestart = true;
            testFile.delete();
        }

        return doRestart;
    }

    /**
     * The previous stream is closed unless it is System.out, so the console is never closed; null
     * selects System.out.
     */
    public void tieOutput(PrintStream pw) {
        if (opw != System.out) {
            IOUtil.close(opw);
        }
        
        if (pw == null) {
            this.opw = System.out;
        } else {
            this.opw = pw;
        }
    }

    /**
     * Polls the process: drains whatever stderr and then stdout have ready, one char at a time,
     * without blocking, then asks for the exit value. While the process runs, exitValue throws
     * IllegalThreadStateException, so the loop sleeps 100 ms and repeats; read errors are printed
     * and the loop continues.
     */
    private int waitFor(Process proc) {
        BufferedReader ebr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
        BufferedReader obr = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        for (;;) {
            try {

                /** read data */
                while (ebr.ready()) {
                    opw.print("" + (char) ebr.read());
                    opw.flush();
                }

                while (obr.ready()) {
                    opw.print("" + (char) obr.read());
                    opw.flush();
                }

                /** Check if process is complete */
                try {
                    int exit = proc.exitValue();
                    ebr.close();
                    obr.close();
                    proc.getOutputStream().close();
                    return exit;
                } catch (IllegalThreadStateException e) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Files are deleted only if a download was started.
     */
    @Override
    public void abortInstallation() {
        if (theFileDownload != null) {
            theFileDownload.deleteLocalFile();
            theFileDownload.deleteTarFile();
        }
    }
}
