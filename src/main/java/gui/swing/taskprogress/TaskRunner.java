/*
 * Submits tasks for execution, reports them to one listener and cancels outstanding ones.
 */
package gui.swing.taskprogress;

import com.ur.util.concurrent.Task;

import java.util.concurrent.Future;

/**
 * Interface to a TaskRunner.
 * 
 */
public interface TaskRunner {

    Future<?> run(Task task);

    void setOnTaskRunnerListener(TaskRunnerListener onTaskRunnerListener);

    void cancelAll();

}
