/*
 * Persists a set node on top of the v3_1 strategy. The type goes through a newer name table,
 * payload attributes are handled by the inherited writePayload and readPayload, and a tcpAsCog
 * flag is added. The flag is written only when the node sets a payload value. On load, such a node
 * takes the flag from the file when it is present, and every other node gets false. Registered
 * under the alias "Set".
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SetNode;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_1;

import java.util.HashMap;
import java.util.Map;

public class SetNodeConversionStrategy extends SetNodeConversionStrategy_v3_1 {

    private final String USE_TCP_AS_COG = "tcpAsCog";
    /**
     * Six set types with their stored names; for example, INCREMENT_VARIABLE is written as
     * "IncrementVariable".
     */
    private static final BijectiveEnumMap<SetNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<SetNode.Type, String>(
            SetNode.Type.class).put(SetNode.Type.UNDEFINED, "Undefined").put(SetNode.Type.NO_ACTION, "NoAction")
            .put(SetNode.Type.DIGITAL_OUTPUT_ACTION, "DigitalOutput").put(SetNode.Type.ANALOG_OUTPUT_ACTION, "AnalogOutput")
            .put(SetNode.Type.EXPRESSION_OUTPUT_ACTION, "ExpressionOutput")
            .put(SetNode.Type.INCREMENT_VARIABLE, "IncrementVariable").seal();

    public SetNodeConversionStrategy(EntityFactory entityFactory) {
        super(entityFactory);
    }

    @Override
    public void writeToAttributes(SetNode node, PersistWriter writer) {
        writer.addAttribute("type", TYPE_NAMES.getValue(node.getType()));
        // Payload attributes are written before the flag. On load, readUseTcpAsCog runs after
        // readPayload and decides by isSetPayloadValue.
        writePayload(node, writer);
        if (node.isSetPayloadValue()) {
            writer.addAttribute(USE_TCP_AS_COG, node.isUseTCPasCOG());
        }
    }

    @Override
    public void readFromAttributes(SetNode node, PersistReader reader) {
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute("type")));
        readPayload(node, reader);
        readUseTcpAsCog(node, reader);
    }

    protected void readUseTcpAsCog(SetNode node, PersistReader reader) {
        if (node.isSetPayloadValue()) {
            if (reader.getStringAttribute(USE_TCP_AS_COG) == null) {
                // Files without the flag default to using the TCP as COG
                node.setUseTCPasCOG(true);
            } else {
                node.setUseTCPasCOG(reader.getBooleanAttribute(USE_TCP_AS_COG));
            }
        } else {
            // Without a payload value, the flag is forced to false whatever the file holds.
            node.setUseTCPasCOG(false);
        }
    }

    @Override
    public Map<String, Class<? extends SetNode>> getTypeAliases(boolean forMarshalling) {
        // Each call builds a new mutable map holding only the "Set" alias.
        Map<String, Class<? extends SetNode>> result = new HashMap<String, Class<? extends SetNode>>();
        result.put("Set", SetNode.class);
        return result;
    }
}
