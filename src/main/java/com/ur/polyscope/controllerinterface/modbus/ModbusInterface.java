package com.ur.polyscope.controllerinterface.modbus;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallation;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.view.constants.modbus.ModbusType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * The Modbus units of an installation. Starting the connections adds every signal on the
 * controller; stopping them deletes them there. In the current installation, a signal added,
 * changed or deleted is also added or deleted there at once, and the installation is modified.
 */
public class ModbusInterface implements Iterable<ModbusUnit> {

	private final NamingService namingService;
	private final ModbusInstallationSite modbusInstallationSite;
	private final List<ModbusUnit> units = new ArrayList<ModbusUnit>();
	/**
	 * True while updateOnController registers names: a rename the naming service makes then is
	 * not sent on its own, since the signal is added under its final name afterwards.
	 */
	private boolean registering;

	@Inject
	public ModbusInterface(NamingService namingService, ModbusInstallationSite modbusInstallationSite) {
		this.namingService = namingService;
		this.modbusInstallationSite = modbusInstallationSite;
	}

	@Override
	public Iterator<ModbusUnit> iterator() {
		return units.iterator();
	}

	public void addUnit(ModbusUnit unit) {
		units.add(unit);
		unit.setModbusInterface(this);
		updateOnController(unit.getSignals(), true);
	}

	public void deleteUnit(ModbusUnit unit) {
		updateOnController(unit.getSignals(), false);
		units.remove(unit);
		for (ModbusSignal each : unit.getSignals()) {
			namingService.deregisterNamedEntity(each);
			each.fireAddedOrRemoved(false);
		}
	}

	public void deleteSignal(ModbusSignal signal) {
		updateOnController(Collections.singletonList(signal), false);
		for (ModbusUnit each : units) {
			each.getSignals().remove(signal);
		}
		namingService.deregisterNamedEntity(signal);
		signal.fireAddedOrRemoved(false);
	}

	public void clear() {
		List<ModbusSignal> signals = getModbusSignals();
		units.clear();
		for (ModbusSignal each : signals) {
			namingService.deregisterNamedEntity(each);
			each.fireAddedOrRemoved(false);
		}
	}

	public List<ModbusSignal> getModbusSignals() {
		List<ModbusSignal> result = new ArrayList<ModbusSignal>();
		for (ModbusUnit each : units) {
			result.addAll(each.getSignals());
		}
		return result;
	}

	public List<ModbusSignal> getAllOfType(ModbusType[] types) {
		List<ModbusType> wanted = Arrays.asList(types);
		List<ModbusSignal> result = new ArrayList<ModbusSignal>();
		for (ModbusSignal each : getModbusSignals()) {
			if (wanted.contains(each.getModbusType())) {
				result.add(each);
			}
		}
		return result;
	}

	/**
	 * Adds every signal on the controller, with its run-state choice for outputs.
	 */
	public void startModbusConnections() {
		startModbusConnections(getModbusSignals());
	}

	private void startModbusConnections(List<ModbusSignal> signals) {
		if (signals.isEmpty()) {
			return;
		}
		ScriptWriter writer = new ScriptWriter();
		for (ModbusSignal each : signals) {
			each.generateScriptCodeForAdding(writer);
			if (!each.isInput()) {
				writer.appendLine(each.generateRunstateDependentChoice());
			}
		}
		ControllerSocketSender.sendAsSecondaryProgram(writer.generateScript());
	}

	public void stopModbusConnections() {
		stopModbusConnections(getModbusSignals());
	}

	private void stopModbusConnections(List<ModbusSignal> signals) {
		if (signals.isEmpty()) {
			return;
		}
		ScriptWriter writer = new ScriptWriter();
		for (ModbusSignal each : signals) {
			writer.appendLine(each.generateScriptCodeForDeleting());
		}
		ControllerSocketSender.sendAsSecondaryProgram(writer.generateScript());
	}

	/**
	 * Adds the signals on the controller, registering their names first (the naming service may
	 * change them), or deletes them there, and marks the installation modified; only for the
	 * current installation's signals.
	 */
	void updateOnController(List<ModbusSignal> signals, boolean add) {
		ModbusInstallation current = modbusInstallationSite.getInstallation();
		if (registering || current == null || current.getModbusInterface() != this) {
			return;
		}
		current.fireInstallationChangedEvent();
		if (!add) {
			stopModbusConnections(signals);
			return;
		}
		registering = true;
		for (ModbusSignal each : signals) {
			namingService.registerNamedEntity(each);
		}
		registering = false;
		startModbusConnections(signals);
	}

	/**
	 * Runs the load test script of every signal that has one.
	 */
	public void loadTest() {
		for (ModbusSignal each : getModbusSignals()) {
			if (!each.getLoadTestString().trim().isEmpty()) {
				ControllerSocketSender.sendAsSecondaryProgram(each.getLoadTestString());
			}
		}
	}
}
