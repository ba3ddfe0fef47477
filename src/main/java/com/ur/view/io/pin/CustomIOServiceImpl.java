/*
 * Custom pins are held in six lists, and each add or remove call picks the input or output list of
 * its kind from the isInput flag. The per-list getters return the lists themselves, while the
 * all-inputs and all-outputs getters build new combined lists.
 */
package com.ur.view.io.pin;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.CustomIOService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the custom inputs and outputs in memory, grouped by kind and direction.
 */
public class CustomIOServiceImpl implements CustomIOService {

    /**
     * Plain ArrayLists: insertion order is kept, duplicates are allowed, and there is no
     * synchronization.
     */
    private List<Pin<?>> customDigitalInputs = new ArrayList<>();
    private List<Pin<?>> customDigitalOutputs = new ArrayList<>();

    private List<Pin<?>> customAnalogInputs = new ArrayList<>();
    private List<Pin<?>> customAnalogOutputs = new ArrayList<>();

    private List<Pin<?>> customIntegerInputs = new ArrayList<>();
    private List<Pin<?>> customIntegerOutputs = new ArrayList<>();

    @Override
    public void addCustomDigitalPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            // There is no duplicate check, so adding the same pin twice stores it twice.
            customDigitalInputs.add(pin);
        } else {
            customDigitalOutputs.add(pin);
        }
    }

    @Override
    public void addCustomAnalogPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            customAnalogInputs.add(pin);
        } else {
            customAnalogOutputs.add(pin);
        }
    }

    @Override
    public void addCustomIntegerPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            customIntegerInputs.add(pin);
        } else {
            customIntegerOutputs.add(pin);
        }
    }

    @Override
    public void removeCustomDigitalPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            // List.remove matches by equals and removes only the first match, so for AnalogIOPin
            // or ConfigurableIOPin any instance with the same direction and index is removed; a
            // pin that is not present is ignored.
            customDigitalInputs.remove(pin);
        } else {
            customDigitalOutputs.remove(pin);
        }
    }

    @Override
    public void removeCustomAnalogPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            customAnalogInputs.remove(pin);
        } else {
            customAnalogOutputs.remove(pin);
        }
    }

    @Override
    public void removeCustomIntegerPin(Pin<?> pin, boolean isInput) {
        if (isInput) {
            customIntegerInputs.remove(pin);
        } else {
            customIntegerOutputs.remove(pin);
        }
    }

    @Override
    public List<Pin<?>> getCustomDigitalInputPins() {
        // Returns the internal list itself, so callers see later changes, and their edits change
        // this registry.
        return customDigitalInputs;
    }

    @Override
    public List<Pin<?>> getCustomDigitalOutputPins() {
        return customDigitalOutputs;
    }

    @Override
    public List<Pin<?>> getCustomAnalogInputPins() {
        return customAnalogInputs;
    }

    @Override
    public List<Pin<?>> getCustomAnalogOutputPins() {
        return customAnalogOutputs;
    }

    @Override
    public List<Pin<?>> getCustomIntegerInputPins() {
        return customIntegerInputs;
    }

    @Override
    public List<Pin<?>> getCustomIntegerOutputPins() {
        return customIntegerOutputs;
    }

    @Override
    public List<Pin<?>> getAllCustomInputs() {
        // Builds a new list on each call in digital, analog, integer order, so changing it does
        // not affect the registry.
        List<Pin<?>> result = new ArrayList<>();
        result.addAll(customDigitalInputs);
        result.addAll(customAnalogInputs);
        result.addAll(customIntegerInputs);
        return result;
    }

    @Override
    public List<Pin<?>> getAllCustomOutputs() {
        // Uses the same ordering and copying as the inputs.
        List<Pin<?>> result = new ArrayList<>();
        result.addAll(customDigitalOutputs);
        result.addAll(customAnalogOutputs);
        result.addAll(customIntegerOutputs);
        return result;
    }
}
