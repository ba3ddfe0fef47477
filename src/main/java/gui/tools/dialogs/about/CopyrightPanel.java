package gui.tools.dialogs.about;

import com.ur.swing.WidgetFactory;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CopyrightPanel extends JPanel {

    private static final String COPYRIGHT_YEAR_RANGE = "2009-2018";
    private static final String PATENT_NUMBER = "8,779,715";

    private static final String URL = "www.vendor.example";

    @Inject
    public CopyrightPanel(WidgetFactory widgetFactory) {
        final JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        JLabel logo = widgetFactory.createURLogo();
        // The empty border adds 10 pixels of space under the logo only, which separates it from
        // the link below.
        logo.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        contentPanel.add(center(logo));

        contentPanel.add(center(widgetFactory.createURL(URL)));
        contentPanel.add(center(widgetFactory.createLabel(LanguagePack.getTextResource().CopyrightNotice(COPYRIGHT_YEAR_RANGE))));
        contentPanel.add(center(widgetFactory.createLabel(LanguagePack.getTextResource().PatentNotice(PATENT_NUMBER))));

        add(contentPanel);
    }

    /**
     * Both settings are needed: alignment X of 0.5 centres the label within the Y_AXIS BoxLayout
     * column, and horizontal alignment centres its text within the label's own bounds.
     */
    private static JComponent center(JLabel label) {
        label.setAlignmentX(0.5f);
        label.setHorizontalAlignment(JLabel.CENTER);

        return label;
    }
}
