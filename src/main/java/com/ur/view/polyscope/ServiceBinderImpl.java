/*
 * Registers this package's dashboard actions and its diagnostics probe with the injection binder,
 * and on load obtains the robot-message dialog listener.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.domain.Settings;
import com.ur.flightrecorder.FlightRecorderProbe;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.view.polyscope.freedrive.FreeDriveButtonAction;

public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void bind(final Binder binder) {
        binder.bindToExtensionPoint(DashBoardAction.class, GetRobotTypeAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, PerformUsbAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, ShutdownPolyScopeAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, ProfileAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, FreeDriveButtonAction.class);

        // The robot message simulator and the raw URScript command action are bound only in
        // development mode, so in other modes those commands have no handler.
        if (Settings.isRunningInDevelopmentMode()) {
            binder.bindToExtensionPoint(DashBoardAction.class, RobotMessageAction.class);
            binder.bindToExtensionPoint(DashBoardAction.class, ScriptCommandAction.class);
        }

        binder.bindToExtensionPoint(FlightRecorderProbe.class, PolyScopeDiagnosticsProbe.class);
    }

    @Override
    public void load(final Builder builder) {
        // The returned instance is unused. Requesting it makes its constructor run, and the
        // constructor subscribes it to robot messages.
        builder.get(ShowRobotMessagesFromController.class);
    }
}
