/*
 * Shows a card where, after a protective stop, the user confirms the joint positions against a 3D
 * rendering of the robot and then either acknowledges or powers off. setProtectiveStopText fills
 * the explanation from the controller's error and stores its code. enter activates the 3D view and
 * vetoes robot-mode-change messages. exit deactivates the view, resets the controls and cancels
 * that veto. The acknowledge button stays disabled until the verification checkbox is ticked, and
 * both buttons navigate back after sending their controller commands.
 */
package gui.controllerinterface;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.visualizer.ElementsVisualizer;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.ZoomRenderer;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.polyscope.program.UpdateZoomInCanvas;
import gui.polyscope.program.ViewBehaviorWrapper;
import gui.polyscope.setup.safety.RobotView3DPanel;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * As a singleton, one panel and its checkbox state are shared by every injection point, so the
 * reset in exit keeps a later entry from starting already approved.
 */
@Singleton
public class RobotPositionVerificationPanel extends CardPanel {
    private final ElementsVisualizer elementVisualizers;
    private final URFontFactory fontFactory;
    private final RobotCanvas3DFactory robotCanvas3DFactory;
    private RobotView3DPanel robotView3DPanel;
    private JLabel titleLabel;
    private JLabel explanationLabel;
    private JCheckBox jointPositionsVerifiedCheckBox;
    private JPanel jointPositionVerificationPanel;
    private JButton acknowledgeExitButton;
    private JButton powerOffExitButton;
    private JPanel acknowledgeAndPowerOffExitPanel;
    /**
     * Set by setProtectiveStopText and null until then. The power-off button reads it to decide
     * whether to also unlock the protective stop.
     */
    private ErrorCode errorCode;

    @Inject
    public RobotPositionVerificationPanel(ElementsVisualizer.ElementsVisualizerAggregator elementVisualizers,
                                          URFontFactory fontFactory,
                                          RobotCanvas3DFactory robotCanvas3DFactory) {
        this.elementVisualizers = elementVisualizers;
        this.fontFactory = fontFactory;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        // initGuiComponents must run before resetPanel, because resetPanel uses the button and
        // checkbox that it creates.
        initGuiComponents();
        resetPanel();
    }

    public void setProtectiveStopText(RobotMessage robotMessage){
        // Looks up a localized title and message for the controller's error id and argument.
        ErrorMessage errorMessage = LanguagePack.getErrorMessages().errorMessageFromController(robotMessage.errorCode.getId(), robotMessage.errorArgument);
        // Wrapping the text in html lets the JLabel show the title and the message on separate
        // lines, with a blank line between them.
        explanationLabel.setText("<html><p>" + errorMessage.getTitle() + "</p>" + "<br>"
                                 + errorMessage.getMessage() + "</html>");
        errorCode = robotMessage.errorCode;
    }

