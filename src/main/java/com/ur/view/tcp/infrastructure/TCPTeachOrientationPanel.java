/*
 * A wizard panel derives a tool orientation offset from a geometric feature picked in a combo box
 * and a point taught on the move tab. Picking a combo item runs the base class enter() cycle: it
 * takes any pose handed back, recomputes the rotation offset, updates MainState and refreshes the
 * widgets. MainState gates the Set button, which is enabled only once both a feature and a point
 * exist. Set pushes the offset into the configuration tab, deactivates the panel and remembers the
 * chosen combo item so it can be restored on the next activation.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.resources.ImageResource;
import com.ur.util.swing.HTML;

import gui.geom.BaseView;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class TCPTeachOrientationPanel extends TCPTeachPanelBase {

    /**
     * Names given to the Set and Cancel buttons in bindComponents, so they can be looked up by
     * component name.
     */
    public static final String SET_BUTTON = "SetButton." + TCPTeachOrientationPanel.class.getSimpleName();
    public static final String CANCEL_BUTTON = "CancelButton." + TCPTeachOrientationPanel.class.getSimpleName();

    /**
     * Gives at least one integer digit and exactly two decimals, e.g. 1.5708 becomes "1.57" and 0
     * becomes "0.00".
     */
    private static final NumberFormat ROTATION_FORMATTER = new DecimalFormat("##0.00");

    private final RobotInstallationLookupService installationLookup;

    /**
     * Combo item saved by the last Set and reselected on activation; reset() does not clear it,
     * unlike feature.
     */
    private Object selectedFeature;
    /**
     * Null whenever the "<Undefined>" placeholder string is selected.
     */
    private GeomFeature feature;
    /**
     * Pose handed back from the move tab through the base class, or null until a point is taught.
     */
    private Pose6d pointPose;
    /**
     * Null unless calculateTCPOffset last ran with both a feature and a point.
     */
    private Vector3d calculatedRotationOffset;
    private MainState mainState;

    private TCPConfigurationTab tcpConfigurationTab;

    private Box.Filler aboveExitPanelGap;
    private Box.Filler belowExitPanelGap;
    private JButton cancel;
    private JLabel description;
    private JPanel exitPanel;
    private Box.Filler exitPanelFiller;
    private JComboBox featureSelection;
    private Box.Filler featureSelectionGap;
    private JLabel mainStatus;
    private JButton set;
    private JButton setPosition1;
    private JLabel title;

    public TCPTeachOrientationPanel() {
        // Uses the shared language pack text, with no configuration tab and no installation
        // lookup.
        this(null, LanguagePack.getTextResource(), null);
    }

    public TCPTeachOrientationPanel(TCPConfigurationTab tcpConfigurationTab, TextResource textResource, RobotInstallationLookupService installationLookup) {
        // The configuration tab also serves as the base class card panel that switchToMoveTab
        // uses.
        super(tcpConfigurationTab, textResource);

        this.tcpConfigurationTab = tcpConfigurationTab;
        this.installationLookup = installationLookup;

        feature = null;
        pointPose = null;
        calculatedRotationOffset = null;

        mainState = MainState.FEATURE_NOT_SELECTED;

        // initComponents must run first, because bindComponents sets text and listeners on the
        // widgets it creates.
        initComponents();
        bindComponents();
    }

    private void bindComponents() {
        title.setText(textResource.TeachTCPOrientationTitle());
        title.setFont(title.getFont().deriveFont(Font.BOLD));

        description.setText(HTML.html(textResource.TeachTCPOrientationDescription()));

        featureSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The placeholder entry is the only String in the model, so choosing it clears the
                // feature; any other entry is a GeomFeature.
                if (featureSelection.getSelectedItem() instanceof String) {
                    feature = null;
                } else if (featureSelection.getSelectedItem() instanceof GeomFeature) {
                    feature = (GeomFeature) featureSelection.getSelectedItem();
                }
                // enter() recomputes the offset and state for the new selection.
                enter();
            }
        });

        set.setName(SET_BUTTON);
        set.setText(textResource.Set());
        set.setIcon(ImageResource.gtkOk());

        cancel.setName(CANCEL_BUTTON);
        cancel.setText(textResource.Cancel());
        cancel.setIcon(ImageResource.gtkCancel());
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Activation drops the previous feature, point and offset, so the state starts at
        // FEATURE_NOT_SELECTED and the model is rebuilt.
        if (isActive()) {
            reset();
            updateState();
            updateComponents();
            if (selectedFeature != null) {
                // Reselecting the item saved by the last Set lets the combo listener restore
                // feature and rerun enter().
                featureSelection.setSelectedItem(selectedFeature);
            }
        }
    }

    @Override
    protected void reset() {
        feature = null;
        pointPose = null;
        calculatedRotationOffset = null;
    }

    @Override
    protected void saveReceivedPose(Pose6d pose) {
        pointPose = pose;
    }

    /**
     * Calculates the rotation from the orientation of the saved point to the
     * orientation of the selected feature, expressed as a rotation vector.
     */
    @Override
    protected void calculateTCPOffset() {
        // Both inputs are needed; if either is missing the offset is cleared, so it never reflects
        // a stale pair.
        if (feature != null && pointPose != null) {
            Matrix3d pointRotation = new Matrix3d();
            // Only the 3x3 rotation part of each transform is taken; translation plays no part in
            // the orientation offset.
            pointPose.getTransform3D().get(pointRotation);

            Matrix3d featureRotation = new Matrix3d();
            feature.getTransform().get(featureRotation);

            // For example, a feature turned 90 degrees about Z relative to the point gives the
            // rotation vector (0, 0, 1.5708).
            Matrix3d tcpOffsetAsRotationMatrix = getRotationDifference(pointRotation, featureRotation);
            calculatedRotationOffset = getRotationVector(tcpOffsetAsRotationMatrix);
        } else {
            calculatedRotationOffset = null;
        }
    }

    /**
     * Computes from^T * to. For a rotation matrix the transpose is its inverse, so from * result
     * == to. The copy leaves the caller's matrix unchanged.
     */
    private Matrix3d getRotationDifference(Matrix3d from, Matrix3d to) {
        Matrix3d result = new Matrix3d(from);
        result.transpose();
        result.mul(to);
        return result;
    }

    private Vector3d getRotationVector(Matrix3d offsetAsRotationMatrix) {
        AxisAngle4d axisAngle = new AxisAngle4d();
        // The angle comes back in radians, in the range 0 to pi.
        axisAngle.set(offsetAsRotationMatrix);

        // Scales the unit axis by the angle: axis (0, 0, 1) with angle pi/2 gives (0, 0, 1.5708).
        // The identity rotation has angle 0 and so gives the zero vector.
        Vector3d result = new Vector3d(axisAngle.x, axisAngle.y, axisAngle.z);
        result.scale(axisAngle.angle);
        return result;
    }

    @Override
    protected void updateState() {
        // The feature is checked first, so a taught point with no feature still reports
        // FEATURE_NOT_SELECTED.
        if (feature == null) {
            mainState = MainState.FEATURE_NOT_SELECTED;
        } else if (pointPose == null) {
            mainState = MainState.POINT_NOT_SET;
        } else {
            mainState = MainState.OK;
        }
    }

    @Override
    protected void updateComponents() {
        // The model is rebuilt on every refresh so newly defined features appear. With no feature
        // set, the first entry added, the placeholder, stays selected.
        featureSelection.setModel(createFeatureSelectionModel());
        if (feature != null) {
            featureSelection.setSelectedItem(feature);
        }
        setIcon(mainState, mainStatus);
        setText(mainState, mainStatus);
        if (pointPose == null) {
            setPosition1.setText(textResource.SetPoint());
        } else {
            setPosition1.setText(textResource.ModifyPoint());
        }
        // OK requires both inputs, so Set can only pass on an offset computed from a feature and a
        // point.
        set.setEnabled(mainState == MainState.OK);
    }

    private DefaultComboBoxModel createFeatureSelectionModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Added first, so it is the default selection, and kept as a plain String so the listener
        // can tell it apart from features.
        model.addElement(new StringBuilder().append("<").append(LanguagePack.getTextResource().Undefined()).append(">").toString());
        for (GeomFeature each : installationLookup.getInstallation().getAllDefinedGeomFeatures()) {
            // Only base, pose and plane features are offered for orientation teaching.
            if (each instanceof BaseView || each instanceof GeomPoseNode || each instanceof GeomPlaneNode) {
                model.addElement(each);
            }
        }
        return model;
    }

    private void setIcon(MainState state, JLabel label) {
        switch (state) {
            case FEATURE_NOT_SELECTED:
            case POINT_NOT_SET:
                // Both incomplete states share the gray LED; only OK turns it green.
                label.setIcon(grayLed);
                break;
            case OK:
                label.setIcon(greenLed);
                break;
        }
    }

    private void setText(MainState state, JLabel label) {
        switch (state) {
            case FEATURE_NOT_SELECTED:
                label.setText(HTML.html(textResource.FeatureNotSelected()));
                break;
            case POINT_NOT_SET:
                label.setText(HTML.html(textResource.PointNotSet()));
                break;
            case OK:
                // OK is only reached after enter() ran calculateTCPOffset with the same non-null
                // feature and point, so the offset is set here.
                label.setText(getCalculatedTCPOffsetText());
                break;
        }
    }

    /**
     * Builds e.g. "label: <br>&nbsp;&nbsp;[0.00, 0.00, 1.57]" in HTML, with each component
     * formatted to two decimals.
     */
    private String getCalculatedTCPOffsetText() {
        StringBuilder sb = new StringBuilder();
        sb.append(textResource.CalculatedOrientation());
        sb.append(": ");
        sb.append(HTML.br());
        // Non-breaking spaces indent the vector on the line after the break, because ordinary
        // leading spaces collapse in HTML.
        sb.append("&nbsp;&nbsp;");
        sb.append("[");
        sb.append(StringUtils.joinStringsWith(", ",
                new String[]{ROTATION_FORMATTER.format(calculatedRotationOffset.x),
                    ROTATION_FORMATTER.format(calculatedRotationOffset.y),
                    ROTATION_FORMATTER.format(calculatedRotationOffset.z)
                }));
        sb.append("]");
        return HTML.html(sb.toString());
    }

    private void initComponents() {
        title = new JLabel();
        mainStatus = new JLabel();
        description = new JLabel();
        featureSelection = new JComboBox();
        // Fixed 20 px vertical gap below the combo box, free to stretch in width.
        featureSelectionGap = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));
        setPosition1 = new JButton();
        // This gap and belowExitPanelGap both stretch vertically, sharing the leftover height so
        // the exit panel floats between them.
        aboveExitPanelGap = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));
        exitPanel = new JPanel();
        set = new JButton();
        // Horizontal glue that pushes Set to the left edge and Cancel to the right.
        exitPanelFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        cancel = new JButton();
        belowExitPanelGap = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));

        this.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        // Angle-bracketed texts and the dummy combo items are placeholders, replaced by
        // bindComponents and updateComponents.
        title.setText("<Teach TCP Orientation>");
        title.setAlignmentX(Component.CENTER_ALIGNMENT);
        title.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
        this.add(title);

        mainStatus.setText("<html>&lt;A feature needs to be selected&gt;</html>");
        mainStatus.setAlignmentX(Component.CENTER_ALIGNMENT);
        mainStatus.setBorder(BorderFactory.createEmptyBorder(5, 0, 20, 0));
        mainStatus.setPreferredSize(new Dimension(200, 50));
        this.add(mainStatus);

        description.setText("<html>&lt;Choose a feature. Then set a point with the TCP pointing in the direction opposite to the Z-axis of the selected feature.&gt;</html>");
        description.setAlignmentX(Component.CENTER_ALIGNMENT);
        description.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
        this.add(description);

        featureSelection.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        featureSelection.setMaximumSize(new Dimension(200, 25));
        featureSelection.setPreferredSize(new Dimension(200, 25));
        this.add(featureSelection);
        this.add(featureSelectionGap);

        setPosition1.setText("<Set point>");
        setPosition1.setAlignmentX(Component.CENTER_ALIGNMENT);
        setPosition1.setMaximumSize(new Dimension(200, 50));
        setPosition1.setPreferredSize(new Dimension(200, 40));
        setPosition1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TCPTeachOrientationPanel.this.setPosition1ActionPerformed(evt);
            }
        });
        this.add(setPosition1);
        this.add(aboveExitPanelGap);

        exitPanel.setLayout(new BoxLayout(exitPanel, BoxLayout.LINE_AXIS));

        set.setText("<Set>");
        set.setMargin(new Insets(2, -2, 2, 0));
        set.setPreferredSize(new Dimension(120, 25));
        set.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TCPTeachOrientationPanel.this.setActionPerformed(evt);
            }
        });
        exitPanel.add(set);
        exitPanel.add(exitPanelFiller);

        cancel.setText("<Cancel>");
        cancel.setMargin(new Insets(2, -2, 2, 0));
        cancel.setPreferredSize(new Dimension(120, 25));
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TCPTeachOrientationPanel.this.cancelActionPerformed(evt);
            }
        });
        exitPanel.add(cancel);

        this.add(exitPanel);
        this.add(belowExitPanelGap);
    }

    @Override
    protected void setActionPerformed(ActionEvent evt) {
        // The tab receives the offset before deactivation, because setActive(false) calls reset()
        // and clears it.
        tcpConfigurationTab.setOrientationOffset(calculatedRotationOffset);
        setActive(false);
        tcpConfigurationTab.updateComponents();
        if (featureSelection != null) {
            // Reset clears only the fields, not the combo widget, so the selection can still be
            // read after deactivation.
            selectedFeature = featureSelection.getSelectedItem();
        }
    }

    @Override
    protected void cancelActionPerformed(ActionEvent evt) {
        // Cancel leaves selectedFeature unchanged, so the item from the last Set is still restored
        // next time.
        setActive(false);
        tcpConfigurationTab.updateComponents();
    }

    private void setPosition1ActionPerformed(ActionEvent evt) {
        // The taught pose returns through the base class holder and is stored on the next enter()
        // call.
        switchToMoveTab();
    }

    /**
     * The constants are ordered by what the user must supply first: feature, then point.
     */
    enum MainState {

        FEATURE_NOT_SELECTED,
        POINT_NOT_SET,
        OK
    };
}
