package gui.installation.naming;

/**
 * Tells the user interface about the outcome of resolving name clashes.
 */
public interface NotificationFacade {

    /**
     * Shows the command panel of the current program node again, so it reflects renamed entities.
     */
    void updateCommandTab();

    void notifyFeatureNameClash(int numberOfNameClashes);
}
