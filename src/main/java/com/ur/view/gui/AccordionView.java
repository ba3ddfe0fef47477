package com.ur.view.gui;

import com.ur.swing.ComponentView;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Accordion is used to show lists of elements.
 * They are like menus grouped into sections which can be collapsed.
 * View can be directly added to any swing component.
 * 
 * AccordionView interface is view representation in GUI 
 * 
 * SectionButton is button representing view elements belonging to given section
 * Action is used to define GUI elements inside sections.
 * 
 * Adding JComponent to sections make sense only when adding JPanels to build FormView
 * Otherwise sections are treated as Actions only thus you do not have to care about them
 */


public interface AccordionView extends ComponentView {	
	/**
	 * Adds an entry outside any section.
	 */
	void addItem(Action action);
	/**
	 * Each addSection returns the button that stands for the new section.
	 */
	AbstractButton addSection(String id, JComponent component);
	AbstractButton addSection(Action section, JComponent component);
	/**
	 * The actions become that section's elements; none may be passed.
	 */
	AbstractButton addSection(Action section, Action ... actions);
	/**
	 * The button is one returned by an addSection call on this view.
	 */
	void addElementToSection(AbstractButton sectionButton, Action action);
	void resetNavigation();
	Action getSelected();
}
