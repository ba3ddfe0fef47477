/*
 * Shows the euromap signals of the robot as a grid of LED-style toggle buttons and lets the user
 * switch some robot outputs by hand. The constructor builds the Swing layout and then files the
 * output toggles and the read-only input indicators into two static maps keyed by signal index.
 * Between enter and exit the tab listens for robot state updates. Each update checks whether a
 * program is running or paused and, when that changes, enables or disables the output toggles from
 * the program mode and the installation settings; it also copies the input bits, the output bits
 * and the 24 V supply voltage and current into the buttons and progress bars. Clicking an output
 * toggle sends a set_euromap_output script line to the controller and holds off display refresh
 * for 150 ms, so the click is not undone by a state that predates it.
 */
package com.ur.view.io;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.units.Units;
import com.ur.util.event.EventNotificationService;
import com.ur.view.help.HelpLoader;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.polyscope.ProgramModeHolder;
import gui.tools.LanguagePack;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Injected as a single instance. It keeps its own UI state (button maps, last-press time, program
 * activity flag) across every enter and exit cycle.
 */
@Singleton
public class Euromap67IOTab extends CardPanel implements RobotStateListener {
    public static final Object SHOW_EUROMAP_TAB = "showEuromap.Euromap67IOTab";

    /**
     * Output toggles keyed by euromap output index. The same key is read from
     * RobotState.euromapOutput on refresh and is passed to ProgramModeHolder-dependent enable
     * checks, so the key for each button must match the index its action handler sends in
     * set_euromap_output. The map is static, so every instance writes into the same map, and a
     * later construction replaces the button stored under each key.
     */
    private static final HashMap<Integer, JToggleButton> toggableButtonMap =
            new HashMap<Integer, JToggleButton>();
    /**
     * Input indicators keyed by index into RobotState.euromapInput. They are disabled once at
     * construction, and no method in this class enables them again. They therefore always show the
     * locked LED icons and only follow the robot state.
     */
    private static final HashMap<Integer, JToggleButton> untogabbleButtonMap =
            new HashMap<Integer, JToggleButton>();

    private final ProgramModeHolder programModeService;
    /**
     * The pattern " 0.0;-0.0" gives positives a leading space so they line up with negatives, and
     * rounds to one decimal; for example 0.5 formats as " 0.5" and -0.25 as "-0.2" under the
     * default half-even rounding.
     */
    private final DecimalFormat ampf = new DecimalFormat(" 0.0;-0.0");
    private final DecimalFormat volf = new DecimalFormat(" 0.0;-0.0");
    /**
     * The two LED icons are what Swing paints for a disabled button, off and selected
     * respectively. The two button images further down are used while the button is enabled.
     */
    private static final Icon LOCKED_OUTPUT_ON = ButtonImageResource.blueLed();
    private static final Icon LOCKED_OUTPUT_OFF = ButtonImageResource.grayLed();
    private static final Icon OUTPUT_ON = ButtonImageResource.rbs();
    private static final Icon OUTPUT_OFF = ButtonImageResource.rb();
    /**
     * Wall-clock time in milliseconds of the last output request. Starting at 0 makes the 150 ms
     * refresh guard in updateRobotState pass from the first update on.
     */
    private long timeWhenButtonIsPressed = 0;
    /**
     * Last known "program running or paused" state. It starts as true so the output toggles count
     * as locked until the first robot state shows otherwise, and updateRobotState only
     * re-evaluates button enabling when this value flips.
     */
    private boolean programActive = true;

    @Inject
    public Euromap67IOTab(ProgramModeHolder programModeService) {
        this.programModeService = programModeService;
        initComponents();
        initializeMisc();
    }
    
    /**
     * Links the whole tab and its four titled sub-panels to their help topics, so a help lookup on
     * any of them finds the matching page.
     */
    private void initHelpIds() {
        HelpLoader.assignHelpId(this,                            "gui:euromap67_io_tab");
        HelpLoader.assignHelpId(controlPanel,                    "gui:euromap67_io_tab_control");
        HelpLoader.assignHelpId(manufacturerDependentPanel,      "gui:euromap67_io_tab_manufacturer_dependent");
        HelpLoader.assignHelpId(safetyPanel,                     "gui:euromap67_io_tab_safety");
        HelpLoader.assignHelpId(statusPanel,                     "gui:euromap67_io_tab_status");

    }

    /**
     * Starts receiving robot state updates and locks all output toggles. The msg argument is not
     * read.
     */
    @Override
    public void enter(Object msg) {
        EventNotificationService.register(this, RobotStateListener.class, this);
        // Forcing the flag to true here means the first update that reports an idle robot flips it
        // to false, and that flip re-enables the toggles according to the current mode. Without
        // it, a tab re-entered after an idle period would keep its toggles disabled.
        programActive = true;
        setOutputButtonsAccordingToMode(true);
    }

    /**
     * Stops robot state delivery, so the buttons and bars freeze at their last values while the
     * tab is hidden. No message is handed back to the card container.
     */
    @Override
    public Object exit() {
        EventNotificationService.unregister(this, RobotStateListener.class);
        return null;
    }

    /**
     * Help ids first, then the output toggles, then the input indicators. Each step only needs the
     * components that initComponents created.
     */
    private void initializeMisc() {
        initHelpIds();
        initializeToggableButtons();
        initializeUntogabbleButtons();
    }

