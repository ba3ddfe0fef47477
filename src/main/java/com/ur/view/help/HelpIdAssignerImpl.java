/*
 * Forwards HelpIdAssigner calls to HelpLoader's static registry, so injected code can tag
 * components with help ids.
 */
package com.ur.view.help;

import com.ur.swing.help.HelpIdAssigner;

import javax.swing.JComponent;

public class HelpIdAssignerImpl implements HelpIdAssigner {

    @Override
    public void assignHelpId(JComponent comp, String helpId) {
        HelpLoader.assignHelpId(comp, helpId);
    }
}
