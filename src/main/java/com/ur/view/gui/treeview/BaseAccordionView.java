/*
 * Builds a vertical accordion navigation panel out of toggle buttons. Top-level headers are either
 * plain items from addItem or expandable sections from addSection; all of them share one
 * ButtonGroup and are stacked in the content panel, each section followed by its sub-component,
 * which completeSet links to its header. Each header carries an item listener that swaps the icons
 * on every header action and, for sections, hides the other sub-components and shows its own;
 * selectSection and selectTopSection drive these listeners from code. Sub-section panels built
 * from actions keep their own ButtonGroup in buttonGroups so more entries can be added later, and
 * labels too wide for MAXIMUM_TEXT_WIDTH are wrapped onto two HTML lines and ellipsized.
 */
package com.ur.view.gui.treeview;

import com.ur.domain.Settings;
import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.swing.ShowScreenAction;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BaseView;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.util.ArrayUtils;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.util.swing.HTML;
import com.ur.view.gui.AccordionView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.VerticalLayout;

public class BaseAccordionView extends BaseView implements AccordionView {
    /**
     * Read once from the look-and-feel defaults. It is used as the minimum size, as the smallest
     * width in fitSizeToButtons, and as the item height there when no toggle button is found.
     */
    private static final Dimension PREFERRED_DIMENSIONS = UIManager.getDimension("AccordionView.dimensions");
    /**
     * Pixel width, as measured by FontMetrics.stringWidth. Labels wider than this are wrapped, and
     * each wrapped line is kept below it.
     */
    private static final int MAXIMUM_TEXT_WIDTH = 120;
    protected final WidgetFactory factory;
    private final ViewContext viewContext;

    private final JPanel content;
    /**
     * Maps each expandable section header to the sub-component shown under it; plain items from
     * addItem are not entered here. The map is shared by reference with every
     * CollapseOthersAndShowMeWhenClicked, so those listeners see later additions and removals.
     */
    private final Map<AbstractButton, JComponent> completeSet = new HashMap<AbstractButton, JComponent>();
    /**
     * Holds the ButtonGroup of each sub-section panel built by createPanelOfToggleButtons, keyed
     * by that panel, so addElementToSection can extend it later.
     */
    private final Map<JComponent, ButtonGroup> buttonGroups = new HashMap<JComponent, ButtonGroup>();
    /**
     * One group for all top-level headers and items, so only one of them is selected at a time.
     * Its enumeration order is the order of addition, which resetNavigation and getTopSections
     * rely on.
     */
    private final ButtonGroup buttonGroup;
    
    @Inject
    public BaseAccordionView(ViewContext viewContext) {
        this.viewContext = viewContext;
        this.factory = viewContext.createWidgetFactory();        
        this.buttonGroup = new ButtonGroup();
        // Stacks headers and sub-components with a one-pixel gap.
        this.content = new JPanel(new VerticalLayout(1));
        setMinimumSize(PREFERRED_DIMENSIONS);
        setContent(content);
    }
    
    public void setExitAction(final Action action) {
        AbstractButton exitButton = factory.createButton(action);
        exitButton.setHorizontalAlignment(SwingConstants.LEFT);
        exitButton.setPreferredSize(new Dimension(185, 35));
        
        JPanel header = new JPanel();
        viewContext.createToolBarBuilder(header).add(exitButton).toLeft();
        header.setBackground(Color.DARK_GRAY);
        setHeader(header);        
    }

    /**
     * Adds a top-level entry with no sub-component; its listener only moves the selected-item icon
     * within the group. The entry starts selected only when it is the first component in the
     * content panel.
     */
    public void addItem(Action action) {
        action.putValue("Function", ActionDefinition.Function.SECTION_HEADER);
        JToggleButton section = factory.createToggleButton(action);
        section.addItemListener(new ShowSelectionMeWhenClicked(action, buttonGroup));
        action.putValue(Action.SMALL_ICON, ImageResource.navigationItemUnselected());
        
        if (content.getComponentCount() == 0) {
            //If it's the first item in the accordion, then select it right away
            action.putValue(Action.SMALL_ICON, ImageResource.navigationItemSelected());
            section.setSelected(true);
        }
        

        buttonGroup.add(section);
        content.add(section);
    }

    /**
     * Wraps the title in an action whose actionPerformed does nothing, so the header only expands
     * and collapses its section.
     */
    public AbstractButton addSection(String sectionTitle, JComponent subComponent) {
       AbstractActionDefinition action = new AbstractActionDefinition() {
            {
                putValue(Action.NAME, sectionTitle);
            }

            public void actionPerformed(ActionEvent arg0) { }

        };

        return addSection(action, subComponent);
    }
    
