/*
 * Configurable digital input or output that reads byte values from the latest robot state and
 * keeps output settings in the installation under signal number pin + 12. Naming combines the
 * inherited user-defined name with a ConfigurableName provider: when the provider reports the pin
 * as named, the pin counts as assigned and its defined name becomes the provider's short function
 * name. It also holds an input pin action in memory and emits configurable_digital script calls.
 * Equality and hashing use only direction and index.
 */
package com.ur.view.io.pin;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ConfigurableIOPin extends AbstractPin<Byte> implements ModifiablePin, InputActionPin {

    public final static String
            DEFAULT_OUTPUT_NAME = "config_out",
            DEFAULT_INPUT_NAME = "config_in";

    private boolean isInput;
    private int pin;
    /**
     * Both collaborators are final and transient, so only the constructors set them, and
     * serialization skips them.
     */
    private final transient ConfigurableName provider;
    private final transient RobotInstallationLookupService lookupService;

    /**
     * Starts as InputPinAction.NONE and changes only through setIOPinAction.
     */
    private PinAction action = InputPinAction.NONE;

    /**
     * This constructor leaves isInput false and pin 0.
     */
    @Inject
    protected ConfigurableIOPin(ConfigurableName provider, RobotInstallationLookupService lookupService) {
        this.provider = provider;
        this.lookupService = lookupService;
    }

    public ConfigurableIOPin(boolean isInput, int pin, ConfigurableName provider, RobotInstallationLookupService lookupService) {
        this.isInput = isInput;
        this.pin = pin;
        this.provider = provider;
        this.lookupService = lookupService;
    }

    @Override
    public Byte getValue() {
        if (isInput) {
            // Indexes the snapshot arrays directly, so an out-of-range pin throws
            // ArrayIndexOutOfBoundsException.
            return RobotState.getLatestRobotState().configurableIn[pin];
        } else {
            return RobotState.getLatestRobotState().configurableOut[pin];
        }
    }

    @Override
    public String getDefaultName() {
        if (isInput) {
            return "config_in[" + pin + "]";
        }
        return "config_out[" + pin + "]";
    }

    @Override
    public String getShortName() {
        if (isInput) {
            return "CI[" + pin + "]";
        } else {
            return "CO[" + pin + "]";
        }
    }

    @Override
    public int getPin() {
        return pin;
    }

    @Override
    public boolean isInput() {
        return isInput;
    }

    @Override
    public String getDefinedName() {
        // Unassigned pins report the user-defined name, which may be empty; assigned pins report
        // the provider's short function name instead, while getName still returns the user or
        // default name.
        return isUnassigned() ? super.getUserDefinedName() : getShortFunctionName();
    }

    public int getModificationChoice() {
        if (isInput()) {
            return 0;
        }
        // Output 2, for example, uses signal number 14.
        return lookupService.getInstallation().getOutputSignalOptions(getPin() + 12);
    }

    public void setModificationChoice(int index) {
        if (isInput()) {
            return; // this method should only be called for configurable output pins
        }
        lookupService.getInstallation().setOutputSignalOptions(getPin() + 12, index);
    }

    @Override
    public boolean getPreserveStateAtProgramStop() {
        if (this.isInput()) {
            // Inputs answer with fixed values without consulting the installation, and the setters
            // ignore inputs.
            return true;
        }
        return lookupService.getInstallation().getPreserveStateAtProgramStop(getPin() + 12);
    }

    @Override
    public void setPreserveStateAtProgramStop(boolean value) {
        if (this.isInput()) {
            return;
        }
        lookupService.getInstallation().digitalOutputPreserveStateAtProgramStop(getPin() + 12, value);
    }

    @Override
    public boolean getValueForProgramStop() {
        if (this.isInput()) {
            return false;
        }
        return lookupService.getInstallation().isOutputLowAtProgramStop(getPin() + 12);
    }

    @Override
    public void setValueForProgramStop(boolean value) {
        if (this.isInput()) {
            return;
        }

        // Uses the field directly, which gives the same signal number as getPin() + 12.
        lookupService.getInstallation().setOutputLowAtProgramStop(pin + 12, value);
    }

    public String getFunctionName() {
        return provider.getFunctionName(this);
    }

    public String getShortFunctionName() {
        return provider.getShortFunctionName(this);
    }

    @Override
    public boolean isUnassigned() {
        // The provider alone decides assignment; with ConfigurableName.Template, every pin stays
        // unassigned.
        if (provider.isNamed(this)) {
            return false;
        }
        return true;
    }

    /**
     * Choice codes: 0 when state is preserved, 1 when the output is set low at stop, and 2
     * otherwise; the script comes from the installation as the runstate block followed by the
     * choice line for signal pin + 12.
     */
    public String generateRunstateDependentChoice() {
        int choice;
        if (getPreserveStateAtProgramStop()) {
            choice = 0;
        } else if (getValueForProgramStop()) {
            choice = 1;
        } else {
            choice = 2;
        }
        return lookupService.getInstallation().appendSetRunstateOutputs(new ScriptWriter())
                + lookupService.getInstallation().appendSetOutputRunstateDependentChoice(getPin() + 12, choice);
    }
    
    public boolean isProgramStateModeSupported() {
        // Program-state mode is unsupported, so the mode part of an output action is always false
        // here.
        return false;
    }

    @Override
    public boolean getProgramStateMode() {
        return false;
    }

    @Override
    public void setProgramStateMode(boolean mode) {
        // Property not supported
    }

    @Override
    public String generateGetterScriptCode() {
        // Input 4, for example, gives get_configurable_digital_in(4).
        if (isInput()) {
            return "get_configurable_digital_in(" + pin + ")";
        } else {
            return "get_configurable_digital_out(" + pin + ")";
        }
    }

    public String generateSetterScriptCode(String value) {
        // The value is inserted verbatim; output 1 with "True" gives
        // set_configurable_digital_out(1, True).
        if (isInput()) {
            return "set_configurable_digital_in(" + pin + ", " + value + ")";
        } else {
            return "set_configurable_digital_out(" + pin + ", " + value + ")";
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(isInput).append(pin).toHashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, and the providers are not compared.
        if ((obj == null) || !ConfigurableIOPin.class.equals(obj.getClass())) {
            return false;
        }
        
        ConfigurableIOPin rhs = (ConfigurableIOPin) obj;
        return new EqualsBuilder()
                .append(isInput, rhs.isInput)
                .append(pin, rhs.pin)
                .isEquals();
    }

    @Override
    public PinAction getIOPinAction() {
        return this.action;
    }


    @Override
    public void setIOPinAction(PinAction action) {
        // Stores the reference as given; a null action is accepted and later returned.
        this.action = action;
    }

    @Override
    public String generateInputActionScriptCode() {
        // Returns null, so the stored action is not turned into script here.
        return null;
    }
}
