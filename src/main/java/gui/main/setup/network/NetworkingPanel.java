/*
 * Shows and edits the network mode and addresses on a setup card, with a label showing whether the
 * network is connected. enter starts a daemon timer that polls network statistics every 2 seconds
 * and exit cancels it, so the timer lives only while the card is shown. The DHCP and disabled
 * radio buttons act at once, while static settings are sent only through the apply button after
 * all five address fields validate. Timer threads reach Swing components only through
 * SwingUtil.invokeLater, and the selected radio button decides whether polled addresses overwrite
 * the fields.
 */
package gui.main.setup.network;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.ViewContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class NetworkingPanel extends CardPanel
{
    private final ViewContext viewContext;
    private final NetworkingService networkingService;
    private final Provider<NetworkStatistic> networkStatisticProvider;

    /**
     * Created in enter and set to null in exit; the apply button also schedules its delayed
     * refresh on it.
     */
    private Timer t;
    private List<NumberField> allIpField;

    private NumberField textAddress;
    private NumberField textMask;
    private NumberField textGateway;
    private NumberField textDNS1;
    private NumberField textDNS2;
    private JRadioButton radioDHCP;
    private JRadioButton radioStatic;
    private JRadioButton radioDisabled;
    private StatusField statusField;
    private JButton applyStaticSettings;
    private JLabel isConnectedLabel;
    private EnumButtonGroup connectivityType;

    /**
     * Prebuilt icon and text pairs for the status label, swapped in by updateNetworkStatus.
     */
    private ConnectedStatus disconnectedNetwork;
    private ConnectedStatus connectedNetwork;

    @Inject
    public NetworkingPanel(ViewContext viewContext, NetworkingService networkingService, Provider<NetworkStatistic> networkStatisticProvider)
    {
        this.viewContext = viewContext;
        this.networkingService = networkingService;
        this.networkStatisticProvider = networkStatisticProvider;
        initComponents(viewContext);
    }

    @Override
    public void enter(Object arg)
    {
        // A fresh timer is made on each entry because a cancelled Timer cannot take new tasks; as
        // a daemon it does not keep the JVM alive.
        t = new Timer("NetworkPanel.scheduler: Daemon", true);
        // In development mode the whole form is rebuilt on each entry, replacing every field and
        // listener.
        if(Settings.isRunningInDevelopmentMode()) {
            removeAll();
            initComponents(viewContext);
        }
        updateNetworkingMode();
        // The task is new and runs at once, so its last snapshot is null and the first poll always
        // updates the label.
        t.schedule(new UpdateNetworkStatistics(), 0, 2000);
    }

    @Override
    public Object exit()
    {
        // Cancel stops further runs, and purge removes the cancelled tasks from the queue.
        t.cancel();
        t.purge();
        t = null;
        statusField.hideStatus();
        return super.exit();
    }

    private void updateNetworkingMode()
    {
        NetworkStatistic netInfo = networkStatisticProvider.get();
        // Selects the radio button that matches the mode; field enabling then follows the static
        // radio, so only STATIC leaves the fields editable.
        connectivityType.select(netInfo.getNetworkMode());
        enableStaticNet(radioStatic.isSelected());

        if (netInfo.isDisabled()) {
            setAsNullIpAndDisconnected();
        } else {
            updateTextFields(netInfo);
        }
    }

    private void initComponents(final ViewContext viewContext)
    {
        final TextResource text = viewContext.getTextResource();
        FormBuilder formBuilder = viewContext.createFormBuilder();

        disconnectedNetwork = new ConnectedStatus(ImageResource.gtkCancel(), text.networkNotConnected());
        connectedNetwork = new ConnectedStatus(ImageResource.gtkOk(), text.networkConnected());

        radioDHCP = new JRadioButton(text.DHCP());
        radioStatic = new JRadioButton(text.staticAddress());
        radioDisabled = new JRadioButton(text.disabledNetwork());
        isConnectedLabel = new JLabel();

        textAddress = createTextField();
        textMask = createTextField();
        textGateway = createTextField();
        textDNS1 = createTextField();
        textDNS2  = createTextField();

        applyStaticSettings = new JButton();
        applyStaticSettings.setText(text.applySettings());
        applyStaticSettings.addActionListener(new ApplyStaticNetworkSettings());

        statusField = new StatusField();

        formBuilder
             .headerLabel(text.setupNetwork()).end()
             .label(text.selectYourNetworkMethod(), SPAN_4_COLUMNS).end()
             .component(radioDHCP, SPAN_4_COLUMNS, INDENT).end()
             .component(radioStatic, SPAN_4_COLUMNS, INDENT).end()
             .component(radioDisabled, SPAN_4_COLUMNS, INDENT).end().end()
             .label(isConnectedLabel, SPAN_3_COLUMNS).end()
             .sectionHeader(text.networkDetailedSettings(), SPAN_3_COLUMNS).end().spacer()
                 .label(text.ipAddress()).component(textAddress).spacer().end().spacer()
                 .label(text.subnetMask()).component(textMask).spacer().end().spacer()
                 .label(text.defaultGateway()).component(textGateway).spacer().end()
             .end().spacer()
                 .label(text.preferredDnsServer()).component(textDNS1).spacer().end().spacer()
                 .label(text.alternativeDnsServer()).component(textDNS2).spacer().end()
             .end()
             .buttonRow(applyStaticSettings, SPAN_3_COLUMNS).end().end()
             .component(statusField, SPAN_4_COLUMNS).end()
             .groupColumns(2, 3).setOnPanel(this);

        // DHCP is requested as soon as the radio is clicked; polling then fills the locked fields
        // with whatever addresses the statistics report.
        radioDHCP.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                enableStaticNet(false);
                networkingService.startDHCP();
            }
        });

        // Only unlocks the fields; nothing is sent until the apply button passes validation.
        radioStatic.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                enableStaticNet(true);
            }
        });

        radioDisabled.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // Fields are zeroed and the label set to disconnected before the network is taken
                // down.
                setAsNullIpAndDisconnected();
                enableStaticNet(false);
                networkingService.disableNet();
            }
        });

        connectivityType = new EnumButtonGroup(NetworkStatistic.Network.class);
        connectivityType.add(NetworkStatistic.Network.DHCP, radioDHCP);
        connectivityType.add(NetworkStatistic.Network.STATIC, radioStatic);
        connectivityType.add(NetworkStatistic.Network.DISABLED, radioDisabled);

        // Built last; setAsNullIpAndDisconnected and enableStaticNet loop over this list, so they
        // rely on initComponents having finished.
        allIpField = Arrays.asList(textAddress, textMask, textGateway, textDNS1, textDNS2);
    }

    private void setAsNullIpAndDisconnected()
    {
        for (NumberField each : allIpField) {
            each.setText(NetworkStatistic.NULL_IP_ADDRESS);
        }
        updateNetworkStatus(disconnectedNetwork);
    }

    private void enableStaticNet(boolean usingStaticNet)
    {
        for (NumberField each : allIpField) {
            each.setEnabled(usingStaticNet);
        }
        // The apply button follows the fields, so settings can be applied only in static mode.
        applyStaticSettings.setEnabled(usingStaticNet);
    }

    private NumberField createTextField()
    {
        NumberField result = new NumberField();
        result.setEnabled(true);
        result.setEditable(true);
        // Unit width 0 and IP mode make this a bare dotted-address entry, checked by the IP
        // address validator.
        result.setUnitWidth(0);
        result.setErrorValidationStrategy(new ValidationStrategy[]{ValidationFactory.getIpAddressValidator()});
        result.setMode(Mode.IP_ADDRESS);
        return result;
    }

    /**
     * Runs on the timer thread every 2 seconds; it reads the radio buttons directly and hands
     * every Swing update to the event thread.
     */
    private class UpdateNetworkStatistics extends TimerTask
    {
        /**
         * Last snapshot handled by this task instance; it starts as null, so the first run never
         * matches it.
         */
        private NetworkStatistic oldNetInfo;

        @Override
        public void run()
        {
            // While disabled is selected the label already shows disconnected, so polling and
            // pinging are skipped.
            if (radioDisabled.isSelected()) {
                return;
            }
            final NetworkStatistic netInfo = networkStatisticProvider.get();
            // An unchanged snapshot skips both the ping and the label update, so the connected
            // status refreshes only when some field of the statistics changes.
            if (netInfo.equals(oldNetInfo)) {
                return;
            }

            oldNetInfo = netInfo;

            // Only in DHCP mode do polled addresses overwrite the fields; in static mode the
            // values the user typed are kept.
            if (radioDHCP.isSelected()) {
                updateTextFields(netInfo);
            }
            updateNetworkStatus(getConnectionStatus(netInfo));
        }

        private ConnectedStatus getConnectionStatus(NetworkStatistic netInfo)
        {
            ConnectedStatus status;
            // Checked again because the user may select disabled between the early return and this
            // point.
            if (radioDisabled.isSelected()) {
                status = disconnectedNetwork;
            } else {
                // The DNS ping runs only when the link is up, and it may block this timer thread
                // for about 2 seconds.
                boolean isConnected = netInfo.isNetworkUp() && networkingService.isConnected(netInfo.getDns1());
                if(isConnected) {
                    status = connectedNetwork;
                } else {
                    status = disconnectedNetwork;
                }
            }
            return status;
        }
    }

    private void updateTextFields(final NetworkStatistic netInfo)
    {
        SwingUtil.invokeLater(new Runnable()
          {
              public void run()
              {
                  // Checked again on the event thread because the mode may have changed after this
                  // update was queued; a null snapshot or disabled mode zeroes the fields instead.
                  if (netInfo != null && !radioDisabled.isSelected()) {
                      textAddress.setText(netInfo.getAddress());
                      textMask.setText(netInfo.getIPMask());
                      textGateway.setText(netInfo.getIPGateway());
                      textDNS1.setText(netInfo.getDns1());
                      textDNS2.setText(netInfo.getDns2());
                  } else {
                      setAsNullIpAndDisconnected();
                  }
              }
          });
    }

    private void updateNetworkStatus(final ConnectedStatus status)
    {
        SwingUtil.invokeLater(new Runnable()
          {
              public void run()
              {
                  isConnectedLabel.setIcon(status.icon);
                  isConnectedLabel.setText(status.text);
              }
          });
    }

    private class ConnectedStatus
    {
        Icon icon;
        String text;

        public ConnectedStatus(Icon icon, String text)
        {
            this.icon = icon;
            this.text = text;
        }
    }

    private class ApplyStaticNetworkSettings implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent ae)
        {
            // Ignored unless static is selected and all five fields pass the IP validator.
            if (radioStatic.isSelected() && verifyStaticFields()) {
                // Empty text shows just the progress bar while the change is applied.
                statusField.showStatus("");
                networkingService.setFixedIP(textAddress.getText(), textMask.getText(), textGateway.getText(), textDNS1.getText(), textDNS2.getText());
                // After 2 seconds the mode and fields are read again on the event thread and the
                // progress bar is hidden; this uses t, which exists only between enter and exit.
                t.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        SwingUtil.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                updateNetworkingMode();
                                statusField.hideStatus();
                            }
                        });
                    }
                }, 2000);
            }
        }

        private boolean verifyStaticFields()
        {
            // Stops at the first invalid field, and the alternate DNS field must be valid as well.
            JTextField[] fields = { textAddress, textMask, textGateway, textDNS1, textDNS2 };
            for (JTextField field : fields) {
                if(!ValidationFactory.getIpAddressValidator().isValid(field.getText())) {
                    return false;
                }
            }

            return true;
        }
    }
}
