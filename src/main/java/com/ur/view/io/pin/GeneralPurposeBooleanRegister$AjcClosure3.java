/*
 * Wraps the body of GeneralPurposeBooleanRegister.setOutputAction so that
 * InstallationChangeEventAspect can run it from its around advice. Calling run writes the new
 * output action into the register.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GeneralPurposeBooleanRegister$AjcClosure3 extends AroundClosure {


	public GeneralPurposeBooleanRegister$AjcClosure3(Object ajc$args[]) {
		super(ajc$args);
	}

	public Object run(Object[] ajc$args) {
		// The slot order here (register, output action, join point) must match the array that
		// setOutputAction builds, or the casts fail at run time.
		Object[] ajc$state = ((Object[]) state);
		GeneralPurposeBooleanRegister.setOutputAction_aroundBody2(
				(GeneralPurposeBooleanRegister) (GeneralPurposeBooleanRegister) ajc$state[0],
				(OutputPinAction) (OutputPinAction) ajc$state[1],
				(JoinPoint) (JoinPoint) ajc$state[2]);
		return null;
	}
}
