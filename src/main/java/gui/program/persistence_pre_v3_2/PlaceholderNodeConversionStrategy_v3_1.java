/*
 * Reads placeholder nodes from programs in the older persistence format under the old
 * PlaceholderNode class name. unmarshal passes the reader to a builder whose only job is to supply
 * a placeholder node from the entity factory; it reads no node-specific fields. The class alias is
 * offered only for reading, and an empty map is returned when marshalling.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PlaceholderNode;

import java.util.Collections;
import java.util.Map;

public class PlaceholderNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PlaceholderNode> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    /**
     * Builder of {@link PlaceholderNode}.
     *
     */
    private class PlaceholderNodeBuilder extends LegacyProgramNodeBuilder<PlaceholderNode> {
        public PlaceholderNodeBuilder(PersistReader reader) {
            super(PlaceholderNode.class, reader);
        }

        @Override protected PlaceholderNode createNode() {
            // The factory's node is returned as created, without clearing its children.
            return PlaceholderNodeConversionStrategy_v3_1.this.entityFactory.createPlaceholderNode();
        }
    }

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param entityFactory  Factory for producing program entities
     */
    public PlaceholderNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        // Passes the handled node class to the template and keeps the factory for the builder's
        // createNode.
        super(PlaceholderNode.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(PlaceholderNode node, PersistWriter writer) {
    }

    @Override public PlaceholderNode unmarshal(PersistReader reader) {
        return new PlaceholderNodeBuilder(reader).buildNode();
    }

    /**
     * Maps the old class name to PlaceholderNode only when reading.
     */
    @Override public Map<String, Class<? extends PlaceholderNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.PlaceholderNode", PlaceholderNode.class);
    }
}
