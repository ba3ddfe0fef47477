/*
 * Carries a page's request to the wizard: the kind of change and, optionally, the name of the
 * button it concerns. The two-argument constructor leaves the name null.
 */
package gui.swing.wizard;

import java.util.EventObject;

public class ButtonEvent extends EventObject {

    public static enum ButtonEventType {
        DISABLE_BUTTON,
        ENABLE_BUTTON,
        CHANGE_BUTTON_TEXT
    }

    private final ButtonEventType type;
    private final String buttonName;

    public ButtonEvent(Object o, ButtonEvent.ButtonEventType type) {
        this(o, type, null);
    }

    public ButtonEvent(Object o, ButtonEvent.ButtonEventType type, String buttonName)
    {
        super(o);
        this.type = type;
        this.buttonName = buttonName;
    }

    public ButtonEventType getType()
    {
        return type;
    }

    public String getButtonName() {
        return buttonName;
    }

}
