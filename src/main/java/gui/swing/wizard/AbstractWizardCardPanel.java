/*
 * Lays out a wizard as a card panel with step labels, a content area that shows one page at a time
 * through a CardLayout, a header and four navigation buttons. setPageList builds a label and a
 * card for each page and moves to the first. setCurrentPage then drives each page change through
 * the old page's exit and the new page's setupWizardButtons and enter hooks. Pages answer through
 * ButtonEvents, which enable or disable buttons by name or refresh a page's step label. Finish and
 * cancel reset all pages and return to the first one before navigateBack.
 */
package gui.swing.wizard;

import com.ur.i18n.TextResource;
import com.ur.swing.CardPanel;
import com.ur.util.swing.HTML;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public abstract class AbstractWizardCardPanel extends CardPanel implements ButtonListener {

    protected JButton prevButton;
    protected JButton nextButton;
    protected JButton finishButton;
    protected JButton cancelButton;

    protected JComponent stepsPanel;
    protected JComponent contentPanel;
    protected JComponent buttonPanel;
    protected JLabel headerLabel;

    /**
     * Both maps are keyed by page; the card name is the title at the time the page was added, so a
     * later setTitle does not change which card name the page is shown under.
     */
    private Map<AbstractWizardPage, JLabel> stepButtonMap = new HashMap<AbstractWizardPage, JLabel>();
    private Map<AbstractWizardPage, String> cardNameMap = new HashMap<AbstractWizardPage, String>();
    protected List<AbstractWizardPage> pageList = new ArrayList<AbstractWizardPage>();
    protected Map<String, JButton> buttonNameMap = new HashMap<String, JButton>();

    protected AbstractWizardPage currentPage = null;

    protected final TextResource textResource;

    protected String title;

    public AbstractWizardCardPanel(TextResource textResource, String title) {
        this.textResource = textResource;
        this.title = title;

        // Subclasses must create stepsPanel, contentPanel with a CardLayout, headerLabel, the
        // buttons and buttonNameMap here, since the methods below use them without null checks.
        initComponents();
    }

    public abstract void initComponents();

    public abstract Border createStepBorder(final boolean isFocused);

    public String getTitle() {
        return title;
    }

    private void addPage(AbstractWizardPage page) {
        pageList.add(page);
        page.addButtonListener(this);

        JLabel button = new JLabel(page.getTitle(), page.getIcon(), SwingConstants.LEFT);
        button.setBorder(createStepBorder(false));
        stepsPanel.add(button);
        stepButtonMap.put(page, button);

        // The title is the card name, so pages need distinct titles: CardLayout maps a repeated
        // name to the page added later.
        cardNameMap.put(page, page.getTitle());
        contentPanel.add(page, cardNameMap.get(page));
    }

    public void setPageList(List<AbstractWizardPage> pageList) {
        if (pageList.isEmpty())
            throw new RuntimeException("Need pages!");

        // Pages are appended to the field pageList, so a second call adds more steps instead of
        // replacing the first set.
        for (AbstractWizardPage page : pageList) {
            addPage(page);
        }

        setCurrentPage(pageList.get(0));
    }

    public List<AbstractWizardPage> getPageList() {
        return pageList;
    }

    @SuppressWarnings("nls")
    private String getFullTitle(String pageTitle) {
        String stepsWord = textResource.Steps();
        // indexOf is zero-based, hence the plus one; with three pages and the second current the
        // header reads the Steps word, then "(2/3) - " and the page title.
        int currentPageIndex = pageList.indexOf(currentPage) + 1;
        int numberOfPages = pageList.size();

        return String.format(" %s (%d/%d) - %s", stepsWord, currentPageIndex, numberOfPages, pageTitle);
    }

    protected void setCurrentPage(AbstractWizardPage page) {
        // On the first call there is no current page, so nothing is exited or unfocused.
        if (currentPage != null) {
            currentPage.exit();
            stepButtonMap.get(currentPage).setBorder(createStepBorder(false));
        }

        currentPage = page;
        // setupWizardButtons runs before enter and before the first/last check, so whatever it
        // enables, the first page's Prev and the last page's Next end up disabled.
        page.setupWizardButtons();

        headerLabel.setText(HTML.html(HTML.h2(getFullTitle(page.getTitle()))));

        CardLayout layout = (CardLayout) contentPanel.getLayout();
        layout.show(contentPanel, cardNameMap.get(page));
        stepButtonMap.get(page).setBorder(createStepBorder(true));

        page.enter();

        disablePrevNextForFirstAndLast();
    }

    public AbstractWizardPage getCurrentPage() {
        return currentPage;
    }

    /**
     * Only disables; with a single page both Prev and Next are disabled, and enabling them on
     * middle pages is left to the pages themselves.
     */
    private void disablePrevNextForFirstAndLast() {
        if (currentPage == pageList.get(0)) {
            prevButton.setEnabled(false);
        }

        if (currentPage == pageList.get(pageList.size() - 1)) {
            nextButton.setEnabled(false);
        }
    }

    protected void refreshStepButton(AbstractWizardPage page) {
        JLabel stepButton = stepButtonMap.get(page);
        stepButton.setText(page.getTitle());
        stepButton.setIcon(page.getIcon());
    }

    @Override
    public void buttonEventFired(ButtonEvent e) {
        // DISABLE_BUTTON and ENABLE_BUTTON need a name registered in buttonNameMap;
        // CHANGE_BUTTON_TEXT acts only for the name "STEP" and rereads the source page's title and
        // icon.
        switch (e.getType()) {
        case DISABLE_BUTTON:
            buttonNameMap.get(e.getButtonName()).setEnabled(false);
            break;
        case ENABLE_BUTTON:
            buttonNameMap.get(e.getButtonName()).setEnabled(true);
            break;
        case CHANGE_BUTTON_TEXT:
            if ("STEP".equals(e.getButtonName())) {
                refreshStepButton((AbstractWizardPage) e.getSource());
            }
            break;
        }
    }

    public AbstractButton getPrevButton() {
        return prevButton;
    }

    public AbstractButton getNextButton() {
        return nextButton;
    }

    public AbstractButton getFinishButton() {
        return finishButton;
    }

    public AbstractButton getCancelButton() {
        return cancelButton;
    }

    protected void completedActionPerformed() {
        // The first page is shown before the reset, so its enter sees the old state; labels are
        // refreshed afterwards because reset may change titles and icons.
        setCurrentPage(getPageList().get(0));
        for (AbstractWizardPage page : getPageList()) {
            page.reset();
        }
        for (AbstractWizardPage page : getPageList()) {
            refreshStepButton(page);
        }
        navigateBack();
    }

    protected void finishActionPerformed(final java.awt.event.ActionEvent e) {
        completedActionPerformed();
    }

    protected void cancelActionPerformed(final java.awt.event.ActionEvent e) {
        completedActionPerformed();
    }

    /**
     * Adds dummy icons to pages, that do have no icon.
     *
     * @param pages
     */
    protected void addDummyIconsToPages(List<AbstractWizardPage> pages) {
        // The size comes from the first page that has an icon: a 24x24 icon there gives every
        // iconless page a blank 24x24 one, so step label text lines up. Call it before
        // setPageList, since step labels read icons only when created or refreshed.
        Icon dummyIcon = null;
        for (AbstractWizardPage page : pages) {
            Icon pageIcon = page.getIcon();
            if (pageIcon != null) {
                dummyIcon = createDummyIcon(pageIcon.getIconWidth(), pageIcon.getIconHeight());
                break;
            }
        }

        if (dummyIcon == null) {
            // no page has icons
            return;
        }

        for (AbstractWizardPage page : pages) {
            if (page.getIcon() == null) {
                page.setIcon(dummyIcon);
            }
        }
    }

    protected Icon createDummyIcon(final int width, final int height) {
        return new Icon() {
            @Override
            public void paintIcon(Component component, Graphics graphics, int x, int y) {
                // Do nothing..
            }

            @Override
            public int getIconWidth() {
                return width;
            }

            @Override
            public int getIconHeight() {
                return height;
            }
        };
    }

}
