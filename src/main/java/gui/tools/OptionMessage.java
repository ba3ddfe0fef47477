/*
 * Dialog message that can offer two named options and a cancel button, with an optional icon.
 * Title and message are kept by the DialogMessage superclass. The shorter constructors pass null
 * for the icon, the options and the cancel text, and the getters then return null.
 */
package gui.tools;

import com.ur.swing.dialog.DialogMessage;

import javax.swing.Icon;

public class OptionMessage extends DialogMessage {

    private final Icon icon;
    private final String option1;
    private final String option2;
    private final String cancelText;

    public OptionMessage(String title, String message) {
        this(title, message, null, null, null);
    }

    public OptionMessage(String title, String message, Icon icon,
                         String option1, String option2) {
        this(title, message, icon, option1, option2, null);
    }

    public OptionMessage(String title, String message, Icon icon,
                         String option1, String option2, String cancelText) {
        super(title, message);
        this.icon = icon;
        this.option1 = option1;
        this.option2 = option2;
        this.cancelText = cancelText;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getCancelText() {
        return cancelText;
    }
}
