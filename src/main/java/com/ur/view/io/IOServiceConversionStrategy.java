/*
 * Saves the IO configuration as named child nodes and restores it in place. marshal reads the
 * injected IOService and RobotInstallation and writes one node per pin group with the pins'
 * user-defined names, plus input actions, euromap and signal settings, a ModbusUnits node with one
 * Unit child per Modbus unit, and general purpose register names and actions. unmarshal walks
 * child nodes in any order, matches each by name and writes values back into the same injected
 * objects. Arrays are matched to pins by index, so the getters must return each group in the same
 * order at save and load.
 */
package com.ur.view.io;

import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.installation.RobotInstallation;
import gui.modbus.persistence.ModbusUnitConversionStrategy;

import javax.inject.Inject;

public class IOServiceConversionStrategy extends ConversionStrategyTemplate<IOService>
{
    /**
     * Node names written by marshal and matched by unmarshal; changing one means a group saved
     * under the old name is skipped on load.
     */
    private static final String DIGITAL_INPUT_NAMES = "DigitalInputNames";

    private static final String DIGITAL_OUTPUT_NAMES = "DigitalOutputNames";

    private static final String DIGITAL_INPUT_ACTIONS = "DigitalInputActions";

    private static final String TOOL_DIGITAL_INPUT_NAMES = "ToolDigitalInputNames";

    private static final String TOOL_DIGITAL_OUTPUT_NAMES = "ToolDigitalOutputNames";

    private static final String TOOL_DIGITAL_INPUT_ACTIONS = "ToolDigitalInputActions";

    private static final String TOOL_ANALOG_INPUT_NAMES = "ToolAnalogInputNames";

    private static final String ANALOG_INPUT_NAMES = "AnalogInputNames";

    private static final String ANALOG_OUTPUT_NAMES = "AnalogOutputNames";

    private static final String CONFIGURABLE_INPUT_NAMES = "ConfigurableInputNames";

    private static final String CONFIGURABLE_OUTPUT_NAMES = "ConfigurableOutputNames";

    private static final String EUROMAP_OUTPUT_MODIFICATION_CHOICE = "euromapOutputModificationChoice";

    private static final String EUROMAP_PRESERVE_STATE_AT_PROGRAM_STOP = "euromapPreserveStateAtProgramStop";

    private static final String EUROMAP_IF_NOT_PRESERVE_STATE_THEN_SET_TO_LOW_AT_PROGRAM_STOP = "euromapIfNotPreserveStateThenSetToLowAtProgramStop";

    private static final String OUTPUT_SIGNAL_OPTIONS = "outputSignalOptions";

    private static final String ANALOG_INPUT_RANGE = "analogInputRange";

    private static final String ANALOG_OUTPUT_DOMAIN = "analogOutputDomain";

    private static final String MODBUS_UNITS = "ModbusUnits";

    private static final String GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_ACTIONS = "GeneralPurposeBooleanRegisterInputActions";

    private static final String GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_ACTIONS = "GeneralPurposeBooleanRegisterOutputActions";
    public static final String GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_NAMES = "GeneralPurposeBooleanRegisterInputNames";
    public static final String GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_NAMES = "GeneralPurposeBooleanRegisterOutputNames";
    public static final String GENERAL_PURPOSE_INT_REGISTER_INPUT_NAMES = "GeneralPurposeIntRegisterInputNames";
    public static final String GENERAL_PURPOSE_INT_REGISTER_OUTPUT_NAMES = "GeneralPurposeIntRegisterOutputNames";
    public static final String GENERAL_PURPOSE_FLOAT_REGISTER_INPUT_NAMES = "GeneralPurposeFloatRegisterInputNames";
    public static final String GENERAL_PURPOSE_FLOAT_REGISTER_OUTPUT_NAMES = "GeneralPurposeFloatRegisterOutputNames";

    private final RobotInstallation installation;
    private final IOService ioService;

    /**
     * Receives the installation and the service that both directions read from and write into;
     * super is given the class this strategy converts.
     */
    @Inject
    public IOServiceConversionStrategy(RobotInstallation installation, IOService ioService)
    {
        super(IOService.class);
        this.installation = installation;
        this.ioService = ioService;
    }

