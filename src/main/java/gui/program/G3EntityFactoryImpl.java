/*
 * Creates waypoint nodes as G3WaypointNode instances and runs each creation through the undo-redo
 * aspect. doCreateWaypointNode packs the factory, the requested name and a join point into a
 * closure, then casts the aspect's return value back to WaypointNode. The closure's body,
 * doCreateWaypointNodeImpl, turns the name into a variable name and builds the node.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.injection.Builder;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class G3EntityFactoryImpl extends EntityFactoryImpl {
    private static JoinPoint.StaticPart doCreateWaypointNodeStaticPart;

    static {
        // Fills the static part that every doCreateWaypointNode call needs.
        initJoinPoints();
    }

    @Inject
    public G3EntityFactoryImpl(NamingService namingService, Builder builder) {
        super(namingService, builder);
    }
    
    @Override
    @IgnoreProgramChanges
    protected WaypointNode doCreateWaypointNode(String name) {
        try {
            JoinPoint joinPoint = Factory.makeJP(doCreateWaypointNodeStaticPart, this, this, name);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = name;
            state[2] = joinPoint;
            return (WaypointNode) aspect.aroundAnnotatedMethod(new G3EntityFactoryImpl$CreateWaypointClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    static final WaypointNode doCreateWaypointNodeImpl(G3EntityFactoryImpl f, String name, JoinPoint joinPoint) {
        // The name goes through the naming service first, so the node gets what toVariableName
        // returns rather than the raw string.
        String variableName = f.namingService.toVariableName(name);
        
        G3WaypointNode waypointNode = f.build(G3WaypointNode.class);
        waypointNode.setName(variableName);
        
        return waypointNode;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("G3EntityFactoryImpl.java", G3EntityFactoryImpl.class);
        doCreateWaypointNodeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "doCreateWaypointNode", "gui.program.G3EntityFactoryImpl",
                "java.lang.String", "name", "", "gui.program.WaypointNode"), 18);
    }

    /**
     * Throws the caught Throwable as is; the generic signature lets checked ones pass without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
