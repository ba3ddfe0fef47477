/*
 * Lays out a LanguageSelectPanel with a GroupLayout. From top to bottom it places a language
 * title, the system-language and keyboard-layout selectors with their captions, the
 * English-programming check box, a separator, a units title with the two unit radio buttons, a
 * restart note, and the restart button at the bottom right. It only reads the panel's public
 * fields, so the panel must have created them before applyLayoutTo runs, which the panel's
 * constructor ensures. Captions are read from LanguagePack once, when the layout is built.
 */
package gui.main.setup.languageselect;

import gui.tools.LanguagePack;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public class G3LanguageSelectLayoutStrategy implements LanguageSelectPanel.LayoutStrategy {

	@Override
	public void applyLayoutTo(LanguageSelectPanel panel) {
		// Style 0 is Font.PLAIN, so the selector uses 12-point plain text rather than the theme's
		// bold control font.
		panel.languageSelectorComboBox.setFont(new java.awt.Font("DejaVu", 0, 12));

		JLabel jLabel2 = new javax.swing.JLabel();
		JLabel jLabel3 = new javax.swing.JLabel();
		jLabel3.setText(LanguagePack.getText("SETUP_LanguageSelectTitle"));
		JLabel jLabel4 = new javax.swing.JLabel();
		jLabel4.setText(LanguagePack.getText("SETUP_UnitsSelectTitle"));
		JSeparator jSeparator1 = new javax.swing.JSeparator();

		// The empty border gives 3 pixels at the top and 20 on the other sides. Both unit buttons
		// are pinned to 350 by 22 so they line up in the column.
		panel.setBorder(BorderFactory.createEmptyBorder(3, 20, 20, 20));
		panel.radioUnitsMetric.setMaximumSize(new java.awt.Dimension(350, 22));
		panel.radioUnitsMetric.setPreferredSize(new java.awt.Dimension(350, 22));

		panel.radioUnitsUS.setMaximumSize(new java.awt.Dimension(350, 22));
		panel.radioUnitsUS.setPreferredSize(new java.awt.Dimension(350, 22));

		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// Wrapping the note in HTML lets the label break the text over several lines when the
		// width is limited.
		jLabel2.setText("<html><p>" + LanguagePack.getText("Restart_the_gui_for_language_settings_to_take_effect")
				+ "</html>");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(panel);
		panel.setLayout(layout);
		// Both captions are created inline inside the horizontal group and kept in locals, because
		// GroupLayout needs every component in both the horizontal and the vertical group. The
		// vertical group reuses these same instances.
		JLabel systemLanguage;
		JLabel keyboardLanguage;
		// Horizontally, the separator, the note and both titles span the full width. The selectors
		// and radio buttons sit in an indented column at their preferred width, and the check box
		// gets an extra 12-pixel indent. A flexible gap before the restart button pushes it to the
		// right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jSeparator1)
				.addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
										layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(panel.restartNowButton))
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														systemLanguage = new JLabel(LanguagePack.getTextResource().systemLanguage()))
												.addComponent(panel.languageSelectorComboBox,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(
														keyboardLanguage = new JLabel(LanguagePack.getTextResource().keyboardLanguage()))
												.addComponent(panel.keyboardLayout,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGroup(
														layout.createSequentialGroup().addGap(12, 12, 12)
																.addComponent(
																		panel.englishProgrammingCheckBox))
												.addComponent(panel.radioUnitsMetric,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(panel.radioUnitsUS,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGap(0, 0, Short.MAX_VALUE))))
				.addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		// Vertically, everything stacks in one sequence. The separator is fixed at 8 pixels, the
		// units title at 27 and the button at 39. The gap of at least 125 pixels before the note
		// can stretch, so extra height goes there and keeps the note and the button at the bottom,
		// with 20 pixels below.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addGap(1, 1, 1).addComponent(jLabel3)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(systemLanguage, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(panel.languageSelectorComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(keyboardLanguage, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(panel.keyboardLayout, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panel.englishProgrammingCheckBox).addGap(18, 18, 18)
				.addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 8,
						javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 27,
						javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panel.radioUnitsMetric, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(panel.radioUnitsUS, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 125, Short.MAX_VALUE)
				.addComponent(jLabel2)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(panel.restartNowButton, javax.swing.GroupLayout.PREFERRED_SIZE, 39,
						javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(20, 20, 20)));
	}

}
