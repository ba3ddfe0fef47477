/*
 * Models a general purpose boolean register that holds an input action and an output action as
 * well as its value. The two setters do not assign their fields directly. Each builds a join point
 * and passes a closure to InstallationChangeEventAspect, and only when that closure runs does the
 * matching static aroundBody method write the field. The static initializer must prepare the join
 * point parts before any setter runs. The program stop and program state answers come from the
 * stored output action, and the script generators format the index and actions into controller
 * script calls.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;

import gui.installation.services.InstallationChangedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GeneralPurposeBooleanRegister extends AbstractRegister<Boolean> implements InputActionPin, ModifiablePin {

    /**
     * These format templates are filled with the register index and one action argument by the two
     * script generators below.
     */
    public static final String SET_GP_BOOLEAN_INPUT_ACTION = "set_gp_boolean_input_action(%s, %s)";
    public static final String SET_RUNSTATE_GP_BOOLEAN_OUTPUT_TO_VALUE = "set_runstate_gp_boolean_output_to_value(%s, %s)";


    /**
     * A new register reports NONE for both actions until a setter runs through the aspect.
     */
    private PinAction inputAction = InputPinAction.NONE;
    private OutputPinAction outputAction = OutputPinAction.NONE;

    /**
     * ajc$preClinit fills these once; each setter call combines one of them with its own arguments
     * to make a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    public GeneralPurposeBooleanRegister(int index, Boolean value, boolean isInput) {
        super(index, value, isInput, "b");
    }

    @Override
    public PinAction getIOPinAction() {
        return inputAction;
    }

    @Override
    @InstallationChangedEvent
    public void setIOPinAction(PinAction action) {
        try {
            // The join point records this register as both this and target, with the new action as
            // its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, action);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[]{this, action, point};
            // inputAction changes only if the aspect runs this closure, so the field keeps its old
            // value if the advice does not proceed.
            aspect.aroundAnnotatedMethod(new GeneralPurposeBooleanRegister$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything the aspect throws, checked or not, is rethrown unchanged and is not
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    @Override
    public OutputPinAction getOutputAction() {
        return outputAction;
    }

    @Override
    @InstallationChangedEvent
    public void setOutputAction(OutputPinAction action) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, action);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[]{this, action, point};
            aspect.aroundAnnotatedMethod(new GeneralPurposeBooleanRegister$AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public String getDefaultName() {
        return getDefaultName("bool");
    }

    @Override
    public String generateInputActionScriptCode() {
        // Only FREEDRIVE maps to "freedrive", and every other action maps to "default". For
        // example, index 3 with FREEDRIVE gives set_gp_boolean_input_action(3, "freedrive").
        return String.format(SET_GP_BOOLEAN_INPUT_ACTION, index, getIOPinAction().equals(InputPinAction.FREEDRIVE) ? "\"freedrive\"" : "\"default\"");
    }

    public String generateRunstateDependentChoice() {
        // The ordinal depends on the declaration order of OutputPinAction, so reordering that enum
        // changes the script. For example, index 5 with an action whose ordinal is 2 gives
        // set_runstate_gp_boolean_output_to_value(5, 2).
        return String.format(SET_RUNSTATE_GP_BOOLEAN_OUTPUT_TO_VALUE, index, getOutputAction().ordinal());
    }

    @Override
    public String generateGetterScriptCode() {
        return generateGetterScriptCode("boolean");
    }

    @Override
    public String generateSetterScriptCode(String value) {
        return generateSetterScriptCode("boolean", value);
    }

    public int getModificationChoice() {
        return 0;
    }

    public void setModificationChoice(int value) {
        //Only one choice, so do nothing.
    }

    @Override
    public boolean getPreserveStateAtProgramStop() {
        // An input always reports true. An output defers to its output action.
        return isInput() || getOutputAction().isProgramStatePreservedAtProgramStop();
    }

    /**
     * Ignores its argument, because the getter derives its result from the output action.
     */
    @Override
    public void setPreserveStateAtProgramStop(boolean value) {

    }

    @Override
    public boolean getValueForProgramStop() {
        return getOutputAction().getProgramStopValue();
    }

    /**
     * Ignores its argument, because getValueForProgramStop reads the value from the output action.
     */
    @Override
    public void setValueForProgramStop(boolean value) {

    }

    public boolean isProgramStateModeSupported() {
        return true;
    }

    @Override
    public boolean getProgramStateMode() {
        return getOutputAction().isProgramStateMode();
    }

    /**
     * Ignores its argument, because getProgramStateMode reads the mode from the output action.
     */
    @Override
    public void setProgramStateMode(boolean value) {

    }

    static final void setIOPinAction_aroundBody0(GeneralPurposeBooleanRegister ajc$this, PinAction action,
            JoinPoint point) {
        // Called only from the closure's run, this is the one place in the shown code where
        // inputAction changes after construction.
        ajc$this.inputAction = action;
    }

    static final void setOutputAction_aroundBody2(GeneralPurposeBooleanRegister ajc$this, OutputPinAction action,
            JoinPoint point) {
        ajc$this.outputAction = action;
    }

    /**
     * Runs from the static initializer, so both static parts exist before any instance can call a
     * setter.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GeneralPurposeBooleanRegister.java", GeneralPurposeBooleanRegister.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setIOPinAction", "com.ur.view.io.pin.GeneralPurposeBooleanRegister",
                "com.ur.view.io.pin.PinAction", "action", "", "void"), 26);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOutputAction", "com.ur.view.io.pin.GeneralPurposeBooleanRegister",
                "com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction", "action", "", "void"), 37);
    }

    // Rethrows checked throwables from the aspect without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
