package gui.main;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.SwingUtilities;

/**
 * For tests of screens that end the program: the exit the code asks for is refused and its status
 * is given back, so the test JVM keeps running.
 */
public final class ExitTrap extends SecurityManager {

	private volatile Integer status;

	@Override
	public void checkExit(int status) {
		this.status = status;
		throw new SecurityException("exit " + status + " refused by the test");
	}

	@Override
	public void checkPermission(Permission permission) {
	}

	/**
	 * Runs the task on the event thread, and then what it left queued there; returns the exit
	 * status asked for meanwhile, or null if none was.
	 */
	public static Integer exitStatusOf(Runnable task) throws InterruptedException {
		SecurityManager before = System.getSecurityManager();
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			runOnEventThread(task);
			for (int i = 0; i < 3 && trap.status == null; i++) {
				runOnEventThread(new Runnable() {
					public void run() {
					}
				});
			}
			return trap.status;
		} finally {
			System.setSecurityManager(before);
		}
	}

	private static void runOnEventThread(Runnable task) throws InterruptedException {
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof SecurityException)) {
				throw new AssertionError(e.getCause());
			}
		}
	}
}
