/*
 * Starts the bundle's user interface and schedules a one-time help cleanup. start() arms a
 * one-shot timer that runs HelpRemoval a minute later, then registers a framework listener that
 * starts the GUI thread on the first matching framework event. stop() cancels the timer if it has
 * not fired yet.
 */
package gui.main;

import com.ur.util.logging.Log;
import com.ur.view.serialnumber.HelpRemoval;
import com.ur.view.serialnumber.model.Repository;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;

public class Activator implements BundleActivator {
    private volatile Timer helpTimer;

    public void start(final BundleContext context) throws Exception {
        // 1000 ms × 60 × 1 = 60000 ms, since Timer.schedule takes its delay in milliseconds.
        long minuteDelay = 1000*60*1;
        // Non-daemon timer thread; the task cancels the timer in finally, so the thread ends even
        // if deleteIrrelevantHelp throws.
        final Timer timer = new Timer(false);
        helpTimer = timer;
        timer.schedule(new TimerTask(){
            @Override public void run() {
                try {
                    new HelpRemoval(new Repository(), context).deleteIrrelevantHelp();
                } finally {
                    timer.cancel();
                }
            }
        }, minuteDelay);

        // The GUI is not started here; the thread is handed to the listener and started from a
        // framework event.
        Thread thread = new StartPolyScopeThread(context);
        FrameworkStartedListener listener = new FrameworkStartedListener(thread);
        context.addFrameworkListener(listener);
    }

    public void stop(BundleContext context) throws Exception {
        // Cancel the help cleanup timer if it is still pending
        Timer timer = helpTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    private static class FrameworkStartedListener implements FrameworkListener {
        private static final List<Integer> START_EVENTS = Arrays.asList(1, 8);
        private final AtomicReference<Thread> startOnce;

        FrameworkStartedListener(Thread startOnce) {
            this.startOnce = new AtomicReference<Thread>(startOnce);
        }

        public void frameworkEvent(FrameworkEvent frameworkEvent) {
            if (START_EVENTS.contains(frameworkEvent.getType())) {
                // getAndSet(null) gives the thread to exactly one caller, so repeated or
                // simultaneous matching events cannot start it twice, which Thread forbids.
                Thread t = startOnce.getAndSet(null);
                if (t != null) {
                    t.start();
                }
            }
        }
    }

    private static class StartPolyScopeThread extends Thread {
        private final BundleContext context;

        StartPolyScopeThread(BundleContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                URGUI.run(context);
            } catch (Exception e) {
                // Only Exceptions are logged; an Error still ends the thread.
                Log.error("Exception while starting URGUI", e);
            }
        }
    }
}
