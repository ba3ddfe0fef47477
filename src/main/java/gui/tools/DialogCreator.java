/*
 * Declares the dialog operations the GUI can request, extending the platform's error, warning and
 * message dialog creators with pickers and with confirmation, option, yes/no/cancel, exception and
 * script-error dialogs. Nearly every method returns nothing and takes a listener for the outcome,
 * so a caller acts on the user's choice inside that listener rather than after the call. The one
 * exception is the deprecated confirmation overload, which returns a DialogReturnValue directly.
 */
package gui.tools;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.swing.CompletedListener;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningDialogCreator;
import com.ur.view.polyscope.model.LegacyValueRequest;

import gui.tools.dialogs.CloseDialogListener;
import gui.tools.dialogs.ContinueStopProgramDialogListener;
import gui.tools.dialogs.MultiPaneMessagePanelFactory;
import gui.tools.dialogs.OkCancelDialogListener;
import gui.tools.dialogs.OptionDialogListener;
import gui.tools.dialogs.YesNoCancelDialogListener;

import java.util.Set;

public interface DialogCreator extends ErrorDialogCreator, WarningDialogCreator, MessageDialogCreator {
    /**
     * Both pickers take a LegacyValueRequest for the value being edited and report completion
     * through a CompletedListener.
     */
    void showNumberPicker(String caption, LegacyValueRequest request, CompletedListener listener);
    void showTextPicker(String caption, LegacyValueRequest request, CompletedListener listener);
    void showInformationMessageDialog(InformationMessage message, OkCancelDialogListener listener);
    void showConfirmationDialog(ConfirmationMessage message, OkCancelDialogListener listener);
    /**
     * Multi-pane variants take a panel factory and the panes to build from it, alongside the usual
     * confirmation text and listener; the information variant below has the same parameter list.
     */
    void showMultiPaneConfirmationDialog(MultiPaneMessagePanelFactory factory, ConfirmationMessage message, Iterable<MultiPaneMessagePanelFactory.Pane> input, OkCancelDialogListener listener);
    void showOptionMessageDialog(OptionMessage message, OptionDialogListener listener);
    void showMultiPaneInformationDialog(MultiPaneMessagePanelFactory factory, ConfirmationMessage message, Iterable<MultiPaneMessagePanelFactory.Pane> input, OkCancelDialogListener listener);
    void showErrorDialog(ErrorMessage message, OkDialogListener listener);
    void showYesNoCancelDialog(YesNoMessage message, YesNoCancelDialogListener listener);
    void showExceptionDialog(RobotMessage message, Thread t, Throwable throwable, CloseDialogListener listener);
	void showSaveProgramChangesDialog(String saveProgramName, YesNoCancelDialogListener listener);
    void showBadRobotStateConfirmationDialog(ConfirmationMessage message, OkCancelDialogListener listener);
    void showScriptErrorDialog(String mostRecentError, RobotMessage programState, OkDialogListener listener);
    void showLegacyMessageDialog(DialogMessage message, MessageDialogType type, ContinueStopProgramDialogListener listener);
	void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener);
    void showUndefinedInstallationContributionDialog(Set<String> contributions, OkDialogListener listener);

    void showErrorMessageWithCustomPanel(DialogMessage message, URDialogPanel panel, DialogButtonListener buttonListener);

    /**
     * Deprecated overload that hands back the user's answer as a value instead of calling a
     * listener.
     */
    @Deprecated
    DialogReturnValue showConfirmationDialog(ConfirmationMessage message);
}
