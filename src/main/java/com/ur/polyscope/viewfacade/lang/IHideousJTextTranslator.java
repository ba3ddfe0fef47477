package com.ur.polyscope.viewfacade.lang;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Replaces the text keys that forms put into components by the texts of the current language.
 */
public interface IHideousJTextTranslator {
	void translateJText(JLabel label);

	void translateJText(JButton button);

	void translateJText(JPanel panel);
}
