/*
 * Persists a subprogram node: its name and three boolean flags (keep hidden, keep synchronized
 * with disk, track program execution) as attributes, and its program file as one child node.
 * Reading creates a node from the EntityFactory, strips its children, then applies the attributes
 * and the programFile child.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class SubProgramNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SubProgramNode> {
	private static final String NAME = "name";
	private static final String KEEP_HIDDEN = "keepHidden";
	private static final String KEEP_SYNCHRONIZED_WITH_DISK = "keepSynchronizedWithDisk";
	private static final String TRACK_PROGRAM_EXECUTION = "trackProgramExecution";
	private static final String PROGRAM_FILE = "programFile";
	
	private final EntityFactory entityFactory;
	
	public SubProgramNodeConversionStrategy(EntityFactory entityFactory) {
		super(SubProgramNode.class);
		this.entityFactory = entityFactory;
	}

	@Override
    public void writeToAttributes(SubProgramNode node, PersistWriter writer) {
		writer.addAttribute(NAME, node.getName());
		writer.addAttribute(KEEP_HIDDEN, node.getKeepHidden());
		writer.addAttribute(KEEP_SYNCHRONIZED_WITH_DISK, node.getKeepSynchronizedWithDisk());
        writer.addAttribute(TRACK_PROGRAM_EXECUTION, node.getTrackProgramExecution());
    }

	@Override
    public void writeToChildNodes(SubProgramNode node, PersistWriter writer) {
		writer.writeNodeWithValue(PROGRAM_FILE, node.getFile());
	}

	@Override
    protected SubProgramNode createNode(PersistReader reader) {
        SubProgramNode result = entityFactory.createSubProgramNode();
        // Empties the factory-made node so that it starts with no children before stored content
        // is read into it.
        result.removeAllChildren(); // replacing children
        return result;
    }

	@Override
    public void readFromAttributes(SubProgramNode node, PersistReader reader) {
	    node.setName(reader.getStringAttribute(NAME));
	    node.setKeepHidden(reader.getBooleanAttribute(KEEP_HIDDEN));
	    node.setKeepSynchronizedWithDisk(reader.getBooleanAttribute(KEEP_SYNCHRONIZED_WITH_DISK));
	    node.setTrackProgramExecution(reader.getBooleanAttribute(TRACK_PROGRAM_EXECUTION));
    }

	@Override
    public boolean tryReadFromChildNode(SubProgramNode node, PersistReader reader) {
	    // Only the programFile child is consumed, converted to a File; any other child name
	    // returns false.
	    if (EqualsUtil.equals(PROGRAM_FILE, reader.getNodeName())) {
	    	node.setFile(reader.convertContainedValue(File.class));
	    	return true;
	    }
	    
	    return false;
    }
	
	@Override
	public Map<String, Class<? extends SubProgramNode>> getTypeAliases(boolean forMarshalling) { 
		// Maps the single alias SubProgram to SubProgramNode for both marshalling and
		// unmarshalling, since forMarshalling is ignored.
		return Collections.singletonMap("SubProgram", SubProgramNode.class); 
	}
}
