/*
 * Node-type contract stating whether a node may have children.
 */
package gui.program;

public interface ProgramNodeType {
	public boolean isChildrenAllowed();
}
