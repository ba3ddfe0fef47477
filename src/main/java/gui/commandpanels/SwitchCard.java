/*
 * Edits a SwitchNode through an expression field, a checkbox that toggles the default case, a
 * number field with an add button for numbered cases, and a combo box with a remove button for
 * existing cases. updateCard copies the current node into every widget. After that, the listeners
 * change the node and patch the combo box model in place instead of rebuilding it. Adding a case
 * and toggling the default case both run through ProgramUndoRedoAspect's around advice; removing a
 * case does not. The node's isValidCase drives the add check, the next suggested value and the
 * number field's validation.
 */
package gui.commandpanels;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_6_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.CaseNode;
import gui.program.EntityFactory;
import gui.program.SwitchNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwitchCard extends CommandPanel<SwitchNode> {
	/**
	 * Join point descriptions for the two advised listener methods. ajc$preClinit fills them in:
	 * tjp_0 belongs to the default-case listener and tjp_1 to the add-case listener.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;

	static {
		// Runs when the class loads, so both static parts are set before any listener passes them
		// to Factory.makeJP.
		ajc$preClinit();
	}

	private final ControlProgramTreeStructure controlProgramTreeStructure;
	private ExpressionEditorJTextField expressionField;
	private NumberField addCaseValue;
	private final EntityFactory entityFactory;
	/**
	 * Holds the node's CaseNodes in the node's own order, or only the noSelection placeholder text
	 * when there are none.
	 */
	private JComboBox availableCases;
	private JCheckBox defaultCaseSelected;
	
	@Inject
	private SwitchCard(ViewContext view, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure,
			ProgramReferenceService programReferenceService, ExpressionEditorJTextField expressionField) {
		super(SwitchNode.class);
		this.entityFactory = entityFactory;
		this.controlProgramTreeStructure = controlProgramTreeStructure;
		this.expressionField = expressionField;
		
		// Creates addCaseValue, availableCases and defaultCaseSelected; these stay null until this
		// call returns, and updateCard depends on them.
		initComponents(view);
		expressionField.setProgramReferenceService(programReferenceService);
		
		HelpLoader.assignHelpId(this, "gui:command_switch_condition");
	}
	
	@Override
	protected void updateCard() {
		// Loads the node into the widgets; the suggested case number is the first value from 1
		// upward that isValidCase accepts.
		expressionField.setNodeWithExpression(getNode());
		expressionField.updateInputTextField();

		initializeAvailableCases();
		addCaseValue.setText(getNextCaseValue(1));
		defaultCaseSelected.setSelected(getNode().hasDefaultCase());
	}
	
	/**
	 * Counts up from caseValue until isValidCase accepts a value and returns it as text. For
	 * example, with cases 1 and 2 taken, a start of 1 gives "3".
	 */
	private String getNextCaseValue(int caseValue) {
		while (!getNode().isValidCase(caseValue)) {
			caseValue++;
		}
		return "" + caseValue;
	}

	/**
	 * Rebuilds the combo model from the node's cases. An empty node gets the placeholder text so
	 * the box is not blank; RemoveCaseFromListener skips it because it is not a CaseNode.
	 */
	private void initializeAvailableCases() {
		List<Object> children = new ArrayList<>(getNode().getCases());
		if (children.isEmpty()) {
			children.add(LanguagePack.getTextResource().noSelection());
		}
		availableCases.setModel(new DefaultComboBoxModel<>(children.toArray()));
	}
	
	private void initComponents(ViewContext view) {
		WidgetFactory factory = view.createWidgetFactory();
		String switchName = view.getCommandNamesResource().Switch();
		CommandNamesResource commandNamesResource = view.getCommandNamesResource();
		TextResource resource = view.getTextResource();
		
		expressionField.setHorizontalAlignment(SwingConstants.CENTER);
		defaultCaseSelected = factory.createCheckBox(view.getCommandNamesResource().DefaultCase());
		defaultCaseSelected.addActionListener(new AddRemoveDefaultCaseListener());
		JButton addCaseWithValue = factory.createButton(new AddCaseToSwitchListener());
		// Enter in the number field does nothing; cases are added only through the button.
		addCaseValue = factory.createNumberField(new DUMMY_ACTION_LISTENER(), ValueConverter.DUMMY_CONVERTER);
		JButton removeSelectedCase = factory.createButton(new RemoveCaseFromListener());
		availableCases = factory.createComboBox();
		// Placeholder entry for the time before the first updateCard replaces the model.
		availableCases.addItem(LanguagePack.getTextResource().noSelection());
		// Rows from top to bottom: header, description, switch expression, default-case checkbox,
		// add row (button panel plus number field), remove row (button panel plus combo box).
		// setOnPanel lays them out on this card.
		view.createFormBuilder()
					.headerLabel(switchName, SPAN_COLUMNS).end().spacer().end()
					.description(resource.commandSwitch(), SPAN_6_COLUMNS, SPAN_5_ROWS).spacer().end(5)
					.label(switchName, SPAN_COLUMNS).end()
					.component(expressionField, SPAN_6_COLUMNS).end().spacer().end()
					.component(defaultCaseSelected, SPAN_COLUMNS).end().spacer().end()
					.component(createPanel(addCaseWithValue, commandNamesResource.Case()), SPAN_2_ROWS, SPAN_3_COLUMNS).component(addCaseValue, SPAN_2_COLUMNS).end().spacer().end()
					.component(createPanel(removeSelectedCase, commandNamesResource.Case()), SPAN_2_ROWS, SPAN_3_COLUMNS).component(availableCases, SPAN_3_COLUMNS).end().spacer().end()
					.setOnPanel(this);
		
		// The starting value 1 matches where updateCard starts its search. The validator flags
		// values that the node rejects, and whole-number mode keeps decimals out.
		addCaseValue.setText("1");
		addCaseValue.setErrorValidationStrategy(new SwitchCaseValidator());
		addCaseValue.setMode(Mode.WholeNumbers);
	}
	
	/**
	 * Builds a transparent, gap-free, left-aligned row: the button, then the label padded with
	 * spaces on both sides. The remove row also uses it, despite the parameter name.
	 */
	private JPanel createPanel(JButton addCaseWithValue, final String aCase) {
		return new JPanel(new FlowLayout(FlowLayout.LEFT,0,0)) {{
			setBorder(BorderFactory.createEmptyBorder());
			setOpaque(false);
			add(addCaseWithValue);
			add(new JLabel("   "));
			add(new JLabel(aCase));
			add(new JLabel("   "));
		}};
	}

	private static class DUMMY_ACTION_LISTENER implements ActionListener {
		/**
		 * Dummy listener
		 * @param e
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
		}
	}

	/**
	 * Toggles the default case: removes it if the node has one, otherwise creates one, shows it in
	 * the program tree and reselects the switch node.
	 */
	public class AddRemoveDefaultCaseListener implements ActionListener {
		@Override
		@CompoundProgramChange
		public void actionPerformed(ActionEvent e) {
			try {
				// Builds a join point from ajc$tjp_0 and packs the listener, the event and the
				// join point, in that order, into the closure.
				// ProgramUndoRedoAspect.aroundAnnotatedMethod then runs it as a compound program
				// change.
				JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, e);
				ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
				Object[] os = new Object[3];
				os[0] = this;
				os[1] = e;
				os[2] = point;
				aspect.aroundAnnotatedMethod(new SwitchCard$AddRemoveDefaultCaseListener$AjcClosure1(os).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				// Throws whatever the advice raised unchanged, checked exceptions included,
				// without wrapping.
				throw rethrow$(undeclared$);
			}
		}

		/**
		 * An inner class can hold no static method, so the body stays on the listener instance.
		 */
		final void actionPerformed_aroundBody0(ActionEvent e, JoinPoint point) {
			// Reads the node at click time, so the action applies to whichever switch the card
			// currently shows.
			SwitchNode switchNode = SwitchCard.this.getNode();
			if (switchNode.hasDefaultCase()) {
				switchNode.removeDefaultCase();
			} else {
				CaseNode caseNodeToAdd = entityFactory.createDefaultCase();
				switchNode.addCase(caseNodeToAdd);
				controlProgramTreeStructure.makeChildrenVisible(caseNodeToAdd);
				switchNode.setSelected();
			}
		}
	}
	
	final class AddCaseToSwitchListener extends AbstractActionDefinition {
		public AddCaseToSwitchListener() {
			putValue(Action.SMALL_ICON, ImageResource.gtkAdd());
			putValue("Function", ActionDefinition.Function.SECONDARY);
		}
		
		/**
		 * Runs through the same undo/redo advice as the default-case listener, using ajc$tjp_1.
		 */
		@CompoundProgramChange
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, e);
				ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
				Object[] os = new Object[3];
				os[0] = this;
				os[1] = e;
				os[2] = point;
				aspect.aroundAnnotatedMethod(new SwitchCard$AddCaseToSwitchListener$AjcClosure1(os).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}

		/**
		 * An inner class can hold no static method, so the body stays on the listener instance.
		 */
		final void actionPerformed_aroundBody0(ActionEvent e, JoinPoint point) {
			// Text that is not an integer leaves both the node and the field as they are.
			if (!PrimitiveUtils.isInteger(addCaseValue.getText())) {
				return;
			}
			int caseValue = PrimitiveUtils.parseInteger(addCaseValue.getText(), -1);
			SwitchNode switchNode = SwitchCard.this.getNode();
			// A value the node rejects, such as one already defined, adds nothing, but the field
			// still advances below.
			if (switchNode.isValidCase(caseValue)) {
				DefaultComboBoxModel model = ((DefaultComboBoxModel) availableCases.getModel());
				CaseNode caseNodeToAdd = entityFactory.createCase(caseValue);
				switchNode.addCase(caseNodeToAdd);
				controlProgramTreeStructure.makeChildrenVisible(caseNodeToAdd);
				switchNode.setSelected();
				// Keeps the combo in node order by inserting at the new case's index among the
				// node's children, or appending when that index is past the model's end. Example:
				// with model [1, 3] and new case 2 at index 1, the result is [1, 2, 3]. With model
				// [placeholder] and the new case at index 0, the model becomes [case,
				// placeholder], and the next line drops the placeholder.
				int indexAdded = switchNode.getIndex(caseNodeToAdd);
				if(indexAdded > availableCases.getModel().getSize())
				{
					model.addElement(caseNodeToAdd);
				}
				else
				{
					model.insertElementAt(caseNodeToAdd, indexAdded);
				}
				model.removeElement(LanguagePack.getTextResource().noSelection());
			}
			// Suggests the next free value after the one just entered. Example: after adding 2
			// while 3 is taken, the field shows 4.
			addCaseValue.setText(getNextCaseValue(caseValue));
		}
	}
	
	private final class RemoveCaseFromListener extends AbstractActionDefinition {
		public RemoveCaseFromListener() {
			putValue(Action.SMALL_ICON, ImageResource.gtkRemove());
			putValue("Function", ActionDefinition.Function.SECONDARY);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// Acts only when a real CaseNode is selected. It removes the case from the node and
			// then from the model at the same selected index, and puts the placeholder back once
			// the box is empty.
			if(isCaseSelected(availableCases)) {
				CaseNode selectedCase = (CaseNode) availableCases.getSelectedItem();
				getNode().removeCase(selectedCase);
				((DefaultComboBoxModel)availableCases.getModel()).removeElementAt(availableCases.getSelectedIndex());
				if (availableCases.getItemCount() == 0) {
					((DefaultComboBoxModel)availableCases.getModel()).addElement(LanguagePack.getTextResource().noSelection());
				}
			}
		}
		
		private boolean isCaseSelected(JComboBox availableCases){
			return availableCases.getSelectedItem()  instanceof CaseNode;
		}
	}
	
	/**
	 * Validation for the number field: isValid accepts only integers that isValidCase accepts.
	 */
	private final class SwitchCaseValidator implements ValidationStrategy {
		@Override
		public boolean isValid(String uncheckedString) {
			if (PrimitiveUtils.isInteger(uncheckedString)) {
				return getNode().isValidCase(PrimitiveUtils.parseInteger(uncheckedString, 0));
			} else {
				return false;
			}
		}
		
		@Override
		public String getErrorMessage(String uncheckedString) {
			// Blank text gets an empty message. An integer gets the already-defined message, since
			// isValid only fails for those when the node rejects them. Text that BigInteger parses
			// but isInteger refuses gets the int range message. Anything else is reported as not a
			// number.
			if (StringUtils.isNullOrOnlyWhitespace(uncheckedString)) {
				return "";
			}
			if (PrimitiveUtils.isInteger(uncheckedString)) {
				int value = PrimitiveUtils.parseInteger(uncheckedString, 0);
				return LanguagePack.getTextResource().theCaseGivenHasAlreadyBeenDefined(value);
			}
			try {
				new BigInteger(uncheckedString);
				return LanguagePack.getTextResource().wholeNumberOutOfRange(Integer.MIN_VALUE, "", Integer.MAX_VALUE);
			} catch (NumberFormatException e) {
				return LanguagePack.getTextResource().notANumber();
			}
		}
	}

	/**
	 * Builds the static parts that describe the actionPerformed method of each advised listener,
	 * for use in the join points.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("SwitchCard.java", SwitchCard.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "actionPerformed", "gui.commandpanels.SwitchCard$AddRemoveDefaultCaseListener", "java.awt.event.ActionEvent", "e", "", "void"), 167);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "actionPerformed", "gui.commandpanels.SwitchCard$AddCaseToSwitchListener", "java.awt.event.ActionEvent", "e", "", "void"), 190);
	}

	/**
	 * The unchecked cast to T lets any Throwable escape without being declared. The
	 * RuntimeException return type lets callers write it after throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
