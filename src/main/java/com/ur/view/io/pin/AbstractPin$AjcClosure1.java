/*
 * Wraps a captured pin, new name and join point so the name-change aspect's around advice can
 * later run AbstractPin.setNameBody with them.
 */
package com.ur.view.io.pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class AbstractPin$AjcClosure1 extends AroundClosure {

    public AbstractPin$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
	public Object run(Object[] array) {
        Object[] state = this.state;
        AbstractPin.setNameBody((AbstractPin) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
