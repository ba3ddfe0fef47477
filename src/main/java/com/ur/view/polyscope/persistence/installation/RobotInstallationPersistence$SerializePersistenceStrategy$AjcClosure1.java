/*
 * Keeps the state of one load call for the around advice: state[0] is the persistence strategy,
 * state[1] the File and state[2] the join point. run declares Throwable and catches nothing, so
 * whatever the body throws reaches the advice unchanged.
 */
package com.ur.view.polyscope.persistence.installation;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs load_aroundBody0, the body of load, when NameChangeAspect proceeds.
 */
public class RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure1 extends AroundClosure {

    public RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        return RobotInstallationPersistence.SerializePersistenceStrategy.load_aroundBody0((RobotInstallationPersistence.SerializePersistenceStrategy) state[0], (File) state[1], (JoinPoint) state[2]);
    }
}
