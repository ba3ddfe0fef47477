/*
 * Keeps the state of one selectTCP call for the around advice: state[0] is the settings object,
 * state[1] the String argument and state[2] the join point.
 */
package com.ur.view.tcp.domain;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs selectTCP_aroundBody4, the body of selectTCP, when InstallationChangeEventAspect proceeds.
 */
public class TCPSettingsImpl$AjcClosure5 extends AroundClosure {

    public TCPSettingsImpl$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // run must return an Object, so the body's boolean is boxed.
        return Conversions.booleanObject(TCPSettingsImpl.selectTCP_aroundBody4((TCPSettingsImpl) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
