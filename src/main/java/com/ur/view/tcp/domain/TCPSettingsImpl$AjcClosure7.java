/*
 * Keeps the state of one setToolPayload call for the around advice: state[0] is the settings
 * object, state[1] the boxed double payload and state[2] the join point.
 */
package com.ur.view.tcp.domain;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setToolPayload_aroundBody6, the body of setToolPayload, when InstallationChangeEventAspect proceeds.
 */
public class TCPSettingsImpl$AjcClosure7 extends AroundClosure {

    public TCPSettingsImpl$AjcClosure7(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The payload is unboxed to a double for the body, and the body's boolean is boxed again
        // for the return.
        return Conversions.booleanObject(TCPSettingsImpl.setToolPayload_aroundBody6((TCPSettingsImpl) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]));
    }
}
