/*
 * Search scans the top directory of the USB drive for update index files and fills the list model;
 * a selection shows its description and enables Update. Update runs install, which checks the
 * version, asks for confirmation, disables both buttons and starts an Installer with a
 * ProgressListener. The listener posts each report to the Swing event thread. On completion or
 * failure it re-enables Search, and through showSelected also Update. The components are
 * package-visible fields so the layout strategy can place them.
 */
package gui.main.setup.update;

import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.swing.CardPanel;
import com.ur.swing.dialog.DialogReturnValue;

import gui.main.setup.utils.install.Installer;
import gui.main.setup.utils.install.InstallerBase;
import gui.main.setup.utils.install.InstallerListener;
import gui.main.setup.utils.install.webupdate.SoftwareUpdateDescription;
import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Screen for updating the robot software from a USB drive. Search lists the updates described on
 * the drive, the description of the one picked is shown, and Update installs it after the checks:
 * the version must be allowed on this robot, the same version is not installed again, and a
 * downgrade needs confirming. The layout strategy places the components.
 */
public class SoftwareUpdatePanel extends CardPanel {

  /**
   * Places the panel's components; each robot generation has its own.
   */
  public interface LayoutStrategy {
    /**
     * Called once, as the last step of the constructor, when every component is already set up.
     */
    void applyLayoutTo(SoftwareUpdatePanel panel);
  }

  /**
   * These are package-private rather than private so that a layout strategy in this package can
   * reach them.
   */
  final JList<SoftwareUpdateDescription> lstUpdates = new JList<SoftwareUpdateDescription>();
  final JScrollPane lstUpdatesScrPane = new JScrollPane(lstUpdates);
  final JButton btnUpdates = new JButton(LanguagePack.getTextResource().search());
  final JTextArea descriptionArea = new JTextArea();
  final JScrollPane jsp = new JScrollPane(descriptionArea);
  /**
   * The range is 0 to 100, the same scale the installer reports completeness on; its painted
   * string doubles as the status line.
   */
  final JProgressBar currentState = new JProgressBar(0, 100);
  final JButton btnInstall = new JButton(LanguagePack.getTextResource().Update());

  private final DefaultListModel<SoftwareUpdateDescription> updates = new DefaultListModel<SoftwareUpdateDescription>();
  private final VersionSite versionSite;
  private final VersionComplianceChecker versionComplianceChecker;

