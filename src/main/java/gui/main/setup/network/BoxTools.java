/*
 * Builds a left-aligned horizontal strip that centers one component between two stretchable glue
 * fillers; StatusField uses it to center its status label.
 */
package gui.main.setup.network;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

final class BoxTools
{
    static JPanel createLeftRightBox(JComponent centerBox)
    {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
        pan.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Equal glue on both sides splits spare width evenly, which keeps the component centered.
        pan.add(Box.createHorizontalGlue());
        pan.add(centerBox);
        pan.add(Box.createHorizontalGlue());

        return pan;
    }
}
