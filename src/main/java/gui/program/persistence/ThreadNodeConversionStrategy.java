/*
 * Persists a thread node as three attributes: its name and the run-only-once and
 * track-program-execution flags; it writes no child nodes of its own here. Reading takes a thread
 * node from the EntityFactory, removes its children so none remain from the factory, then applies
 * the three attributes.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ThreadNode;

import java.util.Collections;
import java.util.Map;

public class ThreadNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ThreadNode> {
    private static final String NAME = "name";
    private static final String RUN_ONLY_ONCE = "runOnlyOnce";
    private static final String TRACK_PROGRAM_EXECUTION = "trackProgramExecution";

    private final EntityFactory entityFactory;

    public ThreadNodeConversionStrategy(EntityFactory entityFactory) {
        super(ThreadNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(ThreadNode node, PersistWriter writer) {
        writer.addAttribute(NAME, node.getName());
        // Both flags are written as booleans and read back with getBooleanAttribute under the same
        // names, so each write here needs a matching read below.
        writer.addAttribute(RUN_ONLY_ONCE, node.getRunOnlyOnce());
        writer.addAttribute(TRACK_PROGRAM_EXECUTION, node.getTrackProgramExecution());
    }

    @Override
    protected ThreadNode createNode(PersistReader reader) {
        final ThreadNode result = entityFactory.createThreadNode();
        result.removeAllChildren();
        return result;
    }

    @Override
    public void readFromAttributes(ThreadNode node, PersistReader reader) {
        node.setName(reader.getStringAttribute(NAME));
        node.setRunOnlyOnce(reader.getBooleanAttribute(RUN_ONLY_ONCE));
        node.setTrackProgramExecution(reader.getBooleanAttribute(TRACK_PROGRAM_EXECUTION));
    }

    @Override
    public Map<String, Class<? extends ThreadNode>> getTypeAliases(boolean forMarshalling) {
        // forMarshalling is ignored; Thread is the alias in both directions.
        return Collections.<String, Class<? extends ThreadNode>>singletonMap("Thread", ThreadNode.class); 
    }
}
