package com.ur.swing.extensible;

import javax.swing.JComponent;

/**
 * Gives the footer of the extension point named by its Extension annotation.
 */
public interface FooterExtension {
	JComponent createFooter();
}
