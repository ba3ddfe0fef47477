/*
 * Base for save cards whose exit passes the current FileContainer on to the next card instead of
 * null; each subclass still supplies its chooser.
 */
package gui.polyscope.program.filechooser;

public abstract class AdvancedSaveCardPanel extends AbstractFileChooserCardPanel {

    public AdvancedSaveCardPanel(String title) {
        super(title);
        this.fileChooser.setName("saveLoader");
    }

    @Override
    public Object exit() {
        super.exit();
        return fileContainer;
    }
}
