/*
 * Reads pattern nodes from programs in the older persistence format under the old PatternNode
 * class name. The builder takes a pattern node from the entity factory as it is, without clearing
 * children. Its tryReadFromChildNode maps the stored integer dimensionality to a pattern type. It
 * also copies the three axis counts, the counter variable and the pose variable from the default
 * node. The alias map is filled only when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class PatternNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<PatternNode> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    private class PatternNodeBuilder extends LegacyProgramNodeBuilder<PatternNode> {
        /**
         * @param reader  for reading from the persistence
         */
        protected PatternNodeBuilder(PersistReader reader) {
            super(PatternNode.class, reader);
        }

        @Override protected PatternNode createNode() {
            // Unlike the other legacy builders in this package, this one returns the factory's
            // node without removing its children.
            return PatternNodeConversionStrategy_v3_1.this.entityFactory.createPatternNode();
        }

        @Override public boolean tryReadFromChildNode(PatternNode node, PersistReader reader) {
            // Returns false for any element not named after the old pattern class, leaving the
            // reader unmoved.
            if (!EqualsUtil.equals("gui.program.PatternNode", reader.getNodeName())) {
                return false;
            }

            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each child is entered here and left at the end of the iteration, keeping the
                    // reader at the default node whenever hasMoreNodes is checked.
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("dimensionality", nodeName)) {
                        int dimensionality = reader.getIntegerValue();
                        // Stored codes 0 to 5 map in order to LIST, LINE, SQUARE_OBSOLETE,
                        // BOX_OBSOLETE, SQUARE and BOX; for example 4 gives SQUARE while 2 gives
                        // SQUARE_OBSOLETE.
                        switch (dimensionality) {

                        case 0:
                            node.setDimensionality(PatternNode.Type.LIST);
                            break;
                        case 1:
                            node.setDimensionality(PatternNode.Type.LINE);
                            break;
                        case 2:
                            node.setDimensionality(PatternNode.Type.SQUARE_OBSOLETE);
                            break;
                        case 3:
                            node.setDimensionality(PatternNode.Type.BOX_OBSOLETE);
                            break;
                        case 4:
                            node.setDimensionality(PatternNode.Type.SQUARE);
                            break;
                        case 5:
                            node.setDimensionality(PatternNode.Type.BOX);
                            break;

                        default:
                            // Any other code, such as -1 or 6, gives UNDEFINED instead of an
                            // error.
                            node.setDimensionality(PatternNode.Type.UNDEFINED);
                            break;
                        }
                    }
                    else if (EqualsUtil.equals("firstAxisCount", nodeName)) {
                        // The axis counts are copied as stored, with no range check in this
                        // method.
                        node.setFirstAxisCount(reader.getIntegerValue());
                    }
                    else if (EqualsUtil.equals("secondAxisCount", nodeName)) {
                        node.setSecondAxisCount(reader.getIntegerValue());
                    }
                    else if (EqualsUtil.equals("thirdAxisCount", nodeName)) {
                        node.setThirdAxisCount(reader.getIntegerValue());
                    }
                    else if (EqualsUtil.equals("variable", nodeName)) {
                        // The saved variable child becomes the node's counter variable.
                        node.setCounterVariable(reader.convertContainedValue(ProgramVariable.class));
                    }
                    else if (EqualsUtil.equals("patternPoseVariable", nodeName)) {
                        // The pose variable is converted the same way as the counter variable but
                        // stored separately.
                        node.setPatternPoseVariable(reader.convertContainedValue(ProgramVariable.class));
                    }

                    reader.moveToParentNode();
                }
                // Reached only when moveToDefaultNode succeeded, so entering and leaving the
                // default node stay paired.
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
    public PatternNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(PatternNode.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(PatternNode node, PersistWriter writer) {
    }

    @Override public PatternNode unmarshal(PersistReader reader) {
        return new PatternNodeBuilder(reader).buildNode();
    }

    /**
     * Maps the old class name to PatternNode for reading and returns an empty map when
     * marshalling.
     */
    @Override public Map<String, Class<? extends PatternNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.PatternNode", PatternNode.class);
    }
}
