/*
 * Card for saving robot installation files. It uses a save-mode chooser offering all files and
 * installation files, and it sets no chooser name.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class AdvancedSaveRobotEnviromentCardPanel extends AbstractFileChooserCardPanel {

    public AdvancedSaveRobotEnviromentCardPanel() {
        super(LanguagePack.getTextResource().saveRobotInstallationTitle());
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createUREnvironmentFileSaver(this);
    }
}
