/*
 * Shows the installation's Modbus digital inputs and outputs as two scrolled columns of per-signal
 * rows, and keeps them current while the tab is visible. On enter, the rows are rebuilt from the
 * installation's Modbus interface and indexed by signal name, and the tab subscribes to info
 * messages; exit unsubscribes. Each info message walks every unit's digital signals and pushes the
 * value, or a disabled look, into the row found by name. Clicking an output row sends a toggle
 * request, and clicking an input row's square asks for a fresh read.
 */
package com.ur.view.modbus;

import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessage;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessageListener;
import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.g5.CardBorder;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.configuration.Configuration;
import gui.polyscope.ProgramModeHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

@Singleton
public class G5ModbusIOTab extends CardPanel implements ModbusInfoMessageListener {
	public static final Color BETWEEN_CARD_COLOR = new Color(230, 230, 230);
	public static final String SHOW_MODBUS_TAB = "showModbus.ModbusIOTab";

	private final ViewContext view;
	private final ProgramModeHolder programModeService;
	
	private ModbusInterface modbusInterface; 

	/**
	 * Maps each signal name to its row and is filled by both build methods; with a duplicate name
	 * only the row added last is kept, so only that row receives updates.
	 */
	private final HashMap<String, SignalPanel> map = new HashMap<String, SignalPanel>();
	
    private JPanel inputListBoxPanel;
    private JPanel inputsListPanel;
    private JScrollPane inputsScrollPanel;
    private JPanel outputsListBoxPanel;
    private JPanel outputsListPanel;
    private JScrollPane outputsScrollPanel;
	
	@Inject
	public G5ModbusIOTab(ViewContext view, ProgramModeHolder programModeService) {
		this.view = view;
		this.programModeService = programModeService;

		initComponents();
		initHelpIds();
		new URFingerDragScrollMouseListener(inputsListPanel);
		new URFingerDragScrollMouseListener(outputsListPanel);
	}
	
	private void initHelpIds() {
		HelpLoader.assignHelpId(inputsScrollPanel, "gui:modbus_io_inputs");
		HelpLoader.assignHelpId(outputsScrollPanel, "gui:modbus_io_outputs");
	}
	
    @Override
    public void enter(Object data) {
		// The map is cleared and both lists rebuilt before subscribing, so every message finds the
		// rows of the current installation instead of rows from an earlier visit.
		map.clear();
		modbusInterface = Configuration.getInstance().getInstallation().getModbusInterface();
		buildModbusInputsList();
		buildModbusOutputsList();
		ModbusInfoMessage.subscribe(this);
    }

    @Override
    public Object exit() {
        ModbusInfoMessage.unsubscribe(this);
        return null;
    }
    
    public void buildModbusInputsList() {
        inputListBoxPanel.removeAll();
		// Each digital input of every unit gets a row built with status -1, so it starts greyed
		// out until the first info message carries a value.
		for (ModbusUnit unit : modbusInterface) 
			for (ModbusSignal sig : unit.getSignals()) {
				if (sig.getModbusType() == ModbusType.DIGITAL_INPUT) {
					InputSignalPanel panel = new InputSignalPanel(sig, -1);
					inputListBoxPanel.add(panel);
					map.put(sig.getName(), panel);
				}
			}
    }

    public void buildModbusOutputsList() {
        outputsListBoxPanel.removeAll();
		// Same walk as the input list but for digital outputs, and both lists share one map.
		for (ModbusUnit unit : modbusInterface) 
			for (ModbusSignal sig : unit.getSignals()) {
				if (sig.getModbusType() == ModbusType.DIGITAL_OUTPUT) {
					OutputSignalPanel panel = new OutputSignalPanel(sig, -1);
					outputsListBoxPanel.add(panel);
					map.put(sig.getName(), panel);
				}
			}
    }

    /**
     * Uses the interface read in enter, so enter must have run first.
     */
    public void handleModbusInfoMessage(ModbusInfoMessage modbusInfoMessage) {
		for (ModbusUnit mu : modbusInterface) {
			for (ModbusSignal sig : mu.getSignals())
				if (sig.getModbusType() == ModbusType.DIGITAL_INPUT
						|| sig.getModbusType() == ModbusType.DIGITAL_OUTPUT) {
					// A connected signal passes its current value to its row, and any other status
					// disables the row. A name missing from the map throws; the exception is
					// caught and logged for that signal, so the rest of the walk still runs.
					if (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK)
						try {
							map.get(sig.getName()).setSignal(sig.getValue());
						} catch (Exception e) {
							Log.error("Error setting signal panel for signal \"" + sig.getName() + "\":  ",e);
						}
					else
						try {
							map.get(sig.getName()).disableSignal();
						} catch (Exception e) {
							Log.error("disabling signal \"" + sig.getName() + "\":  ",e);
						}
				}
		}
    }
    
	public abstract class SignalPanel extends JPanel
	{
		protected JLabel signalName;
		protected ModbusSignal modbusSignal;
		public abstract void setSignal(int status);
		public void disableSignal() {
			GuiUtilities.setContainerEnabledRecursive(this, false);
		}
	}

	
	public class InputSignalPanel extends SignalPanel
	{

		private final JLabel signalStatusField;

