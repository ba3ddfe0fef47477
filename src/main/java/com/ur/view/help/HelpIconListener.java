/*
 * Callback HelpLoader runs when its toolbar help icon is clicked to open help.
 */
package com.ur.view.help;

public interface HelpIconListener {

    public void onClick();

}
