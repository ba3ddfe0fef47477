/*
 * Lays out the set-time panel with a Swing GroupLayout. It creates its own titles, prompts,
 * colons, separator and fillers, and fills their text from the language pack. It then places them
 * together with the controls that the panel already owns: the time fields, plus and minus buttons,
 * the time and date format buttons, the date picker and the restart button. The time section sits
 * on top, with the 24/12-hour choice on the left and the hour, minute and second columns on the
 * right. A separator leads to the date section below, and the restart text and button are pushed
 * to the bottom right.
 */
package gui.main.setup.time;

import com.ur.swing.URFontFactory;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * SetTimePanel layout strategy for G3.
 */
public class G3SetTimeLayoutStrategy implements SetTimePanel.LayoutStrategy{
	/**
	 * Supplies the bold, very large font used by both colon labels.
	 */
	private final URFontFactory fontFactory;
	
	@Inject
	G3SetTimeLayoutStrategy(URFontFactory fontFactory) {
		this.fontFactory = fontFactory;
	}

/**
 * Reads the panel's control fields directly, so they must exist before this is called. It replaces
 * the panel's layout manager and creates new label instances on every call.
 */
@Override
public void applyLayoutTo(SetTimePanel panel) {
    JLabel setTimeTitle = new JLabel();
    JLabel selectTimeLabel = new JLabel();
    JLabel selectDateLabel = new JLabel();
    JLabel colon1 = new JLabel();
    JLabel colon2 = new JLabel();
    JLabel setDateTitle = new JLabel();
    JSeparator jSeparator1 = new JSeparator();
    JLabel timeFormatLabel = new JLabel();
    JLabel dateFormatLabel = new JLabel();
    // The preferred height is 150, but the vertical group below fixes it at 120 and the horizontal
    // group fixes its width at 0. It therefore only guarantees a minimum height for the time block
    // it sits beside.
    Box.Filler filler = new Box.Filler(new Dimension(0, 150), new Dimension(0, 150), new Dimension(32767, 150));
    JLabel restartLabel = new JLabel();
    // Prefers 8x0; it sits left of the restart button horizontally and just above the restart
    // label vertically.
    Box.Filler filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(8, 0), new Dimension(0, 32767));

    // Insets of 3 px at the top and 20 px on the left, bottom and right.
    panel.setBorder(BorderFactory.createEmptyBorder(3, 20, 20, 20));

    setTimeTitle.setText(LanguagePack.getTextResource().setupSettimetitle());

    selectTimeLabel.setText(LanguagePack.getTextResource().pleaseSelectTheTime());

    selectDateLabel.setText(LanguagePack.getTextResource().pleaseSelectTodaysDate());

