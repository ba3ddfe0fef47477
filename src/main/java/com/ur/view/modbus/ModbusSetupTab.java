/*
 * Builds the Swing tab where Modbus units, one per IP address, and their signals are configured
 * and watched live. updateSetupTab rebuilds the whole view from the lookup service's Modbus
 * interface: one ModbusUnitPanel per unit, holding one SignalPanel per signal, and each
 * SignalPanel adds itself to a static map keyed by its signal. enter and exit bracket the tab's
 * visible period: enter commits any pending field edit, then registers pin observers and
 * subscribes to Modbus info messages, and exit undoes both. handleModbusInfoMessage uses the two
 * static maps to push values, LED icons and statistics text into the panels that already exist.
 * Button, field and combo box listeners write straight to the ModbusUnit or ModbusSignal, and most
 * of them then trigger a full rebuild.
 */
package com.ur.view.modbus;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessage;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessageListener;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.modbus.pin.PinObserver;
import com.ur.resources.ButtonImageResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.installation.InstallationNode;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.InstallationNodeInfo;
import gui.polyscope.setup.UnknownSignalType;
import gui.program.EntityFactory;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.util.HashMap;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

public class ModbusSetupTab extends CardPanel implements ModbusInfoMessageListener, InstallationNodeInfo {

	/**
	 * Stable names attached to components, either with setName or as an action's "InternalName"
	 * value, so a component can be found by a fixed string rather than by its position in the
	 * panel tree.
	 */
	public static final String REMOVE_MODBUS_UNIT = "removeModbusUnit.modbusSetupTab";
	public static final String ADD_MODBUS_UNIT = "addModbusUnit.modbusSetupTab";
	public static final String ADD_MODBUS_SIGNAL = "addModbusSignal.modbusSetupTab";
	public static final String MODBUS_SIGNAL_TYPE = "modbusSignalType.modbusSetupTab";
	public static final String MODBUS_SIGNAL_NAME = "modbusSignalName.modbusSetupTab";
	public static final String EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER = "editModbusSignalOutputRegister.modbusSetupTab";
	public static final String SHOW_MODBUS_ACTION = "showModbusAction." + ModbusSetupTab.class.getSimpleName();
	public static final String ADVANCED_OPTIONS = "advancedOptionsCheckBox.modbusSetupTab";
	
	/**
	 * Upper bounds for the range validators. 65535 is the largest unsigned 16-bit value, which is
	 * the width of Modbus register addresses and register contents. The slave address is limited
	 * to 0..255, and enter() applies the same bound again before committing it.
	 */
	private static final int MODBUS_ADDRESS_MAX = 65535;
	private static final int MODBUS_REGISTER_VALUE_MAX = 65535;
	private static final int SLAVE_ADDRESS_MAX = 255;

	/**
	 * Static, so it applies to every instance. While true, removing a unit that has signals, or
	 * removing any signal, asks for confirmation first. Once testingIgnorePopups clears it, both
	 * removals act as if OK had been chosen, and nothing in this class sets it back to true.
	 */
	private static boolean showPopupDialog = true;
	private RobotInstallationLookupService lookupService;
	private final NamingService namingService;
	private final EntityFactory entityFactory;
	/**
	 * Source of the localized text resource used for the title, the signal type labels and the
	 * range error messages.
	 */
	private ViewContext view;
	private URFontFactory fontFactory;

	/**
	 * Keeps track on whether advanced options should be shown for the user.
	 */
	private boolean showAdvancedOptions = false;
	
	/**
	 * Signal panel counter used to assign unique names to signal panels.
	 */
	private int signalPanelCounter = 0;
	
	/**
	 * This map is used to be able to update the modbus input state (connected/not-connected) as well as
	 * the signal value of each of the signals in the signal panels when in view. This map is updated every
	 * time the setup tab is refreshed.
	 */
	private static HashMap<ModbusSignal, SignalPanel> nameSignalPanelMap = null;
	/**
	 * Maps each unit to the panel built for it during the last rebuild. handleModbusInfoMessage
	 * walks its keys to find the statistics label of each unit whose IP matches an info entry.
	 * Like nameSignalPanelMap it is static and is replaced by a new empty map whenever a
	 * ModbusSetupTab is constructed, so all instances share whichever maps were created last.
	 */
	private static HashMap<ModbusUnit, ModbusUnitPanel> modbusUnitPanelMap = null;

	/**
	 * Panels whose fields are being edited by the user; their values are committed to the
	 * controller in enter().
	 */
	private ModbusUnitPanel isEditingModbusUnitPanel = null;
	/**
	 * enter() checks these pending-edit references in a fixed order (unit IP, signal address,
	 * signal name, output register, slave address). It commits only the first non-null one and
	 * then sets it back to null, so each call handles at most one edit.
	 */
	private SignalPanel isEditingModbusSignalAdressPanel = null;
	private SignalPanel isEditingModbusSignalNamePanel = null;
	private SignalPanel isEditingModbusOutputRegisterPanel = null;
	private SignalPanel isEditingModbusSlaveAddressPanel = null;

	/**
	 * Guards against updateSetupTab() being called from within itself while a rebuild
	 * of the UI is underway.
	 */
	private boolean updating = false;
	/**
	 * True between enter() and exit(). updateSetupTab reads it to know whether the panels it
	 * discards must first be unregistered and whether the new panels must be registered, so panels
	 * built while the tab is hidden don't receive pin events.
	 */
	private boolean listeningToPins = false;
	
	/**
	 * We pre-load the LED icons
	 */
	private static Icon inactiveIcon = null;
	/**
	 * Static and reloaded by every constructor. Each SignalPanel starts with inactiveIcon, and
	 * handleModbusInfoMessage swaps in one of these according to the signal's connection status.
	 */
	private static Icon onIcon = null;
	private static Icon badResponseTimeIcon = null;
	private static Icon error1Icon = null;
	private static Icon error2Icon = null;
	private static Icon error3Icon = null;
	private static Icon error4Icon = null;
	private static Icon error5Icon = null;
	private static Icon error6Icon = null;
	private static Icon errorAIcon = null;
	private static Icon errorBIcon = null;

	/**
	 * Created in createShowAdvancedOptionsPanel, not in initComponents, because it lives on the
	 * panel that sits under the unit list.
	 */
	private JButton addUnitBtn;
	private final JPanel showAdvancedOptionsPanel;
	/**
	 * These fields first hold placeholder components made in assignHelpIds, so their help topics
	 * exist before any unit has been built. Each rebuild then points them at the matching
	 * component of the first unit or of that unit's first signal.
	 */
	private JButton deleteUnitBtn;
	private JTextField ipTextField;
	private JCheckBox sequentialModeCb;
	private JButton addSignalBtn;
	private JButton deleteSignalBtn;
	private JComboBox signalTypeComboBox;
	private JTextField signalAddressTextField;
	private JTextField signalNameJTextField;
	private JPanel signalStatusPanel;

	private JLabel modbusInputStateLabel;
	private JComponent advancedOptionsPanel;

