/*
 * Declares methods to add and remove custom pins of digital, analog or integer kind, each taking a
 * boolean input flag, plus getters that return those pins as lists by kind and direction.
 */
package com.ur.view.io;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import java.util.List;

public interface CustomIOService {

    void addCustomDigitalPin(Pin<?> pin, boolean input);

    void addCustomAnalogPin(Pin<?> pin, boolean input);

    void addCustomIntegerPin(Pin<?> pin, boolean input);

    void removeCustomDigitalPin(Pin<?> pin, boolean input);

    void removeCustomAnalogPin(Pin<?> pin, boolean input);

    void removeCustomIntegerPin(Pin<?> pIoPin, boolean input);

    List<Pin<?>> getCustomDigitalInputPins();

    List<Pin<?>> getCustomDigitalOutputPins();

    List<Pin<?>> getCustomAnalogInputPins();

    List<Pin<?>> getCustomAnalogOutputPins();

    List<Pin<?>> getCustomIntegerInputPins();

    List<Pin<?>> getCustomIntegerOutputPins();

    List<Pin<?>> getAllCustomInputs();

    List<Pin<?>> getAllCustomOutputs();
}
