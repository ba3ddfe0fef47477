/*
 * Adapts a password row's field to the TextHolder interface: getText builds a fresh String from
 * the field's char array, and setText writes straight into the field.
 */
package gui.main.setup.password;

import com.ur.swing.text.TextHolder;

class PasswordTextHolder implements TextHolder
	{
	final SetPasswordPanel.PasswordPanel panel;

	PasswordTextHolder(final SetPasswordPanel.PasswordPanel panel)
		{
		this.panel = panel;
		}

	public String getText() { return new String(panel.passwordField.getPassword()); }
	public void setText(final String str) { panel.passwordField.setText(str); }
	}