    /**
     * Pairs each left-column button with the output index that its action handler writes. For
     * example jToggleButton3 is key 1 and jToggleButton3ActionPerformed sends
     * set_euromap_output(1, ...). Thirteen outputs are mapped, and the highest key (15) requires
     * euromapOutput to hold at least 16 entries.
     */
    private void initializeToggableButtons() {
        toggableButtonMap.put(1, jToggleButton3);
        toggableButtonMap.put(2, jToggleButton4);
        toggableButtonMap.put(9, jToggleButton5);
        toggableButtonMap.put(10, jToggleButton6);
        toggableButtonMap.put(11, jToggleButton7);
        toggableButtonMap.put(12, jToggleButton8);
        toggableButtonMap.put(13, jToggleButton9);
        toggableButtonMap.put(14, jToggleButton10);
        toggableButtonMap.put(8, jToggleButton11);
        toggableButtonMap.put(15, jToggleButton12);
        toggableButtonMap.put(0, jToggleButton13);
        toggableButtonMap.put(4, jToggleButton14);
        toggableButtonMap.put(7, jToggleButton15);

        // Gives every output toggle the four-state LED look. The buttons stay enabled until enter
        // or a state update decides otherwise.
        for(JToggleButton b : toggableButtonMap.values()) {
            changeButtonLook(b);
        }

    }

    /**
     * Pairs each indicator with the input index it mirrors. Twenty inputs are read (keys 0 to 20
     * except 4, 5 and 6), and the highest key (20) requires euromapInput to hold at least 21
     * entries.
     */
    private void initializeUntogabbleButtons() {
        untogabbleButtonMap.put(1, jToggleButton1);
        untogabbleButtonMap.put(2, jToggleButton2);
        untogabbleButtonMap.put(9, jToggleButton16);
        untogabbleButtonMap.put(10, jToggleButton17);
        untogabbleButtonMap.put(11, jToggleButton18);
        untogabbleButtonMap.put(12, jToggleButton19);
        untogabbleButtonMap.put(13, jToggleButton20);
        untogabbleButtonMap.put(14, jToggleButton21);
        untogabbleButtonMap.put(7, jToggleButton22);
        untogabbleButtonMap.put(16, jToggleButton23);
        untogabbleButtonMap.put(15, jToggleButton24);
        untogabbleButtonMap.put(17, jToggleButton25);
        untogabbleButtonMap.put(18, jToggleButton26);
        untogabbleButtonMap.put(8, jToggleButton27);
        untogabbleButtonMap.put(0, jToggleButton28);
        untogabbleButtonMap.put(3, jToggleButton29);
        untogabbleButtonMap.put(19, jToggleButton30);
        untogabbleButtonMap.put(20, jToggleButton31);

        // Disabling makes Swing use the locked LED icons set by changeButtonLook and stops the
        // user from clicking an input.
        for(JToggleButton b : untogabbleButtonMap.values()) {
            changeButtonLook(b);
            b.setEnabled(false);
        }
    }

    /**
     * Sets all four icon slots, so the same button shows a round button image while enabled and an
     * LED while disabled, each in an on and an off variant. Turning off the border and content
     * fill leaves only the icon visible.
     */
    private void changeButtonLook(JToggleButton b) {
        b.setIcon(OUTPUT_OFF);
        b.setSelectedIcon(OUTPUT_ON);
        b.setDisabledIcon(LOCKED_OUTPUT_OFF);
        b.setDisabledSelectedIcon(LOCKED_OUTPUT_ON);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        // The containing layouts also set the 30 by 30 preferred, minimum and maximum sizes in
        // initComponents; a layout manager may still resize the button, so this call alone does
        // not fix its size.
        b.setSize(30, 30);

    }
    /**
     * Checks whether the output button should be enabled when in Editable mode.
     */
    private boolean enableCriteriaForProgramEditableSignals(int outputNumber) {
        // The installation is fetched again on each call, so changed output settings take effect
        // the next time the enable state is evaluated.
        RobotInstallation installation = Configuration.getInstance().getInstallation();
        // Enabled only if the output's modification choice is 0 or 1 and the output keeps its
        // state when a program stops. For example, choice 1 with preservation on enables the
        // button here, while choice 2 disables it regardless of preservation.
        if(installation.getEuromapOutputModificationChoice(outputNumber) < 2 &&
                installation.getEuromapOutputPreserveStateAtProgramStop(outputNumber))
            return true;
        return false;
    }

    /**
     * Checks whether the output button should be enabled when NOT in Editable mode.
     */
    private boolean enableCriteriaForNonProgramEditableSignals(int outputNumber) {
        // The same lookup as the editable-mode check, applied with a stricter threshold.
        RobotInstallation installation = Configuration.getInstance().getInstallation();
        // Only modification choice 0 passes here. The example of choice 1 with preservation on,
        // which passes in editable mode, therefore leaves the button disabled in this mode.
        if(installation.getEuromapOutputModificationChoice(outputNumber) < 1 &&
                installation.getEuromapOutputPreserveStateAtProgramStop(outputNumber))
                    return true;
        return false;
    }

