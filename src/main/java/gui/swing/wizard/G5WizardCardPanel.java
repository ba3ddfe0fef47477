/*
 * Builds a wizard frame with a titled steps card on the left and, to its right, a header label, a
 * card area for page content and a bottom button row. 5-pixel strips in
 * G5LookAndFeel.BETWEEN_CARD_COLOR separate these regions. initComponents assigns the inherited
 * buttons and panels and puts each button in buttonNameMap under its name constant. Previous and
 * Next step through pageList relative to currentPage via setCurrentPage, while Finish and Cancel
 * call inherited handlers. createStepBorder outlines each step entry, blue for the current page
 * and white otherwise.
 */
package gui.swing.wizard;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.g3.UniversalRobotsLookAndFeel;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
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
public class G5WizardCardPanel extends AbstractWizardCardPanel {

    /**
     * Pixel width of the steps column, which also holds the 5-pixel strip, the card border and
     * 15-pixel side padding.
     */
    private static final int WIZARD_STEPS_WIDTH = 310;

    public G5WizardCardPanel(TextResource textResource, String title) {
        super(textResource, title);
    }


    @Override
    public void initComponents() {
        // Layout
        setLayout(new BorderLayout());

        finishButton = new JButton(textResource.Finish());
        finishButton.setName(AbstractWizardPage.BUTTON_FINISH);
        finishButton.setIcon(ImageResource.gtkOk());
        finishButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
           finishActionPerformed(e);
       }
    });

        buttonNameMap.put(finishButton.getName(), finishButton);

    prevButton = new JButton(textResource.Previous());
        prevButton.setName(AbstractWizardPage.BUTTON_PREV);
    prevButton.setIcon(ImageResource.gtkGoBackLtr());
        // The 35-pixel horizontal margins widen Previous, Next and Cancel. Finish sets no margin
        // and keeps the look-and-feel default.
        prevButton.setMargin(new Insets(10, 35, 10, 35));
    prevButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
                // Pages are compared by reference. The first page ignores the click, and any other
                // page goes back one index, e.g. index 3 to index 2.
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
        nextButton.setMargin(new Insets(10, 35, 10, 35));
    nextButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
                // The last page ignores the click; otherwise the next index becomes current, so
                // with four pages Next stops at index 3.
                if (currentPage != pageList.get(pageList.size() - 1)) {
                setCurrentPage(pageList.get(pageList.indexOf(currentPage) + 1));
            }
       }
    });

    // The key is the name constant set on the button above, so changing that name changes the key
    // under which the button is found.
    buttonNameMap.put(nextButton.getName(), nextButton);

    cancelButton = new JButton(textResource.CANCEL());
    cancelButton.setName(AbstractWizardPage.BUTTON_CANCEL);
        cancelButton.setMargin(new Insets(10, 35, 10, 35));
    cancelButton.addActionListener(new ActionListener() {
       @Override
       public void actionPerformed(ActionEvent e) {
           cancelActionPerformed(e);
       }
    });
    buttonNameMap.put(cancelButton.getName(), cancelButton);


    // With rows set to -1 and one column, GridLayout computes the row count from the components
    // added. Step entries stack vertically with 50 pixels between them.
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
    // The 5-pixel strip on top separates the buttons from the content above, and the 10-pixel
    // empty border pads the buttons inside it.
    buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, G5LookAndFeel.BETWEEN_CARD_COLOR), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    buttonPanel.add(buttonWestPanel, BorderLayout.WEST);
    buttonPanel.add(buttonEastPanel, BorderLayout.EAST);

        headerLabel = new JLabel();
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

    JPanel contentAndButtonPanel = new JPanel(new BorderLayout());
        // The left edge has no strip because the steps panel already draws a 5-pixel strip on its
        // right side, so the gap between the two regions is 5 pixels rather than 10.
        contentAndButtonPanel.setBorder(BorderFactory.createMatteBorder(5, 0, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
    contentAndButtonPanel.add(headerLabel, BorderLayout.NORTH);
    contentAndButtonPanel.add(contentPanel, BorderLayout.CENTER);
    contentAndButtonPanel.add(buttonPanel, BorderLayout.SOUTH);

    JPanel stepsOuterPanel = new JPanel(new BorderLayout());

        // Add a matte border and a titled card border to the steps panel.
        stepsOuterPanel.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createMatteBorder(5, 5, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR),
                BorderFactory.createCompoundBorder(new CardBorder(this.title),
                        BorderFactory.createEmptyBorder(10, 15, 10, 15))));

    stepsOuterPanel.add(stepsPanel, BorderLayout.NORTH);
    // The explicit preferred size fixes the width at 310 and keeps the height measured at this
    // point. The WEST region still stretches the panel to the frame's height.
    stepsOuterPanel.setPreferredSize(new Dimension(WIZARD_STEPS_WIDTH, stepsOuterPanel.getPreferredSize().height));

    add(stepsOuterPanel, BorderLayout.WEST);
    add(contentAndButtonPanel, BorderLayout.CENTER);

    }

    /**
     * Creates the border of a step entry in the wizard's list of steps.
     *
     * @param currentPage True if the page at hand is the currently selected page.
     * @return A blue line border for the current page, otherwise a white one.
     */
    @Override
    public Border createStepBorder(boolean currentPage) {
        Border LineBorder;
        
        // The line is 2 pixels wide in either case, so switching an entry between current and not
        // current changes only its color, never its size.
        LineBorder = BorderFactory.createLineBorder(currentPage?UniversalRobotsLookAndFeel.UNIVERSAL_ROBOTS_BLUE:Color.WHITE, 2);

        // Adding 10 pixels above and below yields 12-pixel vertical and 2-pixel horizontal insets
        // for each entry.
        return BorderFactory.createCompoundBorder(LineBorder, BorderFactory.createEmptyBorder(10, 0, 10, 0));
    }
}