    /**
     * Values come from the injected ioService and installation. Each group is written as an array
     * in getter order, so saved entry i belongs to pin i of the same getter on load. The order of
     * nodes here does not matter to unmarshal, which matches each node by name.
     */
    @Override
    public void marshal(IOService toMarshal, PersistWriter writer)
    {
        writer.createNodeWithValueAttribute(DIGITAL_INPUT_NAMES, getUserDefinedNames(ioService.getStandardDigitalInputPins()));
        writer.createNodeWithValueAttribute(DIGITAL_OUTPUT_NAMES, getUserDefinedNames(ioService.getStandardDigitalOutputPins()));
        writer.createNodeWithValueAttribute(TOOL_DIGITAL_INPUT_NAMES, getUserDefinedNames(ioService.getToolDigitalInputPins()));
        writer.createNodeWithValueAttribute(TOOL_DIGITAL_OUTPUT_NAMES, getUserDefinedNames(ioService.getToolDigitalOutputPins()));
        writer.createNodeWithValueAttribute(TOOL_ANALOG_INPUT_NAMES, getUserDefinedNames(ioService.getToolAnalogInputPins()));

        writer.createNodeWithValueAttribute(ANALOG_INPUT_NAMES, getUserDefinedNames(ioService.getStandardAnalogInputPins()));
        writer.createNodeWithValueAttribute(ANALOG_OUTPUT_NAMES, getUserDefinedNames(ioService.getStandardAnalogOutputPins()));
        writer.createNodeWithValueAttribute(CONFIGURABLE_INPUT_NAMES, getUserDefinedNames(ioService.getConfigurableDigitalInputPins()));
        writer.createNodeWithValueAttribute(CONFIGURABLE_OUTPUT_NAMES, getUserDefinedNames(ioService.getConfigurableDigitalOutputPins()));
        writer.createNodeWithValueAttribute(EUROMAP_OUTPUT_MODIFICATION_CHOICE, installation.getEuromapOutputModificationChoice());
        writer.createNodeWithValueAttribute(EUROMAP_PRESERVE_STATE_AT_PROGRAM_STOP, installation.getEuromapOutputPreserveStateAtProgramStop());
        writer.createNodeWithValueAttribute(EUROMAP_IF_NOT_PRESERVE_STATE_THEN_SET_TO_LOW_AT_PROGRAM_STOP,
                installation.getEuromapValueAtProgramStop());
        writer.createNodeWithValueAttribute(OUTPUT_SIGNAL_OPTIONS, installation.getOutputSignalOptions());
        writer.createNodeWithValueAttribute(ANALOG_INPUT_RANGE, installation.getAnalogInputRange());
        writer.createNodeWithValueAttribute(ANALOG_OUTPUT_DOMAIN, installation.getAnalogOutputDomain());
        writer.createNodeWithValueAttribute(DIGITAL_INPUT_ACTIONS, writeInputPinActions(ioService.getStandardDigitalInputPins()));
        writer.createNodeWithValueAttribute(TOOL_DIGITAL_INPUT_ACTIONS, writeInputPinActions(ioService.getToolDigitalInputPins()));

        // The braces only group the nested writes; each ModbusUnit gets its own Unit child that
        // unmarshal enters with moveToChildNode.
        writer.startNode(MODBUS_UNITS);
        {
            for (ModbusUnit each : installation.getModbusInterface())
            {
                writer.startNode("Unit");
                // A new ModbusUnitConversionStrategy is created per unit, so no strategy instance
                // is shared between units.
                writer.writeContainedValue(each, new ModbusUnitConversionStrategy());
                writer.endNode();
            }
        }
        writer.endNode();

        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeBooleanInputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeBooleanOutputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_INT_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeIntInputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_INT_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeIntOutputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_FLOAT_REGISTER_INPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeFloatInputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_FLOAT_REGISTER_OUTPUT_NAMES, getUserDefinedNames(ioService.getGeneralPurposeFloatOutputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_ACTIONS, writeInputPinActions(ioService.getGeneralPurposeBooleanInputRegisters()));
        writer.createNodeWithValueAttribute(GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_ACTIONS, writePinOutputActions(ioService.getGeneralPurposeBooleanOutputRegisters()));
    }

    /**
     * Builds one entry per register, so the array length equals the register count; a
     * GeneralPurposeBooleanRegister contributes the enum name of its output action, any other
     * register the name of InputPinAction.NONE.
     */
    private String[] writePinOutputActions(Register<?>[] registers) {
        String[] r = new String[registers.length];
        for(int i=0; i<registers.length; i++)
        {
            if(registers[i] instanceof GeneralPurposeBooleanRegister)
            {
                GeneralPurposeBooleanRegister booleanRegister =
                        (GeneralPurposeBooleanRegister) registers[i];
                r[i] = booleanRegister.getOutputAction().name();
            }
            else {
                r[i] = InputPinAction.NONE.name();
            }
        }
        return r;
    }

