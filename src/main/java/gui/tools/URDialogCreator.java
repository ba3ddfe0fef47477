/*
 * Displays the GUI's modal dialogs. Each request is wrapped into a DialogRunnable and handed to
 * one bounded static DialogExecutor, which starts the next task only while neither the normal
 * dialog nor the safety mode dialog is showing. A running task builds a modal JDialog around the
 * request's URDialogPanel, stores it in urDialog and stays in setVisible until the dialog is
 * hidden; PopupShowingListener then closes the runnable and releases the dialog. Safety mode
 * messages skip the queue and go to a separate safetyModeDialog, which a new message replaces only
 * when its mode id is not lower than the one shown. All state is static, so every instance and
 * every static helper share one queue, one frame provider and one pair of dialogs, and testing
 * hooks can skip dialogs with a fixed return value or empty the queue.
 */
package gui.tools;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.resources.ImageResource;
import com.ur.swing.CompletedListener;
import com.ur.swing.GuiUtilities;
import com.ur.swing.JFrameUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogExecutor;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.DialogRunnable;
import com.ur.swing.dialog.DialogTask;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.InformationMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.dialog.WarningMessage;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberPicker;
import com.ur.swing.text.TextHolder;
import com.ur.swing.text.TextPicker;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.polyscope.model.LegacyValueRequest;

import gui.installation.VariableNameConflictAction;
import gui.installation.services.LookupServiceFacade;
import gui.tools.dialogs.CloseDialogListener;
import gui.tools.dialogs.ConfirmMessageDialogPanel;
import gui.tools.dialogs.ContinueStopProgramDialogListener;
import gui.tools.dialogs.EmptyDialogButtonListener;
import gui.tools.dialogs.ExceptionDialogPanel;
import gui.tools.dialogs.MessageDialogPanel;
import gui.tools.dialogs.MultiPaneMessagePanelFactory;
import gui.tools.dialogs.OkCancelDialogListener;
import gui.tools.dialogs.OptionDialogListener;
import gui.tools.dialogs.OptionMessageDialogPanel;
import gui.tools.dialogs.SafetyModeDialogPanel;
import gui.tools.dialogs.SaveProgramChangesDialog;
import gui.tools.dialogs.YesNoCancelDialogListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Shows the GUI's modal dialogs one at a time through a queue, and keeps a separate dialog for safety mode messages.
 */
@Singleton
public class URDialogCreator implements DialogCreator {

    /**
     * Passed to JFrameUtils.adjustHeightToFitInApplication for both normal and safety dialogs, so
     * both are fitted with the same margin.
     */
    private static final int DIALOG_WINDOW_MARGIN = 40;

    /**
     * Supplies the owner frame for every JDialog built here. The default returns null, so any
     * dialog created before the constructor or setJFrameProvider runs gets a null owner.
     */
    private static Provider<JFrame> jFrameProvider = new Provider<JFrame>() {
        @Override
        public JFrame get() {
            return null;
        }
    };

    /**
     * The single safety mode dialog, or null. createSafetyDialog writes it, and the
     * closeSafetyModeDialog methods clear it under dialogLock. isShowingADialog and the waiting
     * conditions read it without the lock.
     */
    private static JDialog safetyModeDialog = null;
    /**
     * Mode of the last message accepted by popupSafetyModeDialog. currentSafetyModeBeingShown
     * reports it only while safetyModeDialog exists and is visible.
     */
    private static SafetyMode previousSafetyMode;
    /**
     * The normal queued dialog that is current or was most recently created. It is held in an
     * AtomicReference, so the queue's canExecute check and other threads read the latest value.
     */
    private static AtomicReference<JDialog> urDialog = new AtomicReference<JDialog>();

    // Maximum number of dialogs the queue accepts
    private static final int MAX_QUEUE_SIZE = 10;
    /**
     * The one queue that all normal dialogs pass through. canExecute lets the executor start a
     * task only when isShowingADialog is false, so a visible safety dialog also holds back queued
     * normal dialogs. Tasks the executor refuses, with MAX_QUEUE_SIZE as its limit, reach
     * onNotAccepted, which only logs them with whether a dialog is showing.
     */
    private static final DialogExecutor dialogQueue = new DialogExecutor(new DialogExecutor.ExecuteWhen() {
        public boolean canExecute() {
            return !isShowingADialog();
        }
    }, MAX_QUEUE_SIZE) {
        public <T> void onNotAccepted(DialogTask<T> dialogTask) {
            Log.error("Dialog not accepted : " + dialogTask.toString() + (isShowingADialog() ? " showing a dialog!" : " not showing any dialogs"));
        }
    };
    /**
     * Guards the swap of safetyModeDialog in the close methods and the button search in
     * pressButtonNamed.
     */
    private static final Object dialogLock = new Object();

    /**
     * Null in normal use. When a testing setter makes it non-null, showBlockingDialog returns this
     * value at once and showNonBlockingDialog drops the request without queueing anything.
     */
    private static DialogReturnValue ignorePopups = null;

    /**
     * Injection replaces the static provider. Constructing any instance therefore changes the
     * owner frame for all later dialogs, including those shown through static methods.
     */
    @Inject
    public URDialogCreator(final Provider<JFrame> jFrameProvider) {
        URDialogCreator.jFrameProvider = jFrameProvider;
    }

    /**
     * Same effect as the injected constructor, for code that only uses the static methods.
     */
    public static void setJFrameProvider(final Provider<JFrame> jFrameProvider) {
        URDialogCreator.jFrameProvider = jFrameProvider;
    }

    /**
     * Closes whatever normal dialog is current. With none, closeDialog receives null: urDialog is
     * left as it is, and disposeDialog returns at once.
     */
    public static void closeDialog() {
        closeDialog(urDialog.get());
    }

    /**
     * Clears urDialog only if it still refers to this dialog, so closing an older dialog never
     * drops a newer current one. The actual disposal is queued on the event thread by
     * disposeDialog.
     */
    private static void closeDialog(final JDialog dialog) {
        if (urDialog.get() != null && urDialog.get().equals(dialog)) {
            urDialog.set(null);
        }
        disposeDialog(dialog);
    }

