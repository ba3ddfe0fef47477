package gui.program;

/**
 * A node that can hold a sequence run before its start and one run after its end; either is null
 * when the node has none.
 */
public interface WithBeforeAndAfter {

    SpecialSequenceNode getBeforeStartSequence();

    void setBeforeStartSequence(SpecialSequenceNode beforeStartSequence);

    boolean getHasBeforeStartSequence();

    /**
     * Adds an empty before-start sequence, or removes the one there is.
     */
    void setHasBeforeStartSequence(boolean shouldHaveBeforeStartSequence);

    SpecialSequenceNode getAfterEndSequence();

    void setAfterEndSequence(SpecialSequenceNode afterEndSequence);

    boolean getHasAfterEndSequence();

    void setHasAfterEndSequence(boolean shouldHaveAfterEndSequence);
}
