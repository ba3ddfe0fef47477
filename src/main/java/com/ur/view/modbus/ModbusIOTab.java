/*
 * Shows the installation's digital Modbus signals in two scrolling columns: inputs appear as
 * progress-bar indicators and outputs as toggle buttons. On each enter, the tab reads the Modbus
 * interface from the configuration and rebuilds both lists. It records every row panel in a map
 * keyed by signal name, and only after that does it subscribe to info messages. Each message walks
 * the digital signals of every unit again and either pushes the current value into the matching
 * panel or disables that panel when its connection is not OK. Exit unsubscribes, so no updates
 * arrive while the tab is hidden.
 */
package com.ur.view.modbus;

import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessage;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessageListener;
import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.help.HelpLoader;

import gui.configuration.Configuration;
import gui.polyscope.ProgramModeHolder;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.event.MouseInputAdapter;

@Singleton
public class ModbusIOTab extends CardPanel implements ModbusInfoMessageListener {
    public static final Object SHOW_MODBUS_TAB = "showModbus.ModbusIOTab";

    private final ProgramModeHolder programModeService;
    /**
     * Signal name to row panel, shared by both build methods and the message handler. Inputs and
     * outputs share one map, so if a name appears twice the panel built last replaces the earlier
     * entry, and outputs are built after inputs.
     */
    private final HashMap<String, SignalPanel> map;
    /**
     * Stays null until the first enter, and is replaced on each enter; the build methods and the
     * handler iterate over it.
     */
    private ModbusInterface modbusInterface;

    @Inject
    public ModbusIOTab(final ProgramModeHolder programModeService) {
        this.programModeService = programModeService;
        initComponents();
        // These listeners are attached after initComponents because the list panels exist only
        // from that point.
        new URFingerDragScrollMouseListener(inputsListPanel);
        new URFingerDragScrollMouseListener(outputsListPanel);
        // The map must exist before any info message arrives, and it is filled only by the build
        // methods.
        map = new HashMap<>();
        initHelpIds();
    }

    private void initHelpIds() {
        HelpLoader.assignHelpId(inputsListPanel,  "gui:modbus_io_inputs");
        HelpLoader.assignHelpId(outputsListPanel, "gui:modbus_io_outputs");
    }

    @Override
    public void enter(Object param) {
        // The map is cleared first so that names from an earlier visit cannot point at panels that
        // are about to be removed from the lists.
        map.clear();
        modbusInterface = Configuration.getInstance().getInstallation().getModbusInterface();

        buildModbusInputsList();
        buildModbusOutputsList();

        // Once we've built the list, then subscribe to updates.
        ModbusInfoMessage.subscribe(this);
    }

    @Override
    public Object exit() {
        // Stops message delivery, so that panels are not updated between this exit and the next
        // enter, which rebuilds them.
        ModbusInfoMessage.unsubscribe(this);
        return null;
    }

    /**
     * Removes every row, including the design-time placeholders, then adds one row per
     * DIGITAL_INPUT signal in the order of units and then signals.
     */
    public void buildModbusInputsList() {
        inputListBoxPanel.removeAll();
        for (ModbusUnit unit : modbusInterface) {
            for (ModbusSignal sig : unit.getSignals()) {
                if (sig.getModbusType() == ModbusType.DIGITAL_INPUT) {
                    // A status of -1 makes the constructor's setSignal call disable the row, so it
                    // stays greyed until a message brings a value.
                    InputSignalPanel panel = new InputSignalPanel(sig, -1);
                    inputListBoxPanel.add(panel);
                    map.put(sig.getName(), panel);
                }
            }
        }
    }

    /**
     * Mirrors the input build for DIGITAL_OUTPUT signals, filling the right-hand column.
     */
    public void buildModbusOutputsList() {
        outputsListBoxPanel.removeAll();
        for (ModbusUnit unit : modbusInterface) {
            for (ModbusSignal sig : unit.getSignals()) {
                if (sig.getModbusType() == ModbusType.DIGITAL_OUTPUT) {
                    OutputSignalPanel panel = new OutputSignalPanel(sig, -1);
                    outputsListBoxPanel.add(panel);
                    map.put(sig.getName(), panel);
                }
            }
        }
    }

    /**
     * Runs once per info message and visits every unit and signal again instead of only the
     * changed ones, so each digital panel is refreshed every time.
     */
    @Override
    public void handleModbusInfoMessage(final ModbusInfoMessage modbusInfoMessage) {
        for (ModbusUnit mu : modbusInterface) {
            for (ModbusSignal sig : mu.getSignals()) {
                // Only digital signals have panels, so every other type is skipped before any map
                // lookup.
                if (sig.getModbusType() != ModbusType.DIGITAL_INPUT && sig.getModbusType() != ModbusType.DIGITAL_OUTPUT)
                    continue; // Only care about digital IO!

                // Check the connection status of the signal
                if (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
                    // Signal connection is good...let's update the status
                    try {
                        // Any exception, such as a name with no panel in the map, is logged and
                        // the loop carries on with the next signal.
                        map.get(sig.getName()).setSignal(sig.getValue());
                    }
                    catch (Exception e) {
                        // Just in case we have a crash when updating the signals...
                        // We really shouldn't!
                        Log.error("Error setting signal panel for signal \"" + sig.getName() + "\":  ", e);
                    }
                }
                else {
                    // Connection is not OK: disable the indicator instead of
                    // removing it from the list.
                    try {
                        // A bad connection only greys the row, so it comes back through setSignal
                        // once the connection reports OK again.
                        map.get(sig.getName()).disableSignal();
                    }
                    catch (Exception e) {
                        Log.error("disabling signal \"" + sig.getName() + "\":  ", e);
                    }
                }
            }
        }
    }

