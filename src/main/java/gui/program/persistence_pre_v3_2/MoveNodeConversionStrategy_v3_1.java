/*
 * Reads move nodes from programs in the older persistence format under the old MoveNode class
 * name. The inner builder only supplies the node: it takes a move node from the entity factory,
 * turns off use of the active TCP and clears its children. It overrides no child reading, so no
 * move-specific field is read in this class. As with the other legacy strategies here, the class
 * alias is offered only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MoveNode;

import java.util.Collections;
import java.util.Map;

public class MoveNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<MoveNode> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    private class MoveNodeBuilder extends LegacyProgramNodeBuilder<MoveNode> {
        protected MoveNodeBuilder(PersistReader reader) {
            super(MoveNode.class, reader);
        }

        @Override protected MoveNode createNode() {
            MoveNode result = MoveNodeConversionStrategy_v3_1.this.entityFactory.createMoveNode();

            // Nodes read from the old format start with the active TCP switched off rather than
            // with whatever the factory set.
            result.setUseActiveTCP(false);

            // Children are cleared after the flag is set, so the node holds no children when it is
            // handed to the builder.
            result.removeAllChildren();
            return result;
        }
    }

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param entityFactory  Factory for producing program entities
     */
    public MoveNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(MoveNode.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(MoveNode node, PersistWriter writer) {
    }

    @Override public MoveNode unmarshal(PersistReader reader) {
        return new MoveNodeBuilder(reader).buildNode();
    }

    /**
     * Returns the old class name mapped to MoveNode for reading and an empty map when marshalling.
     */
    @Override public Map<String, Class<? extends MoveNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }

        return Collections.singletonMap("gui.program.MoveNode", MoveNode.class);
    }
}
