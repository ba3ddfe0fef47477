/*
 * Builds the G5-styled TCP installation screen. On the left is a column of two form cards: one for
 * the tool center point pose and one for the payload and center of gravity. In the center is a
 * card area that swaps between a tool-axis illustration and the teach-position and
 * teach-orientation panels. initComponents creates every widget, wires the listeners and then
 * assembles the cards, so the two private panel builders must run only after the fields they read
 * exist. bindComponents runs after the base class's binding and turns the TCP buttons into
 * fixed-size, icon-only buttons. A button in the payload card opens the payload estimation wizard,
 * and its result is written back into the payload and CoG fields and applied.
 */
package com.ur.view.tcp.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_6_COLUMNS;

import com.ur.resources.IllustrationImageResource;
import com.ur.resources.ImageResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.validation.FormValidation;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.tcp.core.TCP;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;

import gui.installation.RobotInstallationLookupService;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.vecmath.Vector3d;

public class G5TCPConfigurationTab extends TCPConfigurationTab{

    /**
     * Component name given to the estimation button. It is built as "PAYLOAD_ESTIMATION." plus the
     * simple class name, giving "PAYLOAD_ESTIMATION.G5TCPConfigurationTab", so the button can be
     * found by its name.
     */
    public static final String PAYLOAD_ESTIMATION = new StringBuilder()
            .append("PAYLOAD_ESTIMATION.")
            .append(G5TCPConfigurationTab.class.getSimpleName())
            .toString();

    /**
     * Created in initComponents; the help-id assignment, the payload card and the wizard listener
     * all use this same instance.
     */
    private JButton payloadEstimationButton;

    @Inject
    public G5TCPConfigurationTab(
            FormValidation formValidation,
            RobotInstallationLookupService installationLookupService,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
            ViewContext viewContext){
        super(formValidation, installationLookupService, payloadValidationStrategyProvider, viewContext);
        initHelpIds();
    }

