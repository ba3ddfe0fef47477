/*
 * Persists a special-sequence node as a single type attribute, mapping each of three sequence
 * types to a fixed name through a sealed two-way map. The same map serves writing (type to name),
 * reading (name back to type) and the canUnmarshalFrom probe that lets a combining strategy
 * recognise this node kind. Nodes come from the EntityFactory and are then filled from attributes.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

public class SpecialSequenceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SpecialSequenceNode> {

    static final String TYPE = "type";
    private static final String HTML_NAME = "SpecialSequence";
    /**
     * Two-way and sealed after the three puts, so names and types map one-to-one in both
     * directions, e.g. AFTER_END to AfterEnd and back.
     */
    private static final BijectiveEnumMap<SpecialSequenceNode.SpecialSequenceType, String> TYPE_NAMES = new BijectiveEnumMap<SpecialSequenceNode.SpecialSequenceType, String>(SpecialSequenceNode.SpecialSequenceType.class)
            .put(SpecialSequenceNode.SpecialSequenceType.BEFORE_START, "BeforeStart")
            .put(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT, "BeforePoint")
            .put(SpecialSequenceNode.SpecialSequenceType.AFTER_END, "AfterEnd")
            .seal();

    private final EntityFactory entityFactory;

    public SpecialSequenceNodeConversionStrategy(EntityFactory entityFactory) {
        super(SpecialSequenceNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        try {
            // The reader counts as a special sequence only if its type attribute is one of the
            // three mapped names; any other string gives a null key and false.
            final SpecialSequenceNode.SpecialSequenceType key = TYPE_NAMES.getKey(reader.getStringAttribute(TYPE));
            if (key != null)
                return true;
            else
                return false;
        }
        catch (IllegalStateException temporaryWorkaround) {
            // An IllegalStateException from the reader is treated as not a special sequence, so
            // probing does not propagate it.
            return false;
        }
    }

    @Override
    public void writeToAttributes(SpecialSequenceNode node, PersistWriter writer) {
        writer.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
    }

    @Override
    public void readFromAttributes(SpecialSequenceNode node, PersistReader reader) {
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
    }

    @Override
    protected SpecialSequenceNode createNode(PersistReader reader) {
        return entityFactory.createSpecialSequenceNode();
    }

    @Override
    public Map<String, Class<? extends SpecialSequenceNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends SpecialSequenceNode>> singletonMap(HTML_NAME, SpecialSequenceNode.class);
    }
}
