/*
 * Holds the current program mode, starting at Unknown, and broadcasts each change to
 * ProgramModeListener subscribers through the injected EventManager.
 */
package gui.polyscope;

import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramModeHolder {

	public enum ProgramMode {Calibration, Editable, ReadOnly, Unknown};

	private ProgramMode mode = ProgramMode.Unknown;
	private final EventManager eventManager;

	@Inject
	public ProgramModeHolder(final EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public ProgramMode getMode() {
		return mode;
	}

	/**
	 * Example: setMode(Editable) called twice fires once, while setMode(Unknown) called twice
	 * fires twice.
	 */
	public void setMode(final ProgramMode newMode) {

		//an unchanged mode is not re-sent, except for Unknown
		if (newMode == mode && newMode != ProgramMode.Unknown) {
			return;
		}

		this.mode = newMode;

		// The listener reads the mode field at notification time rather than the newMode argument.
		eventManager.fireEvent(ProgramModeListener.class, new NotificationStrategy<ProgramModeListener>() {
			@Override
			public void notify(final ProgramModeListener listener) {
				listener.changedMode(mode);
			}
		});
	}

	/**
	 * Unlike setMode, this fires even when the mode is unchanged.
	 */
	public void setModeAndNotify(final ProgramMode newMode) {
		this.mode = newMode;

		eventManager.fireEvent(ProgramModeListener.class, new NotificationStrategy<ProgramModeListener>() {
			@Override
			public void notify(final ProgramModeListener listener) {
				listener.changedMode(mode);
			}
		});
	}

	public interface ProgramModeListener {
		void changedMode(ProgramMode newMode);
	}
}
