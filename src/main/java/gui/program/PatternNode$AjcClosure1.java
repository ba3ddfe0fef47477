/*
 * Closure that runs the counter-variable assignment for ProgramUndoRedoAspect: run takes node,
 * variable and join point from the stored state, calls PatternNode.doSetCounterVariable, and
 * returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure1 extends AroundClosure
{

    public PatternNode$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object args[])
        throws Throwable
    {
        Object state[] = super.state;
        PatternNode.doSetCounterVariable((PatternNode)state[0], (ProgramVariable)state[1], (JoinPoint)state[2]);
        return null;
    }
}
