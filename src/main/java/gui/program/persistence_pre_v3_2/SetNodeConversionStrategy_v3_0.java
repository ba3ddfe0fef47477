/*
 * Loads set/action nodes saved in the older format that has no "type" attribute and turns each one
 * into a SetNode. Writing is left empty, and no aliases are offered for marshalling. unmarshal
 * passes the reader to a new inner builder. The builder gathers the legacy fields from the default
 * child node into its own fields, then copies them onto a node made by the entity factory. Legacy
 * sensor indices become pins through the IO service and then pin references through the reference
 * service. Variables become installation variable references looked up by name. The v3_1 strategy
 * reuses the type-name table to read its "type" attribute.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SetNode;
import gui.program.Variable;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class SetNodeConversionStrategy_v3_0
  extends ConversionStrategyTemplate<SetNode> {

  private final EntityFactory entityFactory;
  private final ProgramReferenceService programReferenceService;
  private final IOService ioService;

  /**
   * Collects raw legacy values first and applies them only after the whole default node has been
   * read, because the pin choice depends on several fields that may arrive in any order. A field
   * that is never read keeps the default set here.
   */
  private class SetNodeBuilder
    extends LegacyProgramNodeBuilder<SetNode> {

    private SetNode.Type type = SetNode.Type.UNDEFINED;
    /**
     * -1 means no digital index was stored. getDigitalOutput then returns null, and any stored
     * pinReference is used instead.
     */
    private int selectedDigitalSensor = -1;
    private boolean configurableOutputIO = false;
    private boolean toolOutputIO = false;
    private boolean analogIO = false;
    /**
     * Filled by either the modbus or the euromap child. If both are present, the one read last
     * wins.
     */
    private PinReference pinReference = null;
    private int digitalValue = 0;
    private int selectedAnalogSensor = -1;
    private double analogValue = 0.0d;
    private Expression expression;
    private Variable selectedVariable;
    private String selectedVariableName;
    private boolean setPayloadValue = false;
    private double payloadValue = 0.0d;

    public SetNodeBuilder(PersistReader reader) {
      super(SetNode.class, reader);
    }

    @Override
    protected SetNode createNode() {
      return entityFactory.createSetNode();
    }

    @Override
    public boolean tryReadFromChildNode(SetNode node, PersistReader reader) {
      // Only the legacy "gui.program.ActionNode" child is handled. Any other child name returns
      // false and leaves the node untouched.
      if (!EqualsUtil.equals("gui.program.ActionNode", reader.getNodeName())) return false;

      // If there is no default node, the loop is skipped, but the node is still filled below from
      // the builder's default values.
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          String nodeName = reader.getNodeName();
          if (EqualsUtil.equals(nodeName, "type")) {
            this.type = TYPE_NAMES.getKey(reader.getStringValue());
          } else if (EqualsUtil.equals(nodeName, "selectedDigitalSensor")) {
            this.selectedDigitalSensor = reader.getIntegerValue();
          } else if (EqualsUtil.equals(nodeName, "configurableOutputIO")) {
            this.configurableOutputIO = reader.getBooleanValue();
          } else if (EqualsUtil.equals(nodeName, "toolOutputIO")) {
            this.toolOutputIO = reader.getBooleanValue();
          } else if (EqualsUtil.equals(nodeName, "analogIO")) {
            this.analogIO = reader.getBooleanValue();
          } else if (EqualsUtil.equals(nodeName, "modbusSignalProgramReference")) {
            this.pinReference = reader.convertContainedValue(PinReference.class);
          } else if (EqualsUtil.equals(nodeName, "euromapSignal")) {
            this.pinReference = reader.convertContainedValue(PinReference.class);
          } else if (EqualsUtil.equals(nodeName, "digitalValue")) {
            this.digitalValue = reader.getIntegerValue();
          } else if (EqualsUtil.equals(nodeName, "selectedAnalogSensor")) {
            this.selectedAnalogSensor = reader.getIntegerValue();
          } else if (EqualsUtil.equals(nodeName, "analogValue")) {
            this.analogValue = reader.getDoubleValue();
          } else if (EqualsUtil.equals(nodeName, "expr")) {
            this.expression = reader.convertContainedValue(Expression.class);
          } else if (EqualsUtil.equals(nodeName, "selectedVariable")) {
            this.selectedVariable = reader.convertContainedValue(Variable.class);
          } else if (EqualsUtil.equals(nodeName, "selectedVariableName")) {
            this.selectedVariableName = reader.getStringValue();
          } else if (EqualsUtil.equals(nodeName, "setPayloadValue")) {
            this.setPayloadValue = reader.getBooleanValue();
          } else if (EqualsUtil.equals(nodeName, "payloadValue")) {
            this.payloadValue = reader.getDoubleValue();
          }
          // Each child must be left again before hasMoreNodes is checked. Otherwise the next
          // lookup would run inside the current child instead of among its siblings.
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
      }

      // Applied after the loop, so setPinReference sees the final type together with every index
      // and flag, whatever order they were stored in.
      node.setType(type);
      setPinReference(node, type);
      node.setDigitalValue(digitalValue);
      node.setAnalogValue(analogValue);

      if (expression != null) {
        node.setExpression(expression.getExpression());
      }
      if (selectedVariable != null) {
        node.setVariable(programReferenceService.getInstallationVariableReference(selectedVariable.getName()));
      }
      // When both a variable object and a variable name are stored, the name is applied second and
      // its reference replaces the first.
      if (selectedVariableName != null) {
        node.setVariable(programReferenceService.getInstallationVariableReference(selectedVariableName));
      }

      node.setSetPayloadValue(setPayloadValue);
      // The payload flag also switches on TCP-as-COG, matching readPayload in the v3_1 strategy.
      node.setUseTCPasCOG(setPayloadValue);
      node.setPayloadValue(payloadValue);
      return true;
    }

    /**
     * A pin resolved from a stored index is preferred over the stored pinReference. Analog actions
     * use only the analog index. Expression actions fall back from the digital index to
     * pinReference, then to the analog index. Any other type sets no pin reference.
     */
    private void setPinReference(SetNode result, SetNode.Type type) {
      Pin<?> digitalOutput = getDigitalOutput();
      Pin<?> analogOutput = getAnalogOutput();
      switch (type) {
        case DIGITAL_OUTPUT_ACTION:
          if (digitalOutput != null) {
            result.setDigitalPinReference(programReferenceService.getPinReference(digitalOutput));
          } else if (pinReference != null) {
            result.setDigitalPinReference(pinReference);
          }
          break;
        case ANALOG_OUTPUT_ACTION:
          if (analogOutput != null) {
            result.setAnalogPinReference(programReferenceService.getPinReference(analogOutput));
          }
          break;
        case EXPRESSION_OUTPUT_ACTION:
          if (digitalOutput != null) {
            result.setDigitalExpressionPinReference(programReferenceService.getPinReference(digitalOutput));
          } else if (pinReference != null) {
            result.setDigitalExpressionPinReference(pinReference);
          } else if (analogOutput != null) {
            result.setDigitalExpressionPinReference(programReferenceService.getPinReference(analogOutput));
          }
          break;
      }
    }

    /**
     * The flags are checked in the order configurable, tool, analog, and the first true one uses
     * the index directly. With no flag set, one flat index is split across three ranges: 5 gives
     * standard digital output 5, 9 gives tool digital output 9-8=1, and 11 gives standard analog
     * output 11-10=1.
     */
    private Pin<?> getDigitalOutput() {
      if (selectedDigitalSensor < 0) return null;

      if (configurableOutputIO) return ioService.getConfigurableDigitalOutputPins()[selectedDigitalSensor];
      if (toolOutputIO) return ioService.getToolDigitalOutputPins()[selectedDigitalSensor];
      if (analogIO) return ioService.getStandardAnalogOutputPins()[selectedDigitalSensor];
      if (selectedDigitalSensor < 8) return ioService.getStandardDigitalOutputPins()[selectedDigitalSensor];
      if (selectedDigitalSensor < 10) return ioService.getToolDigitalOutputPins()[selectedDigitalSensor-8];

      // indices from 10 on address the standard analog outputs
      return ioService.getStandardAnalogOutputPins()[selectedDigitalSensor-10];
    }

    /**
     * A negative index gives null, meaning no analog pin was stored.
     */
    private Pin<?> getAnalogOutput() {
      if (selectedAnalogSensor < 0) return null;
      return ioService.getStandardAnalogOutputPins()[selectedAnalogSensor];
    }

  }

  /**
   * Sealed, two-way table whose strings equal the enum constant names. getKey turns a stored name
   * back into a type, both here and in v3_1's readFromAttributes.
   */
  final static BijectiveEnumMap<SetNode.Type, String> TYPE_NAMES
    = new BijectiveEnumMap<SetNode.Type, String>(SetNode.Type.class)
    .put(SetNode.Type.UNDEFINED, "UNDEFINED")
    .put(SetNode.Type.NO_ACTION, "NO_ACTION")
    .put(SetNode.Type.DIGITAL_OUTPUT_ACTION, "DIGITAL_OUTPUT_ACTION")
    .put(SetNode.Type.ANALOG_OUTPUT_ACTION, "ANALOG_OUTPUT_ACTION")
    .put(SetNode.Type.EXPRESSION_OUTPUT_ACTION, "EXPRESSION_OUTPUT_ACTION")
    .put(SetNode.Type.INCREMENT_VARIABLE, "INCREMENT_VARIABLE")
    .seal();

  public SetNodeConversionStrategy_v3_0(
    EntityFactory entityFactory,
    ProgramReferenceService programReferenceService,
    IOService ioService
  ) {
    super(SetNode.class);
    this.entityFactory = entityFactory;
    this.programReferenceService = programReferenceService;
    this.ioService = ioService;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // Claims only nodes without a "type" attribute. v3_1 claims exactly the nodes that have one,
    // so for any given node only one of the two applies.
    if (reader.getStringAttribute("type") == null) {
      return true;
    }
    return false;
  }

  @Override
  public void marshal(SetNode node, PersistWriter writer) {

  }

  @Override
  public SetNode unmarshal(PersistReader reader) {

    // A new builder is made on every call, so values read for one node never carry over to the
    // next.
    return new SetNodeBuilder(reader)
      .buildNode();
  }

  @Override
  public Map<String, Class<? extends SetNode>> getClassAliases(boolean forMarshalling) {
    // No aliases when writing. When reading, the old name "gui.program.ActionNode" is accepted as
    // SetNode.
    if (forMarshalling) return Collections.emptyMap();
    return Collections.<String, Class<? extends SetNode>>singletonMap("gui.program.ActionNode", SetNode.class);
  }

}
