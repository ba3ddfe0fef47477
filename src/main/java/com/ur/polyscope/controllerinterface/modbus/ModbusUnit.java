package com.ur.polyscope.controllerinterface.modbus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Modbus TCP device, by IP address, and the signals read from or written to it.
 */
public class ModbusUnit {

	private String ip;
	private boolean sequentialModeFlag;
	private ModbusInterface modbusInterface;
	private final List<ModbusSignal> signals = new ArrayList<ModbusSignal>();

	public ModbusUnit(String ip) {
		this.ip = ip;
	}

	public String getIP() {
		return ip;
	}

	public void setIP(String ip) {
		updateOnController(signals, false);
		this.ip = ip;
		updateOnController(signals, true);
	}

	void setModbusInterface(ModbusInterface modbusInterface) {
		this.modbusInterface = modbusInterface;
	}

	/**
	 * See ModbusInterface.updateOnController; nothing while the unit belongs to no interface.
	 */
	void updateOnController(List<ModbusSignal> changed, boolean add) {
		if (modbusInterface != null) {
			modbusInterface.updateOnController(changed, add);
		}
	}

	/**
	 * The unit's own list: changes to it change the unit.
	 */
	public List<ModbusSignal> getSignals() {
		return signals;
	}

	public void addSignal(ModbusSignal signal) {
		signal.setModbusUnit(this);
		signals.add(signal);
		signal.fireAddedOrRemoved(true);
		updateOnController(Collections.singletonList(signal), true);
	}

	/**
	 * True if the device takes one request at a time.
	 */
	public boolean isSequentialModeFlag() {
		return sequentialModeFlag;
	}

	public void setSequentialModeFlag(boolean sequentialModeFlag) {
		updateOnController(signals, false);
		this.sequentialModeFlag = sequentialModeFlag;
		updateOnController(signals, true);
	}
}
