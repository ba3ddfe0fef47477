/*
 * Writes a number string into a label, dropping the sign from negative zero with one to four
 * decimals, and updates the label only when the text actually differs.
 */
package gui.tools.dialogs;

import com.ur.lang.EqualsUtil;

import javax.swing.JLabel;

public class SpeedLabelUtils {

    public static void setText(JLabel field, String text) {
        // Example: "-0.00" becomes "0.00", while "-0.001" keeps its sign.
        if (EqualsUtil.equalsOneOf(text, new String[]{"-0.0", "-0.00", "-0.000", "-0.0000"})) {
            text = text.substring(1);
        }
        if (!EqualsUtil.equals(field.getText(), text)) {
            field.setText(text);
        }
    }

}
