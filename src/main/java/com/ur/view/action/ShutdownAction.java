/*
 * Offers a choice between shutdown and restart. Firing the action opens an option dialog, and
 * clicking either option first polls every injected OnShutdown hook. ShutdownManager is called
 * only if no hook vetoes.
 */
package com.ur.view.action;

import com.ur.i18n.TextResource;
import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;

import gui.main.OnShutdown;
import gui.main.ShutdownManager;
import gui.main.setup.SetupPanel;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.OptionMessage;
import gui.tools.dialogs.OptionDialogListener;

import java.awt.event.ActionEvent;
import java.util.Set;

import javax.inject.Inject;

public class ShutdownAction extends ShowScreenActionImpl {

    /**
     * The value placed under the InternalName key in the constructor.
     */
    public static final String SHUTDOWN_ACTION = "shutdown.ShutdownAction";
    private final DialogCreator dialogCreator;
    private final Set<OnShutdown> onShutdown;
    
    @Inject
    public ShutdownAction(Set<OnShutdown> onShutdown, TextResource textResource, DialogCreator dialogCreator) {
        super(SetupPanel.class, null, true);
        this.onShutdown = onShutdown;
        this.dialogCreator = dialogCreator;
        putValue("Name", textResource.shutDownRobot());
        putValue("InternalName", SHUTDOWN_ACTION);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        OptionMessage optionMessage = LanguagePack.getOptionMessages().selectShutdownOrRestart();
        OptionDialogListener optionDialogListener = new OptionDialogListener() {
            // Option 1 shuts down and option 2 reboots. The readiness check runs when the option
            // is clicked, not when the dialog opens, so hooks are asked about the state at that
            // moment.
            @Override
            public void onOption1Clicked() {
                if (isReadyToShutdown()) {
                    ShutdownManager.shutdown();
                }
            }
            @Override
            public void onOption2Clicked() {
                if (isReadyToShutdown()) {
                    ShutdownManager.reboot();
                }
            }
        };
        dialogCreator.showOptionMessageDialog(optionMessage, optionDialogListener);
    }

    /**
     * Returns false at the first hook whose canShutdown is false, so later hooks are not asked. An
     * empty set yields true.
     */
    private boolean isReadyToShutdown() {
        for (OnShutdown each : onShutdown) {
            if (!each.canShutdown()) {
                return false;
            }
        }
        return true;
    }

}
