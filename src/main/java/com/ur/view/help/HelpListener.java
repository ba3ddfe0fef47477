package com.ur.view.help;

/**
 * Told by HelpScreen when it starts and stops showing.
 */
public interface HelpListener {

    void helpShowing(boolean showingState);
}
