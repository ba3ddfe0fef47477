/*
 * Declares the pin and register catalogue an IO service exposes: fixed counts for each hardware
 * group, array getters for standard, tool, configurable and general purpose pins and registers,
 * list getters filtered by type, and lookup by name. It extends CustomIOService and
 * InstallationComponent, so custom pins are declared on the same service as the fixed ones. The
 * nested classes are single-pin predicates testing the defined name, the assigned state and the
 * value type.
 */
package com.ur.view.io;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.util.Predicate;

import java.util.List;
import java.util.Set;

public interface IOService extends CustomIOService, InstallationComponent {

    int NUMBER_OF_IO_DIGITAL_PORTS = 8;
    int NUMBER_OF_TOOL_DIGITAL_IO  = 2;
    int NUMBER_OF_CONFIGURABLE_DIGITAL_IO = 8;

    int NUMBER_OF_TOOL_ANALOG_INPUTS     = 2;
    int NUMBER_OF_STANDARD_ANALOG_INPUTS = 2;
    int NUMBER_OF_STANDARD_ANALOG_OUTPUTS = 2;

    int NUMBER_OF_GENERAL_PURPOSE_BOOLEAN_REGISTERS = 64;
    int NUMBER_OF_GENERAL_PURPOSE_INT_REGISTERS = 24;
    int NUMBER_OF_GENERAL_PURPOSE_FLOAT_REGISTERS = 24;

    /**
     * Sums the three digital groups: 8 standard + 2 tool + 8 configurable = 18; the input count on
     * the next line uses the same sum, so both are 18.
     */
    int NUMBER_OF_ALL_DIGITAL_OUTPUTS  = NUMBER_OF_IO_DIGITAL_PORTS + NUMBER_OF_TOOL_DIGITAL_IO + NUMBER_OF_CONFIGURABLE_DIGITAL_IO;
    int NUMBER_OF_ALL_DIGITAL_INPUTS   = NUMBER_OF_IO_DIGITAL_PORTS + NUMBER_OF_TOOL_DIGITAL_IO + NUMBER_OF_CONFIGURABLE_DIGITAL_IO;
    /**
     * 2 tool + 2 standard gives 4 analog inputs.
     */
    int NUMBER_OF_ALL_ANALOG_INPUTS    = NUMBER_OF_TOOL_ANALOG_INPUTS + NUMBER_OF_STANDARD_ANALOG_INPUTS;

    /**
     * Categories passed to getIOFilterPredicate; the empty parentheses call the implicit
     * no-argument constructor.
     */
    public enum IOFilter {
        All(),Digital(),Analog(), Tool(), Configurable(), Boolean(), Integer(), Float();
    }

    public Register<?>[] getGeneralPurposeBooleanInputRegisters();

    public Register<?>[] getGeneralPurposeBooleanOutputRegisters();

    public Register<?>[] getGeneralPurposeIntInputRegisters();

    public Register<?>[] getGeneralPurposeIntOutputRegisters();

    public Register<?>[] getGeneralPurposeFloatInputRegisters();

    public Register<?>[] getGeneralPurposeFloatOutputRegisters();

    public Pin<?>[] getStandardDigitalOutputPins();

    public Pin<?>[] getToolDigitalOutputPins();

    public Pin<?>[] getStandardAnalogOutputPins();

    public Pin<?>[] getStandardDigitalInputPins();

    public Pin<?>[] getToolDigitalInputPins();

    public Pin<?>[] getAllAnalogInputPins();

    public Pin<?>[] getStandardAnalogInputPins();

    public Pin<?>[] getToolAnalogInputPins();

    public Pin<?>[] getConfigurableDigitalOutputPins();

    public Pin<?>[] getConfigurableDigitalInputPins();

    List<Pin<?>> getTypeSpecificDigitalInputPins(final Class<?> type);

    List<Pin<?>> getTypeSpecificDigitalOutputPins(final Class<?> type);

    List<Pin<?>> getTypeSpecificRegisterInputPins(final Class<?> type);

    List<Pin<?>> getTypeSpecificRegisterOutputPins(final Class<?> type);

    List<Pin<?>> getAllTypeSpecificDigitalInputPins();

    List<Pin<?>> getAllTypeSpecificDigitalOutputPins();

    Set<NamedEntity> getAllUserDefinedPins();

    Set<String> getAllUserDefinedPinNames();

    List<Pin<?>> getAllOutputs();

    List<Pin<?>> getAllInputs();

    Pin<?> getPinWithName(String name);

    Predicate getIOFilterPredicate(IOFilter ioFilter);

    /**
     * Accepts a pin whose defined name has non-whitespace content; a null, empty or blank name
     * such as "  " is rejected.
     */
    static class WithUserDefinedName implements Predicate<Pin<?>> {

        @Override
        public boolean test(Pin<?> pin) {
            return !StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName());
        }
    }

    static class Unassigned implements Predicate<Pin<?>> {
        @Override
        public boolean test(Pin<?> pin) {
            return pin.isUnassigned();
        }
    }

    /**
     * Compares value types by reference with ==, so a null type matches only pins whose value type
     * is also null.
     */
    static class OfType implements Predicate<Pin<?>> {

        private final IOServiceType type;

        public OfType(IOServiceType type) {
            this.type = type;
        }

        @Override
        public boolean test(Pin<?> o) {
            if(o.getValueType() == type)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Both conditions must hold, the value type equal by == and the pin reporting itself
     * unassigned; if either fails the result is false.
     */
    static class UnassignedOfType implements Predicate<Pin<?>> {

        private final IOServiceType pinValueType;

        public UnassignedOfType(IOServiceType pinValueType)
        {
            this.pinValueType = pinValueType;
        }

        @Override
        public boolean test(Pin<?> pin) {
            if(pin.getValueType() == pinValueType && pin.isUnassigned())
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns a typed predicate, unlike the raw Predicate returned by getIOFilterPredicate.
     */
    Predicate<Pin<?>> getToolCommEnabledPredicate(boolean enabled);
    void resetPinNamesAndActions();
}
