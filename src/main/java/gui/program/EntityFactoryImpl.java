/*
 * Builds program-tree entities for the editor. Most create methods ask the injected Builder for an
 * instance and then set a name, a type, a placeholder child or variables on it. Annotated methods
 * do not do their work inline. Each one packs itself, its arguments and a JoinPoint, in a fixed
 * order, into a closure and passes the closure to ProgramUndoRedoAspect. The closure then unpacks
 * that state and calls the matching static body, and bodies often call other routed methods, so
 * one template or adjustment nests several such calls. The NamingService is shared state: names
 * are made unique against it, and threads, subprograms and installation variables are registered
 * in it.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.lang.NamingUtils;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.polyscope.program.ProgramTreeModel;
import gui.program.euromap67.CorePullersInNode;
import gui.program.euromap67.CorePullersOutNode;
import gui.program.euromap67.EjectorBackNode;
import gui.program.euromap67.EjectorForwardNode;
import gui.program.euromap67.Euromap67Interface;
import gui.program.euromap67.FreeToMouldNode;
import gui.program.euromap67.StartupCheckNode;
import gui.program.euromap67.WaitForItemNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implementation of the EntityFactory interface.
 *
 * All entities are instantiated through the builder, which takes care of the constructor injection.
 *
 * The methods that create objects that will be included in the program tree
 * are annotated with one of the following two annotations:
 *
 * @IgnoreProgramChanges - used on create methods whose construction is routed through the
 * ProgramUndoRedoAspect.
 *
 * @CompoundProgramChange - used on methods that adjust existing nodes and call other annotated create methods;
 * these are routed through the ProgramUndoRedoAspect as well.
 *
 * The body of each routed method lives in a static *_aroundBody method, which is invoked by the
 * corresponding EntityFactoryImpl$AjcClosure class.
 */
public abstract class EntityFactoryImpl implements EntityFactory {

    // flags passed to AroundClosure.linkClosureAndJoinPoint for every routed method
    private static final int CLOSURE_FLAGS = 69648;

    // join point static parts of the methods routed through the ProgramUndoRedoAspect
    private static JoinPoint.StaticPart createThreadNodeJoinPoint;
    private static JoinPoint.StaticPart createSubProgramNodeJoinPoint;
    private static JoinPoint.StaticPart doCreateIfNodeJoinPoint;
    private static JoinPoint.StaticPart createInitVariablesNodeJoinPoint;
    private static JoinPoint.StaticPart createSuppressedNodeJoinPoint;
    private static JoinPoint.StaticPart unpackSuppressedNodeJoinPoint;
    private static JoinPoint.StaticPart doCreateDirectionNodeJoinPoint;
    private static JoinPoint.StaticPart createPalletNodeJoinPoint;
    private static JoinPoint.StaticPart createPatternNodeJoinPoint;
    private static JoinPoint.StaticPart doCreateAnchoredSequenceJoinPoint;
    private static JoinPoint.StaticPart getEmptyProgramTemplateJoinPoint;
    private static JoinPoint.StaticPart getPickAndPlaceTemplateJoinPoint;
    private static JoinPoint.StaticPart getEuromapTemplateJoinPoint;
    private static JoinPoint.StaticPart setDimensionalityAndAdjustNodesJoinPoint;
    private static JoinPoint.StaticPart setTypeAndAdjustNodesJoinPoint;

    static {
        // Static initializers run in textual order, so initJoinPoints runs before TEXT_RESOURCE
        // and COMMAND_RESOURCE are assigned and must not read them. It also guarantees the join
        // point fields are set before any routed method can run.
        initJoinPoints();
    }

    /**
     * These are static because the static _aroundBody methods read them directly rather than
     * through self. Both are fetched once, when the class loads.
     */
    private static final TextResource TEXT_RESOURCE = LanguagePack.getTextResource();
    private static final CommandNamesResource COMMAND_RESOURCE = LanguagePack.getCommandNamesResource();

    // The naming service used to create a unique name for named program entities
    protected final NamingService namingService;

    // Used for instantiating all objects.
    protected final Builder builder;

    /**
     * Both dependencies are stored as given with no null check, so a null only shows up later,
     * when a build or naming step first uses it.
     */
    @Inject
    public EntityFactoryImpl(final NamingService namingService,
                              final Builder builder) {
        this.namingService = namingService;
        this.builder = builder;
    }

    /** {@inheritDoc} */
    @Override
    public ModbusSignal createModbusSignal(ModbusUnit modbusUnit) {
        // Builds an empty signal through the builder and lets the signal fill itself from the
        // unit. The signal is not registered with the naming service.
        ModbusSignal sig = build(ModbusSignal.class);
        sig.initialize(modbusUnit);
        return sig;
    }

