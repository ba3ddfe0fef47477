/*
 * Keeps one transparent panel in the header strip of a window's glass pane and lets callers add
 * and remove components there. The panel is built once, when the class loads. setCurrentWindow
 * attaches it to a frame, and components can be added before or after that call.
 */
package gui.tools;

import com.ur.swing.SwingUtil;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
* Tool bar shown in the header area of the window's glass pane.
*/
public class GlassPaneHeaderToolBar {
    public static final Rectangle HEADER_TOOLBAR_BOUNDS = new Rectangle(0, 0, 800, 30);

    private static Container glassPane;
    private static final JPanel toolBarPanel = new JPanel();
    
    static {
        toolBarPanel.setLayout(new BoxLayout(toolBarPanel, BoxLayout.LINE_AXIS));
        // With right-to-left orientation, the first component added sits at the right edge and
        // each later one lands to its left.
        toolBarPanel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        toolBarPanel.setBounds(HEADER_TOOLBAR_BOUNDS);
        toolBarPanel.setOpaque(false);
        toolBarPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 9));
    }
    
    public static void setCurrentWindow(JFrame window) {
        // Only the newest glass pane is remembered, and the panel is added to it; an earlier
        // window's glass pane is not told to remove it.
        glassPane = (Container)window.getGlassPane();
        glassPane.add(toolBarPanel);
    }
    
    public static void addToToolBar(JComponent component) {
        // Each component is preceded by a 5-pixel strut, so a component at index n always has its
        // strut at index n-1.
        toolBarPanel.add(Box.createHorizontalStrut(5));
        toolBarPanel.add(component);
    }
    
    public static void removeFromToolBar(JComponent component) {
        int index = SwingUtil.getComponentIndex(toolBarPanel, component);
        if (index > -1) {
            toolBarPanel.remove(index);
            // The strut is removed after the component: once the component at index is gone, the
            // strut is still at index-1.
            toolBarPanel.remove(index - 1);
        }
    }
}
