/*
 * Card for loading script files. It uses a fixed title string, and its chooser offers all files
 * and script files under the name scriptFileLoader.
 */
package gui.polyscope.program.filechooser;

import javax.inject.Inject;

public class LoadScriptFileCardPanel extends AbstractFileChooserCardPanel {

    @Inject
    public LoadScriptFileCardPanel() {
        super("Load Script File");
        this.fileChooser.setName("scriptFileLoader");
    }

    @Override
    protected IFileChooser selectFileChooser() {
        return FileChooserController.instance().createURScriptFileLoader(this);
    }
}
