/*
 * Provides the bottom card for editing one joggable geometric feature. It has two check boxes, one
 * to show the feature's axes and one to allow jogging, plus a button to move the robot to the
 * feature and a button to teach or change its position. Calling enter with a feature stores it and
 * runs updateCard, which loads the check boxes and sets the buttons' visibility and text from the
 * feature's kind and whether it is defined. The updating flag is raised during that load so the
 * check box listeners do not write the loaded values back into the feature. Both buttons first
 * pass the RunningRobotRequirement check, then open MoveTab with the feature or AutoMoveTab with
 * its pose.
 */
package com.ur.view.geometric.feature;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.move.automove.AutoMoveTab;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.swing.CardPanel;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.WaypointCard;
import gui.geom.BaseView;
import gui.geom.JoggableGeomFeature;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

public abstract class EditGeomFeatureCardPanel extends CardPanel {
    
    /**
     * Gives the change-position button the same component name as the waypoint card's
     * change-feature button.
     */
    public static final String SET_THIS_POINT        = WaypointCard.CHANGE_THIS_FEATURE_BUTTON;
    public static final String MOVE_ROBOT_TO_FEATURE = "moveRobotToFeature.EditGeomFeatureCardPanel";

    protected final NamingService namingService;
    protected final RunningRobotRequirement runningRobotRequirement;

    /**
     * Feature shown by the card; stays null until enter receives a JoggableGeomFeature, and keeps
     * the last one when enter gets any other object.
     */
    protected JoggableGeomFeature joggableGeomFeature = null;

    /**
     * Set while updateCard writes the feature's values into the check boxes; setSelected fires
     * item events, and without this flag the joggable listener would write the loaded value
     * straight back into the feature.
     */
    protected boolean updating = false;
    /**
     * Optional program visualization.
     */
    private ProgramVisualization programVisualizerToEdit=null;

    /**
     * The widgets must exist before assignHelpIds and nameComponents run, so initComponents is
     * called first; the visualization is kept only to pass to applyShowAxesChoice when the axes
     * check box changes.
     */
    EditGeomFeatureCardPanel(ProgramVisualization programVisualizer,
            NamingService namingService,
            RunningRobotRequirement runningRobotRequirement){
        programVisualizerToEdit = programVisualizer;
        this.namingService = namingService;
        this.runningRobotRequirement = runningRobotRequirement;
        initComponents();
        assignHelpIds();
        nameComponents();
    }

    private void assignHelpIds(){
        HelpLoader.assignHelpId(showAxesCheckBox, "gui:geom_edit_show_axes");
        HelpLoader.assignHelpId(joggableCheckBox, "gui:geom_edit_joggable");
        HelpLoader.assignHelpId(changePositionButton, "gui:geom_edit_change_position");
        HelpLoader.assignHelpId(moveRobotToFeatureButton,
                "gui:geom_edit_move_robot_to_feature");
    }

    private void nameComponents(){
        changePositionButton.setName(SET_THIS_POINT);
    }

    @Override
    public void enter(Object userObject) {
        if (userObject instanceof JoggableGeomFeature){
            joggableGeomFeature = (JoggableGeomFeature) userObject;
        }
        if (joggableGeomFeature!=null){
            updateCard();
        }
    }

    /**
     * A GeomPoseNode always shows the button, labelled to set the point when undefined and to
     * change it otherwise; a GeomPlaneNode shows it, labelled to modify the plane, only when it
     * has hidden sub-feature children; every other feature hides it.
     */
    protected void updateChangePositionButton(){
        if (joggableGeomFeature instanceof GeomPoseNode){
            if (joggableGeomFeature.isUndefined()){
                changePositionButton.setText(LanguagePack.getTextResource().
                        setThisPoint());
            } else {
                changePositionButton.setText(LanguagePack.getTextResource().
                        changeThisPoint());
            }
            changePositionButton.setVisible(true);
        } else if (joggableGeomFeature instanceof GeomPlaneNode){
            if (joggableGeomFeature.hasHiddenSubFeatureChildren()){
                changePositionButton.setVisible(true);
                changePositionButton.setText(LanguagePack.getTextResource().
                        modifyPlaneFeature());
            } else {
                changePositionButton.setVisible(false);
            }
        } else {
            changePositionButton.setVisible(false);
        }
    }

    /**
     * Requires joggableGeomFeature to be non-null. Base and tool features get a disabled jogging
     * box and no move button; for other features the move button appears only once the feature is
     * defined, since an undefined feature has no pose to move to.
     */
    protected void updateCard(){
        updating = true;
        joggableCheckBox.setSelected(
                joggableGeomFeature.isJoggableEnabled());
        boolean enableJoggableCheckBoxAndAllowMoveRobot = true;
        if (joggableGeomFeature instanceof BaseView ||
                joggableGeomFeature instanceof ToolView){
            enableJoggableCheckBoxAndAllowMoveRobot = false;
        }
        joggableCheckBox.setEnabled(enableJoggableCheckBoxAndAllowMoveRobot);
        moveRobotToFeatureButton.setVisible(enableJoggableCheckBoxAndAllowMoveRobot
                && !joggableGeomFeature.isUndefined());
        showAxesCheckBox.setSelected(
                joggableGeomFeature.getShowAxes());
        updateChangePositionButton();
        updating=false;
    }

