/*
 * Builds the Stack counterpart of the destack header: the localized command name as an HTML
 * heading over the localized stacking description, with the stack illustration placed to the east.
 * Everything is fixed at construction.
 */
package gui.commandpanels.wizards;

import com.ur.resources.IllustrationImageResource;

import gui.tools.LanguagePack;

/**
 * Displays the description of the Stack command.
 */	
public class SeekTopPanelStack extends javax.swing.JPanel {

	/**
	 * Creates new form SeekTopPanelStack
	 */
	public SeekTopPanelStack() {
		initComponents();
	}

	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();

		setLayout(new java.awt.BorderLayout());

		jPanel1.setLayout(new java.awt.BorderLayout());

		// Wrapping the name in html and h1 tags makes the label render it as a large heading.
		jLabel3.setText("<html><h1>" + LanguagePack.getCommandName("Stack") + "</h1></html>");
		jPanel1.add(jLabel3, java.awt.BorderLayout.PAGE_START);

		jLabel4.setText(LanguagePack.getText("COMMAND_STACKING"));
		jPanel1.add(jLabel4, java.awt.BorderLayout.CENTER);

		add(jPanel1, java.awt.BorderLayout.CENTER);

		// The 20-pixel top and right padding separates the icon from the text and from the panel
		// edge.
		jPanel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 0, 0, 20));
		jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

		jLabel1.setIcon(IllustrationImageResource.stack());
		jPanel4.add(jLabel1);

		add(jPanel4, java.awt.BorderLayout.EAST);
	}

	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel4;
}
