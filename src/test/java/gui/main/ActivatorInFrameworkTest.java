package gui.main;

import static org.junit.Assert.assertNotNull;

import com.ur.injection.Builder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

/**
 * Starts the program the way an OSGi framework does: an embedded Felix framework runs
 * {@link Activator} as an activator of its system bundle, and once the framework has started,
 * URGUI.run is given the bundle context and registers its Builder there.
 */
public class ActivatorInFrameworkTest {

	@Test(timeout = 60000)
	public void frameworkStartRunsTheProgramWithItsBundleContext() throws Exception {
		Map<String, Object> configuration = new HashMap<String, Object>();
		configuration.put(Constants.FRAMEWORK_STORAGE, System.getProperty("java.io.tmpdir") + "/felix-cache-" + System.nanoTime());
		configuration.put("felix.systembundle.activators", Collections.singletonList(new Activator()));
		Felix framework = new Felix(configuration);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			ServiceReference<Builder> builder = null;
			while (builder == null) {
				Thread.sleep(100);
				builder = context.getServiceReference(Builder.class);
			}
			assertNotNull(context.getService(builder));
		} finally {
			framework.stop();
		}
	}
}
