/*
 * Lays out an on-screen keyboard in five rows: digits and signs, three letter rows taken from the
 * settings' layout, and a row with space and enter. Letter, digit and space keys type their label
 * into the target through replaceSelection and then return focus to it. Shift relabels the letter
 * and sign keys and is released by the next letter typed. Enter and backspace depend on the kind
 * of target.
 */
package com.ur.swing.text;

import com.ur.domain.Settings;
import com.ur.swing.KeyboardLayouts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * An on-screen keyboard that types into a text component, in the keyboard layout of the settings.
 * Shift makes the next letter a capital.
 */
public class KeyboardPanel extends JPanel {
	/**
	 * Position-matched unshifted and shifted sign rows: the key at index i shows character i of
	 * one string or the other, so "1" becomes "!" under shift.
	 */
	private static final String[] DIGITS_AND_SIGNS = { "1234567890-_", "!\"#$%&/()=+?" };
	private static final Dimension DEFAULT_KEY = new Dimension(38, 42);

	private final JTextComponent target;
	private final List<JButton> letterKeys = new ArrayList<JButton>();
	private final List<JButton> signKeys = new ArrayList<JButton>();
	private final JButton shiftButton = new JButton("\u21e7");
	private boolean shift = false;

	public KeyboardPanel(JTextComponent target) {
		this.target = target;
		Color background = UIManager.getColor("TextPicker.background");
		if (background != null) {
			setBackground(background);
		}
		// The setting names an enum constant; a name that matches none makes valueOf throw
		// IllegalArgumentException.
		String[] rows = letterRows(KeyboardLayouts.valueOf(Settings.getKeyboardLayout()));
		setLayout(new GridLayout(5, 1, 0, padding()));
		addRow(DIGITS_AND_SIGNS[0], signKeys, null, null);
		addRow(rows[0], letterKeys, null, null);
		addRow(rows[1], letterKeys, null, null);
		shiftButton.setName(TextPicker.SHIFT_BUTTON);
		JButton backspace = new JButton("\u2190");
		backspace.setName(TextPicker.BACKSPACE_BUTTON);
		addRow(rows[2], letterKeys, shiftButton, backspace);
		JPanel spaceRow = new JPanel();
		spaceRow.setOpaque(false);
		JButton space = new JButton(TextPicker.SPACE_BAR);
		style(space);
		// The space bar is six keys wide.
		space.setPreferredSize(new Dimension(keySize().width * 6, keySize().height));
		space.addActionListener(typing(space));
		spaceRow.add(space);
		JButton enter = new JButton("\u21b5");
		style(enter);
		enter.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				enter();
			}
		});
		spaceRow.add(enter);
		add(spaceRow);

		shiftButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setShift(!shift);
			}
		});
		backspace.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				backspace();
			}
		});
	}

	/**
	 * QWERTZ and AZERTY get their own rows; every other layout uses the default rows.
	 */
	private static String[] letterRows(KeyboardLayouts layout) {
		switch (layout) {
		case QWERTZ:
			return new String[] { "qwertzuiop", "asdfghjkl", "yxcvbnm,." };
		case AZERTY:
			return new String[] { "azertyuiop", "qsdfghjklm", "wxcvbn,.:" };
		default:
			return new String[] { "qwertyuiop", "asdfghjkl", "zxcvbnm,." };
		}
	}

	private static int padding() {
		// UIManager.getInt gives 0 when no padding is defined, so the rows then have no gap.
		return UIManager.getInt("TextPicker.padding");
	}

	private static Dimension keySize() {
		Dimension size = UIManager.getDimension("TextPicker.dimensions");
		return size == null ? DEFAULT_KEY : size;
	}

	/**
	 * Each character becomes a typing key added to the group; the optional first and last buttons
	 * are only styled and placed, and they get no typing listener.
	 */
	private void addRow(String keys, List<JButton> group, JButton first, JButton last) {
		JPanel row = new JPanel();
		row.setOpaque(false);
		if (first != null) {
			style(first);
			row.add(first);
		}
		for (char each : keys.toCharArray()) {
			JButton key = new JButton(String.valueOf(each));
			style(key);
			key.addActionListener(typing(key));
			group.add(key);
			row.add(key);
		}
		if (last != null) {
			style(last);
			row.add(last);
		}
		add(row);
	}

	private static void style(JButton key) {
		key.setPreferredSize(keySize());
		key.setFocusable(false);
		key.setMargin(new java.awt.Insets(0, 0, 0, 0));
		Font font = UIManager.getFont("TextPicker.font");
		if (font != null) {
			key.setFont(font);
		}
	}

	private ActionListener typing(final JButton key) {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				type(key.getText());
				// Only letter keys end shift, so typing a sign keeps shift on.
				if (shift && letterKeys.contains(key)) {
					setShift(false);
				}
			}
		};
	}

	private void setShift(boolean shift) {
		this.shift = shift;
		for (JButton each : letterKeys) {
			// Relabels from the current text; ",", "." and ":" look the same in either case.
			each.setText(shift ? each.getText().toUpperCase() : each.getText().toLowerCase());
		}
		for (int i = 0; i < signKeys.size(); i++) {
			// Relabels each sign key with the character at its own index, so both strings need at
			// least as many characters as there are sign keys.
			signKeys.get(i).setText(String.valueOf(DIGITS_AND_SIGNS[shift ? 1 : 0].charAt(i)));
		}
		shiftButton.setSelected(shift);
	}

	private void type(String text) {
		target.replaceSelection(text);
		// Focus returns to the target after each key, since the key was clicked.
		target.requestFocusInWindow();
	}

	/**
	 * A new line in a multi-line component; a one-line field fires its action instead.
	 */
	private void enter() {
		if (target instanceof JTextField) {
			((JTextField) target).postActionEvent();
		} else {
			type("\n");
		}
	}

	/**
	 * Removes the selection, or else the character before the caret.
	 */
	void backspace() {
		// A target with BackspaceSupport decides for itself what is erased.
		if (target instanceof BackspaceSupport) {
			((BackspaceSupport) target).backspace();
			return;
		}
		TextFieldUtils.eraseBeforeCaret(target);
	}
}
