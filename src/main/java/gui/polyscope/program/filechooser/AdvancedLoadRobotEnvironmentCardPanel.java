/*
 * Card for loading robot installation files. Its chooser offers all files and installation files
 * and is named installationLoader after the base panel is built.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class AdvancedLoadRobotEnvironmentCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public AdvancedLoadRobotEnvironmentCardPanel() {
        super(LanguagePack.getTextResource().loadRobotInstallation());
        this.fileChooser.setName("installationLoader");
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createUREnvironmentFileLoader(this);
    }
}
