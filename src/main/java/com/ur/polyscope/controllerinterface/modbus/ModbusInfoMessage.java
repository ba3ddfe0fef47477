package com.ur.polyscope.controllerinterface.modbus;

import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallation;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusConnection;

import java.io.DataInput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The controller's report on its Modbus units and signals. Body of a MODBUS_INFO_MESSAGE:
 * u8 unit count, per unit {u8 length + IP text, int failed connects, int invalid packets, int
 * last connect error code (0 or 106: connected)}; then u16 signal count, per signal {u8 length +
 * name, int value, u8 ModbusConnection id, int response time in ms, float average response
 * frequency in Hz (negative: unknown), int request timeouts, int failed sends}. The signals of
 * the current installation take these values by name; then the subscribers are told, on the UI
 * thread.
 */
public class ModbusInfoMessage {

	/**
	 * Statistics of one unit.
	 */
	public static class Unit {
		public final String ipAddress;
		public final int failedConnects;
		public final int invalidPackets;
		public final int lastConnectErrorCode;

		Unit(String ipAddress, int failedConnects, int invalidPackets, int lastConnectErrorCode) {
			this.ipAddress = ipAddress;
			this.failedConnects = failedConnects;
			this.invalidPackets = invalidPackets;
			this.lastConnectErrorCode = lastConnectErrorCode;
		}
	}

	private static final List<ModbusInfoMessageListener> listeners = new CopyOnWriteArrayList<ModbusInfoMessageListener>();

	private final List<Unit> unitsInfoList;

	private ModbusInfoMessage(List<Unit> unitsInfoList) {
		this.unitsInfoList = unitsInfoList;
	}

	public List<Unit> getUnitsInfoList() {
		return Collections.unmodifiableList(unitsInfoList);
	}

	public static void subscribe(ModbusInfoMessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void unsubscribe(ModbusInfoMessageListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Reads the body, updates the signals of the site's installation and tells the subscribers.
	 */
	public static void handleModbusInfoMessage(ModbusInstallationSite site, DataInput in) throws IOException {
		List<Unit> units = new ArrayList<Unit>();
		int unitCount = in.readUnsignedByte();
		for (int i = 0; i < unitCount; i++) {
			units.add(new Unit(readShortString(in), in.readInt(), in.readInt(), in.readInt()));
		}
		ModbusInterface modbusInterface = null;
		ModbusInstallation installation = site == null ? null : site.getInstallation();
		if (installation != null) {
			modbusInterface = installation.getModbusInterface();
		}
		int signalCount = in.readUnsignedShort();
		for (int i = 0; i < signalCount; i++) {
			String name = readShortString(in);
			int value = in.readInt();
			ModbusConnection status = ModbusConnection.byId(in.readUnsignedByte());
			int responseTime = in.readInt();
			float responseFrequency = in.readFloat();
			int timeouts = in.readInt();
			int failedSends = in.readInt();
			ModbusSignal signal = modbusInterface == null ? null : find(modbusInterface, name);
			if (signal != null) {
				signal.update(value, status == null ? ModbusConnection.DISCONNECTED : status, responseTime, responseFrequency,
					timeouts, failedSends);
			} else {
				Log.debug("Modbus info about an unknown signal: " + name);
			}
		}
		final ModbusInfoMessage message = new ModbusInfoMessage(units);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				for (ModbusInfoMessageListener each : listeners) {
					each.handleModbusInfoMessage(message);
				}
			}
		});
	}

	private static ModbusSignal find(ModbusInterface modbusInterface, String name) {
		for (ModbusSignal each : modbusInterface.getModbusSignals()) {
			if (name.equals(each.getName())) {
				return each;
			}
		}
		return null;
	}

	private static String readShortString(DataInput in) throws IOException {
		byte[] text = new byte[in.readUnsignedByte()];
		in.readFully(text);
		return new String(text, StandardCharsets.UTF_8);
	}
}
