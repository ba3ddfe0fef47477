package gui.polyscope.program.filechooser;

import java.io.File;

/**
 * Carries a file choice between a screen and the file chooser card it opens: the action the user
 * asked for and the file chosen, or none.
 */
public class FileContainer {

    public enum Action {
        New, Open, SaveAs, Cancel
    }

    private File file;
    private Action action;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean hasFile() {
        return file != null;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * The chosen file's name, or "" when no file is chosen.
     */
    public String getName() {
        return file == null ? "" : file.getName();
    }
}