    /** {@inheritDoc} */
    @Override
    public ModbusSignal createModbusSignal(String name, ModbusType type, int pin, int slaveAddress, int updateFrequency,
                                           String loadTest, int modificationChoice, boolean preserveStateAtProgramStop,
                                           boolean ifNotPreserveThenSetLowAtProgramStop) {
        // Uses the same two-step construction as the unit-based overload, but each setting goes
        // straight to initialize, so the argument order must match that initialize signature.
        ModbusSignal sig = build(ModbusSignal.class);
        sig.initialize(name, type, pin, slaveAddress, updateFrequency, loadTest, modificationChoice,
                preserveStateAtProgramStop, ifNotPreserveThenSetLowAtProgramStop);
        return sig;
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public ThreadNode createThreadNode() {
        // Routing pattern used by every annotated method below. Build a JoinPoint with this as
        // both the executing object and the target, then pack this, the arguments and finally the
        // JoinPoint into the closure state, and hand the linked closure to the aspect. The closure
        // reads that array by position and calls createThreadNode_aroundBody0, so the packing
        // order here and the casts in the closure must stay in step. The aspect returns Object,
        // which is cast back to the declared type.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createThreadNodeJoinPoint, this, this);
            return (ThreadNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure1(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            // Anything thrown by the aspect or the body, checked or not, leaves unchanged through
            // rethrow. The throw keyword only tells the compiler that the method ends here.
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public SubProgramNode createSubProgramNode() {
        // Routed like createThreadNode. The closure ends in createSubProgramNode_aroundBody2,
        // which names, registers and fills the new subprogram.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createSubProgramNodeJoinPoint, this, this);
            return (SubProgramNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure3(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    public SwitchNode createSwitch() {
        return build(SwitchNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public CaseNode createCase(final int caseValue) {
        // The case value is set first, then one placeholder child is added, giving the new case an
        // empty slot under its value.
        final CaseNode caseNode = build(CaseNode.class);
        caseNode.setCaseValue(caseValue);
        caseNode.add(createPlaceholderNode());
        return caseNode;
    }

    /** {@inheritDoc} */
    @Override
    public CaseNode createDefaultCase() {
        // Unlike createCase, no case value is set, so the node keeps whatever value the builder
        // gave it. Only the placeholder child is added.
        final CaseNode caseNode = build(CaseNode.class);
        caseNode.add(createPlaceholderNode());
        return caseNode;
    }

    /** {@inheritDoc} */
    @Override
    public ProgramVariable createVariable() {
        // The localized base name is made unique against existing ProgramVariable names before
        // creation, but the new variable is not registered with the naming service here.
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.var()));
    }

    /** {@inheritDoc} */
    @Override
    public ProgramVariable createLoopVariable() {
        // Same steps as createVariable, with the localized Loop text as the base name.
        // createLoopNode relies on this to name its counter.
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.Loop()));
    }


    /** {@inheritDoc} */
    @Override
    public ProgramVariable createPoseVariable() {
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varPose()));
    }

    /** {@inheritDoc} */
    @Override
    public ProgramVariable createVariable(final String baseName) {
        // Uses baseName verbatim through initialSetName, with no uniqueness check and no
        // registration. Callers that need a unique name must make it first, as the variable
        // methods above do.
        final ProgramVariable variable = build(ProgramVariable.class);
        variable.initialSetName(baseName);
        return variable;
    }

    /** {@inheritDoc} */
    @Override
    public InstallationVariable createInstallationVariable(final String baseName, final String value) {
        // Unlike createVariable, this registers the installation variable with the naming service.
        // Its name is still taken as given and is not made unique first.
        final InstallationVariable variable = getInstallationVariable(baseName, value);
        namingService.registerNamedEntity(variable);
        return variable;
    }

    /** {@inheritDoc} */
    @Override
    public WaypointNode createWaypointNode() {
        // The default waypoint name comes from the language pack. Any naming or registration the
        // waypoint needs happens in the subclass's doCreateWaypointNode.
        final String defaultName = LanguagePack.getDefaultWaypointName();
        return doCreateWaypointNode(defaultName);
    }

    /**
     * Subclasses supply waypoint creation. This class calls it both from plain create methods and
     * from inside routed bodies, so an implementation may run either inside or outside an aspect
     * call.
     */
    @IgnoreProgramChanges
    protected abstract WaypointNode doCreateWaypointNode(final String baseName);

    /** {@inheritDoc} */
    @Override
    public SetNode createSetNode() {
        return build(SetNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public AssignmentNode createAssignmentNode() {
        return build(AssignmentNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public CallSubProgramNode createCallSubProgramNode() {
        return build(CallSubProgramNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public CommentNode createCommentNode() {
        return build(CommentNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public EventNode createEventNode() {
        // Event, folder and force nodes are each created with one placeholder child, giving the
        // editor an empty slot to fill.
        final EventNode eventNode = build(EventNode.class);
        eventNode.add(createPlaceholderNode());
        return eventNode;
    }

    /** {@inheritDoc} */
    @Override
    public FolderNode createFolderNode() {
        final FolderNode folderNode = build(FolderNode.class);
        folderNode.add(createPlaceholderNode());
        return folderNode;
    }

    /** {@inheritDoc} */
    @Override
    public ForceNode createForceNode() {
        final ForceNode forceNode = build(ForceNode.class);
        forceNode.add(createPlaceholderNode());
        return forceNode;
    }

    /** {@inheritDoc} */
    @Override
    public HaltNode createHaltNode() {
        return build(HaltNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public IfNode createIfNode() {
        // The three if variants differ only in the type passed to the routed doCreateIfNode.
        return doCreateIfNode(IfNode.Type.IF);
    }

    /** {@inheritDoc} */
    @Override
    public IfNode createElseIfNode() {
        return doCreateIfNode(IfNode.Type.ELSE_IF);
    }

    /** {@inheritDoc} */
    @Override
    public IfNode createElseNode() {
        return doCreateIfNode(IfNode.Type.ELSE);
    }

    /**
     * Private but still routed. The single argument goes to the one-argument makeJP overload, and
     * the closure carries the type as its second state element.
     */
    @IgnoreProgramChanges
    private IfNode doCreateIfNode(final IfNode.Type type) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(doCreateIfNodeJoinPoint, this, this, type);
            return (IfNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure5(new Object[] {this, type, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public InitVariablesNode createInitVariablesNode(final ProgramRootNode programRootNode) {
        // Routed with the root node as its argument. The body in
        // createInitVariablesNode_aroundBody6 builds the node without using that root.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createInitVariablesNodeJoinPoint, this, this, programRootNode);
            return (InitVariablesNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure7(new Object[] {this, programRootNode, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    public MainProgram createMainProgram() {
        return build(MainProgram.class);
    }

    /** {@inheritDoc} */
    @Override
    public MoveNode createMoveNode() {
        // Creates a waypoint with the default name and wraps it in a new move node through the
        // overload below.
        final WaypointNode wpn = createWaypointNode();
        return createMoveNode(wpn);
    }

    /** {@inheritDoc} */
    @Override
    public MoveNode createMoveNode(final PositionNode node) {
        // The given position node is added as the move node's first child. createStartMoveNode and
        // the Euromap template rely on that child sitting at index 0.
        final MoveNode moveNode = build(MoveNode.class);
        moveNode.add(node);
        return moveNode;
    }

    /** {@inheritDoc} */
    @Override
    public PlaceholderNode createPlaceholderNode() {
        return build(PlaceholderNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public PopupNode createPopupNode() {
        return build(PopupNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public ProgramRootNode createProgramRootNode() {
        return build(ProgramRootNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public ScriptNode createScriptNode() {
        return build(ScriptNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public StackNode createStackNode() {
        return build(StackNode.class);
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public SuppressedNode createSuppressedNode(final ProgramNode nodeToSuppress) {
        // Routed with the node to suppress. For an IF node that has a parent, the body first moves
        // the node's siblings aside, and unpackSuppressedNode later hands them back.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createSuppressedNodeJoinPoint, this, this, nodeToSuppress);
            return (SuppressedNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure9(new Object[] {this, nodeToSuppress, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    @IgnoreProgramChanges
    @SuppressWarnings("unchecked")
    public List<ProgramNode> unpackSuppressedNode(final SuppressedNode suppressedNodeContainer) {
        // The aspect returns Object, so the cast to List is unchecked, which is why the warning is
        // suppressed. The first element of the result is always the node that was suppressed.
        try {
            final JoinPoint joinPoint = Factory.makeJP(unpackSuppressedNodeJoinPoint, this, this,
                    suppressedNodeContainer);
            return (List<ProgramNode>) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure11(new Object[] {this, suppressedNodeContainer, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    public WaitNode createWaitNode() {
        return build(WaitNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public LoopNode createLoopNode() {
        // The placeholder is added first. A freshly, uniquely named loop variable is then attached
        // through the setter that skips change notification.
        final LoopNode automaticLoopNode = build(LoopNode.class);
        automaticLoopNode.add(createPlaceholderNode());
        final ProgramVariable loopVar = createLoopVariable();
        automaticLoopNode.setVariableWithoutChangeNotification(loopVar);
        return automaticLoopNode;
    }

    /** {@inheritDoc} */
    @Override
    public DirectionNode createDirectionNode() {
        // Builds a bare direction node with no waypoints or variable. The routed
        // doCreateDirectionNode is the variant that fills both.
        return build(DirectionNode.class);
    }

    @IgnoreProgramChanges
    private DirectionNode doCreateDirectionNode(final WaypointNode fromPosition,
                                                final WaypointNode toPosition,
                                                final ProgramVariable expressionVariable) {
        try {
            // Three arguments are more than the fixed-arity makeJP overloads take, so they are
            // passed as an Object[]. The closure state repeats them in the same from, to, variable
            // order.
            final JoinPoint joinPoint = Factory.makeJP(doCreateDirectionNodeJoinPoint, this, this,
                    new Object[] {fromPosition, toPosition, expressionVariable});
            return (DirectionNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure13(
                            new Object[] {this, fromPosition, toPosition, expressionVariable, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public PalletNode createPalletNode() {
        // Routed. Its body calls the routed createPatternNode and the routed
        // doCreateAnchoredSequence, so creating one pallet nests three aspect calls.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createPalletNodeJoinPoint, this, this);
            return (PalletNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure15(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public PatternNode createPatternNode() {
        // Routed. The body attaches a counter variable that starts at 0 and a pose variable, both
        // with names made unique against existing variables.
        try {
            final JoinPoint joinPoint = Factory.makeJP(createPatternNodeJoinPoint, this, this);
            return (PatternNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure17(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    public AnchoredSequenceNode createAnchoredSequenceNode() {
        return build(AnchoredSequenceNode.class);
    }

    /**
     * Creates a new AnchoredSequenceNode and fills it out based on the specified parameters
     * @param actionSequenceName the name of the sequence
     * @param approachWaypoint approach variable (optional)
     * @param anchorWaypoint    anchored at this point
     * @param exitWaypoint exit at this point
     * @return the newly created AnchoredSequenceNode
     */
    @IgnoreProgramChanges
    private AnchoredSequenceNode doCreateAnchoredSequence(final String actionSequenceName,
                                                            final WaypointNode approachWaypoint,
                                                            final WaypointNode anchorWaypoint,
                                                            final WaypointNode exitWaypoint) {
        try {
            // The approach waypoint may be null. In that case the body leaves it out of both
            // renaming and the child list, while anchor and exit are always used.
            final JoinPoint joinPoint = Factory.makeJP(doCreateAnchoredSequenceJoinPoint, this, this,
                    new Object[] {actionSequenceName, approachWaypoint, anchorWaypoint, exitWaypoint});
            return (AnchoredSequenceNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure19(new Object[] {this, actionSequenceName, approachWaypoint,
                            anchorWaypoint, exitWaypoint, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public ProgramRootNode getEmptyProgramTemplate() {
        // All three templates are routed. This one returns a root node straight from the builder,
        // with nothing added.
        try {
            final JoinPoint joinPoint = Factory.makeJP(getEmptyProgramTemplateJoinPoint, this, this);
            return (ProgramRootNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure21(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public ProgramRootNode getPickAndPlaceTemplate() {
        // Routed. The body places two set/move pairs under the main program of a new root.
        try {
            final JoinPoint joinPoint = Factory.makeJP(getPickAndPlaceTemplateJoinPoint, this, this);
            return (ProgramRootNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure23(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @IgnoreProgramChanges
    @Override
    public ProgramRootNode getEuromapTemplate() {
        // Routed. The body builds a named root whose start move holds a forever loop of the
        // Euromap 67 cycle nodes.
        try {
            final JoinPoint joinPoint = Factory.makeJP(getEuromapTemplateJoinPoint, this, this);
            return (ProgramRootNode) ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure25(new Object[] {this, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** {@inheritDoc} */
    @Override
    public StartupCheckNode createStartupCheckNode() {
        return build(StartupCheckNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public WaitForItemNode createWaitForItemNode() {
        return build(WaitForItemNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public EjectorForwardNode createEjectorForwardNode() {
        return build(EjectorForwardNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public EjectorBackNode createEjectorBackNode() {
        return build(EjectorBackNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public FreeToMouldNode createFreeToMouldNode() {
        return build(FreeToMouldNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public CorePullersInNode createCorePullersInNode() {
        return build(CorePullersInNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public CorePullersOutNode createCorePullersOutNode() {
        return build(CorePullersOutNode.class);
    }


    /** {@inheritDoc} */
    @Override
    public Euromap67Interface createEuromapNode(final Class<?> type) {
        // isAssignableFrom runs before builder.get, so only classes implementing
        // Euromap67Interface are ever built. For example, String.class throws
        // IllegalStateException, and a null type throws NullPointerException from
        // isAssignableFrom.
        if (Euromap67Interface.class.isAssignableFrom(type)) {
            return (Euromap67Interface)builder.get(type);
        }
        throw new IllegalStateException("Cannot instantiate Euromap node.");
    }

    private WaypointNode createWaypoint(final String baseName) {
        // Prefixes the localized Waypoint text and an underscore, so a base of Take becomes that
        // text followed by _Take. By contrast, createWaypointNode(String) uses its name alone.
        final String wpName = COMMAND_RESOURCE.Waypoint() + "_" + baseName;
        return doCreateWaypointNode(wpName);
    }

    /** {@inheritDoc} */
    @Override
    public SpecialSequenceNode createSpecialSequenceNode() {
        return build(SpecialSequenceNode.class);
    }

    /** {@inheritDoc} */
    @Override
    public SpecialSequenceNode createBeforeStartNode() {
        // Each special sequence gets its type before its placeholder child. The three methods
        // differ only in the type they set.
        final SpecialSequenceNode ssn = build(SpecialSequenceNode.class);
        ssn.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_START);
        ssn.add(createPlaceholderNode());
        return ssn;
    }

    /** {@inheritDoc} */
    @Override
    public SpecialSequenceNode createBeforePointNode() {
        final SpecialSequenceNode ssn = build(SpecialSequenceNode.class);
        ssn.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
        ssn.add(createPlaceholderNode());
        return ssn;
    }

    /** {@inheritDoc} */
    @Override
    public SpecialSequenceNode createAfterEndNode() {
        final SpecialSequenceNode ssn = build(SpecialSequenceNode.class);
        ssn.setType(SpecialSequenceNode.SpecialSequenceType.AFTER_END);
        ssn.add(createPlaceholderNode());
        return ssn;
    }

    /** {@inheritDoc} */
    @Override
    public CircleMoveNode createCircleMoveNode() {
        final CircleMoveNode cmn = build(CircleMoveNode.class);
        // Child order matters here: the via-point waypoint goes in at index 0 and the end-point
        // waypoint at index 1.
        cmn.add(doCreateWaypointNode(COMMAND_RESOURCE.viaPointVariableName()));
        cmn.add(doCreateWaypointNode(COMMAND_RESOURCE.endPointVariableName()));
        return cmn;
    }

    /** {@inheritDoc} */
    @Override
    public CircleMoveNode createEmptyCircleMoveNode() {
        // No waypoints are added, unlike createCircleMoveNode.
        return build(CircleMoveNode.class);
    }

    /**
     * The single instantiation point: each node and variable built by this class goes through the
     * injected builder. It is protected, so subclasses can use it too.
     */
    protected <T> T build(Class<T> type) {
        return builder.get(type);
    }

    /**
     * Routed with two arguments, which are passed to makeJP directly. The closure hands node and
     * dimensionality to setDimensionalityAndAdjustNodes_aroundBody26, which replaces the pattern's
     * children.
     */
    @CompoundProgramChange
    @Override
    public void setDimensionalityAndAdjustNodes(final PatternNode node, PatternNode.Type dimensionality) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(setDimensionalityAndAdjustNodesJoinPoint, this, this, node,
                    dimensionality);
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure27(new Object[] {this, node, dimensionality, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Makes the names of the given waypoints unique. If requested and a name had to be changed,
    // all waypoints afterwards get the same appended number.
    private void makeChildNodeNamesUnique(final List<WaypointNode> childNodesToAdd, final boolean appendSameNumberToChildren) {
        // An empty list leaves everything unchanged. Only children whose names the service reports
        // as used are renamed. maxAppendNumber keeps the largest number read back from a renamed
        // name, so renamed names ending in 3 and 5 give 5.
        boolean nameWasNotUnique = false;
        int maxAppendNumber = 0;
        for (final WaypointNode child: childNodesToAdd) {
            if (namingService.isNameUsed(WaypointNode.class, child.getName())) {
                final String uniqueName = namingService.makeUniqueName(WaypointNode.class, child.getName(),
                        namingService.getAllEntities());
                child.setName(uniqueName);
                nameWasNotUnique = true;
                // if the name was changed, then we write down the highest
                // number assigned
                final int appendedNumber = NamingUtils.getAppendedNumberFromName(child.getName());
                maxAppendNumber = Math.max(appendedNumber, maxAppendNumber);
            }
        }
        // The shared number is applied only when at least one name was changed and the caller
        // asked for it. If no name clashed, the children keep their given names.
        if (appendSameNumberToChildren && nameWasNotUnique) {
            appendNumberToChildNodes(childNodesToAdd, maxAppendNumber);
        }
    }

    /**
     * Gives every child the same trailing number. A name already ending in a number has that
     * number replaced, and any other name gets _n appended. With n = 5, EndPos becomes EndPos_5,
     * and a name ending in _3 has the 3 replaced by 5. Nothing changes if stripped prefixes would
     * collide.
     */
    private void appendNumberToChildNodes(final List<WaypointNode> childNodesToAdd, final int numberToAppend) {
        // check whether the names of <childNode>_<nodeNumber> are unique before changing
        // otherwise, do nothing
        if (isStartOfDefaultNamesUnique(childNodesToAdd)) {
            // now we add the same number to all child nodes
            for (final WaypointNode child: childNodesToAdd) {
                String childName = child.getName();
                if (NamingUtils.hasAppendedNumber(childName)) {
                    childName = NamingUtils.replaceAppendedNumber(childName, numberToAppend);
                } else {
                    childName += "_" + numberToAppend;
                }
                child.setName(childName);
            }
        }
    }

    /**
     * Checks that waypoint nodes, when taking the default <basename>_<appendednumber>
     * and removing the _<appendednumber>, gets a unique str
     * @param waypointNodes the waypoints to be added as default children to a node
     * @return true if, when removing the default appended number, default names become unique
     */
    private boolean isStartOfDefaultNamesUnique(final List<WaypointNode> waypointNodes) {
        // Strips the last two characters of each name, which removes a one-digit suffix such as
        // _5, and collects the rest in a set. Each name must have at least two characters or
        // substring throws. Example: A_1 and B_1 give {A, B}, size 2 equals 2, so true. A_1 and
        // A_2 both give A, size 1, so false.
        final Set<String> uniqueNames = new HashSet<>();
        for (final WaypointNode wpn: waypointNodes) {
            // removing the last two characters, thus assumes the default names!
            uniqueNames.add(wpn.getName().substring(0, wpn.getName().length() - 2));
        }
        if (uniqueNames.size() == waypointNodes.size()) {
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @CompoundProgramChange
    @Override
    public void setTypeAndAdjustNodes(final StackNode node, final StackNode.Type type) {
        // Routed with node and type. The closure calls setTypeAndAdjustNodes_aroundBody28, which
        // rebuilds the stack's children.
        try {
            final JoinPoint joinPoint = Factory.makeJP(setTypeAndAdjustNodesJoinPoint, this, this, node, type);
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
                    new EntityFactoryImpl$AjcClosure29(new Object[] {this, node, type, joinPoint})
                            .linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public NamingService getNamingService() {
        return namingService;
    }

    private ProgramVariable createInterpolateVariable() {
        // Makes the interpolation variable's name unique from its own localized base.
        // createInitialDirection then sets the variable's start value.
        return createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varInterpolate()));
    }

    /** {@inheritDoc} */
    @Override
    public ProgramVariable createCountVariable() {
        // Sets the counter's starting value by replacing its initialize expression with 0. This
        // relies on a freshly built variable already holding an initialize expression object.
        final ProgramVariable programVariable = createVariable(namingService.makeUniqueName(ProgramVariable.class, COMMAND_RESOURCE.varCnt()));
        programVariable.getInitializeExpression().setExpression(new ExpressionBranchNode("0"));
        return programVariable;
    }

    /**
     * Plain construction without registration. createInstallationVariable adds the registration
     * step.
     */
    private InstallationVariable getInstallationVariable(final String name, final String value) {
        final InstallationVariable variable = build(InstallationVariable.class);
        variable.initialSetName(name);
        variable.initialSetValue(value);
        return variable;
    }

    /**
     * Passes defaultName straight to doCreateWaypointNode, unlike createWaypoint, which adds a
     * prefix.
     */
    private WaypointNode createWaypointNode(final String defaultName) {
        return doCreateWaypointNode(defaultName);
    }

    private MoveNode createStartMoveNode() {
        // Start move for the Euromap template. Its waypoint is named with the localized Start text
        // and becomes child 0 of the move node.
        final String defaultName = TEXT_RESOURCE.Start();
        final WaypointNode wpn = createWaypointNode(defaultName);
        return createMoveNode(wpn);
    }

    /**
     * Only TIMER_WAIT gets an explicit wait time of 0.3. Every other type keeps whatever the
     * builder set.
     */
    private WaitNode createWaitNode(final WaitNode.Type type) {
        final WaitNode waitNode = createWaitNode();
        waitNode.setType(type);
        switch (type) {
            case TIMER_WAIT:
                waitNode.setWaitTime(0.3);
                break;
            default:
                break;
        }
        return waitNode;
    }

    private DirectionNode createInitialDirection() {
        // create Interpolation Variable
        final ProgramVariable interpolationVar = createInterpolateVariable();
        interpolationVar.getInitializeExpression().setExpression(new ExpressionBranchNode("0.0"));

        final WaypointNode fromPosition = createWaypointNode(COMMAND_RESOURCE.FromPos());
        final WaypointNode toPosition = createWaypointNode(COMMAND_RESOURCE.ToPos());

        return doCreateDirectionNode(fromPosition, toPosition, interpolationVar);
    }

    private AnchoredSequenceNode createPalletSequenceNode() {
        // Approach and exit go straight to doCreateWaypointNode, which is all
        // createWaypointNode(String) does anyway. All three waypoints are named verbatim here and
        // made unique later in doCreateAnchoredSequence.
        final WaypointNode approachWaypoint = doCreateWaypointNode(TEXT_RESOURCE.Approach());
        final WaypointNode patternPoint = createWaypointNode(COMMAND_RESOURCE.PatternPoint());
        final WaypointNode exitWaypoint = doCreateWaypointNode(TEXT_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PalletSequence(), approachWaypoint, patternPoint, exitWaypoint);
    }

    private AnchoredSequenceNode createPickSequence() {
        // Pick and place sequences differ only in their sequence name. Both pass null as the
        // approach, so the result has four children with the anchor first.
        final WaypointNode exitWaypoint = doCreateWaypointNode(TEXT_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PickSequence(), null, createWaypointNode(COMMAND_RESOURCE.StackPos()), exitWaypoint);
    }

    private AnchoredSequenceNode createPlaceSequence() {
        final WaypointNode exitWaypoint = doCreateWaypointNode(TEXT_RESOURCE.Exit());
        return doCreateAnchoredSequence(COMMAND_RESOURCE.PlaceSequence(), null, createWaypointNode(COMMAND_RESOURCE.StackPos()), exitWaypoint);
    }

    static final ThreadNode createThreadNode_aroundBody0(final EntityFactoryImpl self, final JoinPoint joinPoint) {
        // The name is made unique and set on the node before registration, so the naming service
        // records the final name. The thread then gets a placeholder child.
        final String name = self.namingService.makeUniqueName(ThreadNode.class, COMMAND_RESOURCE.Thread());
        final ThreadNode threadNode = self.build(ThreadNode.class);
        threadNode.setName(name);
        self.namingService.registerNamedEntity(threadNode);
        threadNode.add(self.createPlaceholderNode());
        return threadNode;
    }

    static final SubProgramNode createSubProgramNode_aroundBody2(final EntityFactoryImpl self,
                                                                 final JoinPoint joinPoint) {
        // Same steps as the thread body, except the node is built before its unique name is
        // computed.
        final SubProgramNode subProgramNode = self.build(SubProgramNode.class);
        final String name = self.namingService.makeUniqueName(SubProgramNode.class, COMMAND_RESOURCE.SubProgam());
        subProgramNode.setName(name);
        self.namingService.registerNamedEntity(subProgramNode);

        subProgramNode.add(self.createPlaceholderNode());
        return subProgramNode;
    }

    static final IfNode doCreateIfNode_aroundBody4(final EntityFactoryImpl self, final IfNode.Type type,
                                                   final JoinPoint joinPoint) {
        // Body shared by all three if variants: the placeholder child is added first, then the
        // requested type is set.
        final IfNode ifNode = self.build(IfNode.class);
        ifNode.add(self.createPlaceholderNode());
        ifNode.setType(type);
        return ifNode;
    }

    static final InitVariablesNode createInitVariablesNode_aroundBody6(final EntityFactoryImpl self,
                                                                       final ProgramRootNode rootNode,
                                                                       final JoinPoint joinPoint) {
        // rootNode is part of the signature and the join point but is not used in building the
        // node.
        final InitVariablesNode ivn = self.build(InitVariablesNode.class);
        return ivn;
    }

    static final SuppressedNode createSuppressedNode_aroundBody8(final EntityFactoryImpl self,
                                                                 final ProgramNode programNode,
                                                                 final JoinPoint joinPoint) {
        // if we suppress an if node, we need to take its siblings so that they are not shown
        // in the tree anymore
        if (programNode instanceof IfNode) {
            final IfNode ifNode = (IfNode) programNode;
            // Siblings are gathered only for an IF that has a parent. ELSE_IF and ELSE nodes, and
            // an IF not yet in a tree, are wrapped alone.
            if (ifNode.getType() == IfNode.Type.IF && programNode.getParent() != null) {
                ifNode.addSiblingsToRemovedChildrenContainer();
            }
        }

        // The wrapper is built after any siblings have been moved aside, and it holds the original
        // node as its suppressed node.
        final SuppressedNode suppressedNode = self.build(SuppressedNode.class);
        suppressedNode.setSuppressedNode(programNode);
        return suppressedNode;
    }

    static final List<ProgramNode> unpackSuppressedNode_aroundBody10(final EntityFactoryImpl self,
                                                                     final SuppressedNode suppressedNodeContainer,
                                                                     final JoinPoint joinPoint) {
        // The returned list always starts with the formerly suppressed node. For an IF, the
        // contents of its removed-children container follow it.
        final List<ProgramNode> retArr = new ArrayList<ProgramNode>();
        final ProgramNode wasSuppressedNode = suppressedNodeContainer.getSuppressedNode();
        retArr.add(wasSuppressedNode);
        // if the suppressed node is an if node, its removed children (e.g. else or else if nodes)
        // are returned as well so they show up in the program tree again
        if (wasSuppressedNode instanceof IfNode && ((IfNode)wasSuppressedNode).getType() == IfNode.Type.IF) {
            final IfNode ifNode = (IfNode) wasSuppressedNode;
            if (ifNode.hasRemovedChildrenContained()) {
                retArr.addAll(ifNode.getRemovedChildrenContainer());
            }
            // The container is cleared even when it held nothing, so a second unpack of the same
            // IF returns only the node itself.
            ifNode.clearRemovedChildrenContainer();
        }
        return retArr;
    }

    static final DirectionNode doCreateDirectionNode_aroundBody12(final EntityFactoryImpl self,
                                                                  final WaypointNode fromPosition,
                                                                  final WaypointNode toPosition,
                                                                  final ProgramVariable expressionVariable,
                                                                  final JoinPoint joinPoint) {
        // From and to become children 0 and 1 in that order, and the interpolation variable is set
        // on the node.
        final DirectionNode directionNode = self.build(DirectionNode.class);
        directionNode.add(fromPosition);
        directionNode.add(toPosition);
        directionNode.setVariable(expressionVariable);
        return directionNode;
    }

    static final PalletNode createPalletNode_aroundBody14(final EntityFactoryImpl self, final JoinPoint joinPoint) {
        // The pattern node comes from the routed createPatternNode and the sequence from
        // createPalletSequenceNode, both before the pallet itself is built. Both are attached
        // through setters rather than added as children.
        final PatternNode pn = self.createPatternNode();
        final AnchoredSequenceNode asn = self.createPalletSequenceNode();
        final PalletNode palletNode = self.build(PalletNode.class);
        palletNode.setPatternNode(pn);
        palletNode.setAnchoredSequenceNode(asn);
        return palletNode;
    }

    static final PatternNode createPatternNode_aroundBody16(final EntityFactoryImpl self, final JoinPoint joinPoint) {
        // The counter variable starts at 0 via createCountVariable, and the pose variable comes
        // from createPoseVariable. Both names are unique, but neither variable is registered.
        final PatternNode patternNode = self.build(PatternNode.class);
        final ProgramVariable counterVar = self.createCountVariable();
        patternNode.setCounterVariable(counterVar);

        final ProgramVariable poseVar = self.createPoseVariable();
        patternNode.setPatternPoseVariable(poseVar);
        return patternNode;
    }

    static final AnchoredSequenceNode doCreateAnchoredSequence_aroundBody18(final EntityFactoryImpl self,
                                                                            final String actionSequenceName,
                                                                            final WaypointNode approachWaypoint,
                                                                            final WaypointNode anchorWaypoint,
                                                                            final WaypointNode exitWaypoint,
                                                                            final JoinPoint joinPoint) {
        final AnchoredSequenceNode actionSequence = self.build(AnchoredSequenceNode.class);
        // The sequence name is used as given. Only the waypoint names are made unique, and that
        // happens before any waypoint is added.
        actionSequence.setName(actionSequenceName);

        // With a null approach, only anchor and exit take part in renaming. Otherwise all three
        // can share the appended number, and the approach becomes child 0.
        if (approachWaypoint == null) {
            self.makeChildNodeNamesUnique(Arrays.asList(anchorWaypoint, exitWaypoint), true);
        } else {
            self.makeChildNodeNamesUnique(Arrays.asList(approachWaypoint, anchorWaypoint, exitWaypoint), true);
            actionSequence.add(approachWaypoint);
        }

        // Resulting child order: approach if present, then anchor, set, wait, exit. With an
        // approach the anchor sits at index 1 of five children; without one it sits at index 0 of
        // four.
        actionSequence.add(anchorWaypoint);
        actionSequence.add(self.createSetNode());
        actionSequence.add(self.createWaitNode());
        actionSequence.add(exitWaypoint);

        // set this as the new Anchor Waypoint
        actionSequence.setAnchorWaypointNode(anchorWaypoint);
        return actionSequence;
    }

    static final ProgramRootNode getEmptyProgramTemplate_aroundBody20(final EntityFactoryImpl self,
                                                                      final JoinPoint joinPoint) {
        return self.build(ProgramRootNode.class);
    }

    static final ProgramRootNode getPickAndPlaceTemplate_aroundBody22(final EntityFactoryImpl self,
                                                                      final JoinPoint joinPoint) {
        // Relies on a freshly built root already owning a tree model and a main program. Inserting
        // at 0, 1, 2 and 3 in turn leaves Set, Move, Set, Move, and each move gets its own new
        // default-named waypoint.
        final ProgramRootNode rootNode = self.build(ProgramRootNode.class);
        final ProgramTreeModel programTreeModel = rootNode.getProgramTreeModel();
        final MainProgram mainProgram = rootNode.getMainProgram();
        programTreeModel.insertNodeInto(self.createSetNode(), mainProgram, 0);
        programTreeModel.insertNodeInto(self.createMoveNode(), mainProgram, 1);
        programTreeModel.insertNodeInto(self.createSetNode(), mainProgram, 2);
        programTreeModel.insertNodeInto(self.createMoveNode(), mainProgram, 3);
        return rootNode;
    }

    static final ProgramRootNode getEuromapTemplate_aroundBody24(final EntityFactoryImpl self,
                                                                 final JoinPoint joinPoint) {
        final ProgramRootNode rootNode = self.build(ProgramRootNode.class);
        // The root's name is the localized EuromapTemplate text.
        rootNode.setName(TEXT_RESOURCE.EuromapTemplate());

        final ProgramTreeModel programTreeModel = rootNode.getProgramTreeModel();

        final MoveNode startMoveNode = self.createStartMoveNode();
        // The start move goes in at index 0 of the main program. Its own waypoint is child 0, so
        // the startup check is inserted at 1, the Wait waypoint at 2 and the loop at 3.
        programTreeModel.insertNodeInto(startMoveNode, rootNode.getMainProgram(), 0);
        programTreeModel.insertNodeInto(self.createStartupCheckNode(), startMoveNode, 1);

        // The Wait waypoint is kept in a local because two clones of it are inserted later inside
        // the loop. Using clones leaves this node under the start move.
        final WaypointNode waitWaypointNode = self.createWaypoint(TEXT_RESOURCE.Wait());
        programTreeModel.insertNodeInto(waitWaypointNode, startMoveNode, 2);

        // loop
        final LoopNode loopNode = self.createLoopNode();
        loopNode.setType(LoopNode.Type.FOREVER);
        programTreeModel.insertNodeInto(loopNode, startMoveNode, 3);

        // cycleNodeIndex is post-incremented on each insert and runs from 0 to 10 over eleven
        // nodes. The loop's own placeholder from createLoopNode starts at index 0.
        int cycleNodeIndex = 0;
        programTreeModel.insertNodeInto(self.createWaitForItemNode(), loopNode, cycleNodeIndex++);

        final WaypointNode waypointTake = self.createWaypoint(TEXT_RESOURCE.Take());
        programTreeModel.insertNodeInto(waypointTake, loopNode, cycleNodeIndex++);

        final EjectorForwardNode ejectorForwardNode = self.createEjectorForwardNode();
        programTreeModel.insertNodeInto(ejectorForwardNode, loopNode, cycleNodeIndex++);

        // closeMouldNode and openMouldNode are plain set nodes; nothing about them is configured
        // here. One goes in before the timer wait and the other after the Drop waypoint.
        final SetNode closeMouldNode = self.createSetNode();
        programTreeModel.insertNodeInto(closeMouldNode, loopNode, cycleNodeIndex++);
        final WaitNode waitNode = self.createWaitNode(WaitNode.Type.TIMER_WAIT);
        // The timer wait gets the 0.3 wait time set in createWaitNode(WaitNode.Type).
        programTreeModel.insertNodeInto(waitNode, loopNode, cycleNodeIndex++);
        final EjectorBackNode ejectorBackNode = self.createEjectorBackNode();
        programTreeModel.insertNodeInto(ejectorBackNode, loopNode, cycleNodeIndex++);
        programTreeModel.insertNodeInto(waitWaypointNode.clone(), loopNode, cycleNodeIndex++);
        final FreeToMouldNode freeToMouldNode = self.createFreeToMouldNode();
        programTreeModel.insertNodeInto(freeToMouldNode, loopNode, cycleNodeIndex++);
        final WaypointNode waypointDrop = self.createWaypoint(TEXT_RESOURCE.Drop());
        programTreeModel.insertNodeInto(waypointDrop, loopNode, cycleNodeIndex++);
        final SetNode openMouldNode = self.createSetNode();
        programTreeModel.insertNodeInto(openMouldNode, loopNode, cycleNodeIndex++);
        programTreeModel.insertNodeInto(waitWaypointNode.clone(), loopNode, cycleNodeIndex++);

        return rootNode;
    }

    static final void setDimensionalityAndAdjustNodes_aroundBody26(final EntityFactoryImpl self,
                                                                   final PatternNode patternNode,
                                                                   final PatternNode.Type dimensionality,
                                                                   final JoinPoint joinPoint) {
        // The dimensionality is set before the children are rebuilt. Removal goes through the tree
        // model one first child at a time, so the loop ends only because each removal lowers the
        // child count.
        patternNode.setDimensionality(dimensionality);
        final ProgramTreeModel treeModel = patternNode.getProgramTreeModel();
        while (patternNode.getChildCount() > 0) {
            treeModel.removeNodeFromParent((ProgramNode)patternNode.getFirstChild());
        }
        boolean appendNumbersToSameBase = true;

        // All children are collected first, so their names can be made unique
        // before they are inserted into the tree model.
        final List<WaypointNode> childNodesToAdd = new ArrayList<>();
        // separate counter for the insertion index of the children
        int childIndex = 0;
        switch(dimensionality) {
            case LIST:
                childNodesToAdd.add(self.createWaypointNode());
                childNodesToAdd.add(self.createWaypointNode());
                childNodesToAdd.add(self.createWaypointNode());
                // LIST turns off the shared number, so each of its three default-named waypoints
                // keeps its own name after renaming instead of getting one common suffix.
                appendNumbersToSameBase = false;
                break;
            case LINE:
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE.StartPos()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE.EndPos()));
                break;
            case SQUARE_OBSOLETE:
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                break;
            case BOX_OBSOLETE:
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                break;
            case SQUARE:
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                break;
            case BOX:
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._1stCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._2ndCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._3rdCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._4thCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._5thCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._6thCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._7thCorner()));
                childNodesToAdd.add(self.createWaypointNode(COMMAND_RESOURCE._8thCorner()));
                break;
            // Any other dimensionality leaves the pattern with no children.
            default:
                break;
        }
        // Renaming runs on the collected list before any insert, then the children go in at 0, 1,
        // 2 and so on in list order. For BOX that is eight corners; if any corner had to be
        // renamed, all eight get the same trailing number when their stripped prefixes stay
        // distinct.
        self.makeChildNodeNamesUnique(childNodesToAdd, appendNumbersToSameBase);
        for (WaypointNode wpn: childNodesToAdd) {
            treeModel.insertNodeInto(wpn, patternNode, childIndex++);
        }
        // Both notifications are sent once, after all inserts, so listeners see the final
        // structure.
        treeModel.nodeChanged(patternNode);
        treeModel.nodeStructureChanged(patternNode);
    }

    static final void setTypeAndAdjustNodes_aroundBody28(final EntityFactoryImpl self, final StackNode stackNode,
                                                         final StackNode.Type type, final JoinPoint joinPoint) {
        // The type is set first. The removal loop stops when index 0 holds a placeholder, so that
        // placeholder and anything after it stay; if there is no placeholder, every child is
        // removed.
        stackNode.setType(type);
        final ProgramTreeModel treeModel = stackNode.getProgramTreeModel();
        // remove all children but the placeholder text
        while (stackNode.getChildCount() > 0 && !(stackNode.getChildAt(0) instanceof PlaceholderNode)) {
            treeModel.removeNodeFromParent((ProgramNode)stackNode.getChildAt(0));
        }
        int childIndex = 0;

        // Defined types get the start position at index 0, the initial direction at 1 and the
        // action sequence at 2, ahead of any surviving placeholder. STACK gets the place sequence,
        // and any other defined type gets the pick sequence.
        if (type != StackNode.Type.UNDEFINED) {
            treeModel.insertNodeInto(self.createWaypointNode(COMMAND_RESOURCE.StartPos()), stackNode, childIndex++);
            treeModel.insertNodeInto(self.createInitialDirection(), stackNode, childIndex++);
            // insert pick or place sequence
            final AnchoredSequenceNode sequenceNode = type == StackNode.Type.STACK ? self.createPlaceSequence() : self.createPickSequence();
            treeModel.insertNodeInto(sequenceNode, stackNode, childIndex++);
            stackNode.setActionSequence(sequenceNode);
        } else {
            // Since there is no pick seq placeholder text,
            // we simply remove the old action sequence (the
            // children were removed above)
            stackNode.setActionSequence(null);
        }
        // The text refresh runs in both branches, after the children and the action sequence are
        // final.
        stackNode.textHasChanged();
    }

    /**
     * Builds one static part per routed method from a single Factory. Each signature lists
     * parameter types and parameter names, colon-separated, in the order the method declares them,
     * which is also the closure state order. Methods without parameters pass empty strings. Each
     * routed method reads one of these fields on every call.
     */
    private static void initJoinPoints() {
        final Factory factory = new Factory("EntityFactoryImpl.java", EntityFactoryImpl.class);
        createThreadNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createThreadNode", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.ThreadNode"), 58);
        createSubProgramNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createSubProgramNode", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.SubProgramNode"), 69);
        getEmptyProgramTemplateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEmptyProgramTemplate", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.ProgramRootNode"), 363);
        getPickAndPlaceTemplateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPickAndPlaceTemplate", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.ProgramRootNode"), 369);
        getEuromapTemplateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEuromapTemplate", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.ProgramRootNode"), 384);
        setDimensionalityAndAdjustNodesJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDimensionalityAndAdjustNodes", "gui.program.EntityFactoryImpl",
                "gui.program.PatternNode:gui.program.PatternNode$Type", "node:dimensionality", "", "void"), 519);
        setTypeAndAdjustNodesJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTypeAndAdjustNodes", "gui.program.EntityFactoryImpl",
                "gui.program.StackNode:gui.program.StackNode$Type", "node:type", "", "void"), 635);
        doCreateIfNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doCreateIfNode", "gui.program.EntityFactoryImpl", "gui.program.IfNode$Type",
                "type", "", "gui.program.IfNode"), 199);
        createInitVariablesNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createInitVariablesNode", "gui.program.EntityFactoryImpl",
                "gui.program.ProgramRootNode", "programRootNode", "", "gui.program.InitVariablesNode"), 208);
        createSuppressedNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createSuppressedNode", "gui.program.EntityFactoryImpl",
                "gui.program.ProgramNode", "nodeToSuppress", "", "gui.program.SuppressedNode"), 257);
        unpackSuppressedNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "unpackSuppressedNode", "gui.program.EntityFactoryImpl",
                "gui.program.SuppressedNode", "suppressedNodeContainer", "", "java.util.List"), 269);
        doCreateDirectionNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doCreateDirectionNode", "gui.program.EntityFactoryImpl",
                "gui.program.WaypointNode:gui.program.WaypointNode:gui.program.ProgramVariable",
                "fromPosition:toPosition:expressionVariable", "", "gui.program.DirectionNode"), 303);
        createPalletNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createPalletNode", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.PalletNode"), 313);
        createPatternNodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createPatternNode", "gui.program.EntityFactoryImpl", "", "", "",
                "gui.program.PatternNode"), 326);
        doCreateAnchoredSequenceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doCreateAnchoredSequence", "gui.program.EntityFactoryImpl",
                "java.lang.String:gui.program.WaypointNode:gui.program.WaypointNode:gui.program.WaypointNode",
                "actionSequenceName:approachWaypoint:anchorWaypoint:exitWaypoint", "",
                "gui.program.AnchoredSequenceNode"), 339);
    }

    // rethrows any throwable from the aspect unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at each call site as an unchecked type, so a checked Throwable passes
        // through without a throws clause on the caller. Nothing is wrapped. The method never
        // returns normally; its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
