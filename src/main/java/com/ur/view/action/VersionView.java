/*
 * Single close hook, called by the About action after its dialog returns.
 */
package com.ur.view.action;

public interface VersionView {

    void close();
}
