package gui.tools.dialogs;

import java.awt.CardLayout;
import java.awt.Container;

/**
 * Shows a named card of a container laid out with CardLayout.
 */
public class CardLayoutUtil {

    private CardLayoutUtil() {
    }

    public static void flipToCard(Container container, String cardName) {
        ((CardLayout) container.getLayout()).show(container, cardName);
    }
}
