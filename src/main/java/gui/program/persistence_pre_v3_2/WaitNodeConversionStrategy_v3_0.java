/*
 * Reads the wait-node format that has no "type" attribute into a WaitNode made by the entity
 * factory, and never writes it. unmarshal hands the reader to a fresh WaitNodeBuilder. The builder
 * gathers child values into its own fields, then copies them onto the node. It turns stored sensor
 * indices into pins through IOService and then into pin references through
 * ProgramReferenceService. TYPE_NAMES maps the type enum to its stored strings and back, and the
 * v3_1 strategy reads its type attribute through the same map.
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
import gui.program.WaitNode;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class WaitNodeConversionStrategy_v3_0 extends ConversionStrategyTemplate<WaitNode> {

	/**
	 * The map is sealed, and each string equals its constant's name, so lookups work in both
	 * directions.
	 */
	static final BijectiveEnumMap<WaitNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<WaitNode.Type, String>(WaitNode.Type.class)
			.put(WaitNode.Type.UNDEFINED, "UNDEFINED")
			.put(WaitNode.Type.NO_WAIT, "NO_WAIT")
			.put(WaitNode.Type.TIMER_WAIT, "TIMER_WAIT")
			.put(WaitNode.Type.DIGITAL_SENSOR_WAIT, "DIGITAL_SENSOR_WAIT")
			.put(WaitNode.Type.ANALOG_SENSOR_WAIT, "ANALOG_SENSOR_WAIT")
			.put(WaitNode.Type.EXPRESSION_WAIT, "EXPRESSION_WAIT")
			.seal();
	
	private final EntityFactory entityFactory;
	private final ProgramReferenceService programReferenceService;
	private final IOService ioService;
	
	public WaitNodeConversionStrategy_v3_0(EntityFactory entityFactory, ProgramReferenceService programReferenceService, IOService ioService) {
		super(WaitNode.class);
		this.entityFactory = entityFactory;
		this.programReferenceService = programReferenceService;
		this.ioService = ioService;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// Input that carries a type attribute is left to the v3_1 strategy, whose check is the
		// exact opposite of this one.
		if (reader.getStringAttribute("type") == null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void marshal(WaitNode node, PersistWriter writer) {
		// This format is only read, never written
	}
	
	@Override
	public WaitNode unmarshal(PersistReader reader) {
		// Each call gets a new builder, so the field values of one node never carry over into the
		// next.
		return new WaitNodeBuilder(reader).buildNode();
	}
	
	@Override
	public Map<String, Class<? extends WaitNode>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling == true ) {
			return Collections.emptyMap();
		}
		return Collections.singletonMap("gui.program.WaitNode", WaitNode.class);
	}

	private class WaitNodeBuilder extends LegacyProgramNodeBuilder<WaitNode> {

		/**
		 * These defaults apply when a child is missing: an UNDEFINED type and a 0.01 wait time. A
		 * sensor index of -1 means no sensor, and the lookup methods return null for it.
		 */
		private WaitNode.Type type = WaitNode.Type.UNDEFINED;
		private double waitTime = 0.01;
		private int selectedDigitalSensor = -1;
		private boolean isConfigurableDigitalSensor = false;
		private boolean isToolDigitalSensor = false;
		private PinReference pinReference = null;
		private int digitalValue = 0;
		private int selectedAnalogSensor = -1;
		private int analogComparison = 0;
		private double analogValue = 0;
		private Expression expression = new Expression();
		
		public WaitNodeBuilder(PersistReader reader) {
			super(WaitNode.class, reader);
		}

		@Override
		protected WaitNode createNode() {
			return entityFactory.createWaitNode();
		}
		
		@Override
		public boolean tryReadFromChildNode(WaitNode node, PersistReader reader) {
			// Other child names return false and leave the node untouched.
			if (EqualsUtil.equals("gui.program.WaitNode", reader.getNodeName()) == false) {
				return false;
			} 
			
			// If the default node cannot be entered, the loop is skipped, but the defaults below
			// are still applied to the node.
			if (moveToDefaultNode(reader)) {
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode();

					String nodeName = reader.getNodeName();

					if (EqualsUtil.equals(nodeName, "type")) {
						type = TYPE_NAMES.getKey(reader.getStringValue());
					} else if (EqualsUtil.equals(nodeName, "selectedDigitalSensor")) {
						selectedDigitalSensor = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "isConfigurableDigitalSensor")) {
						isConfigurableDigitalSensor = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "isToolDigitalSensor")) {
						isToolDigitalSensor = reader.getBooleanValue();
					} else if (EqualsUtil.equals(nodeName, "modbusSignalProgramReference")) {
						// The Modbus and Euromap elements both fill the same pinReference, so
						// whichever comes later wins. The value serves only as a fallback for
						// digital waits.
						pinReference = reader.convertContainedValue(PinReference.class);
					} else if (EqualsUtil.equals(nodeName, "euromapSignal")) {
						pinReference = reader.convertContainedValue(PinReference.class);
					} else if (EqualsUtil.equals(nodeName, "digitalValue")) {
						digitalValue = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "selectedAnalogSensor")) {
						selectedAnalogSensor = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "analogValue")) {
						analogValue = reader.getDoubleValue();
					} else if (EqualsUtil.equals(nodeName, "analogComparison")) {
						analogComparison = reader.getIntegerValue();
					} else if (EqualsUtil.equals(nodeName, "expr")) {
						expression = reader.convertContainedValue(Expression.class);
					} else if (EqualsUtil.equals(nodeName, "waitTime")) {
						waitTime = reader.getDoubleValue();
					}

					reader.moveToParentNode();
				}
				// This leaves the default node again, so the reader is back where
				// moveToDefaultNode found it.
				moveOutOfDefaultNode(reader);
			}
			
			// Values are applied only after every child has been read, so the order of children in
			// the input does not matter. The only exception is the two pin elements.
			node.setType(type);
			setPinReference(node, type);
			node.setDigitalValue(digitalValue);
			node.setAnalogValue(analogValue);
			node.setAnalogComparison(analogComparison);
			// A null expression from the input is skipped, so the node keeps its own.
			if (expression != null) {
				node.setExpression(expression.getExpression());
			}
			node.setWaitTime(waitTime);
			
			return true;
		}
		
		/**
		 * Both pin lookups run before the switch, whatever the type. For a digital wait, a pin
		 * resolved from the index wins over the stored pinReference. An analog wait uses only the
		 * index. No other type gets a pin.
		 */
		private void setPinReference(WaitNode result, WaitNode.Type type) {
			Pin<?> digitalOutput = getDigitalInput();
			Pin<?> analogOutput = getAnalogInput();

			switch (type) {
				case DIGITAL_SENSOR_WAIT:
					if (digitalOutput != null) {
						result.setDigitalPinReference(programReferenceService.getPinReference(digitalOutput));
					} else if (pinReference != null) {
						result.setDigitalPinReference(pinReference);
					}
					break;
				case ANALOG_SENSOR_WAIT:
					if (analogOutput != null) {
						result.setAnalogPinReference(programReferenceService.getPinReference(analogOutput));
					}
					break;
			}
		}
		
		/**
		 * The configurable flag is checked before the tool flag, and both come before the index
		 * range. For example, with neither flag set, index 3 gives standard input 3 and index 10
		 * gives tool input 2.
		 */
		private Pin<?> getDigitalInput() {
			if (selectedDigitalSensor < 0) {
				return null;
			}
			
			if (isConfigurableDigitalSensor) {
				return ioService.getConfigurableDigitalInputPins()[selectedDigitalSensor];
			} else if (isToolDigitalSensor) {
				return ioService.getToolDigitalInputPins()[selectedDigitalSensor];
			} else if (selectedDigitalSensor < 8) {
				return ioService.getStandardDigitalInputPins()[selectedDigitalSensor];
			} else {
				// Indices from 8 on address the tool inputs
				return ioService.getToolDigitalInputPins()[selectedDigitalSensor - 8];
			}
		}
		
		private Pin<?> getAnalogInput() {
			if (selectedAnalogSensor < 0) {
				return null;
			}
			
			// The index points straight into the combined array of analog inputs.
			return ioService.getAllAnalogInputPins()[selectedAnalogSensor];
		}
		
	}

}