    /**
     * Wires the icon updates for the TCP selector and apply button, then lays out the pose card:
     * the selector row with apply, add and remove buttons, a position header with its teach
     * button, the X/Y/Z rows, an orientation header with its teach button, and the RX/RY/RZ rows,
     * whose fields span two columns.
     */
    private JComponent createTCPPanel(){
        tcpToEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TCP selectedTCP = (TCP)tcpToEdit.getSelectedItem();
                TCP defaultTCP = installationLookupService.getTCPSettings().getSelectedTCP();
                // Compares by reference with the installation's currently selected TCP. The
                // selected-default icon shows only when the combo holds that same object; an equal
                // but distinct TCP instance gets the plain icon.
                if (selectedTCP==defaultTCP){
                    applySelectedTCP.setIcon(ImageResource.defaultIconSelected());
                }else{
                    applySelectedTCP.setIcon(ImageResource.defaultIcon());
                }
            }
        });
        applySelectedTCP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // On click the apply button shows the selected-default icon at once; the combo
                // listener above switches it back to the plain icon when a different TCP is
                // chosen.
                applySelectedTCP.setIcon(ImageResource.defaultIconSelected());
            }
        });
        JPanel panel = viewContext.createFormBuilder()
                .component(tcpToEdit, SPAN_3_COLUMNS)
                .spacer()
                .component(applySelectedTCP)
                .component(addTCP)
                .component(removeTCP)
                .end().end()
                .label(textResource.Position(), SPAN_6_COLUMNS)
                .component(teachPosition)
                .end()
                .label("X").component(xAxis).label(xUnit).end()
                .label("Y").component(yAxis).label(yUnit).end()
                .label("Z").component(zAxis).label(zUnit).end()
                .end()
                .label(textResource.Orientation(), SPAN_6_COLUMNS)
                .component(teachOrientation)
                .end()
                .label("RX").component(rotationX, SPAN_2_COLUMNS).label(rotationXUnit).end()
                .label("RY").component(rotationY, SPAN_2_COLUMNS).label(rotationYUnit).end()
                .label("RZ").component(rotationZ, SPAN_2_COLUMNS).label(rotationZUnit).end()
                .groupColumns(2, 3, 5, 6, 7)
                .groupColumns(1, 4)
                .getCardPanel(textResource.toolCenterPoint());
        return panel;
    }

    /**
     * Links the estimation button to its help topic, which needs payloadEstimationButton to
     * already hold the button created in initComponents.
     */
    private void initHelpIds(){
        HelpLoader.assignHelpId(payloadEstimationButton, "gui:installation:tcp:payload:estimation");
    }

    /**
     * Puts placeholder texts in the payload header and unit, seeds the payload field with "0.000"
     * right-aligned over 8 columns, places the wizard-icon estimation button on the payload row,
     * and lays out the CoG checkbox with the CX/CY/CZ rows below it.
     */
    private JComponent createPayloadAndCoGPanel(){
        payloadHeader.setText("<Payload>");
        payloadTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        payloadTextField.setText("0.000");
        payloadTextField.setColumns(8);
        payloadUnit.setText("<UNIT_kg>");
        JPanel payloadEstimationPanel = new JPanel();
        payloadEstimationPanel.add(payloadEstimationButton);
        payloadEstimationButton.setIcon(ImageResource.wizardIcon());
        payloadEstimationButton.setName(PAYLOAD_ESTIMATION);

        return viewContext.createFormBuilder()
                .label(payloadHeader, SPAN_2_COLUMNS)
                .component(payloadTextField, SPAN_2_COLUMNS)
                .label(payloadUnit)
                .spacer()
                .component(payloadEstimationButton)
                .end().end()
                .component(centerOfGravityCheckbox, SPAN_3_COLUMNS)
                .end()
                .label(cogXLabel).component(cogX).label(cogXUnit).end()
                .label(cogYLabel).component(cogY).label(cogYUnit).end()
                .label(cogZLabel).component(cogZ).label(cogZUnit).end()
                .groupColumns(2, 3, 5, 6, 7)
                .groupColumns(1, 4)
                .getCardPanel(textResource.payloadAndCenterOfGravity());
    }

    /**
     * Order matters here: every field is instantiated first because the listeners and the two card
     * builders below dereference them. The teach panels receive this tab, the shared text resource
     * and, for orientation, the installation lookup service.
     */
    @Override
    protected void initComponents() {
        titlePanel = new JPanel();
        title = new JLabel();
        settingsPanel = new JPanel();
        tcpHeader = new JLabel();
        tcpToEdit = new JComboBox<TCP>();
        xLabel = new JLabel();
        xAxis = new JTextField();
        xUnit = new JLabel();
        yLabel = new JLabel();
        yAxis = new JTextField();
        yUnit = new JLabel();
        zLabel = new JLabel();
        zAxis = new JTextField();
        zUnit = new JLabel();
        rotationXLabel = new JLabel();
        rotationX = new JTextField();
        rotationXUnit = new JLabel();
        rotationYLabel = new JLabel();
        rotationY = new JTextField();
        rotationYUnit = new JLabel();
        rotationZLabel = new JLabel();
        rotationZ = new JTextField();
        rotationZUnit = new JLabel();
        applySelectedTCP = new JButton();
        teachPosition = new JButton();
        addTCP = new JButton();
        removeTCP = new JButton();
        tcpFromPayloadSeparator = new JSeparator();
        payloadPanel = new JPanel();
        payloadHeader = new JLabel();
        // Fixed 5 px wide fillers whose 32767 maximum height lets them stretch vertically.
        filler1 = new Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(5, 32767));
        payloadTextField = new JTextField();
        filler2 = new Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(5, 32767));
        payloadUnit = new JLabel();
        centerOfGravityCheckbox = new JCheckBox();
        cogXLabel = new JLabel();
        cogYLabel = new JLabel();
        cogZLabel = new JLabel();
        cogX = new JTextField();
        cogY = new JTextField();
        cogZ = new JTextField();
        cogXUnit = new JLabel();
        cogYUnit = new JLabel();
        cogZUnit = new JLabel();
        teachOrientation = new JButton();
        illustrationAndTeachTCPPanel = new JPanel();
        illustrationOfTCP = new JPanel();
        tcpOrientationIcon = new JLabel();
        teachPositionPanel = new TCPTeachPositionPanel(this, textResource);
        teachOrientationPanel = new TCPTeachOrientationPanel(this, textResource, installationLookupService);
        payloadEstimationButton = new JButton();

        //======== this ========
        setLayout(new BorderLayout(5, 5));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        //======== titlePanel ========
        titlePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        titlePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        //---- title ----
        title.setText("<InstallationSetupTCP>");
        title.setPreferredSize(new Dimension(600, 60));
        title.setHorizontalAlignment(SwingConstants.CENTER);
        titlePanel.add(title);

        //---- xLabel ----
        xLabel.setText("X");

        //---- xUnit ----
        xUnit.setText("<UNIT_mm>");

        //---- yLabel ----
        yLabel.setText("Y");

        //---- yUnit ----
        yUnit.setText("<UNIT_mm>");

        //---- zLabel ----
        zLabel.setText("Z");

        //---- zUnit ----
        zUnit.setText("<UNIT_mm>");

        //---- rotationXLabel ----
        rotationXLabel.setText("RX");

        //---- rotationXUnit ----
        rotationXUnit.setText("<UNIT_rad>");

        //---- rotationYLabel ----
        rotationYLabel.setText("RY");

        //---- rotationYUnit ----
        rotationYUnit.setText("<UNIT_rad>");

        //---- rotationZLabel ----
        rotationZLabel.setText("RZ");

        //---- rotationZUnit ----
        rotationZUnit.setText("<UNIT_rad>");

        //---- cogXLabel ----
        cogXLabel.setText("CX");

        //---- cogYLabel ----
        cogYLabel.setText("CY");

        //---- cogZLabel ----
        cogZLabel.setText("CZ");

        //---- teachPosition ----
        teachPosition.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                teachPositionActionPerformed(evt);
            }
        });

        //---- teachOrientation ----
        teachOrientation.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                teachOrientationActionPerformed(evt);
            }
        });

        // Created before the estimation button's listener because the wizard callback below
        // captures this local and calls requestApply on it after filling the fields. It is handed
        // the payload field, the CoG checkbox and the CX/CY/CZ fields it works with.
        UpdatePayloadOnComplete payloadAndCOGListener = UpdatePayloadOnComplete.createUpdatePayloadOnComplete(
                this,
                payloadValidationStrategyProvider, payloadTextField, installationLookupService, centerOfGravityCheckbox, cogX, cogY,
                cogZ);

        payloadEstimationButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        // Stacks the current card and shows the estimation wizard. onOk receives
                        // the payload and a CoG vector, while onCancel leaves every field
                        // unchanged.
                        stackCurrentCardAndSwitchTo(
                                PayloadEstimationWizardPanelWrapper.class,
                                new PayloadEstimationWizardPanelWrapper.Callback() {
                                    @Override
                                    public void onOk(double payload, Vector3d cog) {
                                        // The payload is written unconverted through
                                        // StringBuilder.append(double), so 1.25 becomes "1.25".
                                        payloadTextField.setText(new StringBuilder()
                                                .append(payload).toString());
                                        // Ticks the CoG checkbox before filling CX/CY/CZ, and each
                                        // axis passes through COORDINATE_CONVERTER. requestApply
                                        // runs last, so it sees all four new values.
                                        centerOfGravityCheckbox.setSelected(true);
                                        cogX.setText(new StringBuilder()
                                                .append(COORDINATE_CONVERTER.convertFrom(cog.getX())).toString());
                                        cogY.setText(new StringBuilder()
                                                .append(COORDINATE_CONVERTER.convertFrom(cog.getY())).toString());
                                        cogZ.setText(new StringBuilder()
                                                .append(COORDINATE_CONVERTER.convertFrom(cog.getZ())).toString());
                                        payloadAndCOGListener.requestApply();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }
        );

        //======== settingsPanel ========
        settingsPanel.setLayout(new BorderLayout(5, 5));
        // The pose card fills the center of the settings column and the payload card sits below
        // it; the whole column is docked WEST, leaving the center for the illustration and teach
        // panels.
        settingsPanel.add(createTCPPanel(), BorderLayout.CENTER);
        settingsPanel.add(createPayloadAndCoGPanel(), BorderLayout.SOUTH);
        settingsPanel.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        add(settingsPanel, BorderLayout.WEST);

        //======== illustrationAndTeachTCPPanel ========
        illustrationAndTeachTCPPanel.setPreferredSize(
            new Dimension(
                IllustrationImageResource.toolAxisIllustration().getIconWidth() + 40,
                180));
        // Its preferred size is the illustration icon's width plus 40 px by 180 px. CardLayout
        // shows one child at a time, each keyed by the name passed when it is added below.
        illustrationAndTeachTCPPanel.setLayout(new CardLayout());

        //======== illustrationOfTCP ========
        illustrationOfTCP.setLayout(new BorderLayout());

        //---- tcpOrientationIcon ----
        tcpOrientationIcon.setIcon(IllustrationImageResource.toolAxisIllustration());
        illustrationOfTCP.add(tcpOrientationIcon, BorderLayout.CENTER);

        illustrationOfTCP.add(titlePanel,BorderLayout.NORTH);

        // Card keys are "illustration" and the fully qualified class names of the two teach
        // panels, so any code that switches cards must use these same strings.
        illustrationAndTeachTCPPanel.add(illustrationOfTCP, "illustration");
        illustrationAndTeachTCPPanel.add(teachPositionPanel, teachPositionPanel.getClass().getName());
        illustrationAndTeachTCPPanel.add(teachOrientationPanel, teachOrientationPanel.getClass().getName());

        // Registers both teach panels in the inherited teachPanels collection.
        teachPanels.add(teachPositionPanel);
        teachPanels.add(teachOrientationPanel);

        add(illustrationAndTeachTCPPanel, BorderLayout.CENTER);
    }

    /**
     * Runs the base binding first, then clears the text of the five buttons so they show icons
     * only. The add, apply and remove buttons are set to 50x32, and the selector to 180x32.
     */
    @Override
    protected void bindComponents(URFontFactory fontFactory){
        super.bindComponents(fontFactory);

        teachPosition.setText("");
        teachOrientation.setText("");
        applySelectedTCP.setText("");
        addTCP.setText("");
        removeTCP.setText("");

        tcpToEdit.setPreferredSize(new Dimension(180, 32));
        // Wraps the combo's current border with 15 px of right padding. getBorder is read before
        // the replacement, so the existing border is kept inside the new compound border.
        tcpToEdit.setBorder(new CompoundBorder(
                BorderFactory.createEmptyBorder(0, 0, 0, 15),
                tcpToEdit.getBorder()));

        addTCP.setPreferredSize(new Dimension(50, 32));
        // Add, remove and apply are made non-focusable, so clicking them does not take focus from
        // the fields.
        addTCP.setFocusable(false);
        applySelectedTCP.setPreferredSize(new Dimension(50, 32));
        removeTCP.setPreferredSize(new Dimension(50, 32));
        removeTCP.setFocusable(false);

        addTCP.setIcon(ImageResource.plusIcon());
        removeTCP.setIcon(ImageResource.delete());
        // Starts with the plain default icon; the listeners added in createTCPPanel change it when
        // the selection changes or the button is clicked.
        applySelectedTCP.setIcon(ImageResource.defaultIcon());
        applySelectedTCP.setFocusable(false);
    }
}
