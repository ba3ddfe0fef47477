/*
 * Advanced save card for programs, titled from the language pack and using the controller's UR
 * file saver.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveProgramCardPanel extends AdvancedSaveCardPanel {

    @Inject
    public SaveProgramCardPanel() {
        super(LanguagePack.getTextResource().titleSaveprogramas());
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createURFileSaver(this);
    }
}