    /**
     * Entry i is the enum name of pin i's action only when the pin is an InputActionPin whose
     * action is an InputPinAction; otherwise it is NONE. For three pins where only the second
     * qualifies, with action A, the result is [NONE, A, NONE].
     */
    private String[] writeInputPinActions(Pin<?>[] pins) {
        String[] r = new String[pins.length];
        for(int i=0; i<pins.length; i++)
        {
            if(pins[i] instanceof InputActionPin &&
                    ((InputActionPin) pins[i]).getIOPinAction() instanceof InputPinAction)
            {
                InputActionPin ioPin = (InputActionPin) pins[i];
                r[i] = ioPin.getIOPinAction().name();
            } else {
                r[i] = InputPinAction.NONE.name();
            }
        }
        return r;
    }

    /**
     * Each pass of the loop enters one child node, tests its name against the key groups below and
     * leaves it again. The key names are distinct, so at most one branch across all the if chains
     * runs per node, and a node with an unknown name is skipped. The injected ioService is changed
     * in place and returned.
     */
    @Override
    public IOService unmarshal(PersistReader reader)
    {
        while(reader.hasMoreNodes())
        {
            reader.moveToChildNode();

            if (reader.isNode(DIGITAL_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getStandardDigitalInputPins(), reader.getStringValueArray());
            } else if (reader.isNode(DIGITAL_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getStandardDigitalOutputPins(), reader.getStringValueArray());
            } else if (reader.isNode(DIGITAL_INPUT_ACTIONS)) {
                readPinActions(ioService.getStandardDigitalInputPins(), reader.getStringValueArray());
            } else if (reader.isNode(TOOL_DIGITAL_INPUT_ACTIONS)) {
                readPinActions(ioService.getToolDigitalInputPins(), reader.getStringValueArray());
            }

            if (reader.isNode(TOOL_DIGITAL_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getToolDigitalInputPins(), reader.getStringValueArray());
            } else if (reader.isNode(TOOL_DIGITAL_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getToolDigitalOutputPins(), reader.getStringValueArray());
            } else if (reader.isNode(TOOL_ANALOG_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getToolAnalogInputPins(), reader.getStringValueArray());
            }

            if (reader.isNode(ANALOG_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getStandardAnalogInputPins(), reader.getStringValueArray());
            } else if (reader.isNode(ANALOG_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getStandardAnalogOutputPins(), reader.getStringValueArray());
            }
            if (reader.isNode(CONFIGURABLE_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getConfigurableDigitalInputPins(), reader.getStringValueArray());
            } else if (reader.isNode(CONFIGURABLE_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getConfigurableDigitalOutputPins(), reader.getStringValueArray());
            }
            // Euromap and signal settings go to the installation, not the service, as integer or
            // boolean arrays.
            if (reader.isNode(EUROMAP_OUTPUT_MODIFICATION_CHOICE)) {
                installation.setEuromapOutputModificationChoice(reader.getIntegerArrayValueAttribute());
            } else if (reader.isNode(EUROMAP_PRESERVE_STATE_AT_PROGRAM_STOP)) {
                installation.setEuromapOutputPreserveStateAtProgramStop(reader.getBooleanArrayValueAttribute());
            } else if (reader.isNode(EUROMAP_IF_NOT_PRESERVE_STATE_THEN_SET_TO_LOW_AT_PROGRAM_STOP)) {
                installation.setEuromapValueAtProgramStop(reader.getBooleanArrayValueAttribute());
            }
            if (reader.isNode(OUTPUT_SIGNAL_OPTIONS)) {
                installation.setOutputSignalOptions(reader.getIntegerArrayValueAttribute());
            } else if (reader.isNode(ANALOG_INPUT_RANGE)) {
                installation.setAnalogInputRange(reader.getIntegerArrayValueAttribute());
            } else if (reader.isNode(ANALOG_OUTPUT_DOMAIN)) {
                installation.setAnalogOutputDomain(reader.getIntegerArrayValueAttribute());
            }

            // Clearing first makes the loaded units replace the existing ones rather than add to
            // them; an empty ModbusUnits node leaves no units.
            if (reader.isNode(MODBUS_UNITS))
            {
                final ModbusInterface modbusInterface = installation.getModbusInterface();
                modbusInterface.clear();

                // Here hasMoreNodes checks the children of ModbusUnits; each Unit child is
                // entered, converted and left, so the reader is back on ModbusUnits before the
                // next unit.
                while(reader.hasMoreNodes())
                {
                    reader.moveToChildNode();
                    modbusInterface.addUnit(reader.convertContainedValue(ModbusUnit.class));
                    reader.moveToParentNode();
                }
            }

            if (reader.isNode(GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeBooleanInputRegisters(), reader.getStringValueArray());
            } else if (reader.isNode(GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeBooleanOutputRegisters(), reader.getStringValueArray());
            } else if (reader.isNode(GENERAL_PURPOSE_INT_REGISTER_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeIntInputRegisters(), reader.getStringValueArray());
            } else if (reader.isNode(GENERAL_PURPOSE_INT_REGISTER_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeIntOutputRegisters(), reader.getStringValueArray());
            } else if (reader.isNode(GENERAL_PURPOSE_FLOAT_REGISTER_INPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeFloatInputRegisters(), reader.getStringValueArray());
            } else if (reader.isNode(GENERAL_PURPOSE_FLOAT_REGISTER_OUTPUT_NAMES)) {
                setUserDefinedNames(ioService.getGeneralPurposeFloatOutputRegisters(), reader.getStringValueArray());
            }
            if (reader.isNode(GENERAL_PURPOSE_BOOLEAN_REGISTER_INPUT_ACTIONS)) {
                readPinActions(ioService.getGeneralPurposeBooleanInputRegisters(), reader.getStringValueArray());
            }
            if (reader.isNode(GENERAL_PURPOSE_BOOLEAN_REGISTER_OUTPUT_ACTIONS)) {
                readPinOutputActions(ioService.getGeneralPurposeBooleanOutputRegisters(), reader.getStringValueArray());
            }
            // Stepping back to the parent lets the outer hasMoreNodes move on to the next sibling
            // node.
            reader.moveToParentNode();
        }
        return ioService;
    }

