/*
 * Represents one standard digital input or output, identified by its direction and pin number.
 * Live values come from the latest robot state. Output settings such as signal options, preserve
 * at stop, stop value and program state mode are read from and written to the installation that
 * the lookup service returns. For inputs those setters do nothing and the getters return fixed
 * answers. The input action changes only through InstallationChangeEventAspect, which runs a
 * closure that assigns the field, and the class also produces controller script snippets.
 */
package com.ur.view.io.pin;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.InstallationChangedEvent;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StandardIOPin extends AbstractPin<Byte> implements ModifiablePin, InputActionPin {

    public static final String DEFAULT_INPUT_NAME = "digital_in";
    public static final String DEFAULT_OUTPUT_NAME = "digital_out";

    /**
     * Being transient, this field is left out of Java serialization. Every output setting call
     * dereferences it, so it must be set before such calls.
     */
    private transient RobotInstallationLookupService lookupService;

    private boolean isInput;
    private int pin;
    /**
     * A new pin reports NONE until setIOPinAction runs through the aspect.
     */
    private PinAction action = InputPinAction.NONE;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Leaves isInput at false and pin at 0.
     */
    @Inject
    protected StandardIOPin(RobotInstallationLookupService lookupService) {
        this.lookupService = lookupService;
    }

    public StandardIOPin(boolean isInput, int pinNumber, RobotInstallationLookupService lookupService) {
        this.isInput = isInput;
        this.pin = pinNumber;
        this.lookupService = lookupService;
    }

    @Override
    public boolean isUnassigned() {
        // An input defers to the inherited check. An output counts as unassigned unless its output
        // action is PROGRAM_RUNNING.
        if (isInput()) {
            return super.isUnassigned();
        } else {
            OutputPinAction outputAction = getOutputAction();
            return outputAction != OutputPinAction.PROGRAM_RUNNING;
        }
    }

    @Override
    public Byte getValue() {
        if (isInput()) {
            // The pin must be a valid index into the digital input or output array of the latest
            // robot state, or the array access throws.
            return RobotState.getLatestRobotState().digitalIn[pin];
        } else {
            return RobotState.getLatestRobotState().digitalOut[pin];
        }
    }

    @Override
    public String getDefaultName() {
        if (isInput) {
            return "digital_in[" + pin + "]";
        } else {
            return "digital_out[" + pin + "]";
        }
    }

    @Override
    public int getPin() {
        return pin;
    }

    @Override
    public String getShortName() {
        if (isInput) {
            return "DI[" + pin + "]";
        } else {
            return "DO[" + pin + "]";
        }
    }

    @Override
    public boolean isInput() {
        return isInput;
    }

    public int getModificationChoice() {
        if (isInput()) {
            return 0;
        } else {
            // An input always reports choice 0. For an output, the installation stores the choice
            // per pin number.
            return lookupService.getInstallation().getOutputSignalOptions(getPin());
        }
    }

    public void setModificationChoice(int val) {
        if (!isInput()) {
            lookupService.getInstallation().setOutputSignalOptions(getPin(), val);
        }
    }

    @Override
    public boolean getPreserveStateAtProgramStop() {
        if (isInput()) {
            return true;
        } else {
            return lookupService.getInstallation().getPreserveStateAtProgramStop(getPin());
        }
    }

    @Override
    public void setPreserveStateAtProgramStop(boolean b) {
        if (!isInput()) {
            lookupService.getInstallation().digitalOutputPreserveStateAtProgramStop(getPin(), b);
        }
    }

    @Override
    public boolean getValueForProgramStop() {
        if (isInput()) {
            return false;
        } else {
            return lookupService.getInstallation().isOutputLowAtProgramStop(getPin());
        }
    }

    @Override
    public void setValueForProgramStop(boolean b) {
        if (!isInput()) {
            lookupService.getInstallation().setOutputLowAtProgramStop(getPin(), b);
        }
    }

    public String generateRunstateDependentChoice() {
        int value;
        // The value is chosen as follows: preserving state gives 0, and otherwise it is 1 when the
        // output goes low at program stop and 2 when it does not. For example, preserve false with
        // low at stop true gives 1.
        if (getPreserveStateAtProgramStop()) {
            value = 0;
        } else {
            value = getValueForProgramStop() ? 1 : 2;
        }
        // Only the preserving case can become 3, and only when program state mode is on. For
        // example, preserve true with mode on gives 3. An input always gives 0, because it
        // preserves state and its mode is false.
        if (value == 0 && getProgramStateMode()) {
            value = 3;
        }
        Log.trace("Value: " + value);
        // The two fragments are concatenated, the run state outputs script first and then this
        // pin's choice with the computed value.
        return lookupService.getInstallation().appendSetRunstateOutputs(new ScriptWriter()) + lookupService.getInstallation().appendSetOutputRunstateDependentChoice(getPin(), value);
    }

    public boolean isProgramStateModeSupported() {
        return true;
    }

    @Override
    public boolean getProgramStateMode() {
        return isInput() ? false : lookupService.getInstallation().getProgramStateMode(getPin());
    }

    @Override
    public void setProgramStateMode(boolean value) {
        if (!isInput()) {
            lookupService.getInstallation().setProgramStateMode(getPin(), value);
        }
    }

    @Override
    public String generateGetterScriptCode() {
        if (isInput()) {
            return "get_standard_digital_in(" + pin + ")";
        } else {
            return "get_standard_digital_out(" + pin + ")";
        }
    }

    public String generateSetterScriptCode(String value) {
        if (isInput()) {
            return "set_standard_digital_in(" + pin + ", " + value + ")";
        } else {
            return "set_standard_digital_out(" + pin + ", " + value + ")";
        }
    }

    @Override
    public int hashCode() {
        // Uses only the direction and the pin number, the same fields equals compares, so equal
        // pins hash alike regardless of their action or lookup service.
        return new HashCodeBuilder().append(isInput).append(pin).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Demands the exact class, so an instance of a subclass never equals a StandardIOPin.
        if (obj == null || !(StandardIOPin.class.equals(obj.getClass()))) {
            return false;
        }
        final StandardIOPin otherPin = (StandardIOPin) obj;

        return new EqualsBuilder().append(isInput, otherPin.isInput).append(pin, otherPin.pin).isEquals();
    }

    @Override
    public PinAction getIOPinAction() {
        return action;
    }

    @Override
    @InstallationChangedEvent
    public void setIOPinAction(PinAction action) {
        try {
            // The join point records this pin as both this and target, with the new action as its
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, action);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[]{this, action, point};
            // The action field changes only if the aspect runs this closure.
            aspect.aroundAnnotatedMethod(new StandardIOPin$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything the aspect throws, checked or not, is rethrown unchanged.
            throw rethrow$(thrown);
        }
    }

    @Override
    public String generateInputActionScriptCode() {
        if (isInput()) {
            // For example, input pin 2 with FREEDRIVE gives set_standard_digital_input_action(2,
            // "freedrive"). Any other action uses "default".
            return "set_standard_digital_input_action(" + pin + ", " + (getIOPinAction().equals(InputPinAction.FREEDRIVE) ? "\"freedrive\"" : "\"default\"") + ")";
        } else {
            // An output pin has no input action, so it contributes an empty script string.
            return "";
        }
    }

    /**
     * Called only from the closure's run, this is where the action field is assigned after
     * construction.
     */
    static final void setIOPinAction_aroundBody0(StandardIOPin ajc$this, PinAction action, JoinPoint point) {
        ajc$this.action = action;
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 exists before any call to setIOPinAction.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("StandardIOPin.java", StandardIOPin.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setIOPinAction", "com.ur.view.io.pin.StandardIOPin",
                "com.ur.view.io.pin.PinAction", "action", "", "void"), 203);
    }

    // Rethrows checked throwables from the aspect without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets the original throwable pass through unwrapped. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
