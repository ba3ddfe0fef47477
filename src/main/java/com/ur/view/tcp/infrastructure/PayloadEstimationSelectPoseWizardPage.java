/*
 * Runs one pose step of the payload estimation wizard; each instance writes only its own slot,
 * pointIndex, in the shared model. When a pose is chosen, the page reads the current TCP wrench
 * from the controller and stores it with the pose. It then recomputes the status, and the
 * controller's estimator runs only once every slot is filled. The Next button needs a selected
 * pose, and on the page for the last slot it also needs an OK status. updateComponents shows that
 * status as an LED icon with localized text.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.PayloadEstimationResult;
import com.ur.polyscope.controllerinterface.Wrench;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.view.gui.ViewContext;
import com.ur.view.tcp.infrastructure.PayloadEstimationModel.PayloadEstimationState;

import gui.swing.wizard.ButtonEvent;
import gui.swing.wizard.SelectPoseWizardPage;

import java.awt.Font;

import javax.inject.Provider;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PayloadEstimationSelectPoseWizardPage extends SelectPoseWizardPage {

    /**
     * This is the same instance the card panel passes to the other pose pages and to the finalise
     * page, so a measurement stored here counts toward their status too.
     */
    private PayloadEstimationModel payloadEstimationModel;
    /**
     * The controller is fetched through get() each time it is used rather than kept in a field.
     */
    private Provider<ControllerRPC> providerControllerRPC;
    /**
     * Besides choosing the slot to write, this index marks the final pose page when it equals the
     * list size minus one.
     */
    private int pointIndex;
    /**
     * Created in createTopComponent; updateComponents dereferences it, so it must exist before
     * that runs.
     */
    private JLabel stateLabel;

    public PayloadEstimationSelectPoseWizardPage(String pageName, ViewContext viewContext,
            RobotCanvas3D robotCanvas3D, String description, CardPanel cardPanel, PayloadEstimationModel payloadEstimationModel, int pointIndex, Provider<ControllerRPC> providerControllerRPC) {
        super(pageName, viewContext, robotCanvas3D, description, null, cardPanel);
        this.payloadEstimationModel = payloadEstimationModel;
        this.providerControllerRPC = providerControllerRPC;
        this.pointIndex = pointIndex;
    }

    public PayloadEstimationSelectPoseWizardPage(String pageName, ViewContext viewContext,
            RobotCanvas3DFactory robotCanvas3DFactory, String description, CardPanel cardPanel, PayloadEstimationModel payloadEstimationModel, int pointIndex, Provider<ControllerRPC> providerControllerRPC) {
        super(pageName, viewContext, robotCanvas3DFactory, description, null, cardPanel);
        this.payloadEstimationModel = payloadEstimationModel;
        this.providerControllerRPC = providerControllerRPC;
        this.pointIndex = pointIndex;
    }


    @Override
    protected JComponent createTopComponent() {
        JPanel panel = new JPanel();

        // Starts with the raw constant name and a red LED until updateComponents swaps in
        // localized text and the icon from getIconForState, which is gray for this state.
        stateLabel = new JLabel(PayloadEstimationState.NOT_ENOUGH_POINTS.toString(), ButtonImageResource.redLed(), SwingConstants.CENTER);
        // Takes the label's current font name and size and makes it bold.
        stateLabel.setFont(new Font(stateLabel.getFont().getName(), Font.BOLD, stateLabel.getFont().getSize()));
        panel.add(stateLabel);
        panel.setAlignmentX(0.5f);
        return panel;
    }

    /**
     * The controller is asked only when the completed count equals the list size. With 3 of 4
     * slots filled, only the state is set, to NOT_ENOUGH_POINTS, and the payload and cog are left
     * as they were.
     */
    private void calculatePayloadEstimationState() {
        int completedMeasurements = payloadEstimationModel.getCompletedMeasurementCount();
        if(completedMeasurements == payloadEstimationModel.getMeasurementList().size()) {
            ControllerRPC controllerRPC = providerControllerRPC.get();
            Pose6d[] p = new Pose6d[completedMeasurements];
            Wrench[] w = new Wrench[completedMeasurements];
            // Because the count equals the size, no slot is null here, and poses and wrenches are
            // copied in slot order so the two arrays pair up by index.
            for(int i=0; i<completedMeasurements; i++) {
                PayloadEstimationMeasurement m = payloadEstimationModel.getMeasurementList().get(i);
                p[i] = m.getPose();
                w[i] = m.getWrench();
            }
            PayloadEstimationResult result = controllerRPC.estimatePayload(p, w);
            // A result that is not estimated is shown as POINTS_NOT_DIVERSE, and the payload and
            // cog are reset to 0 and null.
            if(result.isEstimated()) {
                payloadEstimationModel.setState(PayloadEstimationState.OK);
                payloadEstimationModel.setPayload(result.getPayload());
                payloadEstimationModel.setCog(result.getCog());
            } else {
                payloadEstimationModel.setState(PayloadEstimationState.POINTS_NOT_DIVERSE);
                payloadEstimationModel.setPayload(0);
                payloadEstimationModel.setCog(null);
            }
        } else {
            payloadEstimationModel.setState(PayloadEstimationState.NOT_ENOUGH_POINTS);
        }
    }



    /**
     * The base handling runs first. The wrench is then read right after the pose is set, so each
     * measurement pairs that pose with the force sampled at that moment.
     */
    @Override
    protected void setPoseAndJointPositionVector(Pose6d pose6d, JointPositionVector jointPositionVector, Pose6d offset6d) {
        super.setPoseAndJointPositionVector(pose6d, jointPositionVector, offset6d);
        ControllerRPC controllerRPC = providerControllerRPC.get();
        Wrench wrench = controllerRPC.getTCPForce(false);
        // Choosing a pose again on this page overwrites its slot instead of adding one.
        payloadEstimationModel.setMeasurement(pointIndex, new PayloadEstimationMeasurement(pose6d, jointPositionVector, wrench));
        calculatePayloadEstimationState();
    }


    /**
     * Returns false only on the last slot's page while the state is not OK. With four slots,
     * pointIndex 3 and POINTS_NOT_DIVERSE give false, while pages 0 to 2 always give true.
     */
    private boolean stateOkOrNotFinalPosePage() {
        if(payloadEstimationModel.getState()!=PayloadEstimationState.OK &&
                pointIndex == payloadEstimationModel.getMeasurementList().size()-1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Previous is always enabled and Finish always disabled on these pages, so leaving the wizard
     * goes through the pages after them.
     */
    @Override
    public void setupWizardButtons() {
        if( isPoseSelected() && stateOkOrNotFinalPosePage()) {
            fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_NEXT);
        } else {
            fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_NEXT);
        }
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_PREV);
        fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_FINISH);
        fireButtonEvent(ButtonEvent.ButtonEventType.CHANGE_BUTTON_TEXT, "STEP");
    }


    private static Icon getIconForState(PayloadEstimationState state) {
        switch(state) {
        case NOT_ENOUGH_POINTS :
            return ButtonImageResource.grayLed();
        case POINTS_NOT_DIVERSE :
            return ButtonImageResource.redLed();
        case OK :
            return ButtonImageResource.greenLed();
        }
        return ButtonImageResource.grayLed();
    }


    /**
     * Reads the model's current state, so the label also reflects an estimate triggered by a
     * measurement taken on another page.
     */
    @Override
    protected void updateComponents() {
        super.updateComponents();
        stateLabel.setIcon(getIconForState(payloadEstimationModel.getState()));
        stateLabel.setText(PayloadEstimationModel.getPayloadEstimationStateString(payloadEstimationModel.getState(), viewContext.getTextResource(TextResource.class)));
    }

}
