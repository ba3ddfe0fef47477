package gui.polyscope.program;

/**
 * This interface is used to store an {@link InsertNodeStrategy} to use for node insertion when a user attempts to
 * paste or drop a node into alternative locations. In addition, this interface can switch between two strategy types
 * that specify whether newly inserted nodes should be inserted above the selection or below the selection.
 *
 */
public interface InsertionStrategySelector {
    /**
     * Sets an insertion strategy to use for new nodes that will insert the node above the selection.
     */
    public void setInsertAboveStrategy();

    /**
     * Sets an insertion strategy to use for new nodes that will insert the node below the selection.
     */
    public void setInsertBelowStrategy();

    /**
     * Gets the insertion strategy to use for new nodes.
     * <p>
     * @return Insertion strategy to use for new nodes.
     */
    public InsertNodeStrategy getStrategy();

    /**
     * Determines if the insertion strategy is to insert nodes above the selection.
     * <p>
     * @return True if the strategy used is insertAboveStrategy. Otherwise false.
     */
    public boolean isInsertAboveStrategy();
}
