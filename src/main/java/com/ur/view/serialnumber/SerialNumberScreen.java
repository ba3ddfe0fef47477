/*
 * A setup card where the user picks a robot model, types a serial number on an on-screen keypad
 * and can toggle Euromap67 support. enter builds every widget anew, vetoes robot-mode-change
 * messages and lays out the panels from the parent frame's width. It then limits the model buttons
 * to the repository's stored type, if there is one, and calls update, which refreshes the label,
 * the field's enabled state and the OK button from the validator. Pressing OK passes type, serial
 * and the Euromap67 flag to OnInitializeRobotSetup, lifts the veto and navigates back; exit
 * detaches the resize listener.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.swing.CardPanel;
import com.ur.swing.JFrameUtils;
import com.ur.swing.LongPressEraseDelegate;
import com.ur.util.Optional;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.RobotType;
import com.ur.view.serialnumber.model.Repository;
import com.ur.view.serialnumber.model.SerialNumberCheck;

import gui.main.OnInitializeRobotSetup;
import gui.tools.Euromap67Support;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SerialNumberScreen extends CardPanel {
    /**
     * Static, so the chosen type is shared by all instances and outlives exit; enter overwrites it
     * from the repository, and the type buttons overwrite it on click.
     */
    private static RobotType robotType = RobotType.UNDEFINED;
    private static final String EUROMAP67_MODULE_NOT_INSTALLED = "Euromap67 module not installed";
    private static final String EUROMAP67_MODULE_INSTALLED = "Euromap67 module installed";
    private final OnInitializeRobotSetup onInitializeRobotSetup;
    private final SerialNumberCheck validator;
    private Repository repository;
    /**
     * Kept with frameInstance so exit can remove exactly the listener that enter added to that
     * frame.
     */
    private ComponentAdapter resizeListener;
    private JFrame frameInstance;


    @Inject SerialNumberScreen(OnInitializeRobotSetup onInitializeRobotSetup, SerialNumberCheck validator, Repository repository) {
        this.onInitializeRobotSetup = onInitializeRobotSetup;
        this.validator = validator;
        this.repository = repository;
    }

    /**
     * Creates and wires every widget but adds none to this panel; only addAllPanels places them.
     * Because enter calls this each time, the widget fields point to fresh components on every
     * entry.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        serialTextLabel = new JLabel();
        numberButtonsPanel = new JPanel();
        button1 = new JButton();
        button2 = new JButton();
        button3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        button7 = new JButton();
        button8 = new JButton();
        button9 = new JButton();
        button0 = new JButton();
        okButton = new JButton();
        serialField = new JFormattedTextField();
        // PERSIST keeps the typed text when focus leaves, instead of reverting to the last
        // committed value.
        serialField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        backspaceButton = new JButton();
        chooseRobotLabel = new JLabel();
        robotTypePanel = new JPanel();
        ur3Button = new JToggleButton();
        // Fixed 3-pixel horizontal gap between the type toggle buttons; filler2 does the same.
        filler1 = new Box.Filler(new Dimension(3, 0), new Dimension(3, 0), new Dimension(3, 0));
        ur5Button = new JToggleButton();
        filler2 = new Box.Filler(new Dimension(3, 0), new Dimension(3, 0), new Dimension(3, 0));
        ur10Button = new JToggleButton();
        jToggleButtonEuromap67 =new JToggleButton();

        setLayout(new AbsoluteLayout());

        serialTextLabel.setFont(new Font("DejaVu Sans", 1, 14));
        serialTextLabel.setText("Enter serial number:");

        // 4 by 4 grid with 1-pixel gaps; only the ten digit buttons go into it, while OK and
        // backspace are placed separately.
        numberButtonsPanel.setLayout(new GridLayout(4, 4, 1, 1));

        button1.setFont(new Font("Dialog", 1, 24));
        button1.setText("1");
        button1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button1ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button1);

        button2.setFont(new Font("Dialog", 1, 24));
        button2.setText("2");
        button2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button2ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button2);

        button3.setFont(new Font("Dialog", 1, 24));
        button3.setText("3");
        button3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button3ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button3);

        jButton4.setFont(new Font("Dialog", 1, 24));
        jButton4.setText("4");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(jButton4);

        jButton5.setFont(new Font("Dialog", 1, 24));
        jButton5.setText("5");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(jButton5);

        jButton6.setFont(new Font("Dialog", 1, 24));
        jButton6.setText("6");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(jButton6);

        button7.setFont(new Font("Dialog", 1, 24));
        button7.setText("7");
        button7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button7ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button7);

        button8.setFont(new Font("Dialog", 1, 24));
        button8.setText("8");
        button8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button8ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button8);

        button9.setFont(new Font("Dialog", 1, 24));
        button9.setText("9");
        button9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button9ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button9);

        button0.setFont(new Font("Dialog", 1, 24));
        button0.setText("0");
        button0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                button0ActionPerformed(evt);
            }
        });
        numberButtonsPanel.add(button0);

        okButton.setFont(new Font("Dialog", 1, 24));
        okButton.setText(LanguagePack.getText("OK"));
        // Stays disabled until updateOKButton finds the text valid for the current type.
        okButton.setEnabled(false);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        serialField.setFont(new Font("DejaVu Sans", 0, 24));
        serialField.setHorizontalAlignment(SwingConstants.TRAILING);
        // Disabled until a robot type is known; update enables it.
        serialField.setEnabled(false);
        // Inserting or erasing text moves the caret, so every edit re-runs validation and toggles
        // OK.
        serialField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                serialFieldCaretUpdate(evt);
            }
        });

        backspaceButton.setFont(new Font("Dialog", 1, 24));
        backspaceButton.setText("<<");
        // The anonymous subclass only adds the release behaviour: focus goes back to the serial
        // field so the next digit lands there.
        new LongPressEraseDelegate(backspaceButton, serialField) {
            @Override
            protected void buttonReleased() {
                serialField.requestFocusInWindow();
                serialField.requestFocus();
            }
        };

        chooseRobotLabel.setFont(new Font("DejaVu Sans", 1, 14));
        chooseRobotLabel.setHorizontalAlignment(SwingConstants.LEFT);
        chooseRobotLabel.setText("Choose robot type:");

        robotTypePanel.setLayout(new BoxLayout(robotTypePanel, BoxLayout.LINE_AXIS));

        // The group makes the three type toggles mutually exclusive.
        buttonGroup1.add(ur3Button);
        ur3Button.setFont(new Font("DejaVu Sans", 1, 24));
        ur3Button.setText("UR3");
        ur3Button.setPreferredSize(new Dimension(120, 45));
        ur3Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ur3ButtonActionPerformed(evt);
            }
        });
        robotTypePanel.add(ur3Button);
        robotTypePanel.add(filler1);

        buttonGroup1.add(ur5Button);
        ur5Button.setFont(new Font("DejaVu Sans", 1, 24));
        ur5Button.setText("UR5");
        ur5Button.setPreferredSize(new Dimension(120, 45));
        ur5Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ur5ButtonActionPerformed(evt);
            }
        });
        robotTypePanel.add(ur5Button);
        robotTypePanel.add(filler2);

        buttonGroup1.add(ur10Button);
        ur10Button.setFont(new Font("DejaVu Sans", 1, 24));
        ur10Button.setText("UR10");
        ur10Button.setPreferredSize(new Dimension(120, 45));
        ur10Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ur10ButtonActionPerformed(evt);
            }
        });
        robotTypePanel.add(ur10Button);



        // Starts in the not-installed state each time the widgets are rebuilt, so an earlier
        // selection is not shown on re-entry.
        jToggleButtonEuromap67.setText(EUROMAP67_MODULE_NOT_INSTALLED);
        jToggleButtonEuromap67.setActionCommand("enableEuromap");
        jToggleButtonEuromap67.setPreferredSize(new java.awt.Dimension(142, 45));
        jToggleButtonEuromap67.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonEuromap67ActionPerformed(evt);
            }
        });


    }

    /**
     * Clears the panel first, so repeated calls on resize replace the layout instead of adding
     * duplicates. Every widget is placed at an absolute offset from x; with x = 240 the backspace
     * button sits at 550 and OK at 650, and with x = 450 at 760 and 860.
     */
    private void addAllPanels(int x) {
        removeAll();
        add(chooseRobotLabel, new AbsoluteConstraints(x, 30, 300, -1));
        add(robotTypePanel, new AbsoluteConstraints(x, 50, 300, 50));
        add(serialTextLabel, new AbsoluteConstraints(x, 130, 300, -1));
        add(serialField, new AbsoluteConstraints(x, 160, 300, 39));
        add(backspaceButton, new AbsoluteConstraints(310 + x, 160, 105, 39));
        add(numberButtonsPanel, new AbsoluteConstraints(x, 210, 300, 220));
        add(jToggleButtonEuromap67,new AbsoluteConstraints(x, 460, 300,-1));
        add(okButton, new AbsoluteConstraints(410 + x, 530, 120, 45));
    }

    @Override public void enter(Object o) {
        initComponents();
        // Each VetoListener is told to hold back robot-mode-change messages while this screen is
        // shown; okButtonActionPerformed lifts this veto.
        EventNotificationService.notify(VetoListener.class,
        new NotificationStrategy<VetoListener>() {
            @Override public void notify(VetoListener listener) {
                listener.veto(SerialNumberScreen.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });
        // Without a parent frame neither the resize listener nor addAllPanels runs, so nothing is
        // placed on the panel.
        Optional<JFrame> frame = JFrameUtils.getParentFrame();
        if (frame.isPresent()) {
            frameInstance = frame.get();
            frameInstance.addComponentListener(
                // Re-center the panels when the frame size changes
                resizeListener =new ComponentAdapter() {
                    @Override public void componentResized(ComponentEvent e) {
                        int width = frameInstance.getWidth();
                        // A width strictly between 750 and 850 (e.g. 800) uses offset 240; any
                        // other width, including exactly 750 or 850 (e.g. 1024), uses 450.
                        addAllPanels(width < 850 && width > 750 ? 240 : 450);
                    }
                }
            );
            int width = frameInstance.getWidth();
            addAllPanels(width < 850 && width > 750 ? 240 : 450);
        }

        robotType = repository.get().robotType();

        // With no stored type all three buttons can be chosen; otherwise only the matching button
        // stays enabled, so the user can't pick a different model.
        if(robotType==RobotType.UNDEFINED) {
            ur3Button.setEnabled(true);
            ur5Button.setEnabled(true);
            ur10Button.setEnabled(true);
        }else{
            ur3Button.setEnabled(robotType == RobotType.UR3);
            ur5Button.setEnabled(robotType == RobotType.UR5);
            ur10Button.setEnabled(robotType == RobotType.UR10);
        }
        update();
    }

    /**
     * Only frameInstance is checked, since resizeListener is set in the same branch of enter.
     */
    @Override public Object exit() {
        if (frameInstance != null) {
            frameInstance.removeComponentListener(resizeListener);
        }
        return super.exit();
    }

    public void update() {
        // An empty expected pattern gives "Enter serial number:"; a pattern p gives "Enter serial
        // number (p):".
        String enterSerialText = "Enter serial number" + (validator.expectedPattern(robotType).isEmpty() ? ":" : " ("
                + validator.expectedPattern(robotType) + ")" + ":");
        serialTextLabel.setText(enterSerialText);
        // Entry stays blocked until a type is chosen, because validation and the pattern both
        // depend on it.
        backspaceButton.setEnabled(robotType != RobotType.UNDEFINED);
        serialField.setEnabled(robotType != RobotType.UNDEFINED);
        serialField.requestFocus();
        updateOKButton();
    }

    public void updateOKButton() {
        // The same text can be valid for one type and invalid for another, so this runs again
        // whenever the type changes.
        boolean result = validator.isValid(serialField.getText(),robotType);
        okButton.setEnabled(result);
    }

    private void type(String s) {
        // Inserts at the caret rather than appending, so a digit goes wherever the cursor sits in
        // the text.
        int position = serialField.getCaretPosition();
        try {
            serialField.getDocument().insertString(position, s, null);
        } catch (BadLocationException ex) {
            // The text is left unchanged if the caret position is invalid.
            System.err.println("Error in serial number insert position, " + ex.getMessage());
        }
        // Clicking a keypad button takes focus from the field; this hands it back so the caret
        // stays visible.
        serialField.requestFocusInWindow();
    }

    // <editor-fold defaultstate="collapsed" desc="Buttons Listeners">

    private void button1ActionPerformed(ActionEvent evt) {
        type("1");
    }

    private void button2ActionPerformed(ActionEvent evt) {
        type("2");
    }

    private void button3ActionPerformed(ActionEvent evt) {
        type("3");
    }

    private void button0ActionPerformed(ActionEvent evt) {
        type("0");
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        type("4");
    }

    private void jButton5ActionPerformed(ActionEvent evt) {
        type("5");
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        type("6");
    }

    private void button7ActionPerformed(ActionEvent evt) {
        type("7");
    }

    private void button8ActionPerformed(ActionEvent evt) {
        type("8");
    }

    private void button9ActionPerformed(ActionEvent evt) {
        type("9");
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // Setup runs before the veto is lifted, so robot-mode-change messages stay held back until
        // initializeRobot returns.
        onInitializeRobotSetup.initializeRobot(robotType, serialField.getText(),jToggleButtonEuromap67.isSelected());
        EventNotificationService.notify(VetoListener.class,
                new NotificationStrategy<VetoListener>() {
                    @Override public void notify(VetoListener listener) {
                        listener.cancelVeto(SerialNumberScreen.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                    }
                });
        navigateBack();
    }

    private void serialFieldCaretUpdate(CaretEvent evt) {
        updateOKButton();
    }

    /**
     * Each type button overwrites the shared robotType and then calls update, which re-validates
     * the already typed serial against the new type.
     */
    private void ur5ButtonActionPerformed(ActionEvent evt) {
        robotType = RobotType.UR5;
        update();
    }

    private void ur10ButtonActionPerformed(ActionEvent evt) {
        robotType = RobotType.UR10;
        update();
    }

    private void ur3ButtonActionPerformed(ActionEvent evt) {
        robotType = RobotType.UR3;
        update();
    }

    private void jToggleButtonEuromap67ActionPerformed(java.awt.event.ActionEvent evt) {

        // Euromap67 support is switched on or off as soon as the toggle changes, not when OK is
        // pressed; the OK handler only passes the current selection along.
        if(jToggleButtonEuromap67.isSelected()){
            jToggleButtonEuromap67.setText(EUROMAP67_MODULE_INSTALLED);
            Euromap67Support.enableEuromap67();
        }else{
            jToggleButtonEuromap67.setText(EUROMAP67_MODULE_NOT_INSTALLED);
            Euromap67Support.disableEuromap67();
        }

    }

    // </editor-fold>

    @Override public String toString() {
        return SerialNumberScreen.class.getName();
    }

    // Variables declaration - do not modify
    private JButton backspaceButton;
    /**
     * Every widget field here is reassigned by initComponents on each enter.
     */
    private JButton button0;
    private JButton button1;
    private JButton button2;
    private JButton button3;
    private JButton button7;
    private JButton button8;
    private JButton button9;
    private ButtonGroup buttonGroup1;
    private JLabel chooseRobotLabel;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JToggleButton jToggleButtonEuromap67;
    private JPanel numberButtonsPanel;
    private JButton okButton;
    private JPanel robotTypePanel;
    private JFormattedTextField serialField;
    private JLabel serialTextLabel;
    private JToggleButton ur10Button;
    private JToggleButton ur3Button;
    private JToggleButton ur5Button;

    // End of variables declaration

}