    /**
     * Decides which output toggles the user may click. It touches only the output map; the input
     * indicators keep the disabled state set at construction.
     */
    private void setOutputButtonsAccordingToMode(boolean activity) {
        // While a program runs or is paused, every output toggle is locked whatever the
        // installation says, so manual clicks cannot compete with the program.
        if(activity) {
            for (Map.Entry<Integer, JToggleButton> e : toggableButtonMap.entrySet()) {
                JToggleButton b = e.getValue();
                b.setEnabled(false);
            }
        } else if(programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable) {
            for (Map.Entry<Integer, JToggleButton> e : toggableButtonMap.entrySet()) {
                JToggleButton b = e.getValue();
                int signal = e.getKey();
                b.setEnabled(enableCriteriaForProgramEditableSignals(signal));
            }
        } else {
            // Any mode other than Editable falls through to the stricter criterion, which accepts
            // only modification choice 0.
            for (Map.Entry<Integer, JToggleButton> e : toggableButtonMap.entrySet()) {
                JToggleButton b = e.getValue();
                int signal = e.getKey();
                b.setEnabled(enableCriteriaForNonProgramEditableSignals(signal));
            }
        }
    }

    /**
     * The common send path for all output handlers. It records the press time first and then hands
     * the script line to the controller as a secondary program.
     */
    private void sendOutputRequestToController(String s) {
        // The time is taken before sending, so the 150 ms guard starts at the click even if the
        // send itself takes time.
        timeWhenButtonIsPressed = System.currentTimeMillis();
        ControllerSocketSender.sendAsSecondaryProgram(s);
    }

