/*
 * Checks the GridBagConstraints that FormBuilder assigns as it fills cells row by row.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class FormBuilderTest {

	@Test
	public void cellsFollowRowsSpansAndSkippedRows() {
		JLabel header = new JLabel();
		JLabel x = new JLabel();
		JLabel unit = new JLabel();
		// The header spans three columns and two rows. After end(3) the next row is gridy 3, and
		// spacer takes column 0, which puts x at column 1 and unit at column 2.
		JPanel panel = new FormBuilder(new URFontFactoryImpl())
				.component(header, FormBuilder.PanelConstraints.SPAN_3_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).end(3)
				.spacer().component(x).label(unit).end()
				.getPanel();

		GridBagLayout layout = (GridBagLayout) panel.getLayout();
		GridBagConstraints headerCell = layout.getConstraints(header);
		assertEquals(3, headerCell.gridwidth);
		assertEquals(2, headerCell.gridheight);
		GridBagConstraints xCell = layout.getConstraints(x);
		assertEquals(3, xCell.gridy);
		assertEquals(1, xCell.gridx);
		assertEquals(2, layout.getConstraints(unit).gridx);
	}
}
