package gui.tools.dialogs;

import com.ur.swing.BindingRegistration;

import javax.swing.JComponent;

/**
 * Shows information tooltips anchored to a component. Both methods return a BindingRegistration
 * for the shown tooltip. They differ in which clicks close it and in whether a title is shown.
 */
public interface TooltipFactory {

    /**
     * Show a tooltip (presented like a speech bubble) anchored at the given anchorComponent that displays the given
     * informationText. The tooltip may be closed (removed) with any mouse click.
     *
     * @param anchorComponent the component to which the tooltip should be anchored
     * @param informationText the text to display in the tooltip
     * @return the binding registration
     */
    BindingRegistration showInformationTooltipCloseAnyClick(JComponent anchorComponent, String informationText);

    /**
     * Show a tooltip at the given component with the specified title and informationText. The tooltip is only
     * closed by a click on the tooltip itself.
     *
     * @param anchorComponent the component to which the tooltip should be anchored
     * @param title the title of the tooltip
     * @param informationText the text to display in the tooltip
     * @return the binding registration
     */
    BindingRegistration showTitledInformationTooltipCloseOnlyOnClick(JComponent anchorComponent, String title, String informationText);

}
