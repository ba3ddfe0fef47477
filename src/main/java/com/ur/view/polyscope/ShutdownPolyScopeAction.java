/*
 * Dashboard action for the 'shutdown' command: it queues the PolyScope shutdown and replies at
 * once.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;

import gui.main.ShutdownManager;

import javax.swing.SwingUtilities;

/**
 * Dashboard action that shuts down PolyScope
 */
@ReadOnlyDashboardAction
final class ShutdownPolyScopeAction extends DashBoardAction.Base {
    ShutdownPolyScopeAction() {
        super("shutdown");
    }

    @Override
    public String execute(@SuppressWarnings("unused") final String messageFromPolyScope) {
        final Runnable doWorkRunnable = new Runnable() {
            @Override
            public void run() {
                ShutdownManager.shutdown();
            }
        };

        // run the shutdown later on the Swing event thread
        SwingUtilities.invokeLater(doWorkRunnable);

        // The reply is returned before the queued shutdown runs, so the caller receives it while
        // the application is still up.
        return "Shutting down";
    }
}
