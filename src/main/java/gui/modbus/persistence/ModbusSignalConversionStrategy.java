/*
 * Converts ModbusSignal objects to and from the persisted form. marshal writes nine attributes.
 * unmarshal first checks the node name: a node named "gui.installation.ModbusSignal" is read in
 * the older layout, where each field is its own child node with a text value. Any other node is
 * read in the attribute layout, found one child level down. Both read paths build the signal
 * through the injected EntityFactory, so a new field needs the same change in marshal, in both
 * readers and in the factory call.
 */
package gui.modbus.persistence;

import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;

import javax.inject.Inject;

public class ModbusSignalConversionStrategy extends ConversionStrategyTemplate<ModbusSignal> {

	/**
	 * Builds the signal on both read paths, so every read value goes through its
	 * createModbusSignal argument order.
	 */
	private final EntityFactory entityFactory;

	@Inject
	public ModbusSignalConversionStrategy(EntityFactory entityFactory) {
		// Registers ModbusSignal with the template as the type this strategy handles.
		super(ModbusSignal.class);
		this.entityFactory = entityFactory;
	}

    @Override
    public void marshal(ModbusSignal toPersist, PersistWriter writer) {
        writer.addAttribute("name", toPersist.getDefinedName());
        writer.addAttribute("type", toPersist.getModbusType());
        writer.addAttribute("slaveAddress", toPersist.getSlaveAddress());
        writer.addAttribute("updateFrequency", toPersist.getUpdateFrequencyHz());
        writer.addAttribute("signalAddress", toPersist.getPin());
        writer.addAttribute("loadTestString", toPersist.getLoadTestString());
        writer.addAttribute("modificationChoice", toPersist.getModificationChoice());
        writer.addAttribute("preserveStateAtProgramStop", toPersist.getPreserveStateAtProgramStop());
        // The key "setLowAtProgramStop" carries getValueForProgramStop and is what is_3_0 reads
        // back. The older layout reads "ifNotPreserveThenSetLowAtProgramStop" instead.
        writer.addAttribute("setLowAtProgramStop", toPersist.getValueForProgramStop());
    }

    @Override
    public ModbusSignal unmarshal(PersistReader reader) {
        // The node name alone picks the layout. A signal saved by marshal has no such node name,
        // so it is read by is_3_0.
        if (reader.isNode("gui.installation.ModbusSignal")) {
            return pre_3_0(reader);
        }
        return is_3_0(reader);
    }

	private ModbusSignal pre_3_0(PersistReader reader) {
		// These defaults stay when a child node is missing: an empty name, UNDEFINED type, both
		// addresses -1, frequency 0, a null load test and both flags false.
		String name = "";
		ModbusType type = ModbusType.UNDEFINED;
		int signalAddress = -1;
		int slaveAddress = -1;
		int updateFrequency = 0;
		String loadTest = null;
		int modificationChoice = 0;
		boolean preserveStateAtProgramStop = false;
		boolean ifNotPreserveThenSetLowAtProgramStop = false;

		while (reader.hasMoreNodes()) {
			// Each pass enters exactly one child, and the moveToParentNode below leaves it. This
			// puts the reader back on the signal node before the next hasMoreNodes check. Child
			// names that match no branch are skipped.
			reader.moveToChildNode();
			if (reader.isNode("name")) {
				name = reader.getStringValue();
			} else if (reader.isNode("type")) {
				// The older layout stores the type as an integer id, which byId maps to the enum.
				type = ModbusType.byId(reader.getIntegerValue());
			} else if (reader.isNode("signalAddress")) {
				signalAddress = reader.getIntegerValue();
			} else if (reader.isNode("slaveAddress")) {
				slaveAddress = reader.getIntegerValue();
			} else if (reader.isNode("updateFrequency")) {
				updateFrequency = reader.getIntegerValue();
			} else if (reader.isNode("loadTestString")) {
				loadTest = reader.getStringValue();
			} else if (reader.isNode("modificationChoice")) {
				modificationChoice = reader.getIntegerValue();
			} else if (reader.isNode("preserveStateAtProgramStop")) {
				preserveStateAtProgramStop = reader.getBooleanValue();
			} else if (reader.isNode("ifNotPreserveThenSetLowAtProgramStop")) {
				ifNotPreserveThenSetLowAtProgramStop = reader.getBooleanValue();
			}

			reader.moveToParentNode();
		}

		return entityFactory.createModbusSignal(name, type, signalAddress, slaveAddress, updateFrequency,
				loadTest, modificationChoice, preserveStateAtProgramStop, ifNotPreserveThenSetLowAtProgramStop);
	}

    private ModbusSignal is_3_0(PersistReader reader) {
        // The attributes sit on the child node. The finally block steps back to the parent even if
        // an attribute read throws, so the caller's reader position stays balanced.
        reader.moveToChildNode();
        try {
            // Arguments follow the factory's order (name, type, signal address, slave address,
            // ...), not the order marshal writes them. Attributes are looked up by key, so write
            // order does not matter.
            return entityFactory.createModbusSignal(reader.getStringAttribute("name"),
					reader.getEnumAttribute("type", ModbusType.class), reader.getIntegerAttribute("signalAddress"),
					reader.getIntegerAttribute("slaveAddress"), reader.getIntegerAttribute("updateFrequency"),
					reader.getStringAttribute("loadTestString"), reader.getIntegerAttribute("modificationChoice"),
					reader.getBooleanAttribute("preserveStateAtProgramStop"),
					reader.getBooleanAttribute("setLowAtProgramStop"));
        } finally {
            reader.moveToParentNode();
        }
    }
}
