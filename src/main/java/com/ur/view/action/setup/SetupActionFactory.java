/*
 * Declares the factory for the setup screen's actions. Each create method returns a
 * ShowScreenAction for one setup page, and setFlipManagers supplies the two flip managers those
 * actions use to switch screens.
 */
package com.ur.view.action.setup;

import com.ur.polyscope.viewfacade.swing.ShowScreenAction;
import com.ur.swing.FlipManager;
import com.ur.swing.platform.ActionPanelDefinition;

public interface SetupActionFactory {

	void setFlipManagers(FlipManager flipManager, FlipManager flipManager2);

	ShowScreenAction createSetupLanguageAction();

	ShowScreenAction createUpdateSoftwareAction();

	ShowScreenAction createSetupPasswordAction();

	ShowScreenAction createTouchScreenCalibrationAction();

	ShowScreenAction createSetupNetworkAction();

	ShowScreenAction createSetupTimeAction();

	ShowScreenAction createSetupOperationalModePasswordAction();
	
	ShowScreenAction createSetupSafetyPasswordAction();

	/**
	 * Builds an action for a page described at runtime by an ActionPanelDefinition instead of a
	 * fixed panel class.
	 */
	ShowScreenAction createContributedAction(
			ActionPanelDefinition actionPanelDefinition);
}
