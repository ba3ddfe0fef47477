package com.ur.view.variables;

/**
 * Receives the variable messages parsed from the controller's program state messages.
 */
public interface VariablesStateCallback {

	void handleGlobalVariablesSetupMessage(GlobalVariablesSetupMessage setup);

	void handleGlobalVariablesUpdateMessage(GlobalVariablesUpdateMessage update);

	void handleVariableUpdateMessage(VariableUpdateMessage message);
}
