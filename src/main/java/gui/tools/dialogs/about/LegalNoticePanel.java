/*
 * Shows the localized legal notice as a single fixed-size label set as the content of a BaseView.
 */
package gui.tools.dialogs.about;

import com.ur.swing.BaseView;
import com.ur.swing.WidgetFactory;

import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LegalNoticePanel extends BaseView {

	@Inject
	public LegalNoticePanel(WidgetFactory widgetFactory) {

        // Make a panel to allow to size the label
        JPanel content = new JPanel();
        // FlowLayout keeps the label at its preferred size, and the zero gaps add no padding
        // around it.
        content.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

		// Fill in content
		JLabel legalLabel = widgetFactory.createLabel(LanguagePack.getTextResource().legalNotice());
		// The 450 by 140 box does not grow with the text, so the top alignment keeps shorter text
		// at its upper edge.
		legalLabel.setPreferredSize(new Dimension(450, 140));
        legalLabel.setVerticalAlignment(SwingConstants.TOP);

        content.add(legalLabel);
        
        setContent(content);
	}
}
