/*
 * Singleton view registered as the PolyScope extension point, showing the injected MainPanel as
 * its content, with header and footer setters passed straight to BaseView.
 */
package gui.main;

import com.ur.swing.BaseView;
import com.ur.swing.extensible.ExtensionPoint;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JComponent;

@Singleton
@ExtensionPoint("PolyScope")
public class ExtensibleMainPanel extends BaseView {

    @Inject
    public ExtensibleMainPanel(MainPanel defaultMainPanel) {
        setContent(defaultMainPanel);
    }

    @Override
    public void setHeader(JComponent panel) {
        super.setHeader(panel);
    }

    @Override
    public void setFooter(JComponent panel) {
        super.setFooter(panel);
    }

}
