/*
 * Advanced save card for robot installations, titled from the language pack and using the
 * controller's environment file saver.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveRobotEnvironmentCardPanel extends AdvancedSaveCardPanel {

    @Inject
    public SaveRobotEnvironmentCardPanel() {
        super(LanguagePack.getTextResource().saveRobotInstallationTitle());
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createUREnvironmentFileSaver(this);
    }
}
