/*
 * Command card for the Else branch of an IfNode, showing a heading, a description and a Remove
 * button. The button deletes the entered node through DeleteNodeAction. The card has no editable
 * state, so updateCard does nothing.
 */
package gui.commandpanels;

import com.ur.view.action.DeleteNodeAction;
import com.ur.view.help.HelpLoader;

import gui.program.IfNode;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class ElseCard extends CommandPanel<IfNode> {

	private final DeleteNodeAction deleteNodeAction;

	@Inject
	ElseCard(DeleteNodeAction deleteNodeAction) {
		// Uses the one-argument constructor, which fetches ProgramReadonlyService from
		// LookupServiceFacade; enter rejects any node that is not an IfNode.
		super(IfNode.class);
		this.deleteNodeAction = deleteNodeAction;
		initComponents();
		assignHelpIds();
	}
	
	private void assignHelpIds() {
		// Shares its help id with ElseIfCard.
		HelpLoader.assignHelpId(this, "gui:command_else_condition");
	}
	
	@Override
	protected void updateCard() {
		// nothing to do here
	}

	private void initComponents() {

		JButton removeElseStatementButton = new JButton();
		JLabel jLabel1 = new JLabel();
		// Empty panel that only serves as a spacer below the description.
		JPanel jPanel1 = new JPanel();
		JLabel jLabel2 = new JLabel();

		removeElseStatementButton.setText(LanguagePack.getText("Remove"));
		removeElseStatementButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeElseStatementButtonActionPerformed(evt);
			}
		});

		jLabel1.setText("<html><h1>" + LanguagePack.getCommandName("Else") + "</h1></html>");

		jLabel2.setText(LanguagePack.getText("COMMAND_ELSE"));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
												.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
												.addGap(18, 18, 18)
												.addComponent(removeElseStatementButton)))
								.addContainerGap()));
		// The stretchable gap, preferred 219 and unbounded, pushes the empty panel down and leaves
		// 83 pixels beneath it.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(removeElseStatementButton)
										.addComponent(jLabel1))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
										219, Short.MAX_VALUE)
								.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addGap(83, 83, 83)));
	}

	private void removeElseStatementButtonActionPerformed(ActionEvent evt) {
		// Deletes whichever IfNode the last enter stored; before any enter, node is still null.
		deleteNodeAction.execute(node);
	}

}
