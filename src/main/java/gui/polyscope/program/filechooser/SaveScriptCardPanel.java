/*
 * Advanced save card for script files that uses the controller's script saver and shares its title
 * text with the program save card.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveScriptCardPanel extends AdvancedSaveCardPanel {

    @Inject
    public SaveScriptCardPanel() {
        super(LanguagePack.getTextResource().titleSaveprogramas());
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createURScriptFileSaver(this);
    }
}
