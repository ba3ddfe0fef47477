/*
 * Provides a fixed 440 by 100 panel whose inner panel stacks an indeterminate progress bar above a
 * centered label. The inner panel stays hidden until showStatus shows it, and hideStatus hides it
 * again.
 */
package gui.main.setup.network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class StatusField extends JPanel
{
    private JPanel panStatus;
    private JLabel statusTextArea;

    public StatusField()
    {
        initComponents();
        panStatus.setVisible(false);
    }

    private void initComponents()
    {
        // The outer size is fixed, so showing or hiding the inner panel does not change the space
        // the form reserves for it.
        Dimension dim = new Dimension(440, 100);
        setMaximumSize(dim);
        setMinimumSize(dim);
        setPreferredSize(dim);

        panStatus = new JPanel();
        panStatus.setMaximumSize(dim);
        panStatus.setMinimumSize(dim);
        panStatus.setPreferredSize(dim);
        panStatus.setLayout(new BoxLayout(panStatus, BoxLayout.Y_AXIS));

        statusTextArea = new JLabel();

        JProgressBar pb = new JProgressBar();
        pb.setIndeterminate(true);
        panStatus.add(pb);

        panStatus.add(BoxTools.createLeftRightBox(statusTextArea));

        add(panStatus);
        panStatus.setVisible(false);
    }

    public void showStatus(String text)
    {
        panStatus.setVisible(true);
        // Font and color are set again on every call, giving bold 20-point blue text.
        statusTextArea.setFont(new Font("Arial", Font.BOLD, 20));
        statusTextArea.setText(text);
        statusTextArea.setForeground(Color.BLUE);
    }

    public void hideStatus()
    {
        panStatus.setVisible(false);
    }
}
