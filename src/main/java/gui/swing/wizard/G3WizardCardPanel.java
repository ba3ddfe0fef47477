/*
 * Builds a wizard frame: a fixed-width column listing the steps on the left and, to its right, a
 * centered header label, a card area for page content and a bottom button row. initComponents
 * assigns the inherited component fields and registers the four buttons in buttonNameMap under
 * their name constants. Previous and Next move through pageList by index relative to currentPage
 * and pass the target to setCurrentPage. Finish and Cancel call inherited handlers.
 * createStepBorder frames each entry of the steps list and highlights the current page.
 */
package gui.swing.wizard;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.g3.UniversalRobotsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A class that represents a card panel to be included when creating a wizard
 */
public class G3WizardCardPanel extends AbstractWizardCardPanel {

    /**
     * Preferred width in pixels of the steps column; the layout decides its height.
     */
    private static final int WIZARD_STEPS_WIDTH = 180;

    public G3WizardCardPanel(TextResource textResource, String title) {
        super(textResource, title);
    }

    @Override
    public void initComponents() {
        // Layout
        setLayout(new BorderLayout());

        // Clicks go to the inherited finishActionPerformed, so this class only wires the button
        // and does not decide what finishing does.
        finishButton = new JButton(textResource.Finish());
        finishButton.setName(AbstractWizardPage.BUTTON_FINISH);
        finishButton.setIcon(ImageResource.gtkOk());
        finishButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
           finishActionPerformed(e);
       }
    });

        // Each button is keyed by the same AbstractWizardPage name constant that pages pass to
        // fireButtonEvent, which is the name set on the button just above.
        buttonNameMap.put(finishButton.getName(), finishButton);

    prevButton = new JButton(textResource.Previous());
        prevButton.setName(AbstractWizardPage.BUTTON_PREV);
    prevButton.setIcon(ImageResource.gtkGoBackLtr());
        prevButton.setMargin(new Insets(10, 10, 10, 10));
    prevButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
                // Pages are compared by reference. On the first page the click does nothing;
                // otherwise the page one index earlier becomes current, e.g. index 2 goes to index
                // 1.
                if (currentPage != pageList.get(0)) {
                setCurrentPage(pageList.get(pageList.indexOf(currentPage) - 1));
                 }
       }
    });

    buttonNameMap.put(prevButton.getName(), prevButton);

    nextButton = new JButton(textResource.Next());
    nextButton.setIcon(ImageResource.gtkGoBackRtl());
        nextButton.setHorizontalTextPosition(SwingConstants.LEFT);
    nextButton.setName(AbstractWizardPage.BUTTON_NEXT);
        nextButton.setMargin(new Insets(10, 10, 10, 10));
    nextButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
                // On the last page the click is ignored. With three pages and the current one at
                // index 1, the page at index 2 becomes current.
                if (currentPage != pageList.get(pageList.size() - 1)) {
                setCurrentPage(pageList.get(pageList.indexOf(currentPage) + 1));
            }
       }
    });

    buttonNameMap.put(nextButton.getName(), nextButton);

    cancelButton = new JButton(textResource.CANCEL());
    cancelButton.setName(AbstractWizardPage.BUTTON_CANCEL);
        cancelButton.setMargin(new Insets(10, 10, 10, 10));
    cancelButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
           cancelActionPerformed(e);
       }
    });
    buttonNameMap.put(cancelButton.getName(), cancelButton);


    // A non-positive row count with one column makes GridLayout derive the rows from the number of
    // components, so step entries stack in a single column 50 pixels apart.
    stepsPanel = new JPanel(new GridLayout(-1, 1, 30, 50));
    contentPanel = new JPanel(new CardLayout());

    // West side buttons.
    JPanel buttonWestPanel = new JPanel(new GridLayout(1, 2, 20, 40));
        buttonWestPanel.add(prevButton);
        buttonWestPanel.add(nextButton);


    // East side buttons.
    JPanel buttonEastPanel = new JPanel(new GridLayout(1, 2, 20, 40));
        buttonEastPanel.add(finishButton);
        buttonEastPanel.add(cancelButton);
    buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    buttonPanel.add(buttonWestPanel, BorderLayout.WEST);
    buttonPanel.add(buttonEastPanel, BorderLayout.EAST);

        headerLabel = new JLabel();
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

    JPanel contentAndButtonPanel = new JPanel(new BorderLayout());
    contentAndButtonPanel.add(headerLabel, BorderLayout.NORTH);
    contentAndButtonPanel.add(contentPanel, BorderLayout.CENTER);
    contentAndButtonPanel.add(buttonPanel, BorderLayout.SOUTH);

    JPanel stepsOuterPanel = new JPanel(new BorderLayout());

        // Add etched border to the steps panel.
        stepsOuterPanel.setBorder(
         BorderFactory.createCompoundBorder(
         BorderFactory.createEtchedBorder(),
           BorderFactory.createEmptyBorder(5, 5, 5, 5)));

    stepsOuterPanel.add(stepsPanel, BorderLayout.NORTH);
    // The explicit preferred size pins the width at 180 and keeps the height measured now, so
    // later additions to stepsPanel no longer change it. The WEST region still stretches the panel
    // vertically.
    stepsOuterPanel.setPreferredSize(new Dimension(WIZARD_STEPS_WIDTH, stepsOuterPanel.getPreferredSize().height));

    add(stepsOuterPanel, BorderLayout.WEST);
    add(contentAndButtonPanel, BorderLayout.CENTER);

    }

    /**
     * Creates the border of a step entry in the wizard's list of steps.
     *
     * @param currentPage True if the page at hand is the currently selected page.
     * @return A highlighted border for the current page, otherwise a plain one.
     */
    @Override
    public Border createStepBorder(boolean currentPage) {
        Border LineBorder;
        // Both branches give a 2-pixel inset, a blue line for the current page or an empty border
        // otherwise, so an entry's text does not shift when the selection moves.
        if (currentPage) {
            LineBorder = BorderFactory.createLineBorder(UniversalRobotsLookAndFeel.UNIVERSAL_ROBOTS_BLUE, 2);
        } else {
            LineBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        }
        // The extra 10-pixel top and bottom padding gives every entry 12 pixels of vertical inset
        // and 2 pixels at the sides.
        return BorderFactory.createCompoundBorder(LineBorder, BorderFactory.createEmptyBorder(10, 0, 10, 0));
    }
}