    /**
     * Searches the normal dialog when one is set, and otherwise the safety dialog; when both
     * exist, only the normal one is searched. The first button whose name equals nameOfButton is
     * clicked later on the event thread. A true result therefore means a button was found, not
     * that its action has already run.
     */
    public static boolean pressButtonNamed(final String nameOfButton) {
        if (urDialog.get() == null && safetyModeDialog == null) {
            return false;
        }

        synchronized (dialogLock) {
            // The dialog to search is chosen inside the lock, from the current values of both
            // fields.
            final List<JButton> comList = GuiUtilities.getComponentsOfType(JButton.class, (urDialog.get() == null ? safetyModeDialog : urDialog.get()));
            // An empty button list and a list with no matching name both end in false.
            if (!comList.isEmpty()) {
                for (final JButton button : comList) {
                    if (EqualsUtil.equals(button.getName(), nameOfButton)) {
                        SwingUtil.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                button.doClick();
                            }
                        });
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Uses FAULT as the closing mode, so the safety dialog closes whenever FAULT's id is not lower
     * than the id of the mode being shown.
     */
    public static void closeSafetyModeDialog() {
        closeSafetyModeDialog(SafetyMode.FAULT);
    }

    /**
     * A mode may close the safety dialog only if its id is not lower than that of the mode
     * currently shown; when no safety dialog is visible, the shown mode counts as NORMAL. The
     * field is swapped under dialogLock and the dialog disposed outside it. A refused close leaves
     * pdialog null, so nothing is disposed.
     */
    public static void closeSafetyModeDialog(final SafetyMode safetyMode) {
        JDialog pdialog = null;
        synchronized (dialogLock) {
            if (safetyMode.getId() >= currentSafetyModeBeingShown().getId()) {
                pdialog = safetyModeDialog;
                safetyModeDialog = null;
            }
        }
        disposeDialog(pdialog);
    }

    /**
     * Closes one specific safety dialog. The field is cleared only if it still holds this dialog,
     * but the given dialog is disposed in every case; SafetyRelatedPopupShowingListener calls this
     * when its window closes.
     */
    public static void closeSafetyModeDialog(final JDialog dialog) {
        synchronized (dialogLock) {
            if (dialog == safetyModeDialog) {
                safetyModeDialog = null;
            }
        }
        disposeDialog(dialog);
    }

    /**
     * A null dialog is ignored. Otherwise dispose and removal from the parent are posted to the
     * event thread, so the dialog may still exist when this method returns.
     */
    private static void disposeDialog(final JDialog dialog) {
        if (dialog == null) {
            return;
        }

        try {
            Log.trace("Closing dialog: " + dialog.toString());
            // Only the posting happens inside the try. Exceptions raised later by dispose run on
            // the event thread and are not caught here.
            SwingUtil.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dispose();
                        if (dialog.getParent() != null) {
                            dialog.getParent().remove(dialog);
                        }
                    }
                }
            });
        } catch (final NullPointerException e) {
        } catch (final Exception e) {
            Log.error("Could not remove dialog from URGUI.urgui", e);
        }
    }

    /**
     * True while either dialog exists and is on screen. A dialog that has been created but not yet
     * made visible counts as not showing, and so does a disposed one, which is the condition the
     * queue waits for before starting the next task.
     */
    public static boolean isShowingADialog() {
        final boolean isShowingNormalDialog = urDialog.get() == null ? false : urDialog.get().isShowing();
        final boolean isShowingSafetyDialog = safetyModeDialog == null ? false : safetyModeDialog.isShowing();
        if (isShowingNormalDialog || isShowingSafetyDialog) {
            return true;
        }
        return false;
    }

    /**
     * Reports the executor's count of enqueued tasks, not counting the dialog currently shown.
     */
    public static int countOfWaitingToBeShown() {
        return dialogQueue.itemsEnqueued();
    }

    // ----------------------------------------------------------------------------------------
    // Information Message Dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue informMessageDialog(final InformationMessage informationMessage) {
        // Blocking variant: it returns the value that showBlockingDialog reads back from the
        // queue, with CANCEL as the default handed to the runnable. While popups are ignored, it
        // returns the testing value instead.
        return showBlockingDialog(informationMessage,
                new ConfirmMessageDialogPanel(informationMessage.getMessage(), informationMessage.getAction()),
                DialogReturnValue.CANCEL);
    }

    /**
     * Queues the dialog and returns at once. The outcome reaches okCancelDialogListener rather
     * than a return value.
     */
    @Override
    public void showInformationMessageDialog(final InformationMessage informationMessage, final OkCancelDialogListener okCancelDialogListener) {
        showNonBlockingDialog(informationMessage,
                new ConfirmMessageDialogPanel(informationMessage.getMessage(), informationMessage.getAction()),
                okCancelDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    // Confirm Message Dialog
    // ----------------------------------------------------------------------------------------

    @Deprecated
    public static DialogReturnValue confirmMessageDialog(final ConfirmationMessage message) {
        // Unlike the information variant, the panel also receives the message's cancel action
        // text.
        final ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(message.getMessage(), message.getAction(), message.getCancelAction());
        return showBlockingDialog(message, confirmMessageDialog, DialogReturnValue.CANCEL);
    }

    @Override
    @SuppressWarnings("deprecation")
    @Deprecated
    public DialogReturnValue showConfirmationDialog(final ConfirmationMessage message) {
        // Interface entry for blocking callers; it simply delegates to the static
        // confirmMessageDialog.
        return confirmMessageDialog(message);
    }

    @Override
    public void showConfirmationDialog(final ConfirmationMessage message, final OkCancelDialogListener okCancelDialogListener) {
        final ConfirmMessageDialogPanel confirmMessageDialog = new ConfirmMessageDialogPanel(message.getMessage(), message.getAction(), message.getCancelAction());
        showNonBlockingDialog(message, confirmMessageDialog, okCancelDialogListener);
    }


    // ----------------------------------------------------------------------------------------
    // Multi Pane Confirmation Dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue confirmMultiPaneDialog(final MultiPaneMessagePanelFactory dialogFactory,
                                                           final ConfirmationMessage message,
                                                           final Iterable<MultiPaneMessagePanelFactory.Pane> panes) {

        // The factory builds the whole panel from the message and its panes. This method only
        // routes that panel through the blocking path.
        final URDialogPanel dialog = dialogFactory.createConfirmationDialog(message, panes);
        return showBlockingDialog(message, dialog, DialogReturnValue.CANCEL);
    }

    @Override
    public void showMultiPaneConfirmationDialog(final MultiPaneMessagePanelFactory dialogFactory,
                                                final ConfirmationMessage message,
                                                final Iterable<MultiPaneMessagePanelFactory.Pane> panes,
                                                final OkCancelDialogListener okCancelDialogListener) {

        final URDialogPanel dialog = dialogFactory.createConfirmationDialog(message, panes);
        showNonBlockingDialog(message, dialog, okCancelDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    // Option Message Dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue optionMessageDialog(final OptionMessage optionMessage) {
        // The panel is built from the whole OptionMessage, which carries its own option texts. The
        // result is whichever DialogReturnValue the panel sets, with CANCEL as the default.
        final OptionMessageDialogPanel optionMessageDialog = new OptionMessageDialogPanel(optionMessage);
        return showBlockingDialog(optionMessage, optionMessageDialog, DialogReturnValue.CANCEL);
    }


    @Override
    public void showOptionMessageDialog(final OptionMessage optionMessage,
                                        final OptionDialogListener optionDialogListener) {
        // Non-blocking variant: the option the user picks is reported to optionDialogListener.
        final OptionMessageDialogPanel optionMessageDialog = new OptionMessageDialogPanel(optionMessage);
        showNonBlockingDialog(optionMessage, optionMessageDialog, optionDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    // Multi Pane Information Dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue informMultiPaneDialog(final MultiPaneMessagePanelFactory dialogFactory,
                                                          final ConfirmationMessage message,
                                                          final Iterable<MultiPaneMessagePanelFactory.Pane> panes) {
        // Same routing as the confirmation variant, but uses the factory's information panel.
        final URDialogPanel dialog = dialogFactory.createInformationDialog(message, panes);
        return showBlockingDialog(message, dialog, DialogReturnValue.CANCEL);
    }

    @Override
    public void showMultiPaneInformationDialog(final MultiPaneMessagePanelFactory dialogFactory,
                                               final ConfirmationMessage message,
                                               final Iterable<MultiPaneMessagePanelFactory.Pane> panes,
                                               final OkCancelDialogListener okCancelDialogListener) {
        final URDialogPanel dialog = dialogFactory.createInformationDialog(message, panes);
        showNonBlockingDialog(message, dialog, okCancelDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    // Error Message Dialog
    // ----------------------------------------------------------------------------------------
    /**
     * <strong> non blocking</strong>
     */
    @Deprecated
    public static void showErrorDialog(final ErrorMessage errorMessage) {
        // Unpacks the message and rebuilds it through the string overload, so the caller's message
        // object itself is not queued.
        showErrorDialog(errorMessage.getTitle(), errorMessage.getMessage(), errorMessage.getSuggestion());
    }

    /**
     * <strong> non blocking</strong>
     */
    @Deprecated
    public static void showErrorDialog(final String title, final String explanation, final String suggestion) {
        // LOW priority is set on the message before queueing. The button listener does nothing, so
        // the caller gets no signal when the dialog ends.
        final ErrorMessage errorMessage = new ErrorMessage(title, explanation, suggestion);
        errorMessage.setPriority(DialogPriority.LOW);
        final MessageDialogPanel panel = new MessageDialogPanel(explanation, suggestion, MessageDialogType.ERROR);
        showNonBlockingDialog(errorMessage, panel, createOnClickListener());
    }

    /**
     * Each call returns a new EmptyDialogButtonListener. It serves wherever a caller supplies no
     * listener, and for every blocking dialog.
     */
    private static DialogButtonListener createOnClickListener() {
        return new EmptyDialogButtonListener<>();
    }

    @Deprecated
    public static void showBlockingErrorDialog(final String title, final String explanation, final String suggestion) {
        // Unlike the non-blocking overload, the message's priority is left as constructed and the
        // call waits for the dialog; the returned value is discarded.
        final ErrorMessage errorMessage = new ErrorMessage(title, explanation, suggestion);
        final MessageDialogPanel panel = new MessageDialogPanel(explanation, suggestion, MessageDialogType.ERROR);
        showBlockingDialog(errorMessage, panel, DialogReturnValue.CANCEL);
    }

    @Override
    public void showErrorDialog(final ErrorMessage errorMessage, final OkDialogListener okDialogListener) {
        final MessageDialogPanel panel = new MessageDialogPanel(errorMessage.getMessage(), errorMessage.getSuggestion(), MessageDialogType.ERROR);
        // The cast requires okDialogListener to also be a DialogButtonListener at run time;
        // otherwise this line throws ClassCastException before anything is queued.
        showNonBlockingDialog(errorMessage, panel, (DialogButtonListener) okDialogListener);

    }

    // ----------------------------------------------------------------------------------------
    // Number Picker / TextPicker
    // ----------------------------------------------------------------------------------------

    @Deprecated
    public static DialogReturnValue popupNumberPicker(final String title, final LegacyValueRequest valueRequest, final CompletedListener completedListener) {
        final NumberPicker numberPicker = new NumberPicker(valueRequest);
        numberPicker.addCompletedListener(completedListener);

        // Integer requests get whole-number mode and a composite of the number and whole-number
        // validators. Every other return type gets standard mode with only the number validator.
        if (valueRequest.getReturnValueType() == RequestValueType.INTEGER) {
            numberPicker.setMode(Mode.WholeNumbers);
            numberPicker.setErrorValidationStrategy(new ValidationStrategy.Composite(ValidationFactory.getNumberValidator(), ValidationFactory.getWholeNumberValidator()));
        } else {
            numberPicker.setMode(Mode.Standard);
            numberPicker.setErrorValidationStrategy(ValidationFactory.getNumberValidator());
        }
        // The keypad panel is shown under the given title with an empty message text. The entered
        // value itself reaches completedListener through the picker.
        return showBlockingDialog(new DialogMessage(title, ""), numberPicker.getKeypadPanelForShowing(), DialogReturnValue.CANCEL);
    }

    @Override
    public void showNumberPicker(final String title, final LegacyValueRequest valueRequest, final CompletedListener completedListener) {
        final NumberPicker numberPicker = new NumberPicker(valueRequest);
        numberPicker.addCompletedListener(completedListener);

        if (valueRequest.getReturnValueType() == RequestValueType.INTEGER) {
            numberPicker.setMode(Mode.WholeNumbers);
            numberPicker.setErrorValidationStrategy(new ValidationStrategy.Composite(ValidationFactory.getNumberValidator(), ValidationFactory.getWholeNumberValidator()));
        } else {
            numberPicker.setMode(Mode.Standard);
            numberPicker.setErrorValidationStrategy(ValidationFactory.getNumberValidator());
        }
        // Same setup as popupNumberPicker, but the keypad is queued without waiting, with an empty
        // button listener, so completion is seen only through completedListener.
        showNonBlockingDialog(new DialogMessage(title, ""), numberPicker.getKeypadPanelForShowing(), createOnClickListener());
    }

    @Deprecated
    public static DialogReturnValue popupTextPicker(final String title, final LegacyValueRequest valueRequest, final CompletedListener completedListener) {
        // The picker always starts empty, because getText returns an empty string. setText writes
        // the typed text straight into the value request.
        final TextHolder textHolder = new TextHolder() {
            public String getText() {
                return "";
            }

            public void setText(final String text) {
                valueRequest.setReturnValue(text);
            }
        };

        final TextPicker textPicker = new TextPicker(textHolder, false, valueRequest.getMessage());
        // Wraps the picker's input panel as a TEXT_PICKER panel, so it can pass through the normal
        // dialog path and be named from that type.
        final URDialogPanel urDialogPanel = new URDialogPanel() {
            @Override
            public JPanel getPanel() {
                return (JPanel) (Object) textPicker.getInputPanel();
            }

            @Override
            public URDialogType getDialogType() {
                return URDialogType.TEXT_PICKER;
            }
        };

        // Bridges picker completion to the dialog. The panel is closed with OK or CANCEL first,
        // and only then is the caller's listener told.
        final CompletedListener dialogCompletedListener = new CompletedListener() {
            @Override
            public void requestApply() {
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
                completedListener.requestApply();
            }

            @Override
            public void requestCancel() {
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
                completedListener.requestCancel();
            }
        };

        // Registered before the dialog is queued, so every completion from the picker goes through
        // the bridge that closes the panel.
        textPicker.addCompletedListener(dialogCompletedListener);
        return showBlockingDialog(new DialogMessage(title, ""), urDialogPanel, DialogReturnValue.CANCEL);
    }

    @Override
    public void showTextPicker(final String title, final LegacyValueRequest valueRequest, final CompletedListener completedListener) {
        // Same construction as popupTextPicker. Only the final step differs: the panel is queued
        // without waiting.
        final TextHolder textHolder = new TextHolder() {
            public String getText() {
                return "";
            }

            public void setText(final String text) {
                valueRequest.setReturnValue(text);
            }
        };

        final TextPicker textPicker = new TextPicker(textHolder, false, valueRequest.getMessage());
        final URDialogPanel urDialogPanel = new URDialogPanel() {
            @Override
            public JPanel getPanel() {
                return (JPanel) (Object) textPicker.getInputPanel();
            }

            @Override
            public URDialogType getDialogType() {
                return URDialogType.TEXT_PICKER;
            }
        };

        final CompletedListener dialogCompletedListener = new CompletedListener() {
            @Override
            public void requestApply() {
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
                completedListener.requestApply();
            }

            @Override
            public void requestCancel() {
                urDialogPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
                completedListener.requestCancel();
            }
        };

        textPicker.addCompletedListener(dialogCompletedListener);
        showNonBlockingDialog(new DialogMessage(title, ""), urDialogPanel, createOnClickListener());
    }

    // ----------------------------------------------------------------------------------------
    // YesNo Cancel messages
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue popupYesNoCancelDialog(final String title, final String message) {
        // Labels Yes and No come from the language pack, and null is passed as the cancel text.
        return popupYesNoCancelDialog(title, message, LanguagePack.getTextResource().Yes(), LanguagePack.getTextResource().No(), null);
    }


    @Deprecated
    public static DialogReturnValue popupYesNoCancelDialog(final String title, final String message, final String yesText, final String noText, final String cancelText) {
        // Wraps the texts into an OptionMessage with a question icon, so that the generic option
        // dialog can show them.
        final OptionMessage optionMessage = new OptionMessage(title, message, ImageResource.metalQuestion(), yesText, noText, cancelText);
        final DialogReturnValue optionReturnValue = optionMessageDialog(optionMessage);

        // Map the results to yes/no returns as dictated by method name
        DialogReturnValue returnValue = DialogReturnValue.CANCEL;
        // OPTION_1 maps to YES and OPTION_2 to NO; any other result, including the CANCEL default,
        // becomes CANCEL. For example, with ignorePopups set to OPTION_1 for testing,
        // optionMessageDialog returns OPTION_1 without showing anything, and this method returns
        // YES.
        if (optionReturnValue == DialogReturnValue.OPTION_1) {
            returnValue = DialogReturnValue.YES;
        } else if (optionReturnValue == DialogReturnValue.OPTION_2) {
            returnValue = DialogReturnValue.NO;
        }

        return returnValue;
    }

    @Override
    public void showYesNoCancelDialog(final YesNoMessage yesNoMessage, final YesNoCancelDialogListener yesNoCancelDialogListener) {
        // Adapts the yes/no/cancel listener to the option listener: option 1 is yes, option 2 is
        // no, and cancel and rejection pass straight through.
        final OptionDialogListener optionDialogListener = new OptionDialogListener() {
            @Override
            public void onCancelClicked() {
                yesNoCancelDialogListener.onCancelClicked();
            }

            @Override
            public void onOption1Clicked() {
                yesNoCancelDialogListener.onYesClicked();
            }

            @Override
            public void onOption2Clicked() {
                yesNoCancelDialogListener.onNoClicked();
            }

            @Override
            public void onRejected() {
                yesNoCancelDialogListener.onRejected();
            }
        };

        showOptionMessageDialog(yesNoMessage, optionDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    // Exception Dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static void popupExceptionDialog(final Thread t, final Throwable e) {
        // The exception's toString becomes the message text, and the panel gets no robot message.
        // The exception is logged before the dialog is queued, so it is recorded even when popups
        // are ignored or the queue refuses the task.
        final ErrorMessage errorMessage = new ErrorMessage(LanguagePack.getTextResource().caugtUnhandledException(), e.toString());
        errorMessage.setPriority(DialogPriority.LOW);
        final ExceptionDialogPanel panel = new ExceptionDialogPanel(t, e, null);
        Log.error("Caught an unhandled exception", e);
        showNonBlockingDialog(errorMessage, panel, createOnClickListener());
    }

    @Override
    public void showExceptionDialog(final RobotMessage robotMessage, final Thread originalThread, final Throwable originalException, final CloseDialogListener closeDialogListener) {
        // Same as popupExceptionDialog, except that the robot message is attached to the panel and
        // the close is reported to closeDialogListener.
        final ErrorMessage errorMessage = new ErrorMessage(LanguagePack.getTextResource().caugtUnhandledException(), originalException.toString());
        errorMessage.setPriority(DialogPriority.LOW);
        final ExceptionDialogPanel panel = new ExceptionDialogPanel(originalThread, originalException, robotMessage);
        Log.error("Caught an unhandled exception", originalException);
        showNonBlockingDialog(errorMessage, panel, closeDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    //  Save Program changes dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static DialogReturnValue popupSaveProgramChangesDialog(final String programName) {
        final ConfirmationMessage confirmationMessage =
                new ConfirmationMessage(LanguagePack.getTextResource().saveProgramQuestion(), programName, "yes.saveProgramChangesDialog");
        // Blocking: returns the result of the save-changes panel, or the CANCEL default.
        return showBlockingDialog(confirmationMessage, new SaveProgramChangesDialog(programName), DialogReturnValue.CANCEL);
    }

    @Override
    public void showSaveProgramChangesDialog(final String programName, final YesNoCancelDialogListener yesNoCancelDialogListener) {
        final ConfirmationMessage confirmationMessage =
                new ConfirmationMessage(LanguagePack.getTextResource().saveProgramQuestion(), programName, "yes.saveProgramChangesDialog");
        // The yes/no/cancel listener is passed directly as the button listener, without the option
        // mapping that showYesNoCancelDialog applies.
        showNonBlockingDialog(confirmationMessage, new SaveProgramChangesDialog(programName), yesNoCancelDialogListener);
    }

    // ----------------------------------------------------------------------------------------
    //  Bad robot state dialog
    // ----------------------------------------------------------------------------------------
    @Override
    public void showBadRobotStateConfirmationDialog(final ConfirmationMessage confirmationMessage, final OkCancelDialogListener okCancelDialogListener) {
        // The panel comes from the factory method for the initialization-screen variant, built
        // from the same message that supplies the title.
        final ConfirmMessageDialogPanel panel = ConfirmMessageDialogPanel.createShowInitializationScreenDialog(confirmationMessage);
        showNonBlockingDialog(confirmationMessage, panel, okCancelDialogListener);
    }


    // ----------------------------------------------------------------------------------------
    // Safety Mode Mode dialog
    // ----------------------------------------------------------------------------------------
    public static boolean popupSafetyModeDialog(final RobotMessage rm) {
        // Passes no confirm action. For emergency stop, violation and fault, this makes the second
        // button text an empty string.
        return popupSafetyModeDialog(rm, null);
    }


    /**
     * Shows a safety dialog for the message's mode, unless a visible dialog for a mode with a
     * higher id is already up. Returns false when the message is refused or its mode has no case,
     * and true once a dialog was requested.
     */
    public static boolean popupSafetyModeDialog(final RobotMessage rm, final Runnable onConfirm) {
        final SafetyMode safetyMode = rm.safetyMode;

        // Equal ids pass: a second message for the mode already shown replaces its dialog, while a
        // mode with a lower id returns false and leaves the current dialog in place. With no
        // visible safety dialog, the comparison is against NORMAL.
        if (safetyMode.getId() < currentSafetyModeBeingShown().getId()) {
            return false;
        }
        // Stored before the switch, so a mode that reaches the default branch still changes the
        // stored mode while the visible dialog stays as it is.
        previousSafetyMode = safetyMode;

        switch (safetyMode) {
            case PROTECTIVE_STOP:
                // The action handed to the panel sends the protective stop unlock through
                // ControllerSocketSender. onConfirm is not used in this case.
                final Runnable performOnCloseAction = new Runnable() {
                    @Override
                    public void run() {
                        ControllerSocketSender.sendUnlockProtectiveStop();
                    }
                };

                final SafetyModeDialogPanel safetyDialog = new SafetyModeDialogPanel(rm, LanguagePack.getTextResource().enableRobot(), performOnCloseAction);
                internal_showSafetyModeDialog(LanguagePack.getTextResource().SafetyMessage(), safetyDialog);
                break;

            case RECOVERY:
                final String title = LanguagePack.getTextResource().recoveryMode();
                // Recovery gets a single OK text and no action.
                final SafetyModeDialogPanel recoveryDialog = new SafetyModeDialogPanel(rm, LanguagePack.getTextResource().OK(), null);
                internal_showSafetyModeDialog(title, recoveryDialog);
                break;

            case SYSTEM_EMERGENCY_STOP:
            case ROBOT_EMERGENCY_STOP:
                final String initializationScreenMessage = LanguagePack.getTextResource().goToInitializationScreen();
                final String cancelButtonText = LanguagePack.getTextResource().NotNow();
                final String emergencyStoppedTitle = LanguagePack.getTextResource().emergencyStopped();

                // With no onConfirm, the second text argument is empty; with one, it is the NotNow
                // text and the panel receives the action.
                final SafetyModeDialogPanel emergencyStopDialog =
                        new SafetyModeDialogPanel(rm, initializationScreenMessage, ((onConfirm == null) ? "" : cancelButtonText), onConfirm);
                internal_showSafetyModeDialog(emergencyStoppedTitle, emergencyStopDialog);
                break;

            case VIOLATION:
            case FAULT:
                final String faultInitializationScreenMessage = LanguagePack.getTextResource().goToInitializationScreen();
                final String faultCancelButtonText = LanguagePack.getTextResource().NotNow();
                final String safetyMessage = LanguagePack.getTextResource().SafetyMessage();
                internal_showSafetyModeDialog(
                        safetyMessage,
                        new SafetyModeDialogPanel(rm, faultInitializationScreenMessage, ((onConfirm == null) ? "" : faultCancelButtonText), onConfirm));
                break;

            // Any mode without a case here shows nothing and returns false.
            default:
                return false;
        }
        return true;
    }

    /**
     * Reports NORMAL unless a safety dialog exists and is visible, in which case it reports the
     * mode that popupSafetyModeDialog last accepted.
     */
    private static SafetyMode currentSafetyModeBeingShown() {
        return ((safetyModeDialog == null || !safetyModeDialog.isVisible()) ? SafetyMode.NORMAL : previousSafetyMode);
    }

    /**
     * Returns without a rebuild when the existing safety dialog already contains this exact panel
     * object. Otherwise creation and display run through SwingUtil.invokeAndWait, and that
     * runnable does not finish until the modal dialog is hidden.
     */
    private static void internal_showSafetyModeDialog(final String title, final URDialogPanel safetyModePanel) {
        final JDialog finalSafetyDialog = safetyModeDialog;
        if (finalSafetyDialog != null) {
            if (JFrameUtils.contains(finalSafetyDialog.getContentPane(), safetyModePanel.getPanel()) == true) {
                return;
            }
        }

        SwingUtil.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                createSafetyDialog(title, safetyModePanel);
            }
        });
    }

    // ----------------------------------------------------------------------------------------
    // Script Error Handling dialog
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static void popupScriptErrorDialog(final String title, final RobotMessage rm) {
        // The panel comes from the ScriptErrorDialogCreator found through LookupServiceFacade. The
        // message text is the robot message's toString, and priority is set to LOW.
        final ErrorMessage errorMessage = new ErrorMessage(title, rm.toString());
        errorMessage.setPriority(DialogPriority.LOW);

        final ScriptErrorDialogCreator scriptErrorDialogCreator = LookupServiceFacade.get(ScriptErrorDialogCreator.class);
        final URDialogPanel popupPanel = scriptErrorDialogCreator.create(rm);
        showNonBlockingDialog(errorMessage, popupPanel, createOnClickListener());
    }

    @Override
    public void showErrorMessageWithCustomPanel(final DialogMessage errorMessage, final URDialogPanel panel, final DialogButtonListener listener) {
        // Lets callers supply their own panel and listener. The message provides the title shown
        // on the dialog.
        showNonBlockingDialog(errorMessage, panel, listener);
    }

    @Override
    public void showScriptErrorDialog(final String title, final RobotMessage rm, final OkDialogListener okDialogListener) {
        // Unlike popupScriptErrorDialog, the priority is left as the ErrorMessage constructor sets
        // it.
        final ErrorMessage errorMessage = new ErrorMessage(title, rm.toString());

        final ScriptErrorDialogCreator scriptErrorDialogCreator = LookupServiceFacade.get(ScriptErrorDialogCreator.class);
        final URDialogPanel popupPanel = scriptErrorDialogCreator.create(rm);
        showNonBlockingDialog(errorMessage, popupPanel, (DialogButtonListener) okDialogListener);
    }

    @Deprecated
    public static void showTitledMessageDialog(final String title, final String message) {
        // LOW priority, a plain MESSAGE panel and an empty listener; nothing tells the caller when
        // the dialog closes.
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), createOnClickListener());
    }

    @Deprecated
    public static void showTitledMessageDialog(final String title, final String message, final MessageDialogType messageType) {
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        // Same as the overload above, but the caller chooses the panel type.
        showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, messageType), createOnClickListener());
    }

    @Deprecated
    public static DialogReturnValue showTitledMessageDialog(final String title, final String message, final MessageDialogType messageType, final boolean showContinueProgramButton, final boolean showStopProgramButton) {
        // The two flags are passed on to the panel, and its OK text is replaced by the continue
        // text. The default return value is CLOSE rather than CANCEL, so ignoring popups still
        // returns the testing value, not CLOSE.
        final MessageDialogPanel messageDialog =
                new MessageDialogPanel(message, messageType, showContinueProgramButton, showStopProgramButton);
        messageDialog.setOKButtonText(LanguagePack.getTextResource().continueButton());
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);

        return showBlockingDialog(dialogMessage, messageDialog, DialogReturnValue.CLOSE);
    }


    // ----------------------------------------------------------------------------------------
    // Message Dialog
    // ----------------------------------------------------------------------------------------

    @Override
    public void showLegacyMessageDialog(final DialogMessage dialogMessage, final MessageDialogType messageType, final ContinueStopProgramDialogListener dialogButtonListener) {
        // Passes true for both flags and relabels OK as continue. The outcome goes to the
        // continue/stop listener.
        final MessageDialogPanel messageDialog =
                new MessageDialogPanel(dialogMessage.getMessage(), messageType, true, true);
        messageDialog.setOKButtonText(LanguagePack.getTextResource().continueButton());
        showNonBlockingDialog(dialogMessage, messageDialog, dialogButtonListener);
    }

    @Override
    public void showMessageDialog(final DialogMessage dialogMessage, final MessageDialogType messageType, final OkDialogListener dialogButtonListener) {
        // Passes true and false, unlike the legacy variant, and keeps the panel's own OK text.
        final MessageDialogPanel messageDialog = new MessageDialogPanel(dialogMessage.getMessage(), messageType, true, false);
        showNonBlockingDialog(dialogMessage, messageDialog, (DialogButtonListener) dialogButtonListener);
    }

    // ----------------------------------------------------------------------------------------
    // Warning Message Dialog
    // ----------------------------------------------------------------------------------------

    /**
     * @param message warning information
     */
    @Deprecated
    public static void showWarningDialog(final WarningMessage message) {
        // Routes through showTitledMessageDialog, so the panel type is MESSAGE and nothing is
        // logged.
        showTitledMessageDialog(message.getTitle(), message.getMessage());
    }

    @Override
    public void showWarningMessageDialog(final WarningMessage message, final OkDialogListener dialogButtonListener) {
        // Logs the text as a warning before queueing, so the log keeps it even if the dialog is
        // skipped or refused.
        Log.warning(message.getMessage());
        showNonBlockingDialog(message, new MessageDialogPanel(message.getMessage(), MessageDialogType.WARNING), (DialogButtonListener) dialogButtonListener);
    }

    @Deprecated
    public static void showTitledWarningDialog(final String title, final String message) {
        // The panel is built before logging. Priority is LOW, and the listener is empty.
        final MessageDialogPanel panel = new MessageDialogPanel(message, MessageDialogType.WARNING);

        Log.warning(message);
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        showNonBlockingDialog(dialogMessage, panel, createOnClickListener());
    }

    // ----------------------------------------------------------------------------------------
    // Old messaging
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static void showMessageDialog(final String title, final String message, final String suggestion) {
        // Builds a message panel that also shows the suggestion, with LOW priority.
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        dialogMessage.setPriority(DialogPriority.LOW);
        showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, suggestion, MessageDialogType.MESSAGE), createOnClickListener());
    }

    @Deprecated
    public static void showMessageDialog(final String message) {
        // Uses the language pack's Message text as the title.
        final DialogMessage dialogMessage = new DialogMessage(LanguagePack.getTextResource().Message(), message);
        dialogMessage.setPriority(DialogPriority.LOW);
        showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), createOnClickListener());
    }


    // ----------------------------------------------------------------------------------------
    // Missing Urcap Popup
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static void showUndefinedInstallationContributionDialog(final Set<String> undefinedInstallationContributionNames) {
        // Singular wording is chosen only when the set holds exactly one name; an empty set uses
        // the plural texts.
        final boolean isSizeOfOne = undefinedInstallationContributionNames.size() == 1;
        final String title = getMissingURCapInInstallationTitle(isSizeOfOne);
        final String message = htmlFormatMessage(createMessage(undefinedInstallationContributionNames), isSizeOfOne);
        showTitledMessageDialog(title, message, MessageDialogType.MESSAGE);
    }

    @Override
    public void showUndefinedInstallationContributionDialog(final Set<String> undefinedInstallationContributionNames, final OkDialogListener dialogButtonListener) {
        final boolean isSizeOfOne = undefinedInstallationContributionNames.size() == 1;
        final String title = getMissingURCapInInstallationTitle(isSizeOfOne);
        // The same HTML string is both the DialogMessage text and the panel's content.
        final String message = htmlFormatMessage(createMessage(undefinedInstallationContributionNames), isSizeOfOne);
        final DialogMessage dialogMessage = new DialogMessage(title, message);
        showNonBlockingDialog(dialogMessage, new MessageDialogPanel(message, MessageDialogType.MESSAGE), (DialogButtonListener) dialogButtonListener);
    }

    // ----------------------------------------------------------------------------------------
    // Installation Variable Mismatch
    // ----------------------------------------------------------------------------------------
    @Deprecated
    public static VariableNameConflictAction popupInstallationVariablesNameClashUserActionDialog() {
        // The warning text joins two language-pack sentences with a single space.
        final WarningMessage warningMessage = new WarningMessage(LanguagePack.getTextResource().duplicateVariableFound(),
                LanguagePack.getTextResource().oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables() + " " +
                        LanguagePack.getTextResource().pleaseChooseAnOptionToResolveTheIssue());
        // The two labels, rename and use installation variables, are passed to the panel for its
        // buttons.
        final MessageDialogPanel messageDialog = new MessageDialogPanel(MessageDialogType.WARNING, warningMessage.getMessage(),
                LanguagePack.getTextResource().renameProgramVariables(),
                LanguagePack.getTextResource().useInstallationVariables());
        final DialogReturnValue pressedButton = showBlockingDialog(warningMessage, messageDialog,
                DialogReturnValue.CANCEL);
        // Only LEFT_BUTTON selects renaming. Every other result, including the CANCEL default and
        // any value set for ignored popups, means using the installation variables.
        if (pressedButton == DialogReturnValue.LEFT_BUTTON) { //Rename program's variables
            return VariableNameConflictAction.RENAME_PROGRAM_VARIABLES;
        } else { //Use installation variables
            return VariableNameConflictAction.USE_INSTALLATION_VARIABLES;
        }
    }

    /**
     * Header and statement switch between singular and plural forms with isSizeOfOne, while the
     * suggestion has one form. The name list sits between them, indented by 20 through
     * HTML.indentLeft.
     */
    private static String htmlFormatMessage(final String message, final boolean isSizeOfOne) {
        return
                HTML.fontBold(getMissingUrcapsHeader(isSizeOfOne)) +
                        HTML.br() +
                        HTML.br() +
                        HTML.indentLeft(20, message) +
                        HTML.br() +
                        getMissingInstallationStatementString(isSizeOfOne) +
                        HTML.br() + HTML.br() +
                        getMissingInstallationSuggestionString() +
                        HTML.br();
    }

    /*
     * Create a html formatted list of the undefinedInstallationContributionNames, cut off with "..." once more than
     * 10 names have been listed.
     */
    private static String createMessage(final Set<String> undefinedInstallationContributionNames) {
        // An empty set skips the loop and yields an empty unordered list.
        final StringBuilder sb = new StringBuilder();
        if (!undefinedInstallationContributionNames.isEmpty()) {
            // The counter is checked after each append, so up to 11 names are listed before "..."
            // is added. For example, 15 names give 11 items followed by "...". Exactly 11 names
            // are all listed without "...". Which names appear depends on the
            // set's iteration order.
            int counter = 0;
            for (final String name : undefinedInstallationContributionNames) {
                counter++;
                sb.append(HTML.li(name));
                if (counter > 10 && counter < undefinedInstallationContributionNames.size()) {
                    sb.append("...");
                    break;
                }
            }
        }
        return HTML.unorderedList(sb.toString());
    }


    /**
     * Each of these helpers returns the singular text when exactly one name is missing, and the
     * plural text otherwise.
     */
    private static String getMissingURCapInInstallationTitle(final boolean isSizeOfOne) {
        return isSizeOfOne ?
                LanguagePack.getTextResource().missingUrcap() :
                LanguagePack.getTextResource().missingUrcaps();
    }

    private static String getMissingUrcapsHeader(final boolean isSizeOfOne) {
        return isSizeOfOne ?
                LanguagePack.getTextResource().urcapNotInstalledColon() :
                LanguagePack.getTextResource().urcapsNotInstalledColon();
    }

    private static String getMissingInstallationStatementString(final boolean isSizeOfOne) {
        return isSizeOfOne ?
                LanguagePack.getTextResource().urcapMissingInstallationStatement() :
                LanguagePack.getTextResource().urcapsMissingInstallationStatement();
    }

    /**
     * Has a single form, so it takes no flag.
     */
    private static String getMissingInstallationSuggestionString() {
        return LanguagePack.getTextResource().urcapsMissingPopupSuggestion();
    }

    // ----------------------------------------------------------------------------------------
    // Implementation -
    // ----------------------------------------------------------------------------------------
    @Deprecated
    private static DialogReturnValue showBlockingDialog(final DialogMessage dialogMessage, final URDialogPanel panel, final DialogReturnValue defaultReturnValue) {
        // Checked before anything is built or queued, so tests get the configured value without
        // any window appearing.
        if (isIgnorePopups()) {
            return ignorePopups;
        }
        final DialogRunnable<DialogReturnValue> dialogRunnable = createDialogRunnable(dialogMessage, panel, createOnClickListener(), defaultReturnValue);
        return dialogQueue.execute(dialogRunnable).getReturnValue();
    }

    /**
     * A null listener is replaced by an empty one before the ignore check. The task is queued with
     * CANCEL as the default, and nothing is returned to the caller.
     */
    private static void showNonBlockingDialog(final DialogMessage dialogMessage, final URDialogPanel panel, DialogButtonListener dialogButtonListener) {
        if (dialogButtonListener == null) {
            dialogButtonListener = createOnClickListener();
        }
        if (isIgnorePopups()) {
            return;
        }
        final DialogRunnable<DialogReturnValue> dialogRunnable = createDialogRunnable(dialogMessage, panel, dialogButtonListener, DialogReturnValue.CANCEL);
        dialogQueue.execute(dialogRunnable);
    }

    /**
     * When the queue runs the task, the panel first receives its runnable and is then shown as a
     * modal dialog. run therefore lasts as long as that dialog is visible.
     */
    private static DialogRunnable<DialogReturnValue> createDialogRunnable(final DialogMessage dialogMessage,
                                                                          final URDialogPanel panel,
                                                                          DialogButtonListener dialogButtonListener,
                                                                          final DialogReturnValue defaultReturnValue) {
        return new DialogRunnable<DialogReturnValue>(dialogMessage, panel, defaultReturnValue, dialogButtonListener) {
            @Override
            public void run(final DialogRunnable dialogRunnable) {
                panel.setDialogRunnable(dialogRunnable);
                threadSafeShowDialog(dialogMessage.getTitle(), panel, dialogRunnable);
            }
        };
    }

    /**
     * The exit is logged only when the dialog was actually shown; a skipped dialog returns without
     * a trace.
     */
    private static <V> void threadSafeShowDialog(final String title, final URDialogPanel panel, final DialogRunnable<V> dialogRunnable) {
        if (performThreadSafeShowDialog(title, panel, dialogRunnable)) {
            Log.trace("Exiting dialog:" +
                    "\r\ttitle\t:'" + title);
        }
    }

    /**
     * A call off the UI or event thread is logged but not refused. If the current dialog is still
     * showing, the new one is skipped with false; if it exists but is no longer showing, it is
     * disposed first. Once the modal setVisible returns, closeDialog clears urDialog if it still
     * points here and queues disposal.
     */
    private static <V> boolean performThreadSafeShowDialog(final String title, final URDialogPanel panel, final DialogRunnable<V> dialogRunnable) throws SecurityException {

        if (!SwingUtil.isUiOrEventThread()) {
            Log.error("Showing dialog with title = \"" + title + "\" on non UI Thread!");
        }
        Log.trace("Showing dialog:" +
                "\r\ttitle:\t'" + title);
        if (urDialog.get() != null) {
            if (urDialog.get().isShowing() == true) {
                Log.error("A dialog is already showing, dialog with title = \"" + title + "\" skipped!");
                return false;
            }
            disposeDialog(urDialog.get());
        }

        // Stored before the listener and setVisible, so isShowingADialog and
        // activeDialogNameShowing see the new dialog once it opens.
        urDialog.set(createDialog(title, panel));
        urDialog.get().addWindowListener(new PopupShowingListener(urDialog.get(), dialogRunnable, panel.getDialogType()));
        urDialog.get().setVisible(true);
        closeDialog(urDialog.get());
        return true;
    }


    private static JDialog createDialog(final String title, final URDialogPanel urDialogPanel) {
        // The dialog is modal and owned by the provider's frame. The window's close control does
        // nothing, so the dialog ends through its panel or closeDialog.
        final JDialog dialog = new JDialog(jFrameProvider.get(), true);

        dialog.setTitle(title);
        // The name comes from the dialog type; activeDialogNameShowing later reports it, and
        // pressButtonNamed searches inside the dialog.
        dialog.setName(urDialogPanel.getDialogType().getDialogName());
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        final JPanel contentPanel = JFrameUtils.createDialogContent(title, urDialogPanel.getPanel());
        addPanelToDialog(contentPanel, dialog);
        // The height is fitted to the application using the margin, after the content is added and
        // before the final pack.
        JFrameUtils.adjustHeightToFitInApplication(dialog, DIALOG_WINDOW_MARGIN);
        dialog.setAlwaysOnTop(true);
        dialog.pack();

        // The default button and focus are set after pack, once every component is in place; the
        // first button found becomes the Enter target.
        setDefaultButton(dialog);
        setFocusIfHasTextField(dialog);
        JFrameUtils.moveToCenter(dialog, 0, false);
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * Only the first text field in component search order gets focus. A dialog without a text
     * field is left alone.
     */
    private static void setFocusIfHasTextField(final JDialog dialog) {
        final List<JTextField> textFields = GuiUtilities.getComponentsOfType(JTextField.class, dialog);
        if (textFields.size() > 0) {
            textFields.get(0).requestFocus();
        }
    }

    /**
     * Closes any existing safety dialog first, using FAULT as the mode. popupSafetyModeDialog has
     * already stored the incoming mode in previousSafetyMode, so while a dialog is visible the old
     * one is closed only if FAULT's id is not lower than the incoming mode's id.
     */
    private static void createSafetyDialog(final String title, final URDialogPanel panel) {
        closeSafetyModeDialog();
        final JDialog dialog = new JDialog(jFrameProvider.get(), true);

        dialog.setTitle(title);
        // Stored before it is shown, so the safety close methods and pressButtonNamed can reach it
        // while it is visible.
        safetyModeDialog = dialog;
        dialog.setName(panel.getDialogType().getDialogName());
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        final JPanel contentPanel = JFrameUtils.createDialogContent(title, panel.getPanel());
        addPanelToDialog(contentPanel, dialog);
        JFrameUtils.adjustHeightToFitInApplication(dialog, DIALOG_WINDOW_MARGIN);
        dialog.setAlwaysOnTop(true);
        dialog.pack();
        // The listener clears the field and disposes this dialog when its window closes.
        dialog.addWindowListener(new SafetyRelatedPopupShowingListener(dialog));

        setDefaultButton(dialog);
        JFrameUtils.moveToCenter(dialog, 0, false);
        // Modal, so this call, and the invokeAndWait runnable around it, returns only after the
        // dialog is hidden.
        dialog.setVisible(true);
    }

    /**
     * Validates and packs once here; callers pack again after fitting the height.
     */
    private static void addPanelToDialog(final JPanel panel, final JDialog dialog) {
        dialog.getContentPane().add(panel);
        dialog.validate();
        dialog.pack();
    }

    /**
     * The first button in component search order becomes the default. A dialog without buttons
     * gets none.
     */
    private static void setDefaultButton(final JDialog dialog) {
        final List<JButton> comList = GuiUtilities.getComponentsOfType(JButton.class, dialog);
        if (!comList.isEmpty()) {
            final JButton button = comList.get(0);
            dialog.getRootPane().setDefaultButton(button);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Testing support
    // ----------------------------------------------------------------------------------------
    public static boolean isIgnorePopups() {
        // Any non-null value, CANCEL included, means popups are skipped.
        if (ignorePopups != null) {
            return true;
        }
        return false;
    }

    public static void forTestingIgnorePopups(final boolean ignorePopups) {
        // true stores CANCEL as the value skipped blocking dialogs return; false restores normal
        // display.
        URDialogCreator.ignorePopups = ignorePopups ? DialogReturnValue.CANCEL : null;
    }

    /**
     * Sets the value that ignored blocking dialogs return.
     */
    public static void forTestingIgnorePopups(final DialogReturnValue ignorePopups) {
        URDialogCreator.ignorePopups = ignorePopups;
    }

    /**
     * Empties the queue, then waits up to 5 seconds for the executor to report empty. If it still
     * is not empty, IllegalStateException is thrown with the remaining count.
     */
    private static void clearQueueAndWait(final DialogExecutor executor) {
        executor.clearQueue();
        final Waiting.ItHappens finishedExecuting = new FinishedExecuting(executor);
        Waiting.until(finishedExecuting, 5, TimeUnit.SECONDS);
        if (!finishedExecuting.itHappened()) {
            throw new IllegalStateException("Could not clear the dialog queue. Items in queue: " + executor.itemsEnqueued());
        }
    }

    /**
     * Waiting condition that is true once the executor reports an empty queue.
     */
    private static final class FinishedExecuting implements Waiting.ItHappens {
        private final DialogExecutor executor;

        private FinishedExecuting(final DialogExecutor executor) {
            this.executor = executor;
        }

        @Override
        public boolean itHappened() {
            return executor.isEmpty();
        }
    }

    /**
     * The queue is emptied first, so no queued task is left to start once the open dialogs close.
     * Then the safety dialog, closed with FAULT, and the normal dialog are closed. Finally it
     * waits up to 3 seconds for nothing queued or showing; the result of that wait is not checked
     * here.
     */
    public static void forTestingClearAll() {
        clearQueueAndWait(dialogQueue);

        closeSafetyModeDialog();
        closeDialog(urDialog.get());
        Waiting.until(new NoDialogsQueuedForShowing(), 3, TimeUnit.SECONDS);
    }

    // ----------------------------------------------------------------------------------------
    // Waiting conditions
    // ----------------------------------------------------------------------------------------
    public static String activeDialogNameShowing() {
        // Returns an empty string when no normal dialog is set. Otherwise it gives the name taken
        // from the dialog type, even if that dialog is no longer visible.
        return urDialog.get() == null ? "" : urDialog.get().getName();
    }

    /**
     * True only when the queue is empty and neither dialog is showing.
     */
    public static class NoDialogsQueuedForShowing implements Waiting.ItHappens {
        @Override
        public boolean itHappened() {
            if (!dialogQueue.isEmpty()) {
                return false;
            }

            if (isShowingADialog()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Ignores the queue: true as soon as neither dialog is on screen, even with tasks waiting.
     */
    public static class NoDialogShowing implements Waiting.ItHappens {
        @Override
        public boolean itHappened() {
            if (isShowingADialog()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Checks isVisible, whereas isShowingADialog checks isShowing.
     */
    public static class SafetyDialogIsShowing implements Waiting.ItHappens {
        @Override
        public boolean itHappened() {
            if (safetyModeDialog != null) {
                if (safetyModeDialog.isVisible()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Attached to each normal dialog. It tells URDialogShownListener subscribers when the dialog
     * type opens and closes, and on close it finishes the queued task.
     */
    public static class PopupShowingListener extends WindowAdapter {
        private final JDialog dialog;
        final URDialogType dialogType;
        private final DialogRunnable dialogRunnable;

        public PopupShowingListener(final JDialog dialog, final DialogRunnable dialogRunnable, final URDialogType dialogType) {
            this.dialog = dialog;
            this.dialogType = dialogType;
            this.dialogRunnable = dialogRunnable;
        }

        @Override
        public void windowOpened(final WindowEvent e) {
            EventNotificationService.notify(URDialogShownListener.class, new NotificationStrategy<URDialogShownListener>() {
                @Override
                public void notify(URDialogShownListener listener) {
                    listener.dialogShown(dialogType);
                }
            });
        }

        @Override
        public void windowClosed(final WindowEvent e) {
            // Removes itself first. The runnable is then closed before the dialog is released and
            // subscribers are told of the close.
            dialog.removeWindowListener(this);
            dialogRunnable.close();
            closeDialog(dialog);
            EventNotificationService.notify(URDialogShownListener.class, new NotificationStrategy<URDialogShownListener>() {
                @Override
                public void notify(URDialogShownListener listener) {
                    listener.dialogClosed(dialogType);
                }
            });
        }
    }

    /**
     * Attached to each safety dialog. On close, closeSafetyModeDialog(JDialog) disposes it and
     * clears the field only if no newer safety dialog has replaced it.
     */
    public static class SafetyRelatedPopupShowingListener extends WindowAdapter {
        private final JDialog dialog;

        SafetyRelatedPopupShowingListener(final JDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void windowClosed(final WindowEvent e) {
            dialog.removeWindowListener(this);
            closeSafetyModeDialog(dialog);
        }
    }
}
