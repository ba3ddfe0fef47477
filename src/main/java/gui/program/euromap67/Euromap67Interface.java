/*
 * Base for Euromap 67 program nodes that keep one on/off flag per step and write robot script for
 * the enabled steps. It also holds the index constants for the interface's input and output
 * signals and builds shared, lazily filled lists of them as EuromapSignal objects. The step array
 * is read through copying getters and changed only through setters that hand their work to
 * ProgramUndoRedoAspect. Nearly every entry point first calls backwardsCompatibilityCheck, so a
 * node whose array is null gets a default one before use. Subclasses fix the step count in the
 * constructor and test stepsEnabled entries in order when generating script, using
 * generateHaltTestWithPopup for checks that stop the program.
 */
package gui.program.euromap67;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.installation.EuromapSignal;
import gui.program.ProgramNode;
import gui.program.ProgramNodeChange;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class Euromap67Interface extends ProgramNode {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Set once by the subclass constructor; it is the length the step array must have, and
     * setStepsEnabled rejects any array of another length.
     */
    protected final int numberOfSteps;
    /**
     * May be null, which is why the getters, the setters and generateScriptCode run
     * backwardsCompatibilityCheck before touching it.
     */
    protected boolean[] stepsEnabled;

    /**
     * Input indices run 0 to 20 and output indices 0 to 15, matching these two counts and the
     * constants below.
     */
    public final static int EUROMAP67_NUMBER_OF_INPUT_BITS = 21;
    public static final int EUROMAP67_NUMBER_OF_OUTPUT_BITS = 16;

    public final static int EUROMAP67_INPUT_REJECT                                 = 0;
    public final static int EUROMAP67_INPUT_MOULD_CLOSED                           = 1;
    public final static int EUROMAP67_INPUT_MOULD_OPEN_POSITION                    = 2;
    public final static int EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSITION    = 3;
    public final static int EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5                = 4;
    public final static int EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6                = 5;
    public final static int EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7                = 6;
    public final static int EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8             = 7;
    public final static int EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT            = 8;
    public final static int EUROMAP67_INPUT_EJECTOR_BACK_POSITION                  = 9;
    public final static int EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION               = 10;
    public final static int EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1                = 11;
    public final static int EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2                = 12;
    public final static int EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1                = 13;
    public final static int EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2                = 14;
    public final static int EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED    = 15;
    public final static int EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED                = 16;
    public final static int EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE                 = 17;
    public final static int EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE              = 18;
    public final static int EUROMAP67_INPUT_SUPPLY_FROM_ROBOT                      = 19;
    public final static int EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT           = 20;

    public final static int EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5             = 0;
    public final static int EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE                  = 1;
    public final static int EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING             = 2;
    public final static int EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8                = 3;
    public final static int EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5             = 4;
    public final static int EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6                = 5;
    public final static int EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7                = 6;
    public final static int EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8             = 7;
    public final static int EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE                  = 8;
    public final static int EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK                   = 9;
    public final static int EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD                = 10;
    public final static int EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1   = 11;
    public final static int EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2   = 12;
    public final static int EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1   = 13;
    public final static int EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2   = 14;
    public final static int EUROMAP67_OUTPUT_MOULD_AREA_FREE                       = 15;


    /**
     * Built on first call to getOutputs or getInputs and then shared by every node, because the
     * fields are static.
     */
    private static List<EuromapSignal> outputs;
    private static List<EuromapSignal> inputs;

    /**
     * initializeSteps is overridable and is called here, so a subclass override runs before the
     * subclass constructor body; FreeToMouldNode relies on this to switch off one default step.
     */
    Euromap67Interface(int numberOfSteps) {
        this.numberOfSteps = numberOfSteps;
        initializeSteps();
    }

    protected void initializeSteps(){
        // Only a null array is filled, so an array that already exists keeps its values; with
        // numberOfSteps 7 this yields seven true entries.
        if (stepsEnabled==null){
            //initialize the array with all steps enabled...
            stepsEnabled = new boolean[numberOfSteps];
            for(int i=0;i<numberOfSteps;i++){
                stepsEnabled[i] = true;
            }

        }
    }

    /**
     * The clone gets its own array, so later changes to either node's steps do not show up in the
     * other.
     */
    @Override
    public Euromap67Interface clone(){
        // Runs first so the arraycopy below never reads a null source array.
        backwardsCompatibilityCheck();
        Euromap67Interface rs = (Euromap67Interface)super.clone();
        rs.stepsEnabled = new boolean[numberOfSteps];
        // Copies numberOfSteps entries, which relies on the array length always equalling
        // numberOfSteps as kept by initializeSteps and setStepsEnabled.
        System.arraycopy(this.stepsEnabled, 0, rs.stepsEnabled, 0, numberOfSteps);
        return rs;
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    public boolean getStepEnabled(int step){
        backwardsCompatibilityCheck();
        // An out-of-range step is logged with a fresh exception for its stack trace and read as
        // false instead of throwing; on a 7-step node, step 7 returns false.
        if (step<0 || step>=stepsEnabled.length){
            Log.error("Supplied step "+step+" is invalid.", new IndexOutOfBoundsException());
            return false;
        }
        return stepsEnabled[step];
    }

    public boolean[] getStepsEnabled(){
        backwardsCompatibilityCheck();
        // Returns a copy so callers cannot change the flags without going through the setters.
        return Arrays.copyOf(stepsEnabled, stepsEnabled.length);
    }

    /**
     * Packs this, the boxed step, the boxed flag and the join point into an array and passes a
     * closure over them to ProgramUndoRedoAspect.aroundAnnotatedMethod; the matching body is
     * setStepEnabled_aroundBody0, and any Throwable comes back out unchanged through rethrow$.
     */
    @ProgramNodeChange
    public void setStepEnabled(int step, boolean enabled){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(step), Conversions.booleanObject(enabled));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[4];
            os[0] = this;
            os[1] = Conversions.intObject(step);
            os[2] = Conversions.booleanObject(enabled);
            os[3] = point;
            aspect.aroundAnnotatedMethod(new Euromap67Interface$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same hand-off as setStepEnabled, with a three-element array; the matching body is
     * setStepsEnabled_aroundBody2.
     */
    @ProgramNodeChange
    public void setStepsEnabled(boolean[] stepsEnabled){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, stepsEnabled);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = stepsEnabled;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new Euromap67Interface$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Ensures the step array exists, then defers to ProgramNode; the subclasses replace this with
     * their own step-by-step script.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter sw) {
        backwardsCompatibilityCheck();
        super.generateScriptCode(sw);
        return sw;
    }

    /**
     * Calls the overridable initializeSteps, so a rebuilt array gets the subclass defaults, not
     * just all true.
     */
    protected void backwardsCompatibilityCheck() {
        if (stepsEnabled==null){
            initializeSteps();
        }
    }

    /**
     * Writes an if block that shows an error popup and halts; the text is the node name, the
     * localized step word, the step number and the localized resource, for example the node name,
     * then step 3, then the text for EjectorIsNotAtBack.
     */
    public static void generateHaltTestWithPopup(ScriptWriter sw, String condition, String nodeName, int nodeStep, String textResource) {
        String message = nodeName+", "+LanguagePack.getTextResource().step()+" "+nodeStep+": "+LanguagePack.getTextResource().get(textResource);
        sw.ifCondition(condition);
        sw.popup(message, "EUROMAP67 Warning", ScriptWriter.PopupLevel.ERROR, true);
        sw.halt();
        sw.end();
    }

    /**
     * Unlike the overload above, textResource is shown as it is, with no lookup and no node or
     * step prefix.
     */
    public static void generateHaltTestWithPopup(ScriptWriter sw, String condition, String textResource) {
        sw.ifCondition(condition);
        sw.popup(textResource, "EUROMAP67 Warning", ScriptWriter.PopupLevel.ERROR, true);
        sw.halt();
        sw.end();
    }

    /**
     * Holds one entry for each of the 16 output constants, but not in index order; every output
     * entry carries 0 as its third argument.
     */
    public static List<EuromapSignal> getOutputs() {
        if (outputs == null) {
            outputs = new ArrayList<>();
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_MOULD_AREA_FREE", EUROMAP67_OUTPUT_MOULD_AREA_FREE, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE", EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING", EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE", EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK", EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD", EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1", EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2", EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1", EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2", EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5", EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5", EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8", EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8", EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6", EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6, 0));
            outputs.add(new EuromapSignal("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7", EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7, 0));
        }
        return outputs;
    }

    /**
     * Holds one entry for each of the 21 input constants, not in index order; every input entry
     * carries 1 as its third argument.
     */
    public static List<EuromapSignal> getInputs() {
        if (inputs == null) {
            inputs = new ArrayList<>();
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED", EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_MOULD_CLOSED", EUROMAP67_INPUT_MOULD_CLOSED, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_MOULD_OPEN_POSITION", EUROMAP67_INPUT_MOULD_OPEN_POSITION, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT", EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_EJECTOR_BACK_POSITION", EUROMAP67_INPUT_EJECTOR_BACK_POSITION, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION", EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1", EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2", EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1", EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2", EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION", EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSITION, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_REJECT", EUROMAP67_INPUT_REJECT, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8", EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5", EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6", EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7", EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED", EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_SUPPLY_FROM_ROBOT", EUROMAP67_INPUT_SUPPLY_FROM_ROBOT, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT", EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE", EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE, 1));
            inputs.add(new EuromapSignal("EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE", EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE, 1));
        }
        return inputs;
    }

    /**
     * Body run for setStepEnabled; an out-of-range step is ignored silently, unlike getStepEnabled
     * which logs it.
     */
    static final void setStepEnabled_aroundBody0(Euromap67Interface ajc$this, int step, boolean enabled, JoinPoint point) {
        ajc$this.backwardsCompatibilityCheck();
        if (step<0 || step>=ajc$this.stepsEnabled.length){
            return;
        }
        // Returns without writing when the flag already has the requested value.
        if (ajc$this.stepsEnabled[step]==enabled){
            return;
        }
        ajc$this.stepsEnabled[step] = enabled;
    }

    /**
     * Body run for setStepsEnabled; a null array or a wrong length throws, for example "Supplied
     * array has 5 elements instead of the expected 7" on a 7-step node.
     */
    static final void setStepsEnabled_aroundBody2(Euromap67Interface ajc$this, boolean[] stepsEnabled, JoinPoint point) {
        if (stepsEnabled == null || stepsEnabled.length != ajc$this.numberOfSteps){
            throw new IllegalArgumentException(stepsEnabled == null ? "Supplied array is null" : "Supplied array has "+stepsEnabled.length+" elements instead of the expected "+ajc$this.numberOfSteps);
        }
        ajc$this.backwardsCompatibilityCheck();
        // Copies element by element into the existing array, so the caller's array is never kept
        // by the node.
        for(int i=0;i<ajc$this.numberOfSteps;i++){
            ajc$this.stepsEnabled[i] = stepsEnabled[i];
        }
    }

    /**
     * Builds the two static join point parts describing setStepEnabled(int, boolean) and
     * setStepsEnabled(boolean[]); the static block runs it so both exist before either setter can
     * be called.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("Euromap67Interface.java", Euromap67Interface.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStepEnabled", "gui.program.euromap67.Euromap67Interface", "int:boolean", "step:enabled", "", "void"), 142);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStepsEnabled", "gui.program.euromap67.Euromap67Interface", "[Z", "stepsEnabled", "", "void"), 156);
    }

    /**
     * Throws any Throwable, checked or not, without wrapping; the RuntimeException return type
     * only lets callers write "throw rethrow$(...)" so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