  @Inject
  public SoftwareUpdatePanel(VersionSite versionSite, LayoutStrategy layoutStrategy,
                             VersionComplianceChecker versionComplianceChecker) {
    this.versionSite = versionSite;
    this.versionComplianceChecker = versionComplianceChecker;

    lstUpdates.setModel(updates);
    // Single selection, so the selected value is the one update Install acts on.
    lstUpdates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lstUpdates.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        showSelected();
      }
    });
    descriptionArea.setEditable(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    currentState.setStringPainted(true);
    currentState.setString("");
    // Stays disabled until showSelected sees a selection.
    btnInstall.setEnabled(false);

    btnUpdates.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        searchForUpdates();
      }
    });
    btnInstall.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        install(lstUpdates.getSelectedValue());
      }
    });

    layoutStrategy.applyLayoutTo(this);
  }

  @Override
  public void enter(Object argument) {
    // Only the progress bar is reset; the list and its selection from the last search remain.
    currentState.setValue(0);
    currentState.setString("");
  }

  private void searchForUpdates() {
    // Clearing the model clears the selection, which through showSelected empties the description
    // and disables Update.
    updates.clear();
    descriptionArea.setText("");
    currentState.setString(LanguagePack.getTextResource().searchingForIndexDataOnUsbDevice());
    File usbDrive = URFileUtils.findUsbDiskFile();
    // With no drive, the status is cleared and an error is shown, and the list stays empty.
    if (usbDrive == null) {
      currentState.setString("");
      URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().usbDriveNotFound());
      return;
    }
    List<SoftwareUpdateDescription> found = SoftwareUpdateDescription.findIn(usbDrive);
    for (SoftwareUpdateDescription each : found) {
      updates.addElement(each);
    }
    if (found.isEmpty()) {
      currentState.setString(LanguagePack.getTextResource().noValidUpdatesFound());
    } else {
      currentState.setString(LanguagePack.getTextResource().foundIndexDataOnUsbDevice());
      // Selecting the first update fires showSelected, which shows its description and enables
      // Update.
      lstUpdates.setSelectedIndex(0);
    }
  }

  private void showSelected() {
    SoftwareUpdateDescription selected = lstUpdates.getSelectedValue();
    descriptionArea.setText(selected == null ? "" : selected.getDescription());
    // Moves the caret to the start so the scroll pane shows the top of a long description.
    descriptionArea.setCaretPosition(0);
    btnInstall.setEnabled(selected != null);
  }

  /**
   * Checks the update against the installed version, then installs it, unless the user stops.
   */
  void install(SoftwareUpdateDescription update) {
    if (update == null) {
      return;
    }
    Version current = versionSite.getUrSoftwareVersion();
    Version next = update.getVersion();
    // The compatibility check comes first, so a version this robot does not allow is refused
    // before any comparison with the installed one.
    if (!versionComplianceChecker.isVersionAllowed(next)) {
      URDialogCreator.showMessageDialog(LanguagePack.getTextResource()
          .updateVersionIsNotCompatibleWithCurrentVersion(update.toString(), String.valueOf(current)));
      return;
    }
    if (!Version.isLessThan(current, next) && !Version.isLessThan(next, current)) {
      URDialogCreator.showMessageDialog(LanguagePack.getTextResource().youAllreadyHaveThisVersionInstalled());
      return;
    }
    // By here the versions differ, so next less than current means a downgrade and gets the
    // warning text; otherwise the usual explanation is shown.
    String explanation = Version.isLessThan(next, current)
        ? LanguagePack.getTextResource().thisIsADowngradeAreYouSure()
        : LanguagePack.getTextResource().confirmUpdateExplanation();
    DialogReturnValue answer = URDialogCreator.confirmMessageDialog(new ConfirmationMessage(
        LanguagePack.getTextResource().confirmUpdateTitle(), explanation,
        LanguagePack.getTextResource().confirmUpdateAction()));
    // Only CANCEL stops; any other answer goes on with the install.
    if (answer == DialogReturnValue.CANCEL) {
      return;
    }

    // Both buttons are disabled so no second search or install starts while this one runs; the
    // listener enables them again.
    btnInstall.setEnabled(false);
    btnUpdates.setEnabled(false);
    Installer installer = new Installer(update);
    // The listener is added before start, so it is in place for the first report.
    installer.addInstallerListener(new ProgressListener(update));
    installer.start();
  }

  /**
   * Shows the installer's progress; it reports from its own thread.
   */
  private final class ProgressListener implements InstallerListener {
    /**
     * Kept only to name the package file in the failure message.
     */
    private final SoftwareUpdateDescription update;

    ProgressListener(SoftwareUpdateDescription update) {
      this.update = update;
    }

    @Override
    public void onUpdate(final int completeness, final String downloadStateString, InstallerBase installer) {
      // The installer calls from its own thread, and Swing components are changed only on the
      // event thread, so the change is posted there.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          currentState.setValue(completeness);
          currentState.setString(downloadStateString);
        }
      });
    }

    @Override
    public void onDownloadComplete(InstallerBase installer) {
      // Reported as 100 with the perform-update text, and routed through onUpdate so it is also
      // posted to the event thread.
      onUpdate(100, LanguagePack.getTextResource().performUpdate(), installer);
    }

    @Override
    public void onComplete(InstallerBase installer) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          btnUpdates.setEnabled(true);
          // Re-enables Update only if an update is still selected; the progress bar keeps its last
          // value and text.
          showSelected();
        }
      });
    }

    @Override
    public void onFailed(String softwareUpdateInfo) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          // Unlike completion, a failure resets the progress bar before the message names the
          // package file.
          currentState.setValue(0);
          currentState.setString("");
          btnUpdates.setEnabled(true);
          showSelected();
          URDialogCreator.showMessageDialog(LanguagePack.getTextResource().failedToUnpackUpdate(update.getTarFilename()));
        }
      });
    }

    /**
     * An installed update only takes effect after a restart, so one is always accepted.
     */
    @Override
    public boolean requestRestart(InstallerBase installer) {
      return true;
    }

    @Override
    public boolean requestReboot(InstallerBase installer) {
      // A reboot request is accepted just as a restart is.
      return true;
    }
  }
}
