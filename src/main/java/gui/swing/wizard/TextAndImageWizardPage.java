package gui.swing.wizard;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Wizard page that shows a description text above an image.
 */
public class TextAndImageWizardPage extends AbstractWizardPage {

    public TextAndImageWizardPage(String title, String description, Icon image) {
        super(title);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Add the formatted JLabel with the instruction text.
        add(toHTMLFormattedJLabel(description));

        JLabel illustration = new JLabel(image);
        illustration.setAlignmentX(JLabel.CENTER_ALIGNMENT);

        // Add illustration
        add(illustration);
    }

    /**
     * Next and Prev are always enabled; Finish is disabled, so the wizard cannot be finished from
     * this page.
     */
    @Override
    public void setupWizardButtons() {
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_NEXT);
        fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, BUTTON_PREV);
        fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, BUTTON_FINISH);
    }
}
