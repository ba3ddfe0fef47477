/*
 * Runs tasks through a TaskRunner and mirrors their life cycle in a progress bar dialog. The
 * constructor registers runner hooks. A submitted task adds a title to the dialog, and that title
 * is shown when a worker thread starts the task and removed afterwards. The task's own onBefore,
 * onAfter or onError callbacks run on the Swing event thread. The dialog's cancel action cancels
 * every task of the runner, and waiting and the placeholder tasks from start share a thirty-minute
 * limit.
 */
package gui.swing.taskprogress;

import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.SwingWaiting;
import com.ur.util.Waiting;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.concurrent.Task;
import com.ur.util.logging.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class TaskMonitorImpl implements TaskMonitor {

    /**
     * Timeout for wait and runAndWait, and the longest time a placeholder task from start stays
     * alive.
     */
    private static final int MAX_WAIT_IN_MINUTES = 30;

    private final Provider<ProgressBarDialog> progressBarDialogProvider;
    private final TaskRunner taskRunner;

    @Inject
    public TaskMonitorImpl(Provider<ProgressBarDialog> progressBarDialog, TaskRunner taskRunner) {
        this.progressBarDialogProvider = progressBarDialog;
        this.taskRunner = taskRunner;

        addListeners();
    }

    @Override
    public void runAndWait(final Task task) {
        Future<?> future = run(task);
        waitForCompletion(future, MAX_WAIT_IN_MINUTES, TimeUnit.MINUTES);
    }

    /**
     * On the UI or event thread the blocking get is handed to SwingWaiting.until, whose condition
     * returns true as soon as get returns or gives up; on any other thread get is called directly.
     */
    private void waitForCompletion(final Future<?> future, final int timeout, final TimeUnit unit) {
        if (SwingUtil.isUiOrEventThread()) {
            SwingWaiting.until(new Waiting.ItHappens() {
                @Override
                public boolean itHappened() {
                    waitForFutureGet(future, timeout, unit);
                    return true;
                }
            }, timeout, unit);
        } else {
            waitForFutureGet(future, timeout, unit);
        }
    }

    /**
     * Swallows every Exception: cancellation and interruption silently, a timeout as a warning and
     * anything else, including the task's own failure wrapped in ExecutionException, as an error,
     * so the caller learns nothing about how the task ended.
     */
    private void waitForFutureGet(Future<?> future, int timeout, TimeUnit unit) {
        try {
            future.get(timeout, unit);
        } catch (CancellationException | InterruptedException e) {
            // Cancellation and interruption are ignored
        } catch (TimeoutException te) {
            Log.warning(te.getMessage());
        } catch (Exception e) {
            Log.error(e.getMessage());
        }
    }

    @Override
    public Future<?> run(Task task) {
        return taskRunner.run(task);
    }

    @Override
    public void wait(Future<?> task) {
        waitForCompletion(task, MAX_WAIT_IN_MINUTES, TimeUnit.MINUTES);
    }

    @Override
    public void addMaxProgress(int progressTicks) {
        getProgressBarDialog().addMaxProgress(progressTicks);
    }

    @Override
    public void addProgress(int progressTicks) {
        getProgressBarDialog().addProgress(progressTicks);
    }

    @Override
    public void increaseProgress() {
        getProgressBarDialog().increaseProgress();
    }

    @Override
    public Future<?> start(String taskName) {
        return start(taskName, 0);
    }

    @Override
    public Future<?> start(String taskName, int totalProgressTicks) {
        // The placeholder does no work: it waits through Waiting.until until its worker thread is
        // interrupted, which stop's cancel(true) does, or until thirty minutes pass; then it
        // finishes and its dialog title is removed.
        return run(new ParallelTask(taskName, totalProgressTicks) {
            @Override
            public void run() {
                Waiting.until(new Waiting.ItHappens() {
                    @Override
                    public boolean itHappened() {
                        return Thread.interrupted(); // clears interrupt status
                    }
                }, MAX_WAIT_IN_MINUTES, TimeUnit.MINUTES);
            }
        });
    }

    @Override
    public void stop(Future<?> future) {
        // Passing true interrupts the worker of a running task, which is what ends a placeholder
        // from start; a task not yet started is only marked cancelled.
        future.cancel(true);
    }

    @Override
    public void cancelAll() {
        taskRunner.cancelAll();
    }

    private void addListeners() {
        taskRunner.setOnTaskRunnerListener(new TaskRunnerListener() {

            @Override
            public void onInit(Task task) {
                // Runs on the submitting thread before any worker picks the task up, passing the
                // task's tick total and cancellable flag to the dialog.
                getProgressBarDialog().addTitle(task.getName(), task.getProgressTicks(), task.isCancellable());
            }

            @Override
            public void onBeforeExecute(final Task task) {
                // invokeAndWait blocks the worker, so the task's run cannot start before onBefore
                // has finished on the event thread.
                onBefore(task);
                getProgressBarDialog().showTitle(task.getName());
            }

            private void onBefore(final Task task) {
                // Runs the task's onBefore() on the EDT and waits for it
                SwingUtil.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        task.onBefore();
                    }
                });
            }

            @Override
            public void onAfterExecute(Task task, Object result, Throwable throwable) {
                // The title is removed whatever the outcome, then exactly one of onError or
                // onAfter runs; a cancelled task goes to onError because the runner reports its
                // CancellationException as the throwable.
                getProgressBarDialog().removeTitle(task.getName());

                if (throwable != null) {
                    onError(task, throwable);
                } else {
                    onAfter(task);
                }
            }

            private void onAfter(final Task task) {
                SwingUtil.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        task.onAfter();
                    }
                });
            }

            private void onError(final Task task, final Throwable throwable) {
                Log.debug("Exception in task '" + task.getName() + "' :" + throwable.getMessage()); //$NON-NLS-2$
                SwingUtil.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        task.onError(throwable);
                    }

                });
            }
        });
    }

    /**
     * Hooks the cancel listener onto the dialog the first time any progress method or runner hook
     * needs it; the provider is asked for the dialog again on every call.
     */
    private ProgressBarDialog getProgressBarDialog() {
        if (progressBarCancelListener == null) {
            progressBarCancelListener = new ProgressBarCancelListener();
            progressBarDialogProvider.get().setOnCancelListener(progressBarCancelListener);
        }

        return progressBarDialogProvider.get();
    }

    /**
     * Cancel in the dialog cancels every pending or running task of the runner, not only the one
     * whose title is shown.
     */
    private class ProgressBarCancelListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            taskRunner.cancelAll();
        }

    }

    /**
     * Null until getProgressBarDialog first runs; it doubles as the flag that the cancel listener
     * is already registered.
     */
    private ProgressBarCancelListener progressBarCancelListener = null;

}
