/*
 * Closure that setPatternPoseVariable passes to ProgramEntitiesChangeAspect: run takes node,
 * variable and join point from the stored state, calls doSetPatternPoseVariableWithAspect, and
 * returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PatternNode$AjcClosure7 extends AroundClosure
{

    public PatternNode$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object args[])
        throws Throwable
    {
        Object state[] = super.state;
        PatternNode.doSetPatternPoseVariableWithAspect((PatternNode)state[0], (ProgramVariable)state[1], (JoinPoint)state[2]);
        return null;
    }
}
