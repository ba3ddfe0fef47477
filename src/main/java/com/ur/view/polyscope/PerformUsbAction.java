/*
 * Handles three read-only dashboard messages about USB drives. Insertion and removal are forwarded
 * as usbInserted or usbRemoved calls to UsbStateListener instances through
 * EventNotificationService. A drive with an unrecognised file system leads to a confirmation
 * dialog and, if the user accepts, a shell script that formats it. canHandleMessage and execute
 * test the same three patterns, and execute expects input that canHandleMessage accepted. The
 * format work is deferred to the Swing thread, so execute replies before the user has answered.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.swing.JFrameUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.Optional;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import gui.polyscope.UsbStateListener;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Cursor;

import javax.swing.JFrame;

@ReadOnlyDashboardAction
public class PerformUsbAction implements DashBoardAction {
    private static final ScriptActionDefinitionParser USB_INSERTED = new ScriptActionDefinitionParser("usb inserted");
    private static final ScriptActionDefinitionParser USB_REMOVED = new ScriptActionDefinitionParser("usb removed");
    /**
     * The <arg> placeholder captures the device argument that is later passed to the format
     * script.
     */
    private static final ScriptActionDefinitionParser USB_UNKNOWN_FS = new ScriptActionDefinitionParser("usb unknown fs <arg>");

    @Override
    public boolean canHandleMessage(String input) {
        if (USB_INSERTED.isMatch(input) || USB_REMOVED.isMatch(input) || USB_UNKNOWN_FS.isMatch(input)) {
            return true;
        }
        return false;
    }

    @Override
    public String execute(String inputLine) {
        if (USB_INSERTED.isMatch(inputLine)) {
            notifyUsbInsertedEvent();
            return "USB inserted event received";
        }

        if (USB_REMOVED.isMatch(inputLine)) {
            notifyUsbRemovedEvent();
            return "USB removed event received";
        }

        // Reached only when neither the insert nor the remove pattern matched, so the input is
        // taken to fit the unknown-fs pattern.
        final String argument = USB_UNKNOWN_FS.getArgument(0, inputLine);

        // Dialogs and cursor changes run later through SwingUtil.invokeLater, and the reply below
        // is returned without waiting for them.
        SwingUtil.invokeLater(new Runnable() {
            public void run() {
                DialogReturnValue val = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmFormatUsbDrive());
                // Any answer other than OK, including closing the dialog, leaves the drive
                // untouched and skips the finally block.
                if (DialogReturnValue.OK != val) return;
                Optional<JFrame> frame = JFrameUtils.getParentFrame();
                try {
                    if (frame.isPresent()) {
                        frame.get().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                    // The argument is single-quoted so that spaces or shell characters in it reach
                    // the script as one word.
                    BashScriptRunner scriptRunner = new BashScriptRunner("/root/usbplug.sh format " + shellQuote(argument));
                    scriptRunner.execute();
                    if (scriptRunner.getReturnVal() == 0) {
                        URDialogCreator.showMessageDialog(LanguagePack.getTextResource().formatUsbDone());
                    } else {
                        URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().failedToFormatUsb());
                    }

                } catch (Exception e) {
                    URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().failedToFormatUsb());
                    Log.error("DashBoardServer.processInput() Error6: Could not execute usbplug.sh format script: ", e);
                } finally {
                    if (frame.isPresent()) {
                        frame.get().setCursor(Cursor.getDefaultCursor());
                    }
                    // Runs whether formatting succeeded, failed or threw, after the cursor is
                    // restored, so listeners react as if the drive had just been inserted.
                    notifyUsbInsertedEvent();
                }
            }
        });

        return "USB unknown fs event received";

    }

    /**
     * Wraps the value in single quotes and rewrites each embedded quote as close, escaped quote,
     * reopen; for example a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    private void notifyUsbInsertedEvent() {
        EventNotificationService.notify(UsbStateListener.class, new NotificationStrategy<UsbStateListener>() {
            public void notify(UsbStateListener listener) {
                listener.usbInserted();
            }
        });
    }

    private void notifyUsbRemovedEvent() {
        EventNotificationService.notify(UsbStateListener.class, new NotificationStrategy<UsbStateListener>() {
            public void notify(UsbStateListener listener) {
                listener.usbRemoved();
            }
        });
    }
}
