package gui.main;

/**
 * A hook bound as an extension; URGUI runs every one on the event thread once its frame is built.
 */
public interface OnStartup {

	void run();
}
