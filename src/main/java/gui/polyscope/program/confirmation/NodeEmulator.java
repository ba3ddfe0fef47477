/*
 * Replays an edit on a private copy of a node's child list, so the resulting order can be
 * inspected without touching the real program. emulate sends each ConfirmationAction to one list
 * operation. Each operation finds its target with indexOf or remove, which compare by equals, and
 * does nothing when the node is absent. Suppression swaps a node for a wrapper made by the entity
 * factory, and unsuppression swaps it back. getChildren returns the working list itself, not a
 * copy.
 */
package gui.polyscope.program.confirmation;

import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.SuppressedNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NodeEmulator {

    protected final ArrayList<ProgramNode> children;
    protected final EntityFactory entityFactory;

    public NodeEmulator(EntityFactory entityFactory, List<ProgramNode> children) {
        this.entityFactory = entityFactory;
        // Copies the given list, so edits here never reach the caller's list. A null list gives an
        // empty emulation.
        this.children = new ArrayList<>();
        if (children != null) {
            this.children.addAll(children);
        }
    }

    public void emulate(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard) {
        // A null action leaves the list unchanged; a switch on null would throw a
        // NullPointerException.
        if(action == null){
            return;
        }
        switch (action) {
            case MOVE_DOWN:
                moveDown(node);
                break;
            case MOVE_UP:
                moveUp(node);
                break;
            case DELETE:
                delete(node);
                break;
            case SUPPRESS:
                suppress(node);
                break;
            case UNSUPPRESS:
                unsuppress(node);
                break;
            case PASTE_BEFORE:
                pasteBefore(node, clipboaard);
                break;
            case PASTE_AFTER:
                pasteAfter(node, clipboaard);
                break;
            default:
        }
    }

    public void suppress(ProgramNode node) {
        // A node that is already suppressed is not wrapped a second time.
        if (node instanceof SuppressedNode) {
            return;
        }
        int indexOfNode = children.indexOf(node);
        if (indexOfNode < 0) {
            return;
        }
        SuppressedNode suppresed = entityFactory.createSuppressedNode(node);
        children.set(indexOfNode, suppresed);
    }

    public void unsuppress(ProgramNode node) {
        if (!(node instanceof SuppressedNode)) {
            return;
        }
        int indexOfNode = children.indexOf(node);
        if (indexOfNode < 0) {
            return;
        }
        final SuppressedNode suppressedNode = (SuppressedNode) node;
        // Puts the wrapped original back into the wrapper's slot, at the same index.
        children.set(indexOfNode, suppressedNode.getSuppressedNode());
    }

    public void pasteBefore(ProgramNode node, ProgramNode... insert) {
        final List<ProgramNode> clipboardList = Arrays.asList(insert);
        int indexOfNode = children.indexOf(node);
        if (indexOfNode < 0) {
            return;
        }
        // Clipboard nodes go in ahead of the target, in their given order. For example, children
        // [A,B] with clipboard [X,Y] pasted before B give [A,X,Y,B].
        children.addAll(indexOfNode, clipboardList);
    }

    public void pasteAfter(ProgramNode node, ProgramNode... insert) {
        final List<ProgramNode> clipboardList = Arrays.asList(insert);
        int indexOfNode = children.indexOf(node);
        if (indexOfNode < 0) {
            return;
        }
        // Inserting at index+1 places the clipboard right after the target. For example, [A,B]
        // with X pasted after A gives [A,X,B].
        children.addAll(indexOfNode + 1, clipboardList);
    }

    public void moveUp(ProgramNode node) {
        int indexOfSelected = children.indexOf(node);
        // An index of 0 (first child) or -1 (absent) leaves the list unchanged.
        if (indexOfSelected > 0) {
            Collections.swap(children, indexOfSelected, indexOfSelected - 1);
        }
    }

    public void moveDown(ProgramNode node) {
        int indexOfSelected = children.indexOf(node);
        // The last child cannot move down. With three children, only indexes 0 and 1 are swapped
        // with their successor.
        if (indexOfSelected >= 0 && indexOfSelected < children.size() - 1) {
            Collections.swap(children, indexOfSelected, indexOfSelected + 1);
        }
    }

    public List<ProgramNode> getChildren() {
        return children;
    }

    public void delete(ProgramNode node) {
        // Removes only the first equal occurrence; an absent node changes nothing.
        children.remove(node);
    }
}
