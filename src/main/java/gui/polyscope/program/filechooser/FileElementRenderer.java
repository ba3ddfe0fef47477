/*
 * Draws each file in a chooser list as a label with its name and a type icon. Directories get a
 * folder icon, or a USB icon when they look like a mounted stick under /media. Other files get an
 * icon chosen by the end of their lowercased path. A selected cell gets a thick border in the
 * highlight colour, and focus tints the background only when the cell is selected, because
 * unselected cells are reset to white. One label instance is reused for every cell.
 */
package gui.polyscope.program.filechooser;

import com.ur.lang.StringUtils;
import com.ur.resources.ImageResource;
import com.ur.util.logging.Log;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

class FileElementRenderer extends JLabel implements ListCellRenderer {
    private final URFileChooser fileChooser;
    private final Color backcolor;
    private final Border line_border;
    private final Border line_empty_border;


    public FileElementRenderer(URFileChooser fileChooser) {
        backcolor = new Color(0.78f, 0.87f, 0.95f);
        line_border = BorderFactory.createLineBorder(backcolor, 3);
        line_empty_border = BorderFactory.createLineBorder(Color.white, 3);

        this.fileChooser = fileChooser;
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }

    /**
     * Returns true if the canonical path of the file starts with /media and
     * its absolute path is two levels deep, i.e. the file is a mounted USB key.
     */
    private boolean showUsbKeySymbol(File file) {
        try {
            String canonicalFilePath = file.getCanonicalPath();
            // Counts separators in the absolute path; for example, /media/usb0 has two, while
            // /media/usb0/dir has three.
            int depth = StringUtils.numberOfOccurances(File.separator, file.getAbsolutePath());
            // The canonical path resolves symlinks, so a depth-two path that links into /media
            // also gets the USB icon.
            if (canonicalFilePath.startsWith("/media") && depth == 2) {
                return true;
            }
        } catch (IOException e) {
            // A path that cannot be resolved is treated as not being a USB key.
            Log.error("Exception caught, trying to decide if file is a symlink");
        }
        return false;
    }
    /* This method finds the image and text corresponding
     * to the selected value and returns the label, set up
     * to display the text and image. */
    @Override
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
    {

        File theFile = (File)value;
        // A null value returns the label unchanged, still set up as the previous cell.
        if (theFile == null) return this;

        if (cellHasFocus) {
            // This tint survives only for selected cells; the unselected branch below resets it to
            // white.
            setBackground(backcolor);
        } else {
            setBackground(Color.white);
        }
        if (isSelected) {
            setBorder(line_border);
            setForeground(Color.black);
        } else {
            setBorder(line_empty_border);
            if (theFile.isDirectory()) {
                setForeground(Color.blue);
            } else {
                setForeground(Color.black);
            }
            setBackground(Color.white);
        }

        if (theFile.isDirectory()) {
            if (showUsbKeySymbol(theFile)) {
                setIcon(ImageResource.usb());
            } else {
                setIcon(ImageResource.folder());
            }
        }
        else {
            String fileName = theFile.getAbsolutePath().toLowerCase();
            // Suffixes are tested in order, with no dot, and the first match wins; for example, a
            // file named myurp gets the program icon.
            if(fileName.endsWith("urp")) {
                setIcon(ImageResource.urpFile());
            } else if (fileName.endsWith("installation")) {
                setIcon(ImageResource.installationFile());
            } else if (fileName.endsWith("variables" )) {
                setIcon(ImageResource.variablesFile());
            } else if (fileName.endsWith("urcap")) {
                setIcon(ImageResource.urcapFile());
            } else if (fileName.endsWith("script")) {
                setIcon(ImageResource.scriptFile());
            } else {
                setIcon(ImageResource.gnomeFsRegular());
            }
        }
        // Only the file name is shown, not the full path.
        setText(theFile.getName());
        return this;
    }
}
