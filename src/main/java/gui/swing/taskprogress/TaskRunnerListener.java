/*
 * Hooks for a task's submission, its start on a worker thread, and its end.
 */
package gui.swing.taskprogress;

import com.ur.util.concurrent.Task;

public interface TaskRunnerListener {

    void onInit(Task task);

    void onBeforeExecute(Task task);

    void onAfterExecute(Task task, Object result, Throwable throwable);

}
