/*
 * Reads pallet nodes from programs in the older persistence format. unmarshal uses a builder whose
 * createNode takes a pallet node from the entity factory. It releases the names held by the
 * entities in that node's default subtree through the factory's naming service, then removes its
 * children. tryReadFromChildNode then fills in the pattern node, the anchored sequence, and the
 * sequences run before start and after end, each converted from the saved children. The old class
 * name is aliased to PalletNode for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

public class PalletNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PalletNode> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    private class PalletNodeBuilder extends LegacyProgramNodeBuilder<PalletNode> {
        protected PalletNodeBuilder(PersistReader reader) {
            super(PalletNode.class, reader);
        }

        @Override protected PalletNode createNode() {
            PalletNode result = PalletNodeConversionStrategy_v3_1.this.entityFactory.createPalletNode();

            // Release the names of the entities in the default subtree before removing its children.
            NamedEntityCollection collection = result.getProgramEntitiesInSubtree(new NamedEntityCollection());
            // Deregistering has to come before removeAllChildren, because afterwards those
            // entities can no longer be collected from the node's subtree.
            PalletNodeConversionStrategy_v3_1.this.entityFactory.getNamingService()
                .deregisterNamedEntities(collection);

            result.removeAllChildren();
            return result;
        }

        @Override public boolean tryReadFromChildNode(PalletNode node, PersistReader reader) {
            // Only an element named after the old pallet class is handled; any other name returns
            // false.
            if (!EqualsUtil.equals("gui.program.PalletNode", reader.getNodeName())) {
                return false;
            }

            // The default node is entered and left only as a pair; if moveToDefaultNode fails no
            // field is read, but true is still returned.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each child is entered and left within the same iteration, so the reader
                    // returns to the default node between checks; children with other names are
                    // skipped.
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("patternNode", nodeName)) {
                        node.setPatternNode(reader.convertContainedValue(PatternNode.class));
                    }
                    else if (EqualsUtil.equals("patternSequenceNode", nodeName)) {
                        // The saved patternSequenceNode child becomes the node's anchored
                        // sequence.
                        node.setAnchoredSequenceNode(reader.convertContainedValue(AnchoredSequenceNode.class));
                    }
                    else if (EqualsUtil.equals("specialSequenceBeforeStart", nodeName)) {
                        SpecialSequenceNode beforeStartSequence = reader.convertContainedValue(SpecialSequenceNode.class);
                        // The before-start sequence has its type set to BEFORE_POINT after
                        // conversion and before it is attached to the node.
                        beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
                        node.setBeforeStartSequence(beforeStartSequence);
                    }
                    else if (EqualsUtil.equals("specialSequenceAfterEnd", nodeName)) {
                        // The after-end sequence is attached as converted, with no type set here.
                        node.setAfterEndSequence(reader.convertContainedValue(SpecialSequenceNode.class));
                    }

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            return true;
        }
    }

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param entityFactory  Factory for producing program entities
     */
    public PalletNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        // Passes the handled node class to the template and keeps the factory, whose naming
        // service createNode also uses.
        super(PalletNode.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(PalletNode node, PersistWriter writer) {
    }

    @Override public PalletNode unmarshal(PersistReader reader) {
        return new PalletNodeBuilder(reader).buildNode();
    }

    /**
     * Maps the old class name to PalletNode only when reading.
     */
    @Override public Map<String, Class<? extends PalletNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.PalletNode", PalletNode.class);
    }
}
