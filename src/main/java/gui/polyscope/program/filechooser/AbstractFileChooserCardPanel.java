/*
 * A card panel that hosts one file chooser, supplied by a subclass, under a title heading. The
 * constructor calls selectFileChooser before it builds the layout, so an override runs before the
 * subclass's own field initialisers. enter stores the FileContainer it is given and passes it to
 * the chooser. Going back runs the container's perform step when it is a performing container. The
 * chooser rescans its directory on each entry and whenever a USB stick is inserted or removed,
 * with the listener registered under a condition on this panel's visibility.
 */
package gui.polyscope.program.filechooser;

import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotifyWhenFactory;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.UsbStateListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class can serve as:
 * a) Any card for which the 'Back' button should perform the enclosing FileContainer
 * b) A base class serving as a template for more specialized file chooser panels
 */
public abstract class AbstractFileChooserCardPanel extends CardPanel {

    protected final IFileChooser fileChooser;
    /**
     * Holds the last container passed to enter, and keeps it when enter is later called without
     * one.
     */
    protected FileContainer fileContainer;

    public AbstractFileChooserCardPanel(String title) {
        super();
        this.fileChooser = selectFileChooser();
        initComponents(title);
        EventNotificationService.register(this, UsbStateListener.class,
                new UpdateFileChooserUsbStateListener(this.fileChooser), NotifyWhenFactory.isVisible(this));
    }

    /**
     * @param o Expects to receive a FileContainer
     */
    @Override
    public void enter(Object o) {
        // Rescans first, so the listing is current even when the argument is not a container.
        fileChooser.rescanCurrentDirectory();
        if (o instanceof FileContainer) {
            fileContainer = (FileContainer) o;
            fileChooser.setFileContainer(fileContainer);
        } else if (fileContainer == null) {
            Log.error("enter(Object o) called without a FileContainer,"
                    + " parameter o was: " + (o == null ? o : o.getClass().getName()), new Exception());
        }
    }

    @Override
    public Object exit() {
        return null;
    }

    @Override
    public void navigateBack() {
        super.navigateBack();
        // Navigation happens first, and only then does the container's pending action run.
        if (fileContainer instanceof ProgramRootNodePersistence.PerformingFileContainer) {
            ((ProgramRootNodePersistence.PerformingFileContainer) fileContainer).perform();
        }
    }

    private void initComponents(String title) {
        JPanel topPanel = new JPanel();
        JLabel label = new JLabel();

        setLayout(new BorderLayout());

        String name = this.getClass().getName();
        // Uses the simple class name as the component name; for example,
        // a.b.LoadScriptFileCardPanel becomes LoadScriptFileCardPanel.
        name = name.substring(name.lastIndexOf(".") + 1);
        setName(name);

        ((JComponent) fileChooser).setPreferredSize(new Dimension(650, 450));
        // The chooser must also be a JComponent, or these casts throw a ClassCastException.
        add((JComponent) fileChooser, BorderLayout.CENTER);

        // The title is wrapped in an HTML h2 heading, so any markup in it is rendered.
        label.setText("<html><h2>" + title + "</h2></html>");
        topPanel.add(label);
        add(topPanel, BorderLayout.NORTH);
    }

    /**
     * Method where sub classing the template should return the used URFileChooser
     *
     * @return the IFileChooser to use
     */
    protected abstract IFileChooser selectFileChooser();

    private static class UpdateFileChooserUsbStateListener implements UsbStateListener {

        private IFileChooser fileChooser;

        public UpdateFileChooserUsbStateListener(IFileChooser fileChooser) {
            this.fileChooser = fileChooser;
        }

        @Override
        public void usbInserted() {
            fileChooser.rescanCurrentDirectory();
        }

        @Override
        public void usbRemoved() {
            fileChooser.rescanCurrentDirectory();
        }
    }
}
