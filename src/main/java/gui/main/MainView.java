package gui.main;

import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.SwitchSupport;

/**
 * This abstracts the API needed from the main panel (to isolate it)
 *
 */
public interface MainView extends FlipManager {
    /**
     * @return the current card for the main window
     */
    public CardPanel getCurrentCard();

    /**
     * @return the switchSupport for switching cards
     */
    public SwitchSupport getSwitchSupport();

    /**
     * Callers reach the main panel only through this interface, including for card-change
     * notification.
     */
    public void addCardChangedListener(final CardChangedListener newListener);

}
