/*
 * Resumes doSubstituteReferenceAnnotated for the advice with the node, two Reference values and
 * the join point from four state slots, and passes the body's answer back.
 */
package gui.program;

import com.ur.reference.Reference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs doSubstituteReferenceAnnotated_aroundBody2, the body of doSubstituteReferenceAnnotated, when ProgramEntitiesChangeAspect proceeds.
 */
public class ProgramNode$AjcClosure3 extends AroundClosure {

    public ProgramNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The body's boolean result is boxed by Conversions.booleanObject, so proceed hands a
        // Boolean to the advice. This is the only closure in the document that returns something
        // other than null.
        return Conversions.booleanObject(ProgramNode.doSubstituteReferenceAnnotated_aroundBody2((ProgramNode) state[0], (Reference) state[1], (Reference) state[2], (JoinPoint) state[3]));
    }
}
