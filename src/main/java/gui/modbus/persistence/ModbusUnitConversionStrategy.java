/*
 * Converts a ModbusUnit, meaning its IP address, sequential-mode flag and signals, to and from the
 * persisted form. marshal writes two attributes and then one "ModbusSignal" child per signal,
 * whose contents the signal conversion handles. unmarshal reads that attribute layout unless the
 * current node is "modbusUnits". In that case it reads an older nested layout, where the IP is a
 * child node and the signals sit under a "modbusSignals" node.
 */
package gui.modbus.persistence;

import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

public class ModbusUnitConversionStrategy extends ConversionStrategyTemplate<ModbusUnit> {

	private final static String IP_ADDRESS = "ipAddress";
	private final static String SEQUENTIAL_MODE = "sequentialMode";

	public ModbusUnitConversionStrategy() {
		super(ModbusUnit.class);
	}

	@Override
	public void marshal(ModbusUnit unit, PersistWriter writer) {
		writer.addAttribute(IP_ADDRESS, unit.getIP());
		writer.addAttribute(SEQUENTIAL_MODE, unit.isSequentialModeFlag());

		// Each signal is written as a typed child node, so its own conversion strategy writes its
		// fields.
		for (ModbusSignal each : unit.getSignals()) {
			writer.writeNodeWithTypeAndValue("ModbusSignal", each);
		}
	}

	@Override
	public ModbusUnit unmarshal(PersistReader reader) {
		ModbusUnit result = null;
		if (!reader.isNode("modbusUnits")) {
			result = new ModbusUnit(reader.getStringAttribute(IP_ADDRESS));
			result.setSequentialModeFlag(reader.getBooleanAttribute(SEQUENTIAL_MODE));

			// Each call converts one contained child into a ModbusSignal, and signals are added in
			// the order they were stored.
			while (reader.hasMoreNodes()) {
				result.addSignal(reader.convertContainedValue(ModbusSignal.class));
			}
		}
		else {
			result = pre_3_1(reader);
		}

		return result;
	}

	private ModbusUnit pre_3_1(PersistReader reader) {
		ModbusUnit result = null; 

		// The older layout nests the content one level deeper. The moveToParentNode after the loop
		// undoes this step.
		reader.moveToChildNode();

		while (reader.hasMoreNodes()) {
			reader.moveToChildNode(); // ip
			// Any child whose name starts with "ip" creates the unit from its text value. result
			// stays null until then, so the ip child must come before "modbusSignals", and the
			// method returns null if no ip child exists.
			if (reader.getNodeName().startsWith("ip")){
				result = new ModbusUnit(reader.getStringValue());
			}
			else if(reader.isNode("modbusSignals")){ // modbus signal maybe few
				while (reader.hasMoreNodes()) {
					reader.moveToChildNode(); // modbus signal
					// Passes the unit being built into the conversion along with the target type.
					result.addSignal(reader.convertContainedValue(result, ModbusSignal.class));
					reader.moveToParentNode();
				}
			}
			reader.moveToParentNode();  // ip   or   modbus signal
		}
		reader.moveToParentNode();

		return result;
	}
}