    @Override
    public Object exit() {
        return null;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    @SuppressWarnings("unchecked")
    protected void initComponents() {
        TextResource textResource = LanguagePack.getTextResource();

        jPanel1 = new javax.swing.JPanel();
        showAxesCheckBox = new javax.swing.JCheckBox();
        joggableCheckBox = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        moveRobotToFeatureButton = new javax.swing.JButton();
        changePositionButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.GridLayout(3, 1));

        showAxesCheckBox.setText(textResource.showAxes());
        showAxesCheckBox.setName("featuresShowAxesCheckBox"); // NOI18N
        showAxesCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showAxesCheckBoxActionPerformed(evt);
            }
        });
        jPanel1.add(showAxesCheckBox);

        joggableCheckBox.setText(textResource.Joggable());
        joggableCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                joggableCheckBoxItemStateChanged(evt);
            }
        });
        jPanel1.add(joggableCheckBox);

        add(jPanel1, java.awt.BorderLayout.LINE_START);

        jPanel2.setLayout(new java.awt.CardLayout());

        jPanel3.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

        moveRobotToFeatureButton.setText(LanguagePack.getText("Move_robot_here"));
        moveRobotToFeatureButton.setName(MOVE_ROBOT_TO_FEATURE); // NOI18N
        moveRobotToFeatureButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	// The move handler only runs when checkAndInformBadState returns true; the
            	// change-position button below is guarded the same way.
            	if (runningRobotRequirement.checkAndInformBadState()){
                    moveRobotToFeatureButtonActionPerformed(evt);
                }
            }
        });
        jPanel3.add(moveRobotToFeatureButton);

        changePositionButton.setText(LanguagePack.getText("Change_this_Position"));
        changePositionButton.setName(SET_THIS_POINT); // NOI18N
        changePositionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	if (runningRobotRequirement.checkAndInformBadState()){
                    changePositionButtonActionPerformed(evt);
                }
            }
        });
        jPanel3.add(changePositionButton);

        jPanel2.add(jPanel3, "card4");

        add(jPanel2, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * SELECTED enables jogging and DESELECTED disables it; events raised while updateCard loads
     * the box are ignored.
     */
    private void joggableCheckBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_joggableCheckBoxItemStateChanged
        if (!updating){
            joggableGeomFeature.setJoggableEnabled((evt.getStateChange()==java.awt.event.ItemEvent.SELECTED));
        }
    }//GEN-LAST:event_joggableCheckBoxItemStateChanged

    /**
     * Opens MoveTab on top of this card with the feature as its user object; subclasses may
     * override this to open a different card.
     */
    protected void changePositionButtonActionPerformed(ActionEvent evt) {
        stackCurrentCardAndSwitchTo(MoveTab.class,joggableGeomFeature);
    }

    /**
     * Stores the axes choice on the feature before applying it to the visualization given to the
     * constructor, so the applied state matches what is stored.
     */
    private void showAxesCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showAxesCheckBoxActionPerformed
        if (!updating){
            joggableGeomFeature.setShowAxes(showAxesCheckBox.isSelected());
            joggableGeomFeature.applyShowAxesChoice(programVisualizerToEdit);
        }
    }//GEN-LAST:event_showAxesCheckBoxActionPerformed

    private void moveRobotToFeatureButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_moveRobotToFeatureButtonActionPerformed
        // The tool pose is read before the checks; nothing happens when no feature is set or it is
        // undefined.
        Pose6d currentPose = new Pose6d(RobotState.getLatestRobotState().tool);
        if (joggableGeomFeature != null && !joggableGeomFeature.isUndefined()){
            Pose6d targetPose = Pose6d.getPose6dEquivalentOfTransform3D(joggableGeomFeature.getTransform());
            double dist = currentPose.aggregatedDistanceTo(targetPose);
            // Compares the aggregated distance against 0.005: a distance of 0.003 shows the
            // already-at-waypoint message, while 0.02 opens AutoMoveTab with the feature's pose as
            // target.
            if (dist > .005){
                stackCurrentCardAndSwitchTo(AutoMoveTab.class,targetPose);
            } else {
                URDialogCreator.showMessageDialog(LanguagePack.getTextResource().robotIsAlreadAtThisWaypoint());
            }
        }
    }//GEN-LAST:event_moveRobotToFeatureButtonActionPerformed

    /**
     * User initiated modifications of a plane node's calculated point is listened
     * to and set by this class.
     */
    protected static class UpdatePlaneNodeCallback implements PlaneTeachWizardPanelWrapper.Callback {
        private final GeomPlaneNode planeNode;

        UpdatePlaneNodeCallback(GeomPlaneNode planeNode) {
            this.planeNode = planeNode;
        }

        @Override
        public void onOk(List<GeomPoseNode> calculatedPoints) {
            setupChildNodeForPlane(planeNode.getPoint(0), calculatedPoints.get(0));
            setupChildNodeForPlane(planeNode.getPoint(1), calculatedPoints.get(1));
            setupChildNodeForPlane(planeNode.getPoint(2), calculatedPoints.get(2));
        }

        @Override
        public void onCancel() {

        }

        /**
         * Sets joint positions and pose together, then the TCP offset, taking all three from the
         * measured node.
         */
        private void setupChildNodeForPlane(GeomPoseNode child, GeomPoseNode planeTeachMeasurement) {
            child.setPosition(planeTeachMeasurement.getJointPositionVector(), planeTeachMeasurement.getPose());
            child.setTcpOffset(planeTeachMeasurement.getTcpOffset());
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton changePositionButton;
    javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    javax.swing.JCheckBox joggableCheckBox;
    private javax.swing.JButton moveRobotToFeatureButton;
    javax.swing.JCheckBox showAxesCheckBox;
    // End of variables declaration

    public EditGeomFeatureCardPanel withoutJoggableAndShowAxes() {
        joggableCheckBox.getParent().remove(joggableCheckBox);
        showAxesCheckBox.getParent().remove(showAxesCheckBox);
        return this;
    }
}
