/*
 * Closure that runs the pattern-pose-variable assignment for ProgramUndoRedoAspect: run takes
 * node, variable and join point from the stored state, calls doSetPatternPoseVariable, and returns
 * null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure5 extends AroundClosure
{

    public PatternNode$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object args[])
        throws Throwable
    {
        Object state[] = super.state;
        PatternNode.doSetPatternPoseVariable((PatternNode)state[0], (ProgramVariable)state[1], (JoinPoint)state[2]);
        return null;
    }
}
