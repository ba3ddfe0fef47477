package com.ur.view.help;

/**
 * Service that starts help mode.
 */
public interface HelpManager {

    void setHelpActivated(boolean activated);
}
