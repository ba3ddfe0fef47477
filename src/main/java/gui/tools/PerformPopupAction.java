/*
 * Dashboard command handler that shows or closes a popup dialog on the Swing event thread.
 * canHandleMessage accepts "popup <text>" and "close popup". execute treats any line that is not a
 * popup command as a close request, so it relies on the caller checking canHandleMessage first.
 * Showing is queued, and the reply comes back before the dialog appears. Closing waits until the
 * dialog has been closed, and an interruption or an exception thrown while closing becomes a
 * failure reply.
 */
package gui.tools;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.util.logging.Log;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

@ReadOnlyDashboardAction
public class PerformPopupAction implements DashBoardAction {

    private static final ScriptActionDefinitionParser POPUP = new ScriptActionDefinitionParser("popup <rest>");
    private static final ScriptActionDefinitionParser CLOSE_POPUP = new ScriptActionDefinitionParser("close popup");

    public boolean canHandleMessage(String input) {
        if (POPUP.isMatch(input) || CLOSE_POPUP.isMatch(input)) {
            return true;
        } else {
            return false;
        }
    }

    public String execute(final String inputLine) {
        final String popupText;
        if (POPUP.isMatch(inputLine)) {
            // Argument 0 is the <rest> part of the pattern: all the text after "popup".
            popupText = POPUP.getArgument(0, inputLine);
            Log.info("Showing dialog with text: " + inputLine);
            Runnable doWorkRunnable = new Runnable() {
                @Override
                public void run() {
                    URDialogCreator.showMessageDialog(popupText);
                }
            };
            SwingUtilities.invokeLater(doWorkRunnable);
            return "showing popup";
        } else {
            Runnable doWorkRunnable = new Runnable() {
                @Override
                public void run() {
                    URDialogCreator.closeDialog();
                }
            };
            try {
                // The calling thread blocks until closeDialog has finished on the event thread, so
                // "closing popup" is sent only after the close has run.
                SwingUtilities.invokeAndWait(doWorkRunnable);
                return "closing popup";
            } catch (InterruptedException e) {
                return "Failed to close popup";
            } catch (InvocationTargetException e) {
                return "Failed to close popup";
            }
        }
    }

}
