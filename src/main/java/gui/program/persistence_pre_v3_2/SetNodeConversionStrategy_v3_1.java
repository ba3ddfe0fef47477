/*
 * Reads and writes SetNode in the format that marks each node with a "type" attribute. The type
 * and an optional payload are written as attributes. A TCP reference child is always written,
 * followed by a pin and a value, a pin and an expression, or an installation variable, depending
 * on the type. Reading mirrors this. Because pin children are routed by the node's current type,
 * readFromAttributes must have set that type before the children are read.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SetNode;
import gui.program.persistence.ProgramNodeConversionStrategyBase;
import gui.program.services.InstallationVariableReference;
import gui.program.services.PinReference;
import gui.program.services.TCPReference;

import java.util.HashMap;
import java.util.Map;

public class SetNodeConversionStrategy_v3_1
  extends ProgramNodeConversionStrategyBase<SetNode> {

  public static final String TYPE_ATTRIBUTE = "type";
  private static final String PAYLOAD_ATTRIBUTE = "payload";
  private static final String TCP_NODE = "tcp";
  private static final String PIN_NODE = "pin";
  private static final String ANALOG_VALUE_NODE = "analogValue";
  private static final String DIGITAL_VALUE_NODE = "digitalValue";
  private static final String EXPRESSION_NODE = "expression";
  private static final String INSTALLATION_VARIABLE_NODE = "installationVariable";
  private final EntityFactory entityFactory;

  public SetNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(SetNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // This is the complement of the v3_0 check, which accepts only nodes whose "type" attribute is
    // missing.
    if (reader.getStringAttribute(TYPE_ATTRIBUTE) != null) return true;
    return false;
  }

  @Override
  public void writeToAttributes(SetNode node, PersistWriter writer) {
    SetNode.Type type = node.getType();
    // Read back through TYPE_NAMES, whose strings are the constant names, so the round trip relies
    // on toString returning the constant name.
    writer.addAttribute(TYPE_ATTRIBUTE, type.toString());

    writePayload(node, writer);
  }

  @Override
  public void writeToChildNodes(SetNode node, PersistWriter writer) {

    // TCP reference is common for all action nodes.
    writeTCPReference(node, writer);

    // UNDEFINED and NO_ACTION fall through every case, so only the TCP reference is written for
    // them.
    switch (node.getType()) {
      case DIGITAL_OUTPUT_ACTION: {
        writeDigitalPinReference(node, writer);
        writeDigitalValue(node, writer);
        break;
      }
      case ANALOG_OUTPUT_ACTION: {
        writeAnalogPinReference(node, writer);
        writeAnalogValue(node, writer);
        break;
      }
      case EXPRESSION_OUTPUT_ACTION: {
        writeDigitalExpressionPinReference(node, writer);
        writeExpression(node, writer);
        break;
      }
      case INCREMENT_VARIABLE: {
        writeInstallationVariable(node, writer);
        break;
      }
    }
  }

  @Override
  protected SetNode createNode(PersistReader reader) {
    return entityFactory.createSetNode();
  }

  @Override
  public void readFromAttributes(SetNode node, PersistReader reader) {
    // Uses the same name table as the legacy strategy, so both formats decode type names the same
    // way.
    SetNode.Type type = SetNodeConversionStrategy_v3_0.TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
    node.setType(type);

    readPayload(node, reader);
  }

  @Override
  public boolean tryReadFromChildNode(SetNode node, PersistReader reader) {
    // The type comes from the node, not the reader. A "pin" child under a type other than the
    // three output actions is consumed, and true is returned, but it is stored nowhere.
    SetNode.Type type = node.getType();
    String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(nodeName, TCP_NODE)) {
      readTCPReference(node, reader);
    } else if (EqualsUtil.equals(nodeName, PIN_NODE)) {
      PinReference pinReference = readPinReference(reader);
      if (type == SetNode.Type.ANALOG_OUTPUT_ACTION) {
        node.setAnalogPinReference(pinReference);
      } else if (type == SetNode.Type.DIGITAL_OUTPUT_ACTION) {
        node.setDigitalPinReference(pinReference);
      } else if (type == SetNode.Type.EXPRESSION_OUTPUT_ACTION) {
        node.setDigitalExpressionPinReference(pinReference);
      }
    } else if (EqualsUtil.equals(nodeName, ANALOG_VALUE_NODE)) {
      readAnalogValue(node, reader);
    } else if (EqualsUtil.equals(nodeName, DIGITAL_VALUE_NODE)) {
      readDigitalValue(node, reader);
    } else if (EqualsUtil.equals(nodeName, EXPRESSION_NODE)) {
      readExpression(node, reader);
    } else if (EqualsUtil.equals(nodeName, INSTALLATION_VARIABLE_NODE)) {
      readInstallationVariable(node, reader);
    } else {
      // Unrecognised child names are reported as unhandled rather than being consumed.
      return false;
    }

    return true;
  }

  @Override
  public Map<String, Class<? extends SetNode>> getTypeAliases(boolean forMarshalling) {
    Map<String, Class<? extends SetNode>> result = new HashMap<String, Class<? extends SetNode>>();
    result.put("SetNode", SetNode.class);
    // Old files may use "ActionNode". Writing registers only "SetNode", so new output always uses
    // the current name.
    if (!forMarshalling) result.put("ActionNode", SetNode.class);
    return result;
  }

  protected void writePayload(SetNode node, PersistWriter writer) {
    // The payload attribute is written only while the flag is set. On reading, its presence alone
    // stands for the flag.
    if (node.isSetPayloadValue()) {
      writer.addAttribute(PAYLOAD_ATTRIBUTE, node.getPayloadValue());
    }
  }

  protected void readPayload(SetNode node, PersistReader reader) {
    // A missing attribute leaves the node's payload settings as they are. When the attribute is
    // present, the flag, TCP-as-COG and the value are all set, as the legacy builder also does.
    if (reader.getStringAttribute(PAYLOAD_ATTRIBUTE) != null) {
      node.setSetPayloadValue(true);
      node.setUseTCPasCOG(true);
      node.setPayloadValue(reader.getDoubleAttribute(PAYLOAD_ATTRIBUTE));
    }
  }

  private void writeTCPReference(SetNode node, PersistWriter writer) {
    // Written from getTcpReference_2 but read back with setTcpReference, so the two must refer to
    // the same reference.
    writer.writeNodeWithValue(TCP_NODE, node.getTcpReference_2());
  }

  private void readTCPReference(SetNode node, PersistReader reader) {
    node.setTcpReference(reader.convertContainedValue(TCPReference.class));
  }

  private void writeAnalogPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getAnalogPinReference(), writer);
  }

  private void writeDigitalPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getDigitalPinReference(), writer);
  }

  private void writeDigitalExpressionPinReference(SetNode node, PersistWriter writer) {
    writePinReference(node.getDigitalExpressionPinReference(), writer);
  }

  /**
   * All three pin kinds share the "pin" node name. Which field it fills when read is decided by
   * the type, in tryReadFromChildNode.
   */
  private void writePinReference(PinReference reference, PersistWriter writer) {
    writer.writeNodeWithValue(PIN_NODE, reference);
  }

  private PinReference readPinReference(PersistReader reader) {
    return reader.convertContainedValue(PinReference.class);
  }

  private void writeAnalogValue(SetNode node, PersistWriter writer) {
    writer.writeNodeWithValue(ANALOG_VALUE_NODE, node.getAnalogValue());
  }

  private void readAnalogValue(SetNode node, PersistReader reader) {
    node.setAnalogValue(reader.getDoubleValue());
  }

  private void writeDigitalValue(SetNode node, PersistWriter writer) {
    writer.writeNodeWithValue(DIGITAL_VALUE_NODE, node.getDigitalValue());
  }

  private void readDigitalValue(SetNode node, PersistReader reader) {
    node.setDigitalValue(reader.getIntegerValue());
  }

  private void writeExpression(SetNode node, PersistWriter writer) {
    writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
  }

  private void readExpression(SetNode node, PersistReader reader) {
    // The stored expression is read back as an ExpressionBranchNode, whatever expression object
    // was written.
    node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
  }

  private void writeInstallationVariable(SetNode node, PersistWriter writer) {
    writer.writeNodeWithValue(INSTALLATION_VARIABLE_NODE, node.getVariable());
  }

  private void readInstallationVariable(SetNode node, PersistReader reader) {
    // The variable is stored as a reference, not by name as in the legacy format.
    node.setVariable(reader.convertContainedValue(InstallationVariableReference.class));
  }

}
