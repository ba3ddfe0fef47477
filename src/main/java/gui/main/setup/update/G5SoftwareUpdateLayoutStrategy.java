/*
 * Arranges a SoftwareUpdatePanel in a BorderLayout with three parts: a titled card at the top
 * holding the updates list and the search button, a description card filling the middle, and a
 * progress-and-update row at the bottom. Button labels come from the TextResource that the
 * constructor reads from the injected ViewContext. The panel's background shows through the gaps
 * between the cards as separating lines.
 */
package gui.main.setup.update;

import com.ur.i18n.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.g5.CardBorder;
import com.ur.view.gui.ViewContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class G5SoftwareUpdateLayoutStrategy implements SoftwareUpdatePanel.LayoutStrategy {

  /**
   * Read once from UIManager when the class loads, so it takes the look and feel installed at that
   * moment, and it is null if the key is absent.
   */
  private static final Color BETWEEN_CARD_COLOR = UIManager.getColor("CardPanel.background");
  private static final int THIN_LINE = 2;
  private static final int THICK_LINE = 5;
  private static final int UPDATES_LIST_HEIGHT = 200;
  private static final int PROGRESS_BAR_WIDTH = 300;

  private final TextResource text;

  @Inject
  public G5SoftwareUpdateLayoutStrategy(ViewContext viewContext) {
    text = viewContext.getTextResource();
  }

  @Override
  public void applyLayoutTo(SoftwareUpdatePanel panel) {
    panel.lstUpdates.setFixedCellHeight(32);
    // Width 0 does not matter because the CENTER region stretches the pane; only the 200-pixel
    // height counts.
    panel.lstUpdatesScrPane.setPreferredSize(new Dimension(0, UPDATES_LIST_HEIGHT));

    panel.btnUpdates.setIcon(ImageResource.blank1x24());
    panel.btnUpdates.setText(text.search());

    JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE));
    // Putting the button in EAST aligns it to the right edge, with a 5-pixel empty margin around
    // it.
    buttonPanel.add(panel.btnUpdates, BorderLayout.EAST);

    // The 2-pixel gaps let the between-card colour show as a thin line between the list and the
    // button row.
    JPanel updateListPanel = new JPanel(new BorderLayout(THIN_LINE, THIN_LINE));
    updateListPanel.setBackground(BETWEEN_CARD_COLOR);
    updateListPanel.add(panel.lstUpdatesScrPane, BorderLayout.CENTER);
    updateListPanel.add(buttonPanel, BorderLayout.SOUTH);

    panel.descriptionArea.setBorder(BorderFactory.createEmptyBorder(THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE));
    panel.descriptionArea.setBackground(Color.WHITE);

    // Uses the install button's current preferred height, so the progress bar lines up with it, at
    // a fixed width of 300.
    Dimension progressBarSize = new Dimension(PROGRESS_BAR_WIDTH, panel.btnInstall.getPreferredSize().height);
    panel.currentState.setPreferredSize(progressBarSize);
    panel.currentState.setMaximumSize(progressBarSize);

    panel.btnInstall.setIcon(ImageResource.blank1x24());
    panel.btnInstall.setText(text.Update());

    JPanel progressPanel = new JPanel();
    progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.X_AXIS));
    progressPanel.setBorder(BorderFactory.createEmptyBorder(THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE));
    // Leading glue pushes the progress bar and the install button to the right edge of the row.
    progressPanel.add(Box.createHorizontalGlue());
    progressPanel.add(panel.currentState);
    progressPanel.add(Box.createHorizontalStrut(THICK_LINE));
    progressPanel.add(panel.btnInstall);

    // The 5-pixel gaps between the regions show the panel's background, which sets the spacing
    // between the cards.
    panel.setLayout(new BorderLayout(THICK_LINE, THICK_LINE));
    panel.setBorder(BorderFactory.createEmptyBorder());
    panel.setBackground(BETWEEN_CARD_COLOR);

    // NORTH gets only its preferred height, which comes mainly from the 200-pixel list, while
    // CENTER gets all the remaining space.
    panel.add(createCard(text.updateRobotSoftware(), updateListPanel), BorderLayout.NORTH);
    panel.add(createCard(text.Description(), panel.jsp), BorderLayout.CENTER);
    panel.add(progressPanel, BorderLayout.SOUTH);
  }

  /**
   * Wraps one component in a panel that has a titled CardBorder, with the component filling the
   * centre.
   */
  private JPanel createCard(String cardTitle, JComponent panel) {
    JPanel result = new JPanel(new BorderLayout());
    result.setBorder(new CardBorder(cardTitle));
    result.add(panel, BorderLayout.CENTER);
    return result;
  }
}
