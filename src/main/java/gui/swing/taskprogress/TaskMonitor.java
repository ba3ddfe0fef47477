package gui.swing.taskprogress;

import com.ur.util.concurrent.Task;

import java.util.concurrent.Future;

/**
 * Interface for a Task Monitor.
 * 
 */
public interface TaskMonitor {

    /**
     * Run Task in separate thread (works for sequential tasks too).
     * 
     * @param task
     */
    Future<?> run(Task task);

    /**
     * Run Task and wait for its completion.
     *
     * Do NOT use this unless you know what you are doing! If it is not
     * essential to stop until the task is finished then it should be avoided.
     *
     * If you need to wait until the task is completed then do:
     * myFuture= run(task);
     * wait(myFuture);
     * 
     * @param task
     */
    @Deprecated
    void runAndWait(final Task task);

    /**
     * Suspend the current thread until the task is completed.
     *
     * If this is called from the UI thread then we create a new event
     * loop to handle GUI updates on UI while waiting for task completion.
     * 
     * @param task
     */
    void wait(Future<?> task);

    /**
     * Allows to dynamically change the total number of ticks.
     * 
     * @param progressTicks
     *            will be added to the current number of progress ticks
     */
    void addMaxProgress(int progressTicks);

    /**
     * Increases the progress by the number of specified ticks.
     * 
     * @param progressTicks
     */
    void addProgress(int progressTicks);

    /**
     * Increases the progress by one tick.
     */
    void increaseProgress();

    /**
     * Run a "fake" task that remains active until it is stopped by calling "stop()".
     * 
     * @param taskName
     * @return the future used to stop the task
     */
    Future<?> start(String taskName);

    /**
     * Run a "fake" task that remains active until it is stopped by calling "stop()".
     * 
     * @param taskName
     * @param totalProgressTicks
     * @return the future used to stop the task
     */
    Future<?> start(String taskName, int totalProgressTicks);

    /**
     * Stop Task
     * 
     * @param taskFuture
     */
    void stop(Future<?> taskFuture);

    /**
     * Cancels all running tasks.
     */
    void cancelAll();

}
