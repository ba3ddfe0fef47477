/*
 * Edits an assignment node in a two-way loop. updateCard rebuilds every widget from the card's
 * node with the updating flag set. Each listener writes the user's change into the node and then,
 * except for the value type, calls updateCard again so the other widgets follow. The flag keeps
 * listeners that fire while widgets are being filled in from writing stale values back into the
 * node. initComponents must run before any update, because it wires the listeners and builds the
 * form.
 */
package gui.commandpanels;

import com.ur.domain.services.NamingService;
import com.ur.resources.ImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.TextProvider;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.Variable;
import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.swing.renderers.VariableComboBoxModel;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Card for an assignment: which variable gets the value (an existing one or a new one, which can
 * be renamed), and where the value comes from: an expression, or the operator, asked at run time
 * for a value of a chosen type with a chosen message.
 */
@SuppressWarnings("serial")
public class AssignmentCardImpl extends AssignmentCard {

	/**
	 * Component names, so other code can find the value source widgets by name.
	 */
	public final static String VALUE_FROM_EXPRESSION = "valueFromExpression." + AssignmentCardImpl.class.getSimpleName();
	public final static String VALUE_FROM_OPERATOR = "valueFromOperator." + AssignmentCardImpl.class.getSimpleName();
	public final static String OPERATOR_VALUE_TYPE = "operatorValueType." + AssignmentCardImpl.class.getSimpleName();

	private final NamingService namingService;
	private final EntityFactory entityFactory;
	private final ExpressionEditorJTextField expressionField;

	private final JComboBox variableSelector = new JComboBox();
	private final JButton renameVariableButton = new JButton();
	private final JRadioButton expressionRadioButton = new JRadioButton();
	private final JRadioButton operatorRadioButton = new JRadioButton();
	/**
	 * The combo holds every OperatorValueType constant; the renderer set in initComponents shows
	 * each one as localized text.
	 */
	private final JComboBox operatorValueTypeComboBox = new JComboBox(AssignmentNode.OperatorValueType.values());
	private final JTextField operatorMessageField = new JTextField(20);

	/**
	 * True while updateCard fills in the widgets, so their listeners do not write back.
	 */
	private boolean updating;

	@Inject
	AssignmentCardImpl(NamingService namingService, EntityFactory entityFactory, ExpressionEditorJTextField expressionField,
			AssignmentNodeValidationStrategyProvider validationProvider, ViewContext view) {
		this.namingService = namingService;
		this.entityFactory = entityFactory;
		this.expressionField = expressionField;
		initComponents(validationProvider, view);
		HelpLoader.assignHelpId(this, "gui:command_assignment");
	}

	@Override
	protected void updateCard() {
		// The flag is set before any widget changes and cleared in finally, so an exception cannot
		// leave the listeners muted.
		updating = true;
		try {
			// A fresh model is built on each update. The create-new entry comes first, then the
			// variables, sorted and kept distinct by name and type. Newly made or renamed
			// variables therefore show up.
			VariableComboBoxModel model = new VariableComboBoxModel();
			model.addElement(CREATE_NEW_VARIABLE_STRING);
			model.addVariables(namingService.getAllEntities().sortAndSelectDistinctByNameAndType(Variable.class));
			if (node.getVariable() != null) {
				model.selectVariable(node.getVariable());
			}
			variableSelector.setModel(model);
			// Renaming needs a variable, so the button is off until the node has one.
			renameVariableButton.setEnabled(node.getVariable() != null);

			expressionField.setNodeWithExpression(node);
			expressionField.updateInputTextField();
			operatorValueTypeComboBox.setSelectedItem(node.getOperatorValueType());
			operatorMessageField.setText(node.getAssignmentOperatorMessage());

			// Any source other than EXPRESSION is treated as the operator. Example: with OPERATOR
			// set, the operator radio button is selected, the expression field is disabled and the
			// type combo and message field are enabled.
			boolean fromExpression = node.getValueSource() == AssignmentNode.ValueSource.EXPRESSION;
			expressionRadioButton.setSelected(fromExpression);
			operatorRadioButton.setSelected(!fromExpression);
			expressionField.setEnabled(fromExpression);
			operatorValueTypeComboBox.setEnabled(!fromExpression);
			operatorMessageField.setEnabled(!fromExpression);
		} finally {
			updating = false;
		}
	}

