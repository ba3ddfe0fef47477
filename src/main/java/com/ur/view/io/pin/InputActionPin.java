package com.ur.view.io.pin;

public interface InputActionPin {
    /**
     *
     * @return the type of action which this pin is currently set to
     */
    PinAction getIOPinAction();

    /**
     * Setter for the action which should be assigned to this pin
     * @param action the type of action which this pin will set to trigger
     */
    void setIOPinAction(PinAction action);

    /**
     * Returns script text for this pin's input action. StandardIOPin returns an empty string for
     * outputs.
     */
    String generateInputActionScriptCode();
}