    // Each colon label gets its own font call; both use the same bold, very large style so they
    // match the digit columns they separate.
    colon1.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE));
    colon1.setHorizontalAlignment(SwingConstants.CENTER);
    colon1.setText(":");

    colon2.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE));
    colon2.setHorizontalAlignment(SwingConstants.CENTER);
    colon2.setText(":");

    setDateTitle.setText(LanguagePack.getTextResource().setupSetdatetitle());

    timeFormatLabel.setText(LanguagePack.getTextResource().timeFormat());

    dateFormatLabel.setText(LanguagePack.getTextResource().dateFormat());

    // Wrapping the text in an HTML paragraph lets a long message wrap within the label. Right and
    // bottom alignment keep it next to the restart button below.
    restartLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    restartLabel.setText(HTML.html(HTML.p(LanguagePack.getTextResource().restartTheGuiForLanguageSettingsToTakeEffect())));
    restartLabel.setVerticalAlignment(SwingConstants.BOTTOM);

    // A GroupLayout must be built for the same container it is installed on, hence the panel is
    // passed to both.
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    // Columns, left to right: the full-width separator, then a row pushed right by a 0 to 32767
    // gap that holds the restart button with filler1 4 px from it. The restart label prefers 477
    // px and can grow. The main row holds the titles, a 4 px indent, the format label and
    // 24/12-hour buttons, 18 px gaps around a zero-width filler, and then the time grid. In that
    // grid each hour, minute and second column stacks plus over field, the colons sit between
    // fields, am/pm follows the seconds and the minus buttons form their own row. The date format
    // buttons (medium 153 px, long 210 px) share the leading column. The date picker and its 216
    // px text field sit last with no gap between them.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jSeparator1)
        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(0, 0, 32767)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addComponent(filler1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(4, 4, 4))
                .addComponent(panel.restartNowButton, GroupLayout.Alignment.TRAILING)))
        .addComponent(restartLabel, GroupLayout.DEFAULT_SIZE, 477, 32767)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(setDateTitle)
                .addComponent(setTimeTitle)
                .addGroup(layout.createSequentialGroup()
                    .addGap(4, 4, 4)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(timeFormatLabel)
                        .addComponent(panel.button24Hours, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(panel.button12Hours, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(filler, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(selectTimeLabel)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(panel.hourPlus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(panel.hourField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                    .addGap(3, 3, 3)
                                    .addComponent(colon1)))
                            .addGap(3, 3, 3)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(panel.minutePlus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(panel.minuteField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                            .addGap(3, 3, 3)
                            .addComponent(colon2)
                            .addGap(3, 3, 3)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(panel.secondField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(panel.ampmLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                .addComponent(panel.secondPlus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(panel.hourMinus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(panel.minuteMinus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(panel.secondMinus, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                .addComponent(dateFormatLabel)
                .addComponent(panel.buttonShortDate)
                .addComponent(panel.buttonMediumDate, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                .addComponent(panel.buttonLongDate, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectDateLabel))
            .addGap(0, 0, 32767))
        .addGroup(layout.createSequentialGroup()
            .addComponent(panel.datePicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(panel.datePickerTextField, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
            .addContainerGap()));

    // Gives all nine time fields and plus/minus buttons one common width, so the three columns
    // line up.
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {panel.hourField, panel.hourMinus, panel.hourPlus, panel.minuteField, panel.minuteMinus, panel.minutePlus, panel.secondField, panel.secondMinus, panel.secondPlus});

    // Rows, top to bottom: a 1 px gap and the time title, then the prompt and format labels. Next,
    // in parallel, the 28 px plus buttons over the 36 px fields, the colons ending 15 px above the
    // block bottom, the format buttons and the 120 px filler. A 2 px gap separates the 25 px minus
    // buttons, aligned on baseline. After an 18 px gap come the 6 px separator, the date title and
    // prompt, and the date row with a 25 px picker. Another 18 px gap precedes the date format
    // label and the long, medium and short buttons in that order. A gap preferring 35 px and
    // stretching to 32767 pushes filler1, the 32 px restart label and the 39 px restart button
    // down to a 20 px bottom margin.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(1, 1, 1)
            .addComponent(setTimeTitle)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(selectTimeLabel)
                        .addComponent(timeFormatLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(colon2)
                            .addGap(15, 15, 15))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(colon1)
                            .addGap(15, 15, 15))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(panel.hourPlus, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(panel.hourField, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(panel.button24Hours, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panel.button12Hours, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(panel.secondPlus, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(panel.ampmLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(panel.secondField, GroupLayout.DEFAULT_SIZE, -1, 32767)
                                .addGap(4, 4, 4))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(panel.minutePlus, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panel.minuteField, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(panel.hourMinus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panel.minuteMinus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panel.secondMinus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .addComponent(filler, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(setDateTitle)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(selectDateLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(panel.datePickerTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(panel.datePicker, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addComponent(dateFormatLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(panel.buttonLongDate)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(panel.buttonMediumDate)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(panel.buttonShortDate)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, 32767)
            .addComponent(filler1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(restartLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(panel.restartNowButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
            .addGap(20, 20, 20)));

    // Gives the six plus and minus buttons one common height, even though the plus buttons are set
    // to 28 px and the minus buttons to 25 px above.
    layout.linkSize(SwingConstants.VERTICAL, new Component[] {panel.hourMinus, panel.hourPlus, panel.minuteMinus, panel.minutePlus, panel.secondMinus, panel.secondPlus});
}
}