    /**
     * Undoes addSection for the given header by removing it and its sub-component from the panel,
     * the map and the group. A null header is ignored.
     */
    public void removeSection(AbstractButton sectionHeader) {
        if (sectionHeader != null) {
            JComponent subComponent = completeSet.get(sectionHeader);
            content.remove(sectionHeader);
            content.remove(subComponent);
            completeSet.remove(sectionHeader);
            buttonGroup.remove(sectionHeader);
        }
    }

    /**
     * Each new section starts hidden with the collapse icon, unless the content panel is still
     * empty, in which case it starts selected and expanded. The header and its sub-component are
     * added next to each other, so the expanded panel appears directly under its header.
     */
    public AbstractButton addSection(Action action, JComponent subComponent) {
        action.putValue("Function", ActionDefinition.Function.SECTION_HEADER);
        JToggleButton sectionHeader = factory.createToggleButton(action);
        sectionHeader.addItemListener(new CollapseOthersAndShowMeWhenClicked(action, subComponent, completeSet, buttonGroup));
        action.putValue(Action.SMALL_ICON, ImageResource.menuCollapse());
        subComponent.setVisible(false);

        if (content.getComponentCount() == 0) {
            //If it's the first item in the accordion, then select and expand it right away
            action.putValue(Action.SMALL_ICON, ImageResource.menuExpand());
            sectionHeader.setSelected(true);
            subComponent.setVisible(true);
        }
        
        content.add(sectionHeader);
        content.add(subComponent);
        completeSet.put(sectionHeader, subComponent);
        buttonGroup.add(sectionHeader);
        return sectionHeader;
    }

    /**
     * Builds a vertical panel of sub-section toggle buttons with its own group, then registers
     * that panel as this section's sub-component.
     */
    public AbstractButton addSection(Action sectionAction, Action... subSectionActions) {
        JPanel subSections = createPanelOfToggleButtons(factory, subSectionActions);
        return addSection(sectionAction, subSections);
    }

    /**
     * Works only for headers created through addSection with sub-section actions, because only
     * those panels have a group in buttonGroups; the Defense checks reject any other header.
     */
    public void addElementToSection(AbstractButton headerButton, Action action) {
        JComponent component = completeSet.get(headerButton);
        ButtonGroup buttonGroup = buttonGroups.get(component);
        Defense.isInstanceOf(component, JPanel.class);
        Defense.notNull(buttonGroup);
        createSubSectionToggleButton((JPanel) component, buttonGroup, action);
    }

    /**
     * Finds the top-level header whose sub-panel or destination matches the relation, fires its
     * item listeners as if it were selected, and runs its action. It then shows the target: a
     * CardPanel by flipping the given manager to its class, or an Action by running it. Nothing
     * happens when no header matches.
     */
    public void selectSection(FlipManager flippablePanel, ComponentRelation componentRelation) {        
        AbstractButton button = getSection(componentRelation);
        if (button != null) {
            selectButton(button);
            button.getAction().actionPerformed(null);
            Object toSelect = componentRelation.getTargetObject();
            if (toSelect instanceof CardPanel) {
                flippablePanel.switchTo(((CardPanel) toSelect).getClass());
            }
            else if (toSelect instanceof Action) {
                ((Action) toSelect).actionPerformed(null);
            }
        }
    }

    /**
     * Calls each item listener directly with a synthetic SELECTED event (id 0, null item) instead
     * of changing the button model. The listeners therefore update icons and visibility even
     * though the button's own selected state is left as it was.
     */
    private void selectButton(AbstractButton button) {
        for (ItemListener listener : button.getItemListeners()) {
            listener.itemStateChanged(new ItemEvent(button, 0, null, ItemEvent.SELECTED));
        }
    }

    private JPanel createPanelOfToggleButtons(WidgetFactory factory, Action... actions) {
        JPanel result = factory.verticalPanel();
        ButtonGroup group = new ButtonGroup();
        
        for (Action each : ArrayUtils.filter(actions, Action.class)) {
            createSubSectionToggleButton(result, group, each);
        }

        // The group is registered only after all buttons are added, keyed by the panel itself.
        buttonGroups.put(result, group);
        return result;
    }
    
    private void createSubSectionToggleButton(JPanel result, ButtonGroup group, Action each) {
        each.putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
        // The new button is preselected only while no section is registered yet and this group is
        // still empty. Because addSection puts the header into completeSet only after this panel
        // is built, this applies just to the first button of the first expandable section.
        JToggleButton button = decorateButton(factory.createToggleButton(each));

        //If it's the first item in the accordion, then select it right away
        if (completeSet.isEmpty() && group.getButtonCount() == 0) {
            button.setSelected(true);
        }

        result.add(button);
        group.add(button);
    }

