/*
 * Keeps the state of one addTCP call for the around advice: state[0] is the settings object,
 * state[1] the TCP being added and state[2] the join point.
 */
package com.ur.view.tcp.domain;

import com.ur.view.tcp.core.TCP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs addTCP_aroundBody0, the body of addTCP, when InstallationChangeEventAspect proceeds.
 */
public class TCPSettingsImpl$AjcClosure1 extends AroundClosure {

    public TCPSettingsImpl$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        TCPSettingsImpl.addTCP_aroundBody0((TCPSettingsImpl) state[0], (TCP) state[1], (JoinPoint) state[2]);
        // The body is void, so run returns null.
        return null;
    }
}
