/*
 * Callbacks for USB insertion and removal; Template gives empty bodies so subclasses override only
 * the event they need.
 */
package gui.polyscope;

public interface UsbStateListener {
	public void usbInserted();
	public void usbRemoved();
	
	public class Template implements UsbStateListener {
		@Override
		public void usbInserted() {}
		@Override
		public void usbRemoved() {}
	}
}