    /**
     * The font is set before formatNameIfTooLong runs, so the label is measured with the font it
     * will be drawn in. Non-English languages get the medium relative font. Text is placed left of
     * the icon, and the button content is left-aligned.
     */
    protected <B extends AbstractButton> B decorateButton(B button) {
        if ((Settings.getLanguage() != LanguageConfiguration.SupportedLanguage.en)) {
            button.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.MEDIUM));
        }

        button.setHorizontalTextPosition(SwingConstants.LEFT);
        button.setHorizontalAlignment(SwingConstants.LEFT);
        
        formatNameIfTooLong(button);
        
        return button;
    }
    
    /**
     * Splits a label that is too wide into at most two lines. The divider is a space if the name
     * has one, otherwise a hyphen, otherwise a slash. Words go onto the first line while it stays
     * under MAXIMUM_TEXT_WIDTH; the first word that does not fit starts the second line, which
     * ends, ellipsized, at the first word that overflows it.
     */
    protected void formatNameIfTooLong(AbstractButton button) {
        final String name = button.getText();
        FontMetrics fontMetrics = button.getFontMetrics(button.getFont());
        if (fontMetrics.stringWidth(name) > MAXIMUM_TEXT_WIDTH) {
            String firstLinePart = "";
            String secondLinePart = "";

            boolean split = false;
            String divider = " ";
            if (!name.contains(divider)) {
                divider = "-";
            }
            if (!name.contains(divider)) {
                divider = "/";
            }
            
            for (String each : StringUtils.split(divider, name)) {
                if (!split) {
                    // firstLinePart already ends with the divider, so the measured string contains
                    // it twice. Example, assuming 50 px words and a 5 px space in 'Alpha Beta
                    // Gamma': 'Alpha' and 'Beta' pass at 55 and 110 px, while 'Gamma' measures 165
                    // px. The first line becomes 'Alpha Beta' and the second 'Gamma'.
                    if (fontMetrics.stringWidth(firstLinePart + divider + each) < MAXIMUM_TEXT_WIDTH) {
                        // Adding the word does not exceed allowed number of chars, so add
                        firstLinePart = firstLinePart + each + divider;
                    } else if (!firstLinePart.isEmpty()) {
                        // Adding the word does exceed allowed number of chars
                        // But this is not the first word, so start new line
                        split = true;
                        // trim only strips whitespace, so with a hyphen or slash divider the
                        // trailing divider stays on the first line.
                        firstLinePart = ellipsizeText(firstLinePart.trim(), fontMetrics);
                        secondLinePart = each;
                    } else {
                        // Adding the word does exceed allowed number of chars
                        // but this IS the first word, so add ellipsis and be done
                        split = true;
                        // When the first word alone is too wide, the second line stays empty and
                        // the label is shown on a single line.
                        firstLinePart = ellipsizeText(each.trim(), fontMetrics);
                        break;
                    }
                } else { //(split)
                    // fill the second line with words as long as length ok
                    if (secondLinePart.isEmpty()) {
                        // The second line's first word is measured on its own; if it is already
                        // too wide it is ellipsized and the loop ends.
                        if (fontMetrics.stringWidth(each) >= MAXIMUM_TEXT_WIDTH) {
                            secondLinePart = ellipsizeText(each, fontMetrics);
                            // finish, no more content can be added
                            break;
                        } else {
                            secondLinePart = each;
                        }
                    } else if (fontMetrics.stringWidth(secondLinePart
                            + divider + each) >= MAXIMUM_TEXT_WIDTH) {
                        // Adding text will exceed number of chars
                        secondLinePart = ellipsizeText(secondLinePart + divider + each, fontMetrics);
                        // finish, no more content can be added
                        break;
                    } else {
                        // validated, content added to second line
                        secondLinePart = secondLinePart + divider + each;
                    }
                }
            }
            
            // Two lines are rendered only when a second line exists. Otherwise the first line
            // becomes the plain text; if no split occurred, it can still end in a divider.
            if (split && !secondLinePart.isEmpty()) {
                button.setText(HTML.html(HTML.indentLeft(
                        27,
                        HTML.maxWidth(MAXIMUM_TEXT_WIDTH,
                                firstLinePart + HTML.br() + secondLinePart))));
                // A taller preferred size makes room for the two HTML lines.
                button.setPreferredSize(new Dimension(180, 50));
            } else {
                button.setText(firstLinePart);
            }
        }
    }
    
    /**
     * Shorten Text until it can be drawn within the allowed maximum width
     * and add ellipsis at the end.
     *
     * @param text
     * @param fontMetrics
     * @return 
     */
    private String ellipsizeText(String text, FontMetrics fontMetrics) {
        // abort if string could not get shorter
        while ((fontMetrics.stringWidth(text) >= MAXIMUM_TEXT_WIDTH)
                && (text.length() > 4)) {
            // Each pass drops four characters and appends three dots, so the text shrinks by one
            // character per pass: 'abcdefgh' becomes 'abcd...'. The length guard stops the loop at
            // four characters even if the text is still too wide.
            text = text.substring(0, text.length() - 4) + "...";
        }

        return text;
    }
            
            
            
    /**
     * Scans the top-level group in order and returns the first header whose listener matches. A
     * section matches when the relation reports any component of its sub-panel as the same leaf; a
     * plain item matches when its action's destination panel type equals the relation's target.
     * Sub-components are cast to JPanel and item actions to ShowScreenAction, so they must be of
     * those types. Returns null if nothing matches.
     */
    private JToggleButton getSection(ComponentRelation componentRelation) {
        Enumeration<AbstractButton> sections = buttonGroup.getElements();
        while (sections.hasMoreElements()) {
            JToggleButton section = (JToggleButton) sections.nextElement();
            for (ItemListener listener : section.getItemListeners()) {
                if (listener instanceof CollapseOthersAndShowMeWhenClicked) {
                    CollapseOthersAndShowMeWhenClicked collapseOthersAndShowMeWhenClicked = (CollapseOthersAndShowMeWhenClicked) listener;
                    JPanel container = (JPanel) collapseOthersAndShowMeWhenClicked.getComponent();
                    for (Component component : container.getComponents()) {
                        if (componentRelation.sameLeaf(component)) {
                            return section;
                        }
                    }                               
                }
                else if (listener instanceof ShowSelectionMeWhenClicked) {
                   ShowSelectionMeWhenClicked showSelectionMeWhenClicked = (ShowSelectionMeWhenClicked) listener;
                   Class panelType = ((ShowScreenAction) showSelectionMeWhenClicked.action).getDestinationPanelType();
                   if (panelType.equals(componentRelation.getTargetObject())) {
                       return section;
                   }
                }
            }
        }

        return null;
    }

    /**
     * Selects the first header that was added. At least one header is required, because
     * nextElement on an empty group throws NoSuchElementException.
     */
    public void resetNavigation() {
        AbstractButton firstSectionButton = buttonGroup.getElements().nextElement();
        selectTopSection(firstSectionButton);
    }

    public void selectTopSection(AbstractButton section) {
        // Mouse listeners first receive a synthetic press. doClick then drives the button through
        // its model, which selects it in the group and fires the item listeners if it was not
        // already selected. Finally the header action runs with a null event.
        MouseEvent emulatedEvent = new MouseEvent(section, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false);        
        for (MouseListener each : section.getMouseListeners()) {
            each.mousePressed(emulatedEvent);                
        }

        section.doClick();
        section.getAction().actionPerformed(null);
    }

    public void setBorder(javax.swing.border.Border border) {
        super.setBorder(border);
    }

    /**
     * The width starts at the preferred width and grows to the widest name plus icon and padding.
     * Padding and item height are taken from the first toggle button, which must have an icon;
     * components before it count no padding. Example: an icon-text gap of 4, margins of 2 and 2,
     * and a 16 px icon give 4*3+2+16+2 = 32 px, so a 140 px name needs 172 px.
     */
    public void fitSizeToButtons() {
        int iconAndPaddingWidth = 0;
        int menuItemHeight = PREFERRED_DIMENSIONS.height;
        int maxWidth = PREFERRED_DIMENSIONS.width;
        
        for (Component menuItem : content.getComponents()) {
            if (iconAndPaddingWidth == 0 && menuItem instanceof JToggleButton) {
                JToggleButton jToggleButton = (JToggleButton) menuItem;
                iconAndPaddingWidth = jToggleButton.getIconTextGap() * 3 + 
                    jToggleButton.getMargin().right + 
                    jToggleButton.getIcon().getIconWidth() +
                    jToggleButton.getMargin().left;
                
                menuItemHeight = menuItem.getPreferredSize().height;
            }
            
            // Measures the component's name, not its label text.
            String menuName = menuItem.getName();
            int stringWidth = menuItem.getFontMetrics(menuItem.getFont()).stringWidth(menuName);
            if (stringWidth + iconAndPaddingWidth > maxWidth) {
                maxWidth = stringWidth + iconAndPaddingWidth;
            }
        }
        
        // Every content component, sub-panels included, counts as one item height, plus 20 px
        // overall: five components at 30 px give 170 px.
        int contentHeight = menuItemHeight * content.getComponents().length + 20;
        content.setPreferredSize(new Dimension(maxWidth, contentHeight));
    }

    /**
     * Returns the action of a selected button inside a visible sub-panel, or of a visible,
     * selected sub-component that is itself a button. When more than one qualifies, HashMap
     * iteration order decides which is returned. Returns null if none qualifies.
     */
    public Action getSelected() {
        for (JComponent each : completeSet.values()) {
            if (each instanceof JPanel) {
                if (each.isVisible()) {
                    for (Component eachSubComponent : each.getComponents()) {
                        if (eachSubComponent.isVisible() && eachSubComponent instanceof AbstractButton) {
                            if (((AbstractButton) eachSubComponent).isSelected()) {
                                return ((AbstractButton) eachSubComponent).getAction();
                            }
                        }                        
                    }
                }
            } else if (each.isVisible() && each instanceof AbstractButton) {
                if (((AbstractButton) each).isSelected()) {
                    return ((AbstractButton) each).getAction();
                }
            }
        }        
        
        return null;
    }


    /**
     * Listener for plain items. getSection reads its action field to match ShowScreenAction
     * destinations.
     */
    public static class ShowSelectionMeWhenClicked implements ItemListener {
        private final Action action;
        private final ButtonGroup buttonGroup;

        ShowSelectionMeWhenClicked(Action action, ButtonGroup buttonGroup) {
            this.action = action;
            this.buttonGroup = buttonGroup;
        }

        /**
         * Reacts to every event it receives without checking the event's state. It resets all
         * icons in the group to unselected, then marks its own action selected and gives it the
         * selected icon.
         */
        public void itemStateChanged(ItemEvent e) {
            for (AbstractButton each : new IterableEnumerationWrapper<AbstractButton>(buttonGroup.getElements())) {
                each.getAction().putValue(Action.SMALL_ICON, ImageResource.navigationItemUnselected());
            }
            action.putValue(Action.SELECTED_KEY, true);
            action.putValue(Action.SMALL_ICON, ImageResource.navigationItemSelected());
        }
    }

    /**
     * Listener for expandable sections. getSection reads its sub-component through getComponent.
     */
    public static class CollapseOthersAndShowMeWhenClicked implements ItemListener {
        private final Action action;
        private final JComponent toShow;
        private final Map<AbstractButton, JComponent> completeSet;
        private final ButtonGroup buttonGroup;

        CollapseOthersAndShowMeWhenClicked(Action action, JComponent toShow, Map<AbstractButton, JComponent> completeSet, ButtonGroup buttonGroup) {
            this.action = action;
            this.toShow = toShow;
            this.completeSet = completeSet;
            this.buttonGroup = buttonGroup;
        }

        public JComponent getComponent() {
            return toShow;
        }

        public void itemStateChanged(ItemEvent e) {
            // Acts only when its sub-component is hidden, so clicking an open section leaves it
            // open. Otherwise it hides every sub-component and resets every header icon to
            // collapsed, then shows its own sub-component and sets the expanded icon.
            if (!toShow.isVisible()) {
                for (JComponent each : completeSet.values()) {
                    each.setVisible(false);
                }

                for (AbstractButton each : new IterableEnumerationWrapper<AbstractButton>(buttonGroup.getElements())) {
                    each.getAction().putValue(Action.SMALL_ICON, ImageResource.menuCollapse());
                }
                
                toShow.setVisible(true);
                action.putValue(Action.SELECTED_KEY, true);
                action.putValue(Action.SMALL_ICON, ImageResource.menuExpand());
            }
        }
    }

    /**
     * Returns a snapshot of all top-level headers, items included, in order of addition; headers
     * added later do not appear in it.
     */
    public List<AbstractButton> getTopSections() {
        List<AbstractButton> sections = new ArrayList<AbstractButton>();
        for (Enumeration<AbstractButton> sectionEnumeration = buttonGroup.getElements(); sectionEnumeration.hasMoreElements();) {
            sections.add(sectionEnumeration.nextElement());
        }

        return Collections.unmodifiableList(sections);
    }
    
    /**
     * Matching rule used by selectSection. sameLeaf tests the components of a section's sub-panel,
     * and getTargetObject is compared with item destinations; it may also be a CardPanel or an
     * Action to open after selection.
     */
    public static interface ComponentRelation {
        boolean sameLeaf(Component component);
        Object getTargetObject();
    }
}
