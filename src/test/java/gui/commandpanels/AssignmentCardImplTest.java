/*
 * Checks the script an AssignmentNode writes when its value comes from the operator. One test sets
 * this up through AssignmentCardImpl's named radio button and combo box; the other sets it on the
 * node directly, with a message that holds quotes and a backslash. Before each test
 * LookupServiceFacade gets a builder made from one binder, which binds a ProgramReadonlyService
 * answering false. The builder is cleared after each test.
 */
package gui.commandpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.view.gui.impl.SwingViewContext;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.installation.DummyNamingService;
import gui.installation.services.LookupServiceFacade;
import gui.program.AssignmentNode;
import gui.program.ProgramReadonlyService;
import gui.program.ProgramVariable;
import gui.program.validation.impl.AssignmentNodeValidationStrategyProviderImpl;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AssignmentCardImplTest {

	@Before
	public void bindReadonlyService() {
		InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				binder.bindInstance(ProgramReadonlyService.class, new ProgramReadonlyService() {
					public boolean isReadonly() {
						return false;
					}
				});
			}

			public void load(Builder builder) {
			}
		});
		// The builder is set globally, which is why clearBuilder runs after every test.
		LookupServiceFacade.setBuilder(aggregator.createBuilder());
	}

	@After
	public void clearBuilder() {
		LookupServiceFacade.forTestingClear();
	}

	@Test
	public void valueAskedFromTheOperatorThroughTheCardIsRequestedInTheScript() {
		DummyNamingService naming = new DummyNamingService();
		AssignmentCardImpl card = new AssignmentCardImpl(naming, null, new ExpressionEditorJTextField(),
				new AssignmentNodeValidationStrategyProviderImpl(naming),
				new SwingViewContext(new URFontFactoryImpl(), new SwingWidgetFactory(), null));
		AssignmentNode node = new AssignmentNode();
		ProgramVariable variable = new ProgramVariable(null);
		variable.setName("count");
		// The variable is set without change notification, so the card already sees a variable
		// named count when it is entered.
		node.setVariableWithoutChangeNotification(variable);
		card.enter(node);

		((JRadioButton) find(card, AssignmentCardImpl.VALUE_FROM_OPERATOR)).doClick();
		((JComboBox) find(card, AssignmentCardImpl.OPERATOR_VALUE_TYPE)).setSelectedItem(AssignmentNode.OperatorValueType.FLOAT);

		// The radio button click switches the node's value source to OPERATOR; FLOAT chosen in the
		// combo box sets the kind of request.
		assertEquals(AssignmentNode.ValueSource.OPERATOR, node.getValueSource());
		ScriptWriter writer = new ScriptWriter();
		node.generateScriptCode(writer);
		// With FLOAT and no message, the script ends with count assigned from
		// request_float_from_primary_client called with an empty string.
		assertTrue(writer.generateScript().endsWith("\nglobal count = request_float_from_primary_client(\"\")\n"));
	}

	@Test
	public void quoteAndBackslashInTheOperatorMessageAreEscapedInTheScript() {
		AssignmentNode node = new AssignmentNode();
		ProgramVariable variable = new ProgramVariable(null);
		variable.setName("count");
		node.setVariableWithoutChangeNotification(variable);
		node.setValueSource(AssignmentNode.ValueSource.OPERATOR);
		// The message reads Say "hi" \ ok as text; in the script each quote must become \" and the
		// backslash must become \\.
		node.setAssignmentOperatorMessage("Say \"hi\" \\ ok");

		ScriptWriter writer = new ScriptWriter();
		node.generateScriptCode(writer);
		// No operator value type is set in this test, and the expected call is
		// request_integer_from_primary_client.
		assertTrue(writer.generateScript().endsWith("\nglobal count = request_integer_from_primary_client(\"Say \\\"hi\\\" \\\\ ok\")\n"));
	}

	/**
	 * Searches depth-first by component name over all components, not only buttons; it returns the
	 * first match or null.
	 */
	private static Component find(Container container, String name) {
		for (Component each : container.getComponents()) {
			if (name.equals(each.getName())) {
				return each;
			}
			if (each instanceof Container) {
				Component found = find((Container) each, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
