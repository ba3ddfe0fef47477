/*
 * Card panel for saving a calibration file around a calibration saver taken from the shared
 * FileChooserController. The saver starts in the program directory with a calibration filter.
 * enter() passes on any FileContainer it receives as card data, registers for USB events and
 * rescans the directory; exit() unregisters. While the panel is registered, inserting or removing
 * a USB device triggers another rescan, so the listing follows the drives that are present.
 */
package gui.polyscope.program.filechooser;

import com.ur.domain.Settings;
import com.ur.swing.CardPanel;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import gui.polyscope.UsbStateListener;
import gui.tools.LanguagePack;

import javax.inject.Inject;

public class SaveCalibrationCardPanel extends CardPanel implements UsbStateListener {
	private IFileChooser fileSaver;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel2;
	/**
	 * Private key for the EventNotificationService registration, so exit removes the registration
	 * made by enter and no other.
	 */
	private final Object objectKey = new Object();
	
	/**
	 * Holds the last container received through enter. exit dereferences it, so an enter call with
	 * a FileContainer must come before exit.
	 */
	FileContainer fileContainer;

	@Inject
	public SaveCalibrationCardPanel() {
		initComponents();
		// initComponents must run first because it creates fileSaver.
		fileSaver.setCurrentDirectory(Settings.getProgramDir());
		fileSaver.addFileFilter(new CalibFileFilter());
	}

	@Override
	public void enter(Object data) {
		// Other data, including null, leaves the earlier container in place both here and in the
		// saver.
		if (data instanceof FileContainer) {
			fileContainer = (FileContainer) data;
			fileSaver.setFileContainer(fileContainer);
		}
		EventNotificationService.register(objectKey, UsbStateListener.class, this);
		// Rescan on every entry so that files changed while the card was hidden show up.
		fileSaver.rescanCurrentDirectory();
	}
	
    @Override
    public Object exit() {
        Log.debug("SavecalibrationCardPanel exit with " + fileContainer.getFile());

        EventNotificationService.unregister(objectKey, UsbStateListener.class);
        return null;
    }

	
	
	@SuppressWarnings("unchecked")
	private void initComponents() {
                // The saver is later cast to JComponent and laid out, so the controller must
                // return a Swing component or the casts throw ClassCastException.
                fileSaver = FileChooserController.instance().createCalibFileSaver(this);
                jPanel2 = new javax.swing.JPanel();
                jLabel1 = new javax.swing.JLabel();

                setLayout(new java.awt.BorderLayout());

                setName("SaveCalibrationCardPanel"); // NOI18N

                ((javax.swing.JComponent) fileSaver).setPreferredSize(new java.awt.Dimension(650, 450));
                add((javax.swing.JComponent) fileSaver, java.awt.BorderLayout.CENTER);

                jLabel1.setText(LanguagePack.getTextResource().saveCalibration());
                jPanel2.add(jLabel1);

                add(jPanel2, java.awt.BorderLayout.NORTH);
	}
	

	// -- behavior of component

	@Override
	public void usbInserted() {
		// Both USB events only rescan, because either one can change which directories are
		// reachable.
		if (fileSaver != null) {
			fileSaver.rescanCurrentDirectory();
		}
	}

	@Override
	public void usbRemoved() {
		if (fileSaver != null) {
			fileSaver.rescanCurrentDirectory();
		}
	}
}
