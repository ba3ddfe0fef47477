/*
 * Card that shows a page of the loaded JavaHelp set in a content viewer under a close bar.
 * HelpLoader opens it with a help id through stackCurrentCardAndSwitchTo. Entering and leaving
 * hide or show the toolbar help icon and fire HelpListener events, which HelpAction uses to
 * disable its menu item.
 */
package com.ur.view.help;

import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.DefaultHelpModel;
import javax.help.JHelpContentViewer;
import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class HelpScreen extends CardPanel {

    private final JHelpContentViewer helpViewer = new JHelpContentViewer();
    private URFingerDragScrollMouseListener fingerScroller = null;
    private EventManager eventManager;
    private JButton jButton1;
    private JPanel navigationPanel;

    @Inject
    public HelpScreen(EventManager eventManager) {
        this.eventManager = eventManager;
        initComponents();
        helpViewer.setBorder(new LineBorder(Color.BLACK, 1));
        add(helpViewer, BorderLayout.CENTER);
    }

    @Override
    public void enter(Object o) {
        // Rebuilds the model only when the loader's HelpSet has changed, as after a reload by
        // robot configuration, so an unchanged set keeps the viewer's model.
        if (helpViewer.getModel().getHelpSet() == null || helpViewer.getModel().getHelpSet() != HelpLoader.getHelpSet()) {
            helpViewer.setModel(new DefaultHelpModel(HelpLoader.getHelpSet()));
        }
        HelpLoader.setHelpButtonVisible(false);
        eventManager.fireEvent(HelpListener.class, new NotificationStrategy<HelpListener>() {
            @Override
            public void notify(HelpListener notifiee) {
                notifiee.helpShowing(true);
            }
        });
        // The argument is the help id from HelpLoader. Anything that is not a String leaves the
        // current page, and failures setting the id are logged rather than stopping entry.
        try {
            if (o instanceof String) {
                helpViewer.setCurrentID((String) o);
            }
        } catch (Exception e) {
            Log.warning("Unknown error occured when setting help context for " + o, e);
        }
        // Created only once; if no child is found at (10, 10) yet, creation is tried again on a
        // later entry.
        if (fingerScroller == null) {
            Component deep = SwingUtilities.getDeepestComponentAt(helpViewer, 10, 10);
            if (deep != null) {
                fingerScroller = new URFingerDragScrollMouseListener(deep);
            }
        }
    }

    /**
     * Undoes the signals sent by enter, so the icon and HelpAction come back; the viewer and its
     * page are kept for the next entry.
     */
    @Override
    public Object exit() {
        HelpLoader.setHelpButtonVisible(true);
        eventManager.fireEvent(HelpListener.class, new NotificationStrategy<HelpListener>() {
            @Override
            public void notify(HelpListener notifiee) {
                notifiee.helpShowing(false);
            }
        });
        return null;
    }

    /**
     * Builds the navigation bar with the close button.
     */
    private void initComponents() {
        navigationPanel = new JPanel();
        jButton1 = new JButton();

        // A 10-pixel white margin surrounds the whole card; the close bar sits north and the
        // viewer in the centre.
        setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, Color.WHITE));
        setLayout(new BorderLayout());

        navigationPanel.setBackground(new Color(255, 255, 255));
        navigationPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton1.setIcon(ImageResource.helpClose());
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        navigationPanel.add(jButton1);

        add(navigationPanel, BorderLayout.NORTH);

    }

    /**
     * The close button returns to the previous card through CardPanel navigation.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        navigateBack();
    }
}
