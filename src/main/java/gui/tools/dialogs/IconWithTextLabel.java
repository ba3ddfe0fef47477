package gui.tools.dialogs;

import javax.swing.Icon;

/**
 * This interface is used in cases where a {@link javax.swing.JComponent} contains
 * both text and an {@link Icon} as a label.
 */
public interface IconWithTextLabel {

    /**
     * Retrieve the text portion of the label.
     * @return The text portion of the label.
     */
    String getText();

    /**
     * Retrieve the icon portion of the label.
     * @return The icon portion of the label.
     */
    Icon getIcon();
}
