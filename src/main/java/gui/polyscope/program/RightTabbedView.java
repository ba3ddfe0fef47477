package gui.polyscope.program;

/**
 * A screen that shows its tabs on the right of its tree.
 */
public interface RightTabbedView {
}
