/*
 * Property card for a pattern point, which has only a taught position. updateCard shows the
 * point's name, labels the teach button for a first teach or a change, and allows "move robot
 * here" only once a pose exists. Both buttons stack this card and switch to another tab, the move
 * tab to teach or the auto-move tab with the stored pose, so the user comes back here afterwards.
 */
package gui.commandpanels;

import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.move.automove.AutoMoveTab;
import com.ur.view.help.HelpLoader;

import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Card for a point of a pattern: only teaching its position and moving the robot to it. The robot
 * never stops at a pattern point, so there is no name or blend to set here (see WaypointCard).
 */
@SuppressWarnings("serial")
public class PositionCardImpl extends PositionCard {

    private final JLabel nameLabel = new JLabel();
    private final JButton setPositionButton = new JButton();
    private final JButton moveRobotHereButton = new JButton();

    @Inject
    PositionCardImpl() {
        initComponents();
        HelpLoader.assignHelpId(this, "gui:command_pattern");
    }

    @Override
    protected void updateCard() {
        // Refreshed on each showing, since teaching on the move tab changes whether the point is
        // defined.
        nameLabel.setText(node.getName());
        boolean undefined = node.isUndefined();
        setPositionButton.setText(undefined ? LanguagePack.getTextResource().setThisWaypoint()
                : LanguagePack.getTextResource().changeThisWaypoint());
        // With no pose yet there is nowhere to move to.
        moveRobotHereButton.setEnabled(!undefined);
    }

    private void initComponents() {
        // The same component names as the waypoint card, so these buttons also stay enabled while
        // the program is read-only.
        setPositionButton.setName(WaypointCard.SET_WAYPOINT);
        setPositionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The current card is stacked so the user returns to this point once teaching on
                // the move tab is done.
                stackCurrentCardAndSwitchTo(MoveTab.class, WaypointCard.teach(node));
            }
        });
        moveRobotHereButton.setName(WaypointCard.MOVE_ROBOT_HERE);
        moveRobotHereButton.setText(LanguagePack.getTextResource().moveRobotHere());
        moveRobotHereButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked again when clicked, so an undefined point never passes a pose to the
                // auto-move tab.
                if (!node.isUndefined()) {
                    stackCurrentCardAndSwitchTo(AutoMoveTab.class, node.getPose());
                }
            }
        });

        // A vertical box with everything left-aligned; the closing glue keeps the items at the top
        // of the card.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel titleLabel = new JLabel("<html><h1>" + LanguagePack.getCommandNamesResource().PatternPoint() + "</h1></html>");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
        buttons.add(setPositionButton);
        buttons.add(moveRobotHereButton);
        titleLabel.setAlignmentX(LEFT_ALIGNMENT);
        nameLabel.setAlignmentX(LEFT_ALIGNMENT);
        buttons.setAlignmentX(LEFT_ALIGNMENT);
        add(titleLabel);
        add(nameLabel);
        add(Box.createVerticalStrut(18));
        add(buttons);
        add(Box.createVerticalGlue());
    }
}
