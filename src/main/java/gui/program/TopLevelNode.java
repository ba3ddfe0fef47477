/*
 * Marker interface with no members; implementing it only tags a type.
 */
package gui.program;

public interface TopLevelNode {

}
