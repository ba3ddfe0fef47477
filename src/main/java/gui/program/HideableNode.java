package gui.program;

/**
 * A node whose subtree can be kept collapsed in the program tree.
 */
public interface HideableNode {

    String getName();

    boolean getKeepHidden();

    void setKeepHidden(boolean keepHidden);
}
