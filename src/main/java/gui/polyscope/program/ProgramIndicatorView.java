package gui.polyscope.program;

/**
 * The control that takes the user to the node being executed; ProgramExecutionIndicator switches
 * it on while the user's own selection hides the executing node.
 */
public interface ProgramIndicatorView {

    void enableGotoExecutingNodeButton(boolean enable);
}
