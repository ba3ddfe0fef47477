/*
 * Shows the program's variables and lets the user pick one, edit its initial-value expression,
 * rename it, clear that expression, or mark it to keep the value from the previous run. updateCard
 * rebuilds the list and combo models from the naming service, re-applies the stored selection and
 * binds the expression editor to the node. Selecting in the list sets the combo index, and the
 * combo's action runs selectVariable, which syncs both widgets and the editor. The field
 * selectedVariable and the node's current variable hold the shared selection. Each edit action
 * updates the node and then calls updateCard.
 */
package gui.commandpanels;

import com.jgoodies.common.collect.ArrayListModel;
import com.ur.domain.services.NamingService;
import com.ur.resources.ImageResource;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.InitVariablesNode;
import gui.program.Variable;
import gui.program.services.GeomFeatureVariable;
import gui.tools.LanguagePack;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Card for InitVariablesNode; the inherited node field is the node being edited and must be set
 * before updateCard or any listener runs.
 */
public class InitVariablesCard extends CommandPanel<InitVariablesNode>
{
	/**
	 * The same injected editor becomes expressionTextField in initComponents, so both fields refer
	 * to one component.
	 */
	private final ExpressionEditorJTextField expEdit;
	private final NamingService nameServer;
	/**
	 * Null means nothing is selected; makeModels keeps it across refreshes only while the same
	 * instance is still offered by the naming service.
	 */
	private Variable selectedVariable = null;

	private JPanel bottomPanel;
	private JPanel centerPanel;
	private JButton editExpressionButton2;
	private JTextField expressionTextField;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JScrollPane jScrollPane1;
	private JCheckBox prefersToKeepValueCheckBox;
	private JButton renameVariableButton;
	private JPanel topPanel;
	private JComboBox variableSelectorComboBox;
	private JList variablesList;

	/**
	 * initComponents must run first because it creates variablesList, which the renderer and
	 * drag-scroll listener are then attached to.
	 */
	@Inject
	InitVariablesCard(NamingService nameServer, ExpressionEditorJTextField expEditor)
	{
		super(InitVariablesNode.class);
		this.nameServer = nameServer;
		this.expEdit = expEditor;
		this.initComponents();

		variablesList.setCellRenderer(new InitVariableCellRenderer());
		// The instance is built with the list and not stored.
		new URFingerDragScrollMouseListener(variablesList);
		assignHelpIds();
	}

	private void assignHelpIds()
	{
		HelpLoader.assignHelpId(this, "gui:commandpanel_varinit");
	}

	/**
	 * makeModels may reset selectedVariable to null, so selection is re-applied only after it; the
	 * editor is then re-bound to the node and its text refreshed.
	 */
	@Override
	protected void updateCard()
	{
		makeModels();
		updateCheckBoxes();
		selectVariable(selectedVariable);
		node.setCurrentVariable(selectedVariable);
		expEdit.setNodeWithExpression(node);
		expEdit.updateInputTextField();
	}

	/**
	 * Clears the node's current variable so the node does not keep this card's selection after
	 * leaving it.
	 */
	@Override
	public Object exit()
	{
		node.setCurrentVariable(null);
		return super.exit();
	}

	/**
	 * Null and GeomFeatureVariable count as not editable. Such variables can still be selected and
	 * renamed, but their expression and keep-value checkbox stay disabled.
	 */
	private boolean isEditable(Variable v)
	{
		return v != null && !(v instanceof GeomFeatureVariable);
	}

	/**
	 * The list and the combo are filled from the same ordered collection, so an index in one names
	 * the same variable in the other; variablesListValueChanged depends on this.
	 */
	private void makeModels()
	{
		Collection<Variable> variables = nameServer.getAllEntities().sortAndSelectDistinctByNameAndType(Variable.class);
		variablesList.setModel(new ArrayListModel(variables));

		variableSelectorComboBox.setModel(new DefaultComboBoxModel(variables.toArray()));

		// Keep the selection only if the selected variable is still among the variables
		for(Variable v: variables)
			if(v == selectedVariable) return;
		selectedVariable = null;
	}

