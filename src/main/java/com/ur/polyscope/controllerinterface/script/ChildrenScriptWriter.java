package com.ur.polyscope.controllerinterface.script;

/**
 * Writes the script of a node's children, for nodes that place it themselves.
 */
public interface ChildrenScriptWriter {

	void writeChildren();
}
