/*
 * Adds an assignment node after the selection by supplying createType to the base action. Creation
 * is itself passed as a closure to ProgramUndoRedoAspect.aroundAnnotatedMethod, so the
 * @IgnoreProgramChanges body runs under the aspect's control, nested inside the base action's own
 * aspect call. The body builds the node and attaches a new variable from the same factory before
 * returning it.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddAssignmentNodeAction extends AbstractAddNodeAction {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static final String ADD_ASSIGNMENT_NODE = "addAssignmentNode." + AddAssignmentNodeAction.class.getSimpleName();
    private EntityFactory factory;

    @Inject
    public AddAssignmentNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
        super(editProgramService);
        this.factory = factory;
        putValue("HelpId", "gui:command_assignment");
        putValue("Name", commandNamesResource.Assignment());
        putValue("InternalName", ADD_ASSIGNMENT_NODE);
    }

    @IgnoreProgramChanges
    @Override
    public ProgramNode createType() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            // Two slots, the instance and then the join point, matching the parameters of
            // createType_aroundBody0. The aspect's Object result is cast back to ProgramNode.
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (ProgramNode) aspect.aroundAnnotatedMethod(new AddAssignmentNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final ProgramNode createType_aroundBody0(AddAssignmentNodeAction ajc$this, JoinPoint point) {
        AssignmentNode result = ajc$this.factory.createAssignmentNode();
        // The variable goes through the setter named as skipping change notification, while the
        // node is still being built and not yet inserted.
        result.setVariableWithoutChangeNotification(ajc$this.factory.createVariable());
        return result;
    }

    private static void ajc$preClinit() {
        // Fills the static join-point description once, from the static initializer, before
        // createType can run.
        Factory factory = new Factory("AddAssignmentNodeAction.java", AddAssignmentNodeAction.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createType", "com.ur.view.action.programnode.AddAssignmentNodeAction", "", "", "", "gui.program.ProgramNode"), 32);
    }

    /**
     * The same unchecked rethrow as in the base class: the cast to T is erased, so the original
     * Throwable propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
