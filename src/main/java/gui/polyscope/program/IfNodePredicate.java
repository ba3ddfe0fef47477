/*
 * Tests a ProgramNodeAdapter by unwrapping its program node and requiring an IfNode of the given
 * type, with the given mother when one is set, and not the excluded node. Any failed check returns
 * false.
 */
package gui.polyscope.program;

import gui.program.IfNode;
import gui.program.ProgramNode;

/**
 * Matches program nodes that are IfNodes of a specific IfNode.Type, optionally
 * restricted to a given mother and excluding one node.
 * 
 * @see IfNode.Type
 * 
 */
public class IfNodePredicate implements ProgramNodeAdapter.Predicate
{
    private final IfNode.Type type;
    private final ProgramNodeAdapter exclude;
    private final IfNode mother;

    public IfNodePredicate(IfNode.Type type, IfNode mother)
    {
        this(type, mother, null);
    }

    public IfNodePredicate(IfNode.Type type, IfNode mother, ProgramNodeAdapter exclude)
    {
        this.type = type;
        this.mother = mother;
        this.exclude = exclude;
    }

    public boolean match(ProgramNodeAdapter node)
    {
        ProgramNode n = node.getProgramNode();
        if (!(n instanceof IfNode))
            return false;
        // Exclusion compares the wrapped program nodes by reference, not the adapters.
        if (exclude != null && exclude.getProgramNode() == node.getProgramNode())
            return false;
        IfNode ifNode = (IfNode) n;
        // A null mother accepts IfNodes with any mother; otherwise the mother must be the same
        // instance.
        if (mother != null && mother != ifNode.getMother())
            return false;
        if (((IfNode) n).getType() == type)
            return true;
        return false;
    }
}
