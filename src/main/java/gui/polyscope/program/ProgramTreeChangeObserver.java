/*
 * Callback contract for being told that a node was inserted into or removed from the program tree;
 * each event carries the change type, the node and its parent.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

public interface ProgramTreeChangeObserver {
    void handleProgramTreeEvent(ProgramTreeEvent event);

    public static enum Type {
        NODE_INSERTED, NODE_REMOVED
    }

    public static class ProgramTreeEvent {
        public final Type type;
        public final ProgramNode node;
        public final ProgramNode parent;

        public ProgramTreeEvent(Type type, ProgramNode node, ProgramNode parent) {
            this.type = type;
            this.node = node;
            this.parent = parent;
        }
    }
}