    /**
     * Base for one row, holding the signal and its name label; setSignal receives the signal's
     * value, where -1 means no value is known.
     */
    public abstract class SignalPanel extends JPanel {
        protected ModbusSignal modbusSignal;
        protected JLabel signalName;

        public abstract void setSignal(final int b);

        /**
         * The default disables this panel and everything inside it; the input row overrides this
         * to disable just its bar and label.
         */
        public void disableSignal() {
            GuiUtilities.setContainerEnabledRecursive(this, false);
        }
    }

    public class InputSignalPanel extends SignalPanel {

        private final JProgressBar signalStatusField;

        /**
         * The bar's range is 0 to 1, so a value of 1 draws it full and 0 draws it empty.
         */
        InputSignalPanel(final ModbusSignal signal, final int status) {
            super();
            this.modbusSignal = signal;
            this.setLayout(new FlowLayout(FlowLayout.LEFT));
            signalStatusField = new JProgressBar();
            signalStatusField.setPreferredSize(new Dimension(30,30));
            signalStatusField.setMaximum(1);
            signalStatusField.setMinimum(0);
            this.add(signalStatusField);
            signalName = new JLabel(modbusSignal.getName());
            this.add(signalName);
            // This call comes last because setSignal uses both the bar and the label built above.
            setSignal(status);

            signalStatusField.addMouseListener(new MouseInputAdapter() {
                @Override public void mouseClicked(final MouseEvent event) {
                    // A click only asks for a fresh value; the result reaches the row through a
                    // later info message.
                    modbusSignal.requestSignalUpdate();
                }
            });
        }

        @Override
        public void disableSignal() {
            signalStatusField.setEnabled(false);
            signalName.setEnabled(false);
        }

        @Override
        public void setSignal(final int status) {
            // Signals without an update frequency show a "?" marker when
            // their value is stale or the connection is not OK.
            if (modbusSignal.getUpdateFrequencyHz() <= 0) {
                // The "?" check applies only to signals with an update frequency of zero or less.
                // For example, 2500 ms since the last update gives "?", while 1500 ms with an OK
                // connection shows no string.
                if (modbusSignal.getTimeSinceLastUpdateInMs() > 2000 ||
                    modbusSignal.getConnectionStatus() != ModbusConnection.CONNECTION_OK) {
                    //  Show a "?" marker on the indicator
                    signalStatusField.setString("?");
                    signalStatusField.setStringPainted(true);
                }
                else {
                    // Update was ok - don't show string
                    signalStatusField.setStringPainted(false);
                }
            }
            else {
                // Signal has an update frequency - don't show a string.
                signalStatusField.setStringPainted(false);
            }
            // The marker decision happens first, so a row disabled by -1 can still show "?".
            if (status != -1) {
                signalStatusField.setEnabled(true);
                signalStatusField.setValue(status);
                signalName.setEnabled(true);
            }
            else {
                disableSignal();
            }
        }
    }

    /**
     * The modification choice sets whether the button can be used: 0 is always editable, 1 is
     * editable unless the program mode is read-only, and anything above 1 is disabled.
     */
    public class OutputSignalPanel extends SignalPanel implements ActionListener {

        private final JToggleButton signalStatusField;
        /**
         * This starts at 0, so the first update always passes the 200 ms window.
         */
        private long timeWhenPressed;

        OutputSignalPanel(final ModbusSignal signal, final int status) {
            super();
            this.modbusSignal = signal;
            this.setLayout(new FlowLayout(FlowLayout.LEFT));
            signalStatusField = new JToggleButton("");
            signalStatusField.setPreferredSize(new Dimension(30,30));
                // Action listener to catch button presses
                signalStatusField.addActionListener(this);
            this.add(signalStatusField);
            signalName = new JLabel(modbusSignal.getName());
            this.add(signalName);
            // Only the constructor disables these rows, and setSignal never enables a choice above
            // 1, so such buttons stay disabled.
            if (signal.getModificationChoice() > 1)
				// disable by default
                GuiUtilities.setContainerEnabledRecursive(this, false);
            else
                // If it's a program mode modifiable signal and we're
                // in read-only mode, then disable the button.
                if (signal.getModificationChoice() > 0 &&
                    programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly) {
                    GuiUtilities.setContainerEnabledRecursive(this, false);
                }

            setSignal(status);
        }

        /**
         * Returns the time of the most recent press in milliseconds, or 0 if the button was never
         * pressed.
         */
        public long getTimeWhenPressed() {
            return timeWhenPressed;
        }

