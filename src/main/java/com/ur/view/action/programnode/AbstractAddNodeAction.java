/*
 * Base for actions that add one program node. A subclass supplies the node through createType, and
 * firing the action inserts that node after the current selection. actionPerformed does not run
 * its body directly. It packs the instance, the event and a join point into an array and passes a
 * closure over them to ProgramUndoRedoAspect.aroundAnnotatedMethod, which controls how
 * actionPerformed_aroundBody0 runs.
 */
package com.ur.view.action.programnode;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.domain.program.services.GenericFactory;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.ProgramNode;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class AbstractAddNodeAction extends AbstractActionDefinition implements GenericFactory<ProgramNode> {
    /**
     * Static description of the actionPerformed execution, filled once by ajc$preClinit from the
     * static block before any instance can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private EditProgramService editProgramService;

    protected AbstractAddNodeAction(EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
    }

    @Override
    @CompoundProgramChange
    public void actionPerformed(ActionEvent e) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, e);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            // The slot order (instance, event, join point) follows the parameter order of
            // actionPerformed_aroundBody0.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = e;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new AbstractAddNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ casts to an erased type parameter, so any Throwable from the aspect,
            // checked or not, leaves a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public abstract ProgramNode createType();

    static final void actionPerformed_aroundBody0(AbstractAddNodeAction ajc$this, ActionEvent e, JoinPoint point) {
        ProgramNode nodeToAdd = ajc$this.createType();
        // A null from createType means nothing is inserted and the action does nothing further.
        if (nodeToAdd != null) {
            ajc$this.editProgramService.insertNodeAfter(nodeToAdd, ajc$this.editProgramService.getSelected());
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AbstractAddNodeAction.java", AbstractAddNodeAction.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "actionPerformed", "com.ur.view.action.programnode.AbstractAddNodeAction", "java.awt.event.ActionEvent", "e", "", "void"), 28);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
