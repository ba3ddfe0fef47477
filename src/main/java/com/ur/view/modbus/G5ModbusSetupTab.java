/*
 * Builds the Swing tab that edits the Modbus units and signals of the robot installation and shows
 * their live state. updateSetupTab rebuilds the whole view from the lookup service's Modbus
 * interface: one ModbusUnitPanel per unit and, inside it, one SignalPanel per signal. Each
 * SignalPanel registers itself in a static map keyed by its signal. Between enter and exit the tab
 * is subscribed to Modbus info messages and installation-loaded events, and
 * handleModbusInfoMessage uses that map to push values, connection icons and statistics into the
 * panels. Field edits write straight to the ModbusUnit and ModbusSignal objects, while add,
 * remove, refresh and advanced-option actions rebuild the view.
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
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.Action;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.MouseInputAdapter;

/**
 * The tab itself is a card panel. As a ModbusInfoMessageListener it receives status messages while
 * entered, and as an InstallationNodeInfo it reports the installation's Modbus node. Raw Swing
 * generics (JComboBox, DefaultComboBoxModel, JList) are used throughout, so unchecked and raw-type
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings({
        "unchecked", "rawtypes"
})
public class G5ModbusSetupTab extends CardPanel implements ModbusInfoMessageListener,
        InstallationNodeInfo {

    // SignalAddActionListener compares this limit with the size of nameSignalPanelMap. That map
    // holds the signal panels of every unit, so the limit caps the total number of signals across
    // all units, not the number per unit.
    public static final int MAX_SIGNALS = 56;

    // Used as the "InternalName" value of the matching actions; REFRESH_LIST and ADD_MODBUS_UNIT
    // also serve as component names.
    public static final String REMOVE_MODBUS_UNIT = "removeModbusUnit.modbusSetupTab";
    public static final String REFRESH_LIST = "refreshList.modbusSetupTab";
    public static final String ADD_MODBUS_SIGNAL = "addModbusSignal.modbusSetupTab";
    public static final String ADD_MODBUS_UNIT = "addModbusUnit.modbusSetupTab";

    // Set with setName on the type combo box, the name field and the output register field of
    // every signal row, so several components share each name.
    public static final String MODBUS_SIGNAL_TYPE = "modbusSignalType.modbusSetupTab";
    public static final String MODBUS_SIGNAL_NAME = "modbusSignalName.modbusSetupTab";
    public static final String EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER = "editModbusSignalOutputRegister.modbusSetupTab";
    // Evaluates to "showModbusAction.G5ModbusSetupTab", because the simple class name is appended
    // to the prefix.
    public static final String SHOW_MODBUS_ACTION = new StringBuilder().append("showModbusAction.")
            .append(G5ModbusSetupTab.class.getSimpleName()).toString();
    // Component name given to the advanced-options checkbox in initComponents.
    public static final String ADVANCED_OPTIONS = "advancedOptionsCheckBox.modbusSetupTab";

    // Light grey fill used for the add-unit header, the add-signal strip, each unit's IP header
    // and the line border around each unit.
    public static final Color HIGHLIGHT_SECTION = new Color(245, 245, 245);

    // These are inclusive upper bounds for the range validators on the signal fields; enter also
    // checks the slave address against its bound. 0xFFFF is 65535, for pin addresses and register
    // values, and 0xFF is 255, for slave addresses. Every range starts at 0.
    private static final int MODBUS_ADDRESS_MAX = 0xFFFF;
    private static final int MODBUS_REGISTER_VALUE_MAX = 0xFFFF;
    private static final int SLAVE_ADDRESS_MAX = 0xFF;

    // The field is static, so it is shared by every instance. When testingIgnorePopups clears it,
    // both confirmation methods return OK without showing a dialog.
    private static boolean showPopupDialog = true;

    // Gives access to the installation and to the Modbus interface. Every rebuild, refresh and
    // status update iterates the units that interface yields.
    private RobotInstallationLookupService lookupService;
    private final NamingService namingService;
    private final EntityFactory entityFactory;
    private ViewContext view;
    private URFontFactory fontFactory;
    // Read when each ModbusUnitPanel and SignalPanel is constructed. Changing it therefore has no
    // visible effect until the panels are rebuilt, which is why the checkbox listener calls
    // updateSetupTab.
    private boolean showAdvancedOptions = false;
    // Incremented for every SignalPanel built and never reset, so names keep counting across
    // rebuilds. With three signals, the first rebuild names the rows SignalPanel0 to SignalPanel2
    // and the next rebuild names them SignalPanel3 to SignalPanel5.
    private int signalPanelCounter = 0;

    // Both maps are static, so all instances share them, and every constructor replaces them with
    // new empty maps. SignalPanel constructors fill nameSignalPanelMap through addSignalToMap, and
    // updateSetupTab fills modbusUnitPanelMap. Both are cleared at the start of each rebuild, so
    // they only hold the panels built by the latest rebuild.
    private static HashMap<ModbusSignal, SignalPanel> nameSignalPanelMap;
    private static HashMap<ModbusUnit, ModbusUnitPanel> modbusUnitPanelMap;
    private JCheckBox showAdvancedOptionsCheckBox;

    // Pending-edit markers that enter reads. It checks them in declaration order through an
    // else-if chain, so at most one of them is committed and reset to null per call.
    private ModbusUnitPanel isEditingModbusUnitPanel = null;
    private SignalPanel isEditingModbusSignalAdressPanel = null;
    private SignalPanel isEditingModbusSignalNamePanel = null;
    private SignalPanel isEditingModbusOutputRegisterPanel = null;
    private SignalPanel isEditingModbusSlaveAddressPanel = null;

    // updating blocks a nested updateSetupTab while a rebuild runs. listeningToPins is true from
    // enter until exit and tells updateSetupTab whether the panels it builds must register as pin
    // observers.
    private boolean updating = false;
    private boolean listeningToPins = false;

    // Static, and reloaded by every constructor. inactiveIcon is also the starting icon of each
    // row's connection-state label, before any status message arrives.
    private static Icon inactiveIcon = null;
    private static Icon onIcon = null;
    private static Icon badResponseTimeIcon = null;

    // handleModbusInfoMessage uses each of these icons for exactly one Modbus exception status.
    private static Icon error1Icon = null;
    private static Icon error2Icon = null;
    private static Icon error3Icon = null;
    private static Icon error4Icon = null;
    private static Icon error5Icon = null;
    private static Icon error6Icon = null;
    private static Icon errorAIcon = null;
    private static Icon errorBIcon = null;

    // Widgets that carry help IDs. assignHelpIds fills most of them with placeholder widgets. Each
    // rebuild then swaps in the real widgets of the first unit and of its first signal, and moves
    // each help ID with HelpLoader.updatePairInHelpMap.
    private JButton addUnitBtn;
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

    private JPanel modbusEthernetUnitsPanel;

    private JButton refreshPushButton;

    // Injected constructor. It loads the icons, builds the static frame (scroll pane and footer)
    // and assigns help IDs, then creates the maps. No unit or signal panels exist until the first
    // updateSetupTab, which enter runs when no edit is pending.
    @Inject
    G5ModbusSetupTab(final SwingWidgetFactory widgetFactory,
            final RobotInstallationLookupService lookupService,
            final NamingService namingService, final EntityFactory entityFactory,
            final ViewContext view, final URFontFactory fontFactory) {

        this.widgetFactory = widgetFactory;
        this.lookupService = lookupService;
        this.namingService = namingService;
        this.entityFactory = entityFactory;
        this.view = view;
        this.fontFactory = fontFactory;

        inactiveIcon = ButtonImageResource.grayLed();
        onIcon = ButtonImageResource.greenLed();
        badResponseTimeIcon = ButtonImageResource.yellowLed();
        error1Icon = ButtonImageResource.yellowLed24E1();
        error2Icon = ButtonImageResource.yellowLed24E2();
        error3Icon = ButtonImageResource.yellowLed24E3();
        error4Icon = ButtonImageResource.yellowLed24E4();
        error5Icon = ButtonImageResource.yellowLed24E5();
        error6Icon = ButtonImageResource.yellowLed24E6();
        errorAIcon = ButtonImageResource.yellowLed24EA();
        errorBIcon = ButtonImageResource.yellowLed24EB();

        // initComponents must run before assignHelpIds, because assignHelpIds passes
        // showAdvancedOptionsCheckBox to HelpLoader, and that field is null until initComponents
        // creates it.
        initComponents();
        assignHelpIds();

        // The maps are created after the frame is built. Nothing reads them until enter or
        // updateSetupTab runs.
        nameSignalPanelMap = new HashMap<ModbusSignal, SignalPanel>();
        modbusUnitPanelMap = new HashMap<ModbusUnit, ModbusUnitPanel>();
    }

    // Looked up from the lookup service on every call, so the result follows whichever
    // installation is current.
    @Override
    public InstallationNode getInstallationNode() {
        return lookupService.getInstallation().getModbus();
    }

    // Except for the advanced-options checkbox, each call creates a new widget, stores it in its
    // field and registers the help ID on it. sequentialModeCb is not set here, so the first
    // rebuild pairs its help ID starting from a null field.
    private void assignHelpIds() {
        HelpLoader.assignHelpId(
                showAdvancedOptionsCheckBox,
                "gui:installation_modbus_setup_advanced_options_checkBox");
        HelpLoader.assignHelpId(addUnitBtn = new JButton(),
                "gui:installation_modbus_setup_addUnit");
        HelpLoader.assignHelpId(deleteUnitBtn = new JButton(),
                "gui:installation_modbus_setup_deleteUnit");
        HelpLoader.assignHelpId(ipTextField = new JTextField(),
                "gui:installation_modbus_setup_setUnitIP");

        HelpLoader.assignHelpId(addSignalBtn = new JButton(),
                "gui:installation_modbus_setup_addSignal");
        HelpLoader.assignHelpId(deleteSignalBtn = new JButton(),
                "gui:installation_modbus_setup_deleteSignal");
        HelpLoader.assignHelpId(signalTypeComboBox = new JComboBox(),
                "gui:installation_modbus_setup_setSignalType");
        HelpLoader.assignHelpId(signalAddressTextField = new JTextField(),
                "gui:installation_modbus_setup_setSignalAddress");
        HelpLoader.assignHelpId(signalNameJTextField = new JTextField(),
                "gui:installation_modbus_setup_setSignalName");
        HelpLoader.assignHelpId(signalStatusPanel = new JPanel(),
                "gui:installation_modbus_setup_signalValue");
        HelpLoader.assignHelpId(modbusInputStateLabel = new JLabel(),
                "gui:installation_modbus_setup_signalConnectivity");
        HelpLoader.assignHelpId(advancedOptionsPanel = new JPanel(),
                "gui:installation_modbus_setup_advanced_options_description");
    }

    // Runs when the tab is shown. It first commits at most one pending edit; only the IP branch
    // and the no-edit branch rebuild the view. It then registers every signal panel currently in
    // the map as a pin observer, subscribes to info messages and to installation-loaded events,
    // which trigger a rebuild, and sets the checkbox from showAdvancedOptions.
    @Override
    public void enter(final Object o) {
        // A panel may still be in editing mode when the tab is entered again
        if (isEditingModbusUnitPanel != null) {
            // The IP is stored only if it passes validation. Otherwise checkForIPFormat shows an
            // error dialog and the unit keeps its old IP. The rebuild runs in both cases.
            if (checkForIPFormat(isEditingModbusUnitPanel.ipTextField)) {
                isEditingModbusUnitPanel.modbusUnit
                        .setIP(isEditingModbusUnitPanel.ipTextField.getText());
            }
            isEditingModbusUnitPanel = null;
            updateSetupTab();
        } else if (isEditingModbusSignalAdressPanel != null) {
            // Text that does not parse as an integer throws NumberFormatException, which is
            // swallowed, so the pin stays unchanged. updateSignalPanel then rewrites the field
            // from the signal, so the field shows the stored pin either way.
            try {
                int address = Integer
                        .parseInt(isEditingModbusSignalAdressPanel.signalAddressField
                                .getText());
                isEditingModbusSignalAdressPanel.modbusSignal.setPin(address);
            } catch (Exception e) {

            }
            isEditingModbusSignalAdressPanel.updateSignalPanel();
            isEditingModbusSignalAdressPanel = null;
        } else if (isEditingModbusSignalNamePanel != null) {
            try {
                String nameCandidate = isEditingModbusSignalNamePanel.signalNameJTextField
                        .getText();
                String oldName = isEditingModbusSignalNamePanel.modbusSignal
                        .getName();
                // setName is called only when the text differs from the current name. Re-entering
                // with the name unchanged therefore does not rename the signal.
                if (!oldName.equals(nameCandidate)) {
                    isEditingModbusSignalNamePanel.modbusSignal
                            .setName(nameCandidate);
                }
            } catch (Exception e) {

            }
            isEditingModbusSignalNamePanel.updateSignalPanel();
            isEditingModbusSignalNamePanel = null;
        } else if (isEditingModbusOutputRegisterPanel != null) {
            try {
                // The send time is stamped before sending, so setSignalValue ignores incoming
                // register values for the next 200 ms. Text that does not parse is sent as 0, the
                // default of getOutputRegisterTextFieldValue.
                isEditingModbusOutputRegisterPanel
                        .setTimeWhenPressed(System.currentTimeMillis());
                isEditingModbusOutputRegisterPanel
                        .getModbusSignal()
                        .sendModbusOutputRegisterValue(
                                isEditingModbusOutputRegisterPanel
                                        .getOutputRegisterTextFieldValue());
            } catch (Exception e) {
                Log.error(new StringBuilder()
                        .append("Exception in ModbusSetupTab::enter(): ")
                        .append(e.toString()).toString());
            }
            isEditingModbusOutputRegisterPanel.updateSignalPanel();
            isEditingModbusOutputRegisterPanel = null;
        } else if (isEditingModbusSlaveAddressPanel != null) {
            try {
                int slaveAddress = Integer
                        .parseInt(isEditingModbusSlaveAddressPanel.slaveAddressField
                                .getText());
                // Only values from 0 to 255 are stored. For example, "300" parses but is dropped,
                // and updateSignalPanel then resets the field to the stored slave address.
                if (slaveAddress >= 0 && slaveAddress <= SLAVE_ADDRESS_MAX) {
                    isEditingModbusSlaveAddressPanel.modbusSignal
                            .setSlaveAddress(slaveAddress);
                }
            } catch (Exception e) {

            }
            isEditingModbusSlaveAddressPanel.updateSignalPanel();
            isEditingModbusSlaveAddressPanel = null;
        } else {
            updateSetupTab();
        }

        // Re-registers the panels after exit unregistered them. listeningToPins is set afterwards,
        // so later rebuilds register their new panels on their own.
        for (SignalPanel each : nameSignalPanelMap.values()) {
            each.addListeners();
        }
        listeningToPins = true;
        ModbusInfoMessage.subscribe(this);
        showAdvancedOptionsCheckBox.setSelected(showAdvancedOptions);

        // Registered with this tab as the key, which is the same key exit passes to unregister.
        EventNotificationService.register(this,
                InstallationStateListener.class,
                new InstallationStateListener.Template() {
                    public void installationLoaded(
                            final IRobotInstallation installation) {
                        updateSetupTab();
                    }
                });

    }

    // Static, so it needs no instance. It returns true when the IP validator accepts the text.
    // Otherwise it shows an error dialog with the validator's own message for that text and
    // returns false.
    public static boolean checkForIPFormat(final JTextField field) {
        if (ValidationFactory.getIpAddressValidator()
                .isValid(field.getText())) {
            return true;
        }

        URDialogCreator.showErrorDialog(
                LanguagePack.getTextResource().invalidIpAddress(),
                ValidationFactory.getIpAddressValidator().getErrorMessage(
                        field.getText()), "");
        return false;
    }

    // Reverses enter: it unsubscribes from info messages and installation events and clears
    // listeningToPins, so rebuilds while hidden do not register pin observers. It then unregisters
    // every mapped panel and any panel marked as pending an edit. Returns null.
    public Object exit() {

        ModbusInfoMessage.unsubscribe(this);
        EventNotificationService.unregister(this, InstallationStateListener.class);
        listeningToPins = false;
        for (SignalPanel each : nameSignalPanelMap.values()) {
            each.removeListeners();
        }

        if (isEditingModbusSignalAdressPanel != null) {
            isEditingModbusSignalAdressPanel.removeListeners();
        }
        if (isEditingModbusSignalNamePanel != null) {
            isEditingModbusSignalNamePanel.removeListeners();
        }
        if (isEditingModbusOutputRegisterPanel != null) {
            isEditingModbusOutputRegisterPanel.removeListeners();
        }
        if (isEditingModbusSlaveAddressPanel != null) {
            isEditingModbusSlaveAddressPanel.removeListeners();
        }

        return null;
    }

    // Builds the static frame. The scroll pane fills the center and shows the units panel as its
    // viewport. The footer holds the advanced-options checkbox on the left and the refresh button
    // on the right. The units panel gets its content only in updateSetupTab.
    private void initComponents() {

        final WidgetFactory factory = view.createWidgetFactory();
        TextResource textResource = view.getTextResource();

        setBorder(new CardBorder(HTML.unHtml(textResource.modubusIoSetupTitle())));
        setLayout(new BorderLayout());
        // --- Scroll pane ---
        JScrollPane modbusScrollPanel = new JScrollPane();

        // --- Footer ---
        final JPanel footer = new JPanel(new BorderLayout());

        add(modbusScrollPanel, BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);

        // From the outside in: 15 px empty margin on the sides and bottom, a 2 px light grey line
        // on top, then 15 px padding below that line.
        footer.setBorder(new CompoundBorder(
                new EmptyBorder(0, 15, 15, 15),
                new CompoundBorder(
                        new MatteBorder(2, 0, 0, 0, Color.LIGHT_GRAY),
                        new EmptyBorder(15, 0, 0, 0))));

        // --- refresh button ---
        refreshPushButton = factory
                .createButton(new RefreshUnitsAndSignals());

        // advanced options checkbox
        showAdvancedOptionsCheckBox = factory.createCheckBox(textResource
                .showAdvancedOptions());
        showAdvancedOptionsCheckBox.setName(ADVANCED_OPTIONS);
        showAdvancedOptionsCheckBox
                .addActionListener(new ShowAdvancedOptionsActionListener());

        footer.add(showAdvancedOptionsCheckBox, BorderLayout.BEFORE_LINE_BEGINS);
        footer.add(refreshPushButton, BorderLayout.AFTER_LINE_ENDS);

        // --- Modbus units ---
        modbusEthernetUnitsPanel = new JPanel();
        modbusEthernetUnitsPanel.setLayout(new BorderLayout());

        // The units panel, not the list inside it, is the viewport view. Each rebuild replaces its
        // child, and the scroll pane keeps showing the new content.
        modbusScrollPanel.setViewportView(modbusEthernetUnitsPanel);
        modbusScrollPanel.setBackground(G5LookAndFeel.DEFAULT_BACKGROUND);
        // Add drag scroll support
        new URFingerDragScrollMouseListener(modbusEthernetUnitsPanel);

    }

    // Refresh action for the footer button. It restarts the Modbus connections by stopping and
    // then starting them, and then rebuilds the view from the current model.
    private class RefreshUnitsAndSignals extends AbstractActionDefinition {
        RefreshUnitsAndSignals() {
            putValue(Action.NAME, view.getTextResource().refreshList());
            putValue("Function",
                    ActionDefinition.Function.SECONDARY);
            putValue("InternalName", REFRESH_LIST);
            putValue("HelpId",
                    "gui:installation_modbus_setup_refresh");
        }

        public void actionPerformed(final ActionEvent evt) {
            lookupService.getModbusInterface().stopModbusConnections();
            lookupService.getModbusInterface().startModbusConnections();
            updateSetupTab();
        }
    }

    // Rebuilds the whole unit and signal view. It unregisters and forgets the old panels, then
    // adds the add-unit header followed by one ModbusUnitPanel per unit; each SignalPanel inside
    // adds itself to nameSignalPanelMap. While the tab is entered the new panels are registered as
    // observers. Any exception is logged, and updating is reset after the catch.
    public void updateSetupTab() {

        // A call made while a rebuild is already running returns at once, so a rebuild is never
        // restarted halfway through.
        if (updating) {
            return;
        }
        updating = true;

        try {
            final WidgetFactory factory = view.createWidgetFactory();

            // The old panels must be unregistered before the map is cleared, because after the
            // clear they can no longer be reached.
            if (listeningToPins) {
                for (SignalPanel each : nameSignalPanelMap.values()) {
                    each.removeListeners();
                }
            }
            nameSignalPanelMap.clear();
            modbusUnitPanelMap.clear();
            modbusEthernetUnitsPanel.removeAll();
            final JPanel modbusUnitListPanel = new JPanel();
            modbusUnitListPanel.setLayout(new BoxLayout(modbusUnitListPanel,
                    BoxLayout.Y_AXIS));

            // The add-unit header is always the first row, even when the interface has no units.
            modbusUnitListPanel.add(createAddModbusUnitHeader(factory));
            Object firstElement = null;

            for (final ModbusUnit mu : lookupService.getModbusInterface()) {
                final ModbusUnitPanel mup = new ModbusUnitPanel(mu);
                // Only the first unit's widgets take over the help IDs, and each field is
                // reassigned to the new widget, so the next rebuild pairs from it.
                if (firstElement == null) {
                    firstElement = mu;
                    HelpLoader.updatePairInHelpMap(deleteUnitBtn,
                            mup.deleteModbusUnitButton,
                            "gui:installation_modbus_setup_deleteUnit");
                    deleteUnitBtn = mup.deleteModbusUnitButton;
                    HelpLoader.updatePairInHelpMap(ipTextField,
                            mup.ipTextField,
                            "gui:installation_modbus_setup_setUnitIP");
                    ipTextField = mup.ipTextField;
                    HelpLoader.updatePairInHelpMap(sequentialModeCb,
                            mup.sequentialModeButton,
                            "gui:installation_modbus_setup_sequentialMode");
                    sequentialModeCb = mup.sequentialModeButton;
                    HelpLoader.updatePairInHelpMap(addSignalBtn,
                            mup.addNewSignalButton,
                            "gui:installation_modbus_setup_addSignal");
                    addSignalBtn = mup.addNewSignalButton;
                    // The signal-level help IDs move only when the first unit has a signal.
                    // advancedOptionsPanel moves only with advanced options on, because without
                    // them a SignalPanel's advancedOptionsPanel is null.
                    if (!mup.getSignalPanels().isEmpty()) {
                        HelpLoader.updatePairInHelpMap(
                                deleteSignalBtn,
                                mup.getSignalPanels().firstElement().removeThisSignalButton,
                                "gui:installation_modbus_setup_deleteSignal");
                        deleteSignalBtn = mup.getSignalPanels().firstElement().removeThisSignalButton;
                        HelpLoader.updatePairInHelpMap(signalTypeComboBox, mup
                                .getSignalPanels().firstElement().signalTypeComboBox,
                                "gui:installation_modbus_setup_setSignalType");
                        signalTypeComboBox = mup.getSignalPanels().firstElement().signalTypeComboBox;
                        HelpLoader.updatePairInHelpMap(
                                signalAddressTextField,
                                mup.getSignalPanels().firstElement().signalAddressField,
                                "gui:installation_modbus_setup_setSignalAddress");
                        signalAddressTextField = mup.getSignalPanels().firstElement().signalAddressField;
                        HelpLoader.updatePairInHelpMap(signalNameJTextField,
                                mup.getSignalPanels().firstElement().signalNameJTextField,
                                "gui:installation_modbus_setup_setSignalName");
                        signalNameJTextField = mup.getSignalPanels().firstElement().signalNameJTextField;
                        HelpLoader.updatePairInHelpMap(signalStatusPanel, mup
                                .getSignalPanels().firstElement().signalStatusPanel,
                                "gui:installation_modbus_setup_signalValue");
                        signalStatusPanel = mup.getSignalPanels().firstElement().signalStatusPanel;
                        HelpLoader.updatePairInHelpMap(modbusInputStateLabel,
                                mup.getSignalPanels().firstElement().modbusInputStateLabel,
                                "gui:installation_modbus_setup_signalConnectivity");
                        modbusInputStateLabel = mup.getSignalPanels().firstElement().modbusInputStateLabel;
                        if (showAdvancedOptions) {
                            HelpLoader.updatePairInHelpMap(
                                    advancedOptionsPanel, mup
                                            .getSignalPanels().firstElement().advancedOptionsPanel,
                                    "gui:installation_modbus_setup_advanced_options_description");
                            advancedOptionsPanel = mup.getSignalPanels()
                                    .firstElement().advancedOptionsPanel;
                        }
                    }
                }
                modbusUnitListPanel.add(mup);

                // Keyed by the unit so handleModbusInfoMessage can reach the unit's statistics
                // label.
                modbusUnitPanelMap.put(mu, mup);
            }
            // Registers the panels the loop just created; the map now holds only these.
            if (listeningToPins) {
                for (SignalPanel each : nameSignalPanelMap.values()) {
                    each.addListeners();
                }
            }

            // Placed at NORTH, where BorderLayout keeps the list at its preferred height instead
            // of stretching it to the viewport.
            modbusEthernetUnitsPanel.add(modbusUnitListPanel,
                    BorderLayout.NORTH);
            // Needed after removeAll and add, so the replaced component tree is laid out and drawn
            // again.
            modbusEthernetUnitsPanel.repaint();
            modbusEthernetUnitsPanel.revalidate();

            // Enabled only when at least one signal panel was built. With no units, or only units
            // without signals, the checkbox is disabled.
            showAdvancedOptionsCheckBox
                    .setEnabled(!nameSignalPanelMap.isEmpty());

        } catch (Exception e) {
            Log.error("", e);
        }

        updating = false;
    }

    // Creates a new add-unit button on every rebuild, moves the help ID from the previous button
    // to the new one, and wraps the button in a centered header. The header has a 15 px margin in
    // the default background color and a 2 px dashed light grey border.
    private JPanel createAddModbusUnitHeader(final WidgetFactory factory) {
        JButton addOldUnit = addUnitBtn;
        addUnitBtn = factory.createButton(new AddUnitAction());
        addUnitBtn.setName(ADD_MODBUS_UNIT);
        addUnitBtn.setPreferredSize(new Dimension(320, 45));

        HelpLoader.updatePairInHelpMap(addOldUnit, addUnitBtn,
                "gui:installation_modbus_setup_addUnit");

        final JPanel header = new JPanel(new FlowLayout(FlowLayout.CENTER));

        header.setBorder(new CompoundBorder(
                new MatteBorder(15, 15, 15, 15,
                        G5LookAndFeel.DEFAULT_BACKGROUND),
                new DashLineBorder(Color.LIGHT_GRAY, 2)));
        header.setBackground(HIGHLIGHT_SECTION);
        header.add(addUnitBtn);
        return header;
    }

    public class AddUnitAction extends AbstractActionDefinition {

        AddUnitAction() {
            putValue(Action.NAME, view.getTextResource().addModbusUnit());
            putValue("Function",
                    ActionDefinition.Function.PRIMARY);
            putValue("InternalName", ADD_MODBUS_UNIT);
            putValue("HelpId",
                    "gui:installation_modbus_setup_addUnit");
        }

        public void actionPerformed(final ActionEvent ae) {
            final ModbusUnit unit = new ModbusUnit("0.0.0.0");

            // Add one signal, always
            final ModbusSignal theNewSignal = entityFactory
                    .createModbusSignal(unit);
            theNewSignal.setName(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
            unit.addSignal(theNewSignal);
            lookupService.getModbusInterface().addUnit(unit);
            updateSetupTab();
        }
    }

    // Called at the end of each SignalPanel constructor. The map is keyed by the signal, so a
    // second panel built for the same signal replaces the first entry.
    public static void addSignalToMap(final SignalPanel sig) {
        nameSignalPanelMap.put(sig.modbusSignal, sig);
    }

    // For every signal of every unit in the interface, it copies the value, the statistics text
    // and a connection-state icon into that signal's panel. A signal with no panel in the map only
    // logs a warning. Then it sets each displayed unit's statistics label from the message entry
    // whose IP matches that unit.
    public void handleModbusInfoMessage(
            final ModbusInfoMessage modbusInfoMessage) {
        TextResource lang = LanguagePack.getTextResource();
        for (final ModbusUnit mu : lookupService.getModbusInterface()) {
            for (final ModbusSignal sig : mu.getSignals()) {
                if (nameSignalPanelMap.containsKey(sig)) {

                    SignalPanel currentSignalPanel = nameSignalPanelMap
                            .get(sig);

                    currentSignalPanel.setSignalValue(sig.getValue());
                    currentSignalPanel.signalStatisticsLabel
                            .setText(signalStatisticsToString(lang, sig));

                    // DISCONNECTED and CONNECTING show the grey LED. CONNECTION_OK shows green or
                    // yellow depending on timing. Each Modbus exception status has its own icon,
                    // and any other status leaves the current icon unchanged.
                    switch (sig.getConnectionStatus()) {
                    case DISCONNECTED:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(inactiveIcon);
                        break;
                    case CONNECTING:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(inactiveIcon);
                        break;
                    case CONNECTION_OK:
                        // -1 is the value stored when the frequency combo shows 0. Such a signal
                        // gets the green LED without any timing check.
                        if (sig.getUpdateFrequencyHz() == -1) {
                            currentSignalPanel.modbusInputStateLabel
                                    .setIcon(onIcon);
                        } else {
                            // Allowed time is one period and actual time is converted from ms to
                            // s. At 10 Hz the allowed time is 0.1 s, so a 150 ms response gives
                            // 0.15 s and the yellow LED. The average-rate test uses integer
                            // division: at 25 Hz the threshold is 25 / 2 = 12, so an average of
                            // 12.5 Hz passes and 11.9 Hz fails.
                            final double allowedResponseTime = 1.0 / sig
                                    .getUpdateFrequencyHz();
                            final double actualResponseTime = sig
                                    .getActualResponseTimeInMs() / 1000.0;
                            if (actualResponseTime > allowedResponseTime
                                    || sig.getAvgResponseFrequency() < sig
                                            .getUpdateFrequencyHz() / 2) {
                                currentSignalPanel.modbusInputStateLabel
                                        .setIcon(badResponseTimeIcon);
                            } else {
                                currentSignalPanel.modbusInputStateLabel
                                        .setIcon(onIcon);
                            }
                        }
                        break;
                    case EXCEPTION_ILLEGAL_FUNCTION_CODE:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error1Icon);
                        break;
                    case EXCEPTION_ILLEGAL_DATA_ACCESS:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error2Icon);
                        break;
                    case EXCEPTION_ILLEGAL_DATA_VALUE:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error3Icon);
                        break;
                    case EXCEPTION_SERVER_FAILURE:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error4Icon);
                        break;
                    case EXCEPTION_ACKNOWLEDGE:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error5Icon);
                        break;
                    case EXCEPTION_SERVER_BUSY:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(error6Icon);
                        break;
                    case EXCEPTION_GATEWAY_PROBLEM:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(errorAIcon);
                        break;
                    case EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE:
                        currentSignalPanel.modbusInputStateLabel
                                .setIcon(errorBIcon);
                        break;

                    default:
                        // leave as is
                    }
                } else {
                    Log.warning(new StringBuilder()
                            .append("Signal panel pointer is null!! ")
                            .append(nameSignalPanelMap).append(" is missing ")
                            .append(sig).toString());
                }
            }
        }
        // IPs are compared after trimming the unit's stored IP, so a trailing space in the stored
        // IP still matches. If several message entries match, the last one decides the label text.
        for (ModbusUnit mu : modbusUnitPanelMap.keySet()) {
            for (ModbusInfoMessage.Unit unitInfo : modbusInfoMessage
                    .getUnitsInfoList()) {
                if (unitInfo.ipAddress.equals(mu.getIP().trim())) {
                    modbusUnitPanelMap.get(mu).unitStatisticsLabel
                            .setText(unitStatisticsToString(lang, unitInfo));
                }
            }
        }
    }

    // Builds the per-signal statistics line. "%4d" pads to four characters, so 12 ms shows as "
    // 12". The response time and the average frequency are printed only while the connection is
    // OK, and dashes are shown otherwise. The two failure counters are printed in every state.
    private static String signalStatisticsToString(final TextResource lang,
            final ModbusSignal sig) {
        final StringBuilder sb = new StringBuilder();

        if (sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
            sb.append(String
                    .format(new StringBuilder()
                            .append(lang.responseTime()).append(": %4d,   ")
                            .toString(), sig.getActualResponseTimeInMs()));
        } else {
            sb.append(new StringBuilder().append(lang.responseTime())
                    .append(": ----,   ").toString());
        }

        sb.append(String
                .format(new StringBuilder()
                        .append(lang.noResponse()).append(": %4d,   ")
                        .toString(), sig.getRequestTimeoutsCounter()));
        sb.append(String.format(
                new StringBuilder().append(lang.sendFailed())
                        .append(": %4d,   ").toString(),
                sig.getFailedSendCounter()));

        if (sig.getAvgResponseFrequency() >= 0
                && sig.getConnectionStatus() == ModbusConnection.CONNECTION_OK) {
            sb.append(String.format(
                    new StringBuilder()
                            .append(lang.avgResponseFreq()).append(": %3.1fHz")
                            .toString(), sig.getAvgResponseFrequency()));
        } else {
            sb.append("Avg. resp. f: ----");
        }

        return sb.toString();
    }

    // Builds the unit line from the failed-connect count, the invalid-packet count and the text
    // for the last connect error code, for example "<failed connects>:    3, <invalid packets>:
    // 0, <connection status>: <connected text>".
    private static String unitStatisticsToString(final TextResource lang,
            final ModbusInfoMessage.Unit unitInfo) {
        final StringBuilder sb = new StringBuilder();

        sb.append(String.format(
                new StringBuilder()
                        .append(lang.failedConnects()).append(": %4d, ")
                        .toString(), unitInfo.failedConnects));
        sb.append(String.format(
                new StringBuilder()
                        .append(lang.invalidPackets()).append(": %4d, ")
                        .toString(), unitInfo.invalidPackets));
        sb.append(
                new StringBuilder()
                        .append(lang.connectionStatus())
                        .append(": ")
                        .append(connectionStatusToString(unitInfo.lastConnectErrorCode))
                        .toString());

        return sb.toString();
    }

    // Turns the connect error code from the info message into localized text, grouped as the
    // inline comments show: network down, host unreachable, refused, connected, or connecting.
    // Code 0 and EISCONN both count as connected. Any code not listed is shown as its number, so 7
    // becomes "7".
    private static String connectionStatusToString(final int connectionStatus) {
        String result = null;
        TextResource lang = LanguagePack.getTextResource();

        switch (connectionStatus) {
        // Failures
        case 100: // -ENETDOWN
        case 101: // -ENETUNREACH
            result = lang.socketStatusNetDown();
            break;

        case 113: // -EHOSTUNREACH
        case 32: // -EPIPE
            result = lang.socketStatusHostUnreach();
            break;

        case 111: // -ECONNREFUSED
            result = lang.socketStatusConnectionRefused();
            break;

        // Works
        case 0:
        case 106: // -EISCONN
            result = lang.socketStatusConnected();
            break;

        // Linux specific error codes
        case 114: // linux specific: -EALREADY
        case 115: // linux specific: -EINPROGRESS
        case 11: // unix specific: -EAGAIN
            result = lang.socketStatusConnecting();
            break;

        default:
            result = Integer.toString(connectionStatus);
        }

        return result;
    }

    // Stores the checkbox state and rebuilds. A rebuild is required because the advanced widgets
    // (frequency, slave address, statistics) are created only while panels are constructed.
    private class ShowAdvancedOptionsActionListener implements ActionListener {

        public void actionPerformed(final ActionEvent evt) {
            if (evt.getSource() instanceof AbstractButton) {
                try {
                    final AbstractButton tempButton = (AbstractButton) evt.getSource();
                    showAdvancedOptions = tempButton.isSelected();
                    updateSetupTab();
                } catch (Exception e) {
                    Log.error("It was not an abstract button that was the source of the action event: ",
                            e);
                }
            }
        }
    }

    // Writes the chosen polling frequency to its panel's signal. The GUI value 0 is stored as -1,
    // so choosing 10 stores 10 and choosing 0 stores -1. Any failure, such as a selected item that
    // is not an Integer, is logged together with the signal name.
    public class SetUpdateFrequencyActionListener implements ActionListener {

        SignalPanel signalPanel;

        SetUpdateFrequencyActionListener(final SignalPanel sig) {
            signalPanel = sig;
        }

        public void actionPerformed(final ActionEvent evt) {
            if (evt.getSource() instanceof JComboBox) {
                try {
                    final JComboBox comboBox = (JComboBox) evt.getSource();
                    final Integer selectedFrequency = (Integer) comboBox
                            .getSelectedItem();
                    int valueToSendToController = selectedFrequency.intValue();
                    if (valueToSendToController == 0) {
                        valueToSendToController = -1;
                    }
                    signalPanel.modbusSignal
                            .setUpdateFrequencyHz(valueToSendToController);
                } catch (Exception e) {
                    Log.error(new StringBuilder()
                            .append("Failed to set update frequency for ModbusSignal ")
                            .append(signalPanel.modbusSignal.getName())
                            .toString(), e);
                }
            }
        }
    }

    // Holds the unit whose sequential-mode flag the checkbox controls; the action name comes from
    // the text resource.
    public class SequentialModeToggleActionListener extends
            AbstractActionDefinition {

        ModbusUnit modbusUnit;

        public SequentialModeToggleActionListener(final ModbusUnit mu) {
            modbusUnit = mu;
            putValue(Action.NAME, view.getTextResource()
                    .modbusSequentialMode());
        }

        public void actionPerformed(final ActionEvent e) {
            // ACTION_FIRST has the same value as ACTION_PERFORMED. The flag is written only for
            // such events coming from a toggle button, and JCheckBox is one.
            if (e.getID() == ActionEvent.ACTION_FIRST
                    && e.getSource() instanceof JToggleButton) {
                modbusUnit
                        .setSequentialModeFlag(((JToggleButton) e.getSource())
                                .isSelected());
            }
        }
    }

    // Deletes its unit from the Modbus interface and rebuilds. A confirmation is asked only when
    // the unit still has signals; a unit with no signals is deleted at once.
    public class RemoveUnitAction extends AbstractActionDefinition {

        ModbusUnit modbusUnit;

        public RemoveUnitAction(final ModbusUnit mu) {
            modbusUnit = mu;
            putValue(Action.NAME, view.getTextResource().deleteUnit());
            putValue("Function",
                    ActionDefinition.Function.SECONDARY);
            putValue("InternalName", REMOVE_MODBUS_UNIT);
        }

        public void actionPerformed(final ActionEvent ae) {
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
         * The confirmation message names the unit by its IP. With popups turned off, OK is
         * returned without asking.
         */
        private DialogReturnValue confirmRemoveUnit() {

            if (showPopupDialog) {
                return URDialogCreator
                        .confirmMessageDialog(LanguagePack
                                .getConfirmationMessages()
                                .confirmDeleteModbusUnit(modbusUnit.getIP()));
            } else {
                return DialogReturnValue.OK;
            }
        }
    }

    // Adds one signal with the default name to its unit, then rebuilds. The limit counts panels
    // across all units, so with 56 signals anywhere in the tab a message is shown and nothing is
    // added.
    public class SignalAddActionListener extends AbstractActionDefinition {

        ModbusUnit modbusUnit;

        public SignalAddActionListener(final ModbusUnit mu) {
            modbusUnit = mu;
            putValue(Action.NAME, view.getTextResource().addNewSignal());
            putValue("Function",
                    ActionDefinition.Function.SECONDARY);
            putValue("InternalName", ADD_MODBUS_SIGNAL);

        }

        public void actionPerformed(final ActionEvent ae) {
            if (nameSignalPanelMap.size() >= MAX_SIGNALS) {
                URDialogCreator
                        .showMessageDialog(LanguagePack.getTextResource()
                                .MaxModbusSignalCountReached());
                return;
            }

            final ModbusSignal theNewSignal = entityFactory
                    .createModbusSignal(modbusUnit);
            theNewSignal.setName(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
            modbusUnit.addSignal(theNewSignal);
            updateSetupTab();
        }
    }

    // One block per unit. The header holds the IP field, the sequential-mode checkbox, the delete
    // button and the statistics line. Below it come the column labels and one SignalPanel per
    // signal, then the add-signal strip. The public widget fields are read by updateSetupTab for
    // help IDs and by handleModbusInfoMessage for statistics.
    public class ModbusUnitPanel extends JPanel {

        private ModbusUnit modbusUnit;
        private Vector<SignalPanel> signalPanels = new Vector<SignalPanel>();
        public JButton deleteModbusUnitButton;
        public JButton addNewSignalButton;
        public NumberField ipTextField;
        public JLabel unitStatisticsLabel;
        public JCheckBox sequentialModeButton;

        /**
         * Uses SignalPanel.setEnabled, which also clears any register values shown in the row.
         */
        private void disableAllSignals() {
            for (SignalPanel sp : signalPanels) {
                sp.setEnabled(false);
            }
        }

        public void update() {
            if ("0.0.0.0".equals(modbusUnit.getIP())) {
                disableAllSignals();
            }

            deleteModbusUnitButton.setEnabled(modbusUnit.getSignals().size() > 0
                    ? true : false);
        }

        /**
         * Builds the unit block from the unit's current state. Each SignalPanel created in the
         * loop adds itself to the shared map, so this constructor must run inside a rebuild, after
         * the map was cleared.
         */
        public ModbusUnitPanel(final ModbusUnit mu) {

            super(new BorderLayout());
            modbusUnit = mu;
            final WidgetFactory factory = view.createWidgetFactory();

            setBorder(new CompoundBorder(
                    BorderFactory.createEmptyBorder(15, 15, 15, 15),
                    BorderFactory.createLineBorder(HIGHLIGHT_SECTION, 2)));

            // Set IP address
            this.ipTextField = new NumberField();
            // IP_ADDRESS mode with the IP validator as its error strategy. setUnitWidth(0) leaves
            // no space for a unit suffix.
            ipTextField.setMode(Mode.IP_ADDRESS);
            ipTextField.setUnitWidth(0);
            ipTextField
                    .setErrorValidationStrategy(new ValidationStrategy[] { ValidationFactory
                            .getIpAddressValidator() });
            ipTextField.setText(modbusUnit.getIP());
            ipTextField.setHorizontalAlignment(SwingConstants.LEFT);
            ipTextField.setEditable(true);
            // This second alignment call overrides the LEFT set two lines earlier, so the IP is
            // shown right-aligned.
            ipTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            ipTextField.setPreferredSize(new Dimension(200, 32));
            // Stores the field text on the unit as typed and rebuilds the view, which re-creates
            // this panel with the new IP.
            ipTextField.addActionListener(new ActionListener() {

                public void actionPerformed(final ActionEvent e) {
                    mu.setIP(ipTextField.getText());
                    updateSetupTab();
                }
            });

            // AddNewSignal button
            this.addNewSignalButton = factory
                    .createButton(new SignalAddActionListener(mu));

            // DeleteModbusUnit button
            this.deleteModbusUnitButton = factory
                    .createButton(new RemoveUnitAction(mu));

            // Sequential Mode Button
            this.sequentialModeButton = new JCheckBox(
                    new SequentialModeToggleActionListener(mu));

            sequentialModeButton.setFont(G5ModbusSetupTab.this.fontFactory
                    .getRelativeFont(URFontFactory.Style.BOLD));
            // The checkbox starts from the unit's stored flag and is shown only with advanced
            // options on.
            sequentialModeButton.setSelected(modbusUnit.isSequentialModeFlag());
            sequentialModeButton.setOpaque(false);
            sequentialModeButton.setVisible(showAdvancedOptions);

            final JPanel setIPPanel = new JPanel(new BorderLayout());

            final JPanel setIPLeftPanel = new JPanel(new FlowLayout(
                    FlowLayout.LEFT, 5, 0));
            final JPanel modbusUnitSignalsList = new JPanel();
            final JPanel addNewSignalPanel = new JPanel(new FlowLayout(
                    FlowLayout.CENTER));

            setIPLeftPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5,
                    5));
            setIPLeftPanel.setOpaque(false);

            modbusUnitSignalsList.setLayout(new BoxLayout(
                    modbusUnitSignalsList, BoxLayout.Y_AXIS));
            modbusUnitSignalsList.setBorder(BorderFactory
                    .createEmptyBorder(0, 15, 15, 15));

            TextResource text = view.getTextResource();

            JPanel labels = new JPanel();
            labels.setLayout(new BoxLayout(labels, BoxLayout.X_AXIS));
            // Each label width is the width of the widget below it plus the 15 px strut after that
            // widget: 265 = 250 + 15 for the type, 115 = 100 + 15 for the address, 235 = 220 + 15
            // for the name and 115 = 100 + 15 for the value. The leading 45 px strut moves the
            // labels past the state-icon column.
            labels.add(Box.createHorizontalStrut(45));
            labels.add(label(text.Type(), 265));
            labels.add(label(text.address(), 115));
            labels.add(label(text.Name(), 235));
            labels.add(label(text.Value(), 115));
            labels.add(Box.createGlue());
            modbusUnitSignalsList.add(labels);

            for (final ModbusSignal ms : mu.getSignals()) {
                // Each row gets a unique name from the counter and adds itself to
                // nameSignalPanelMap from its own constructor.
                final SignalPanel sp = new SignalPanel(ms);
                sp.setName(new StringBuilder().append("SignalPanel")
                        .append(signalPanelCounter++).toString());

                signalPanels.add(sp);
                modbusUnitSignalsList.add(sp);

            }

            // Same style as the add-unit header: a 15 px margin in the default background color, a
            // dashed light grey border and the highlight fill.
            addNewSignalPanel.setBorder(new CompoundBorder(
                    new MatteBorder(15, 15, 15, 15,
                            G5LookAndFeel.DEFAULT_BACKGROUND),
                    new DashLineBorder(Color.LIGHT_GRAY, 2)));
            addNewSignalPanel.setBackground(HIGHLIGHT_SECTION);
            addNewSignalPanel.add(addNewSignalButton);

            JLabel ipAddress = new JLabel(view.getTextResource().ipAddress());
            ipAddress.setFont(ipAddress.getFont().deriveFont(Font.BOLD));
            ipAddress.setHorizontalTextPosition(SwingConstants.LEFT);
            ipAddress.setHorizontalAlignment(SwingConstants.LEFT);
            setIPLeftPanel.add(ipAddress);

            setIPLeftPanel.add(ipTextField);
            setIPLeftPanel.add(Box.createHorizontalStrut(15));
            setIPLeftPanel.add(sequentialModeButton);

            // Shown only with advanced options on. handleModbusInfoMessage fills its text.
            this.unitStatisticsLabel = new JLabel();
            unitStatisticsLabel.setFont(G5ModbusSetupTab.this.fontFactory
                    .getRelativeFont(URFontFactory.Style.BOLD));
            unitStatisticsLabel.setHorizontalAlignment(SwingConstants.LEFT);
            unitStatisticsLabel.setVisible(showAdvancedOptions);

            unitStatisticsLabel.setBorder(BorderFactory.createEmptyBorder(0, 5,
                    8, 5));

            setIPPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
            setIPPanel.setBackground(HIGHLIGHT_SECTION);
            setIPPanel.add(setIPLeftPanel, BorderLayout.WEST);
            setIPPanel.add(deleteModbusUnitButton, BorderLayout.EAST);
            setIPPanel.add(unitStatisticsLabel, BorderLayout.SOUTH);

            add(setIPPanel, BorderLayout.PAGE_START);
            add(modbusUnitSignalsList, BorderLayout.CENTER);
            add(addNewSignalPanel, BorderLayout.SOUTH);
        }

        /**
         * Returns the panel's own vector. updateSetupTab reads the first element to move the
         * signal-level help IDs.
         */
        public Vector<SignalPanel> getSignalPanels() {
            return signalPanels;
        }

        /**
         * An anonymous JLabel subclass whose initializer fixes preferred, minimum and maximum size
         * to the given width by 32 px and makes the font bold, so BoxLayout cannot stretch the
         * column label.
         */
        private JLabel label(final String type, final int width) {
            return new JLabel(type) {
                {
                    final Dimension dimension = new Dimension(width, 32);
                    setPreferredSize(dimension);
                    setMinimumSize(dimension);
                    setMaximumSize(dimension);
                    setFont(getFont().deriveFont(Font.BOLD));
                }
            };
        }
    }

    // One row per signal. All value widgets are built up front, and updateSignalPanel puts only
    // the one that matches the signal type into signalStatusPanel. As a PinObserver it keeps the
    // name field in step with renames. It adds itself to the shared map as the last step of
    // construction.
    public class SignalPanel extends JPanel implements PinObserver {
        private final TextResource text;
        private final JComboBox signalTypeComboBox;
        private final NumberField signalAddressField;
        private final JTextField signalNameJTextField;
        private final JLabel modbusInputStateLabel;
        private final JLabel toggleOutputSignal;
        private final JLabel digitalInputSignalValue;
        private final JTextField inputRegisterValue;
        private final JPanel signalStatusPanel;
        private final NumberField outputRegisterField;
        private final JButton removeThisSignalButton;
        private final JLabel signalStatisticsLabel;
        private NumberField slaveAddressField;
        private JComponent advancedOptionsPanel;
        private final ModbusSignal modbusSignal;
        /**
         * Time of the last value sent from this row. setSignalValue ignores incoming values for
         * 400 ms after it for digital outputs and 200 ms for output registers.
         * ignoreUpdatesForOutputRegister is set on a mouse press in the output field and cleared
         * once a value is sent. While it is set, neither incoming values nor setEnabled overwrite
         * the field.
         */
        private long timeWhenPressed;
        private boolean ignoreUpdatesForOutputRegister;

        public SignalPanel(final ModbusSignal modbusSignalIn) {
            super(new BorderLayout());
            setBorder(BorderFactory.createEmptyBorder(5, 0, 15, 0));
            this.modbusSignal = modbusSignalIn;
            this.text = view.getTextResource();

            // Modbus connection state
            this.modbusInputStateLabel = new JLabel(inactiveIcon);
            // Signal value
            this.signalStatusPanel = new JPanel(new FlowLayout(
                    FlowLayout.LEFT, 0, 0));
            // Fixed width of 100 px, matching the 100 px value widgets that take turns inside it.
            this.signalStatusPanel.setPreferredSize(new Dimension(100, 32));
            // digital input state: enabled, selected, pressed...
            this.digitalInputSignalValue = new JLabel();
            this.digitalInputSignalValue.setPreferredSize(new Dimension(100, 32));
            this.digitalInputSignalValue.setMaximumSize(new Dimension(100, 32));
            this.digitalInputSignalValue.setMinimumSize(new Dimension(100, 32));
            // Clicking the digital input value asks the signal to fetch a new value.
            this.digitalInputSignalValue
                    .addMouseListener(new MouseInputAdapter() {
                        public void mouseClicked(final MouseEvent me) {
                            modbusSignal.requestSignalUpdate();
                        }
                    });
            // register input value
            this.inputRegisterValue = new JTextField();
            this.inputRegisterValue.setPreferredSize(new Dimension(100, 32));

            this.inputRegisterValue.setMaximumSize(new Dimension(100, 32));
            this.inputRegisterValue.setMinimumSize(new Dimension(100, 32));
            this.inputRegisterValue.setHorizontalAlignment(SwingConstants.RIGHT);
            this.inputRegisterValue.setFont(fontFactory
                    .getRelativeFont(URFontFactory.Size.MEDIUM));
            // Shows input register values read from the device; it is not editable.
            this.inputRegisterValue.setEditable(false);
            // register output value
            this.outputRegisterField = widgetFactory
                    .createNumberField(new ActionListener() {

                        @Override
                        public void actionPerformed(final ActionEvent actionEvent) {
                            // Sends the typed value, then clears the edit flag so incoming values
                            // are shown again once the 200 ms window has passed.
                            setAndSendOutputRegisterValue((JTextField) actionEvent
                                    .getSource());
                            ignoreUpdatesForOutputRegister = false;
                        }
                    });

            outputRegisterField.setUnitWidth(0);
            outputRegisterField.setPreferredSize(new Dimension(100, 32));
            outputRegisterField.setMaximumSize(new Dimension(100, 32));
            outputRegisterField.setMinimumSize(new Dimension(100, 32));
            outputRegisterField.setFont(fontFactory
                    .getRelativeFont(URFontFactory.Size.MEDIUM));
            outputRegisterField.setHorizontalAlignment(SwingConstants.RIGHT);
            outputRegisterField.setName(EDIT_MODBUS_SIGNAL_OUTPUT_REGISTER);
            // Whole numbers from 0 to 65535 inclusive; the range validator reports out-of-range
            // text with the message built above.
            outputRegisterField
                    .setMode(Mode.PositiveWholeNumbers);
            String outOfBoundsOutputRegisterErrorMessage = LanguagePack
                    .getTextResource().valueOutOfRange(0, "",
                            MODBUS_REGISTER_VALUE_MAX);
            outputRegisterField
                    .setErrorValidationStrategy(new ValidationStrategy[] { ValidationFactory
                            .getRangeValidator(
                                    0.0,
                                    MODBUS_REGISTER_VALUE_MAX,
                                    true,
                                    outOfBoundsOutputRegisterErrorMessage) });
            // A press in the field marks the user as editing, so incoming values do not replace
            // the text while it is being typed.
            this.outputRegisterField.addMouseListener(new MouseAdapter() {
                public void mousePressed(final MouseEvent e) {
                    ignoreUpdatesForOutputRegister = true;
                }
            });
            // digital output interruptor
            this.toggleOutputSignal = widgetFactory.createLabel("");

            // DigitalOutputButtonListener sets the label's starting icon to unselected and toggles
            // the output on each click.
            this.toggleOutputSignal
                    .addMouseListener(new DigitalOutputButtonListener(this,
                            toggleOutputSignal));
            this.toggleOutputSignal.setPreferredSize(new Dimension(32, 32));

            // Signal type selection
            this.signalTypeComboBox = new JComboBox();
            this.signalTypeComboBox
                    .setFont(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM));
            this.signalTypeComboBox.setPreferredSize(new Dimension(250, 32));
            this.signalTypeComboBox.setMaximumSize(new Dimension(250, 32));
            this.signalTypeComboBox.setMinimumSize(new Dimension(250, 32));
            // The model holds every ModbusType value. Selection uses index = type id + 1 and the
            // listener maps back with id = index - 1. A type with id 2 is therefore shown at index
            // 3.
            this.signalTypeComboBox.setModel(new DefaultComboBoxModel(
                    ModbusType.values()));
            // Renderer used instead of localization of type and toString()
            this.signalTypeComboBox.setRenderer(new ModbusSignalTypeRenderer());
            // Set action listener to handle event when signal type has been set
            this.signalTypeComboBox.addActionListener(new SignalTypeActionListener(
                    this));
            this.signalTypeComboBox.setName(MODBUS_SIGNAL_TYPE);

            // Instance of JTextField of Class NumberField
            this.signalAddressField = widgetFactory
                    .createNumberField(new ActionListener() {

                        @Override
                        public void actionPerformed(final ActionEvent actionEvent) {
                            // Committing the field stores the parsed pin on the signal. Unparsable
                            // text keeps the current pin.
                            setSignalAddress((JTextField) actionEvent.getSource());
                        }
                    });

            this.signalAddressField.setUnitWidth(0);
            this.signalAddressField.setPreferredSize(new Dimension(100, 32));
            this.signalAddressField.setMaximumSize(new Dimension(100, 32));
            this.signalAddressField.setMinimumSize(new Dimension(100, 32));
            this.signalAddressField
                    .setHorizontalAlignment(SwingConstants.RIGHT);
            // Whole numbers from 0 to 65535 inclusive for the pin address.
            this.signalAddressField
                    .setMode(Mode.PositiveWholeNumbers);
            String outOfBoundsSignalAddressErrorMessage = LanguagePack
                    .getTextResource().valueOutOfRange(0, "",
                            MODBUS_ADDRESS_MAX);
            this.signalAddressField
                    .setErrorValidationStrategy(new ValidationStrategy[] { ValidationFactory
                            .getRangeValidator(
                                    0.0,
                                    MODBUS_ADDRESS_MAX,
                                    true,
                                    outOfBoundsSignalAddressErrorMessage) });

            // Instance of JTextField
            this.signalNameJTextField = new JTextField(modbusSignal.getName());
            this.signalNameJTextField.setName(MODBUS_SIGNAL_NAME);
            this.signalNameJTextField.setPreferredSize(new Dimension(220, 32));
            this.signalNameJTextField.setMaximumSize(new Dimension(220, 32));
            this.signalNameJTextField.setMinimumSize(new Dimension(220, 32));

            // The provider supplies the signal's current name, or an empty string when the signal
            // is null, to both name validators built below.
            final TextProvider modbusNameProvider = createModbusSignalNameProvider();

            TextFieldUtils.bindValidator(signalNameJTextField,
                    NameValidationFactory.getVariableNameValidator(
                            modbusNameProvider, namingService,
                            ModbusSignal.class));

            // The text picker writes a picked name both into the field and onto the signal, so the
            // rename takes effect without enter.
            TextFieldUtils.bindTextPicker(signalNameJTextField,
                    new TextHolder() {

                        public String getText() {
                            return signalNameJTextField.getText();
                        }

                        public void setText(final String text) {
                            signalNameJTextField.setText(text);
                            modbusSignal.setName(text);
                        }
                    }, NameValidationFactory.getVariableNameValidator(
                            modbusNameProvider, namingService,
                            ModbusSignal.class));

            this.removeThisSignalButton = new JButton(
                    new SignalRemoveActionListener(modbusSignal));

            final JPanel signalLeftSidePanel = new JPanel();

            signalLeftSidePanel.setLayout(new BoxLayout(signalLeftSidePanel,
                    BoxLayout.X_AXIS));

            // Row order: connection LED, type, address, name, value, then glue that pushes the
            // delete button to the right edge. The 15 px struts match the column label widths.
            signalLeftSidePanel.add(modbusInputStateLabel);
            signalLeftSidePanel.add(Box.createHorizontalStrut(15));
            signalLeftSidePanel.add(signalTypeComboBox);
            signalLeftSidePanel.add(Box.createHorizontalStrut(15));
            signalLeftSidePanel.add(signalAddressField);
            signalLeftSidePanel.add(Box.createHorizontalStrut(15));
            signalLeftSidePanel.add(signalNameJTextField);
            signalLeftSidePanel.add(Box.createHorizontalStrut(15));
            signalLeftSidePanel.add(signalStatusPanel);
            signalLeftSidePanel.add(Box.createGlue());
            signalLeftSidePanel.add(removeThisSignalButton);

            add(signalLeftSidePanel, BorderLayout.CENTER);

            // Add signal statistics label at the bottom
            this.signalStatisticsLabel = new JLabel();
            // The label is always created and its text is set by every status message. It is added
            // to the row only when advanced options are on.
            signalStatisticsLabel.setFont(fontFactory
                    .getRelativeFont(URFontFactory.Style.BOLD));

            // Built only when advanced options are on. Otherwise slaveAddressField and
            // advancedOptionsPanel stay null, which updateSignalPanel and setEnabled check for.
            if (showAdvancedOptions) {
                JComponent verticalContainer = new JPanel(new BorderLayout());
                verticalContainer.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

                JComponent firstLineContainer = new JPanel(new FlowLayout(
                        FlowLayout.LEFT));
                firstLineContainer.add(constructUpdateFrequencyPanel(modbusSignal));
                firstLineContainer.add(constructSetSlaveAddressPanel(modbusSignal));
                verticalContainer.add(firstLineContainer, BorderLayout.NORTH);

                JComponent secondLineContainer = new Box(BoxLayout.X_AXIS);
                secondLineContainer.setBorder(BorderFactory.createEmptyBorder(
                        0, 10, 0, 0));
                secondLineContainer.add(signalStatisticsLabel);
                secondLineContainer.add(Box.createHorizontalGlue());
                verticalContainer.add(secondLineContainer, BorderLayout.SOUTH);

                add(verticalContainer, BorderLayout.SOUTH);
                advancedOptionsPanel = verticalContainer;
            }

            // Fills the widgets from the signal before the row is registered, so the map never
            // holds a row that is only partly initialized.
            updateSignalPanel();

            addSignalToMap(this);
        }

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
         * Unparsable text falls back to the signal's current value, so that value is sent again.
         * The value is stored locally and the time is stamped before sending, so the incoming echo
         * does not overwrite the field for 200 ms.
         */
        private void setAndSendOutputRegisterValue(
                final JTextField outputRegisterField) {
            final int out = parseIntFromTextField(outputRegisterField,
                    modbusSignal.getValue());

            modbusSignal.setValue(out);
            setTimeWhenPressed(System.currentTimeMillis());
            modbusSignal.sendModbusOutputRegisterValue(out);
        }

        /**
         * Returns defaultValue when the text is not an integer. Each caller passes the signal's
         * current value, so a bad entry leaves the signal unchanged.
         */
        private int parseIntFromTextField(final JTextField textField,
                final int defaultValue) {
            return PrimitiveUtils.parseInteger(textField.getText(),
                    defaultValue);
        }

        /**
         * Any parsed integer is written as the pin. The 0 to 65535 range is enforced only by the
         * field's validator.
         */
        private void setSignalAddress(final JTextField signalAddressField) {
            final int signalAddress = parseIntFromTextField(
                    signalAddressField, modbusSignal.getPin());

            modbusSignal.setPin(signalAddress);
        }

        /**
         * Overrides JPanel.setEnabled without calling super. Only the listed widgets change, so
         * the type combo and the delete button stay usable, which lets an UNDEFINED signal still
         * be given a type. Input register text is cleared in both directions; the output register
         * field is left alone while being edited.
         */
        @Override
        public void setEnabled(final boolean enabled) {
            signalAddressField.setEnabled(enabled);
            signalNameJTextField.setEnabled(enabled);
            toggleOutputSignal.setEnabled(enabled);
            // Clear and disable values
            inputRegisterValue.setText("");
            inputRegisterValue.setEnabled(enabled);
            if (!ignoreUpdatesForOutputRegister) {
                outputRegisterField.setText("");
                outputRegisterField.setEnabled(enabled);
            }
            if (advancedOptionsPanel != null) {
                GuiUtilities.setContainerEnabledRecursive(advancedOptionsPanel,
                        enabled);
            }
        }

        /**
         * Both calls use this panel as the registration key, so removeListeners undoes exactly
         * this panel's addListeners.
         */
        public void addListeners() {
            EventNotificationService.register(this, PinObserver.class, this);
        }

        public void removeListeners() {
            EventNotificationService.unregister(this, PinObserver.class);
        }

        public void setTimeWhenPressed(final long time) {
            timeWhenPressed = time;
        }

        public ModbusSignal getModbusSignal() {
            return modbusSignal;
        }

        /**
         * True only when the stored value is exactly 1; 0 and any other value count as not
         * selected.
         */
        public boolean getDigitalOutputIsSelected() {
            if (modbusSignal.getValue() == 1) {
                return true;
            }
            return false;
        }

        /**
         * Text that does not parse gives 0.
         */
        public int getOutputRegisterTextFieldValue() {
            return PrimitiveUtils.parseInteger(outputRegisterField.getText(), 0);
        }

        /**
         * Syncs the row with the signal. It selects the type at index id + 1, shows the value
         * widget for that type and disables the row for UNDEFINED. Then it writes the pin, and the
         * slave address when that field exists, into their fields. A value widget is swapped only
         * when a different one is showing, so the same widget is not removed and re-added.
         */
        private void updateSignalPanel() {

            this.signalTypeComboBox.setSelectedIndex(modbusSignal
                    .getModbusType().getId() + 1);
            switch (modbusSignal.getModbusType()) {
            case UNDEFINED:
                if (signalStatusPanel.getComponentCount() > 0) {
                    signalStatusPanel.removeAll();
                }
                setEnabled(false);
                break;

            case DIGITAL_INPUT:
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

            // A type not handled above is only logged; the current value widget and the enabled
            // state stay as they were.
            default:
                Log.error(new StringBuilder()
                        .append("Unknown signal type: ")
                        .append(modbusSignal.getModbusType()).toString());
                break;
            }
            // Needed after removeAll and add so the swapped widget is laid out and drawn.
            signalStatusPanel.repaint();
            signalStatusPanel.revalidate();

            signalAddressField.setText(new StringBuilder().append(
                    modbusSignal.getPin()).toString());
            // The slave address field exists only when the row was built with advanced options on.
            if (slaveAddressField != null) {
                slaveAddressField
                        .setText(new Integer(modbusSignal.getSlaveAddress())
                                .toString());
            }
        }

        /**
         * Shows a value that arrived from the device. A negative value is ignored completely; any
         * value of 0 or more re-enables the row. Only the widget for the signal's current type
         * changes.
         */
        public void setSignalValue(final int value) {
            if (value >= 0) {
                setEnabled(true);

                switch (modbusSignal.getModbusType()) {
                case DIGITAL_INPUT:
                    // With no polling frequency (0 or less), the value is marked "?" once it is
                    // more than 2000 ms old: 2500 ms shows "?", 1500 ms shows nothing. With a
                    // polling frequency the text stays empty. The icon is unselected for 0 and
                    // selected for any other value.
                    if (modbusSignal.getUpdateFrequencyHz() <= 0) {
                        if (modbusSignal.getTimeSinceLastUpdateInMs() > 2000) {
                            digitalInputSignalValue.setText("?");
                        } else {
                            digitalInputSignalValue.setText("");
                        }
                    } else {
                        digitalInputSignalValue.setText("");
                    }
                    digitalInputSignalValue
                            .setIcon(value == 0 ? ButtonImageResource
                                    .unselectedIODisabled()
                                    : ButtonImageResource.selectedIODisabled());
                    break;

                case DIGITAL_OUTPUT:
                    // Protects the icon the click just set. With a press at time t, a value
                    // arriving at t + 300 ms is ignored and one at t + 450 ms is shown.
                    final long t1 = System.currentTimeMillis();
                    // Ignore updates for 400 ms after the output was pressed
                    if (t1 - timeWhenPressed > 400) {
                        toggleOutputSignal.setIcon(value == 0 ? ButtonImageResource
                                .unselectedIOEnabled()
                                : ButtonImageResource.selectedIOEnabled());
                    }
                    break;

                case REGISTER_INPUT:
                    final String valueString1 = new Integer(value).toString();
                    inputRegisterValue.setText(valueString1);
                    break;

                case REGISTER_OUTPUT:
                    final long t2 = System.currentTimeMillis();
                    // Ignore updates for 200 ms after a value was sent
                    if (t2 - timeWhenPressed > 200 && !ignoreUpdatesForOutputRegister) {
                        final String valueString = new Integer(value)
                                .toString();
                        outputRegisterField.setText(valueString);
                    }
                    break;

                default:
                    break;
                }
            }
        }

        /**
         * Gives each type its localized label. A value that is not a ModbusType, such as null when
         * nothing is selected, shows the "please select" text. A ModbusType constant not handled
         * in getTextForValue throws UnknownSignalType.
         */
        private class ModbusSignalTypeRenderer extends
                DefaultComboBoxRenderer {
            public Component getListCellRendererComponent(JList list,
                    final Object value, final int index,
                    final boolean isSelected, final boolean cellHasFocus) {

                super.getListCellRendererComponent(list, value, index,
                        isSelected, cellHasFocus);
                if (value instanceof ModbusType) {
                    setText(getTextForValue((ModbusType) value));
                } else {
                    setText(text.pleaseSelect());
                }
                return this;
            }

            private String getTextForValue(final ModbusType value) {
                switch (value) {
                case UNDEFINED:
                    return text.pleaseSelect();

                case DIGITAL_INPUT:
                    return text.digitalInput();

                case DIGITAL_OUTPUT:
                    return text.digitalOutput();

                case REGISTER_INPUT:
                    return text.registerInput();

                case REGISTER_OUTPUT:
                    return text.registerOutput();

                default:
                    throw new UnknownSignalType(value);
                }
            }
        }

        /**
         * Builds the frequency label and combo box. The listener is attached before the selection
         * is set, so selecting the stored value also fires it and writes that value back; a
         * displayed 0 is stored again as -1. A stored -1 is shown as 0. If selecting fails, the
         * error is logged and the first entry (0) is selected.
         */
        private JPanel constructUpdateFrequencyPanel(final ModbusSignal sig) {
            Font fontToUse = fontFactory
                    .getRelativeFont(URFontFactory.Style.BOLD);
            JPanel updateFrequenciesPanel = new JPanel(new FlowLayout(
                    FlowLayout.LEFT));

            JLabel freqLabel = new JLabel(LanguagePack.getTextResource()
                    .Frequency());
            freqLabel.setFont(fontToUse);
            updateFrequenciesPanel.add(freqLabel);

            JComboBox frequenciesComboBox = new JComboBox();
            frequenciesComboBox.setPreferredSize(new Dimension(80, 32));
            frequenciesComboBox.setFont(fontToUse);
            frequenciesComboBox
                    .addActionListener(new SetUpdateFrequencyActionListener(
                            this));
            frequenciesComboBox
                    .setModel(createUpdateFrequenciesForComboBoxModel());

            // Current value in controller
            try {
                int valueToDisplayInComboBox = sig
                        .getUpdateFrequencyHz();
                if (valueToDisplayInComboBox == -1) {
                    valueToDisplayInComboBox = 0; // In controller -1 -->
                                                  // should display as 0 in GUI
                }
                frequenciesComboBox.setSelectedItem(valueToDisplayInComboBox);
            } catch (Exception e) {
                Log.error("Could not set update frequency for modbus signal: ",
                        e);
                frequenciesComboBox.setSelectedIndex(0);
            }

            updateFrequenciesPanel.add(frequenciesComboBox);

            return updateFrequenciesPanel;
        }

        /**
         * Polling choices in Hz. 0 stands for the stored -1 (no polling frequency). Each entry is
         * a period of 1000 / f ms, so 50 Hz is 20 ms and 500 Hz is 2 ms.
         */
        public DefaultComboBoxModel createUpdateFrequenciesForComboBoxModel() {
            DefaultComboBoxModel result = new DefaultComboBoxModel();

            result.addElement(0);

            result.addElement(1);// 1 Hz / 1000 ms

            result.addElement(2);// 2 Hz
            result.addElement(5);// 5 Hz
            result.addElement(10);// 10 Hz
            result.addElement(25);// 25 Hz

            result.addElement(50); // ->20ms
            result.addElement(100);
            result.addElement(125);
            result.addElement(250);
            result.addElement(500);

            return result;
        }

        /**
         * Builds the slave address label and field with whole numbers from 0 to 255. It also sets
         * slaveAddressField, which updateSignalPanel fills once it is no longer null.
         */
        private JPanel constructSetSlaveAddressPanel(final ModbusSignal sig) {
            Font fontToUse = fontFactory
                    .getRelativeFont(URFontFactory.Style.BOLD);
            JPanel slaveAddressPanel = new JPanel(new FlowLayout(
                    FlowLayout.LEFT));

            JLabel labelText = new JLabel(LanguagePack.getTextResource()
                    .modbusSlaveAddress());
            labelText.setFont(fontToUse);
            slaveAddressPanel.add(labelText);

            this.slaveAddressField = widgetFactory
                    .createNumberField(new ActionListener() {

                        @Override
                        public void actionPerformed(final ActionEvent actionEvent) {
                            setSlaveAddress((JTextField) actionEvent.getSource());
                        }
                    });

            this.slaveAddressField.setUnitWidth(0);
            this.slaveAddressField.setFont(fontToUse);
            this.slaveAddressField.setPreferredSize(new Dimension(65, 32));
            this.slaveAddressField.setHorizontalAlignment(SwingConstants.RIGHT);
            String outOfBoundsSlaveAddressErrorMessage = view
                    .getTextResource().valueOutOfRange(0, "", SLAVE_ADDRESS_MAX);
            this.slaveAddressField
                    .setErrorValidationStrategy(new ValidationStrategy[] { ValidationFactory
                            .getRangeValidator(
                                    0.0,
                                    SLAVE_ADDRESS_MAX,
                                    true,
                                    outOfBoundsSlaveAddressErrorMessage) });
            this.slaveAddressField
                    .setMode(Mode.PositiveWholeNumbers);

            slaveAddressPanel.add(slaveAddressField);

            return slaveAddressPanel;
        }

        /**
         * Any parsed integer is written. The 0 to 255 range is checked by the field's validator
         * here and by enter's explicit check.
         */
        private void setSlaveAddress(final JTextField slaveAddressField) {
            final int out = parseIntFromTextField(slaveAddressField,
                    modbusSignal.getSlaveAddress());

            modbusSignal.setSlaveAddress(out);
        }

        /**
         * Only nameChanged acts. Added, removed and type-change notifications need nothing from
         * this row.
         */
        public void added(final Pin<?> pin) {
        }

        public void removed(final Pin<?> pin) {
        }

        /**
         * The row may be told about other pins, so the identity check limits updates to renames of
         * this row's own signal.
         */
        public void nameChanged(final Pin<?> pin, final String oldName,
                final String newName) {
            if (pin == modbusSignal) {
                signalNameJTextField.setText(modbusSignal.getName());
            }
        }

        public void typeChanged(final Pin<?> pin) {
        }

        @Override
        public String toString() {
            return new StringBuilder().append("SignalPanel: ")
                    .append(modbusSignal).toString();
        }
    }

    // Toggles a digital output on click. The icon flips at once, based on the stored value. The
    // press time is stamped so setSignalValue holds off for 400 ms, and the inverted state is
    // sent. With a stored 0, the click shows the selected icon and sends true.
    public class DigitalOutputButtonListener extends MouseAdapter {

        private final SignalPanel signalPanel;
        private final JLabel label;

        DigitalOutputButtonListener(final SignalPanel sig, final JLabel label) {
            this.signalPanel = sig;
            this.label = label;
            label.setIcon(ButtonImageResource.unselectedIOEnabled());
        }

        public void mouseClicked(final MouseEvent e) {
            label.setIcon(signalPanel.getDigitalOutputIsSelected() == false ? ButtonImageResource
                    .selectedIOEnabled() : ButtonImageResource
                    .unselectedIOEnabled());
            signalPanel.setTimeWhenPressed(System.currentTimeMillis());
            signalPanel.getModbusSignal().sendModbusOutputSignalChange(
                    !signalPanel.getDigitalOutputIsSelected());
        }

    }

    // Maps the combo index back to a type id with id = index - 1, so index 3 gives byId(2).
    // updateSignalPanel's setSelectedIndex(id + 1) is the inverse, so the two must be changed
    // together. The row is then refreshed for the new type.
    public class SignalTypeActionListener implements ActionListener {

        SignalPanel signalPanel;

        public SignalTypeActionListener(final SignalPanel signalPanel) {
            this.signalPanel = signalPanel;
        }

        public void actionPerformed(final ActionEvent ae) {
            JComboBox cb = (JComboBox) ae.getSource();
            int type = cb.getSelectedIndex();
            signalPanel.modbusSignal.setModbusType(ModbusType.byId(type - 1));
            signalPanel.updateSignalPanel();
        }
    }

    // Deletes its signal from the Modbus interface after confirmation and rebuilds the view. Any
    // exception, including one from the dialog, is logged and the view is left as it is.
    public class SignalRemoveActionListener extends AbstractActionDefinition {

        ModbusSignal modbusSignal;

        public SignalRemoveActionListener(final ModbusSignal ms) {
            modbusSignal = ms;
            putValue(Action.NAME, view.getTextResource().Delete());
            putValue("Function",
                    ActionDefinition.Function.SECONDARY);
        }

        public void actionPerformed(final ActionEvent ae) {

            try {
                DialogReturnValue val = confirmRemovalOfSignal();
                if (val == DialogReturnValue.OK) {
                    lookupService.getModbusInterface().deleteSignal(modbusSignal);
                    updateSetupTab();
                }
            } catch (Exception e) {
                Log.error("", e);
            }

        }

        /**
         * The message names the signal and its unit's IP. With popups turned off, OK is returned
         * without asking.
         */
        private DialogReturnValue confirmRemovalOfSignal() {

            if (showPopupDialog) {
                return URDialogCreator.confirmMessageDialog(LanguagePack
                        .getConfirmationMessages().confirmDeleteModbusSignal(
                                modbusSignal.getName(),
                                modbusSignal.getModbusUnit().getIP()));
            } else {
                return DialogReturnValue.OK;
            }
        }

    }

    // Static, so it turns off both confirmation dialogs for every instance. No method shown here
    // turns them back on.
    public static void testingIgnorePopups() {
        showPopupDialog = false;
    }

}
