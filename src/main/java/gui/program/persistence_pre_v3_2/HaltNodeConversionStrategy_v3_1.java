/*
 * Reads halt nodes stored in the pre-3.2 format. The factory creates an empty node, and the shared
 * legacy builder chain fills it in from the stored data. Writing is a no-op.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.HaltNode;

import java.util.Collections;
import java.util.Map;

public class HaltNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<HaltNode> {

    private final EntityFactory entityFactory;

    /**
     * Only node creation is supplied here. The stored blocks are read by the importers set up in
     * LegacyProgramNodeBuilder.
     */
    private class HaltNodeBuilder extends LegacyProgramNodeBuilder<HaltNode> {

        public HaltNodeBuilder(PersistReader reader) {
            super(HaltNode.class, reader);
        }

        @Override
        protected HaltNode createNode() {
            return entityFactory.createHaltNode();
        }

    }

    public HaltNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(HaltNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(HaltNode program, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public HaltNode unmarshal(PersistReader reader) {
        return new HaltNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends HaltNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            // Old files name the class by its full name, so that name is mapped to HaltNode when
            // reading only.
            return Collections.singletonMap("gui.program.HaltNode", HaltNode.class);
        }
    }

}
