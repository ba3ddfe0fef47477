/*
 * Persists a wait node's type under the type attribute through a sealed two-way map of six wait
 * types. It overrides the attribute reading and writing of the v3_1 strategy it extends and hands
 * its EntityFactory to that class, whose remaining behaviour it keeps.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.WaitNode;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_1;

import java.util.Collections;
import java.util.Map;

public class WaitNodeConversionStrategy extends WaitNodeConversionStrategy_v3_1 {
	
	/**
	 * Stored names differ from enum names in places, e.g. TIMER_WAIT is written as Sleep and
	 * EXPRESSION_WAIT as Condition, so the map, not the enum name, decides what is read back.
	 */
	private static final BijectiveEnumMap<WaitNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<WaitNode.Type, String>(WaitNode.Type.class)
		.put(WaitNode.Type.UNDEFINED, "Undefined")
		.put(WaitNode.Type.NO_WAIT, "NoWait")
		.put(WaitNode.Type.TIMER_WAIT, "Sleep")
		.put(WaitNode.Type.DIGITAL_SENSOR_WAIT, "DigitalInput")
		.put(WaitNode.Type.ANALOG_SENSOR_WAIT, "AnalogInput")
		.put(WaitNode.Type.EXPRESSION_WAIT, "Condition")
		.seal();


	public WaitNodeConversionStrategy(EntityFactory entityFactory) {
		super(entityFactory);
	}

	@Override
	public void writeToAttributes(WaitNode node, PersistWriter writer) {
		writer.addAttribute("type", TYPE_NAMES.getValue(node.getType()));
	}

	@Override
	public void readFromAttributes(WaitNode node, PersistReader reader) {
        final WaitNode.Type type = TYPE_NAMES.getKey(reader.getStringAttribute("type"));
		node.setType(type);
	}
		
    @Override
    public Map<String, Class<? extends WaitNode>> getClassAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends WaitNode>> singletonMap("Wait", WaitNode.class);
    }
}
