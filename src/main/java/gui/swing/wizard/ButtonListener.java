/*
 * Receives the ButtonEvents that wizard pages fire to registered listeners.
 */
package gui.swing.wizard;

import java.util.EventListener;

public interface ButtonListener extends EventListener {
    public void buttonEventFired(ButtonEvent e);
}
