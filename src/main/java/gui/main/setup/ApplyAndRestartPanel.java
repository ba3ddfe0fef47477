/*
 * Base for setup cards whose changes take effect only after a restart. A subclass calls
 * initComponents to create the restart button, whose listener forwards clicks to the subclass's
 * restartNowButtonActionPerformed. createRestartPanel then restyles that same button and places it
 * at the right edge of a padded panel.
 */
package gui.main.setup;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.WidgetFactory;
import com.ur.view.gui.ViewContext;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ApplyAndRestartPanel extends CardPanel {

	public JButton restartNowButton;

	/**
	 * Requires initComponents to have run, since it dereferences restartNowButton. setAction
	 * replaces the label set there with the ApplyAndRestart text and a blank icon. The listener
	 * added in initComponents stays attached, so clicks still reach the subclass, while the
	 * action's own handler does nothing.
	 */
	public JPanel createRestartPanel(final ViewContext viewContext) {
		WidgetFactory widgetFactory = viewContext.createWidgetFactory();

		final TextResource textResource = viewContext.getTextResource();
		restartNowButton.setAction(new AbstractAction() {
			{
				putValue(AbstractAction.SMALL_ICON, ImageResource.blank1x24());
				putValue(AbstractAction.NAME, textResource.ApplyAndRestart());
			}

			@Override
			public void actionPerformed(ActionEvent e) {

			}
		});
		widgetFactory.createButtonFunction(restartNowButton);

		JPanel restartPanel = new JPanel(new BorderLayout());
		restartPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		restartPanel.add(restartNowButton, BorderLayout.EAST);
		return restartPanel;
	}

	protected void initComponents() {
		restartNowButton = new javax.swing.JButton();

		restartNowButton.setText(LanguagePack.getTextResource().restartNow());
		restartNowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				restartNowButtonActionPerformed();
			}
		});

	}

	protected abstract void restartNowButtonActionPerformed();

}
