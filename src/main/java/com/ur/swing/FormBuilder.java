package com.ur.swing;

import com.ur.swing.g5.CardBorder;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Lays a form out in a grid, row by row. Each call puts one cell at the next column of the
 * current row; end() goes on to the next row, end(n) skips n rows. A cell takes one column and
 * one row unless its constraints say otherwise. Columns are numbered from 1 in groupColumns.
 */
public class FormBuilder {

	public enum PanelConstraints {
		SPAN_COLUMNS(GridBagConstraints.REMAINDER, 1),
		SPAN_2_COLUMNS(2, 1),
		SPAN_3_COLUMNS(3, 1),
		SPAN_4_COLUMNS(4, 1),
		SPAN_5_COLUMNS(5, 1),
		SPAN_6_COLUMNS(6, 1),
		SPAN_2_ROWS(1, 2),
		SPAN_3_ROWS(1, 3),
		SPAN_5_ROWS(1, 5),
		SPAN_12_ROWS(1, 12),
		/**
		 * Moves the cell's content in from the left.
		 */
		INDENT(1, 1),
		/**
		 * Puts the buttons of a button row at the left instead of the right.
		 */
		LEFT_ALIGN(1, 1);

		private final int columns;
		private final int rows;

		PanelConstraints(int columns, int rows) {
			this.columns = columns;
			this.rows = rows;
		}
	}

	private static final int GAP = 4;

	private static final int INDENT_WIDTH = 20;

	private static final int DESCRIPTION_WIDTH = 400;

	private final URFontFactory fontFactory;

	private final List<Cell> cells = new ArrayList<Cell>();

	private final List<int[]> columnGroups = new ArrayList<int[]>();

	private int row;

	private int column;

	public FormBuilder(URFontFactory fontFactory) {
		this.fontFactory = fontFactory;
	}

	/**
	 * A large bold title.
	 */
	public FormBuilder headerLabel(String text, PanelConstraints... constraints) {
		JLabel label = new JLabel(text);
		label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
		return component(label, constraints);
	}

	/**
	 * A bold title of a part of the form.
	 */
	public FormBuilder sectionHeader(String text, PanelConstraints... constraints) {
		JLabel label = new JLabel(text);
		label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MEDIUM));
		return component(label, constraints);
	}

	/**
	 * A text that wraps at the width of its cells.
	 */
	public FormBuilder description(String text, PanelConstraints... constraints) {
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setFocusable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		area.setFont(fontFactory.getDefaultFont());
		// Sized once, so the preferred size is that of the text wrapped at this width.
		area.setSize(DESCRIPTION_WIDTH, Short.MAX_VALUE);
		return component(area, constraints);
	}

	public FormBuilder label(String text, PanelConstraints... constraints) {
		return component(new JLabel(text), constraints);
	}

	public FormBuilder label(JComponent label, PanelConstraints... constraints) {
		return component(label, constraints);
	}

	public FormBuilder component(JComponent component, PanelConstraints... constraints) {
		Cell cell = new Cell(component, row, column, constraints);
		cells.add(cell);
		column += cell.columns == GridBagConstraints.REMAINDER ? 1 : cell.columns;
		return this;
	}

	/**
	 * Leaves the next column of the row empty.
	 */
	public FormBuilder spacer() {
		column++;
		return this;
	}

	public FormBuilder buttonRow(JButton button, PanelConstraints... constraints) {
		return buttonRow(new JButton[]{button}, constraints);
	}

	public FormBuilder buttonRow(JButton first, JButton second, PanelConstraints... constraints) {
		return buttonRow(new JButton[]{first, second}, constraints);
	}

	public FormBuilder end() {
		return end(1);
	}

	/**
	 * Ends the row and goes down the given number of rows.
	 */
	public FormBuilder end(int rows) {
		row += rows;
		column = 0;
		return this;
	}

	/**
	 * Gives the columns, numbered from 1, the width of the widest of them.
	 */
	public FormBuilder groupColumns(int... columns) {
		columnGroups.add(columns);
		return this;
	}

	/**
	 * Lays the form out on the panel.
	 */
	public void setOnPanel(JPanel panel) {
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		int lastColumn = 0;
		int lastRow = Math.max(row, 1);
		for (Cell each : cells) {
			panel.add(each.component, each.toConstraints());
			lastColumn = Math.max(lastColumn, each.column + (each.columns == GridBagConstraints.REMAINDER ? 1 : each.columns));
			lastRow = Math.max(lastRow, each.row + each.rows);
		}
		layout.columnWidths = getGroupedColumnWidths(lastColumn);

		// Takes up the free space right of and below the form, so the form stays at the top left.
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridx = lastColumn;
		filler.gridy = lastRow;
		filler.weightx = 1;
		filler.weighty = 1;
		panel.add(Box.createGlue(), filler);
	}

	public JPanel getPanel() {
		JPanel result = new JPanel();
		setOnPanel(result);
		return result;
	}

	/**
	 * @return the form on a panel with a card border showing the title
	 */
	public JPanel getCardPanel(String title) {
		JPanel result = getPanel();
		result.setBorder(new CardBorder(title));
		return result;
	}

	private FormBuilder buttonRow(JButton[] buttons, PanelConstraints... constraints) {
		boolean left = Arrays.asList(constraints).contains(PanelConstraints.LEFT_ALIGN);
		JPanel panel = new JPanel(new FlowLayout(left ? FlowLayout.LEFT : FlowLayout.RIGHT, GAP, 0));
		panel.setOpaque(false);
		for (JButton each : buttons) {
			panel.add(each);
		}
		boolean spansColumns = false;
		for (PanelConstraints each : constraints) {
			spansColumns |= each.columns != 1;
		}
		if (spansColumns) {
			return component(panel, constraints);
		}
		return component(panel, PanelConstraints.SPAN_COLUMNS);
	}

	private int[] getGroupedColumnWidths(int columnCount) {
		int[] widths = new int[columnCount];
		for (int[] group : columnGroups) {
			int width = 0;
			for (int each : group) {
				width = Math.max(width, getSingleColumnWidth(each - 1));
			}
			for (int each : group) {
				if (each - 1 < columnCount) {
					widths[each - 1] = width;
				}
			}
		}
		return widths;
	}

	private int getSingleColumnWidth(int column) {
		int width = 0;
		for (Cell each : cells) {
			if (each.column == column && each.columns == 1) {
				width = Math.max(width, each.component.getPreferredSize().width + 2 * GAP);
			}
		}
		return width;
	}

	private static final class Cell {
		private final JComponent component;
		private final int row;
		private final int column;
		private int columns = 1;
		private int rows = 1;
		private boolean indent;

		private Cell(JComponent component, int row, int column, PanelConstraints[] constraints) {
			this.component = component;
			this.row = row;
			this.column = column;
			for (PanelConstraints each : constraints) {
				if (each.columns != 1) {
					columns = each.columns;
				}
				if (each.rows != 1) {
					rows = each.rows;
				}
				indent |= each == PanelConstraints.INDENT;
			}
		}

		private GridBagConstraints toConstraints() {
			GridBagConstraints result = new GridBagConstraints();
			result.gridx = column;
			result.gridy = row;
			result.gridwidth = columns;
			result.gridheight = rows;
			result.anchor = GridBagConstraints.NORTHWEST;
			result.fill = GridBagConstraints.HORIZONTAL;
			result.insets = new Insets(GAP, GAP + (indent ? INDENT_WIDTH : 0), GAP, GAP);
			return result;
		}
	}
}
