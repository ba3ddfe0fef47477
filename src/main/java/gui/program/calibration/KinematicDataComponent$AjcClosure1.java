/*
 * Around-advice closure for KinematicDataComponent.setKinematics: it carries that call's arguments
 * and, when the undo/redo aspect runs it, performs the real field write.
 */
package gui.program.calibration;

import gui.program.KinematicsCalibration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KinematicDataComponent$AjcClosure1 extends AroundClosure {
	public KinematicDataComponent$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		KinematicDataComponent target = (KinematicDataComponent)state[0];
		// State slots follow the order setKinematics fills them: 0 the component, 1 the new
		// kinematics (null casts without error), 2 the join point.
		KinematicsCalibration kinematics = (KinematicsCalibration)state[1];
		KinematicDataComponent.setKinematicsBody(target, kinematics, (JoinPoint)(state[2]));
		return null;
	}
}
