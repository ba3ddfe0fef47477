/*
 * The operations the card panels and the controller need from a chooser: reading the selected
 * file, binding a FileContainer, setting the directory, adding filters, rescanning and naming.
 */
package gui.polyscope.program.filechooser;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

public interface IFileChooser {
    /**
     * May throw an IOException while resolving the chosen file.
     */
    File getSelectedFile() throws IOException;
    public void setFileContainer(FileContainer fileContainer);
    public void setCurrentDirectory(File file);
    public void addFileFilter(FileFilter filter);
    public void rescanCurrentDirectory();
    public void setName(String string);
}
