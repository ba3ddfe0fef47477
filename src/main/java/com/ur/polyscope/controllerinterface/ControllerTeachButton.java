package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.security.FreedriveModeAvailability;
import com.ur.polyscope.security.Privileges;
import com.ur.security.Privilege;
import com.ur.util.event.EventNotificationService;

/**
 * Keeps the teach (freedrive) button on the arm enabled only where the privileges allow it: in
 * all modes, or only in reduced mode. The controller reports whether the button is enabled; this
 * sends "teach button enable" or "teach button disable" when that differs from what is allowed,
 * once per change.
 */
public class ControllerTeachButton implements RobotStateListener {

	static final String ENABLE = "teach button enable\n";
	static final String DISABLE = "teach button disable\n";

	private static ControllerTeachButton instance;

	private final Privileges privileges;
	private final Privilege<FreedriveModeAvailability> privilege;
	private Boolean lastSent;

	private ControllerTeachButton(Privileges privileges) {
		this.privileges = privileges;
		this.privilege = privileges.getPrivilege(FreedriveModeAvailability.POINT);
	}

	public static synchronized void initTeachButton(Privileges privileges) {
		if (instance == null) {
			instance = new ControllerTeachButton(privileges);
			EventNotificationService.register(ControllerTeachButton.class, RobotStateListener.class, instance);
		}
	}

	@Override
	public void updateRobotState(RobotState robotState) {
		if (!ControllerSocket.isControllerAvailable()) {
			return;
		}
		boolean allowed = privileges.getLevel(privilege) == FreedriveModeAvailability.IN_ALL_MODES
			|| robotState.reducedModeActive;
		if (allowed == robotState.teachButtonEnabled) {
			lastSent = null;
		} else if (!Boolean.valueOf(allowed).equals(lastSent)) {
			if (ControllerSocket.writeBytes(allowed ? ENABLE : DISABLE)) {
				lastSent = allowed;
			}
		}
	}
}
