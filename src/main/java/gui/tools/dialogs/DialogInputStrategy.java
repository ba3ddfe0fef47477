package gui.tools.dialogs;

import com.ur.util.concurrent.Task;

import gui.swing.taskprogress.TaskMonitor;
import gui.tools.InputStrategy;

/**
 * Implementation of InputStrategy that runs tasks through the given
 * task monitor and waits for them to finish.
 *
 */
public class DialogInputStrategy implements InputStrategy {

    @Override
    public void runWithProgress(TaskMonitor taskMonitor, Task task) {
        // The caller does not return until the task monitor has finished running the task.
        taskMonitor.runAndWait(task);
    }

}
