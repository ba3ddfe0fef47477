package gui.polyscope.program.filechooser;

import com.ur.util.persist.FileUtils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for one file extension, given without the dot. Directories always pass so
 * the user can navigate into them; other files pass when their extension matches, ignoring case.
 */
public abstract class URFileFilter extends FileFilter {

    public abstract String getFileExtension();

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String extension = FileUtils.getExtension(f);
        return extension != null && extension.equalsIgnoreCase(getFileExtension());
    }

    /**
     * The filter box shows filters by their description.
     */
    @Override
    public String toString() {
        return getDescription();
    }
}
