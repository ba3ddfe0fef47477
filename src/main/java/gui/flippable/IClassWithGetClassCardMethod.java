/*
 * Declares one method reporting the card panel class an implementor maps to.
 */
package gui.flippable;

import com.ur.swing.CardPanel;

public interface IClassWithGetClassCardMethod {
    public abstract Class<? extends CardPanel> getCardClass();
}
