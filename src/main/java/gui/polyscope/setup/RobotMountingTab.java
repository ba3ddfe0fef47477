/*
 * Swing setup tab that shows a 3D robot view and lets the user set the robot's mounting tilt angle
 * (0 to π) and base rotation angle (0 to 2π), both held in radians and written into the
 * installation's world transform. Fixed-position and 45° step buttons call changeTiltAngle or
 * changeBaseAngle directly. Held arrow buttons instead set a velocity and start a RotateViewThread
 * that only moves the baseAngle and tiltAngle fields. Those field values reach the installation
 * through updateRobotState, whose queued canvas task calls the change methods with the current
 * fields on every robot state update. enter loads both angles and registers the listeners that
 * exit removes, so field edits are only written while the tab is shown.
 */
package gui.polyscope.setup;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.URFontFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.help.HelpLoader;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RobotMountingTab extends CardPanel implements RobotStateListener {
    private static final String ROBOT_SETUP_PANEL = "robotSetupPanel";
    /**
     * Component name given to the base-angle label, built from the fully qualified class name.
     */
    public static final String BASE_ANGLE_LABEL_NAME = "baseAngleLabel_" + RobotMountingTab.class.getName();
    /**
     * Static handle to the most recently constructed tab, read through instance().
     */
    private static RobotMountingTab instance;
    private RobotCanvas3D robotCanvas3D;
    /**
     * Formats degrees with exactly one decimal and a leading minus for negatives, e.g. π/4 rad is
     * formatted as "45.0".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0;-0.0");

    /**
     * Base rotation in radians; the wrap in RotateViewThread and the step buttons keep it within
     * 0..2π, where 2π itself can occur after a 45° step up from 7π/4.
     */
    private double baseAngle;
    /**
     * Mounting tilt in radians, clamped to 0..π by the rotate thread and the step buttons; 0, π/2
     * and π are set directly by the three icon buttons.
     */
    private double tiltAngle;
    /**
     * Radians added to the base angle every 50 ms while a base arrow is held; volatile because
     * mouse handlers on the event thread write it while the rotate thread reads it.
     */
    private volatile double baseAngleVel;
    /**
     * Radians added to the tilt angle every 50 ms while a tilt arrow is held; shared across
     * threads like baseAngleVel.
     */
    private volatile double tiltAngleVel;
    /**
     * The most recently started rotate thread. Older threads stop once a newer one is started.
     */
    private volatile RotateViewThread rotateThread;
    /**
     * Set when a change method actually writes a new angle, and cleared on enter and whenever an
     * installation is loaded.
     */
    private boolean changesWereMade = false;
    private final RobotInstallationLookupService installationLookupService;
    private final RobotCanvas3DFactory robotCanvas3DFactory;

    /**
     * Order matters: initComponents builds robotCanvas3D before the drag view shifter wraps it,
     * and creates the title label and panels that initHelpIds and configureTitle then use.
     */
    @Inject
    RobotMountingTab(
            final RobotInstallationLookupService installationLookupService,
            final URFontFactory fontFactory,
            final RobotCanvas3DFactory robotCanvas3DFactory
    ) {
        this.installationLookupService = installationLookupService;
        this.robotCanvas3DFactory = robotCanvas3DFactory;
        instance = this;
        initComponents();
        new URCanvas3DFingerDragViewShifter(robotCanvas3D);
        setName(RobotMountingTab.ROBOT_SETUP_PANEL);
        initHelpIds();
        configureTitle(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM), northPanel);
    }

    private void initHelpIds() {
        HelpLoader.assignHelpId(mountingTitleLabel, "gui:installation_mounting_tab");
        HelpLoader.assignHelpId(rightSidePanel, "gui:installation_mounting_tab_tilt_angle");
        HelpLoader.assignHelpId(bottomSidePanel, "gui:installation_mounting_tab_mounting_angle");
    }

    @Override
    public void enter(Object o) {
        changesWereMade = false;

        // Angles are read fresh from the world transform each time the tab is shown, so the fields
        // match the installation before robot state updates start pushing them back through the
        // change methods; stale fields would be written over the stored values.
        baseAngle = installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingBaseAngle();
        setBaseAngleText();

        tiltAngle = installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle();
        setTiltAngleText();

        robotCanvas3D.setVisible(true);
        // Registering for robot state starts the queued canvas tasks that also write the angle
        // fields into the installation; exit removes both listeners by interface type.
        EventNotificationService.register(this, RobotStateListener.class, this);
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(IRobotInstallation installation) {
                changesWereMade = false;

                // The canvas is hidden while both angles and labels are reloaded from the newly
                // loaded installation, then shown again.
                robotCanvas3D.setVisible(false);
                baseAngle = installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingBaseAngle();
                setBaseAngleText();
                tiltAngle = installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle();
                setTiltAngleText();

                robotCanvas3D.setVisible(true);
            }
        });
    }

    @Override
    public Object exit() {
        // Once robot state updates stop, angle fields moved by a still-running rotate thread are
        // no longer written to the installation.
        EventNotificationService.unregister(this, RobotStateListener.class);
        EventNotificationService.unregister(this, InstallationStateListener.class);
        robotCanvas3D.setVisible(false);

        if (changesWereMade) {
            changesWereMade = false;
        }

        return null;
    }

    /**
     * Writes only when the angle differs from the installation's stored tilt, so the calls made on
     * every robot state update do nothing when the value has not moved. On a change it first calls
     * stopRobotIfBrakeReleased, then updates the field, label and world transform, and finally
     * calls setGravity on the installation. Synchronized on the tab, the same lock the rotate
     * thread holds while stepping the fields.
     */
    private synchronized void changeTiltAngle(double angle) {
        RobotInstallation installation = installationLookupService.getInstallation();

        if (installation.getFeatureContainer().getWorldTransform().getMountingTiltAngle() != angle) {
            changesWereMade = true;
            stopRobotIfBrakeReleased();
            tiltAngle = angle;
            setTiltAngleText();
            installation.getFeatureContainer().getWorldTransform().setMountingTiltAngle(tiltAngle);
            installation.setGravity();
        }
    }

    /**
     * Same steps as changeTiltAngle, applied to the base angle under the same lock.
     */
    private synchronized void changeBaseAngle(double angle) {
        RobotInstallation installation = installationLookupService.getInstallation();

        if (installation.getFeatureContainer().getWorldTransform().getMountingBaseAngle() != angle) {
            changesWereMade = true;
            stopRobotIfBrakeReleased();
            baseAngle = angle;
            setBaseAngleText();
            installation.getFeatureContainer().getWorldTransform().setMountingBaseAngle(baseAngle);
            installation.setGravity();
        }
    }

    private void stopRobotIfBrakeReleased() {
        // Passes this class to the controller socket's stop call, made before any mounting change
        // is written.
        ControllerSocket.stopRobotIfBrakeReleased(RobotMountingTab.class);
    }

    @Override
    public void updateRobotState(final RobotState rs) {
        robotCanvas3D.addQueue(new Runnable() {
            @Override
            public void run() {
                robotCanvas3D.setJointAngleVector(rs.jointPosition);
                robotCanvas3D.updateTCP(rs.tool);
                // Holding the tab lock across both calls keeps a rotate thread from changing
                // either field between them.
                synchronized (RobotMountingTab.this) {
                    changeBaseAngle(baseAngle);
                    changeTiltAngle(tiltAngle);
                }
            }
        });
    }

    // Keeps changing the base or tilt angle while its velocity is non-zero, i.e. while a button is held down
    private class RotateViewThread extends Thread {

        /**
         * Registering itself as rotateThread makes any older thread leave its loop at its next
         * check, so a new press takes over from an earlier thread within one 50 ms step.
         */
        public RotateViewThread() {
            super("RotateViewThread");
            rotateThread = this;
        }

        @Override
        public void run() {

            // The base loop runs first and the tilt loop second; a thread started by a tilt button
            // finds baseAngleVel at zero and goes straight to the tilt loop. At 0.01 rad per 50 ms
            // step the angle moves 0.2 rad, about 11.5°, per second.
            while (baseAngleVel != 0.0 && rotateThread == this) {
                synchronized (RobotMountingTab.this) {
                baseAngle = baseAngle + baseAngleVel;

                // Wraps into 0..2π: 6.28 + 0.01 = 6.29 exceeds 2π ≈ 6.2832 and becomes about
                // 0.007; likewise a step below 0 adds 2π.
                if (baseAngle > 2 * Math.PI) {
                    baseAngle = baseAngle - 2 * Math.PI;
                }

                if (baseAngle < 0) {
                    baseAngle = baseAngle + 2 * Math.PI;
                }
                }
                // The sleep sets the 50 ms step; an exception from it is logged and the loop goes
                // on to its next check.
                try {
                    sleep(50);
                } catch (Exception e) {
                    Log.error("Speed thread (in RobotPositioningPanel) exception: ", e);
                }
            }

            while (tiltAngleVel != 0.0 && rotateThread == this) {
                synchronized (RobotMountingTab.this) {
                tiltAngle = tiltAngle + tiltAngleVel;

                // Tilt is clamped rather than wrapped, so holding an arrow stops at 0 or π until
                // release.
                if (tiltAngle > Math.PI) {
                    tiltAngle = Math.PI;
                }

                if (tiltAngle < 0) {
                    tiltAngle = 0;
                }
                }
                try {
                    sleep(50);
                } catch (Exception e) {
                    Log.error("Speed thread (in RobotPositioningPanel) exception: ", e);
                }
            }
        }
    }

    public void setTiltAngleText() {
        // Converts radians to degrees for display, e.g. π/2 is shown as "90.0°".
        tiltAngleLabel.setText(decimalFormat.format(tiltAngle / Math.PI * 180) + "°");
    }

    public void setBaseAngleText() {
        // Same conversion for the base, e.g. 7π/4 is shown as "315.0°".
        baseAngleLabel.setText(decimalFormat.format(baseAngle / Math.PI * 180) + "°");
    }

    /**
     * Builds the title row, the 3D canvas in the center, a vertical tilt column on the east and a
     * base rotation row on the south. Click buttons use action listeners, while the hold-to-rotate
     * arrows use press and release mouse listeners.
     */
    private void initComponents() {

        northPanel = new JPanel();
        mountingTitleLabel = new JLabel();
        centerPanel = new JPanel();
        robotPanel = new JPanel();
        rightSidePanel = new JPanel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jLabel6 = new JLabel();
        jButton9 = new JButton();
        jButton12 = new JButton();
        tiltAngleLabel = new JLabel();
        jButton10 = new JButton();
        jButton13 = new JButton();
        bottomSidePanel = new JPanel();
        jLabel1 = new JLabel();
        jButton8 = new JButton();
        jButton5 = new JButton();
        baseAngleLabel = new JLabel();
        jButton6 = new JButton();
        jButton1 = new JButton();

        setLayout(new BorderLayout());

        mountingTitleLabel.setText(LanguagePack.getText("INSTALLATION_ROBOT_MOUNTING"));
        northPanel.add(mountingTitleLabel);

        add(northPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        robotPanel.setMinimumSize(new Dimension(600, 400));
        robotPanel.setPreferredSize(new Dimension(600, 400));
        robotPanel.setLayout(new BorderLayout());
        centerPanel.add(robotPanel, BorderLayout.CENTER);

        // The canvas comes from the injected factory, so the constructor must assign
        // robotCanvas3DFactory before calling initComponents.
        robotCanvas3D = robotCanvas3DFactory.build();
        robotPanel.add(robotCanvas3D, BorderLayout.CENTER);

        rightSidePanel.setLayout(new BoxLayout(rightSidePanel, BoxLayout.Y_AXIS));

        // First of three fixed tilt buttons: this one sets π, the next π/2 and the one after 0,
        // through their handlers below.
        jButton2.setIcon(ImageResource.roboticonCieling());
        jButton2.setMaximumSize(new Dimension(60, 45));
        jButton2.setMinimumSize(new Dimension(60, 45));
        jButton2.setPreferredSize(new Dimension(60, 45));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        rightSidePanel.add(jButton2);

        rightSidePanel.add(Box.createVerticalStrut(2));

        jButton3.setIcon(ImageResource.roboticonWall());
        jButton3.setMaximumSize(new Dimension(60, 45));
        jButton3.setMinimumSize(new Dimension(60, 45));
        jButton3.setPreferredSize(new Dimension(60, 45));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        rightSidePanel.add(jButton3);

        rightSidePanel.add(Box.createVerticalStrut(2));

        jButton4.setIcon(ImageResource.roboticonGround());
        jButton4.setMaximumSize(new Dimension(60, 45));
        jButton4.setMinimumSize(new Dimension(60, 45));
        jButton4.setPreferredSize(new Dimension(60, 45));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        rightSidePanel.add(jButton4);

        rightSidePanel.add(Box.createVerticalStrut(2));

        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText(LanguagePack.getText("INSTALLATION_ROBOT_MOUNTING_Tilt"));
        rightSidePanel.add(jLabel6);

        jButton9.setIcon(ImageResource.gtkGoUp());
        jButton9.setText(LanguagePack.getText("Fourtyfive_degrees"));
        jButton9.setMargin(new Insets(2, 2, 2, 2));
        jButton9.setVerticalTextPosition(3);
        jButton9.setHorizontalTextPosition(0);
        jButton9.setMaximumSize(new Dimension(60, 58));
        jButton9.setMinimumSize(new Dimension(60, 58));
        jButton9.setPreferredSize(new Dimension(60, 58));
        // Steps tilt up to the next multiple of π/4.
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        rightSidePanel.add(jButton9);

        rightSidePanel.add(Box.createVerticalStrut(2));

        jButton12.setIcon(ImageResource.gtkGoUp());
        jButton12.setMaximumSize(new Dimension(60, 45));
        jButton12.setMinimumSize(new Dimension(60, 45));
        jButton12.setPreferredSize(new Dimension(60, 45));
        // Held arrow: press starts raising the tilt, and release sets its velocity to zero, which
        // ends the thread's tilt loop at its next check.
        jButton12.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButton12MousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jButton12MouseReleased(evt);
            }
        });
        rightSidePanel.add(jButton12);

        rightSidePanel.add(Box.createVerticalStrut(2));

        tiltAngleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text; enter replaces it with the installation's tilt.
        tiltAngleLabel.setText("0°");
        tiltAngleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        tiltAngleLabel.setMaximumSize(new Dimension(57, 25));
        tiltAngleLabel.setPreferredSize(new Dimension(57, 25));
        rightSidePanel.add(tiltAngleLabel);

        jButton10.setIcon(ImageResource.gtkGoDown());
        jButton10.setMaximumSize(new Dimension(60, 45));
        jButton10.setMinimumSize(new Dimension(60, 45));
        jButton10.setPreferredSize(new Dimension(60, 45));
        jButton10.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButton10MousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jButton10MouseReleased(evt);
            }
        });
        rightSidePanel.add(jButton10);

        rightSidePanel.add(Box.createVerticalStrut(2));

        jButton13.setIcon(ImageResource.gtkGoDown());
        jButton13.setText(LanguagePack.getText("Fourtyfive_degrees"));
        jButton13.setMargin(new Insets(2, 2, 2, 2));
        jButton13.setVerticalTextPosition(1);
        jButton13.setHorizontalTextPosition(0);
        jButton13.setMaximumSize(new Dimension(60, 58));
        jButton13.setMinimumSize(new Dimension(60, 58));
        jButton13.setPreferredSize(new Dimension(60, 58));
        // Steps tilt down to the next lower multiple of π/4.
        jButton13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });
        rightSidePanel.add(jButton13);

        centerPanel.add(rightSidePanel, BorderLayout.EAST);

        jLabel1.setText(LanguagePack.getText("Rotate_Robot_Base_Mounting"));
        bottomSidePanel.add(jLabel1);

        jButton8.setIcon(ImageResource.gtkGoBackLtr());
        jButton8.setText(LanguagePack.getText("Fourtyfive_degrees"));
        // Steps the base up to the next multiple of π/4.
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        bottomSidePanel.add(jButton8);

        jButton5.setIcon(ImageResource.gtkGoBackLtr());
        // Held arrow: press starts increasing the base angle and release stops it.
        jButton5.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButton5MousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jButton5MouseReleased(evt);
            }
        });
        bottomSidePanel.add(jButton5);

        baseAngleLabel.setName(BASE_ANGLE_LABEL_NAME); // NOI18N
        baseAngleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text; enter replaces it with the installation's base angle.
        baseAngleLabel.setText("359°");
        baseAngleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        baseAngleLabel.setIconTextGap(0);
        baseAngleLabel.setMaximumSize(new Dimension(50, 15));
        baseAngleLabel.setMinimumSize(new Dimension(50, 15));
        baseAngleLabel.setPreferredSize(new Dimension(58, 15));
        bottomSidePanel.add(baseAngleLabel);

        jButton6.setIcon(ImageResource.gtkGoBackRtl());
        jButton6.setHorizontalTextPosition(SwingConstants.LEADING);
        jButton6.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButton6MousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jButton6MouseReleased(evt);
            }
        });
        bottomSidePanel.add(jButton6);

        jButton1.setIcon(ImageResource.gtkGoBackRtl());
        jButton1.setText(LanguagePack.getText("Fourtyfive_degrees"));
        jButton1.setHorizontalTextPosition(SwingConstants.LEADING);
        // Steps the base down to the next lower multiple of π/4.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        bottomSidePanel.add(jButton1);

        centerPanel.add(bottomSidePanel, BorderLayout.SOUTH);

        add(centerPanel, BorderLayout.CENTER);
    }

    private void jButton10MouseReleased(MouseEvent evt) {
        tiltAngleVel = 0.0d;
    }

    private void jButton10MousePressed(MouseEvent evt) {
        // Negative velocity lowers tilt by 0.01 rad per step until release or the 0 clamp.
        tiltAngleVel = -0.01d;
        new RotateViewThread().start();
    }

    private void jButton12MouseReleased(MouseEvent evt) {
        tiltAngleVel = 0.0d;
    }

    private void jButton12MousePressed(MouseEvent evt) {
        // Positive velocity raises tilt by 0.01 rad per step until release or the π clamp.
        tiltAngleVel = 0.01d;
        new RotateViewThread().start();
    }

    private void jButton13ActionPerformed(ActionEvent evt) {
        // Subtracting 0.1 rad before floor makes an angle already on a multiple move a full step:
        // at π/2, (1.571 − 0.1) / 0.785 ≈ 1.87 floors to 1, giving π/4. A negative result, as from
        // 0, clamps to 0.
        double angle = Math.floor((installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle() - 0.1)
                / (Math.PI / 4)) * Math.PI / 4;

        if (angle < 0) {
            angle = 0;
        }

        changeTiltAngle(angle);
    }

    private void jButton9ActionPerformed(ActionEvent evt) {
        // Adding 0.1 rad before ceil moves a full step from a multiple: at π/4, (0.785 + 0.1) /
        // 0.785 ≈ 1.13 rounds up to 2, giving π/2. From π the result 5π/4 is capped back to π.
        double angle = Math.ceil((installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle() + 0.1)
                / (Math.PI / 4)) * Math.PI / 4;

        if (angle > Math.PI) {
            angle = Math.PI;
        }

        changeTiltAngle(angle);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // The base step down wraps instead of clamping: from 0, (0 − 0.1) / 0.785 ≈ −0.13 floors
        // to −1, and −π/4 plus 2π gives 7π/4 (315°).
        double angle = (Math.floor((installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingBaseAngle() - 0.1)
                / (Math.PI / 4))) * Math.PI / 4;

        if (angle < 0) {
            angle = angle + 2 * Math.PI;
        }

        changeBaseAngle(angle);
    }

    private void jButton8ActionPerformed(ActionEvent evt) {
        // From 7π/4 the ceil gives 8, exactly 2π, which is not above 2π and is kept, showing
        // 360.0°; the next step gives 9π/4 and wraps to π/4. An angle within 0.1 rad below a
        // multiple skips it: 0.7 rad gives 0.8 / 0.785 ≈ 1.02, rounding up to 2, so π/2.
        double angle = (Math.ceil((installationLookupService.getInstallation().getFeatureContainer().getWorldTransform().getMountingBaseAngle() + 0.1)
                / (Math.PI / 4))) * Math.PI / 4;

        if (angle > 2 * Math.PI) {
            angle = angle - 2 * Math.PI;
        }

        changeBaseAngle(angle);
    }

    private void jButton5MousePressed(MouseEvent evt) {
        // Positive base velocity; the new thread takes over from any running one through
        // rotateThread.
        baseAngleVel = 0.01d;
        new RotateViewThread().start();
    }

    private void jButton5MouseReleased(MouseEvent evt) {
        baseAngleVel = 0.0d;
    }

    private void jButton6MousePressed(MouseEvent evt) {
        // Negative base velocity; the thread's wrap carries the angle from 0 round to just below
        // 2π.
        baseAngleVel = -0.01d;
        new RotateViewThread().start();
    }

    private void jButton6MouseReleased(MouseEvent evt) {
        baseAngleVel = 0.0d;
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        // Tilt 0, set by the button with the ground icon.
        changeTiltAngle(0);
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // Tilt π/2, set by the button with the wall icon.
        changeTiltAngle(Math.PI / 2);
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Tilt π, set by the button with the ceiling icon.
        changeTiltAngle(Math.PI);
    }

    // Variables declaration - do not modify
    private JLabel baseAngleLabel;
    private JPanel bottomSidePanel;
    private JPanel centerPanel;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton12;
    private JButton jButton13;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton8;
    private JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel mountingTitleLabel;
    private JPanel northPanel;
    private JPanel rightSidePanel;
    private JPanel robotPanel;
    private JLabel tiltAngleLabel;

    /**
     * Action key built from the simple class name.
     */
    public static final String SHOW_MOUNTING_ACTION = "showMountingAction." + RobotMountingTab.class.getSimpleName();
    // End of variables declaration

    public static RobotMountingTab instance() {
        // Returns the last tab constructed, or null if none has been built yet.
        return instance;
    }
}
