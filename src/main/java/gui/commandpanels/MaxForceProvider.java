package gui.commandpanels;

/**
 * Implementations return the largest force value allowed.
 */
public interface MaxForceProvider {

    /** @return the maximum force allowed */
    double getMaxAllowed();

}
