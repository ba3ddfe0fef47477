/*
 * Builds a contributed program node from an injected factory, and gives it a placeholder child
 * when its node type allows children but it has none yet. The public createType does not build the
 * node itself. It packs this action and a join point into a closure and hands it to
 * ProgramUndoRedoAspect.aroundAnnotatedMethod, and the closure in turn runs
 * createType_aroundBody0. The static initializer must fill the join-point part before any call to
 * createType.
 */
package com.ur.view.action.programnode;

import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.polyscope.module.ProgramModule;

import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * An action linked to a program node, used to transparently load contributions
 * into the context menu.
 */
public class AddContributedProgramNodeAction extends AbstractAddNodeAction {
    /**
     * Static description of the createType execution, filled once in ajc$preClinit and reused by
     * every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private ProgramModule.ContributableProgramNodeFactory factory;

    private final EntityFactory entityFactory;

    /**
     * Create an action that inserts a contributed program node.
     * 
     * @param factory
     *            factory of the contributed node
     * @param editProgramService
     *            editing service
     * @param entityFactory
     *            program node factory
     */
    @Inject
    public AddContributedProgramNodeAction(ProgramModule.ContributableProgramNodeFactory factory, EditProgramService editProgramService,
            EntityFactory entityFactory) {
        super(editProgramService);
        this.factory = factory;
        this.entityFactory = entityFactory;
        // The menu label comes from the contributed factory's title, so each contribution shows
        // under its own name.
        this.putValue(Action.NAME, factory.getTitle());
    }

    @Override
    @IgnoreProgramChanges
    public ProgramNode createType() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The aspect decides when the body runs; the cast holds because createType_aroundBody0
            // returns a ProgramNode.
            return (ProgramNode) aspect.aroundAnnotatedMethod(new AddContributedProgramNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable raised inside the aspect call passes on unchanged, without a throws
            // clause on createType.
            throw rethrow$(undeclared$);
        }
    }

    private boolean hasNoChildren(ProgramNode programNode) {
        // True when the child enumeration is empty, as for a freshly created node with zero
        // children.
        return !programNode.children().hasMoreElements();
    }


    static final ProgramNode createType_aroundBody0(AddContributedProgramNodeAction ajc$this, JoinPoint point) {
        ContributableProgramNode programNode = ajc$this.factory.createNode();
        // A null node from the factory skips both checks and is returned as null.
        if (programNode != null && programNode.getNodeType().isChildrenAllowed()) {
            if (ajc$this.hasNoChildren(programNode)) {
                // add a placeholder node if it does not contain any child
                programNode.add(ajc$this.entityFactory.createPlaceholderNode());
            }
        }
        return programNode;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddContributedProgramNodeAction.java", AddContributedProgramNodeAction.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createType", "com.ur.view.action.programnode.AddContributedProgramNodeAction", "", "", "", "gui.program.ProgramNode"), 50);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to the type parameter T lets a checked Throwable leave without a throws clause;
        // the method never returns normally.
        throw (T) thrown;
    }
}
