/*
 * Builds the layout of the TCP configuration tab: a centred title on top, a settings grid on the
 * left, and on the right a card panel that swaps between an axis illustration and the two teach
 * panels. Construction and all behaviour beyond layout come from TCPConfigurationTab.
 * initComponents creates and places the components held in that class's fields, and wires the two
 * teach buttons to its handlers. The settings grid alternates content tracks with 5-pixel spacer
 * tracks, so components sit on even indices: the TCP selector and buttons, the position and
 * rotation fields, a separator, the payload row, the centre-of-gravity checkbox and its three
 * fields.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.resources.IllustrationImageResource;
import com.ur.swing.validation.FormValidation;
import com.ur.view.gui.ViewContext;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;

import gui.installation.RobotInstallationLookupService;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class G3TCPConfigurationTab extends TCPConfigurationTab
{
    

    @Inject
    protected G3TCPConfigurationTab(FormValidation formValidation,
            RobotInstallationLookupService installationLookupService,
            Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
            ViewContext viewContext)
    {
        // Every collaborator goes straight to the superclass, and this class declares no state of
        // its own.
        super(formValidation, installationLookupService, payloadValidationStrategyProvider, viewContext);
    }

    /**
     * Returns a fresh constraints object with only the cell set, every other field at its
     * GridBagConstraints default: one cell wide, no fill, centred, zero insets. Callers adjust
     * this copy before adding, so no two components share an instance.
     */
    protected GridBagConstraints createGBCs(int gridX, int gridY)
    {
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridX;
        gbc.gridy = gridY;
        return gbc;
    }

    @Override
    protected void initComponents()
    {
        // All components are created first, then configured and placed region by region below.
        titlePanel = new JPanel();
        title = new JLabel();
        settingsPanel = new JPanel();
        tcpHeader = new JLabel();
        tcpToEdit = new JComboBox<>();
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
        // Fixed 5 pixels wide with zero minimum and preferred height; the maximum height,
        // Short.MAX_VALUE, is effectively unbounded.
        filler1 = new javax.swing.Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(5, 32767));
        payloadTextField = new JTextField();
        filler2 = new javax.swing.Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(5, 32767));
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
        // Both teach panels receive this tab and the inherited text resource; the orientation
        // panel also gets the installation lookup service.
        teachPositionPanel = new TCPTeachPositionPanel(this, textResource);
        teachOrientationPanel = new TCPTeachOrientationPanel(this, textResource, installationLookupService);
        // Border layout for the tab itself: title north, settings grid west, illustration and
        // teach cards east.
        setLayout(new BorderLayout());

        titlePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Centred flow with no vertical gap, so the title's 615 by 55 preferred size sets the
        // height of the top strip.
        titlePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        title.setText("<InstallationSetupTCP>"); // NOI18N
        title.setPreferredSize(new Dimension(615, 55));
        title.setHorizontalAlignment(SwingConstants.CENTER);
        titlePanel.add(title);

        add(titlePanel, BorderLayout.NORTH);

        settingsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        GridBagLayout gbl_settingsPanel = new GridBagLayout();
        // Fifteen column widths: the zero entries at even indices hold components and grow to fit
        // them, and the 5-pixel entries at odd indices stay empty as fixed gaps. A gridwidth of 15
        // therefore spans the whole grid.
        gbl_settingsPanel.columnWidths = new int[]{0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        // Rows follow the same pattern, with content on even indices up to 34. Rows 2, 18, 22 and
        // 26 hold nothing, so only their two neighbouring 5-pixel gaps separate the groups there.
        gbl_settingsPanel.rowHeights = new int[]{0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0};
        settingsPanel.setLayout(gbl_settingsPanel);

        tcpHeader.setText("<AvailableTCPs>");
        tcpHeader.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints gbc_tcpHeader = createGBCs(0, 0);
        // Spans all 15 columns and fills both ways, so the header stretches across the full grid
        // width.
        gbc_tcpHeader.gridwidth = 15;
        gbc_tcpHeader.fill = GridBagConstraints.BOTH;
        settingsPanel.add(tcpHeader, gbc_tcpHeader);

        // Preferred size is 100 by 28, and the horizontal fill below lets the combo widen across
        // its nine columns, 2 to 10, leaving column 14 of the same row for the set-as-active
        // button.
        tcpToEdit.setPreferredSize(new Dimension(100, 28));
        GridBagConstraints gbc_tcpToEdit = createGBCs(2, 4);
        gbc_tcpToEdit.gridwidth = 9;
        gbc_tcpToEdit.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(tcpToEdit, gbc_tcpToEdit);

        xLabel.setText("X");
        GridBagConstraints gbc_xLabel = createGBCs(4, 6);
        settingsPanel.add(xLabel, gbc_xLabel);

        xAxis.setHorizontalAlignment(SwingConstants.RIGHT);
        // The six digits are set before the preferred width is read, so the field is sized to fit
        // them and only its height is forced to 28. Reading the width before setText would size
        // the field for the previous text.
        xAxis.setText("000000");
        xAxis.setPreferredSize(new Dimension(xAxis.getPreferredSize().width, 28));
        GridBagConstraints gbc_xAxis = createGBCs(6, 6);
        // Covers columns 6 and 7, so the unit label in column 8 sits just after the field's span.
        gbc_xAxis.gridwidth = 2;
        gbc_xAxis.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(xAxis, gbc_xAxis);

        xUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_xUnit = createGBCs(8, 6);
        // Insets come from the superclass's createUnitsInsets, which every position and rotation
        // unit label uses.
        gbc_xUnit.insets = createUnitsInsets();
        settingsPanel.add(xUnit, gbc_xUnit);

        yLabel.setText("Y");
        GridBagConstraints gbc_yLabel = createGBCs(4, 8);
        settingsPanel.add(yLabel, gbc_yLabel);

        yAxis.setHorizontalAlignment(SwingConstants.RIGHT);
        yAxis.setText("000000");
        yAxis.setPreferredSize(new Dimension(yAxis.getPreferredSize().width, 28));
        GridBagConstraints gbc_yAxis = createGBCs(6, 8);
        gbc_yAxis.gridwidth = 2;
        gbc_yAxis.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(yAxis, gbc_yAxis);

        yUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_yUnit = createGBCs(8, 8);
        gbc_yUnit.insets = createUnitsInsets();
        settingsPanel.add(yUnit, gbc_yUnit);

        zLabel.setText("Z");
        GridBagConstraints gbc_zLabel = createGBCs(4, 10);
        settingsPanel.add(zLabel, gbc_zLabel);

        zAxis.setHorizontalAlignment(SwingConstants.RIGHT);
        zAxis.setText("000000");
        zAxis.setPreferredSize(new Dimension(zAxis.getPreferredSize().width, 28));
        GridBagConstraints gbc_zAxis = createGBCs(6, 10);
        gbc_zAxis.gridwidth = 2;
        gbc_zAxis.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(zAxis, gbc_zAxis);

        zUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_zUnit = createGBCs(8, 10);
        gbc_zUnit.insets = createUnitsInsets();
        settingsPanel.add(zUnit, gbc_zUnit);

        rotationXLabel.setText("RX");
        GridBagConstraints gbc_rotationXLabel = createGBCs(4, 12);
        // The rotation labels are anchored east; the X, Y and Z labels above keep the default
        // centre anchor in the same column.
        gbc_rotationXLabel.anchor = GridBagConstraints.EAST;
        settingsPanel.add(rotationXLabel, gbc_rotationXLabel);

        rotationX.setHorizontalAlignment(SwingConstants.RIGHT);
        rotationX.setText("000000");
        rotationX.setPreferredSize(new Dimension(rotationX.getPreferredSize().width, 28));
        GridBagConstraints gbc_rotationX = createGBCs(6, 12);
        // Rotation fields span three columns, 6 to 8, one more than the position fields, which
        // pushes their unit labels to column 9.
        gbc_rotationX.gridwidth = 3;
        gbc_rotationX.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(rotationX, gbc_rotationX);

        rotationXUnit.setText("<UNIT_rad>");
        GridBagConstraints gbc_rotationXUnit = createGBCs(9, 12);
        gbc_rotationXUnit.insets = createUnitsInsets();
        settingsPanel.add(rotationXUnit, gbc_rotationXUnit);

        rotationYLabel.setText("RY");
        GridBagConstraints gbc_rotationYLabel = createGBCs(4, 14);
        gbc_rotationYLabel.anchor = GridBagConstraints.EAST;
        settingsPanel.add(rotationYLabel, gbc_rotationYLabel);

        rotationY.setHorizontalAlignment(SwingConstants.RIGHT);
        rotationY.setText("000000");
        rotationY.setPreferredSize(new Dimension(rotationY.getPreferredSize().width, 28));
        GridBagConstraints gbc_rotationY = createGBCs(6, 14);
        gbc_rotationY.gridwidth = 3;
        gbc_rotationY.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(rotationY, gbc_rotationY);

        rotationYUnit.setText("<UNIT_rad>");
        GridBagConstraints gbc_rotationYUnit = createGBCs(9, 14);
        gbc_rotationYUnit.insets = createUnitsInsets();
        settingsPanel.add(rotationYUnit, gbc_rotationYUnit);

        rotationZLabel.setText("RZ");
        GridBagConstraints gbc_rotationZLabel = createGBCs(4, 16);
        gbc_rotationZLabel.anchor = GridBagConstraints.EAST;
        settingsPanel.add(rotationZLabel, gbc_rotationZLabel);

        rotationZ.setHorizontalAlignment(SwingConstants.RIGHT);
        rotationZ.setText("000000");
        rotationZ.setPreferredSize(new Dimension(rotationZ.getPreferredSize().width, 28));
        GridBagConstraints gbc_rotationZ = createGBCs(6, 16);
        gbc_rotationZ.gridwidth = 3;
        gbc_rotationZ.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(rotationZ, gbc_rotationZ);

        rotationZUnit.setText("<UNIT_rad>");
        GridBagConstraints gbc_rotationZUnit = createGBCs(9, 16);
        gbc_rotationZUnit.anchor = GridBagConstraints.WEST;
        gbc_rotationZUnit.insets = createUnitsInsets();
        settingsPanel.add(rotationZUnit, gbc_rotationZUnit);

        applySelectedTCP.setText("<Set as active>");
        applySelectedTCP.setIconTextGap(0);
        // All five buttons get the same preferred width of 170, giving column 14 one width, and
        // vertical fill stretches each button to its row's height.
        setPreferredComponentWidth(applySelectedTCP, 170);
        GridBagConstraints gbc_applySelectedTCP = createGBCs(14, 4);
        gbc_applySelectedTCP.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(applySelectedTCP, gbc_applySelectedTCP);

        teachPosition.setText("<Teach Position>");
        setPreferredComponentWidth(teachPosition, 170);
        // Forwards the click to the superclass's teachPositionActionPerformed.
        teachPosition.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                teachPositionActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_teachPosition = createGBCs(14, 8);
        gbc_teachPosition.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(teachPosition, gbc_teachPosition);

        teachOrientation.setText("<Teach Orientation>");
        setPreferredComponentWidth(teachOrientation, 170);
        // Forwards the click to the superclass's teachOrientationActionPerformed.
        teachOrientation.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                teachOrientationActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_teachOrientation = createGBCs(14, 10);
        gbc_teachOrientation.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(teachOrientation, gbc_teachOrientation);

        addTCP.setText("<New>");
        setPreferredComponentWidth(addTCP, 170);
        // Column 14 buttons sit on rows 4, 8, 10, 14 and 16. New and Remove therefore line up with
        // the RY and RZ rows, and the teach buttons line up with the Y and Z rows.
        GridBagConstraints gbc_addTCP = createGBCs(14, 14);
        gbc_addTCP.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(addTCP, gbc_addTCP);
        addTCP.getAccessibleContext().setAccessibleName("");

        removeTCP.setText("<Remove>");
        setPreferredComponentWidth(removeTCP, 170);
        GridBagConstraints gbc_removeTCP = createGBCs(14, 16);
        gbc_removeTCP.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(removeTCP, gbc_removeTCP);
        removeTCP.getAccessibleContext().setAccessibleName("");

        // Row 20 spans all columns, dividing the TCP fields from the payload section.
        GridBagConstraints gbc_tcpFromPayloadSeparator = createGBCs(0, 20);
        gbc_tcpFromPayloadSeparator.gridwidth = 15;
        gbc_tcpFromPayloadSeparator.fill = GridBagConstraints.HORIZONTAL;
        gbc_tcpFromPayloadSeparator.anchor = GridBagConstraints.WEST;
        settingsPanel.add(tcpFromPayloadSeparator, gbc_tcpFromPayloadSeparator);

        // Left flow with zero gaps, so the spacing between header, field and unit comes only from
        // the two 5-pixel fillers.
        payloadPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        payloadHeader.setText("<Payload>");
        payloadPanel.add(payloadHeader);
        payloadPanel.add(filler1);

        payloadTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        payloadTextField.setText("0.000");
        // The minimum size keeps the field at least 60 by 19, while the flow layout places it at
        // its 60 by 28 preferred size.
        payloadTextField.setMinimumSize(new Dimension(60, 19));
        payloadTextField.setPreferredSize(new Dimension(60, 28));
        payloadPanel.add(payloadTextField);
        payloadPanel.add(filler2);

        payloadUnit.setText("<UNIT_kg>");
        payloadPanel.add(payloadUnit);

        // The payload row is one nested panel spanning all 15 columns, so its own flow layout, not
        // the grid, positions the header, field and unit.
        GridBagConstraints gbc_payloadPanel = createGBCs(0, 24);
        gbc_payloadPanel.gridwidth = 15;
        gbc_payloadPanel.fill = GridBagConstraints.HORIZONTAL;
        gbc_payloadPanel.anchor = GridBagConstraints.WEST;
        settingsPanel.add(payloadPanel, gbc_payloadPanel);

        centerOfGravityCheckbox.setText("<CenterOfGravity>");
        // Row 28, anchored west across the full width, heads the centre-of-gravity rows 30 to 34.
        GridBagConstraints gbc_centerOfGravityCheckbox = createGBCs(0, 28);
        gbc_centerOfGravityCheckbox.gridwidth = 15;
        gbc_centerOfGravityCheckbox.anchor = GridBagConstraints.WEST;
        settingsPanel.add(centerOfGravityCheckbox, gbc_centerOfGravityCheckbox);

        cogXLabel.setText("CX");
        // Centre-of-gravity labels keep the default centre anchor in column 4, like the X, Y and Z
        // labels.
        GridBagConstraints gbc_cogXLabel = createGBCs(4, 30);
        settingsPanel.add(cogXLabel, gbc_cogXLabel);

        cogYLabel.setText("CY");
        GridBagConstraints gbc_cogYLabel = createGBCs(4, 32);
        settingsPanel.add(cogYLabel, gbc_cogYLabel);

        cogZLabel.setText("CZ");
        GridBagConstraints gbc_cogZLabel = createGBCs(4, 34);
        settingsPanel.add(cogZLabel, gbc_cogZLabel);

        cogX.setHorizontalAlignment(SwingConstants.RIGHT);
        cogX.setText("000000");
        // Centre-of-gravity fields use a fixed 60-pixel preferred width instead of one measured
        // from the text. They occupy only column 6, and their units sit in column 8 without the
        // unit insets.
        cogX.setPreferredSize(new Dimension(60, 28));
        GridBagConstraints gbc_cogX = createGBCs(6, 30);
        settingsPanel.add(cogX, gbc_cogX);

        cogY.setHorizontalAlignment(SwingConstants.RIGHT);
        cogY.setText("000000");
        cogY.setPreferredSize(new Dimension(60, 28));
        GridBagConstraints gbc_cogY = createGBCs(6, 32);
        settingsPanel.add(cogY, gbc_cogY);

        cogZ.setHorizontalAlignment(SwingConstants.RIGHT);
        cogZ.setText("000000");
        cogZ.setPreferredSize(new Dimension(60, 28));
        GridBagConstraints gbc_cogZ = createGBCs(6, 34);
        settingsPanel.add(cogZ, gbc_cogZ);

        cogXUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_cogXUnit = createGBCs(8, 30);
        settingsPanel.add(cogXUnit, gbc_cogXUnit);

        cogYUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_cogYUnit = createGBCs(8, 32);
        settingsPanel.add(cogYUnit, gbc_cogYUnit);

        cogZUnit.setText("<UNIT_mm>");
        GridBagConstraints gbc_cogZUnit = createGBCs(8, 34);
        settingsPanel.add(cogZUnit, gbc_cogZUnit);

        // Placed west, so the grid keeps its preferred width; the east panel likewise takes its
        // own preferred width.
        add(settingsPanel, BorderLayout.WEST);

        illustrationAndTeachTCPPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The width is the illustration icon's width plus 40, of which the 5-pixel border takes
        // 10; the preferred height is fixed at 180.
        illustrationAndTeachTCPPanel.setPreferredSize(new Dimension(IllustrationImageResource.toolAxisIllustration().getIconWidth() + 40, 180));
        // Card layout shows the first card added, the illustration, until another card is selected
        // by name.
        illustrationAndTeachTCPPanel.setLayout(new CardLayout());

        illustrationOfTCP.setLayout(new BorderLayout());

        tcpOrientationIcon.setIcon(IllustrationImageResource.toolAxisIllustration());
        illustrationOfTCP.add(tcpOrientationIcon, BorderLayout.CENTER);

        illustrationAndTeachTCPPanel.add(illustrationOfTCP, "illustration");

        // The teach panels are keyed by their class names, so code that switches cards must use
        // getClass().getName() of these same panel classes.
        illustrationAndTeachTCPPanel.add(teachPositionPanel, teachPositionPanel.getClass().getName());
        illustrationAndTeachTCPPanel.add(teachOrientationPanel, teachOrientationPanel.getClass().getName());

        // The teach panels go into the superclass's teachPanels collection as well as into the
        // card panel.
        teachPanels.add(teachPositionPanel);
        teachPanels.add(teachOrientationPanel);

        // The card panel is added last, on the east side, next to the settings grid.
        add(illustrationAndTeachTCPPanel, BorderLayout.EAST);
    }
}
