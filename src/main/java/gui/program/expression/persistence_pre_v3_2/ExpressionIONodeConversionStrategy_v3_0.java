/*
 * Reads expression I/O nodes from elements that have no ioName attribute and turns each into an
 * ExpressionIONode holding a PinReference. A stored Euromap or Modbus signal reference is used
 * directly. Otherwise, the old isInput, type and index children are translated by getPin into a
 * pin from the IOService, and the ProgramReferenceService supplies the reference for that pin.
 * When reading, three old class names (plain I/O, Modbus and Euromap nodes) all map to
 * ExpressionIONode.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;

import java.util.HashMap;
import java.util.Map;

public class ExpressionIONodeConversionStrategy_v3_0 extends ConversionStrategyTemplate<ExpressionIONode>
{
	/**
	 * Legacy type codes as stored in old files. Code 0 is also the default when no type child
	 * exists, and getPin treats it specially.
	 */
	private static final int STANDARD_OUTPUT = 0;
	private static final int STANDARD_INPUT = 1;
	private static final int CONFIGURABLE_OUTPUT = 2;
	private static final int CONFIGURABLE_INPUT = 3;
	private static final int TOOL_OUTPUT = 4;
	private static final int TOOL_INPUT = 5;
	private static final int ANALOG_OUTPUT = 6;
	private static final int ANALOG_INPUT = 7;

	/**
	 * Supplies the pin arrays that getPin indexes into.
	 */
	private final IOService ioService;
	/**
	 * Turns a resolved pin into the PinReference that the node stores.
	 */
	private final ProgramReferenceService programReferenceService;
	
	public ExpressionIONodeConversionStrategy_v3_0(IOService ioService, ProgramReferenceService programReferenceService)
	{
		super(ExpressionIONode.class);
		
		this.ioService = ioService;
		this.programReferenceService = programReferenceService;
	}
	
	@Override
	public boolean canUnmarshalFrom(PersistReader reader)
	{
		// Claims only elements without ioName, the reverse of the test in
		// ExpressionIONodeConversionStrategy_v3_1, so any element matches exactly one of the two
		// strategies.
		String pinKey = reader.getStringAttribute("ioName");
		if(pinKey == null)
			return true;
		else
			return false;
	}
	
	@Override
	public void marshal(ExpressionIONode toMarshal, PersistWriter writer)
	{

	}

	@Override
	public ExpressionIONode unmarshal(final PersistReader reader)
	{
		ExpressionIONode result = null;

		// With these defaults, an element with no legacy children resolves to the first standard
		// digital output pin: type 0, index 0, not an input.
		boolean isInput = false;
		int type = 0;
		int index = 0;
		PinReference ioSignalRef = null;
		
		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			if(EqualsUtil.equals("isInput", nodeName))
				isInput = reader.getBooleanValue();
			else if(EqualsUtil.equals("type", nodeName))
				type = reader.getIntegerValue();
			else if(EqualsUtil.equals("index", nodeName))
				index = reader.getIntegerValue();
			else if(EqualsUtil.equals("euromapSignal", nodeName))
				ioSignalRef = reader.convertContainedValue(PinReference.class);
			else if(EqualsUtil.equals("modbusSignalProgramReference", nodeName))
				ioSignalRef = reader.convertContainedValue(PinReference.class);

			reader.moveToParentNode();
		}

		// The legacy fields are used only when no signal reference was stored.
		if(ioSignalRef == null)
		{
			Pin<?> pin = getPin(isInput, type, index);
			ioSignalRef = programReferenceService.getPinReference(pin);
		}

		result = new ExpressionIONode(ioSignalRef);

		return result;
	}

	@Override
	public Map<String, Class<? extends ExpressionIONode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			Map<String, Class<? extends ExpressionIONode>> result = new HashMap<String, Class<? extends ExpressionIONode>>();
			result.put("gui.program.expression.ExpressionIONode", ExpressionIONode.class);
			// The old Modbus and Euromap node names both read into ExpressionIONode, matching the
			// two reference children that unmarshal looks for.
			result.put("gui.program.expression.ExpressionModbusSignalNode", ExpressionIONode.class);
			result.put("gui.program.expression.ExpressionEuromapSignalNode", ExpressionIONode.class);
			return result;
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
	
	/**
	 * Resolves legacy codes to a pin; any type other than 0 ignores isInput and uses index as
	 * stored.
	 */
	private Pin<?> getPin(boolean isInput, int type, int index)
	{
		// Type 0 packed several kinds into one index range, with isInput choosing the direction:
		// index 10 and up is analog (index minus 10), 8 and 9 are tool digital (minus 8), and 7
		// and below are standard digital. For example, input, type 0, index 11 becomes
		// ANALOG_INPUT at index 1.
		if(type == STANDARD_OUTPUT)
		{
			if(index > 9)
			{
				type = isInput ? ANALOG_INPUT : ANALOG_OUTPUT;
				index -= 10;
			}
			else if(index > 7)
			{
				type = isInput ? TOOL_INPUT : TOOL_OUTPUT;
				index -= 8;
			}
			else
			{
				type = isInput ? STANDARD_INPUT : STANDARD_OUTPUT;
			}
		}

		// An index outside the chosen array throws ArrayIndexOutOfBoundsException, and a code
		// outside 0 to 7 throws IllegalStateException.
		switch (type)
		{
			case STANDARD_OUTPUT:
				return ioService.getStandardDigitalOutputPins()[index];

			case STANDARD_INPUT:
				return ioService.getStandardDigitalInputPins()[index];

			case CONFIGURABLE_OUTPUT:
				return ioService.getConfigurableDigitalOutputPins()[index];

			case CONFIGURABLE_INPUT:
				return ioService.getConfigurableDigitalInputPins()[index];

			case TOOL_OUTPUT:
				return ioService.getToolDigitalOutputPins()[index];

			case TOOL_INPUT:
				return ioService.getToolDigitalInputPins()[index];

			case ANALOG_OUTPUT:
				return ioService.getStandardAnalogOutputPins()[index];

			case ANALOG_INPUT:
				return ioService.getAllAnalogInputPins()[index];

			default:
				throw new IllegalStateException("Not a known type " + type);
		}
	}
}
