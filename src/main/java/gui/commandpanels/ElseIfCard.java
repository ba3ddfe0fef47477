/*
 * Command card for an Else If branch of an IfNode. Each enter binds the injected expression editor
 * to the node, copies the node's continuous-check flag into the check box and refreshes the
 * editor's text. User actions write back to the node: Enter in the editor calls textHasChanged,
 * and toggling the box sets the flag. Insert adds a new else-if node directly after this one under
 * the same parent, and Remove deletes this node through DeleteNodeAction.
 */
package gui.commandpanels;

import com.ur.view.action.DeleteNodeAction;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class ElseIfCard extends CommandPanel<IfNode> {

	private final DeleteNodeAction deleteNodeAction;

	private final EntityFactory entityFactory;
	/**
	 * The injected editor is itself placed in the layout as the expression field; the card only
	 * binds it to a node and refreshes it.
	 */
	private final ExpressionEditorJTextField expEdit;

	/**
	 * Kept as a field so updateCard can set it on each enter.
	 */
	private JCheckBox checkConditionContinuouslyCheckBox;

	@Inject
	ElseIfCard(ExpressionEditorJTextField expEditor, EntityFactory entityFactory, DeleteNodeAction deleteNodeAction) {
		// Uses the one-argument constructor, so the read-only service comes from
		// LookupServiceFacade; enter rejects nodes that are not IfNode.
		super(IfNode.class);
		this.deleteNodeAction = deleteNodeAction;
		this.expEdit = expEditor;
		this.entityFactory = entityFactory;
		initComponents();
		assignHelpIds();
	}

	private void assignHelpIds() {
		// Same help id as ElseCard.
		HelpLoader.assignHelpId(this, "gui:command_else_condition");
	}

	@Override
	protected void updateCard() {
		// The editor is bound to the newly entered node before updateInputTextField runs at the
		// end of this method.
		this.expEdit.setNodeWithExpression(this.node);
		// setSelected fires the item listener whenever the box state changes, so this also writes
		// the same flag back to the node through
		// checkConditionContinuouslyCheckBoxItemStateChanged.
		this.checkConditionContinuouslyCheckBox.setSelected(node.isCheckConditionInSeperateThread());
		expEdit.updateInputTextField();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		JButton insertElseIfButton = new JButton();
		JButton removeElseIfButton = new JButton();
		JLabel jLabel1 = new JLabel();
		JPanel jPanel1 = new JPanel();
		// Alias for expEdit, so the listener and sizes set below apply to the injected editor
		// itself.
		JTextField expressionTextField = expEdit;
		JLabel jLabel4 = new JLabel();
		checkConditionContinuouslyCheckBox = new JCheckBox();
		JLabel jLabel2 = new JLabel();
		// Strip fixed at 10 pixels wide beside the field, whose height may grow up to 32767.
		Box.Filler filler1 = new Box.Filler(new Dimension(10, 0),
				new Dimension(10, 0), new Dimension(10, 32767));

		insertElseIfButton
				.setText(LanguagePack.getTextResource().insertNode(LanguagePack.getCommandNamesResource().ElseIf()));
		insertElseIfButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				insertElseIfButtonActionPerformed(evt);
			}
		});

		removeElseIfButton.setText(LanguagePack.getTextResource()
				.confirmRemoveThisCommand(LanguagePack.getCommandNamesResource().ElseIf()));
		removeElseIfButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				removeElseIfButtonActionPerformed(evt);
			}
		});

		jLabel1.setText("<html><h1>" + LanguagePack.getCommandName("ElseIf") + "</h1></html>");

		// Enter in the field notifies the node stored by the last enter that its text changed.
		expressionTextField.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				node.textHasChanged();
				
			}
		});
		expressionTextField.setHorizontalAlignment(JTextField.CENTER);
		// In the layout, the horizontal group overrides this width with a preferred 497. The
		// vertical group uses the preferred height, so only the 28 takes effect.
		expressionTextField.setPreferredSize(new java.awt.Dimension(300, 28));

		jLabel4.setText(LanguagePack.getCommandName("ElseIf"));

		checkConditionContinuouslyCheckBox.setText(LanguagePack.getText("Check_expression_continuously"));
		checkConditionContinuouslyCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				checkConditionContinuouslyCheckBoxItemStateChanged(evt);
			}
		});

		jLabel2.setText(LanguagePack.getText("COMMAND_ELSE_IF"));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addComponent(jLabel4)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addGroup(layout.createSequentialGroup()
																.addComponent(checkConditionContinuouslyCheckBox)
																.addGap(0, 0, Short.MAX_VALUE))
														.addComponent(expressionTextField,
																GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 497,
																Short.MAX_VALUE))
												.addGap(2, 2, 2)
												.addComponent(filler1, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(layout.createSequentialGroup()
												.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
												.addGap(423, 423, 423))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(layout.createSequentialGroup()
																.addComponent(insertElseIfButton)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(removeElseIfButton))
														.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 542,
																GroupLayout.PREFERRED_SIZE))
												.addContainerGap(62, Short.MAX_VALUE)))));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addGap(12, 12, 12)
								.addComponent(jLabel1)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel2)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addGap(18, 18, 18)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(expressionTextField,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE,
																31, GroupLayout.PREFERRED_SIZE)))
										.addGroup(layout.createSequentialGroup()
												.addGap(35, 35, 35)
												.addComponent(filler1, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(checkConditionContinuouslyCheckBox)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 31, Short.MAX_VALUE)
								.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addGap(46, 46, 46)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(insertElseIfButton)
										.addComponent(removeElseIfButton))
								.addContainerGap()));
	}

	private void removeElseIfButtonActionPerformed(ActionEvent evt) {

		// Deletes the IfNode stored by the last enter.
		this.deleteNodeAction.execute(this.node);
	}

	private void insertElseIfButtonActionPerformed(ActionEvent evt) {

		// The new node goes into the same parent through the root's program tree model, one slot
		// after this node.
		IfNode elseIf = entityFactory.createElseIfNode();
		ProgramNode parent = (ProgramNode) node.getParent();
		// Example: if the parent holds If at 0, this Else If at 1 and Else at 2, index is 2, so
		// the new node sits between this one and the Else, which moves to 3.
		int index = parent.getIndex(node) + 1;

		(node.getProgramRootNode()).getProgramTreeModel().insertNodeInto(elseIf, parent, index);
	}

	private void checkConditionContinuouslyCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {
		// Only SELECTED maps to true; a DESELECTED event clears the flag.
		boolean selected = (ItemEvent.SELECTED == evt.getStateChange());
		node.setCheckConditionInSeperateThread(selected);
	}

}
