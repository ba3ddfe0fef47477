package com.ur.swing.help;

import javax.swing.JComponent;

/**
 * Links a component to its page in the help.
 */
public interface HelpIdAssigner {
	void assignHelpId(JComponent comp, String helpId);
}
