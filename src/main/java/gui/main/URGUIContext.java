package gui.main;

import com.ur.dashboardserver.DashBoardServer;
import com.ur.injection.ServicesBinder;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * What URGUI was started with: the OSGi bundle context, or null when run without OSGi. It supplies
 * the service binders that other bundles register, and reports the phases of the GUI start.
 */
class URGUIContext {

	private BundleContext context;

	void setContext(BundleContext context) {
		this.context = context;
	}

	/**
	 * The program's own generation, screens and dashboard server binders, then the ServicesBinder
	 * services registered in the OSGi framework, if any.
	 */
	List<ServicesBinder> getServiceBinders() {
		List<ServicesBinder> binders = new ArrayList<ServicesBinder>();
		binders.add(new GenerationServicesBinder());
		binders.add(new ScreensBinder());
		binders.add(new DashBoardServer());
		if (context == null) {
			return binders;
		}
		try {
			for (ServiceReference<ServicesBinder> ref : context.getServiceReferences(ServicesBinder.class, null)) {
				ServicesBinder binder = context.getService(ref);
				if (binder != null) {
					binders.add(binder);
				}
			}
		} catch (InvalidSyntaxException e) {
			Log.error("Unexpected OSGi error", e);
		}
		return binders;
	}

	void raiseOnInitBegin() {
		Log.info("GUI initialization started");
	}

	void raiseOnInitFinished() {
		Log.info("GUI initialization finished");
		URGUI.setVisibleAndRequestFocus();
	}

	void raiseOnInitCrashed(Throwable t) {
		Log.error("GUI initialization crashed", t);
	}
}
