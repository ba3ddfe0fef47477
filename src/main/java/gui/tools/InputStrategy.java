/*
 * One method that runs a task while reporting to a progress monitor.
 */
package gui.tools;

import com.ur.util.concurrent.Task;

import gui.swing.taskprogress.TaskMonitor;

public interface InputStrategy
{
    void runWithProgress(final TaskMonitor taskMonitor, final Task runnable);
}
