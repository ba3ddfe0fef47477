package com.ur.view.io.pin;

public interface PinAction {

    String getShortFunctionName();

    /**
     * @return a String representation of the action which is meant for display in the GUI
     */
    String getLocalizedName();

    /**
     * trigger the action
     */
    void onPress();

    /**
     * If any code needs to be run when the button is released should be done here
     */
    void onRelease();

    /**
     * Enum implementations satisfy this with their built-in name(), which does not depend on
     * locale.
     */
    String name();
}
