/*
 * Keeps a "set TCP" checkbox and a TCP combo box in step with a TCP reference on a program node;
 * subclasses decide where the reference is stored. The constructor labels the checkbox, gives the
 * combo an empty model with a TCP renderer, and registers this object as the action listener on
 * both. Each action works out a reference and passes it to setTcpReference. That method first
 * stores the reference through the subclass hook and then updates the widgets on the Swing event
 * thread.
 */
package gui.commandpanels;

import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.SwingUtil;
import com.ur.view.tcp.core.TCP;

import gui.installation.RobotInstallationLookupService;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;
import gui.swing.renderers.TCPRenderingStrategy;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public abstract class TCPSettingManager implements ActionListener {
	private final RobotInstallationLookupService installationLookup;
	private final ProgramReferenceService programReferenceService;
	private final AbstractButton setTcpCheckBox;
	private final JComboBox tcpComboBox;
	
	public TCPSettingManager(RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService, AbstractButton setTcpCheckBox, JComboBox tcpComboBox) {
		this.installationLookup = installationLookup;
		this.programReferenceService = programReferenceService;
		this.setTcpCheckBox = setTcpCheckBox;
		this.tcpComboBox = tcpComboBox;
		setTcpCheckBox.setText(LanguagePack.getTextResource().SetTCP());
		setTcpCheckBox.addActionListener(this);
		tcpComboBox.setModel(new DefaultComboBoxModel<>());
		ComboBoxRenderer.bindRenderer(tcpComboBox, new TCPRenderingStrategy(installationLookup, false));
		tcpComboBox.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Stays null when the checkbox is cleared; null means no TCP is set, and the combo is
		// emptied and disabled.
		TCPReference reference = null;
		if (setTcpCheckBox.isSelected()) {
			Object selectedItem = tcpComboBox.getSelectedItem();
			// The combo may hold installation TCPs, a TCPReference that no longer resolves (added
			// by setTcpReference), or nothing. In each case the result is turned into a reference.
			if (selectedItem instanceof TCP) {
				TCP selectedTCP = (TCP) selectedItem;
				reference = programReferenceService.getTCPReference(selectedTCP);
			} else if (selectedItem instanceof TCPReference) {
				reference = (TCPReference) selectedItem;
			} else {
				// If not selected, fall back on currently active TCP selection
				TCP activeTCP = installationLookup.getTCPSettings().getSelectedTCP();
				reference = programReferenceService.getTCPReference(activeTCP);
			}
		}
		setTcpReference(reference);
	}
	
	public void setTcpReference(final TCPReference reference) {
		setTcpReferenceOnProgramNode(reference);
		// invokeAndWait blocks the caller until the widgets reflect the reference that was just
		// stored.
		SwingUtil.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				if (reference == null) {
					setTcpCheckBox.setSelected(false);
					tcpComboBox.setModel(new DefaultComboBoxModel<>());
					tcpComboBox.setEnabled(false);
				} else {
					setTcpCheckBox.setSelected(true);
					tcpComboBox.setEnabled(true);
					DefaultComboBoxModel model = new DefaultComboBoxModel<>(installationLookup.getTCPSettings().getAllTCPs().toArray());
					tcpComboBox.setModel(model);
					// A reference that resolves to no TCP is appended to the list as itself, so
					// the combo can still show and select it.
					if (reference.dereference() == null) {
						model.addElement(reference);
						tcpComboBox.setSelectedItem(reference);
					} else {
						tcpComboBox.setSelectedItem(reference.dereference());
					}
				}
			}
		});
	}
	
	/**
	 * Subclass hook that stores the reference on its node; it receives null when the TCP setting
	 * is turned off.
	 */
	protected abstract void setTcpReferenceOnProgramNode(TCPReference reference);
}