    @Override
    public void enter(Object o) {
        robotView3DPanel.setActive(true);
        // The visualizers are re-initialized on every entry, after the 3D view is made active.
        elementVisualizers.initialize();
        // Vetoes robot-mode-change messages while this card is shown. exit cancels the veto with
        // the same class and veto type, so the two calls must stay paired.
        EventNotificationService.notify(VetoListener.class,
                new NotificationStrategy<VetoListener>() {
                    public void notify(VetoListener listener) {
                        listener.veto(RobotPositionVerificationPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                    }
                });
    }

    @Override
    public Object exit() {
        robotView3DPanel.setActive(false);
        resetPanel();

        EventNotificationService.notify(VetoListener.class,
                new NotificationStrategy<VetoListener>() {
                    public void notify(VetoListener listener) {
                        listener.cancelVeto(RobotPositionVerificationPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                    }
                });

        // Returns null, so no result is passed back when the card is left.
        return null;
    }

    private void resetPanel() {
        // Acknowledge starts disabled. Only the checkbox listener enables it.
        acknowledgeExitButton.setEnabled(false);
        jointPositionsVerifiedCheckBox.setSelected(false);
    }

    private void initGuiComponents() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(createTitleLabel());
        add(createExplanantionLabel());
        add(Box.createVerticalGlue());
        add(createRobot3DView());

        JPanel approvalButtons = new JPanel();
        approvalButtons.setLayout(new BoxLayout(approvalButtons,BoxLayout.LINE_AXIS));
        approvalButtons.add(createJointPositionVerificationPanel());
        approvalButtons.add(Box.createVerticalGlue());
        approvalButtons.add(createAcknowledgeAndPowerOffExitPanel());
        add(approvalButtons);
    }

    private JPanel createRobot3DView() {
        robotView3DPanel = new RobotView3DPanel(robotCanvas3DFactory);
        robotView3DPanel.setElementVisualizers(elementVisualizers);
        ViewBehaviorWrapper viewBehavior = new ViewBehaviorWrapper();
        // The zoom renderer and the always-run UpdateZoomInCanvas share one ViewBehaviorWrapper,
        // so both work from the same view behaviour.
        robotView3DPanel.getRobotCanvas3D().add(new ZoomRenderer(robotView3DPanel.getRobotCanvas3D(), viewBehavior));
        robotView3DPanel.getRobotCanvas3D().addNodeToScene(elementVisualizers.getElementNode());
        robotView3DPanel.getRobotCanvas3D().alwaysRun(new UpdateZoomInCanvas(viewBehavior));
        // Preferred and maximum sizes are both 550 by 350, so the BoxLayout cannot stretch the
        // view beyond that.
        Dimension robot3DViewPanelDimension = new Dimension(550, 350);
        robotView3DPanel.setPreferredSize(robot3DViewPanelDimension);
        robotView3DPanel.setMaximumSize(robot3DViewPanelDimension);
        return robotView3DPanel;
    }

    private JPanel createJointPositionVerificationPanel() {
        jointPositionVerificationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The 25-pixel left inset matches the 25-pixel right inset on the button panel.
        jointPositionVerificationPanel.setBorder(new EmptyBorder(0,25,0,0));
        jointPositionVerificationPanel.add(createJointPositionsConfirmedCheckBox());
        return jointPositionVerificationPanel;
    }

    private JCheckBox createJointPositionsConfirmedCheckBox() {
        jointPositionsVerifiedCheckBox = new JCheckBox(LanguagePack.getTextResource().jointPositionsVerifedFromGraphics());
        jointPositionsVerifiedCheckBox.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.DEFAULT));
        jointPositionsVerifiedCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button's enabled state follows the checkbox both ways, so unticking the
                // checkbox disables acknowledge again.
                acknowledgeExitButton.setEnabled(jointPositionsVerifiedCheckBox.isSelected());
            }
        });

        return jointPositionsVerifiedCheckBox;
    }

    private JLabel createTitleLabel() {
        titleLabel = new JLabel(LanguagePack.getTextResource().robotPositionVerificationTitle());
        titleLabel.setBorder(new EmptyBorder(10, 0, 0, 0));
        titleLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
        titleLabel.setAlignmentX(CENTER_ALIGNMENT);
        return titleLabel;
    }

    private JLabel createExplanantionLabel() {
        explanationLabel = new JLabel();
        explanationLabel.setBorder(new EmptyBorder(5, 20, 5, 20));
        explanationLabel.setFont(fontFactory.getDefaultFont());
        explanationLabel.setAlignmentX(CENTER_ALIGNMENT);
        return explanationLabel;
    }

    private JButton createPowerOffExitButton() {
        powerOffExitButton = new JButton(LanguagePack.getTextResource().robotPositionVerifiedCancel());
        powerOffExitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Powers off first. The protective stop is unlocked only for the
                // restart-after-joint-position-disagreement error code; for any other code, or a
                // null one, no unlock is sent.
                ControllerSocket.sendPowerOffRobot();
                if (errorCode == ErrorCode.ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT) {
                    ControllerSocketSender.sendUnlockProtectiveStop();
                }
                navigateBack();
            }
        });
        return powerOffExitButton;
    }

    private JButton createAcknowledgeExitButton() {
        acknowledgeExitButton = new JButton(LanguagePack.getTextResource().robotPositionVerifiedAction());
        acknowledgeExitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // Acknowledging unlocks the protective stop without powering off the arm.
                ControllerSocketSender.sendUnlockProtectiveStop();
                navigateBack();
            }
        });

        return acknowledgeExitButton;
    }

    private JPanel createAcknowledgeAndPowerOffExitPanel() {
        acknowledgeAndPowerOffExitPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Power-off is added before acknowledge, so it sits to the left of acknowledge in the
        // right-aligned row.
        acknowledgeAndPowerOffExitPanel.add(createPowerOffExitButton());
        acknowledgeAndPowerOffExitPanel.add(createAcknowledgeExitButton());
        acknowledgeAndPowerOffExitPanel.setBorder(new EmptyBorder(0,0,0,25));

        return acknowledgeAndPowerOffExitPanel;
    }
}
