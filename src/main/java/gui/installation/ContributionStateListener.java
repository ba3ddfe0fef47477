/*
 * Listener interface declaring three no-argument notification callbacks with no return value.
 */
package gui.installation;

public interface  ContributionStateListener {
    void preContributionModified();
    void contributionModified();
    void postContributionModified();
}