	/**
	 * For a non-editable or null selection the checkbox is both disabled and unticked, so it never
	 * shows a stale value.
	 */
	private void updateCheckBoxes()
	{
		if(isEditable(selectedVariable))
		{
			prefersToKeepValueCheckBox.setSelected(selectedVariable.prefersPersistentValue());
			prefersToKeepValueCheckBox.setEnabled(true);
		}
		else
		{
			prefersToKeepValueCheckBox.setEnabled(false);
			prefersToKeepValueCheckBox.setSelected(false);
		}
	}

	/**
	 * The combo yields null when its index is -1, which selectVariable treats as no selection.
	 */
	private void variableSelectorAction()
	{
		Object o = variableSelectorComboBox.getSelectedItem();
		selectVariable((Variable)o);
	}

	/**
	 * Single place that applies a selection to the field, the node, both widgets, the expression
	 * editor, the rename button and the checkbox.
	 */
	private void selectVariable(Variable v)
	{
		selectedVariable = v;
		node.setCurrentVariable(selectedVariable);
		if(selectedVariable == null)
		{
			// With nothing selected the editor gets an empty ExpressionBranchNode and the rename
			// and expression controls are disabled.
			variablesList.clearSelection();
			variableSelectorComboBox.setSelectedIndex(-1);
			expEdit.setExpression(new ExpressionBranchNode());
			renameVariableButton.setEnabled(false);
			expressionTextField.setEnabled(false);
		}
		else
		{
			variablesList.setSelectedValue(v, true);
			variableSelectorComboBox.setSelectedItem(v);
			// Loads the variable's stored initial expression into the editor.
			expEdit.setExpression(v.getInitializeExpression().getExpression());
			renameVariableButton.setEnabled(true);
			// Renaming is allowed for any selected variable, but the expression field only for
			// editable ones.
			expressionTextField.setEnabled(isEditable(selectedVariable));
		}
		updateCheckBoxes();
	}


	/**
	 * Builds three regions: a title row at the top, the scrolling variable list in the center, and
	 * the edit controls at the bottom.
	 */
	private void initComponents()
	{

		this.topPanel = new javax.swing.JPanel();
		this.jLabel1 = new javax.swing.JLabel();
		this.centerPanel = new javax.swing.JPanel();
		this.jScrollPane1 = new javax.swing.JScrollPane();
		this.variablesList = new javax.swing.JList();
		this.bottomPanel = new javax.swing.JPanel();
		this.variableSelectorComboBox = new javax.swing.JComboBox();
		this.jLabel3 = new javax.swing.JLabel();
		this.jLabel2 = new javax.swing.JLabel();
		// Reuses the injected expression editor instead of creating a new text field.
		this.expressionTextField = expEdit;
		this.renameVariableButton = new javax.swing.JButton();
		this.jLabel4 = new javax.swing.JLabel();
		this.editExpressionButton2 = new javax.swing.JButton();
		this.prefersToKeepValueCheckBox = new javax.swing.JCheckBox();

		this.setLayout(new java.awt.BorderLayout());

		this.topPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		this.jLabel1.setText(LanguagePack.getText("COMMAND_INITIAL_VARIABLE_VALUES"));
		this.topPanel.add(this.jLabel1);

		this.add(this.topPanel, java.awt.BorderLayout.NORTH);

		this.variablesList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
		{
			@Override
			public void valueChanged(javax.swing.event.ListSelectionEvent evt)
			{
				variablesListValueChanged(evt);
			}
		});
		this.jScrollPane1.setViewportView(this.variablesList);

		final javax.swing.GroupLayout centerPanelLayout = new javax.swing.GroupLayout(this.centerPanel);
		this.centerPanel.setLayout(centerPanelLayout);

