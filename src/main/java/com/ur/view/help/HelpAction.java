/*
 * Popup-menu item that asks HelpManager to turn help on when chosen, and greys itself out while
 * help listeners report the help screen as showing.
 */
package com.ur.view.help;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

/** Help Button for Popup Menu */
public class HelpAction extends AbstractActionDefinition {

    private final HelpManager help;

    @Inject
    public HelpAction(EventManager eventManager, TextResource languageResource, HelpManager helpInput) {
        super();
        help = helpInput;
        putValue("SmallIcon", ImageResource.helpWhite());
        putValue("SelectedSmallIcon", ImageResource.helpBlack());
        putValue("Name", languageResource.tabHelp());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        // HelpScreen fires helpShowing(true) on entering and false on leaving, so the item is
        // disabled while the help card is up and cannot be chosen again from inside help.
        eventManager.addStrongListener(HelpListener.class, new HelpListener() {

            @Override
            public void helpShowing(boolean showingState) {
                //disable this button when the help screen is showing
                HelpAction.this.setEnabled(!showingState);
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        help.setHelpActivated(true);
    }
}
