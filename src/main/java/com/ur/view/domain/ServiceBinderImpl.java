/*
 * Wires the installation-change hooks and two UI services into the injection container. bind
 * registers implementations against extension points, where several classes can share one
 * interface, and binds two view-facade interfaces to concrete classes. The hooks form three
 * groups: a validator, actions for before an installation is set, and actions for after it is set.
 */
package com.ur.view.domain;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.viewfacade.program.ProgramUiControl;
import com.ur.polyscope.visualizer.viewfacade.ISetupTreeContainer;
import com.ur.view.domain.installation.PostSetInstallation;
import com.ur.view.domain.installation.PreSetInstallation;
import com.ur.view.domain.installation.SetInstallationValidator;
import com.ur.view.domain.installation.impl.NotNullInstallationValidator;
import com.ur.view.domain.installation.impl.NotifyOnPostSetInstallation;
import com.ur.view.domain.installation.impl.NotifyOnPreSetInstallation;
import com.ur.view.domain.installation.impl.ResetIO;
import com.ur.view.domain.installation.impl.ResolveNameOnInstallationOrProgramLoad;
import com.ur.view.domain.installation.impl.SaveInstallationVariablesForOldInstallation;
import com.ur.view.domain.installation.impl.SendControllerStateOnPostSetInstallation;
import com.ur.view.domain.installation.impl.SetRootFeatureOnPostSetInstallation;
import com.ur.view.domain.installation.impl.StopIfBreakReleasedOnInstallationChange;
import com.ur.view.domain.installation.modbus.StopStartModbusSignalsOnInstallationChanged;

import gui.polyscope.ProgramUiControlImpl;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.tools.PerformPopupAction;

public class ServiceBinderImpl implements ServicesBinder
{
    /**
     * Does nothing; all registrations happen in bind.
     */
    public void load(Builder builder) {

    }

    public void bind(Binder binder)
    {

        // This is the only validator registered, and it reports a null new installation as ERROR.
        binder.bindToExtensionPoint(SetInstallationValidator.class, NotNullInstallationValidator.class);
        // Pre-set hooks receive both the old and the new installation. The ones listed here are a
        // notifier, a save of the old installation's variables, a Modbus signal handler, an output
        // reset and a brake check.
        binder.bindToExtensionPoint(PreSetInstallation.class, NotifyOnPreSetInstallation.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, SaveInstallationVariablesForOldInstallation.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, StopStartModbusSignalsOnInstallationChanged.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, ResetIO.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, StopIfBreakReleasedOnInstallationChange.class);


        // The same Modbus class is also registered as a post-set hook, so it takes part both
        // before and after the switch.
        binder.bindToExtensionPoint(PostSetInstallation.class, StopStartModbusSignalsOnInstallationChanged.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, SetRootFeatureOnPostSetInstallation.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, SendControllerStateOnPostSetInstallation.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, ResolveNameOnInstallationOrProgramLoad.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, NotifyOnPostSetInstallation.class);

        binder.bindToExtensionPoint(DashBoardAction.class, PerformPopupAction.class);

        // Plain interface-to-class bindings rather than extension points, each mapping an
        // interface to a single implementation class.
        binder.bindClass(ISetupTreeContainer.class, SetupTreeContainer.class);
        binder.bindClass(ProgramUiControl.class, ProgramUiControlImpl.class);
    }
}
