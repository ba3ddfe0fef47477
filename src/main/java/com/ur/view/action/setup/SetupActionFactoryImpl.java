/*
 * Builds the setup screen's actions, and each one shows a single panel through a flip manager.
 * Most actions are wrapped by the privilege decorator with the Privileges entry for a lockable
 * restricted point. The language and touch-screen calibration actions are returned unwrapped.
 * setFlipManagers must be called before any create method, because each action receives whatever
 * manager the field holds at that moment, or null.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.RestrictedPoint;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.polyscope.viewfacade.swing.ShowScreenAction;
import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.swing.FlipManager;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.view.action.ActionForPrivilegeDecorator;

import javax.inject.Inject;
import javax.swing.Action;

public class SetupActionFactoryImpl implements SetupActionFactory {

	protected final Privileges privilegeSite;
	protected final ActionForPrivilegeDecorator actionForPrivilegeDecorator;
	/**
	 * Given to every action except touch-screen calibration, which uses external.
	 */
	protected FlipManager internal;
	protected FlipManager external;

	@Inject
	public SetupActionFactoryImpl(Privileges privilegeSite,
			ActionForPrivilegeDecorator actionForPrivilegeDecorator) {
		this.privilegeSite = privilegeSite;
		this.actionForPrivilegeDecorator = actionForPrivilegeDecorator;
	}

	@Override
	public void setFlipManagers(FlipManager internal, FlipManager external) {
		this.internal = internal;
		this.external = external;
	}

	@Override
	public ShowScreenAction createSetupLanguageAction() {
		return new SetupLanguageAction(internal);
	}

	@Override
	public ShowScreenAction createUpdateSoftwareAction() {
		// decorate takes an InterceptableAction, so the action is cast. A class that does not
		// implement it would throw ClassCastException here. Callers get the decorated action, not
		// baseAction.
		ShowScreenAction baseAction = new UpdateSoftwareAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.SOFTWARE_UPDATE));
	}

	@Override
	public ShowScreenAction createSetupPasswordAction() {
		ShowScreenAction baseAction = new SetupPasswordAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.PASSWORD));
	}

	@Override
	public ShowScreenAction createTouchScreenCalibrationAction() {
		// Uses the external manager and has no privilege wrapper.
		return new TouchScreenCalibrationAction(external);
	}

	@Override
	public ShowScreenAction createSetupNetworkAction() {
		ShowScreenAction baseAction = new SetupNetworkAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.NETWORK));
	}
	
	@Override
	public ShowScreenAction createSetupTimeAction() {
		ShowScreenAction baseAction = new SetupTimeAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.TIME));
	}

	@Override
	public ShowScreenAction createContributedAction(
			ActionPanelDefinition actionPanelDefinition) {		
		// The panel to show is identified by the runtime class of the definition's card panel, not
		// by the panel instance itself.
		ShowScreenAction buttonAction = new ShowScreenActionImpl(
				((Object) actionPanelDefinition.getCardPanel()).getClass(), internal, false);
		buttonAction.putValue(Action.NAME, actionPanelDefinition.getTitle());
		buttonAction.putValue("InternalName", actionPanelDefinition.getActionName());
		// The help id comes from the action name. For example, the name "MyTool" gives
		// "gui:mytool".
		buttonAction
				.putValue(
						"HelpId",
						"gui:"
								+ actionPanelDefinition.getActionName().toLowerCase());
		
		// Every contributed action is gated by the same SETTINGS_EXTENSIONS privilege.
		return actionForPrivilegeDecorator.decorate((InterceptableAction) buttonAction, privilegeSite
				.getPrivilege((RestrictedPoint) LockableRestrictedPoint.SETTINGS_EXTENSIONS));
	}

	@Override
	public ShowScreenAction createSetupOperationalModePasswordAction() {
		// Looks up the PASSWORD privilege, the same one used for the general and safety password
		// actions.
		ShowScreenAction baseAction = new SetupOperationalModePasswordAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.PASSWORD));
	}

	@Override
	public ShowScreenAction createSetupSafetyPasswordAction() {
		ShowScreenAction baseAction = new SetupSafetyPasswordAction(internal);
		return actionForPrivilegeDecorator.decorate((InterceptableAction) baseAction,
				privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.PASSWORD));
	}
}
