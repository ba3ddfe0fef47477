package gui.flippable;

import com.ur.swing.CardPanel;

/***********************************************************************
 *
 * Notified upon exit of a card panel.
 *
 ***********************************************************************/
public interface OnExitHook {
    /**
     * Called with the card panel that is being left.
     */
    public void exiting(CardPanel fromCardPanel);
}
