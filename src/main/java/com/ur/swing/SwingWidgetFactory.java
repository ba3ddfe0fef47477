/*
 * Builds each control with the same settings for every screen. Tables and trees get tall rows, and
 * every scroll pane gets the same scroll bar setting. Buttons made from an action are named from
 * its "InternalName" value. Input, number and password fields are wired to the listener given.
 */
package com.ur.swing;

import com.ur.resources.LogoImageResource;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeModel;

/**
 * The controls as plain Swing components, sized for a touch screen.
 */
public class SwingWidgetFactory implements WidgetFactory {

	/**
	 * Rows high enough to be hit with a finger.
	 */
	private static final int ROW_HEIGHT = 32;

	@Override
	public JButton createButton(Action action) {
		return named(new JButton(action), action);
	}

	@Override
	public void createButtonFunction(JButton button) {
		// Only focus painting is turned off; the button's action, text and size are left as they
		// are.
		button.setFocusPainted(false);
	}

	@Override
	public JToggleButton createToggleButton(Action action) {
		return named(new JToggleButton(action), action);
	}

	@Override
	public JRadioButton createRadioButton(Action action) {
		return named(new JRadioButton(action), action);
	}

	@Override
	public JCheckBox createCheckBox(String text) {
		return new JCheckBox(text);
	}

	@Override
	public JComboBox createComboBox() {
		return new JComboBox();
	}

	@Override
	public JLabel createLabel(String text) {
		return new JLabel(text);
	}

	@Override
	public JLabel createURL(String url) {
		// The HTML wrapper makes Swing draw the text underlined. No click handling is added here,
		// so the label only looks like a link.
		return new JLabel("<html><u>" + url + "</u></html>");
	}

	@Override
	public JLabel createURLogo() {
		return new JLabel(LogoImageResource.unirobotsLogoSmall());
	}

	@Override
	public InputField createInputField(ActionListener onCommit) {
		InputField result = new InputField();
		result.addActionListener(onCommit);
		return result;
	}

	@Override
	public NumberField createNumberField(ActionListener onCommit) {
		NumberField result = new NumberField();
		result.addActionListener(onCommit);
		return result;
	}

	@Override
	public NumberField createNumberField(ActionListener onCommit, ValueConverter converter) {
		// Goes through the one-argument overload so both number fields get the same listener
		// wiring, then sets the converter on top.
		NumberField result = createNumberField(onCommit);
		result.setValueConverter(converter);
		return result;
	}

	@Override
	public JPasswordField createPasswordField(String name, DocumentListener onChange) {
		JPasswordField result = new JPasswordField();
		result.setName(name);
		// The listener sits on the document, so it hears every insert and remove, not only a
		// commit.
		result.getDocument().addDocumentListener(onChange);
		return result;
	}

	@Override
	public JTable createTable() {
		JTable result = new JTable();
		result.setRowHeight(ROW_HEIGHT);
		// Stretches the table to the viewport's height, so a table with few rows still fills the
		// scroll area.
		result.setFillsViewportHeight(true);
		return result;
	}

	@Override
	public JTree createTree() {
		// The cast selects the TreeModel constructor, giving a tree with no model until one is
		// set. A bare null would be ambiguous among JTree's constructors.
		JTree result = new JTree((TreeModel) null);
		result.setRowHeight(ROW_HEIGHT);
		return result;
	}

	@Override
	public JScrollPane scrollable(JComponent component) {
		JScrollPane result = new JScrollPane(component);
		GuiUtilities.setScrollbarWidthLarge(result);
		return result;
	}

	@Override
	public JPanel verticalPanel() {
		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.Y_AXIS));
		return result;
	}

	/**
	 * Names the button only when the action holds "InternalName"; otherwise the button's name is
	 * left unchanged. Any value is turned into text with toString, so an Integer 5 becomes "5".
	 */
	private static <B extends AbstractButton> B named(B button, Action action) {
		Object internalName = action.getValue("InternalName");
		if (internalName != null) {
			button.setName(internalName.toString());
		}
		return button;
	}
}
