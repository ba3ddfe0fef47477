/*
 * Executes tasks on one of two thread pools and reports each task's life cycle to a single
 * TaskRunnerListener. SequentialTask instances share one worker thread and run in submission
 * order, while all other tasks get a pooled or new thread at once. Every future is kept in a
 * shared list so cancelAll can reach it, and finished or cancelled futures are pruned after each
 * execution. The pool hooks turn each execution into onBeforeExecute and onAfterExecute calls, the
 * latter with the task's result or its unwrapped failure.
 */
package gui.swing.taskprogress;

import com.ur.util.concurrent.SequentialTask;
import com.ur.util.concurrent.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunnerImpl implements TaskRunner {

    private final List<URFutureTask> tasks = Collections.synchronizedList(new ArrayList<URFutureTask>()); // tasks can be added by any thread

    /**
     * With no core threads and a SynchronousQueue, each submission goes to an idle thread or
     * starts a new one; threads idle for 60 seconds end.
     */
    private final URThreadPoolExecutor threadPoolExecutor = new URThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    private final URThreadPoolExecutor singleThreadExecutor = new URThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()); // will execute rest tasks in sequential order.

    /**
     * No-op default so the hooks can fire before any listener is set; the setter replaces it
     * rather than adding a second listener.
     */
    private TaskRunnerListener onTaskRunnerListener = new TaskRunnerListener() {

        @Override
        public void onInit(Task task) {
        }

        @Override
        public void onBeforeExecute(Task task) {
        }

        @Override
        public void onAfterExecute(Task task, Object result, Throwable throwable) {
        }

    };

    @Override
    public void setOnTaskRunnerListener(TaskRunnerListener onTaskRunnerListener) {
        this.onTaskRunnerListener = onTaskRunnerListener;
    }

    @Override
    public Future<?> run(Task task) {
        onTaskRunnerListener.onInit(task);

        @SuppressWarnings("unchecked")
        URFutureTask future = (URFutureTask) getExecutor(task).submit(task);
        synchronized (tasks) {
            tasks.add(future);
        }
        return future;
    }

    private URThreadPoolExecutor getExecutor(Task task) {
        if (task instanceof SequentialTask) {
            return singleThreadExecutor;
        }
        return threadPoolExecutor;
    }

    @Override
    public void cancelAll() {
        synchronized (tasks) {
            // A synchronized list must be locked by hand while iterating. A future still queued
            // counts as running here, so a task waiting for the sequential thread is cancelled
            // before it starts.
            for (URFutureTask future : tasks) {
                if (isRunning(future)) {

                    if (future.isCancellable()) {
                        // try to cancel it gracefully.
                        future.cancel();
                        future.cancel(true);
                    } else {
                        future.cancel(true);
                    }
                }
            }
        }
    }

    private boolean isRunning(URFutureTask future) {
        return !(future.isDone() || future.isCancelled());
    }

    private class URThreadPoolExecutor extends ThreadPoolExecutor {

        public URThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void beforeExecute(Thread thread, Runnable runnable) {
            super.beforeExecute(thread, runnable);
            // Runs on the worker thread just before the task, including for a future cancelled
            // while it was queued.
            Task task = ((URFutureTask) runnable).getTask();
            onTaskRunnerListener.onBeforeExecute(task);
        }

        @Override
        protected void afterExecute(Runnable runnable, Throwable throwable) {
            super.afterExecute(runnable, throwable);

            Object result = null;
            if (throwable == null && runnable instanceof Future<?>) {  //submit() can produce this situation
                try {
                    // The future has finished by now, so get returns at once; an
                    // ExecutionException is unwrapped so the listener receives the task's own
                    // exception, and a cancelled future yields its CancellationException.
                    result = ((Future<?>) runnable).get();
                } catch (CancellationException ce) {
                    throwable = ce;
                } catch (ExecutionException ee) {
                    throwable = ee.getCause();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt(); // ignore/reset
                }
            }

            Task task = ((URFutureTask) runnable).getTask();
            onTaskRunnerListener.onAfterExecute(task, result, throwable);

            // Without this pruning the list would keep every future ever submitted.
            cleanUp();
        }

        @Override
        protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
            return new URFutureTask<T>((Task) runnable, value);
        }
    }

    /**
     * Keeps the Task beside its future so the pool hooks and cancelAll can reach the task's name,
     * cancellable flag and cancel method.
     */
    private static class URFutureTask<V> extends FutureTask<V> {

        private Task task;

        public URFutureTask(Task task, V result) {
            super(task, result);
            this.task = task;
        }

        public String getName() {
            return task.getName();
        }

        public boolean isCancellable() {
            return task.isCancellable();
        }

        /**
         * Asks the task itself to stop; unlike cancel(boolean) it neither marks the future
         * cancelled nor interrupts the worker.
         */
        public void cancel() {
            if (isCancellable()) {
                task.cancel();
            }
        }

        public Task getTask() {
            return task;
        }
    }

    /**
     * Removes cancelled/finished tasks from the list to avoid memory leak issues.
     */
    private synchronized void cleanUp() {
        synchronized (tasks) {
            Iterator<URFutureTask> it = tasks.iterator();
            while (it.hasNext()) {
                URFutureTask future = it.next();
                if (!isRunning(future)) {
                    it.remove();
                }
            }
        }
    }
}
