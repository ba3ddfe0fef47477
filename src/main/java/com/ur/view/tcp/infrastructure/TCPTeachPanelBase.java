/*
 * Shared base for TCP teaching panels, holding the text, LED icons, active flag and the pose
 * handoff to the move tab. switchToMoveTab gives the card panel a fresh ReturnValue and stacks the
 * current card. enter() then runs a fixed template: store any returned pose, compute the offset,
 * derive the state, refresh the widgets. Deactivation always resets the subclass data.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.MoveTab;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.view.polyscope.model.ReturnValue;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Base class for all panels in the TCP teaching wizard.
 */
public abstract class TCPTeachPanelBase extends JPanel {

    private final CardPanel currentCardPanel;

    protected final TextResource textResource;

    protected final Icon grayLed;
    protected final Icon redLed;
    protected final Icon yellowLed;
    protected final Icon greenLed;

    protected boolean active;

    /**
     * Replaced on each trip to the move tab; the move tab fills in the pose it returns.
     */
    private ReturnValue<Pose6d> returnValue = new ReturnValue<Pose6d>();

    protected TCPTeachPanelBase(CardPanel currentCardPanel, TextResource textResource) {
        this.currentCardPanel = currentCardPanel;
        this.textResource = textResource;

        grayLed = ButtonImageResource.grayLed();
        redLed = ButtonImageResource.redLed();
        yellowLed = ButtonImageResource.yellowLed();
        greenLed = ButtonImageResource.greenLed();

        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Only deactivation resets; subclasses handle their own activation.
        if (!isActive()) {
            reset();
        }
    }

    protected abstract void reset();

    protected void enter() {
        // The order matters: the pose must be saved before the offset is computed, and the state
        // depends on the computed data.
        processReceivedPose();
        calculateTCPOffset();
        updateState();
        updateComponents();
    }

    private void processReceivedPose() {
        if (returnValue.isSet()) {
            // Clearing the flag stops one returned pose from being saved again on later enter()
            // calls.
            returnValue.clearSet();
            saveReceivedPose(returnValue.getValue());
        }
    }

    protected abstract void saveReceivedPose(Pose6d pose);

    protected abstract void calculateTCPOffset();

    protected abstract void updateState();

    protected abstract void updateComponents();

    protected abstract void setActionPerformed(ActionEvent evt);

    protected abstract void cancelActionPerformed(ActionEvent evt);

    protected void switchToMoveTab() {
        // A new holder for each trip keeps the move tab from writing into a holder left over from
        // an earlier trip.
        returnValue = new ReturnValue<Pose6d>(new Pose6d());
        currentCardPanel.stackCurrentCardAndSwitchTo(MoveTab.class, returnValue);
    }
}
