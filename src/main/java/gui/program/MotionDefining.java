package gui.program;

/**
 * Representation of the abstract MotionDefiningNode
 * ControllerInterface uses MotionDefiningNode for updating Motions
 */
public interface MotionDefining {

    /**
     * Clears all the currently known motions stored in the visualizer method.
     */
    void clearMotions();

    /**
     * Set new motions in the visualizer based on the information currently
     * contained in the MotionDefiningNode
     */
    void setMotions();
}
