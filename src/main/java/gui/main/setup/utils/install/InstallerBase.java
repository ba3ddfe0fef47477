/*
 * Holds the update description and the registered listeners, and provides the fire methods that a
 * concrete installer calls at each stage. Listeners are notified in registration order. The
 * restart and reboot queries stop at the first listener that returns true and yield false when
 * none does or none is registered. fireFailed reads the description's path, so setConfig must have
 * supplied a description before a failure is reported.
 */
package gui.main.setup.utils.install;

import gui.main.setup.utils.install.webupdate.SoftwareUpdateDescription;

import java.util.ArrayList;

public abstract class InstallerBase {
    private final ArrayList<InstallerListener> installListenerList;

    protected SoftwareUpdateDescription softwareUpgradeDescription;

    public InstallerBase() {
        installListenerList = new ArrayList<InstallerListener>();
    }

    /**
     * Null is rejected so the fire loops need no checks; the same listener added twice is notified
     * twice.
     */
    public void addInstallerListener(InstallerListener installListener) {
        if (installListener == null) {
            throw new NullPointerException("installer listener cannot be null");
        }

        installListenerList.add(installListener);
    }

    protected void fireOnUpdate(int completeness, String downloadStateString) {
        for (InstallerListener installListener : installListenerList) {
            installListener.onUpdate(completeness, downloadStateString, this);
        }
    }

    protected void fireOnComplete() {
        for (InstallerListener installListener : installListenerList) {
            installListener.onComplete(this);
        }
    }

    protected void fireOnDownloadComplete() {
        for (InstallerListener installListener : installListenerList) {
            installListener.onDownloadComplete(this);
        }
    }

    /**
     * Any one approving listener suffices; later listeners are then not asked.
     */
    protected boolean fireTestRestart() {
        for (InstallerListener installListener : installListenerList) {
            if (installListener.requestRestart(this)) {
                return true;
            }
        }

        return false;
    }

    protected boolean fireTestReboot() {
        for (InstallerListener installListener : installListenerList) {
            if (installListener.requestReboot(this)) {
                return true;
            }
        }

        return false;
    }

    public void fireFailed() {
        for (InstallerListener installListener : installListenerList) {
            installListener.onFailed(softwareUpgradeDescription.getPath());
        }
    }

    public abstract void downloadData() throws InterruptedException;

    public abstract void start();

    public abstract void abortInstallation();

    public SoftwareUpdateDescription getSoftwareUpgradeDescription() {
        return softwareUpgradeDescription;
    }

    public void setConfig(SoftwareUpdateDescription softwareUpgradeDescription) {
        this.softwareUpgradeDescription = softwareUpgradeDescription;
    }
}
