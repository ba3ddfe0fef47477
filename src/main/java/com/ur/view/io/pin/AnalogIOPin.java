/*
 * Analog input or output identified by a direction flag and a pin index. It reads live values from
 * the latest robot state snapshot and stores output configuration in the current installation,
 * obtained through the lookup service. Installation-backed settings use the pin index plus 10 as
 * their signal number, while inputs short-circuit those calls with fixed answers. Script
 * generation splits indexes into standard pins 0 and 1 and tool pins from 2 upward, which are
 * renumbered from zero. Equality and hashing use only direction and index.
 */
package com.ur.view.io.pin;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AnalogIOPin extends AbstractPin<Double> implements ModifiablePin {

    public final static int MIN_VOLTAGE = 0, MAX_VOLTAGE = 10,
            MIN_MILLIAMPS = 4, MAX_MILLIAMPS = 20;

    public final static String DEFAULT_OUTPUT_NAME = "analog_out",
            DEFAULT_INPUT_NAME = "analog_in";

    private boolean isInput;
    private int pin;
    /**
     * Marked transient, so it is excluded from Java serialization.
     */
    private transient RobotInstallationLookupService installationProvider;

    /**
     * This constructor leaves isInput false and pin 0.
     */
    @Inject
    protected AnalogIOPin(RobotInstallationLookupService provider) {
        installationProvider = provider;
    }

    public AnalogIOPin(boolean isInput, int pin, RobotInstallationLookupService provider) {
        this.isInput = isInput;
        this.pin = pin;
        this.installationProvider = provider;
    }

    @Override
    public Double getValue() {
        if (isInput) {
            // Indexes the snapshot arrays directly, so an index beyond their length throws
            // ArrayIndexOutOfBoundsException.
            return RobotState.getLatestRobotState().analogIn[pin];
        } else {
            return RobotState.getLatestRobotState().analogOut[pin];
        }
    }

    @Override
    public String getDefaultName() {
        if (isInput) {
            return "analog_in[" + pin + "]";
        }
        return "analog_out[" + pin + "]";
    }

    @Override
    public String getShortName() {
        if (isInput) {
            return "AI[" + pin + "]";
        } else {
            return "AO[" + pin + "]";
        }
    }

    public int getAnalogInputRange() {
        // Only inputs 0 to 3 have a configurable range; all outputs and higher inputs return 0.
        if (!isInput || pin >= 4) {
            return 0;
        }
        return installationProvider.getInstallation().getAnalogInputRange(pin);
    }

    public int getAnalogOutputDomain() {
        // Only outputs 0 and 1 have a domain, and negative values from the installation are
        // clamped to 0.
        if (isInput || pin >= 2) {
            return 0;
        }
        int range = installationProvider.getInstallation().getAnalogOutputDomain(pin);
        if (range < 0) {
            range = 0;
        }
        return range;
    }

    @Override
    public boolean isInput() {
        return isInput;
    }

    @Override
    public int getPin() {
        return pin;
    }

    public int getModificationChoice() {
        if (isInput()) {
            return 0;
        }
        // The signal number is pin + 10, so output 1 uses 11; ConfigurableIOPin uses pin + 12
        // against the same installation methods.
        return installationProvider.getInstallation().getOutputSignalOptions(getPin() + 10);
    }

    public void setModificationChoice(int index) {
        if (isInput()) {
            return;
        }
        installationProvider.getInstallation().setOutputSignalOptions(getPin() + 10, index);
    }

    @Override
    public boolean getPreserveStateAtProgramStop() {
        if (this.isInput()) {
            // Inputs report a preserved state and a program-stop value of false without consulting
            // the installation, and the matching setters ignore inputs.
            return true;
        }
        return installationProvider.getInstallation().getPreserveStateAtProgramStop(getPin() + 10);
    }

    @Override
    public void setPreserveStateAtProgramStop(boolean value) {
        if (this.isInput()) {
            return;
        }

        // The installation's digitalOutput-named setter is also used for this analog signal
        // number.
        installationProvider.getInstallation().digitalOutputPreserveStateAtProgramStop(getPin() + 10, value);
    }

    @Override
    public boolean getValueForProgramStop() {
        if (this.isInput()) {
            return false;
        }
        return installationProvider.getInstallation().isOutputLowAtProgramStop(getPin() + 10);
    }

    @Override
    public void setValueForProgramStop(boolean value) {
        if (this.isInput()) {
            return;
        }

        installationProvider.getInstallation().setOutputLowAtProgramStop(getPin() + 10, value);
    }

    /**
     * Choice codes: 0 when state is preserved, 1 when the installation reports the output low at
     * stop, and 2 otherwise; preservation takes precedence over the low flag.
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
        // The result is the runstate-output script followed by the per-signal choice line, both
        // produced by the installation.
        return installationProvider.getInstallation().appendSetRunstateOutputs(new ScriptWriter())
                + installationProvider.getInstallation().appendSetOutputRunstateDependentChoice(getPin() + 10, choice);
    }
    
    public boolean isProgramStateModeSupported() {
        // Program-state mode is unsupported: getOutputAction always sees false for it, and
        // setOutputAction's mode is dropped.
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
        // Pins above 1 are tool pins; for example, input pin 3 gives get_tool_analog_in(1), and
        // output pin 1 gives get_standard_analog_out(1).
        if (pin > 1) { // Tool pins
            if (isInput()) {
                return "get_tool_analog_in(" + (pin - 2) + ")";
            } else {
                return "get_tool_analog_out(" + (pin - 2) + ")";
            }

        } else { // Standard analog pins
            if (isInput()) {
                return "get_standard_analog_in(" + pin + ")";
            } else {
                return "get_standard_analog_out(" + pin + ")";
            }
        }
    }

    public String generateSetterScriptCode(String value) {
        // Uses the same split as the getter, with the value inserted verbatim; for example, output
        // pin 2 with "0.5" gives set_tool_analog_out(0, 0.5).
        if (pin > 1) { // Tool pins
            if (isInput()) {
                return "set_tool_analog_in(" + (pin - 2) + ", " + value + ")";
            } else {
                return "set_tool_analog_out(" + (pin - 2) + ", " + value + ")";
            }

        } else { // Standard analog pins
            if (isInput()) {
                return "set_standard_analog_in(" + pin + ", " + value + ")";
            } else {
                return "set_standard_analog_out(" + pin + ", " + value + ")";
            }
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(isInput).append(pin).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match rather than instanceof, and the installation provider is
        // not compared.
        if ((obj == null) || !AnalogIOPin.class.equals(obj.getClass())) {
            return false;
        }

        AnalogIOPin rhs = (AnalogIOPin) obj;
        return new EqualsBuilder().append(isInput, rhs.isInput).append(pin, rhs.pin).isEquals();
    }

}