    /**
     * Called for each robot state while the tab is registered. A null state counts as "no program
     * active", so it can still re-enable the toggles, but it skips the refresh of buttons and
     * bars.
     */
    @Override
    public void updateRobotState(RobotState robotState) {

        // Sampled once, so the activity check and the guard below use the same clock reading.
        long t = System.currentTimeMillis();
        // Paused counts as active, so the toggles stay locked until the program is fully stopped.
        boolean activity = robotState != null && (robotState.programRunning || robotState.programPaused);
        // Enabling is only recomputed on a change. For example, a steady stream of idle states
        // after enter triggers exactly one call with false, and later idle states leave the enable
        // state alone.
        if(activity != programActive) {
            programActive = activity;
            setOutputButtonsAccordingToMode(activity);
        }
        // Skip refreshing right after a button press so the clicked state is not overwritten
        if(robotState != null && (t - timeWhenButtonIsPressed) > 150) {
            // Copies each mapped input bit into its indicator. HashMap iteration order is not key
            // order, which does not matter here because each button is set on its own.
            for (Map.Entry<Integer, JToggleButton> e : untogabbleButtonMap.entrySet()) {
                int i = e.getKey();
                JToggleButton b = e.getValue();
                // Any value of 1 or more lights the input, while outputs below need exactly 1; a
                // value of 2 would therefore light an input but not an output.
                b.setSelected(robotState.euromapInput[i] >= 1);
            }
            // Overwrites the user's toggle state with the controller's view. This is why the guard
            // above waits after a click, so the new value has time to come back.
            for (Map.Entry<Integer, JToggleButton> e : toggableButtonMap.entrySet()) {
                int i = e.getKey();
                JToggleButton b = e.getValue();
                // Only exactly 1 selects the toggle; 0 or any other value shows it as off.
                b.setSelected(robotState.euromapOutput[i] == 1);
            }

            // The bar counts tenths of a volt against a maximum of 300 (30.0 V). For example,
            // 24.56 V becomes (int) 245.6 = 245. The default bar model clamps values outside 0 to
            // 300 to the nearest end.
            euromapVoltageProgressBar.setValue((int) (robotState.euromap24V_voltage * 10));
            // The text is formatted separately from the bar value, so 24.56 V reads " 24.6"
            // followed by the volt unit text even though the bar holds 245.
            euromapVoltageProgressBar.setString(volf.format(robotState.euromap24V_voltage) + " " + Units.getText().unitV());

            // The bar counts milliamps against a maximum of 2000 (2.0 A). For example, 0.5 A
            // becomes 500, a quarter of the bar.
            currentProgressBar.setValue((int) (robotState.euromap24V_current * 1000));
            // Replaces the initial "0 mA" placeholder with amps at one decimal; for example, 0.5 A
            // reads " 0.5" followed by the amp unit text.
            currentProgressBar.setString(ampf.format(robotState.euromap24V_current) + " " + Units.getText().unitA());
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // All components are created before any is configured, because the panels below refer to
        // each other as they are nested.
        voltageLabel = new javax.swing.JLabel();
        euromapStatusPanel = new javax.swing.JPanel();
        leftSidePanel = new javax.swing.JPanel();
        controlPanel = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jPanel11 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jPanel22 = new javax.swing.JPanel();
        jToggleButton3 = new javax.swing.JToggleButton();
        jLabel14 = new javax.swing.JLabel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jPanel24 = new javax.swing.JPanel();
        jToggleButton4 = new javax.swing.JToggleButton();
        jLabel15 = new javax.swing.JLabel();
        jToggleButton2 = new javax.swing.JToggleButton();
        jPanel26 = new javax.swing.JPanel();
        jToggleButton5 = new javax.swing.JToggleButton();
        jLabel16 = new javax.swing.JLabel();
        jToggleButton16 = new javax.swing.JToggleButton();
        jPanel36 = new javax.swing.JPanel();
        jToggleButton6 = new javax.swing.JToggleButton();
        jLabel21 = new javax.swing.JLabel();
        jToggleButton17 = new javax.swing.JToggleButton();
        jPanel38 = new javax.swing.JPanel();
        jToggleButton7 = new javax.swing.JToggleButton();
        jLabel22 = new javax.swing.JLabel();
        jToggleButton18 = new javax.swing.JToggleButton();
        jPanel40 = new javax.swing.JPanel();
        jToggleButton8 = new javax.swing.JToggleButton();
        jLabel23 = new javax.swing.JLabel();
        jToggleButton19 = new javax.swing.JToggleButton();
        jPanel42 = new javax.swing.JPanel();
        jToggleButton9 = new javax.swing.JToggleButton();
        jLabel24 = new javax.swing.JLabel();
        jToggleButton20 = new javax.swing.JToggleButton();
        jPanel44 = new javax.swing.JPanel();
        jToggleButton10 = new javax.swing.JToggleButton();
        jLabel25 = new javax.swing.JLabel();
        jToggleButton21 = new javax.swing.JToggleButton();
        manufacturerDependentPanel = new javax.swing.JPanel();
        jPanel28 = new javax.swing.JPanel();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jLabel17 = new javax.swing.JLabel();
        jToggleButton22 = new javax.swing.JToggleButton();
        jPanel30 = new javax.swing.JPanel();
        jToggleButton13 = new javax.swing.JToggleButton();
        jLabel18 = new javax.swing.JLabel();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jPanel32 = new javax.swing.JPanel();
        jToggleButton14 = new javax.swing.JToggleButton();
        jLabel19 = new javax.swing.JLabel();
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jPanel46 = new javax.swing.JPanel();
        jToggleButton15 = new javax.swing.JToggleButton();
        jLabel26 = new javax.swing.JLabel();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jPanel1 = new javax.swing.JPanel();
        rightSidePanel = new javax.swing.JPanel();
        safetyPanel = new javax.swing.JPanel();
        safetyTopPart = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jPanel14 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jPanel53 = new javax.swing.JPanel();
        jToggleButton23 = new javax.swing.JToggleButton();
        jLabel28 = new javax.swing.JLabel();
        jToggleButton25 = new javax.swing.JToggleButton();
        jPanel55 = new javax.swing.JPanel();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jLabel29 = new javax.swing.JLabel();
        jToggleButton26 = new javax.swing.JToggleButton();
        jPanel58 = new javax.swing.JPanel();
        jLabel30 = new javax.swing.JLabel();
        filler6 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jToggleButton24 = new javax.swing.JToggleButton();
        jPanel61 = new javax.swing.JPanel();
        jToggleButton12 = new javax.swing.JToggleButton();
        jLabel31 = new javax.swing.JLabel();
        filler7 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        statusPanel = new javax.swing.JPanel();
        innerStatusPanel = new javax.swing.JPanel();
        jPanel50 = new javax.swing.JPanel();
        jPanel51 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jPanel52 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jPanel18 = new javax.swing.JPanel();
        jToggleButton11 = new javax.swing.JToggleButton();
        jLabel12 = new javax.swing.JLabel();
        jToggleButton27 = new javax.swing.JToggleButton();
        jPanel34 = new javax.swing.JPanel();
        filler8 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jLabel20 = new javax.swing.JLabel();
        jToggleButton28 = new javax.swing.JToggleButton();
        jPanel20 = new javax.swing.JPanel();
        filler9 = new javax.swing.Box.Filler(new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30), new java.awt.Dimension(30, 30));
        jLabel13 = new javax.swing.JLabel();
        jToggleButton29 = new javax.swing.JToggleButton();
        jPanel16 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jToggleButton30 = new javax.swing.JToggleButton();
        jToggleButton31 = new javax.swing.JToggleButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel49 = new javax.swing.JPanel();
        euromapVoltageProgressBar = new javax.swing.JProgressBar();
        jPanel15 = new javax.swing.JPanel();
        currentProgressBar = new javax.swing.JProgressBar();
        jPanel2 = new javax.swing.JPanel();

        // This label is not added to any panel in initComponents.
        voltageLabel.setText("0.0");

        // The tab holds a single two-column panel in its centre.
        setLayout(new java.awt.BorderLayout());

        // Two equal columns: control and manufacturer-dependent signals on the left, safety and
        // status on the right.
        euromapStatusPanel.setLayout(new java.awt.GridLayout(1, 2));

        // The left column gets the wider outer margin on its left side, and the right column
        // mirrors this further down, so the gap between the columns stays narrow.
        leftSidePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 10, 5, 5));
        leftSidePanel.setLayout(new javax.swing.BoxLayout(leftSidePanel, javax.swing.BoxLayout.Y_AXIS));

        // Nine equal rows: one "Robot / Machine" header and eight signal rows. Adding or removing
        // a row requires changing this count.
        controlPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getTextResource().Control()));
        controlPanel.setLayout(new java.awt.GridLayout(9, 1));

        // The header row puts the robot caption over the left button column and the machine
        // caption over the right column.
        jPanel7.setLayout(new java.awt.BorderLayout());

        jLabel2.setText(LanguagePack.getTextResource().Robot());
        jPanel10.add(jLabel2);

        jPanel7.add(jPanel10, java.awt.BorderLayout.WEST);

        jLabel3.setText(LanguagePack.getTextResource().Machine());
        jPanel11.add(jLabel3);

        jPanel7.add(jPanel11, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel7);

        // Each signal row uses the same pattern: a clickable robot output toggle in WEST, the
        // signal name in CENTER, and a read-only machine input indicator in EAST.
        jPanel22.setLayout(new java.awt.BorderLayout());

        // Only the preferred size is set on output toggles; the indicators on the right also pin
        // their minimum and maximum sizes.
        jToggleButton3.setPreferredSize(new java.awt.Dimension(30, 30));
        // Each toggle's listener calls a handler that sends the toggle's new selected state for
        // one fixed output index.
        jToggleButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton3ActionPerformed(evt);
            }
        });
        jPanel22.add(jToggleButton3, java.awt.BorderLayout.WEST);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText(LanguagePack.getTextResource().mouldClosing());
        jPanel22.add(jLabel14, java.awt.BorderLayout.CENTER);

        // Pins the indicator at 30 by 30 so the right column keeps one width across all rows.
        jToggleButton1.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton1.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton1.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel22.add(jToggleButton1, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel22);

        jPanel24.setLayout(new java.awt.BorderLayout());

        jToggleButton4.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton4ActionPerformed(evt);
            }
        });
        jPanel24.add(jToggleButton4, java.awt.BorderLayout.WEST);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText(LanguagePack.getTextResource().mouldOpening());
        jPanel24.add(jLabel15, java.awt.BorderLayout.CENTER);

        // Sets the accessible name shown to assistive tools independently of the visible label
        // text set above.
        jLabel15.getAccessibleContext().setAccessibleName("<Mould Opening>");

        jToggleButton2.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton2.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton2.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel24.add(jToggleButton2, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel24);

        jPanel26.setLayout(new java.awt.BorderLayout());

        jToggleButton5.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton5ActionPerformed(evt);
            }
        });
        jPanel26.add(jToggleButton5, java.awt.BorderLayout.WEST);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setText(LanguagePack.getTextResource().ejectorBackward());
        jPanel26.add(jLabel16, java.awt.BorderLayout.CENTER);

        jToggleButton16.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton16.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton16.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel26.add(jToggleButton16, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel26);

        jPanel36.setLayout(new java.awt.BorderLayout());

        jToggleButton6.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton6ActionPerformed(evt);
            }
        });
        jPanel36.add(jToggleButton6, java.awt.BorderLayout.WEST);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel21.setText(LanguagePack.getTextResource().ejectorForward());
        jPanel36.add(jLabel21, java.awt.BorderLayout.CENTER);

        jToggleButton17.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton17.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton17.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel36.add(jToggleButton17, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel36);

        jPanel38.setLayout(new java.awt.BorderLayout());

        jToggleButton7.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton7ActionPerformed(evt);
            }
        });
        jPanel38.add(jToggleButton7, java.awt.BorderLayout.WEST);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel22.setText(LanguagePack.getTextResource().corePullers1In());
        jPanel38.add(jLabel22, java.awt.BorderLayout.CENTER);

        jToggleButton18.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton18.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton18.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel38.add(jToggleButton18, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel38);

        jPanel40.setLayout(new java.awt.BorderLayout());

        jToggleButton8.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton8ActionPerformed(evt);
            }
        });
        jPanel40.add(jToggleButton8, java.awt.BorderLayout.WEST);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel23.setText(LanguagePack.getTextResource().corePullers1Out());
        jPanel40.add(jLabel23, java.awt.BorderLayout.CENTER);

        jToggleButton19.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton19.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton19.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel40.add(jToggleButton19, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel40);

        jPanel42.setLayout(new java.awt.BorderLayout());

        jToggleButton9.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton9ActionPerformed(evt);
            }
        });
        jPanel42.add(jToggleButton9, java.awt.BorderLayout.WEST);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel24.setText(LanguagePack.getTextResource().corePullers2In());
        jPanel42.add(jLabel24, java.awt.BorderLayout.CENTER);

        jToggleButton20.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton20.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton20.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel42.add(jToggleButton20, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel42);

        jPanel44.setLayout(new java.awt.BorderLayout());

        jToggleButton10.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton10ActionPerformed(evt);
            }
        });
        jPanel44.add(jToggleButton10, java.awt.BorderLayout.WEST);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel25.setText(LanguagePack.getTextResource().corePullers2Out());
        jPanel44.add(jLabel25, java.awt.BorderLayout.CENTER);

        jToggleButton21.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton21.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton21.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel44.add(jToggleButton21, java.awt.BorderLayout.EAST);

        controlPanel.add(jPanel44);

        leftSidePanel.add(controlPanel);

        controlPanel.getAccessibleContext().setAccessibleName(LanguagePack.getTextResource().Control());

        // Mixed rows follow: where a signal exists on only one side, a fixed 30 by 30 filler takes
        // the other side so the labels stay centred and aligned with the rows above.
        manufacturerDependentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getTextResource().manufacturerDependent()));
        // Four rows, one for each manufacturer-dependent signal; unlike the other panels, this one
        // has no header row.
        manufacturerDependentPanel.setLayout(new java.awt.GridLayout(4, 1));

        jPanel28.setLayout(new java.awt.BorderLayout());
        // This row has only a machine input (key 7 in the input map), so a filler stands in for
        // the robot-side toggle.
        jPanel28.add(filler1, java.awt.BorderLayout.WEST);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel17.setText(LanguagePack.getTextResource().euromap67DiZc8());
        jPanel28.add(jLabel17, java.awt.BorderLayout.CENTER);

        jToggleButton22.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton22.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton22.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel28.add(jToggleButton22, java.awt.BorderLayout.EAST);

        manufacturerDependentPanel.add(jPanel28);

        jPanel30.setLayout(new java.awt.BorderLayout());

        jToggleButton13.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton13ActionPerformed(evt);
            }
        });
        jPanel30.add(jToggleButton13, java.awt.BorderLayout.WEST);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel18.setText(LanguagePack.getTextResource().euromap67DoA5());
        jPanel30.add(jLabel18, java.awt.BorderLayout.CENTER);
        // LINE_END equals EAST in a left-to-right orientation, so this row matches the next two,
        // which use EAST.
        jPanel30.add(filler2, java.awt.BorderLayout.LINE_END);

        manufacturerDependentPanel.add(jPanel30);

        jPanel32.setLayout(new java.awt.BorderLayout());

        jToggleButton14.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton14ActionPerformed(evt);
            }
        });
        jPanel32.add(jToggleButton14, java.awt.BorderLayout.WEST);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel19.setText(LanguagePack.getTextResource().euromap67DoC5());
        jPanel32.add(jLabel19, java.awt.BorderLayout.CENTER);
        jPanel32.add(filler3, java.awt.BorderLayout.EAST);

        manufacturerDependentPanel.add(jPanel32);

        jPanel46.setLayout(new java.awt.BorderLayout());

        jToggleButton15.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton15ActionPerformed(evt);
            }
        });
        jPanel46.add(jToggleButton15, java.awt.BorderLayout.WEST);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel26.setText(LanguagePack.getTextResource().euromap67DoC8());
        jPanel46.add(jLabel26, java.awt.BorderLayout.CENTER);
        jPanel46.add(filler4, java.awt.BorderLayout.EAST);

        manufacturerDependentPanel.add(jPanel46);

        leftSidePanel.add(manufacturerDependentPanel);

        // An empty panel with no preferred-size contents beyond its gaps. Its gaps have no upper
        // limit, so in the vertical box it takes up spare height below the two titled panels.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 494, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 195, Short.MAX_VALUE)
        );

        leftSidePanel.add(jPanel1);

        euromapStatusPanel.add(leftSidePanel);

        rightSidePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 10));
        rightSidePanel.setLayout(new javax.swing.BoxLayout(rightSidePanel, javax.swing.BoxLayout.Y_AXIS));

        // Safety and status captions are looked up by English key through getText, while the
        // control captions above come from named text resource methods.
        safetyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Safety")));
        safetyPanel.setLayout(new javax.swing.BoxLayout(safetyPanel, javax.swing.BoxLayout.PAGE_AXIS));

        // Five rows: a header plus four safety signals.
        safetyTopPart.setLayout(new java.awt.GridLayout(5, 1));

        jPanel12.setLayout(new java.awt.BorderLayout());

        jLabel4.setText(LanguagePack.getText("Robot"));
        jPanel13.add(jLabel4);

        jPanel12.add(jPanel13, java.awt.BorderLayout.WEST);

        jLabel5.setText(LanguagePack.getText("Machine"));
        jPanel14.add(jLabel5);

        jPanel12.add(jPanel14, java.awt.BorderLayout.EAST);

        safetyTopPart.add(jPanel12);

        jPanel53.setLayout(new java.awt.BorderLayout());

        // The left-side button here is an input indicator (key 16 in the input map), not an output
        // toggle, so it has no listener and stays disabled.
        jToggleButton23.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel53.add(jToggleButton23, java.awt.BorderLayout.WEST);

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel28.setText(LanguagePack.getTextResource().emergencyStop());
        jPanel53.add(jLabel28, java.awt.BorderLayout.CENTER);

        jToggleButton25.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton25.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton25.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel53.add(jToggleButton25, java.awt.BorderLayout.EAST);

        safetyTopPart.add(jPanel53);

        jPanel55.setLayout(new java.awt.BorderLayout());
        jPanel55.add(filler5, java.awt.BorderLayout.WEST);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText(LanguagePack.getTextResource().safeguardOpen());
        jPanel55.add(jLabel29, java.awt.BorderLayout.CENTER);

        jToggleButton26.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton26.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton26.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel55.add(jToggleButton26, java.awt.BorderLayout.EAST);

        safetyTopPart.add(jPanel55);

        jPanel58.setLayout(new java.awt.BorderLayout());

        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel30.setText(LanguagePack.getText("Mould Area Free (Electrical)"));
        jPanel58.add(jLabel30, java.awt.BorderLayout.CENTER);
        jPanel58.add(filler6, java.awt.BorderLayout.EAST);

        // This left-side button is also an input indicator (key 15 in the input map); the machine
        // side of this row is left empty by a filler.
        jToggleButton24.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel58.add(jToggleButton24, java.awt.BorderLayout.WEST);

        safetyTopPart.add(jPanel58);

        jPanel61.setLayout(new java.awt.BorderLayout());

        jToggleButton12.setPreferredSize(new java.awt.Dimension(30, 30));
        // This safety row is the only one with a clickable robot output (index 15).
        jToggleButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton12ActionPerformed(evt);
            }
        });
        jPanel61.add(jToggleButton12, java.awt.BorderLayout.WEST);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel31.setText(LanguagePack.getText("Mould Area Free (Software)"));
        jPanel61.add(jLabel31, java.awt.BorderLayout.CENTER);
        jPanel61.add(filler7, java.awt.BorderLayout.EAST);

        safetyTopPart.add(jPanel61);

        safetyPanel.add(safetyTopPart);

        rightSidePanel.add(safetyPanel);

        // The status panel stacks the five-row signal grid above the voltage and current meters.
        statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Status")));
        statusPanel.setLayout(new javax.swing.BoxLayout(statusPanel, javax.swing.BoxLayout.PAGE_AXIS));

        innerStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Five rows: a header plus four status signals.
        innerStatusPanel.setLayout(new java.awt.GridLayout(5, 1));

        jPanel50.setLayout(new java.awt.BorderLayout());

        jLabel6.setText(LanguagePack.getText("Robot"));
        jPanel51.add(jLabel6);

        jPanel50.add(jPanel51, java.awt.BorderLayout.WEST);

        jLabel7.setText(LanguagePack.getText("Machine"));
        jPanel52.add(jLabel7);

        jPanel50.add(jPanel52, java.awt.BorderLayout.EAST);

        innerStatusPanel.add(jPanel50);

        jPanel18.setLayout(new java.awt.BorderLayout());

        jToggleButton11.setPreferredSize(new java.awt.Dimension(30, 30));
        jToggleButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton11ActionPerformed(evt);
            }
        });
        jPanel18.add(jToggleButton11, java.awt.BorderLayout.WEST);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText(LanguagePack.getTextResource().automaticMode());
        jPanel18.add(jLabel12, java.awt.BorderLayout.CENTER);

        jToggleButton27.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton27.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton27.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel18.add(jToggleButton27, java.awt.BorderLayout.EAST);

        innerStatusPanel.add(jPanel18);

        jPanel34.setLayout(new java.awt.BorderLayout());
        jPanel34.add(filler8, java.awt.BorderLayout.WEST);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel20.setText(LanguagePack.getText("Reject"));
        jPanel34.add(jLabel20, java.awt.BorderLayout.CENTER);

        jToggleButton28.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton28.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton28.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel34.add(jToggleButton28, java.awt.BorderLayout.EAST);

        innerStatusPanel.add(jPanel34);

        jPanel20.setLayout(new java.awt.BorderLayout());
        jPanel20.add(filler9, java.awt.BorderLayout.WEST);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText(LanguagePack.getText("Intermediate Mould Position"));
        jPanel20.add(jLabel13, java.awt.BorderLayout.CENTER);

        jToggleButton29.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton29.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton29.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel20.add(jToggleButton29, java.awt.BorderLayout.EAST);

        innerStatusPanel.add(jPanel20);

        jPanel16.setLayout(new java.awt.BorderLayout());

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText(LanguagePack.getText("24V Power"));
        jPanel16.add(jLabel11, java.awt.BorderLayout.CENTER);

        // Both buttons in the 24 V row are input indicators (keys 19 and 20 in the input map), one
        // in each column.
        jToggleButton30.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel16.add(jToggleButton30, java.awt.BorderLayout.WEST);

        jToggleButton31.setMaximumSize(new java.awt.Dimension(30, 30));
        jToggleButton31.setMinimumSize(new java.awt.Dimension(30, 30));
        jToggleButton31.setPreferredSize(new java.awt.Dimension(30, 30));
        jPanel16.add(jToggleButton31, java.awt.BorderLayout.EAST);

        innerStatusPanel.add(jPanel16);

        statusPanel.add(innerStatusPanel);

        // Voltage and current meters side by side in two equal cells, each in its own titled
        // panel.
        jPanel3.setLayout(new java.awt.GridLayout(1, 2));

        jPanel49.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Voltage")));
        jPanel49.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        // The maximum of 300 matches the times-ten scaling in updateRobotState, so the bar is full
        // at 30.0 V.
        euromapVoltageProgressBar.setMaximum(300);
        euromapVoltageProgressBar.setString("0 V");
        euromapVoltageProgressBar.setStringPainted(true);
        jPanel49.add(euromapVoltageProgressBar);

        jPanel3.add(jPanel49);

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder(LanguagePack.getText("Current")));
        jPanel15.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        // The maximum of 2000 matches the times-1000 scaling in updateRobotState, so the bar is
        // full at 2.0 A. Only this bar sets an explicit preferred size.
        currentProgressBar.setMaximum(2000);
        currentProgressBar.setPreferredSize(new java.awt.Dimension(150, 24));
        currentProgressBar.setString("0 mA");
        currentProgressBar.setStringPainted(true);
        jPanel15.add(currentProgressBar);

        jPanel3.add(jPanel15);

        statusPanel.add(jPanel3);

        rightSidePanel.add(statusPanel);

        // Same flexible empty spacer as jPanel1; it takes up spare height below the safety and
        // status panels in the right column.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 494, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 230, Short.MAX_VALUE)
        );

        rightSidePanel.add(jPanel2);

        euromapStatusPanel.add(rightSidePanel);

        // Only one child is added, so CENTER gives the two-column panel the whole tab.
        add(euromapStatusPanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * Sends the new selected state of the first control output. Swing has already flipped the
     * selection before the action fires, so isSelected gives the value just chosen.
     */
    private void jToggleButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Builds one script line such as "set_euromap_output(1, True)" followed by a newline. The
        // capitalised True and False literals and the trailing newline are part of the line that
        // reaches the controller.
        final String s = new String("set_euromap_output(1, " + (jToggleButton3.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);

    }

    /**
     * Each handler below follows the same pattern with its own output index. Each index must equal
     * the key under which the same button sits in the output map; otherwise the refresh would show
     * a different bit from the one the click set.
     */
    private void jToggleButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(2, " + (jToggleButton4.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 9 matches jToggleButton5's key in the output map.
     */
    private void jToggleButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(9, " + (jToggleButton5.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 10 matches jToggleButton6's key in the output map.
     */
    private void jToggleButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(10, " + (jToggleButton6.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 11 matches jToggleButton7's key in the output map.
     */
    private void jToggleButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(11, " + (jToggleButton7.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 12 matches jToggleButton8's key in the output map.
     */
    private void jToggleButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(12, " + (jToggleButton8.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 13 matches jToggleButton9's key in the output map.
     */
    private void jToggleButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(13, " + (jToggleButton9.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 14 matches jToggleButton10's key in the output map.
     */
    private void jToggleButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(14, " + (jToggleButton10.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * The manufacturer-dependent outputs use indices 0, 4 and 7, which lie outside the control
     * panel's range of 1, 2 and 9 to 14.
     */
    private void jToggleButton13ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(0, " + (jToggleButton13.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    private void jToggleButton14ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(4, " + (jToggleButton14.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 7 is shared with input index 7 (the indicator in the first manufacturer-dependent
     * row); the two maps are separate, so the same number refers to different arrays.
     */
    private void jToggleButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(7, " + (jToggleButton15.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * The only safety-panel output; index 15 is also the key of the indicator beside the software
     * mould-area row's neighbour row, read from the separate input array.
     */
    private void jToggleButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(15, " + (jToggleButton12.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Output 8 is driven from the status panel; its row's right-hand indicator reads input index
     * 8.
     */
    private void jToggleButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        final String s = new String("set_euromap_output(8, " + (jToggleButton11.isSelected() ? "True" : "False") + ")\n");
        sendOutputRequestToController(s);
    }

    /**
     * Component fields are assigned in initComponents, which the constructor calls before anything
     * reads them; methods such as updateRobotState rely on that order.
     */
    private javax.swing.JProgressBar currentProgressBar;
    private javax.swing.JPanel controlPanel;
    private javax.swing.JProgressBar euromapVoltageProgressBar;
    private javax.swing.JPanel euromapStatusPanel;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler5;
    private javax.swing.Box.Filler filler6;
    private javax.swing.Box.Filler filler7;
    private javax.swing.Box.Filler filler8;
    private javax.swing.Box.Filler filler9;
    private javax.swing.JPanel innerStatusPanel;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel26;
    private javax.swing.JPanel jPanel28;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel30;
    private javax.swing.JPanel jPanel32;
    private javax.swing.JPanel jPanel34;
    private javax.swing.JPanel jPanel36;
    private javax.swing.JPanel jPanel38;
    private javax.swing.JPanel jPanel40;
    private javax.swing.JPanel jPanel42;
    private javax.swing.JPanel jPanel44;
    private javax.swing.JPanel jPanel46;
    private javax.swing.JPanel jPanel49;
    private javax.swing.JPanel jPanel50;
    private javax.swing.JPanel jPanel51;
    private javax.swing.JPanel jPanel52;
    private javax.swing.JPanel jPanel53;
    private javax.swing.JPanel jPanel55;
    private javax.swing.JPanel jPanel58;
    private javax.swing.JPanel jPanel61;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton10;
    private javax.swing.JToggleButton jToggleButton11;
    private javax.swing.JToggleButton jToggleButton12;
    private javax.swing.JToggleButton jToggleButton13;
    private javax.swing.JToggleButton jToggleButton14;
    private javax.swing.JToggleButton jToggleButton15;
    private javax.swing.JToggleButton jToggleButton16;
    private javax.swing.JToggleButton jToggleButton17;
    private javax.swing.JToggleButton jToggleButton18;
    private javax.swing.JToggleButton jToggleButton19;
    private javax.swing.JToggleButton jToggleButton2;
    private javax.swing.JToggleButton jToggleButton20;
    private javax.swing.JToggleButton jToggleButton21;
    private javax.swing.JToggleButton jToggleButton22;
    private javax.swing.JToggleButton jToggleButton23;
    private javax.swing.JToggleButton jToggleButton24;
    private javax.swing.JToggleButton jToggleButton25;
    private javax.swing.JToggleButton jToggleButton26;
    private javax.swing.JToggleButton jToggleButton27;
    private javax.swing.JToggleButton jToggleButton28;
    private javax.swing.JToggleButton jToggleButton29;
    private javax.swing.JToggleButton jToggleButton3;
    private javax.swing.JToggleButton jToggleButton30;
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton4;
    private javax.swing.JToggleButton jToggleButton5;
    private javax.swing.JToggleButton jToggleButton6;
    private javax.swing.JToggleButton jToggleButton7;
    private javax.swing.JToggleButton jToggleButton8;
    private javax.swing.JToggleButton jToggleButton9;
    private javax.swing.JPanel leftSidePanel;
    private javax.swing.JPanel manufacturerDependentPanel;
    private javax.swing.JPanel rightSidePanel;
    private javax.swing.JPanel safetyPanel;
    private javax.swing.JPanel safetyTopPart;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JLabel voltageLabel;

}
