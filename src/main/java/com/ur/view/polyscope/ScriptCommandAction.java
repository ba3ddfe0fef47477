/*
 * Dashboard command that wraps the text after 'urscript command ' in a one-line URScript function
 * definition, writes it to the controller socket and echoes the command back.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.util.logging.Log;

@ReadOnlyDashboardAction
public class ScriptCommandAction implements DashBoardAction {

    @Override
    public boolean canHandleMessage(final String input) {
        return StringUtils.startsWithAnyIgnoreCase(input, "urscript command");
    }


    @Override
    public String execute(final String input) {
        final String message = "urscript command ";
        // Math.min keeps substring in range when the input is exactly 'urscript command' with no
        // trailing space: min(17, 16) gives 16 and an empty command.
        final String command = input.substring(Math.min(message.length(), input.length()));

        Log.debug("Sending message: " + command);
        final String script = "def " + ReservedNames.INKOGNITO.getKeyword() + "():\n" + "  " + command + "\n" + "end\n";
        ControllerSocket.writeBytes(script);
        Log.debug("Sent: " + command);
        return "URScript command: " + command;
    }
}
