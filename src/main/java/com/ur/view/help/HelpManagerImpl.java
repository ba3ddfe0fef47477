package com.ur.view.help;

/**
 * Help mode is held statically by HelpLoader; this service hands the request on.
 */
public class HelpManagerImpl implements HelpManager {

    @Override
    public void setHelpActivated(boolean activated) {
        HelpLoader.setHelpActivated(activated);
    }
}
