/*
 * Callbacks an installer makes during an install; requestRestart and requestReboot return true to
 * approve, and one approval suffices.
 */
package gui.main.setup.utils.install;

public interface InstallerListener {
    public void onUpdate(int completeness, String downloadStateString, InstallerBase installer);

    public void onComplete(InstallerBase installer);

    public void onDownloadComplete(InstallerBase installer);

    public void onFailed(String softwareUpdateInfo);

    public boolean requestRestart(InstallerBase installer);
    
    public boolean requestReboot(InstallerBase installer);
}
