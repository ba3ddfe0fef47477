package com.ur.polyscope.controllerinterface.viewfacade;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

/**
 * A node of the program tree as the script writer sees it.
 */
public interface ControllerInterfaceProgramNode {

	/**
	 * The id that the node's program label carries, so that the controller can tell which node runs.
	 */
	int getId();

	/**
	 * Writes the script of the node and of its children.
	 */
	ScriptWriter generateScriptCode(ScriptWriter writer);
}
