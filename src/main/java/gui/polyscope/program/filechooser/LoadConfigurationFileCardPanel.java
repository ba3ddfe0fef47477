/*
 * Card for loading configuration files from the expert-mode directory. It uses an all-files
 * chooser named configurationLoader.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class LoadConfigurationFileCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public LoadConfigurationFileCardPanel() {
        super(LanguagePack.getTextResource().loadConfigurationFile());
        fileChooser.setName("configurationLoader");
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createConfigurationFileLoader(this);
    }
}
