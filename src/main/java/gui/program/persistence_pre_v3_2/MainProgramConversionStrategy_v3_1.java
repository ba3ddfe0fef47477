/*
 * Reads the main program node from programs in the older persistence format. unmarshal builds it
 * through an inner builder. Its createNode takes a main program from the entity factory and clears
 * its children. Its tryReadFromChildNode reads only the runOnlyOneCycle flag from the default node
 * of an element carrying the old class name. The old class name is aliased to MainProgram only
 * when reading, and marshalling gets an empty alias map.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.util.Collections;
import java.util.Map;

public class MainProgramConversionStrategy_v3_1 extends ConversionStrategyTemplate<MainProgram> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    private class MainProgramBuilder extends LegacyProgramNodeBuilder<MainProgram> {
        protected MainProgramBuilder(PersistReader reader) {
            super(MainProgram.class, reader);
        }

        @Override protected MainProgram createNode() {
            MainProgram result = MainProgramConversionStrategy_v3_1.this.entityFactory.createMainProgram();
            // Clearing the factory's default children leaves the node with no children when the
            // builder receives it.
            result.removeAllChildren();
            return result;
        }

        @Override public boolean tryReadFromChildNode(MainProgram node, PersistReader reader) {
            // Elements with any other name are declined with false, and the reader is left where
            // it was.
            if (!EqualsUtil.equals("gui.program.MainProgram", reader.getNodeName())) {
                return false;
            }

            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each child is entered and left within one iteration, so hasMoreNodes is
                    // always asked at the default node; only runOnlyOneCycle is used and every
                    // other child is passed over.
                    reader.moveToChildNode();

                    if (EqualsUtil.equals("runOnlyOneCycle", reader.getNodeName())) {
                        // The saved flag is stored through the property setter setRunOnlyOnce.
                        node.setRunOnlyOnce(reader.getBooleanValue());
                    }

                    reader.moveToParentNode();
                }
                // Called only after moveToDefaultNode succeeded, keeping the two moves paired;
                // true is returned for a matching element even when there was no default node.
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
    public MainProgramConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(MainProgram.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(MainProgram node, PersistWriter writer) {
    }

    @Override public MainProgram unmarshal(PersistReader reader) {
        return new MainProgramBuilder(reader).buildNode();
    }

    @Override public Map<String, Class<? extends MainProgram>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        // For reading, the old class name maps to MainProgram.
        return Collections.singletonMap("gui.program.MainProgram", MainProgram.class);
    }
}