    /**
     * Applies saved action names by index up to the shorter length; pins that are not
     * InputActionPin keep their current action. Enum.valueOf throws IllegalArgumentException for a
     * name not in InputPinAction and NullPointerException for a null entry, and nothing here
     * catches it, so unmarshal ends with that exception.
     */
    private void readPinActions(Pin<?>[] pins,
                                String[] strings) {
        // Taking the minimum keeps a shorter or longer saved array from indexing past either end.
        int length = Math.min(pins.length, strings.length);
        for(int i=0; i<length; i++) {
            if (pins[i] instanceof InputActionPin) {
                InputActionPin ioPin = (InputActionPin) pins[i];
                ioPin.setIOPinAction(Enum.valueOf(InputPinAction.class, strings[i]));
            }
        }
    }

    /**
     * Same index rules as readPinActions, but names are parsed as OutputPinAction and applied only
     * to ModifiablePin instances through a raw cast.
     */
    private void readPinOutputActions(Pin<?>[] pins,
                                String[] strings) {
        int length = Math.min(pins.length, strings.length);
        for(int i=0; i<length; i++) {
            if (pins[i] instanceof ModifiablePin) {
                ModifiablePin pin = (ModifiablePin<?>) pins[i];
                pin.setOutputAction(Enum.valueOf(OutputPinAction.class, strings[i]));
            }
        }
    }

    /**
     * One entry per pin in getter order, each copied as getUserDefinedName returns it, without
     * filtering.
     */
    private String[] getUserDefinedNames(Pin<?>[] pins)
    {
        String[] result = new String[pins.length];
        for(int i = 0; i < pins.length; i++)
        {
            result[i] = pins[i].getUserDefinedName();
        }
        return result;
    }

    /**
     * Assigns names by index up to the shorter array: with 8 pins and 6 saved names, pins 0 to 5
     * are renamed and pins 6 and 7 keep their names, while any names beyond the pin count are
     * ignored.
     */
    private void setUserDefinedNames(Pin<?>[] pins, String[] names)
    {
        int length = Math.min(pins.length, names.length);
        for(int i = 0; i < length; i++)
        {
            pins[i].setName(names[i]);
        }
    }


}
