/*
 * Card panel for picking a program to run, using the controller's simple UR file loader.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SimpleLoadProgramCardPanel extends AbstractFileChooserCardPanel {
    /**
     * Public component name given to the chooser in the constructor, so other code can refer to
     * it.
     */
    public static final String NAME_OF_LOAD_PROGRAM = "simpleProgramLoader";


    @Inject
    public SimpleLoadProgramCardPanel() {
        super(LanguagePack.getTextResource().loadProgramToRun());
        fileChooser.setName(NAME_OF_LOAD_PROGRAM);
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createSimpleURFileLoader(this);
    }
}
