/*
 * Saves a node's ProgramNodeState as an optional "state" child element and restores it on load. A
 * state is written only when it differs from a fresh ProgramNodeState. Inside it, isChildrenLocked
 * is written only when it differs from that default, which keeps default data out of files.
 * MainProgram and ProgramRootNode are excluded when writing and when reading.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.MainProgram;
import gui.program.ProgramNode;
import gui.program.ProgramNodeState;
import gui.program.ProgramRootNode;

public class ProgramNodeStateImporterExporter extends ChainingImporterExporterImpl<ProgramNode> {

    private static final String STATE = "state";
    private static final String IS_CHILDREN_LOCKED = "isChildrenLocked";
    /**
     * Fresh state used as the reference for what counts as default when writing.
     */
    private final ProgramNodeState defaultState = new ProgramNodeState();

    public ProgramNodeStateImporterExporter(ChainingImporterExporter<? super ProgramNode> next) {
        super(next);
    }

    @Override
    public void writeToChildNodes(ProgramNode node, PersistWriter writer) {
        if (!isStateSupported(node)) return;
        if (defaultState.equals(node.getState())) return;
        writer.startNode(STATE);
        addAttributeIfNotDefault(IS_CHILDREN_LOCKED, node.getState().isChildrenLocked(), defaultState.isChildrenLocked(), writer);
        writer.endNode();
    }

    private void addAttributeIfNotDefault(String key, boolean value, boolean defaultValue, PersistWriter writer) {
        if (value!=defaultValue)
            writer.addAttribute(key, value);
    }

    private boolean isStateSupported(ProgramNode node) {
        if (node instanceof MainProgram || node instanceof ProgramRootNode)
            return false;
        else
            return true;
    }

    @Override
    public boolean tryReadFromChildNode(ProgramNode node, PersistReader reader) {
        if (!isStateSupported(node)) return false;
        String nodeName = reader.getNodeName();
        if (!EqualsUtil.equals(STATE, nodeName)) return false;
        // A missing attribute leaves the node's current childrenLocked value as it is.
        if (reader.hasOneOfAttributes(IS_CHILDREN_LOCKED))
            node.getState().setChildrenLocked(reader.getBooleanAttribute(IS_CHILDREN_LOCKED));
        // The element counts as handled even when it carries no attribute, so it is not passed
        // further down the chain.
        return true;
    }
}
