/*
 * Supplies two user interface notifications. One refreshes the command tab so it shows the panel
 * of the current program node. The other publishes a warning robot message reporting how many
 * feature name clashes were found in a loaded program.
 */
package gui.installation.naming.internal;

import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.swing.SwingUtil;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.installation.naming.NotificationFacade;
import gui.polyscope.program.CommandTab;

import javax.inject.Inject;
import javax.inject.Provider;

public class NotificationFacadeImpl implements NotificationFacade {
    private final Provider<CommandTab> commandTabProvider;

    @Inject
    public NotificationFacadeImpl(Provider<CommandTab> commandTabProvider) {
        this.commandTabProvider = commandTabProvider;
    }

    @Override
    public void updateCommandTab() {
        // The tab is fetched from the provider on the calling thread, and only the panel refresh
        // is deferred to the Swing event thread.
        final CommandTab commandTab = commandTabProvider.get();
        
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                commandTab.showCommandPanelOfCurrentProgramNode();
            }
        });
    }

    @Override
    public void notifyFeatureNameClash(int numberOfNameClashes) {
        RobotMessage msg = new RobotMessage();
        msg.type = RobotMessageType.KEY;
        msg.timestamp = -1L;
        msg.source = MessageSource.GUI;
        msg.warningLevel = ReportLevel.WARNING;
        msg.type = RobotMessageType.ERROR_CODE;
        msg.errorCode = ErrorCode.NAME_CONFLICT_IN_LOADED_PROGRAM;
        msg.errorArgument = 1;
        // The clash count travels in extraData alongside the NAME_CONFLICT_IN_LOADED_PROGRAM error
        // code and argument 1, and is sent to every subscriber of robot messages.
        msg.extraData = numberOfNameClashes;
        RobotMessage.notifyAllSubscribers(msg);
    }
}
