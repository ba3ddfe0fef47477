/*
 * Builds the robot's fixed I/O pins and general-purpose registers once, in the constructor, and
 * then serves them to callers. Each group lives in a fixed-size array. The standard and tool
 * analog input arrays hold the same objects as analogInput rather than new pins. Modbus, Euromap67
 * and custom pins are not stored here: they are fetched from the installation lookup service or
 * the superclass each time inputs or outputs are gathered, and those lists feed name lookup.
 * Register values arrive through the update methods, names and actions are cleared by reset, and
 * per-filter predicates select pins from the gathered lists.
 */
package com.ur.view.io;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.util.CollectionUtils;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.io.pin.AnalogIOPin;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.ConfigurableName;
import com.ur.view.io.pin.CustomIOServiceImpl;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;
import com.ur.view.io.pin.GeneralPurposeIntRegister;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

import gui.controllerinterface.GeneralPurposeRegisterListener;
import gui.installation.RobotInstallationLookupService;
import gui.program.euromap67.Euromap67;
import gui.program.euromap67.Euromap67Interface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A singleton, so every injector client shares one set of pin and register objects; a name or
 * value set through one caller is seen by all.
 */
@Singleton
public class IOServiceImpl extends CustomIOServiceImpl implements InstallationComponent, IOService,
        GeneralPurposeRegisterListener.Boolean, GeneralPurposeRegisterListener.Int, GeneralPurposeRegisterListener.Float {

    /**
     * Handed to every ConfigurableIOPin at creation; the other pin kinds get only the lookup
     * service.
     */
    private ConfigurableName configurableName;

    /**
     * Given to each fixed pin at creation, and queried on every call that gathers Modbus or
     * Euromap67 signals, so the installation is read at call time rather than cached.
     */
    private final RobotInstallationLookupService installationLookupService;
    private final StandardIOPin[] standardDigitalOutput = new StandardIOPin[8];
    private final StandardIOPin[] standardDigitalInput = new StandardIOPin[8];
    private final ToolIOPin[] toolDigitalInput = new ToolIOPin[2];
    private final ToolIOPin[] toolDigitalOutput = new ToolIOPin[2];
    private final AnalogIOPin[] standardAnalogOutput = new AnalogIOPin[2];
    /**
     * Holds all four analog inputs; standardAnalogInput and toolAnalogInput below are filled from
     * it rather than with new pins.
     */
    private final AnalogIOPin[] analogInput = new AnalogIOPin[4];
    /**
     * Aliases analogInput[0] and analogInput[1]; the same objects, so a rename through either
     * array shows in both.
     */
    private final AnalogIOPin[] standardAnalogInput = new AnalogIOPin[2];
    /**
     * Aliases analogInput[2] and analogInput[3]; for example toolAnalogInput[1] is the very object
     * at analogInput[3].
     */
    private final AnalogIOPin[] toolAnalogInput = new AnalogIOPin[2];
    private final ConfigurableIOPin[] configurableDigitalOutput = new ConfigurableIOPin[8];
    private final ConfigurableIOPin[] configurableDigitalInput = new ConfigurableIOPin[8];

    /**
     * The register arrays hold 64 boolean, 24 int and 24 float slots per direction; the update
     * methods below index them by the incoming array positions.
     */
    private final GeneralPurposeBooleanRegister[] booleanRegisterInput = new GeneralPurposeBooleanRegister[64];
    private final GeneralPurposeBooleanRegister[] booleanRegisterOutput = new GeneralPurposeBooleanRegister[64];

    private final GeneralPurposeIntRegister[] intRegisterInput = new GeneralPurposeIntRegister[24];
    private final GeneralPurposeIntRegister[] intRegisterOutput = new GeneralPurposeIntRegister[24];

    private final GeneralPurposeFloatRegister[] floatRegisterInput = new GeneralPurposeFloatRegister[24];
    private final GeneralPurposeFloatRegister[] floatRegisterOutput = new GeneralPurposeFloatRegister[24];

    /**
     * Built lazily on the first getAllUserDefinedPins call and never rebuilt; it holds references,
     * so later renames are still seen through it.
     */
    private HashSet<NamedEntity> allNamedEntitiesPins;

    @Inject
    public IOServiceImpl(ConfigurableName configurableName, RobotInstallationLookupService installationLookupService) {
        this.configurableName = configurableName;
        this.installationLookupService = installationLookupService;
        // Field initializers have already allocated the arrays, so every slot is still null at
        // this point and each create call fills its array.
        if (standardDigitalInput[0] == null) {
            createStandardPins(standardDigitalOutput, false);
            createStandardPins(standardDigitalInput, true);
            createToolPins(toolDigitalOutput, false);
            createToolPins(toolDigitalInput, true);
            createConfigurablePins(configurableDigitalOutput, false);
            createConfigurablePins(configurableDigitalInput, true);
            createAnalogPins(standardAnalogOutput, false);
            // analogInput must be filled before the next two calls, because they copy references
            // out of it; reversing the order would leave the alias arrays full of nulls.
            createAnalogPins(analogInput, true);
            createStandardAnalogInputPins();
            createToolAnalogInputPins();
            createGPBooleanInputRegisters();
            createGPBooleanOutputRegisters();
            createGPIntInputRegisters();
            createGPIntOutputRegisters();
            createGPFloatInputRegisters();
            createGPFloatOutputRegisters();
        }
    }

    /**
     * The register create methods differ only in the target array, the initial value (false, 0 or
     * 0.0) and the last argument, which is false for output arrays and true for input arrays.
     */
    private void createGPBooleanOutputRegisters() {
        for (int i = 0; i < booleanRegisterOutput.length; i++) {
            booleanRegisterOutput[i] = new GeneralPurposeBooleanRegister(i, false, false);
        }
    }

    private void createGPBooleanInputRegisters() {
        for (int i = 0; i < booleanRegisterInput.length; i++) {
            booleanRegisterInput[i] = new GeneralPurposeBooleanRegister(i, false, true);
        }
    }

    private void createGPIntOutputRegisters() {
        for (int i = 0; i < intRegisterOutput.length; i++) {
            intRegisterOutput[i] = new GeneralPurposeIntRegister(i, 0, false);
        }
    }

    private void createGPIntInputRegisters() {
        for (int i = 0; i < intRegisterInput.length; i++) {
            intRegisterInput[i] = new GeneralPurposeIntRegister(i, 0, true);
        }
    }

    private void createGPFloatOutputRegisters() {
        for (int i = 0; i < floatRegisterOutput.length; i++) {
            floatRegisterOutput[i] = new GeneralPurposeFloatRegister(i, 0.0, false);
        }
    }

    private void createGPFloatInputRegisters() {
        for (int i = 0; i < floatRegisterInput.length; i++) {
            floatRegisterInput[i] = new GeneralPurposeFloatRegister(i, 0.0, true);
        }
    }

    /**
     * Copies references, not pins: tool slot 0 maps to analogInput[2] and slot 1 to
     * analogInput[3].
     */
    private void createToolAnalogInputPins() {
        for (int pin = 0; pin < toolAnalogInput.length; pin++) {
            toolAnalogInput[pin] = analogInput[2 + pin];
        }
    }

    /**
     * Copies references to analogInput[0] and analogInput[1].
     */
    private void createStandardAnalogInputPins() {
        for (int pin = 0; pin < standardAnalogInput.length; pin++) {
            standardAnalogInput[pin] = analogInput[pin];
        }
    }

    /**
     * Each pin gets its array index as its number, so pins[3] is built with 3 and the given
     * direction flag.
     */
    private void createStandardPins(StandardIOPin[] pins, boolean isInput) {
        for (int pin = 0; pin < pins.length; pin++) {
            pins[pin] = new StandardIOPin(isInput, pin, installationLookupService);
        }
    }

    private void createToolPins(ToolIOPin[] pins, boolean isInput) {
        for (int pin = 0; pin < pins.length; pin++) {
            pins[pin] = new ToolIOPin(isInput, pin, installationLookupService);
        }
    }

    private void createAnalogPins(AnalogIOPin[] pins, boolean isInput) {
        for (int pin = 0; pin < pins.length; pin++) {
            pins[pin] = new AnalogIOPin(isInput, pin, installationLookupService);
        }
    }

    private void createConfigurablePins(ConfigurableIOPin[] pins, boolean isInput) {
        for (int pin = 0; pin < pins.length; pin++) {
            pins[pin] = new ConfigurableIOPin(isInput, pin, configurableName, installationLookupService);
        }
    }

    /**
     * The whitespace test runs on every call because names can change at any time; only the set of
     * candidate objects is cached. A pin renamed to blank drops out on the next call.
     */
    @Override
    public Set<NamedEntity> getAllUserDefinedPins() {
        initializeAllNamedEntitiesPins();
        Set<NamedEntity> result = new HashSet<NamedEntity>();
        // analogInput is in the set but its two alias arrays are not, so each analog input object
        // is added once.
        for (NamedEntity each : allNamedEntitiesPins) {
            if (!StringUtils.isNullOrOnlyWhitespace(each.getName())) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Covers only the fixed pins and the general-purpose registers, not Modbus, Euromap67 or
     * custom pins.
     */
    private void initializeAllNamedEntitiesPins() {
        if (allNamedEntitiesPins == null) {
            allNamedEntitiesPins = new HashSet<NamedEntity>();
            createEntities(allNamedEntitiesPins, standardDigitalOutput);
            createEntities(allNamedEntitiesPins, standardDigitalInput);
            createEntities(allNamedEntitiesPins, toolDigitalInput);
            createEntities(allNamedEntitiesPins, toolDigitalOutput);
            createEntities(allNamedEntitiesPins, standardAnalogOutput);
            createEntities(allNamedEntitiesPins, analogInput);
            createEntities(allNamedEntitiesPins, configurableDigitalOutput);
            createEntities(allNamedEntitiesPins, configurableDigitalInput);
            createEntities(allNamedEntitiesPins, booleanRegisterInput);
            createEntities(allNamedEntitiesPins, booleanRegisterOutput);
            createEntities(allNamedEntitiesPins, intRegisterInput);
            createEntities(allNamedEntitiesPins, intRegisterOutput);
            createEntities(allNamedEntitiesPins, floatRegisterInput);
            createEntities(allNamedEntitiesPins, floatRegisterOutput);
        }
    }

    /**
     * The register arrays are passed in here too, so the register classes are Pin subtypes and
     * reach this method through array covariance.
     */
    private void createEntities(Set<NamedEntity> entities, Pin<?>[] pins) {
        for (Pin<?> each : pins) {
            entities.add(each);
        }
    }

    /**
     * Two pins that share one name produce a single entry, so this set can be smaller than the set
     * of pins.
     */
    @Override
    public Set<String> getAllUserDefinedPinNames() {
        Set<String> result = new HashSet<String>();
        for (NamedEntity each : getAllUserDefinedPins()) {
            result.add(each.getName());
        }
        return result;
    }

    /**
     * The getters return the internal arrays themselves, not copies, so writing an element through
     * a returned array replaces the service's own pin.
     */
    @Override
    public Pin<?>[] getConfigurableDigitalInputPins() {
        return configurableDigitalInput;
    }

    @Override
    public Pin<?>[] getConfigurableDigitalOutputPins() {
        return configurableDigitalOutput;
    }

    @Override
    public Pin<?>[] getToolDigitalInputPins() {
        return toolDigitalInput;
    }

    @Override
    public Pin<?>[] getToolDigitalOutputPins() {
        return toolDigitalOutput;
    }

    /**
     * Returns only the first two analog inputs; getAllAnalogInputPins returns all four.
     */
    @Override
    public Pin<?>[] getStandardAnalogInputPins() {
        return standardAnalogInput;
    }

    @Override
    public Pin<?>[] getAllAnalogInputPins() {
        return analogInput;
    }

    @Override
    public Pin<?>[] getToolAnalogInputPins() {
        return toolAnalogInput;
    }

    @Override
    public Pin<?>[] getStandardAnalogOutputPins() {
        return standardAnalogOutput;
    }

    @Override
    public Pin<?>[] getStandardDigitalInputPins() {
        return standardDigitalInput;
    }

    @Override
    public Pin<?>[] getStandardDigitalOutputPins() {
        return standardDigitalOutput;
    }

    @Override
    public Register<?>[] getGeneralPurposeBooleanInputRegisters() {
        return booleanRegisterInput;
    }

    @Override
    public Register<?>[] getGeneralPurposeBooleanOutputRegisters() {
        return booleanRegisterOutput;
    }

    @Override
    public Register<?>[] getGeneralPurposeIntInputRegisters() {
        return intRegisterInput;
    }

    @Override
    public Register<?>[] getGeneralPurposeIntOutputRegisters() {
        return intRegisterOutput;
    }

    @Override
    public Register<?>[] getGeneralPurposeFloatInputRegisters() {
        return floatRegisterInput;
    }

    @Override
    public Register<?>[] getGeneralPurposeFloatOutputRegisters() {
        return floatRegisterOutput;
    }

    /**
     * Only ModbusSignal.class is handled. Any other class is logged and yields null, so callers
     * that pass the result to addAll must ask only for ModbusSignal.class.
     */
    @Override
    public List<Pin<?>> getTypeSpecificDigitalInputPins(Class<?> type) {
        if (type == ModbusSignal.class) {
            return getAllModbusOfType(ModbusType.DIGITAL_INPUT);
        } else {
            Log.error("Unimplemented type was requested: " + type);
        }
        return null;
    }

    @Override
    public List<Pin<?>> getTypeSpecificDigitalOutputPins(Class<?> type) {
        if (type == ModbusSignal.class) {
            return getAllModbusOfType(ModbusType.DIGITAL_OUTPUT);
        } else {
            Log.error("Unimplemented type was requested: " + type);
        }
        return null;
    }

    @Override
    public List<Pin<?>> getTypeSpecificRegisterInputPins(Class<?> type) {
        if (type == ModbusSignal.class) {
            return getAllModbusOfType(ModbusType.REGISTER_INPUT);
        } else {
            Log.error("Unimplemented type was requested: " + type);
        }
        return null;
    }

    @Override
    public List<Pin<?>> getTypeSpecificRegisterOutputPins(Class<?> type) {
        if (type == ModbusSignal.class) {
            return getAllModbusOfType(ModbusType.REGISTER_OUTPUT);
        } else {
            Log.error("Unimplemented type was requested: " + type);
        }
        return null;
    }

    @Override
    public List<Pin<?>> getAllTypeSpecificDigitalInputPins() {
        return getAllModbusOfType(ModbusType.DIGITAL_INPUT);
    }

    @Override
    public List<Pin<?>> getAllTypeSpecificDigitalOutputPins() {
        return getAllModbusOfType(ModbusType.DIGITAL_OUTPUT);
    }

    /**
     * Dereferences the installation with no null check, so it needs a loaded installation. It
     * copies into a new ArrayList, giving each caller a list it can change.
     */
    private List<Pin<?>> getAllModbusOfType(ModbusType type) {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        result.addAll(installationLookupService.getInstallation().getModbusInterface()
                .getAllOfType(new ModbusType[] { type }));
        return result;
    }

    /**
     * Order matters because getPinWithName takes the first match. Fixed pins come first, then
     * Modbus and Euromap67 signals (only when an installation exists and, for Euromap67, when that
     * component is enabled), then the superclass's custom outputs, then the output registers.
     */
    @Override
    public List<Pin<?>> getAllOutputs() {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        result.addAll(Arrays.asList(standardDigitalOutput));
        result.addAll(Arrays.asList(toolDigitalOutput));
        result.addAll(Arrays.asList(configurableDigitalOutput));
        result.addAll(Arrays.asList(standardAnalogOutput));

        // This guard keeps getAllModbusOfType from running without an installation; without one,
        // the list holds only fixed, custom and register entries.
        if (installationLookupService.getInstallation() != null) {
            result.addAll(getTypeSpecificDigitalOutputPins(ModbusSignal.class));
            result.addAll(getTypeSpecificRegisterOutputPins(ModbusSignal.class));

            if (installationLookupService.getComponent(Euromap67.class).isEnabled()) {
                result.addAll(Euromap67Interface.getOutputs());
            }
        }

        result.addAll(getCustomDigitalOutputPins());
        result.addAll(getCustomAnalogOutputPins());
        result.addAll(getCustomIntegerOutputPins());

        result.addAll(Arrays.asList(getGeneralPurposeBooleanOutputRegisters()));
        result.addAll(Arrays.asList(getGeneralPurposeIntOutputRegisters()));
        result.addAll(Arrays.asList(getGeneralPurposeFloatOutputRegisters()));

        return result;
    }

    @Override
    public List<Pin<?>> getAllInputs() {
        List<Pin<?>> result = new ArrayList<Pin<?>>();
        result.addAll(Arrays.asList(standardDigitalInput));
        result.addAll(Arrays.asList(toolDigitalInput));
        result.addAll(Arrays.asList(configurableDigitalInput));
        result.addAll(Arrays.asList(analogInput));

        if (installationLookupService.getInstallation() != null) {
            result.addAll(getTypeSpecificDigitalInputPins(ModbusSignal.class));
            result.addAll(getTypeSpecificRegisterInputPins(ModbusSignal.class));

            if (installationLookupService.getComponent(Euromap67.class).isEnabled()) {
                result.addAll(Euromap67Interface.getInputs());
            }
        }
        result.addAll(getCustomDigitalInputPins());
        result.addAll(getCustomAnalogInputPins());
        result.addAll(getCustomIntegerInputPins());

        result.addAll(Arrays.asList(getGeneralPurposeBooleanInputRegisters()));
        result.addAll(Arrays.asList(getGeneralPurposeIntInputRegisters()));
        result.addAll(Arrays.asList(getGeneralPurposeFloatInputRegisters()));

        return result;
    }

    /**
     * Inputs are searched before outputs, so when an input and an output match the same name, the
     * input is returned. Null comes back only if neither list matches.
     */
    @Override
    public Pin<?> getPinWithName(String defaultName) {
        Pin<?> result = getPinWithName(defaultName, getAllInputs());
        if (result == null) {
            result = getPinWithName(defaultName, getAllOutputs());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Pin<?> getPinWithName(final String name, Collection<Pin<?>> pins) {
        Predicate<Pin<?>> filterIOByName = new Predicate<Pin<?>>() {
            @Override
            public boolean test(Pin<?> t) {
                return EqualsUtil.equalsOneOf(name, new String[] { t.getName(), t.getDefaultName() });
            }
        };
        List<Pin<?>> matchingPins = CollectionUtils.filter(pins, filterIOByName);
        // Returns the earliest match in list order; later matches are ignored.
        return matchingPins.size() > 0 ? matchingPins.get(0) : null;
    }

    /**
     * Does nothing while no installation is loaded. It covers only the arrays held here, so
     * Modbus, Euromap67 and custom pins keep their names and actions.
     */
    @Override
    public void resetPinNamesAndActions() {
        if (installationLookupService.getInstallation() != null) {
            resetPins(standardDigitalOutput);
            resetPins(standardDigitalInput);
            resetPins(toolDigitalInput);
            resetPins(toolDigitalOutput);
            resetPins(standardAnalogOutput);
            resetPins(analogInput);
            resetPins(configurableDigitalOutput);
            resetPins(configurableDigitalInput);
            resetPins(booleanRegisterInput);
            resetPins(booleanRegisterOutput);
            resetPins(intRegisterInput);
            resetPins(intRegisterOutput);
            resetPins(floatRegisterInput);
            resetPins(floatRegisterOutput);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void resetPins(Pin<?>[] pins) {
        for (Pin<?> each : pins) {
            each.setName("");
            if (each instanceof InputActionPin) {
                ((InputActionPin) each).setIOPinAction(InputPinAction.NONE);
            }
            if (each instanceof ModifiablePin) {
                ((ModifiablePin) each).setOutputAction(OutputPinAction.NONE);
            }
        }
    }

    /**
     * The loop bounds come from the incoming arrays: a shorter array leaves higher registers at
     * their old values, while an array longer than 64 reaches past the end and throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters) {
        for (int i = 0; i < inputRegisters.length; i++) {
            booleanRegisterInput[i].setValue(inputRegisters[i]);
        }
        for (int i = 0; i < outputRegisters.length; i++) {
            booleanRegisterOutput[i].setValue(outputRegisters[i]);
        }
    }

    /**
     * Same indexing rule as the boolean update, against 24 slots per direction.
     */
    @Override
    public void updateIntRegisters(int[] inputRegisters, int[] outputRegisters) {
        for (int i = 0; i < inputRegisters.length; i++) {
            intRegisterInput[i].setValue(inputRegisters[i]);
        }
        for (int i = 0; i < outputRegisters.length; i++) {
            intRegisterOutput[i].setValue(outputRegisters[i]);
        }
    }

    /**
     * Same indexing rule, against the 24 float registers per direction.
     */
    @Override
    public void updateFloatRegisters(double[] inputRegisters, double[] outputRegisters) {
        for (int i = 0; i < inputRegisters.length; i++) {
            floatRegisterInput[i].setValue(inputRegisters[i]);
        }
        for (int i = 0; i < outputRegisters.length; i++) {
            floatRegisterOutput[i].setValue(outputRegisters[i]);
        }
    }

    /**
     * Builds a fresh predicate on each call. An IOFilter value with no case here leaves the result
     * null.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public com.ur.util.Predicate getIOFilterPredicate(IOFilter ioFilter) {
        com.ur.util.Predicate predicate = null;
        switch (ioFilter) {
        case All:
            predicate = new com.ur.util.Predicate.AllowAll();
            break;
        case Digital:
            // Tests the value type, not the class, so any Pin whose value type is DIGITAL passes,
            // including Modbus or custom pins.
            predicate = new com.ur.util.Predicate() {
                public boolean test(Object o) {
                    if (o instanceof Pin) {
                        if (((Pin<?>) o).getValueType().equals(IOServiceType.DIGITAL)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
            break;
        case Analog:
            // Matches by class, so every analog pin passes, both inputs and outputs.
            predicate = new com.ur.util.Predicate.ByType(AnalogIOPin.class);
            break;
        case Tool:
            // Accepts either a tool digital pin or an analog pin numbered 2 or 3; those numbers
            // match the two analogInput slots that toolAnalogInput aliases.
            com.ur.util.Disjunction disjunction = new com.ur.util.Disjunction();
            disjunction.addFilter(new com.ur.util.Predicate.ByType(ToolIOPin.class));
            disjunction.addFilter(new com.ur.util.Predicate() {
                public boolean test(Object o) {
                    if (o instanceof AnalogIOPin) {
                        if (((AnalogIOPin) o).getPin() == 2 || ((AnalogIOPin) o).getPin() == 3) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            predicate = disjunction;
            break;
        case Configurable:
            predicate = new com.ur.util.Predicate.ByType(ConfigurableIOPin.class);
            break;
        case Boolean:
            // The Boolean and Float cases require a Register, while the Integer case accepts any
            // Pin whose value type is INTEGER.
            predicate = new com.ur.util.Predicate() {
                public boolean test(Object o) {
                    if (o instanceof Register) {
                        if (((Register<?>) o).getValueType().equals(IOServiceType.BOOLEAN)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
            break;
        case Integer:
            predicate = new com.ur.util.Predicate() {
                public boolean test(Object o) {
                    if (o instanceof Pin) {
                        if (((Pin<?>) o).getValueType().equals(IOServiceType.INTEGER)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
            break;
        case Float:
            predicate = new com.ur.util.Predicate() {
                public boolean test(Object o) {
                    if (o instanceof Register) {
                        if (((Register<?>) o).getValueType().equals(IOServiceType.FLOAT)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
            break;
        default:
            break;
        }
        return predicate;
    }

    /**
     * Returns a new predicate each call that keeps the given flag.
     */
    @Override
    public com.ur.util.Predicate<Pin<?>> getToolCommEnabledPredicate(boolean enabled) {
        return new ToolCommEnabled(enabled);
    }

    /**
     * Predicate used for filtering Analog ports (Standard/Tool) when Tool Communication is enabled.
     */
    private static class ToolCommEnabled implements com.ur.util.Predicate<Pin<?>> {
        /**
         * When true, the predicate drops the higher-numbered analog inputs; when false, it accepts
         * every pin.
         */
        private boolean enabled;

        public ToolCommEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * With enabled true, an analog input numbered 3 fails because 3 < 2 is false, while one
         * numbered 1 passes. Analog outputs and every non-analog pin always pass.
         */
        @Override
        public boolean test(Pin<?> pin) {
            if (this.enabled) {
                if (pin instanceof AnalogIOPin && pin.isInput()) {
                    return pin.getPin() < 2;
                }
            }
            return true;
        }
    }

    /**
     * Reports the IOService interface as this component's type, not the implementation class.
     */
    @Override
    public Class<?> getType() {
        return IOService.class;
    }

}
