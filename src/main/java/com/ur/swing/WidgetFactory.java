package com.ur.swing;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

import java.awt.event.ActionListener;

import javax.swing.Action;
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

/**
 * Creates the program's controls, so they look and behave alike on every screen. Controls made
 * from an action take their component name from the action's "InternalName".
 */
public interface WidgetFactory {

	JButton createButton(Action action);

	/**
	 * Gives a button made elsewhere the look of the factory's buttons.
	 */
	void createButtonFunction(JButton button);

	JToggleButton createToggleButton(Action action);

	JRadioButton createRadioButton(Action action);

	JCheckBox createCheckBox(String text);

	JComboBox createComboBox();

	JLabel createLabel(String text);

	/**
	 * @return a label showing the address as a link
	 */
	JLabel createURL(String url);

	JLabel createURLogo();

	/**
	 * @param onCommit told when the text is committed
	 */
	InputField createInputField(ActionListener onCommit);

	NumberField createNumberField(ActionListener onCommit);

	NumberField createNumberField(ActionListener onCommit, ValueConverter converter);

	JPasswordField createPasswordField(String name, DocumentListener onChange);

	JTable createTable();

	JTree createTree();

	JScrollPane scrollable(JComponent component);

	/**
	 * @return a panel that stacks its children from the top down
	 */
	JPanel verticalPanel();
}