        @Override
        public void setSignal(final int status) {
            // If the button was pressed at t=1000, an update at 1150 is ignored (150 is not more
            // than 200) and one at 1250 is applied.
            long t = System.currentTimeMillis();
            // To prevent bouncing back update, only update signal panel
            // more than 200 ms after the last button press.
            if (t - timeWhenPressed > 200) {
                if (status != -1) {
                    // Only a value of 1 selects the button; any other value except -1 clears it.
                    signalStatusField.setSelected(status == 1);
                    // A choice-1 signal in read-only mode is not enabled here, so it keeps
                    // whatever disabled state it already had.
                    if (modbusSignal.getModificationChoice() == 0 ||
                        (modbusSignal.getModificationChoice() == 1 &&
                         (programModeService.getMode() != ProgramModeHolder.ProgramMode.ReadOnly))) {

                        signalStatusField.setEnabled(true);
                        signalName.setEnabled(true);
                    }
                }
                else {
                    disableSignal();
                }
            }
        }

        @Override public void actionPerformed(final ActionEvent e) {
            // The press time is stored before sending, so the echo of this change that comes back
            // in a message falls inside the 200 ms window and is ignored.
            timeWhenPressed = System.currentTimeMillis();
            // By the time this action fires, the toggle has already flipped, so isSelected gives
            // the requested new state.
            modbusSignal.sendModbusOutputSignalChange(signalStatusField.isSelected());
        }
    }

    /**
     * Lays out two equal columns with a 10 px gap, inputs on the left and outputs on the right.
     * The three placeholder rows added to the input list are removed by the first
     * buildModbusInputsList call.
     */
    private void initComponents() {
    	//Populate for Input Panel
    	inputsScrollPanel = new JScrollPane();
        inputsListPanel = new JPanel();
        inputListBoxPanel = new JPanel();

        jPanel5 = new JPanel();
        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();

        jPanel7 = new JPanel();
        jProgressBar2 = new JProgressBar();
        jLabel2 = new JLabel();

        jPanel8 = new JPanel();
        jProgressBar3 = new JProgressBar();
        jLabel3 = new JLabel();

        //Populate for Output panel
        outputsScrollPanel = new JScrollPane();
        outputsListPanel = new JPanel();
        outputsListBoxPanel = new JPanel();

        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.setLayout(new GridLayout(1, 2, 10, 0));

        //Inputs
        inputsScrollPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Inputs")));

        // Placing the row box at NORTH keeps the rows packed at the top rather than stretched over
        // the viewport height.
        inputsListPanel.setLayout(new BorderLayout());
        inputListBoxPanel.setLayout(new BoxLayout(inputListBoxPanel, BoxLayout.PAGE_AXIS));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));

        jProgressBar1.setMaximum(1);
        jProgressBar1.setPreferredSize(new Dimension(30, 30));
        jPanel5.add(jProgressBar1);

        jLabel1.setText("jLabel1");
        jPanel5.add(jLabel1);
        inputListBoxPanel.add(jPanel5);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT));

        jProgressBar2.setMaximum(1);
        jProgressBar2.setPreferredSize(new Dimension(30, 30));
        jPanel7.add(jProgressBar2);

        jLabel2.setText("jLabel1");
        jPanel7.add(jLabel2);
        inputListBoxPanel.add(jPanel7);

        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT));

        jProgressBar3.setMaximum(1);
        jProgressBar3.setPreferredSize(new Dimension(30, 30));
        jPanel8.add(jProgressBar3);

        jLabel3.setText("jLabel1");
        jPanel8.add(jLabel3);
        inputListBoxPanel.add(jPanel8);

        inputsListPanel.add(inputListBoxPanel, BorderLayout.NORTH);

        inputsScrollPanel.setViewportView(inputsListPanel);

        this.add(inputsScrollPanel);

        //Outputs
        outputsScrollPanel.setBorder(BorderFactory.createTitledBorder(LanguagePack.getText("Outputs")));

        outputsListPanel.setLayout(new BorderLayout());

        outputsListBoxPanel.setLayout(new BoxLayout(outputsListBoxPanel, BoxLayout.PAGE_AXIS));
        outputsListPanel.add(outputsListBoxPanel, BorderLayout.NORTH);

        outputsScrollPanel.setViewportView(outputsListPanel);

        this.add(outputsScrollPanel);
    }

    // Variables declaration - do not modify
	private JLabel jLabel1;
	/**
	 * These placeholder components are used only by initComponents and are dropped from view on
	 * the first enter.
	 */
	private JLabel jLabel2;
	private JLabel jLabel3;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JProgressBar jProgressBar1;
    private JProgressBar jProgressBar2;
    private JProgressBar jProgressBar3;

    // Input Variables declaration - do not modify
    private JPanel inputsListPanel;
    private JScrollPane inputsScrollPanel;
    private JPanel inputListBoxPanel;

    // Output Variables declaration - do not modify
    private JPanel outputsListPanel;
    private JScrollPane outputsScrollPanel;
    private JPanel outputsListBoxPanel;
    // End of variables declaration
}
