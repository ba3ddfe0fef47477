/*
 * Card panel whose chooser is the controller's text-file saver, named saveConfigLoader. Its title
 * comes from the language pack.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveConfigurationFileCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public SaveConfigurationFileCardPanel() {
        super(LanguagePack.getTextResource().loadConfigurationFile());
        fileChooser.setName("saveConfigLoader");
    }
    
    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createTextFileSaver(this);
    }
}
