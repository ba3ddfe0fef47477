/*
 * Replaces the network service with a recording stub through an extra binding module and builds
 * the network page. The test first checks that the first number field shows the stub's address. It
 * then enters a static configuration twice through the page's buttons. The first time one field is
 * not an address, and the stub must have recorded nothing. The second time all five values are
 * addresses, and the stub must receive them in order. The static fixedIp field is the only way
 * results flow from the stub back to the test.
 */
package gui.main.setup.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.swing.number.NumberField;

import gui.main.URGUI;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The network page, as the program builds it, shows what the network service reports and hands a
 * static address on to it only when every field holds an address.
 */
public class NetworkingPanelTest {

	/** Stands for the machine's network scripts. */
	public static class RecordingNetworkingService extends NetworkingService.Template {
		/**
		 * Static because the test never holds the stub instance the binder creates; null means
		 * setFixedIP was never called. Nothing resets it between runs in the same JVM.
		 */
		static List<String> fixedIp;

		@Override
		public Map<String, String> getNetworkStatistics() {
			// A fresh map on each call; its Address value is the text the first field is expected
			// to show.
			Map<String, String> result = new HashMap<String, String>();
			result.put("Mode", "dhcp");
			result.put("Address", "192.0.2.5");
			result.put("Mask", "255.255.255.0");
			return result;
		}

		@Override
		public void setFixedIP(String ip, String subnet, String gateway, String dns1, String dns2) {
			// Keeps the five arguments in call order: address, mask, gateway, then the two name
			// servers.
			fixedIp = Arrays.asList(ip, subnet, gateway, dns1, dns2);
		}
	}

	@Test(timeout = 30000)
	public void aStaticAddressIsAppliedOnlyWhenAllFieldsAreAddresses() throws Exception {
		// The aggregator carries the extra module into bindServices, so NetworkingService resolves
		// to the recording stub.
		InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				binder.bindClass(NetworkingService.class, RecordingNetworkingService.class);
			}

			// Nothing to load; the module only adds a binding.
			public void load(Builder builder) {
			}
		});
		final Builder builder = URGUI.bindServices(aggregator, null);
		final NetworkingPanel[] panel = new NetworkingPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel[0] = builder.get(NetworkingPanel.class);
				panel[0].enter(null);
			}
		});
		// The pause gives the page time to fill its fields after enter, before they are read.
		Thread.sleep(500);
		// The fields are taken in tree order, and the test depends on that order: index 0 is the
		// address, then the mask, the gateway and the two name servers.
		final List<NumberField> fields = all(panel[0], NumberField.class);
		assertEquals("192.0.2.5", fields.get(0).getText());

		apply(panel[0], fields, "192.0.2.7", "255.255.255.0", "192.0.2.1", "192.0.2.1", "not an address");
		assertNull(RecordingNetworkingService.fixedIp);

		apply(panel[0], fields, "192.0.2.7", "255.255.255.0", "192.0.2.1", "192.0.2.1", "192.0.2.2");
		assertEquals(Arrays.asList("192.0.2.7", "255.255.255.0", "192.0.2.1", "192.0.2.1", "192.0.2.2"),
				RecordingNetworkingService.fixedIp);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel[0].exit();
			}
		});
	}

	/**
	 * Switches to static addressing, types one value into each field by index and presses apply,
	 * all in one event-thread task. More values than fields would throw IndexOutOfBoundsException.
	 */
	private static void apply(final NetworkingPanel panel, final List<NumberField> fields, final String... values) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(panel, LanguagePack.getTextResource().staticAddress()).doClick();
				for (int i = 0; i < values.length; i++) {
					fields.get(i).setText(values[i]);
				}
				button(panel, LanguagePack.getTextResource().applySettings()).doClick();
			}
		});
	}

	/**
	 * Matches the exact visible text, which comes from the language pack, and fails the test when
	 * no button carries it.
	 */
	private static AbstractButton button(Container panel, String text) {
		for (AbstractButton each : all(panel, AbstractButton.class)) {
			if (text.equals(each.getText())) {
				return each;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Depth first: the root itself comes first, then each child's subtree in getComponents order.
	 */
	private static <T> List<T> all(Component root, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(root)) {
			result.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				result.addAll(all(each, type));
			}
		}
		return result;
	}
}
