/*
 * Keeps the state of one setCenterOfGravity call for the around advice: state[0] is the settings
 * object, state[1] the Vector3d and state[2] the join point.
 */
package com.ur.view.tcp.domain;

import javax.vecmath.Vector3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCenterOfGravity_aroundBody8, the body of setCenterOfGravity, when InstallationChangeEventAspect proceeds.
 */
public class TCPSettingsImpl$AjcClosure9 extends AroundClosure {

    public TCPSettingsImpl$AjcClosure9(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // run must return an Object, so the body's boolean result is boxed.
        return Conversions.booleanObject(TCPSettingsImpl.setCenterOfGravity_aroundBody8((TCPSettingsImpl) state[0], (Vector3d) state[1], (JoinPoint) state[2]));
    }
}
