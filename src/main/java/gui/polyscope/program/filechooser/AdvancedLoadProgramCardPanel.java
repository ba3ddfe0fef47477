/*
 * Card for loading programs. Its chooser offers backup and program filters and is named
 * programLoader once the base constructor has finished.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class AdvancedLoadProgramCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public AdvancedLoadProgramCardPanel() {
        super(LanguagePack.getTextResource().loadProgram());
        fileChooser.setName("programLoader");
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createURFileLoader(this);
    }
}