		// The list's scroll pane fills the center, with a preferred size of 430 by 197 and gaps
		// around it.
		centerPanelLayout.setHorizontalGroup(centerPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 454, Short.MAX_VALUE).addGroup(
						centerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								centerPanelLayout.createSequentialGroup().addContainerGap().addComponent(
										this.jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 430,
										Short.MAX_VALUE).addContainerGap())));
		centerPanelLayout.setVerticalGroup(centerPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 209, Short.MAX_VALUE).addGroup(
						centerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								centerPanelLayout.createSequentialGroup().addContainerGap().addComponent(
										this.jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 197,
										Short.MAX_VALUE))));

		this.add(this.centerPanel, java.awt.BorderLayout.CENTER);

		this.variableSelectorComboBox.setModel(new javax.swing.DefaultComboBoxModel());
		this.variableSelectorComboBox.setMinimumSize(new java.awt.Dimension(60, 28));
		this.variableSelectorComboBox.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				variableSelectorComboBoxActionPerformed(evt);
			}
		});

		this.jLabel3.setFont(new java.awt.Font("Dialog", 1, 18));
		this.jLabel3.setText("=");

		this.jLabel2.setFont(new java.awt.Font("Dialog", 1, 18));
		this.jLabel2.setText(LanguagePack.getText("Variable"));

		this.expressionTextField.setPreferredSize(new java.awt.Dimension(60, 28));
		// When the expression field fires its action, the node is told its text changed before the
		// card refreshes, so the list shows the new expression.
		this.expressionTextField.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				node.textHasChanged();
				updateCard();
			}
		});

		this.renameVariableButton.setIcon(ImageResource.keyboardIcon());
		this.renameVariableButton.setText(LanguagePack.getText("Rename"));
		this.renameVariableButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
		this.renameVariableButton.setEnabled(false);

		// Both methods read selectedVariable without a null check; they depend on the rename
		// button being disabled while nothing is selected.
		TextHolder provider = new TextHolder()
		{
			public String getText() 
			{
				return selectedVariable.getName();
			}

			// The name is set on the variable and then passed to the node before the refresh, so
			// the list and combo are rebuilt with the new name.
			public void setText(String text) 
			{
				selectedVariable.setName(text);
				node.setVariableName(selectedVariable, text);
				updateCard();
			}
		};
		
		// Unlike the holder above, this provider returns an empty string when nothing is selected.
		// The variable-name validator gets this, the naming service and the Variable type.
		TextProvider selectedVariableNameProvider = createSelectedVariableNameProvider();
		ValidationStrategy variableNameValidator = NameValidationFactory.getVariableNameValidator(selectedVariableNameProvider, nameServer, Variable.class);
		// Clicking the rename button opens a text picker whose result is checked by the validator
		// and, when accepted, written through the holder.
		TextFieldUtils.bindTextPicker(renameVariableButton, provider, variableNameValidator);
		
		this.jLabel4.setFont(new java.awt.Font("Dialog", 1, 18));
		this.jLabel4.setText(LanguagePack.getText("Expression"));

		// The button labelled as clearing the expression is wired to
		// editExpressionButton2ActionPerformed.
		this.editExpressionButton2.setText(LanguagePack.getText("Clear_Expression"));

		this.editExpressionButton2.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				editExpressionButton2ActionPerformed(evt);
			}
		});

		this.prefersToKeepValueCheckBox.setText(LanguagePack.getText("Set_to_value_from_previous_run"));

		this.prefersToKeepValueCheckBox.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				prefersToKeepValueCheckBoxActionPerformed(evt);
			}
		});

		final javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(this.bottomPanel);
		this.bottomPanel.setLayout(bottomPanelLayout);

		// Bottom layout: the rename and clear buttons sit at opposite ends of one row. Above them,
		// the variable label and 122-wide combo form one column, "=" sits beside it, and a third
		// column holds the expression label, the field and the checkbox.
		bottomPanelLayout.setHorizontalGroup(bottomPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						bottomPanelLayout.createSequentialGroup().addContainerGap().addGroup(
								bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
										bottomPanelLayout.createSequentialGroup().addComponent(
												this.renameVariableButton).addPreferredGap(
														javax.swing.LayoutStyle.ComponentPlacement.RELATED,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
																this.editExpressionButton2).addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)).addGroup(
																				javax.swing.GroupLayout.Alignment.TRAILING,
																				bottomPanelLayout.createSequentialGroup().addGroup(
																						bottomPanelLayout.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																										this.jLabel2).addComponent(
																												this.variableSelectorComboBox,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												122,
																												javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
																														javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
																																this.jLabel3).addPreferredGap(
																																		javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
																																				bottomPanelLayout.createParallelGroup(
																																						javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																																								this.jLabel4).addComponent(
																																										this.expressionTextField,
																																										javax.swing.GroupLayout.DEFAULT_SIZE,
																																										269, Short.MAX_VALUE).addComponent(
																																												this.prefersToKeepValueCheckBox)))).addContainerGap()));
		bottomPanelLayout.setVerticalGroup(bottomPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						bottomPanelLayout.createSequentialGroup().addContainerGap().addGroup(
								bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
										this.jLabel2).addComponent(this.jLabel4)).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
														bottomPanelLayout.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																		this.variableSelectorComboBox,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
																				bottomPanelLayout.createParallelGroup(
																						javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
																								this.jLabel3).addComponent(
																										this.expressionTextField,
																										javax.swing.GroupLayout.PREFERRED_SIZE,
																										javax.swing.GroupLayout.DEFAULT_SIZE,
																										javax.swing.GroupLayout.PREFERRED_SIZE))).addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
																														this.prefersToKeepValueCheckBox).addGap(
																																19, 19, 19).addGroup(
																																		bottomPanelLayout.createParallelGroup(
																																				javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
																																						this.renameVariableButton,
																																						javax.swing.GroupLayout.PREFERRED_SIZE,
																																						31,
																																						javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
																																								this.editExpressionButton2,
																																								javax.swing.GroupLayout.PREFERRED_SIZE,
																																								33,
																																								javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		this.add(this.bottomPanel, java.awt.BorderLayout.SOUTH);

	}

	/**
	 * Provides the currently selected name to the name validator.
	 */
	private TextProvider createSelectedVariableNameProvider() 
	{
		return new TextProvider()
		{
			@Override
			public String getText() 
			{
				if (selectedVariable == null)
				{
					return "";
				}
				return selectedVariable.getName();
			}
		};
	}

	private void variableSelectorComboBoxActionPerformed(java.awt.event.ActionEvent evt)
	{
		variableSelectorAction();
	}

	/**
	 * Only the index is forwarded; the combo's action listener then performs the real selection. A
	 * cleared list selection is ignored, so clearing the list does not also clear the combo.
	 */
	private void variablesListValueChanged(javax.swing.event.ListSelectionEvent evt)
	{
		if(variablesList.getSelectedValue() != null)
			variableSelectorComboBox.setSelectedIndex(variablesList.getSelectedIndex());
	}

	/**
	 * Only editable variables can have their initial expression cleared; for others the click does
	 * nothing.
	 */
	private void editExpressionButton2ActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(isEditable(selectedVariable))
		{
			node.clearInitExpression(selectedVariable);
			updateCard();
		}
	}

	/**
	 * The node records the checkbox state for the selected variable, and the refresh then re-reads
	 * it through updateCheckBoxes and the list renderer.
	 */
	private void prefersToKeepValueCheckBoxActionPerformed(java.awt.event.ActionEvent evt)
	{
		if(selectedVariable != null)
		{
			node.setPrefersPersistentValue(selectedVariable, prefersToKeepValueCheckBox.isSelected());
			updateCard();
		}
	}

	/**
	 * Chooses a cell's text in priority order. Keep-value-from-last-run wins over an expression,
	 * and an expression wins over the no-initial-value text. For example, a variable with an
	 * expression renders as its toString, then " = ", then the expression text.
	 */
	private final class InitVariableCellRenderer extends DefaultComboBoxRenderer
	{
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus)
		{
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// The cast assumes every list value is a non-null Variable, which holds for the models
			// built in makeModels.
			Variable v = (Variable) value;
			if(v.prefersPersistentValue())
				setText(LanguagePack.getTextResource().variablePrefersToKeepValueFromLastRun(v.toString()));
			else if(v.hasInitExpression())
				setText(v.toString() + " = " + v.getInitializeExpression().getText());
			else setText(LanguagePack.getTextResource().variableHasNoInitialValue(v.toString()));
			return this;
		}
	}
}
