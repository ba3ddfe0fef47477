/*
 * Method interceptor that runs the intercepted method and tells the current installation to fire
 * its change event when the result is null or Boolean true. A void method yields null, so it
 * always fires. The lookup service arrives through setter injection and must be set before the
 * first invoke. The result is returned unchanged.
 */
package gui.installation.services;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * When methods annotated with {@link InstallationChangedEvent} returns true, or null, all
 * listeners of installation changes are notified of a change
 */
public class InstallationChangeEventInterceptor implements MethodInterceptor {
    private RobotInstallationLookupService installationLookupService;

    @Inject
    void setRobotInstallationLookupService(RobotInstallationLookupService installationLookupService) {
        this.installationLookupService = installationLookupService;
    }

    public Object invoke(MethodInvocation invocation) throws Throwable {
        Object result = invocation.proceed();
        // Null and true cannot both hold, so at most one event fires per call.
        if (result == null) {
          fireInstallationChangedEvent();
        }
        if (isTrue(result)) {
          fireInstallationChangedEvent();
        }
        return result;
    }

    private boolean isTrue(Object result) {
        // Boolean false or any other non-null value, such as a String, returns false, and no event
        // fires.
        if (result instanceof Boolean) {
          if ((Boolean) result) {
              return true;
          }
        }
        return false;
    }

    private void fireInstallationChangedEvent() {
        // No event fires while no installation is current; the installation is looked up twice,
        // once for the check and once for the call.
        if (installationLookupService.getInstallation() != null) {
            installationLookupService.getInstallation().fireInstallationChangedEvent();
        }
    }

}
