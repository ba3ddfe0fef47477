/*
 * Card panel titled "Load Text File" whose chooser is the text-file loader from the shared
 * FileChooserController; the chooser gets the component name textFileLoader.
 */
package gui.polyscope.program.filechooser;

import javax.inject.Inject;

public class LoadTextFileCardPanel extends AbstractFileChooserCardPanel {
	 
    @Inject
    public LoadTextFileCardPanel() {
        super("Load Text File");
        // This relies on the superclass constructor having already created fileChooser.
        fileChooser.setName("textFileLoader");
    }
    
    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createTextFileLoader(this);
    }
}
