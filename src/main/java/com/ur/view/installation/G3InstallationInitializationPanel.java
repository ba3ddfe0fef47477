/*
 * Builds a screen with three stacked rows: a payload weight field, the current installation file
 * name with a load button, and a 3D robot view beside two buttons that jump to the TCP and
 * mounting screens. The constructor links an InstallationInitializationPresenter to this view;
 * enter and exit forward to it, and it pushes data back through setInstallationFilename,
 * setPayload and updateState. Every component is built by a lazy getter, and initGUI calls them
 * all during construction, so the fields are set once the constructor returns. The three buttons
 * get their actions only when setFlipManager is called, and exit also tells every VetoListener to
 * drop robot-mode-change messages tied to this class.
 */
package com.ur.view.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.swing.ArgumentProvider;
import com.ur.polyscope.viewfacade.swing.SetFlipManager;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.swing.BindingRegistration;
import com.ur.swing.FlipManager;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsValueConverterFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.ActionFactory;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;
import com.ur.view.tcp.infrastructure.UpdatePayloadOnComplete;

import gui.flippable.InstallationLoadingCardPanel;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.setup.safety.G3ZoomPanel;
import gui.polyscope.setup.safety.RobotView3DPanel;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@Extension("InitializeRobot")
public class G3InstallationInitializationPanel extends InstallationLoadingCardPanel
        implements InstallationInitializationView, FooterExtension, SetFlipManager {

    /**
     * The label strings below are static finals read from this resource once, when the class is
     * initialized, so they keep the text that was active at that moment.
     */
    private static final TextResource TEXT = LanguagePack
       .getTextResource();


    private static final String INSTALLATION_LABEL_STRING = TEXT.installationFile();
    private static final String LOAD_INSTALLATION_BUTTON_STRING = TEXT.loadInstallation();
    private static final String PAYLOAD_LABEL_STRING = TEXT.activePayload();
    private static final String TCP_BUTTON_STRING = TEXT.jumpToTcpTab();
    private static final String MOUNTING_BUTTON_STRING = TEXT.jumpToMountingTab();

    /**
     * Each row pins its minimum, maximum and preferred size to the same value so the vertical
     * BoxLayout cannot stretch or shrink it; the rows stack to 40 + 50 + 230 = 320 pixels high.
     */
    private static final Dimension DEFAULT_PANEL_SIZE = new Dimension(700, 50);
    private static final Dimension PAYLOAD_PANEL_SIZE = new Dimension(700, 40);
    private static final Dimension VIEW_AND_CUSTOMIZE_PANEL_SIZE = new Dimension(700, 230);
    private static final Dimension VIEW_PANEL_SIZE = new Dimension(450, 250);

    /**
     * In the installation row the parts add up to 200 (label) + 250 (field) + 230 (button) = 680
     * pixels, so the glue between field and button takes the remaining 20 of the 700-pixel row.
     */
    private static final Dimension DEFAULT_LABEL_SIZE = new Dimension(200, 15);
    private static final Dimension KG_LABEL_SIZE = new Dimension(100, 15);

    private static final Dimension INSTALLATION_FILE_TEXT_FIELD_SIZE = new Dimension(250, 30);
    private static final Dimension PAYLOAD_FIELD_DIMENSION = new Dimension(82, 30);
    private static final Dimension NORMAL_BUTTON_SIZE = new Dimension(230, 30);

    /**
     * Applied to all three buttons; it spaces the text from an icon if the button's action
     * supplies one.
     */
    private static final int LOCK_ICON_TEXT_GAP = 10;
    /**
     * In the 50-pixel installation row, 8 pixels top and bottom leave 34 pixels for the 30-pixel
     * field and button.
     */
    private static final Border DEFAULT_SUBPANEL_BORDER = new EmptyBorder(8, 0, 8, 0);

    private final ActionFactory actionFactory;
    /**
     * These fonts come from the injected font factory, so they are instance fields; they must be
     * assigned before initGUI because the component getters read them.
     */
    private final Font DESCRIPTION_LABEL_FONT;
    private final Font VALUE_LABEL_FONT;
    private final Font NORMAL_BUTTON_FONT;

    /**
     * A new validation strategy is fetched from this provider each time the payload error
     * validator is bound.
     */
    private final Provider<PayloadValidationStrategy> payloadValidationStrategyProvider;
    private final RobotCanvas3DFactory factory;
    private final InstallationInitializationPresenter presenter;

    private JPanel installationPanel;
    private JLabel installationLabel;
    private JTextField installationFileTextField;
    private Component installationHorizontalGlue;
    private JButton loadInstallationButton;

    private JPanel payloadPanel;
    private JLabel payloadLabel;
    private JTextField payloadWeightTextField;
    private JLabel kgLabel;
    /**
     * Non-null exactly while the payload field has an error validator bound; setPayload removes it
     * when the field is disabled and binds a new one when it is enabled again.
     */
    private BindingRegistration payloadErrorValidator;

    private JPanel viewAndCustomizePanel;
    private RobotView3DPanel view3DPanel;
    private JPanel configureTcpAndMountingPanel;
    /**
     * Glue above and below, with a 20-pixel strut between the buttons, keeps the pair of buttons
     * vertically centred in their column.
     */
    private Component configureTcpAndMountingVerticalGlue1;
    private JButton configureTcpButton;
    private Component configureTcpAndMountingVerticalStrut;
    private JButton configureMountingButton;
    private Component configureTcpAndMountingVerticalGlue2;



    @Inject
    G3InstallationInitializationPanel(
            RobotInstallationLookupService installationLookupService,
            InstallationInitializationPresenter presenter,
            URFontFactory fontFactory,
            ActionFactory actionFactory,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
            RobotCanvas3DFactory factory) {
        // Fields are assigned after the superclass has been built with the lookup service.
        super(installationLookupService);

        this.presenter = presenter;
        this.payloadValidationStrategyProvider = payloadValidationStrategyProvider;
        this.factory = factory;
        // The presenter holds this view before initGUI has run; setPayload reads
        // payloadWeightTextField directly, so the presenter must not call it from setView.
        presenter.setView(this);
        this.actionFactory = actionFactory;


        DESCRIPTION_LABEL_FONT = fontFactory.getDefaultFont();
        VALUE_LABEL_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE);
        NORMAL_BUTTON_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD);

        // initGUI must come before initHelpIds, because help ids are assigned to button and field
        // references that only exist once the getters have run.
        initGUI();
        initHelpIds();
    }

    /**
     * Until this runs, the three buttons show their label strings but carry no action, so clicking
     * them (or the installation file field) does nothing; setAction then reconfigures each button
     * from its action.
     */
    @Override
    public void setFlipManager(FlipManager flipManager) {
        super.setFlipManager(flipManager);
        configureTcpButton.setAction(actionFactory.createShowTcpConfigurationScreen(flipManager));
        configureMountingButton.setAction(actionFactory.createShowMountingScreen(flipManager));
        // The load action receives a provider that creates the shared FileContainer on first use
        // instead of at construction.
        loadInstallationButton.setAction(actionFactory.createShowLoadInstallationScreen(flipManager, new InstallationFileContainerProvider()));
    }



    @Override
    public void enter(Object arg) {
        // The superclass is entered first, then the presenter, which may push filename, payload
        // and state into the view.
        super.enter(arg);
        presenter.enter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object exit() {
        // The superclass and presenter exit first; then each registered VetoListener clears its
        // robot-mode-change message state and cancels any such veto registered under this class.
        super.exit();
        presenter.exit();
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener listener) {
                listener.clearState(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                listener.cancelVeto(G3InstallationInitializationPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });

        return null;
    }

    /**
     * Uses the lazy getter, so the field exists even if this is called early; the text is set on
     * the caller's thread, unlike updateState.
     */
    @Override
    public void setInstallationFilename(String filename) {
        getInstallationFileTextField().setText(filename);
    }
    
    /**
     * The 3D view flag is applied through SwingUtil.invokeLater instead of directly, so it takes
     * effect after the current call returns; the state is captured as final for the Runnable.
     */
    @Override
    public void updateState(final InstallationInitializationPresenter.PresentationState state) {
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {       
                getView3DPanel().setActive(state.isView3DActive());
            }
        });
    }

    /**
     * The enable state and validator change only when the model's flag differs from the field's
     * current state, so repeated calls with the same flag do not rebind. For example, an enabled
     * field with a validator receiving activePayloadEnabled false is disabled and its registration
     * removed; a later call with true re-enables it and binds a fresh validator. The text is
     * rewritten on every call by converting activePayload through the weight converter.
     */
    @Override
    public void setPayload(final PayloadViewModel payloadViewModel) {
        if (payloadWeightTextField.isEnabled() != payloadViewModel.activePayloadEnabled) {
            payloadWeightTextField.setEnabled(payloadViewModel.activePayloadEnabled);
            if (payloadViewModel.activePayloadEnabled) {
                if (payloadErrorValidator == null) {
                    payloadErrorValidator = NumberFieldUtils.bindErrorValidator(payloadWeightTextField, payloadValidationStrategyProvider.get());
                }
            } else {
                if (payloadErrorValidator != null) {
                    payloadErrorValidator.removeRegistration();
                    payloadErrorValidator = null;
                }
            }
        }
        payloadWeightTextField.setText(UnitsValueConverterFactory.getWeightConverter().fromModel(payloadViewModel.activePayload));
    }

   /**
    * Rows are added top to bottom in this order: payload, installation file, then the 3D view with
    * its buttons.
    */
   protected void initGUI() {
      setName("RobotInitializationPanel");
      setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
      add(getPayloadPanel());
      add(getInstallationPanel());
      add(getViewAndConfigurePanel());
   }
   
   @SuppressWarnings("deprecation")
   protected void initHelpIds() {
       // The payload field and the load button share the same help topic.
       HelpLoader.assignHelpId(payloadWeightTextField, "gui:initialization_screen_payload_and_installation");
       HelpLoader.assignHelpId(loadInstallationButton, "gui:initialization_screen_payload_and_installation");
       HelpLoader.assignHelpId(configureTcpButton, "gui:installation_tcp_position");
       HelpLoader.assignHelpId(configureMountingButton, "gui:installation_mounting_tab");
   }


   @Override
   public void showUndefinedInstallationContributionDialog(InstallationContributionsProvider installationContributionsProvider) {
       // The dialog is shown only when the provider reports at least one undefined contribution;
       // otherwise this does nothing.
       if (installationContributionsProvider.hasUndefinedInstallationContribution()) {
           doShowUndefinedInstallationContributionDialog(installationContributionsProvider.getUndefinedInstallationContributions());
       }
   }

    /**
     * A horizontal BoxLayout keeps label, field and button in one line, with the glue pushing the
     * button to the right edge.
     */
    private JPanel getInstallationPanel() {
        if (installationPanel == null) {
            installationPanel = new JPanel();
            installationPanel.setMinimumSize(DEFAULT_PANEL_SIZE);
            installationPanel.setMaximumSize(DEFAULT_PANEL_SIZE);
            installationPanel.setPreferredSize(DEFAULT_PANEL_SIZE);
            installationPanel.setBorder(DEFAULT_SUBPANEL_BORDER);
            installationPanel.setLayout(new BoxLayout(installationPanel, BoxLayout.X_AXIS));
            installationPanel.add(getInstallationLabel());
            installationPanel.add(getInstallationFileTextField());
            installationPanel.add(getInstallationHorizontalGlue());
            installationPanel.add(getLoadInstallationButton());
        }
        return installationPanel;
    }

    private JLabel getInstallationLabel() {
        if (installationLabel == null) {
            installationLabel = new JLabel(INSTALLATION_LABEL_STRING);
            installationLabel.setMinimumSize(DEFAULT_LABEL_SIZE);
            installationLabel.setMaximumSize(DEFAULT_LABEL_SIZE);
            installationLabel.setPreferredSize(DEFAULT_LABEL_SIZE);
            installationLabel.setFont(DESCRIPTION_LABEL_FONT);
        }
        return installationLabel;
    }

    private JTextField getInstallationFileTextField() {
        if (installationFileTextField == null) {
            installationFileTextField = new JTextField("");
            // Clicking the read-only file name behaves like pressing the load button, which fires
            // whatever action setFlipManager installed.
            installationFileTextField.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    getLoadInstallationButton().doClick();
                }
            });
            
            // Not editable and painted in the panel's background, so the file name reads like a
            // value label while still taking clicks.
            installationFileTextField.setEditable(false);
            installationFileTextField.setFont(VALUE_LABEL_FONT);
            installationFileTextField.setMinimumSize(INSTALLATION_FILE_TEXT_FIELD_SIZE);
            installationFileTextField.setMaximumSize(INSTALLATION_FILE_TEXT_FIELD_SIZE);
            installationFileTextField.setPreferredSize(INSTALLATION_FILE_TEXT_FIELD_SIZE);
            installationFileTextField.setBackground(getBackground());
        }
        return installationFileTextField;
    }

    private Component getInstallationHorizontalGlue() {
        if (installationHorizontalGlue == null) {
            installationHorizontalGlue = Box.createHorizontalGlue();
        }
        return installationHorizontalGlue;
    }

    private JButton getLoadInstallationButton() {
        if (loadInstallationButton == null) {
            loadInstallationButton = new JButton(LOAD_INSTALLATION_BUTTON_STRING);
            loadInstallationButton.setFont(NORMAL_BUTTON_FONT);
            loadInstallationButton.setMinimumSize(NORMAL_BUTTON_SIZE);
            loadInstallationButton.setMaximumSize(NORMAL_BUTTON_SIZE);
            loadInstallationButton.setPreferredSize(NORMAL_BUTTON_SIZE);
            loadInstallationButton.setIconTextGap(LOCK_ICON_TEXT_GAP);
        }
        return loadInstallationButton;
    }
    
    /**
     * The number picker and the error validator are bound once, when the row is first built, so
     * the field starts out with a validator just as setPayload expects for an enabled field.
     */
    private JPanel getPayloadPanel() {
        if (payloadPanel == null) {
            payloadPanel = new JPanel();
            payloadPanel.setMinimumSize(PAYLOAD_PANEL_SIZE);
            payloadPanel.setMaximumSize(PAYLOAD_PANEL_SIZE);
            payloadPanel.setPreferredSize(PAYLOAD_PANEL_SIZE);
            payloadPanel.setBorder(DEFAULT_SUBPANEL_BORDER);
            payloadPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            payloadPanel.add(getPayloadLabel());
            payloadPanel.add(getPayloadWeightTextField());
            payloadPanel.add(getKgLabel());
            // This uses the payloadWeightTextField field directly; it relies on
            // getPayloadWeightTextField having run on the line above to create it.
            NumberFieldUtils.bindNumberPicker(payloadWeightTextField, 
                UpdatePayloadOnComplete.createUpdatePayloadOnCompleteWithoutInstallationUpdate(payloadWeightTextField, payloadValidationStrategyProvider),
                Mode.PositiveNumbers);
            payloadErrorValidator = NumberFieldUtils.bindErrorValidator(payloadWeightTextField, payloadValidationStrategyProvider.get());
        }
        return payloadPanel;
    }

    private JLabel getPayloadLabel() {
        if (payloadLabel == null) {
            payloadLabel = new JLabel(PAYLOAD_LABEL_STRING);
            payloadLabel.setMinimumSize(DEFAULT_LABEL_SIZE);
            payloadLabel.setMaximumSize(DEFAULT_LABEL_SIZE);
            payloadLabel.setPreferredSize(DEFAULT_LABEL_SIZE);
            payloadLabel.setFont(DESCRIPTION_LABEL_FONT);
        }
        return payloadLabel;
    }

    /**
     * No minimum size is set; the row's FlowLayout sizes the field from its 82 x 30 preferred
     * size.
     */
    private JTextField getPayloadWeightTextField() {
        if (payloadWeightTextField == null) {
            payloadWeightTextField = new JTextField();
            payloadWeightTextField.setHorizontalAlignment(JTextField.RIGHT);
            payloadWeightTextField.setFont(VALUE_LABEL_FONT);
            payloadWeightTextField.setPreferredSize(PAYLOAD_FIELD_DIMENSION);
            payloadWeightTextField.setMaximumSize(PAYLOAD_FIELD_DIMENSION);
            payloadWeightTextField.setSize(PAYLOAD_FIELD_DIMENSION);
        }
        return payloadWeightTextField;
    }

    private JLabel getKgLabel() {
        if (kgLabel == null) {
            // The leading space keeps the unit text apart from the number in the field before it.
            kgLabel = new JLabel(" " + Units.getKgConverter().getUnit());
            kgLabel.setMinimumSize(KG_LABEL_SIZE);
            kgLabel.setMaximumSize(KG_LABEL_SIZE);
            kgLabel.setPreferredSize(KG_LABEL_SIZE);
        }
        return kgLabel;
    }
    
    /**
     * The 3D view sits on the west side and the button column on the east side of the 700 x 230
     * row.
     */
    private JPanel getViewAndConfigurePanel() {
        if (viewAndCustomizePanel == null) {
            viewAndCustomizePanel = new JPanel();
            viewAndCustomizePanel.setMinimumSize(VIEW_AND_CUSTOMIZE_PANEL_SIZE);
            viewAndCustomizePanel.setMaximumSize(VIEW_AND_CUSTOMIZE_PANEL_SIZE);
            viewAndCustomizePanel.setPreferredSize(VIEW_AND_CUSTOMIZE_PANEL_SIZE);
            viewAndCustomizePanel.setLayout(new BorderLayout(0, 0));
            viewAndCustomizePanel.add(getView3DPanel(), BorderLayout.WEST);
            viewAndCustomizePanel.add(getConfigureTcpAndMountingPanel(), BorderLayout.EAST);
        }
        return viewAndCustomizePanel;
    }

    /**
     * The view is reached through this getter from updateState as well as from layout, so it is
     * created on first use either way.
     */
    private RobotView3DPanel getView3DPanel() {
        if (view3DPanel == null) {
            view3DPanel = new RobotView3DPanel(factory);

            // A zoom panel is attached to the view and passed to the canvas through alwaysRun.
            G3ZoomPanel zoomer = new G3ZoomPanel();
            zoomer.addZoomPanel(view3DPanel);
            view3DPanel.getRobotCanvas3D().alwaysRun(zoomer);

            view3DPanel.setMinimumSize(VIEW_PANEL_SIZE);
            view3DPanel.setMaximumSize(VIEW_PANEL_SIZE);
            view3DPanel.setPreferredSize(VIEW_PANEL_SIZE);
        }
        return view3DPanel;
    }

    /**
     * The column stacks glue, TCP button, 20-pixel strut, mounting button, glue: 30 + 20 + 30 = 80
     * pixels of buttons, with the remaining height split by the two glues.
     */
    private JPanel getConfigureTcpAndMountingPanel() {
        if (configureTcpAndMountingPanel == null) {
            configureTcpAndMountingPanel = new JPanel();
            configureTcpAndMountingPanel.setLayout(new BoxLayout(configureTcpAndMountingPanel, BoxLayout.PAGE_AXIS));
            configureTcpAndMountingPanel.add(getConfigureTcpAndMountingVerticalGlue1());
            configureTcpAndMountingPanel.add(getConfigureTcpButton());
            configureTcpAndMountingPanel.add(getConfigureTcpAndMountingVerticalStrut());
            configureTcpAndMountingPanel.add(getConfigureMountingButton());
            configureTcpAndMountingPanel.add(getConfigureTcpAndMountingVerticalGlue2());
        }
        return configureTcpAndMountingPanel;
    }

    private Component getConfigureTcpAndMountingVerticalGlue1() {
        if (configureTcpAndMountingVerticalGlue1 == null) {
            configureTcpAndMountingVerticalGlue1 = Box.createVerticalGlue();
        }
        return configureTcpAndMountingVerticalGlue1;
    }

    private JButton getConfigureTcpButton() {
        if (configureTcpButton == null) {
            configureTcpButton = new JButton(TCP_BUTTON_STRING);
            configureTcpButton.setFont(NORMAL_BUTTON_FONT);
            configureTcpButton.setMinimumSize(NORMAL_BUTTON_SIZE);
            configureTcpButton.setMaximumSize(NORMAL_BUTTON_SIZE);
            configureTcpButton.setPreferredSize(NORMAL_BUTTON_SIZE);
            configureTcpButton.setIconTextGap(LOCK_ICON_TEXT_GAP);
        }
        return configureTcpButton;
    }

    private Component getConfigureTcpAndMountingVerticalStrut() {
        if (configureTcpAndMountingVerticalStrut == null) {
            configureTcpAndMountingVerticalStrut = Box.createVerticalStrut(20);
        }
        return configureTcpAndMountingVerticalStrut;
    }

    private JButton getConfigureMountingButton() {
        if (configureMountingButton == null) {
            configureMountingButton = new JButton(MOUNTING_BUTTON_STRING);
            configureMountingButton.setFont(NORMAL_BUTTON_FONT);
            configureMountingButton.setMinimumSize(NORMAL_BUTTON_SIZE);
            configureMountingButton.setMaximumSize(NORMAL_BUTTON_SIZE);
            configureMountingButton.setPreferredSize(NORMAL_BUTTON_SIZE);
            configureMountingButton.setIconTextGap(LOCK_ICON_TEXT_GAP);
        }
        return configureMountingButton;
    }

    private Component getConfigureTcpAndMountingVerticalGlue2() {
        if (configureTcpAndMountingVerticalGlue2 == null) {
            configureTcpAndMountingVerticalGlue2 = Box.createVerticalGlue();
        }
        return configureTcpAndMountingVerticalGlue2;
    }

    /**
     * Creates the inherited installationFileContainer on the first argument() call and returns
     * that same instance afterwards, so the load screen and this panel work with one container.
     */
    private class InstallationFileContainerProvider implements ArgumentProvider {
        @Override
        public Object argument() {
            if (G3InstallationInitializationPanel.this.installationFileContainer == null) {
                G3InstallationInitializationPanel.this.installationFileContainer = new FileContainer();
            }
            return G3InstallationInitializationPanel.this.installationFileContainer;
        }        
    }
    /**
     * Returns the fully qualified class name rather than the default identity string.
     */
    @Override
    public String toString() {
        return G3InstallationInitializationPanel.class.getName();
    }

    /**
     * The panel itself is the footer component, not a separate one built for it.
     */
    @Override
    public JComponent createFooter() {
        return this;
    }
}
