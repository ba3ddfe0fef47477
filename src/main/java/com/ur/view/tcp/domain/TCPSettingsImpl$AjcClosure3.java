/*
 * Keeps the state of one removeTCP call for the around advice: state[0] is the settings object,
 * state[1] the TCP being removed and state[2] the join point.
 */
package com.ur.view.tcp.domain;

import com.ur.view.tcp.core.TCP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs removeTCP_aroundBody2, the body of removeTCP, when InstallationChangeEventAspect proceeds.
 */
public class TCPSettingsImpl$AjcClosure3 extends AroundClosure {

    public TCPSettingsImpl$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        TCPSettingsImpl.removeTCP_aroundBody2((TCPSettingsImpl) state[0], (TCP) state[1], (JoinPoint) state[2]);
        // The body is void, so run returns null.
        return null;
    }
}
