/*
 * Creates waypoint nodes as G5WaypointNode, with each creation passed through the
 * ProgramUndoRedoAspect around advice. The static initializer must first set ajc$tjp_0, the static
 * join point description. Then doCreateWaypointNode packs the factory, the name and a join point
 * into a closure. The aspect controls when doCreateWaypointNode_aroundBody0, which does the actual
 * building, is run.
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
public class G5EntityFactoryImpl extends EntityFactoryImpl {
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	@Inject
	public G5EntityFactoryImpl(NamingService namingService,Builder builder) {
		super(namingService, builder);
	}
	
	@IgnoreProgramChanges
	@Override
	protected WaypointNode doCreateWaypointNode(String name) {
		try {
			// A fresh join point is made per call, carrying this factory as target and the
			// requested name as argument.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, name);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = name;
			os[2] = point;
			// The aspect's return value is cast back to WaypointNode; the closure array order
			// (factory, name, join point) must match what the closure expects.
			return (WaypointNode) aspect.aroundAnnotatedMethod(new G5EntityFactoryImpl$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// Any Throwable, checked or not, is rethrown unwrapped through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	static final WaypointNode doCreateWaypointNode_aroundBody0(G5EntityFactoryImpl ajc$this, String name, JoinPoint point) {
		// The requested name is converted by the naming service before it is set, so the node's
		// name is the variable name, not the raw input.
		String variableName=ajc$this.namingService.toVariableName(name);
		G5WaypointNode result=ajc$this.build(G5WaypointNode.class);
		result.setName(variableName);
		return result;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("G5EntityFactoryImpl.java", G5EntityFactoryImpl.class);
		// Describes a method-execution join point for doCreateWaypointNode(String) returning
		// WaypointNode, used by every call.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "doCreateWaypointNode", "gui.program.G5EntityFactoryImpl", "java.lang.String", "name", "", "gui.program.WaypointNode"), 22);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked generic cast lets a checked exception escape without being declared or
		// wrapped.
		throw (T) thrown;
	}
}