	private SwingWidgetFactory widgetFactory;
	/**
	 * Cap on the number of signals across all units. SignalAddActionListener compares it with
	 * getSignalCount, which counts the signal panels built in the last rebuild.
	 */
	public static final int totalSignalsMax = 56;
	/**
	 * Content of the scroll pane's viewport. updateSetupTab empties it and refills it with the
	 * unit list and the advanced-options row.
	 */
	private JPanel modbusEthernetUnitsPanel;
	private JScrollPane modbusScrollPanel;
	private JButton refreshPushButton;
	private JLabel titleLabel;
	private JPanel titlePanel;

	
	/**
	 * Constructor. The order of steps matters: initComponents creates the units panel that the
	 * drag listener attaches to, and createShowAdvancedOptionsPanel creates addUnitBtn and the
	 * checkbox that assignHelpIds then reads. No unit panels are built here; the first rebuild
	 * happens when enter() or another action calls updateSetupTab.
	 */
	@Inject
	ModbusSetupTab(SwingWidgetFactory widgetFactory,
	               RobotInstallationLookupService lookupService,
	               NamingService namingService,
	               EntityFactory entityFactory,
	               ViewContext view,
	               URFontFactory i_fontFactory) {

		this.widgetFactory = widgetFactory;
		this.lookupService = lookupService;
		this.namingService = namingService;
		this.entityFactory = entityFactory;
		this.view = view;
		this.fontFactory = i_fontFactory;

		//Load icons:
		inactiveIcon = ButtonImageResource.grayLed24();


		onIcon = ButtonImageResource.greenLed24();
		badResponseTimeIcon = ButtonImageResource.yellowLed24();
		error1Icon = ButtonImageResource.yellowLed24E1();
		error2Icon = ButtonImageResource.yellowLed24E2();
		error3Icon = ButtonImageResource.yellowLed24E3();
		error4Icon = ButtonImageResource.yellowLed24E4();
		error5Icon = ButtonImageResource.yellowLed24E5();
		error6Icon = ButtonImageResource.yellowLed24E6();
		errorAIcon = ButtonImageResource.yellowLed24EA();
		errorBIcon = ButtonImageResource.yellowLed24EB();
		// Must come before any code that reaches modbusEthernetUnitsPanel, titleLabel or
		// refreshPushButton, because it is what creates them.
		initComponents();

		//Lets users grab and move the view with their fingers.
		new URFingerDragScrollMouseListener(modbusEthernetUnitsPanel);

		/* Add the "show advanced options - panel where "+" (add unit) button is located... */
		showAdvancedOptionsPanel = createShowAdvancedOptionsPanel();
		// Reads addUnitBtn and showAdvancedOptionsCheckBox, which only exist after the line above
		// has run, so these two calls can't be swapped.
		assignHelpIds();
		// Replaces the static maps with empty ones. The view shows no unit panels until the next
		// updateSetupTab fills them.
		nameSignalPanelMap = new HashMap<>();
		modbusUnitPanelMap = new HashMap<>();
		configureTitle(i_fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM), titlePanel);
	}

	/**
	 * Looks up the installation again on every call, so the node returned is always the Modbus
	 * node of the installation that is current at that moment.
	 */
	@Override
	public InstallationNode getInstallationNode() {
		return lookupService.getInstallation().getModbus();
	}
	
	/**
	 * Counts the panels registered by the last rebuild. It matches the number of signals in the
	 * model only as long as no signal has been added or removed since that rebuild.
	 */
	public int getSignalCount() {
		return nameSignalPanelMap.size();
	}

	/**
	 * Registers help topics for the fixed header controls, then creates placeholders for the
	 * per-unit and per-signal controls so their topics are known before any real panel exists.
	 */
	private void assignHelpIds() {
		HelpLoader.assignHelpId(titleLabel, "gui:installation_modbus_setup");
		HelpLoader.assignHelpId(refreshPushButton, "gui:installation_modbus_setup_refresh");
		HelpLoader.assignHelpId(addUnitBtn, "gui:installation_modbus_setup_addUnit");
		HelpLoader.assignHelpId(showAdvancedOptionsCheckBox, "gui:installation_modbus_setup_advanced_options_checkBox");
		// Most of this page is generated at runtime. The components below are placeholders that
		// updateSetupTab() replaces with the components of the first unit and its first signal.

		deleteUnitBtn = new JButton();
		HelpLoader.assignHelpId(deleteUnitBtn, "gui:installation_modbus_setup_deleteUnit");

		ipTextField = new JTextField();
		HelpLoader.assignHelpId(ipTextField, "gui:installation_modbus_setup_setUnitIP");

		addSignalBtn = new JButton();
		HelpLoader.assignHelpId(addSignalBtn, "gui:installation_modbus_setup_addSignal");

		deleteSignalBtn = new JButton();
		HelpLoader.assignHelpId(deleteSignalBtn, "gui:installation_modbus_setup_deleteSignal");

		signalTypeComboBox = new JComboBox();
		HelpLoader.assignHelpId(signalTypeComboBox, "gui:installation_modbus_setup_setSignalType");

		signalAddressTextField = new JTextField();
		HelpLoader.assignHelpId(signalAddressTextField, "gui:installation_modbus_setup_setSignalAddress");

		signalNameJTextField = new JTextField();
		HelpLoader.assignHelpId(signalNameJTextField, "gui:installation_modbus_setup_setSignalName");

		signalStatusPanel = new JPanel();
		HelpLoader.assignHelpId(signalStatusPanel, "gui:installation_modbus_setup_signalValue");

		modbusInputStateLabel = new JLabel();
		HelpLoader.assignHelpId(modbusInputStateLabel, "gui:installation_modbus_setup_signalConnectivity");

		advancedOptionsPanel = new JPanel();
		HelpLoader.assignHelpId(advancedOptionsPanel, "gui:installation_modbus_setup_advanced_options_description");
	}

	/**
	 * Called when the tab is shown. With a pending edit, it commits that one value and refreshes
	 * only the affected panel, except for the unit IP branch, which rebuilds everything. With no
	 * pending edit it does a full rebuild. Either way it then registers every mapped panel as a
	 * pin observer and subscribes to info messages.
	 */
	@Override
	public void enter(Object o) {
		// If one of the input panels is being edited, write its value to the robot controller
		// and reset the panel.
		if (isEditingModbusUnitPanel != null) {
			// The IP is written only if the validator accepts it. Otherwise checkForIPFormat shows
			// an error dialog and the unit keeps its old address. The pending reference is cleared
			// in both cases, and the rebuild resets the field text to the unit's stored IP.
			if (checkForIPFormat(isEditingModbusUnitPanel.ipTextField)) {
				isEditingModbusUnitPanel.modbusUnit.setIP(isEditingModbusUnitPanel.ipTextField.getText());
			}
			isEditingModbusUnitPanel = null;
			updateSetupTab(); // Need to do this again so that IP is updated
							  // everywhere
		} else if (isEditingModbusSignalAdressPanel != null) {
			try {
				// Empty or non-numeric text makes parseInt throw, and the exception is ignored.
				// The refresh below then rewrites the field from the signal's current pin, so the
				// rejected text disappears.
				int address = Integer.parseInt(isEditingModbusSignalAdressPanel.signalAddressField.getText());
				isEditingModbusSignalAdressPanel.modbusSignal.setPin(address);
			} catch (Exception e) {
				// Do nothing...
			}
			// updateSignalPanel rewrites the address field from the model, so after a failed parse
			// the field shows the value that was actually kept.
			isEditingModbusSignalAdressPanel.updateSignalPanel();
			isEditingModbusSignalAdressPanel = null;
		} else if (isEditingModbusSignalNamePanel != null) {
			try {
				String nameCandidate = isEditingModbusSignalNamePanel.signalNameJTextField.getText();
				
				String oldName = isEditingModbusSignalNamePanel.modbusSignal.getName();
				// setName is called only when the text differs, so confirming an unchanged name
				// doesn't ask the model to rename the signal to itself.
				if (!oldName.equals(nameCandidate)) {
					isEditingModbusSignalNamePanel.modbusSignal.setName(nameCandidate);
				}
			} catch (Exception e) {
				// Do nothing...
			}
			isEditingModbusSignalNamePanel.updateSignalPanel();
			isEditingModbusSignalNamePanel = null;
		} else if (isEditingModbusOutputRegisterPanel != null) {
			try {
				// Send the value even if the user did not edit it.
				isEditingModbusOutputRegisterPanel.setTimeWhenPressed(System.currentTimeMillis());
				// An empty or unparsable field is sent as 0, because
				// getOutputRegisterTextFieldValue falls back to 0.
				isEditingModbusOutputRegisterPanel.getModbusSignal().sendModbusOutputRegisterValue(
				        isEditingModbusOutputRegisterPanel.getOutputRegisterTextFieldValue());
			} catch (Exception e) {
				Log.error("Exception in ModbusSetupTab::enter(): " + e.toString());
			}
			isEditingModbusOutputRegisterPanel.updateSignalPanel();
			isEditingModbusOutputRegisterPanel = null;
		} else if (isEditingModbusSlaveAddressPanel != null) {
			try {
				int slaveAddress = Integer.parseInt(isEditingModbusSlaveAddressPanel.slaveAddressField.getText());
				// Out-of-range values are dropped. For example, 300 is never stored, and
				// updateSignalPanel below puts the stored slave address back into the field.
				if ((slaveAddress >= 0) && (slaveAddress <= SLAVE_ADDRESS_MAX)) {
					isEditingModbusSlaveAddressPanel.modbusSignal.setSlaveAddress(slaveAddress);
				}
			} catch (Exception e) {
				// Do nothing...
			}
			isEditingModbusSlaveAddressPanel.updateSignalPanel();
			isEditingModbusSlaveAddressPanel = null;
		} else {
			updateSetupTab();
		}

		// Done after the branch so that panels created by any rebuild above are also registered as
		// pin observers.
		for (SignalPanel each : nameSignalPanelMap.values()) {
			each.addListeners();
		}
		listeningToPins = true;
		// Subscribing last means the first info message arrives only after the panel map has been
		// filled and the observers registered.
		ModbusInfoMessage.subscribe(this);
	}
	
	
	/**
	 * Static, so other code can reuse it for any text field. Valid text returns true with no side
	 * effect. Invalid text shows an error dialog whose message comes from the same IP validator,
	 * then returns false.
	 */
	public static boolean checkForIPFormat(JTextField field) {
        if (ValidationFactory.getIpAddressValidator().isValid(field.getText())) {
           return true;
        } else {
			URDialogCreator.showErrorDialog(
					LanguagePack.getTextResource().invalidIpAddress() ,
					ValidationFactory.getIpAddressValidator().getErrorMessage(field.getText()),
					"");
        }
        return false;
	}

	/**
	 * Reverses enter(): unsubscribing first stops info messages from touching panels whose
	 * listeners are being removed. Pending-edit panels are also unregistered, which covers a panel
	 * that may no longer be in the map after a rebuild. Always returns null.
	 */
	@Override
	public Object exit() {
		ModbusInfoMessage.unsubscribe(this);
		listeningToPins = false;
		for (SignalPanel each : nameSignalPanelMap.values()) {
			each.removeListeners();
		}
		if(isEditingModbusSignalAdressPanel != null) {
			isEditingModbusSignalAdressPanel.removeListeners();
		}
		if(isEditingModbusSignalNamePanel != null) {
			isEditingModbusSignalNamePanel.removeListeners();
		}
		if(isEditingModbusOutputRegisterPanel != null) {
			isEditingModbusOutputRegisterPanel.removeListeners();
		}
		if(isEditingModbusSlaveAddressPanel != null) {
			isEditingModbusSlaveAddressPanel.removeListeners();
		}

		return null;
	}
	/**
	 * Created in createShowAdvancedOptionsPanel. Its selected state is copied into
	 * showAdvancedOptions by ShowAdvancedOptionsActionListener.
	 */
	private JCheckBox showAdvancedOptionsCheckBox;
	
	/**
	 * Built once, in the constructor, and re-added below the unit list by every updateSetupTab.
	 * Because it is never recreated, the checkbox and the add button keep their state and
	 * listeners across rebuilds.
	 */
	private JPanel createShowAdvancedOptionsPanel() {
		final JPanel newPanel = new JPanel();
		JPanel leftPanel = new JPanel();
		JPanel rightPanel = new JPanel();
		newPanel.setLayout( new BorderLayout() );
	    leftPanel.setLayout( new FlowLayout(FlowLayout.LEFT) );
		rightPanel.setLayout( new FlowLayout(FlowLayout.RIGHT) );

		/* Add the "+" button for adding a new unit... */
		addUnitBtn = new JButton("<html><h1> + </h1></html>");
		addUnitBtn.setName(ADD_MODBUS_UNIT);
		addUnitBtn.setPreferredSize(new Dimension(60, 60));
		addUnitBtn.addActionListener(new UnitAddActionListener());

		rightPanel.add(addUnitBtn);
		
		/* Add the "show advanced options" checkbox... */
		showAdvancedOptionsCheckBox = new JCheckBox( LanguagePack.getTextResource().showAdvancedOptions() );
		showAdvancedOptionsCheckBox.setName(ADVANCED_OPTIONS);
		showAdvancedOptionsCheckBox.setPreferredSize(new Dimension(400, 60));
		// Starts from the current flag, which is false for a new instance, so advanced rows are
		// hidden until the user ticks the box.
		showAdvancedOptionsCheckBox.setSelected(showAdvancedOptions);
		showAdvancedOptionsCheckBox.addActionListener( new ShowAdvancedOptionsActionListener() );

		leftPanel.add(showAdvancedOptionsCheckBox);

		newPanel.add(leftPanel, BorderLayout.WEST);
		newPanel.add(rightPanel, BorderLayout.EAST);

		return newPanel;
	}
	
	/**
	 * Refresh the entire gui by recreating all modbus related panels.
	 */
	public void updateSetupTab() {
		// Guard against re-entrant calls. A call that arrives while a rebuild is in progress
		// returns at once and does nothing.
		if (updating) {
			return;
		}
		updating = true;
		try {
			
			// Old panels must be unregistered before the map is cleared. Otherwise they would stay
			// registered as pin observers with no map entry left to reach and unregister them
			// later.
			if (listeningToPins) {
				for (SignalPanel each : nameSignalPanelMap.values()) {
					each.removeListeners();
				}
			}
			// Both maps start empty. Each SignalPanel constructor refills nameSignalPanelMap
			// through addSignalToMap as the ModbusUnitPanels are built below, and the loop itself
			// fills modbusUnitPanelMap.
			nameSignalPanelMap.clear();		
			modbusUnitPanelMap.clear();

			modbusEthernetUnitsPanel.removeAll();
			
			JPanel modbusUnitListPanel = new JPanel();
			modbusUnitListPanel.setLayout(new BoxLayout(modbusUnitListPanel, BoxLayout.Y_AXIS));

			// Used only as a "first unit seen" marker, so the help mapping below runs for the
			// first unit alone.
			Object firstElement = null;
			for (ModbusUnit mu : lookupService.getModbusInterface()) {
				ModbusUnitPanel mup = new ModbusUnitPanel(mu);

				if (firstElement == null) {
					// Only the components of the first unit are registered for the help system.

					firstElement = mu;

					// Each pair call passes HelpLoader the component currently held for a help
					// topic together with its counterpart in the first unit. The field is then
					// repointed, so the next rebuild passes this component as the old one.
					HelpLoader.updatePairInHelpMap(deleteUnitBtn, mup.deleteModbusUnitButton, "gui:installation_modbus_setup_deleteUnit");
					deleteUnitBtn = mup.deleteModbusUnitButton;

					HelpLoader.updatePairInHelpMap(ipTextField, mup.ipTextField, "gui:installation_modbus_setup_setUnitIP");
					ipTextField = mup.ipTextField;

					// assignHelpIds creates no placeholder for this field, so on the first rebuild
					// the old component passed here is still null.
					HelpLoader.updatePairInHelpMap(sequentialModeCb, mup.sequentialModeButton, "gui:installation_modbus_setup_sequentialMode");
					sequentialModeCb = mup.sequentialModeButton;

					HelpLoader.updatePairInHelpMap(addSignalBtn, mup.addNewSignalButton, "gui:installation_modbus_setup_addSignal");
					addSignalBtn = mup.addNewSignalButton;

					// A first unit with no signals leaves the signal-level help fields pointing at
					// whatever they held before.
					if (!mup.getSignalPanels().isEmpty()) {
						// Don't do this for signals if we don't have any yet...

						HelpLoader.updatePairInHelpMap(deleteSignalBtn, mup.getSignalPanels().firstElement().removeThisSignalButton, "gui:installation_modbus_setup_deleteSignal");
						deleteSignalBtn = mup.getSignalPanels().firstElement().removeThisSignalButton;

						HelpLoader.updatePairInHelpMap(signalTypeComboBox, mup.getSignalPanels().firstElement().signalTypeComboBox, "gui:installation_modbus_setup_setSignalType");
						signalTypeComboBox = mup.getSignalPanels().firstElement().signalTypeComboBox;

						HelpLoader.updatePairInHelpMap(signalAddressTextField, mup.getSignalPanels().firstElement().signalAddressField, "gui:installation_modbus_setup_setSignalAddress");
						signalAddressTextField = mup.getSignalPanels().firstElement().signalAddressField;

						HelpLoader.updatePairInHelpMap(signalNameJTextField, mup.getSignalPanels().firstElement().signalNameJTextField, "gui:installation_modbus_setup_setSignalName");
						signalNameJTextField = mup.getSignalPanels().firstElement().signalNameJTextField;

						HelpLoader.updatePairInHelpMap(signalStatusPanel, mup.getSignalPanels().firstElement().signalStatusPanel, "gui:installation_modbus_setup_signalValue");
						signalStatusPanel = mup.getSignalPanels().firstElement().signalStatusPanel;

						HelpLoader.updatePairInHelpMap(modbusInputStateLabel, mup.getSignalPanels().firstElement().modbusInputStateLabel, "gui:installation_modbus_setup_signalConnectivity");
						modbusInputStateLabel = mup.getSignalPanels().firstElement().modbusInputStateLabel;

						// A signal panel's advanced container is null unless advanced options were
						// shown when it was built, so it is swapped only in that case.
						if (showAdvancedOptions) {
							HelpLoader.updatePairInHelpMap(advancedOptionsPanel, mup.getSignalPanels().firstElement().advancedOptionsPanel, "gui:installation_modbus_setup_advanced_options_description");
							advancedOptionsPanel = mup.getSignalPanels().firstElement().advancedOptionsPanel;
						}
					}
				}

				modbusUnitListPanel.add(mup);
				
				modbusUnitPanelMap.put(mu, mup);
			}
			// New panels are registered only while the tab is visible. If it is hidden, enter()
			// registers them later.
			if (listeningToPins) {
				for (SignalPanel each : nameSignalPanelMap.values()) {
					each.addListeners();
				}
			}
			
			// The unit list goes to NORTH and the advanced-options row to CENTER, so the row with
			// the add button always sits directly under the last unit.
			modbusEthernetUnitsPanel.add(modbusUnitListPanel, BorderLayout.NORTH);
			modbusEthernetUnitsPanel.add(showAdvancedOptionsPanel, BorderLayout.CENTER);
			
			// Needed after removeAll and add, so Swing lays out and paints the new children.
			modbusEthernetUnitsPanel.repaint();
			modbusEthernetUnitsPanel.revalidate();
		} catch ( Exception e ) {
			// Any Exception is logged with an empty message and swallowed, which can leave the
			// view partly rebuilt. The flag below is still reset afterwards.
			Log.error( "", e );
		} 
		updating = false;
	}

	/**
	 * Called from every SignalPanel constructor. A later panel for the same signal replaces the
	 * earlier one, so the map always points at the panel built most recently.
	 */
	public static void addSignalToMap(SignalPanel sig) {
		// Save in map
		nameSignalPanelMap.put(sig.modbusSignal, sig);
	}

	/**
	 * This class is used to represent a complete modbus unit in the setup tab.
	 * 
	 */
	public class ModbusUnitPanel extends JPanel {
		public JButton addNewSignalButton;
		public NumberField ipTextField;
		public JButton deleteModbusUnitButton;
		public JLabel unitStatisticsLabel;
		private ModbusUnit modbusUnit;
		/**
		 * Holds the panels in the same order as the unit's signals. updateSetupTab takes the first
		 * one for the help mapping.
		 */
		private Vector<SignalPanel> signalPanels = new Vector<SignalPanel>();
		public JCheckBox sequentialModeButton;

		// Disable all modbus signals for this unit
		private void disableAllSignals() {
			// Uses the overridden SignalPanel.setEnabled, which also clears the displayed values.
			for (SignalPanel sp: signalPanels) {
				sp.setEnabled(false);
			}
		}
		
		public void update() {
			// Unit has no IP configured
			if ("0.0.0.0".equals(modbusUnit.getIP())) {
				disableAllSignals();
			}
			deleteModbusUnitButton.setEnabled(modbusUnit.getSignals().size() > 0);
		}

		public ModbusUnitPanel(ModbusUnit mu) {
			super(new BorderLayout());
			modbusUnit = mu;
			if (mu.getIP().length() < 3) {
				setBorder(BorderFactory.createTitledBorder( LanguagePack.getTextResource().Modbus()));
			} else {
				setBorder(BorderFactory.createTitledBorder( mu.getIP() ));
			}

			/*
			 * Line 1 - where we have the IP address field, the delete button and an
			 * "add new signal" button
			 */
			ipTextField = new NumberField();
			ipTextField.setMode(Mode.IP_ADDRESS);
			ipTextField.setErrorValidationStrategy(new ValidationStrategy[] { ValidationFactory.getIpAddressValidator() });
			ipTextField.setText(mu.getIP());
			ipTextField.setEditable(true);
			ipTextField.setHorizontalAlignment(SwingConstants.RIGHT);
			ipTextField.setPreferredSize(new Dimension(200, 32));
			// Applies the IP when "Enter" is pressed.
			ipTextField.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Pressing Enter writes the typed text to the unit and rebuilds the whole tab,
					// so the border title, the statistics matching and the help bindings all pick
					// up the new address.
					mu.setIP(ipTextField.getText());
					updateSetupTab();
				}
			});

			// Each button gets an Action bound to this unit. The buttons take their icon or label
			// from the action's values, so the same action type serves every unit.
			addNewSignalButton = new JButton(new SignalAddActionListener(mu));
			deleteModbusUnitButton = new JButton(new UnitRemoveActionListener(mu));
			sequentialModeButton = new JCheckBox(new SequentialModeToggleActionListener(mu));
			// Mirrors the unit's stored flag. It is shown only in advanced mode.
			sequentialModeButton.setSelected(mu.isSequentialModeFlag());

			JPanel setIPPanel = new JPanel(new BorderLayout());
			JPanel setIPLeftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5)); // Use FlowLayout for left-aligned element
			JPanel deleteModbusUnitPanel = new JPanel();
			JPanel addNewSignalPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT) );

			JPanel modbusUnitSignalsList = new JPanel();
			setIPLeftPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

			/*
			 * Line 2 - where we have all signal panels
			 */
			modbusUnitSignalsList.setLayout(new BoxLayout(modbusUnitSignalsList, BoxLayout.Y_AXIS));
			// signalPanelCounter is an instance field that no code resets, so names keep growing
			// across rebuilds. A unit with three signals gets SignalPanel0 to SignalPanel2 on the
			// first rebuild and SignalPanel3 to SignalPanel5 on the next one.
			for (ModbusSignal ms : mu.getSignals()) {
				SignalPanel sp = new SignalPanel(ms);
				sp.setName( "SignalPanel" + signalPanelCounter++ );
				signalPanels.add(sp);
				modbusUnitSignalsList.add(sp);
			}

			addNewSignalPanel.add(addNewSignalButton);
			// The add button is the last row of the signal list, so it always sits below the
			// unit's newest signal.
			modbusUnitSignalsList.add(addNewSignalPanel);
			
			/*
			 * Add to panels...
			 */
			setIPLeftPanel.add(new JLabel("IP:"));
			setIPLeftPanel.add(ipTextField);
			// Visibility is fixed when the panel is built. Toggling advanced options takes effect
			// through the full rebuild that the checkbox listener triggers.
			sequentialModeButton.setVisible( showAdvancedOptions );
			setIPLeftPanel.add(sequentialModeButton);
					
			unitStatisticsLabel = new JLabel();
			// A monospaced font keeps the fixed-width %4d columns of unitStatisticsToString lined
			// up from one update to the next.
			unitStatisticsLabel.setFont( fontFactory.getRelativeFont(URFontFactory.Typeface.MONOSPACED, URFontFactory.Size.SMALL) );
			unitStatisticsLabel.setHorizontalAlignment( SwingConstants.LEFT );
			unitStatisticsLabel.setVisible( showAdvancedOptions );
			unitStatisticsLabel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 8, 5 ) );
			
			deleteModbusUnitPanel.add(deleteModbusUnitButton);
			setIPPanel.add(setIPLeftPanel, BorderLayout.WEST);
			setIPPanel.add(deleteModbusUnitPanel, BorderLayout.EAST);
			setIPPanel.add(unitStatisticsLabel, BorderLayout.SOUTH);
			
			add(setIPPanel, BorderLayout.PAGE_START);
			add(modbusUnitSignalsList, BorderLayout.CENTER);
		}

		public Vector<SignalPanel> getSignalPanels() {
			return signalPanels;
		}
	}

	/**
	 * This class is used to represent a modbus input/output signal in the setup tab.
	 *
	 */
	public class SignalPanel extends JPanel implements PinObserver {

		private final TextResource text;
		private final JComboBox signalTypeComboBox;
		private final NumberField signalAddressField;
		private final JTextField signalNameJTextField;
		private final JLabel modbusInputStateLabel;
		/**
		 * Only one of these four status widgets is placed in signalStatusPanel at a time, chosen
		 * by updateSignalPanel from the signal type.
		 */
		private final JToggleButton toggleOutputSignal;
		private final JProgressBar digitalInputSignalValue;
		private final JTextField inputRegisterValue;
		private final JPanel signalStatusPanel;
		private final NumberField outputRegisterField;
		private final JButton removeThisSignalButton;
		private final JLabel signalStatisticsLabel;
		private NumberField slaveAddressField;
		private JComponent advancedOptionsPanel;
		private final ModbusSignal modbusSignal;
		/**
		 * Time in milliseconds of the last value the user sent. For the next 200 ms,
		 * setSignalValue leaves the digital toggle and the output register field alone.
		 */
		private long timeWhenPressed;
		/**
		 * Set when the pointer is pressed on the output register field and cleared when that field
		 * fires its action. While it is set, polled values and setEnabled leave the field's text
		 * untouched, so the user's typing isn't overwritten.
		 */
		private boolean ignoreUpdatesForOutputRegister;

		/**
		 * Builds the row (LED, status widget, type combo, address, name, remove button) and, in
		 * advanced mode, a second block with frequency, slave address and statistics. The last two
		 * calls fill the widgets from the model and register the panel in the static map, so every
		 * SignalPanel built anywhere ends up in that map.
		 */
		public SignalPanel(ModbusSignal modbusSignalIn) {
			super( new BorderLayout() );
			modbusSignal = modbusSignalIn;
			this.text = view.getTextResource();
			/*
			 * Line 1
			 */
			modbusInputStateLabel = new JLabel( inactiveIcon );

			// Holds whichever status widget fits the current type. It keeps a fixed size so rows
			// stay aligned when the type changes.
			signalStatusPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT, 0, 0) );
			signalStatusPanel.setPreferredSize(new Dimension(73, 32));

			digitalInputSignalValue = new JProgressBar();
			digitalInputSignalValue.setPreferredSize(new Dimension(30, 32));
			// A 0..1 range turns the progress bar into an indicator: value 1 fills it and value 0
			// empties it.
			digitalInputSignalValue.setMaximum(1);
			digitalInputSignalValue.setMinimum(0);
			// A click asks the signal for a fresh reading. This lets the user get a value when
			// polling is off and the bar would otherwise show "?".
			digitalInputSignalValue.addMouseListener( new MouseInputAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					modbusSignal.requestSignalUpdate();
				}
			});

			inputRegisterValue = new JTextField();
			inputRegisterValue.setPreferredSize( new Dimension( 70, 32 ) );
			inputRegisterValue.setHorizontalAlignment( SwingConstants.RIGHT );
			inputRegisterValue.setFont(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM));
			inputRegisterValue.setEditable(false);

			// When the field fires, the handler parses the text, stores it, sends it and then
			// clears the ignore flag, so polled values may update the field again.
			outputRegisterField = widgetFactory.createNumberField(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					setAndSendOutputRegisterValue((JTextField) actionEvent.getSource());
					ignoreUpdatesForOutputRegister = false;
				}
			});
			outputRegisterField.setUnitWidth(0);
			outputRegisterField.setPreferredSize( new Dimension( 70, 32 ) );
			outputRegisterField.setFont(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM));
			outputRegisterField.setHorizontalAlignment( SwingConstants.RIGHT );
			outputRegisterField.setName( EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER );
			// Whole numbers only, validated to 0..65535, the range of one Modbus register.
			outputRegisterField.setMode( Mode.PositiveWholeNumbers );
			final String outOfBoundsOutputRegisterErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0, "", MODBUS_REGISTER_VALUE_MAX);
			outputRegisterField.setErrorValidationStrategy(
					new ValidationStrategy[]{ValidationFactory.getRangeValidator(0, MODBUS_REGISTER_VALUE_MAX,
							true, outOfBoundsOutputRegisterErrorMessage)}
			);
			// Pressing the mouse on the field starts a manual edit, which blocks polled updates
			// until the field's action listener runs.
			outputRegisterField.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					ignoreUpdatesForOutputRegister = true;
				}
			});

			toggleOutputSignal = new JToggleButton("");
			toggleOutputSignal.setPreferredSize( new Dimension( 30, 30 ) );
			toggleOutputSignal.addActionListener(new DigitalOutputButtonListener( this ));

			signalTypeComboBox = new JComboBox();
			signalTypeComboBox.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
			// The width is measured from text rather than fixed, so it follows the current font
			// size.
			signalTypeComboBox.setPreferredSize(new Dimension(getSignalTypeComboBoxWidth(), 32));
			// The model lists every ModbusType in enum order. updateSignalPanel selects index
			// getId()+1 and SignalTypeActionListener maps back with byId(index-1), so both depend
			// on each type's id being one less than its position in the list.
			signalTypeComboBox.setModel(new DefaultComboBoxModel(ModbusType.values()));
			signalTypeComboBox.setRenderer( new ModbusSignalTypeRenderer() );
			signalTypeComboBox.addActionListener( new SignalTypeActionListener( this ) );
			signalTypeComboBox.setName( MODBUS_SIGNAL_TYPE);
			
			/* Add fields and panels to the main signal panel... */
			JPanel signalAddressPanel = new JPanel();
			signalAddressPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 0, 0) );

			// Commits on the field's action. Unparsable text falls back to the current pin, so the
			// signal keeps its address.
			this.signalAddressField = widgetFactory.createNumberField(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					setSignalAddress((JTextField) actionEvent.getSource());
				}
			});
			this.signalAddressField.setUnitWidth(0);

			signalAddressField.setPreferredSize( new Dimension( 49, 32 ) );
			signalAddressField.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
			signalAddressField.setHorizontalAlignment( SwingConstants.RIGHT );
			signalAddressField.setMode( Mode.PositiveWholeNumbers );
			final String outOfBoundsSignalAddressErrorMessage = LanguagePack.getTextResource().valueOutOfRange(0, "", MODBUS_ADDRESS_MAX);
			signalAddressField.setErrorValidationStrategy(
					new ValidationStrategy[]{ ValidationFactory.getRangeValidator(0, MODBUS_ADDRESS_MAX, true, outOfBoundsSignalAddressErrorMessage) }
			);
			
			signalAddressPanel.add(signalAddressField);			
			JPanel signalNamePanel = new JPanel();
			signalNamePanel.setLayout( new FlowLayout(FlowLayout.CENTER, 0, 0) );
			
			signalNameJTextField = new JTextField(modbusSignal.getName());
			signalNameJTextField.setName(MODBUS_SIGNAL_NAME);
			signalNameJTextField.setPreferredSize( new Dimension( 215, 32 ) );
			signalNameJTextField.setFont( fontFactory.getRelativeFont( URFontFactory.Size.MEDIUM ) );
			TextProvider modbusSignalNameProvider = createModbusSignalNameProvider();

			// The validator is given the signal's current name through the provider, together with
			// the naming service and the ModbusSignal class.
			TextFieldUtils.bindValidator(signalNameJTextField,
										 NameValidationFactory.getVariableNameValidator(modbusSignalNameProvider,
				                                                                        namingService,
				                                                                        ModbusSignal.class));
			// The picker writes its chosen text to the field and to the model at once. This path
			// doesn't go through enter().
			TextFieldUtils.bindTextPicker(signalNameJTextField, new TextHolder() {
						@Override public String getText() {
							return signalNameJTextField.getText();
						}
						
						@Override public void setText(String text) {
							signalNameJTextField.setText(text);
							modbusSignal.setName(text);
						}
						},
						NameValidationFactory.getVariableNameValidator(modbusSignalNameProvider, namingService, ModbusSignal.class));
						
			signalNamePanel.add(signalNameJTextField);
			
			/* Add all panels together, add to left side of signal panel, then put the remove button to the right... */
			JPanel signalLeftSidePanel = new JPanel();
			signalLeftSidePanel.add(modbusInputStateLabel);
			signalLeftSidePanel.add(signalStatusPanel);
			signalLeftSidePanel.add(signalTypeComboBox);
			signalLeftSidePanel.add(signalAddressPanel);
			signalLeftSidePanel.add(signalNamePanel);
			
			add(signalLeftSidePanel, BorderLayout.WEST);

			// Add remove signals button
			removeThisSignalButton = new JButton(new SignalRemoveActionListener(modbusSignal));
			// The remove button sits alone on the right so it stays at the row's edge whatever the
			// width of the left side.
			JPanel signalRightSidePanel = new JPanel();
			signalRightSidePanel.add(removeThisSignalButton);
			add(signalRightSidePanel, BorderLayout.EAST);

			// Created even when advanced options are hidden, because handleModbusInfoMessage sets
			// its text on every message whether or not it is on screen.
			signalStatisticsLabel = new JLabel();
			signalStatisticsLabel.setFont( fontFactory.getRelativeFont( URFontFactory.Typeface.MONOSPACED , URFontFactory.Size.SMALL ) );
			/*
			 * Line 2
			 */
			if ( showAdvancedOptions ) {
				//Second line advanced settings
				JComponent verticalContainer = new JPanel(new BorderLayout());
				// The small left inset lines the advanced rows up with the controls of the first
				// line.
				verticalContainer.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
				JComponent firstLineContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));
				firstLineContainer.add(constructUpdateFrequencyPanel(modbusSignal));
				firstLineContainer.add(constructSetSlaveAddressPanel(modbusSignal));
				verticalContainer.add(firstLineContainer, BorderLayout.NORTH);

				//Third line for statistics
				JComponent secondLineContainer = new Box(BoxLayout.X_AXIS);
				secondLineContainer.add(signalStatisticsLabel);
				secondLineContainer.add(Box.createHorizontalGlue());
				verticalContainer.add(secondLineContainer, BorderLayout.SOUTH);
				add(verticalContainer, BorderLayout.SOUTH );
				// Stays null when advanced options are hidden. setEnabled and the help mapping
				// both check for null before using it.
				advancedOptionsPanel = verticalContainer;
			}
			// Must run after every widget exists. It selects the type, which also places the
			// matching status widget, and writes the address and slave fields from the model.
			updateSignalPanel();
			// Registers the panel last, once it is fully built, so handleModbusInfoMessage never
			// reaches a half-built panel through the map.
			addSignalToMap(this);
		}

		/**
		 * Returns the signal's current name on every call, or an empty string if there is no
		 * signal, so the validators always see the name as it is now rather than a copy taken when
		 * the panel was built.
		 */
		private TextProvider createModbusSignalNameProvider() {
			return new TextProvider() {
				@Override
				public String getText() {
					if (modbusSignal == null) {
						return "";
					}
					return modbusSignal.getName();
				}
			};
		}

		/**
		 * Falls back to the signal's current value when parsing fails, so text such as "abc"
		 * resends the existing value. The value is stored and stamped before it is sent, so the
		 * 200 ms guard already covers the reply.
		 */
		private void setAndSendOutputRegisterValue(JTextField outputRegisterField) {
			int out = parseIntFromTextField(outputRegisterField, modbusSignal.getValue());
			modbusSignal.setValue(out);
			setTimeWhenPressed(System.currentTimeMillis());
			modbusSignal.sendModbusOutputRegisterValue(out);
		}

		/**
		 * Delegates to PrimitiveUtils.parseInteger, passing the caller's fallback value.
		 */
		private int parseIntFromTextField(JTextField textField, int defaultValue) {
			return PrimitiveUtils.parseInteger(textField.getText(), defaultValue);
		}

		/**
		 * Same pattern as the other fields: parse the text, keep the current pin as the fallback,
		 * then store the result.
		 */
		private void setSignalAddress(JTextField signalAddressField) {
			int signalAddress = parseIntFromTextField(signalAddressField, modbusSignal.getPin());
			modbusSignal.setPin(signalAddress);
		}

		//Making sure the ComboBox is wide enough without having to rely on constants.
		private int getSignalTypeComboBoxWidth() {
			// Twelve W characters measured in the medium font with default hints give a width
			// budget for the type labels that follows the font rather than a pixel constant.
			Object antiAliasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
			Object fractionalMetricsHint = RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT;
			FontRenderContext fontRenderContext = new FontRenderContext(null, antiAliasHint, fractionalMetricsHint);
			return (int) fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM).
					getStringBounds("WWWWWWWWWWWW", fontRenderContext).getWidth();
		}

		/**
		 * Doesn't call super, so the panel's own enabled state never changes. Only the child
		 * controls are switched, and the displayed values are cleared: bar to 0 and register texts
		 * to empty. setSignalValue re-enables the controls as soon as a value of 0 or more
		 * arrives.
		 */
		@Override
		public void setEnabled( boolean enabled ) {
			this.signalAddressField.setEnabled(enabled);
			this.signalNameJTextField.setEnabled(enabled);
			this.toggleOutputSignal.setEnabled(enabled);
			this.digitalInputSignalValue.setValue(0);
			this.digitalInputSignalValue.setEnabled(enabled);
			this.inputRegisterValue.setText("");
			this.inputRegisterValue.setEnabled(enabled);
			// An output register field being edited keeps both its text and its enabled state.
			if (!ignoreUpdatesForOutputRegister) {
				this.outputRegisterField.setText("");
				this.outputRegisterField.setEnabled(enabled);
			}
			// In advanced mode the frequency combo and the slave address field are switched
			// recursively along with the rest.
			if (advancedOptionsPanel != null) {
				GuiUtilities.setContainerEnabledRecursive(advancedOptionsPanel, enabled);
			}
		}

		/**
		 * Registers with EventNotificationService as a PinObserver. Of the callbacks, only
		 * nameChanged does any work.
		 */
		public void addListeners() {
			EventNotificationService.register(this, PinObserver.class, this);
		}

		/**
		 * Must be called before a panel is dropped, which updateSetupTab and exit() both do.
		 * Otherwise the service keeps the panel registered.
		 */
		public void removeListeners() {
			EventNotificationService.unregister(this, PinObserver.class);
		}

		public void setTimeWhenPressed(long time) {
			timeWhenPressed = time;
		}

		public ModbusSignal getModbusSignal() {
			return modbusSignal;
		}

		public boolean getDigitalOutputIsSelected() {
			return toggleOutputSignal.isSelected();
		}

		public int getOutputRegisterTextFieldValue() {
			return PrimitiveUtils.parseInteger(outputRegisterField.getText(), 0);
		}

		private void updateSignalPanel() {
			// The combo is offset by one: for example, a type whose id is 0 selects index 1.
			signalTypeComboBox.setSelectedIndex(modbusSignal.getModbusType().getId()+1);
			
			switch (modbusSignal.getModbusType()) {
				case UNDEFINED:
					// With no type chosen, the status area is emptied and the controls disabled
					// until the user picks a type.
					if (signalStatusPanel.getComponentCount() > 0) {
						signalStatusPanel.removeAll();
					}
					setEnabled(false);
					break;
				case DIGITAL_INPUT:
					// The widget is swapped only when it isn't already shown, so repeated
					// refreshes of the same type don't remove and re-add it.
					if (digitalInputSignalValue.getParent() != signalStatusPanel) {
						signalStatusPanel.removeAll();
						signalStatusPanel.add(digitalInputSignalValue);
					}
					setEnabled(true);
					break;
				case DIGITAL_OUTPUT:
					if (toggleOutputSignal.getParent() != signalStatusPanel) {
						signalStatusPanel.removeAll();
						signalStatusPanel.add(toggleOutputSignal);
					}
					setEnabled(true);
					break;
				case REGISTER_INPUT:
					if (inputRegisterValue.getParent() != signalStatusPanel) {
						signalStatusPanel.removeAll();
						signalStatusPanel.add(inputRegisterValue);
					}
					setEnabled(true);
					break;
				case REGISTER_OUTPUT:
					if (outputRegisterField.getParent() != signalStatusPanel) {
						signalStatusPanel.removeAll();
						signalStatusPanel.add(outputRegisterField);
					}
					setEnabled(true);
					break;
				default:
					Log.error("Unknown signal type: " + modbusSignal.getModbusType());
					break;
			}		
			signalStatusPanel.repaint();
			signalStatusPanel.revalidate();
			
			// Always written from the model, so a rejected or unparsed entry is replaced by the
			// pin actually stored.
			signalAddressField.setText( ""+modbusSignal.getPin() );
			// Only exists when the advanced row was built with this panel.
			if(slaveAddressField != null) {
				slaveAddressField.setText( (new Integer(modbusSignal.getSlaveAddress())).toString() );
			}
		}

		/**
		 * Negative values are ignored, and the panel keeps its current state. A value of 0 or more
		 * re-enables the controls before the widget that matches the signal type is updated.
		 */
		public void setSignalValue(int value) {
			if (value >= 0) {
				setEnabled(true);
				switch (modbusSignal.getModbusType()) {
					case DIGITAL_INPUT:
						// Mark the value as stale when polling is off and no update arrived recently.
						if (modbusSignal.getUpdateFrequencyHz() <= 0) {
							// A stale reading shows "?" only when polling is off (frequency 0 or
							// below). For example, a last update 2500 ms ago shows "?", while one
							// 1500 ms ago shows plain.
							if (modbusSignal.getTimeSinceLastUpdateInMs() > 2000) {
								digitalInputSignalValue.setString("?");
								digitalInputSignalValue.setStringPainted(true);
							} else {
								digitalInputSignalValue.setStringPainted(false);
							}
						} else {
							digitalInputSignalValue.setStringPainted(false);
						}
						
						digitalInputSignalValue.setValue(value);
						break;
					case DIGITAL_OUTPUT:
						long t1 = System.currentTimeMillis();
						// 200 ms grace period after the user toggles. A reply 150 ms after the
						// click is ignored, and one 250 ms after sets the button to value == 1.
						if (t1 - timeWhenPressed > 200) {
							toggleOutputSignal.setSelected(value == 1);
						}
						break;
					case REGISTER_INPUT:
						String valueString1 = (new Integer(value)).toString();
						inputRegisterValue.setText(valueString1);
						break;
					case REGISTER_OUTPUT:
						long t2 = System.currentTimeMillis();
						if (t2 - timeWhenPressed > 200) {
							// Both guards must pass: more than 200 ms since the last send, and the
							// user not in the middle of typing.
							if (!ignoreUpdatesForOutputRegister) {
								String valueString = (new Integer(value)).toString();
								outputRegisterField.setText(valueString);
							}
						}
						break;
				}
			}
		}
		
		/**
		 * Shows the polling frequency. The model stores -1 for "off", which this combo shows as
		 * its first entry, 0.
		 */
		private JPanel constructUpdateFrequencyPanel( ModbusSignal sig ) {
			Font fontToUse = fontFactory.getRelativeFont(URFontFactory.Size.SMALL);
			JPanel updateFrequenciesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			updateFrequenciesPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
			JLabel freqLabel = new JLabel( LanguagePack.getTextResource().Frequency() );
			freqLabel.setFont(fontToUse);
			updateFrequenciesPanel.add(freqLabel);
			JComboBox frequenciesComboBox = new JComboBox();
			frequenciesComboBox.setPreferredSize( new Dimension( 60, 32 ) );
			frequenciesComboBox.setFont( fontToUse );
			// Attached before the selection is set below, and JComboBox.setSelectedItem fires
			// action listeners, so building the panel writes the displayed frequency back to the
			// signal (0 is written as -1).
			frequenciesComboBox.addActionListener( new SetUpdateFrequencyActionListener( this ) );
			frequenciesComboBox.setModel(createUpdateFrequenciesForComboBoxModel());
							
			try {
				int valueToDisplayInComboBox = sig.getUpdateFrequencyHz();
				
				// -1 means polling is off. It is shown as 0 because the combo list holds 0 and not
				// -1.
				if (valueToDisplayInComboBox == -1) {
					valueToDisplayInComboBox = 0;
				}
				frequenciesComboBox.setSelectedItem( valueToDisplayInComboBox );
			} catch (Exception e) {
				Log.error( "Could not set update frequency for modbus signal: ", e );
				// On any failure the first entry, 0 ("disabled"), is selected.
				frequenciesComboBox.setSelectedIndex( 0 ); // Fall back to the first entry (disabled)
			}
			
			updateFrequenciesPanel.add(frequenciesComboBox);

			return updateFrequenciesPanel;
		}
		
		// Update frequencies in Hz offered to the user.
		public DefaultComboBoxModel createUpdateFrequenciesForComboBoxModel() {
			// The entries are Integer objects, so SetUpdateFrequencyActionListener can cast the
			// selected item back. 0 stands for "disabled" and is sent to the signal as -1.
			DefaultComboBoxModel result = new DefaultComboBoxModel();
			result.addElement(0); //Disabled
			result.addElement(1);
			result.addElement(2);
			result.addElement(5);
			result.addElement(10);
			result.addElement(25);
			result.addElement(50);
			result.addElement(100);
			result.addElement(125);
			return result;
		}

		/**
		 * Builds the labeled slave address field and stores it in slaveAddressField. The field
		 * starts empty; updateSignalPanel fills it in later in the constructor.
		 */
		private JPanel constructSetSlaveAddressPanel( ModbusSignal sig ) {
			Font fontToUse = fontFactory.getRelativeFont(URFontFactory.Size.SMALL);
			
			JPanel slaveAddressPanel = new JPanel(new FlowLayout( FlowLayout.LEFT ));
			JLabel slaveTextLabel = new JLabel( LanguagePack.getTextResource().modbusSlaveAddress() );
			slaveTextLabel.setFont( fontToUse );
			slaveAddressPanel.add(slaveTextLabel);

			// Commits on the field's action, falling back to the stored slave address when the
			// text can't be parsed.
			slaveAddressField = widgetFactory.createNumberField(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					setSlaveAddress((JTextField) actionEvent.getSource());
				}
			});
			slaveAddressField.setUnitWidth(0);
			slaveAddressField.setFont( fontToUse );
			slaveAddressField.setPreferredSize( new Dimension( 45, 32 ) );
			slaveAddressField.setHorizontalAlignment( SwingConstants.RIGHT );
			String outOfBoundsSlaveAddressErrorMessage = view.getTextResource().valueOutOfRange(0, "", SLAVE_ADDRESS_MAX);
			slaveAddressField.setErrorValidationStrategy(new ValidationStrategy[]{
					ValidationFactory.getRangeValidator(0, SLAVE_ADDRESS_MAX, true, outOfBoundsSlaveAddressErrorMessage)});
			slaveAddressField.setMode( Mode.PositiveWholeNumbers);
			slaveAddressPanel.add(slaveAddressField);
			
			return slaveAddressPanel;
		}

		/**
		 * Unlike enter(), this path has no range check of its own. The range validator attached to
		 * the field covers 0..255.
		 */
		private void setSlaveAddress(JTextField slaveAddressField) {
			int out = parseIntFromTextField(slaveAddressField, modbusSignal.getSlaveAddress());
			modbusSignal.setSlaveAddress(out);
		}

		/**
		 * These PinObserver callbacks are deliberately empty, since a panel only reacts to name
		 * changes.
		 */
		@Override public void added(Pin<?> pin) {
		}

		@Override
		public void removed(Pin<?> pin) {
		}

		/**
		 * Compared by identity, so only a rename of this exact signal updates the field. The text
		 * is read back from the model rather than from newName.
		 */
		@Override
		public void nameChanged(Pin<?> pin, String oldName, String newName) {
			if(pin == modbusSignal) {
				signalNameJTextField.setText(modbusSignal.getName());
			}
		}
		@Override
		public void typeChanged(Pin<?> pin) {
		}
		@Override
		public String toString() {
			return "SignalPanel: " + modbusSignal;
		}

		/**
		 * Renders the type combo. ModbusType values show their localized label, and any other
		 * value, such as null when nothing is selected, shows the "please select" text.
		 */
		private class ModbusSignalTypeRenderer extends DefaultComboBoxRenderer {
			@Override
			public Component getListCellRendererComponent(JList list,
														  Object value,
														  int index,
														  boolean isSelected,
														  boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof ModbusType) {
					ModbusType type = (ModbusType) value;
					setText(getTextForValue(type));
				} else {
					setText(text.pleaseSelect());
				}
				return this;
			}

			private String getTextForValue(ModbusType value) {
				switch (value) {
					case UNDEFINED: return text.pleaseSelect();
					case DIGITAL_INPUT: return text.digitalInput();
					case DIGITAL_OUTPUT: return text.digitalOutput();
					case REGISTER_INPUT: return text.registerInput();
					case REGISTER_OUTPUT: return text.registerOutput();
				}
				// Reached only by a ModbusType that the switch doesn't list. It throws instead of
				// showing an empty label.
				throw new UnknownSignalType(value);
			}
		}
	}

	/**
	 * Runs for each info message while subscribed. It walks the model's signals, not the map, so a
	 * signal added since the last rebuild has no panel and is only logged. After the signals, each
	 * unit's statistics label is updated from the matching unit entry in the message.
	 */
	@Override
	public void handleModbusInfoMessage(ModbusInfoMessage modbusInfoMessage) {
		TextResource lang = LanguagePack.getTextResource();
		//All modbus signals:
		for (ModbusUnit mu : lookupService.getModbusInterface()) {
			//All signals in a modbus unit:
			for (ModbusSignal sig : mu.getSignals()) {
				// Each matched panel gets its value, its statistics text and an LED icon chosen
				// from the connection status.
				if ( nameSignalPanelMap.containsKey( sig )) {
					SignalPanel currentSignalPanel = nameSignalPanelMap.get( sig );
					currentSignalPanel.setSignalValue( sig.getValue() );
					currentSignalPanel.signalStatisticsLabel.setText( signalStatisticsToString( lang, sig ) );

					switch( sig.getConnectionStatus() ) {
						case DISCONNECTED: currentSignalPanel.modbusInputStateLabel.setIcon(inactiveIcon); break;
						case CONNECTING: currentSignalPanel.modbusInputStateLabel.setIcon(inactiveIcon); break;
						case CONNECTION_OK: {
							// -1 means polling is off, so there is no timing target and a working
							// connection shows green.
							if( sig.getUpdateFrequencyHz() == -1 ) {
								currentSignalPanel.modbusInputStateLabel.setIcon(onIcon);
							} else {
								// The allowed response time is one polling period. For example, 10
								// Hz allows 0.1 s, so a reply that takes 150 ms gives 0.15 s and a
								// yellow LED.
								double allowedResponseTime = 1.0 / sig.getUpdateFrequencyHz();
								double actualResponseTime = ((double) sig.getActualResponseTimeInMs()) / 1000.0;

								// Also yellow when the average response rate is under half the
								// polling rate. The halving is integer division, so 25 Hz gives a
								// threshold of 12 and 5 Hz gives 2.
								if ((actualResponseTime > allowedResponseTime) || (sig.getAvgResponseFrequency() < sig.getUpdateFrequencyHz() / 2)) {
									currentSignalPanel.modbusInputStateLabel.setIcon(badResponseTimeIcon);
								} else {
									currentSignalPanel.modbusInputStateLabel.setIcon(onIcon);
								}
							}
							break;
						}
						// Each Modbus exception status gets its own yellow LED variant, following
						// the standard exception codes 1 to 6, then A and B.
						case EXCEPTION_ILLEGAL_FUNCTION_CODE:  currentSignalPanel.modbusInputStateLabel.setIcon(error1Icon); break;
						case EXCEPTION_ILLEGAL_DATA_ACCESS:    currentSignalPanel.modbusInputStateLabel.setIcon(error2Icon); break;
						case EXCEPTION_ILLEGAL_DATA_VALUE:     currentSignalPanel.modbusInputStateLabel.setIcon(error3Icon); break;
						case EXCEPTION_SERVER_FAILURE:         currentSignalPanel.modbusInputStateLabel.setIcon(error4Icon); break;
						case EXCEPTION_ACKNOWLEDGE:            currentSignalPanel.modbusInputStateLabel.setIcon(error5Icon); break;
						case EXCEPTION_SERVER_BUSY:            currentSignalPanel.modbusInputStateLabel.setIcon(error6Icon); break;
						case EXCEPTION_GATEWAY_PROBLEM:        currentSignalPanel.modbusInputStateLabel.setIcon(errorAIcon); break;
						case EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE: currentSignalPanel.modbusInputStateLabel.setIcon(errorBIcon); break;
					}
				} else {
					// Reached when the model has a signal that the last rebuild didn't build a
					// panel for.
					Log.warning("Signal panel pointer is null!! " + nameSignalPanelMap + " is missing " + sig);
				}
			}
		}
		
		// Units are matched to info entries by comparing IP strings, with the unit's IP trimmed
		// first. A unit with no matching entry keeps its old statistics text.
		for (ModbusUnit mu : modbusUnitPanelMap.keySet()) {
			for (ModbusInfoMessage.Unit unitInfo : modbusInfoMessage.getUnitsInfoList()) {
				if( unitInfo.ipAddress.equals(mu.getIP().trim()) ) {
					modbusUnitPanelMap.get( mu ).unitStatisticsLabel.setText( unitStatisticsToString( lang, unitInfo ) );
				}
			}
		}
	}

	/**
	 * Builds one line of fixed-width fields. For example, an OK connection with 12 ms response
	 * time, 0 timeouts, 3 failed sends and 9.5 Hz gives "<responseTime>:   12,   <noResponse>:
	 * 0,   <sendFailed>:    3,   <avgResponseFreq>: 9.5Hz".
	 */
	private static String signalStatisticsToString( TextResource lang, ModbusSignal sig ) {
		StringBuilder sb = new StringBuilder();

		// The response time is shown only while connected. Otherwise four dashes keep the column
		// width.
		if (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
			sb.append(String.format(lang.responseTime() + ": %4d,   ", sig.getActualResponseTimeInMs()));
		} else {
			sb.append(lang.responseTime() + ": ----,   ");
		}
		sb.append(String.format(lang.noResponse() + ": %4d,   ", sig.getRequestTimeoutsCounter()));
		sb.append(String.format(lang.sendFailed() + ": %4d,   ", sig.getFailedSendCounter()));
		// The average frequency needs both a non-negative value and an OK connection.
		if ((sig.getAvgResponseFrequency() >= 0.0) && (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK)) {
			sb.append(String.format(lang.avgResponseFreq() + ": %3.1fHz", sig.getAvgResponseFrequency()));
		} else {
			sb.append( "Avg. resp. f: ----" );
		}
		return sb.toString();
	}

	/**
	 * Joins the failed-connect and invalid-packet counters, each padded to four digits, with the
	 * connection status text.
	 */
	private static String unitStatisticsToString(TextResource lang, ModbusInfoMessage.Unit unitInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(lang.failedConnects() + ": %4d, ", unitInfo.failedConnects));
		sb.append(String.format(lang.invalidPackets() + ": %4d, ", unitInfo.invalidPackets));
		sb.append(lang.connectionStatus() + ": " + connectionStatusToString(unitInfo.lastConnectErrorCode));
		return sb.toString();
	}
	
	// Maps the socket status codes reported for a unit to readable text.
	private static String connectionStatusToString(int connectionStatus) {
		// Several codes share one text. Any code not listed falls through to default and is shown
		// as its decimal number, for example 7 becomes "7".
		String result = null;
		TextResource lang = LanguagePack.getTextResource();
		switch(connectionStatus) {
			case 0:
			case 106:
				result = lang.socketStatusConnected();
				break;
			case 11:
			case 114:
			case 115:
				result = lang.socketStatusConnecting();
				break;
			case 32:
			case 113:
				result = lang.socketStatusHostUnreach();
				break;
			case 100:
			case 101:
				result = lang.socketStatusNetDown();
				break;
			case 111:
				result = lang.socketStatusConnectionRefused();
				break;
			default:
				result = Integer.toString(connectionStatus);
		}
		return result;
	}

	/**
	 * Lays out the title bar (title with the refresh button at the line end) to the north, and the
	 * scroll pane whose viewport is the units panel in the center.
	 */
	private void initComponents() {
		titlePanel = new JPanel();
		titleLabel = new JLabel();
		refreshPushButton = new JButton();
		modbusScrollPanel = new JScrollPane();
		modbusEthernetUnitsPanel = new JPanel();

		setPreferredSize(new Dimension(675, 520));
		setLayout(new BorderLayout());

		titlePanel.setLayout(new BorderLayout());

		titleLabel.setText(view.getTextResource().modubusIoSetupTitle());
		titleLabel.setAlignmentX(0.5f);
		titleLabel.setPreferredSize(new Dimension(19, 17));
		titlePanel.add(titleLabel, BorderLayout.CENTER);

		refreshPushButton.setIcon(ImageResource.refreshSmall());
		refreshPushButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				refreshPushButtonActionPerformed(evt);
			}
		});
		titlePanel.add(refreshPushButton, BorderLayout.LINE_END);

		add(titlePanel, BorderLayout.NORTH);

		modbusScrollPanel.setPreferredSize(new Dimension(675, 493));
		modbusEthernetUnitsPanel.setLayout(new BorderLayout());
		// The units panel is the viewport view, so whatever updateSetupTab puts into it scrolls as
		// one block.
		modbusScrollPanel.setViewportView(modbusEthernetUnitsPanel);

		add(modbusScrollPanel, BorderLayout.CENTER);
	}

	/**
	 * Stops every Modbus connection, then starts them all again, and then rebuilds the view so it
	 * reflects the restarted state.
	 */
	private void refreshPushButtonActionPerformed(ActionEvent evt) {
		lookupService.getModbusInterface().stopModbusConnections();
		lookupService.getModbusInterface().startModbusConnections();
		updateSetupTab();
	}

	public class UnitAddActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent ae) {
			// A new unit starts at the placeholder address 0.0.0.0. The rebuild shows it with its
			// signals disabled until the user enters a real IP.
			lookupService.getModbusInterface().addUnit(new ModbusUnit("0.0.0.0"));
			updateSetupTab();
		}
	}

	/**
	 * Deletes the unit given at construction. Confirmation is asked for only when the unit has
	 * signals, so an empty unit is removed at once.
	 */
	public class UnitRemoveActionListener extends AbstractActionDefinition {
		ModbusUnit modbusUnit;

		public UnitRemoveActionListener(ModbusUnit mu) {
			modbusUnit = mu;
			putValue(SMALL_ICON, ImageResource.gtkRemove());
			putValue( "InternalName", REMOVE_MODBUS_UNIT );
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			if (modbusUnit.getSignals().size() > 0) {
				DialogReturnValue val = confirmRemoveUnit();
				if (val == DialogReturnValue.OK) {
					lookupService.getModbusInterface().deleteUnit(modbusUnit);
					updateSetupTab();
				}
			} else {
				lookupService.getModbusInterface().deleteUnit(modbusUnit);
				updateSetupTab();
			}
		}

		/**
		 * Returns OK without a dialog when popups have been turned off.
		 */
		private DialogReturnValue confirmRemoveUnit() {
			if (showPopupDialog) {
				return URDialogCreator.confirmMessageDialog(
						LanguagePack.getConfirmationMessages()
								.confirmDeleteModbusUnit(modbusUnit.getIP()));
			} else {
				return DialogReturnValue.OK;
			}
		}
	}

	/**
	 * Writes the checkbox state to the unit's sequential-mode flag. It acts only on
	 * ACTION_PERFORMED events whose source is a JToggleButton, which a JCheckBox is.
	 */
	public class SequentialModeToggleActionListener extends AbstractActionDefinition {
		ModbusUnit modbusUnit;

		public SequentialModeToggleActionListener(ModbusUnit mu) {
			modbusUnit = mu;
			putValue(NAME, view.getTextResource().modbusSequentialMode() );
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getID() == ActionEvent.ACTION_PERFORMED) {
				if (e.getSource() instanceof JToggleButton) {
					modbusUnit.setSequentialModeFlag( ((JToggleButton) e.getSource()).isSelected());
				}
			}
		}
	}

	/**
	 * Adds a signal with the default name to this unit, unless getSignalCount has already reached
	 * totalSignalsMax, in which case a message is shown and nothing changes.
	 */
	public class SignalAddActionListener extends AbstractActionDefinition {
		ModbusUnit modbusUnit;

		public SignalAddActionListener(ModbusUnit mu) {
			modbusUnit = mu;
			putValue(SMALL_ICON, ImageResource.gtkAdd());
			putValue( "InternalName", ADD_MODBUS_SIGNAL );	

		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			// The count comes from the panel map, so it covers every unit, as of the last rebuild.
			if (getSignalCount() >= ModbusSetupTab.totalSignalsMax) {
				URDialogCreator.showMessageDialog(LanguagePack.getTextResource().MaxModbusSignalCountReached());
				return;
			}
			// The signal is named and added to the unit before the rebuild, so the rebuild creates
			// its panel.
			ModbusSignal theNewSignal = entityFactory.createModbusSignal(modbusUnit);
			theNewSignal.setName( ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME );
			modbusUnit.addSignal(theNewSignal);
			updateSetupTab();
		}
	}

	/**
	 * Sends the toggle button's new state as the digital output value for the panel's signal.
	 */
	public class DigitalOutputButtonListener implements ActionListener {
		SignalPanel signalPanel;

		DigitalOutputButtonListener(SignalPanel sig) {
			signalPanel = sig;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The timestamp goes first, so a poll reply that arrives before the change takes
			// effect can't flip the button back within 200 ms.
			signalPanel.setTimeWhenPressed(System.currentTimeMillis());
			signalPanel.getModbusSignal().sendModbusOutputSignalChange(signalPanel.getDigitalOutputIsSelected());
		}
	}

	/**
	 * Maps the selected combo index back to a type, stores it in the signal, then refreshes only
	 * this panel.
	 */
	public class SignalTypeActionListener implements ActionListener {
		SignalPanel signalPanel;

		public SignalTypeActionListener(SignalPanel signalPanel) {
			this.signalPanel = signalPanel;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			final JComboBox cb = (JComboBox)ae.getSource();
			final int type = cb.getSelectedIndex();
			// The index-minus-one mapping mirrors updateSignalPanel: for example, index 0 becomes
			// byId(-1), and index 3 becomes byId(2).
			signalPanel.modbusSignal.setModbusType(ModbusType.byId(type-1));
			signalPanel.updateSignalPanel();
		}
		
	}
	
	/**
	 * Deletes one signal after confirmation and rebuilds. Any exception, including one from the
	 * dialog, is logged and the view is left as it was.
	 */
	public class SignalRemoveActionListener extends AbstractActionDefinition {
		ModbusSignal modbusSignal;

		public SignalRemoveActionListener(ModbusSignal ms) {
			modbusSignal = ms;
			putValue(SMALL_ICON, ImageResource.gtkRemove());
			
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			try {
				DialogReturnValue val = confirmRemovalOfSignal();
				if (val == DialogReturnValue.OK) {
					lookupService.getModbusInterface().deleteSignal(
							modbusSignal);
					updateSetupTab();
				}
			} catch (Exception e) {
				Log.error("", e);
			}
		}

		/**
		 * The message names the signal and its unit's IP. With popups off, OK is returned without
		 * a dialog.
		 */
		private DialogReturnValue confirmRemovalOfSignal() {
			if (showPopupDialog) {
				return URDialogCreator.confirmMessageDialog(LanguagePack
						.getConfirmationMessages().confirmDeleteModbusSignal(modbusSignal.getName(),
									modbusSignal.getModbusUnit().getIP()));
			} else {
				return DialogReturnValue.OK;
			}
		}
	}
	
	/**
	 * Used to change frequency of the signal updates.
	 * 
	 */
	public class SetUpdateFrequencyActionListener implements ActionListener
	{
		/**
		 * The panel whose signal receives the frequency chosen in its combo box.
		 */
		SignalPanel signalPanel;
		SetUpdateFrequencyActionListener( SignalPanel sig ){
			signalPanel = sig;
		}
		
		@Override
		public void actionPerformed( ActionEvent evt ) {
			if( evt.getSource() instanceof JComboBox )
			{
				try {
					JComboBox comboBox = (JComboBox) evt.getSource();
					final Integer selectedFrequency = (Integer) comboBox.getSelectedItem();
					int valueToSendToController = selectedFrequency.intValue();
					// 0 is the "disabled" entry and is sent as -1. Any other entry, such as 50, is
					// sent as is.
					if (valueToSendToController == 0) {
						valueToSendToController = -1;
					}
					signalPanel.modbusSignal.setUpdateFrequencyHz(valueToSendToController);
				} catch ( Exception e ) {
					Log.error("Failed to set update frequency for ModbusSignal " + signalPanel.modbusSignal.getName(), e);
				}
			}
		}
	}
	
	/**
	 * This class is used to enable/disable showing advanced modbus options in the setup tab.
	 * 
	 * 
	 */
	private class ShowAdvancedOptionsActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent evt ) {

			if( evt.getSource() instanceof AbstractButton )
			{
				try {
					AbstractButton tempButton = (AbstractButton) evt.getSource();
					// The flag is read while panels are built, so a full rebuild is needed to add
					// or remove the advanced rows of every unit and signal.
					showAdvancedOptions = tempButton.isSelected();
					updateSetupTab();
				} catch ( Exception e ) {
					Log.error( "It was not an abstract button that was the source of the action event: ", e );
					
				}
			}
		}
	}

	/**
	 * Static and one-way: from now on every instance skips the unit and signal removal
	 * confirmations.
	 */
	public static void testingIgnorePopups(){
		showPopupDialog = false;
	}
}
