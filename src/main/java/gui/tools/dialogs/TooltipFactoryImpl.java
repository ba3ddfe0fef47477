/*
 * Implements TooltipFactory by passing each call's component and text unchanged to a
 * DisplayMessageFactory method and returning its BindingRegistration as is; the untitled tooltip
 * goes to inform, the titled one to messageWithTitle.
 */
package gui.tools.dialogs;

import com.ur.swing.BindingRegistration;
import com.ur.swing.DisplayMessageFactory;

import javax.swing.JComponent;

public class TooltipFactoryImpl implements TooltipFactory {

    @Override
    public BindingRegistration showInformationTooltipCloseAnyClick(
            JComponent attachedComponent, String informationMessage) {
        return DisplayMessageFactory.inform(
                attachedComponent, informationMessage);
    }

    @Override
    public BindingRegistration showTitledInformationTooltipCloseOnlyOnClick(
            JComponent attachedComponent, String title, String message) {
        return DisplayMessageFactory.messageWithTitle(
                attachedComponent, title, message);
    }
}
