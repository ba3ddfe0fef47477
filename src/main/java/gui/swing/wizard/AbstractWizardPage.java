/*
 * Base for one wizard page: a panel with a title, an optional icon and a set of ButtonListeners it
 * notifies through fireButtonEvent. Subclasses override the empty setupWizardButtons, enter, exit
 * and reset hooks, which the card panel calls on page changes and on finish or cancel.
 */
package gui.swing.wizard;

import com.ur.polyscope.viewfacade.swing.EnterExitContribution;
import com.ur.util.swing.HTML;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public abstract class AbstractWizardPage extends JPanel implements EnterExitContribution {

    /**
     * Button names carried by events, built from the simple class name, for example
     * "PREV.AbstractWizardPage".
     */
    public static final String BUTTON_PREV = ("PREV." + AbstractWizardPage.class.getSimpleName());
    public static final String BUTTON_NEXT = ("NEXT." + AbstractWizardPage.class.getSimpleName());
    public static final String BUTTON_CANCEL = ("CANCEL." + AbstractWizardPage.class.getSimpleName());
    public static final String BUTTON_FINISH = ("FINISH." + AbstractWizardPage.class.getSimpleName());

    private final EventListenerList listenerList = new EventListenerList();

    private String title;
    private Icon icon;

    public AbstractWizardPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public void addButtonListener(ButtonListener buttonListener) {
        listenerList.add(ButtonListener.class, buttonListener);
    }

    public void removeButtonListener(ButtonListener buttonListener) {
        listenerList.remove(ButtonListener.class, buttonListener);
    }

    public ButtonListener[] getButtonListenerList() {
        return listenerList.getListeners(ButtonListener.class);
    }

    protected void fireButtonEvent(ButtonEvent.ButtonEventType type, String buttonName) {
        ButtonEvent event = new ButtonEvent(this, type, buttonName);

        // Each listener runs synchronously on the caller's thread with this page as the event
        // source; the card panel registers itself when the page is added.
        for (ButtonListener buttonListener : listenerList.getListeners(ButtonListener.class)) {
            buttonListener.buttonEventFired(event);
        }
    }

    protected static List<JLabel> toCenterAlignedLabelList(String description)
    {
        List<JLabel> descriptionLabelList = new ArrayList<JLabel>();
        // Yields one centered HTML label per line; split drops trailing empty strings, so "a\nb\n"
        // gives two labels.
        for (String line : description.split("\n")) {
            JLabel label = toHTMLFormattedJLabel(line);
            descriptionLabelList.add(label);
        }

        return descriptionLabelList;
    }

    protected static JLabel toHTMLFormattedJLabel(String description) {
        JLabel label = new JLabel(HTML.html(description));
        label.setAlignmentX(JLabel.CENTER_ALIGNMENT);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        return label;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Methods to override by subclasses:
    /////////////////////////////////////////////////////////////////////////////

    public void setupWizardButtons() {
        // Empty method to be overwritten by subclasses
    }

    /**
     * Called after the card is shown and after setupWizardButtons; exit is called on the old page
     * before the switch.
     */
    @Override
    public void enter() {
        // Empty method to be overwritten by subclasses
    }

    @Override
    public void exit() {
        // Empty method to be overwritten by subclasses
    }

    /**
     * Called on every page on finish or cancel, after the wizard has already returned to its first
     * page.
     */
    public void reset() {
        // Empty method to be overwritten by subclasses
    }
}
