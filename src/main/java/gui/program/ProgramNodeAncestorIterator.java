package gui.program;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang.NotImplementedException;

/**
 * Yields the given nodes from last to first, then the parent chain of the last node yielded. For
 * [A, B] it yields B, A, A's parent, and so on up to the root.
 */
public class ProgramNodeAncestorIterator implements Iterator<ProgramNode> {
    private final ListIterator<ProgramNode> newAncestorsIterator;
    private ProgramNode currentAncestor = null;

    public ProgramNodeAncestorIterator(ProgramNode... newAncestors) {
        this(Arrays.asList(newAncestors));
    }

    public ProgramNodeAncestorIterator(List<ProgramNode> newAncestors) {
        if (newAncestors == null) {
            newAncestors = Collections.emptyList();
        }
        // Starting at size lets previous() walk the list backwards.
        newAncestorsIterator = newAncestors.listIterator(newAncestors.size());
    }

    /**
     * Walks the new-ancestors list from last to first, then goes through parent nodes until the program root node.
     */
    @Override
    public boolean hasNext() {
        if (newAncestorsIterator.hasPrevious()) {
            return true;
        } else if (currentAncestor != null && currentAncestor.getParent() != null) {
            return true;
        }
        return false;
    }

    @Override
    public ProgramNode next() {
        if (newAncestorsIterator.hasPrevious()) {
            currentAncestor = newAncestorsIterator.previous();
        } else {
            // Past the root node this yields null, and further calls result in a null pointer exception.
            currentAncestor = (ProgramNode) currentAncestor.getParent();
        }

        return currentAncestor;
    }


    @Override
    public void remove() {
        throw new NotImplementedException("Removing ancestors is not allowed.");
    }
}
