/*
 * Marker base type for cards that SetupPanel can wrap; it adds nothing to CardPanel.
 */
package gui.main.setup;

import com.ur.swing.CardPanel;

public abstract class SettingsPanel extends CardPanel {

}