		InputSignalPanel(final ModbusSignal signal, int status) {
			super();
			this.modbusSignal = signal;
			setLayout(new FlowLayout(FlowLayout.LEFT));
			this.signalStatusField = new JLabel();
			signalStatusField.setPreferredSize(new Dimension(32, 32));
			signalStatusField.setBackground(Color.WHITE);
			this.signalName = new JLabel(modbusSignal.getName());
			add(signalStatusField);
			add(signalName);
			setSignal(status);
			// Clicking the status square only asks the signal for a fresh read; the icon changes
			// when a later info message calls setSignal.
			signalStatusField.addMouseListener(new MouseInputAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent me)
				{
					InputSignalPanel.this.modbusSignal.requestSignalUpdate();
				}
			});
		}

		@Override
		public void disableSignal() {
			signalName.setEnabled(false);
		}
		
		@Override
		public void setSignal(int status) {
			// With no positive update rate, the square shows "?" when the last update is over 2000
			// ms old or the connection is not OK. For example, 2500 ms gives "?", while 1500 ms on
			// a good connection gives blank.
			if (modbusSignal.getUpdateFrequencyHz() <= 0) {
				if (modbusSignal.getTimeSinceLastUpdateInMs() > 2000 || modbusSignal.getConnectionStatus() != ModbusConnection.CONNECTION_OK)
					this.signalStatusField.setText("?");
				else
					this.signalStatusField.setText("");
			} else
				this.signalStatusField.setText("");
			this.signalStatusField.setIcon(status == 0 ? ButtonImageResource.unselectedIODisabled() : ButtonImageResource.selectedIODisabled());
			// A status of -1 (no value yet) greys out the name label; -1 and any other non-zero
			// value show the selected icon.
			if (status == -1)
				disableSignal();
			else
				signalName.setEnabled(true);
		}
	}
	
	public class OutputSignalPanel extends SignalPanel
	{
		private long timeWhenPressed;
	
		OutputSignalPanel(final ModbusSignal signal, int status) {
			super();
			this.modbusSignal = signal;
			setLayout(new FlowLayout(FlowLayout.LEFT));
			this.signalName = new JLabel(modbusSignal.getName());
			// A click flips the icon at once from the current value, sends the opposite value
			// (true when the value is 0), and stamps the press time that setSignal uses to hold
			// off updates.
			signalName.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(
					MouseEvent e) {
					signalName.setIcon(modbusSignal.getValue().intValue() == 0 ? ButtonImageResource.selectedIOEnabled() : ButtonImageResource.unselectedIOEnabled());
					timeWhenPressed = System.currentTimeMillis();
					
					modbusSignal.sendModbusOutputSignalChange(modbusSignal.getValue().intValue() == 0);
				}
			});
			add(signalName);
			
			// A modification choice above 1 disables the row outright, choice 1 disables it only
			// while the program mode is ReadOnly, and choice 0 leaves it enabled.
			if (signal.getModificationChoice() > 1 
					|| (signal.getModificationChoice() > 0 && programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly))
			{
				GuiUtilities.setContainerEnabledRecursive(this, false);
			}

			setSignal(status);
		}

		@Override
		public void setSignal(int status) {
			long t = System.currentTimeMillis();
			
			// If the user recently pressed an output signal, ignore all data changes for 
			// a period of time to make the system seem more responsive:
			if (t - timeWhenPressed > 200L) {
				if (status != -1) {
					signalName.setIcon(status == 0 ? ButtonImageResource.unselectedIOEnabled() : ButtonImageResource.selectedIOEnabled());
					// Only the name label is re-enabled, and only under the same choice rules the
					// constructor checks, so a row locked by a choice above 1 stays disabled.
					if (modbusSignal.getModificationChoice() == 0 
							|| (modbusSignal.getModificationChoice() == 1 && programModeService.getMode() != ProgramModeHolder.ProgramMode.ReadOnly))
					{
						signalName.setEnabled(true);
					}
				} else
					disableSignal();
			}
		}
	}
	
    private void initComponents()
    {
        TextResource resource = view.getTextResource();
    
	    // One row of two columns with a 5 px horizontal gap; the panel background shows in that
	    // gap between the input and output cards.
	    setLayout(new GridLayout(1, 2, 5, 0));
	
	    setBackground(BETWEEN_CARD_COLOR);
	            
	    //======== inputsScrollPanel ========
	    {
	        inputsScrollPanel = new JScrollPane();
	        inputsScrollPanel.setBorder(new CardBorder(resource.Inputs()));
	
	        //======== inputListBoxPanel ========
	        {
	            inputListBoxPanel = new JPanel();
	            inputListBoxPanel.setLayout(new BoxLayout(inputListBoxPanel, BoxLayout.PAGE_AXIS));
	        }
	                    
	        inputsListPanel = new JPanel();
	        inputsListPanel.setLayout(new BorderLayout());
	        
	        // Placing the box panel in the NORTH slot keeps the rows stacked at the top at their
	        // preferred height instead of stretching them over the viewport.
	        inputsListPanel.add(inputListBoxPanel, BorderLayout.NORTH);
	        
	        inputsScrollPanel.setViewportView(inputsListPanel);
	    }
	    
	    //======== outputsScrollPanel ========
	    {
	        outputsScrollPanel = new JScrollPane();
	        outputsScrollPanel.setBorder(new CardBorder(resource.Outputs()));
	
	        //======== outputsListBoxPanel ========
	        {
	            outputsListPanel = new JPanel();
	        	outputsListBoxPanel = new JPanel();
	        	outputsListPanel.setLayout(new BorderLayout());
	            outputsListBoxPanel.setLayout(new BoxLayout(outputsListBoxPanel, BoxLayout.PAGE_AXIS));
	        }
	                            
	        outputsListPanel.add(outputsListBoxPanel, BorderLayout.NORTH);
	        
	        outputsScrollPanel.setViewportView(outputsListPanel);
	    }
	
		add(inputsScrollPanel);
	    add(outputsScrollPanel);
    }
}
