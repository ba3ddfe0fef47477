/*
 * Listens for robot messages and shows dialogs for two kinds: messages from the simulated robot
 * and runtime exceptions; every other message is ignored. The constructor registers the instance
 * with the event manager, so constructing it is all that is needed to start receiving messages.
 * The injected text resource, installation tree selector and dialog creator are set only there.
 */
package com.ur.view.polyscope;

import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class ShowRobotMessagesFromController implements RobotMessageListener {
    private final DialogCreator dialogCreator;
    private TextResource text;
    private InstallationTreeSelector installationTreeSelector;

    @Inject
    private ShowRobotMessagesFromController(final TextResource text, final EventManager eventManager, final InstallationTreeSelector installationTreeSelector, final DialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
        this.text = text;
        this.installationTreeSelector = installationTreeSelector;
        eventManager.addStrongListener(RobotMessageListener.class, this);
    }

    @Override
    public void handleRobotMessage(final RobotMessage rm) {
        // The simulated-robot check comes first, so a runtime exception from the simulator gets
        // the simulation dialog. The protective stop unlock is sent right after the dialog call.
        if (rm.source == MessageSource.SIMULATED_ROBOT) {
            showSimulationMessage(rm);
            ControllerSocketSender.sendUnlockProtectiveStop();
        } else if (rm.type == RobotMessageType.RUNTIME_EXCEPTION) {
            // With a user program on the robot, the tree is revalidated and the script error
            // dialog is used. Otherwise only a warning carrying the message's toString text is
            // shown.
            if (ControllerSocket.isUserProgramOnRobot()) {
                showRealRobotMessage(rm);
            } else {
                dialogCreator.showWarningMessageDialog(new WarningMessage(text.RuntimeException(), rm.toString()), null);
            }
        }
    }

    private void showSimulationMessage(final RobotMessage rm) {
        final ErrorMessage errorMessage = new ErrorMessage(this.text.simSecurityStop(), RobotMessage.getStringForMessageCode(rm), "");
        dialogCreator.showErrorDialog(errorMessage, null);
    }

    private void showRealRobotMessage(final RobotMessage rm) {
        installationTreeSelector.revalidateTree();
        dialogCreator.showScriptErrorDialog(text.RuntimeException(), rm, null);
    }
}
