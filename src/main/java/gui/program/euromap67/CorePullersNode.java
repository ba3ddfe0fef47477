/*
 * Shared base for the core-pullers-in and core-pullers-out nodes. It stores which core-pullers set
 * the subclasses address. Writes to that number go through ProgramUndoRedoAspect:
 * setCorePullersNumber builds a CorePullersNode$AjcClosure1 whose run calls
 * setCorePullersNumberBody. The static initializer prepares the join-point part that every setter
 * call reuses.
 */
package gui.program.euromap67;

import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.ProgramNodeChange;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class CorePullersNode extends Euromap67Interface {

    /**
     * Default 1. Subclasses test only for 1, so any other value selects the second output pair
     * (13/14).
     */
    private int corePullersNumber = 1;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }
    
    /**
     * The step count is passed to Euromap67Interface unchanged; subclasses pass 5.
     */
    public CorePullersNode(int numberOfSteps) {
        super(numberOfSteps);
    }

    public int getCorePullersNumber() {
        return corePullersNumber;
    }

    @ProgramNodeChange
    public void setCorePullersNumber(int newCorePullersNumber) {
        // The change is routed through the undo/redo aspect
        try {
            int number = newCorePullersNumber;
            // Join points and closure state hold Objects, so the int is boxed with
            // Conversions.intObject and later unboxed in the closure.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(number));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.intObject(number);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new CorePullersNode$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws; this throw only satisfies the compiler's flow analysis.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does the actual assignment once the aspect proceeds. Calling it directly changes the number
     * without passing through the aspect.
     */
    static final void setCorePullersNumberBody(CorePullersNode node, int newCorePullersNumber,
            JoinPoint point) {
        node.corePullersNumber = newCorePullersNumber;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CorePullersNode.java", CorePullersNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCorePullersNumber", "gui.program.euromap67.CorePullersNode", "int",
                "newCorePullersNumber", "", "void"), 18);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, pass out of the setter unchanged.
        throw (T) thrown;
    }
    
}
