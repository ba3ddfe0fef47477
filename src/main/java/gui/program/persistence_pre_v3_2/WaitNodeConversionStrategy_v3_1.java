/*
 * Reads and writes the wait-node format in which the type is stored as an attribute and the
 * children depend on that type. Writing stores type.toString() in the attribute. It then writes
 * only the children that type uses: wait time for a timer, pin and value for digital, and pin,
 * comparison and value for analog, or the expression. tryReadFromChildNode relies on the type
 * already set on the node by readFromAttributes to choose which pin setter receives a "pin"
 * element. The type string is resolved through the v3_0 name map.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.persistence.ProgramNodeConversionStrategyBase;
import gui.program.services.PinReference;

import java.util.Collections;
import java.util.Map;

public class WaitNodeConversionStrategy_v3_1 extends ProgramNodeConversionStrategyBase<WaitNode> {

	public final static String TYPE_ATTRIBUTE = "type";
	
	private static final String PIN_NODE = "pin";
	private static final String ANALOG_VALUE_NODE = "analogValue";
	private static final String ANALOG_COMPARISON_NODE = "analogComparison";
	private static final String DIGITAL_VALUE_NODE = "digitalValue";
	private static final String EXPRESSION_NODE = "expression";
	private static final String WAIT_TIME_NODE = "waitTime";

	private final EntityFactory entityFactory;
	
	public WaitNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
		super(WaitNode.class);
		this.entityFactory = entityFactory;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// This accepts exactly the input that the v3_0 strategy turns down.
		if (reader.getStringAttribute(TYPE_ATTRIBUTE) != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void writeToAttributes(WaitNode node, PersistWriter writer) {
		WaitNode.Type type = node.getType();
		// The string is read back through TYPE_NAMES, whose strings are the constant names. A
		// toString returning anything else would not resolve on load.
		writer.addAttribute(TYPE_ATTRIBUTE, type.toString());
	}
	
	@Override
	public void writeToChildNodes(WaitNode node, PersistWriter writer) {
		WaitNode.Type type = node.getType();
		
		// UNDEFINED and NO_WAIT nodes get no children at all.
		switch (type) {
			case TIMER_WAIT: {
				writeWaitTime(node, writer);
				break;
			}
			case DIGITAL_SENSOR_WAIT: {
				writeDigitalPinReference(node, writer);
				writeDigitalValue(node, writer);
				break;
			}
			case ANALOG_SENSOR_WAIT: {
				writeAnalogPinReference(node, writer);
				writeAnalogComparison(node, writer);
				writeAnalogValue(node, writer);
				break;
			}
			case EXPRESSION_WAIT: {
				writeExpression(node, writer);
				break;
			}
		}	
	}
	
	@Override
	protected WaitNode createNode(PersistReader reader) {
		return entityFactory.createWaitNode();
	}
	
	@Override
	public void readFromAttributes(WaitNode node, PersistReader reader) {
		// The attribute cannot be null here, because canUnmarshalFrom accepted only input that
		// carries it.
		WaitNode.Type type = WaitNodeConversionStrategy_v3_0.TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
		node.setType(type);
	}
	
	@Override
	public boolean tryReadFromChildNode(WaitNode node, PersistReader reader) {
		WaitNode.Type type = node.getType();
		String nodeName = reader.getNodeName();

		// For any type other than analog or digital, a "pin" element is still consumed, since the
		// method returns true, but its value is dropped.
		if (EqualsUtil.equals(nodeName, PIN_NODE)) {
			if (type == WaitNode.Type.ANALOG_SENSOR_WAIT) {
				node.setAnalogPinReference(readPinReference(reader));
			} else if (type == WaitNode.Type.DIGITAL_SENSOR_WAIT) {
				node.setDigitalPinReference(readPinReference(reader));
			}
		} else if (EqualsUtil.equals(nodeName, ANALOG_VALUE_NODE)) {
			readAnalogValue(node, reader);
		} else if (EqualsUtil.equals(nodeName, ANALOG_COMPARISON_NODE)) {
			readAnalogComparison(node, reader);
		} else if (EqualsUtil.equals(nodeName, DIGITAL_VALUE_NODE)) {
			readDigitalValue(node, reader);
		} else if (EqualsUtil.equals(nodeName, EXPRESSION_NODE)) {
			readExpression(node, reader);
		} else if (EqualsUtil.equals(nodeName, WAIT_TIME_NODE)) {
			readWaitTime(node, reader);
		} else {
			// An unknown child name is reported as not handled.
			return false;
		}

		return true;
	}

	@Override
	public Map<String, Class<? extends WaitNode>> getClassAliases(boolean forMarshalling) {
		// The same alias serves reading and writing, unlike the older strategies, which alias only
		// for reading.
		return Collections.singletonMap("WaitNode", WaitNode.class);
	}
	
	private void writeAnalogPinReference(WaitNode node, PersistWriter writer) {
		writePinReference(node.getAnalogPinReference(), writer);
	}
	
	private void writeDigitalPinReference(WaitNode node, PersistWriter writer) {
		writePinReference(node.getDigitalPinReference(), writer);
	}
	
	private void writePinReference(PinReference reference, PersistWriter writer) {
		writer.writeNodeWithValue(PIN_NODE, reference);
	}
	
	private PinReference readPinReference(PersistReader reader) {
		return reader.convertContainedValue(PinReference.class);
	}
	
	private void writeAnalogValue(WaitNode node, PersistWriter writer) {
		writer.writeNodeWithValue(ANALOG_VALUE_NODE, node.getAnalogValue());
	}
	
	private void readAnalogValue(WaitNode node, PersistReader reader) {
		node.setAnalogValue(reader.getDoubleValue());
	}
	
	private void writeAnalogComparison(WaitNode node, PersistWriter writer) {
		writer.writeNodeWithValue(ANALOG_COMPARISON_NODE, node.getAnalogComparison());
	}
	
	private void readAnalogComparison(WaitNode node, PersistReader reader) {
		node.setAnalogComparison(reader.getIntegerValue());
	}
	
	private void writeDigitalValue(WaitNode node, PersistWriter writer) {
		writer.writeNodeWithValue(DIGITAL_VALUE_NODE, node.getDigitalValue());
	}
	
	private void readDigitalValue(WaitNode node, PersistReader reader) {
		node.setDigitalValue(reader.getIntegerValue());
	}
	
	private void writeExpression(WaitNode node, PersistWriter writer) {
		writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
	}
	
	private void readExpression(WaitNode node, PersistReader reader) {
		// The expression element is converted as an ExpressionBranchNode and handed to the node as
		// is.
		node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
	}
	
	private void writeWaitTime(WaitNode node, PersistWriter writer) {
		writer.writeNodeWithValue(WAIT_TIME_NODE, node.getWaitTime());
	}

	private void readWaitTime(WaitNode node, PersistReader reader) {
		node.setWaitTime(reader.getDoubleValue());
	}
	
}
