/*
 * Fixed, non-interactive header panel for the Destack command: a large localized title above a
 * localized description on the left, with the destack illustration on the right. All text and the
 * icon are set once during construction, and nothing updates them afterwards.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeekTopPanelDestack extends JPanel {

	/** Creates new form SeekTopPanelDestack */
	public SeekTopPanelDestack() {
		initComponents();
	}

	private void initComponents() {

		jPanel6 = new JPanel();
		jPanel7 = new JPanel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jPanel9 = new JPanel();
		jLabel9 = new JLabel();

		setLayout(new BorderLayout());

		jPanel6.setLayout(new BorderLayout());

		jPanel7.setLayout(new BorderLayout());

		jLabel4.setText("<html><h1>" + LanguagePack.getCommandName("Destack") + "</h1></html>");
		jPanel7.add(jLabel4, BorderLayout.NORTH);

		jLabel5.setText(LanguagePack.getText("COMMAND_DESTACKING"));
		jPanel7.add(jLabel5, BorderLayout.CENTER);

		jPanel6.add(jPanel7, BorderLayout.NORTH);

		add(jPanel6, BorderLayout.CENTER);

		// The empty border pushes the illustration 20 pixels down from the top and 20 pixels in
		// from the right edge; the centred flow layout with zero gaps keeps the icon at its
		// natural size.
		jPanel9.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 20));
		jPanel9.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		jLabel9.setIcon(IllustrationImageResource.destack());
		jPanel9.add(jLabel9);

		add(jPanel9, BorderLayout.EAST);
	}

	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel9;
}
