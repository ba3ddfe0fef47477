/*
 * Base for general-purpose registers that hold their value in a field instead of reading robot
 * state, and that derive names and script calls from an index, a direction flag and a type string.
 * Output actions are disabled, and the no-argument script generators return null; the protected
 * overloads build the calls once a type format is supplied. Default names are cached per type
 * string in a map.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.Register;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRegister<V> extends AbstractPin<V> implements Pin<V>, Register<V> {

    protected final int index;
    private V value;
    private final boolean isInput;
    private final String shortName;

    public AbstractRegister(int index, V initValue, boolean isInput, String shortNamePrefix) {
        this.index = index;
        this.value = initValue;
        this.isInput = isInput;
        // The short name is computed once; for example, prefix "B" with index 3 as an input gives
        // "GPBi[3]".
        this.shortName = createShortName(shortNamePrefix, index, isInput);
    }

    @Override
    public OutputPinAction getOutputAction() {
        // Overrides the base, so registers never report or accept output actions, even if a
        // subclass implements ModifiablePin.
        return OutputPinAction.NONE;
    }

    @Override
    public void setOutputAction(OutputPinAction action) {
        // Not supported
    }

    @Override
    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        // A plain field store; no events are fired.
        this.value = value;
    }

    @Override
    public IOServiceType getValueType() {
        // Maps Boolean, Double and Integer to BOOLEAN, FLOAT and INTEGER, unlike the pin base,
        // which maps Byte and Double to DIGITAL and ANALOG.
        if (getValue() instanceof Boolean) {
            return IOServiceType.BOOLEAN;
        } else if (getValue() instanceof Double) {
            return IOServiceType.FLOAT;
        } else if (getValue() instanceof Integer) {
            return IOServiceType.INTEGER;
        } else {
            return IOServiceType.UNKNOWN;
        }
    }

    @Override
    public boolean isInput() {
        return isInput;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public int getPin() {
        return index;
    }

    @Override
    public String generateGetterScriptCode() {
        // Returns null here; the overload below builds the actual call from a type format.
        return null;
    }

    /**
     * @param typeFormat register type used in the script function name
     * @return Script code to read the specified type.
     */
    protected String generateGetterScriptCode(String typeFormat) {
        // Example: typeFormat "int" on output index 5 gives "read_output_int_register(5)".
        final String inOrOut = isInput ? "input" : "output";
        StringBuilder func = new StringBuilder();
        func.append("read_").append(inOrOut).append("_").append(typeFormat);
        func.append("_register(");
        func.append(this.index).append(')');
        return func.toString();
    }

    public String generateSetterScriptCode(String value) {
        return null;
    }

    /**
     * @param typeFormat register type used in the script function name
     * @param value
     * @return Script code to set the register to the specified value.
     */
    protected String generateSetterScriptCode(String typeFormat, String value) {
        // Example: typeFormat "bool" on input index 2 with value "True" gives
        // "write_input_bool_register(2, True)"; the value is inserted verbatim, without quoting or
        // checks.
        final String inOrOut = isInput ? "input" : "output";
        StringBuilder func = new StringBuilder();
        func.append("write_").append(inOrOut).append("_").append(typeFormat);
        func.append("_register(");
        func.append(this.index);
        func.append(", ");
        func.append(value);
        func.append(')');
        return func.toString();
    }


    /**
     * A HashMap cache of formatted default names keyed by type; it is not synchronized and its
     * entries are never removed.
     */
    private Map<String, String> type2defaultName = new HashMap<>();

    /**
     * Formats a generic string of this register's name based on the format specifier
     *
     * @param type register type
     * @return String representation of this register
     */
    public String getDefaultName(String type) {
        String name = type2defaultName.get(type);
        if (name == null) {
            String io = isInput ? "in" : "out";
            // Example: type "float" on output index 7 gives "GP_float_out[7]"; index and direction
            // are final, so cached entries stay valid.
            name = String.format("GP_%s_%s[%s]", type, io, index);
            type2defaultName.put(type, name);
        }
        return name;
    }

    protected static String createShortName(String type, int index, boolean isInput) {
        final StringBuilder code = new StringBuilder();
        code.append("GP");
        code.append(type);
        code.append(isInput ? 'i' : 'o');
        code.append('[');
        code.append(index);
        code.append(']');
        return code.toString();
    }
}
