package gui.commandpanels;

import com.ur.swing.URFontFactory;
import com.ur.util.logging.Log;
import com.ur.view.gui.ViewContext;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A command panel with a default look and feel.
 *
 * The class is responsible for initializing and show a default background panel for command panels with a header label.
 *
 */
@SuppressWarnings("serial")
public abstract class DefaultCommandPanel<T> extends CommandPanel<T> {

    private JLabel title;
    private JPanel panel;
    protected final ViewContext view;

    protected DefaultCommandPanel(ViewContext view, Class<T> nodeType, URFontFactory fontFactory) {
        // The single-argument constructor takes the readonly service from LookupServiceFacade.
        super(nodeType);
        this.view = view;

        // Placeholder text; subclasses replace it through setTitle.
        title = new JLabel("New label");
        title.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));

        panel = new JPanel();

        GroupLayout layout = new GroupLayout(this);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addContainerGap().addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                        panel, GroupLayout.PREFERRED_SIZE, 567, GroupLayout.PREFERRED_SIZE).addComponent(title)).addContainerGap(21, Short.MAX_VALUE)));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addContainerGap().addComponent(title).addGap(18).addComponent(
                                panel, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE).addContainerGap()));
        setLayout(layout);
        // This runs before subclass fields are initialized, so an initPanel that reads them throws
        // here. The exception is only logged, and the subclass can call updatePanel again later.
        try {
            updatePanel();
        } catch (NullPointerException e) {
            Log.warning("Not ready to be initialized");
        }
    }

    protected void setTitle(String title2) {
        title.setText(title2);
    }
    
    protected void setTitleVisible(boolean visible) {
        title.setVisible(visible);
    }
    
	protected void updatePanel() {
	    // Cleared before refilling, so repeated calls do not duplicate content.
	    panel.removeAll();
	    initPanel(panel);
	    panel.setBorder(BorderFactory.createEmptyBorder());
	}

    /**
     * Init the user defined panel. The panel will be added to the default command card. It is the responsibility of
     * the implementing class to define the content of the panel.
     */
    protected abstract void initPanel(JPanel panel);

}