	private void initComponents(AssignmentNodeValidationStrategyProvider validationProvider, ViewContext view) {
		variableSelector.setName(VARIABLE_SELECTOR);
		variableSelector.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Selections made while updateCard fills in the widgets are ignored.
				if (updating) {
					return;
				}
				Object selected = variableSelector.getSelectedItem();
				// Picking a variable assigns it, and picking the create-new entry gives the node a
				// new variable from the entity factory; any other item leaves the node unchanged.
				if (selected instanceof Variable) {
					node.setVariable((Variable) selected);
				} else if (CREATE_NEW_VARIABLE_STRING.equals(selected)) {
					node.setVariable(entityFactory.createVariable());
				}
				// Rebuilding lists a newly created variable and enables the rename button.
				updateCard();
			}
		});

		renameVariableButton.setName(RENAME_VARIABLE);
		renameVariableButton.setText(LanguagePack.getTextResource().Rename());
		renameVariableButton.setIcon(ImageResource.keyboardIcon());
		renameVariableButton.setHorizontalTextPosition(SwingConstants.LEADING);
		TextProvider variableNameProvider = new TextProvider() {
			@Override
			public String getText() {
				// The validator is given "" when there is no node or no variable yet, so
				// getVariableName is only called once a variable exists.
				return node == null || node.getVariable() == null ? "" : node.getVariableName();
			}
		};
		// A new name from the picker is checked by the validator for Variable names. It is then
		// written to the node, and the card is rebuilt so the selector shows the new name.
		TextFieldUtils.bindTextPicker(renameVariableButton, new TextHolder() {
			@Override
			public String getText() {
				return node.getVariableName();
			}

			@Override
			public void setText(String text) {
				node.setVariableName(text);
				updateCard();
			}
		}, validationProvider.getVariableNameValidator(variableNameProvider, Variable.class));

		expressionField.setName(EXPRESSION_FIELD);
		expressionField.setPreferredSize(new Dimension(300, 28));
		expressionField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The node is told its expression changed before the card reads it back.
				node.textHasChanged();
				updateCard();
			}
		});

		expressionRadioButton.setName(VALUE_FROM_EXPRESSION);
		operatorRadioButton.setName(VALUE_FROM_OPERATOR);
		operatorValueTypeComboBox.setName(OPERATOR_VALUE_TYPE);
		expressionRadioButton.setText(LanguagePack.getTextResource().commandAssignment());
		operatorRadioButton.setText(LanguagePack.getTextResource().assignmentOperatorRequestTheOperatorFor());
		// The group keeps exactly one source selected, and both buttons share one listener.
		ButtonGroup sourceGroup = new ButtonGroup();
		sourceGroup.add(expressionRadioButton);
		sourceGroup.add(operatorRadioButton);
		ActionListener sourceListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!updating) {
					// The operator button's state alone decides the source: clicking the
					// expression button deselects it, which gives EXPRESSION.
					node.setValueSource(operatorRadioButton.isSelected() ? AssignmentNode.ValueSource.OPERATOR
							: AssignmentNode.ValueSource.EXPRESSION);
					updateCard();
				}
			}
		};
		expressionRadioButton.addActionListener(sourceListener);
		operatorRadioButton.addActionListener(sourceListener);

		// Cells show localized text from operatorValueTypeText instead of the constant names.
		operatorValueTypeComboBox.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				return super.getListCellRendererComponent(list, operatorValueTypeText(value), index, isSelected, cellHasFocus);
			}
		});
		operatorValueTypeComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// updateCard is not called here, because no other widget depends on the value
				// type.
				if (!updating) {
					node.setOperatorValueType((AssignmentNode.OperatorValueType) operatorValueTypeComboBox.getSelectedItem());
				}
			}
		});
		// The message field is edited through a text picker. Its setText stores the message in the
		// node and rebuilds the card.
		TextFieldUtils.bindTextPicker(operatorMessageField, new TextHolder() {
			@Override
			public String getText() {
				return node.getAssignmentOperatorMessage();
			}

			@Override
			public void setText(String text) {
				node.setAssignmentOperatorMessage(text);
				updateCard();
			}
		});

		// Rows in order: header, variable selector with rename button, the "value from" label,
		// then the expression option with its indented field, and the operator option with its
		// indented type and message.
		view.createFormBuilder()
				.headerLabel(LanguagePack.getCommandNamesResource().Assignment(), FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.label(LanguagePack.getTextResource().Variable()).component(variableSelector).label("=").component(renameVariableButton)
				.end()
				.label(LanguagePack.getTextResource().assignmentValuefrom(), FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.component(expressionRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.component(expressionField, FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.component(operatorRadioButton, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.component(operatorValueTypeComboBox, FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.label(LanguagePack.getTextResource().assignmentOperatorOperatorMessage(), FormBuilder.PanelConstraints.INDENT)
				.component(operatorMessageField, FormBuilder.PanelConstraints.SPAN_COLUMNS)
				.end()
				.setOnPanel(this);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}
	/**
	 * Maps a value type to its label for the renderer.
	 */
	private static String operatorValueTypeText(Object value) {
		// A value that is not an OperatorValueType, such as null, shows as empty text.
		if (!(value instanceof AssignmentNode.OperatorValueType)) {
			return "";
		}
		switch ((AssignmentNode.OperatorValueType) value) {
		case BOOLEAN:
			return LanguagePack.getTextResource().assignmentOperatorYesOrNo();
		case FLOAT:
			return LanguagePack.getTextResource().assignmentOperatorADecimalNumber();
		case STRING:
			return LanguagePack.getTextResource().assignmentOperatorATextString();
		// Any constant without its own case gets the whole-number text.
		default:
			return LanguagePack.getTextResource().assignmentOperatorAWholeNumber();
		}
	}
}
