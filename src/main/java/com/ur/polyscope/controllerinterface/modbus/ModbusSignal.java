package com.ur.polyscope.controllerinterface.modbus;

import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.modbus.pin.PinObserver;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.modbus.ModbusType;

import java.util.Collections;

/**
 * One register or coil of a Modbus unit, polled or set by the controller. Its value and
 * statistics come with the controller's modbus info messages. A change of its name, type, address,
 * slave address or update frequency deletes it on the controller and adds it again there
 * (ModbusInterface.updateOnController).
 */
public class ModbusSignal implements Pin<Integer>, ModifiablePin<Integer> {

	public static final String DEFAULT_MODBUS_SIGNAL_NAME = "MODBUS_";

	private static final int DEFAULT_SLAVE_ADDRESS = 255;
	private static final int DEFAULT_UPDATE_FREQUENCY_HZ = 10;

	private ModbusUnit modbusUnit;
	private String name = DEFAULT_MODBUS_SIGNAL_NAME;
	private ModbusType modbusType = ModbusType.DIGITAL_INPUT;
	private int pin;
	private int slaveAddress = DEFAULT_SLAVE_ADDRESS;
	private int updateFrequencyHz = DEFAULT_UPDATE_FREQUENCY_HZ;
	private String loadTestString = "";
	private int modificationChoice;
	private boolean programStateMode;
	private boolean preserveStateAtProgramStop = true;
	private boolean valueForProgramStop;

	private volatile int value;
	private volatile ModbusConnection connectionStatus = ModbusConnection.DISCONNECTED;
	private volatile int actualResponseTimeInMs;
	private volatile double avgResponseFrequency = -1;
	private volatile int requestTimeoutsCounter;
	private volatile int failedSendCounter;
	private volatile long lastUpdateTime;

	/**
	 * A new signal of the unit with default settings.
	 */
	public void initialize(ModbusUnit unit) {
		this.modbusUnit = unit;
	}

	/**
	 * @param modificationChoice 0: the user may always set the output, 1: not in read-only mode,
	 *        2: never
	 * @param valueForProgramStop the value set at program stop unless the state is preserved
	 */
	public void initialize(String name, ModbusType modbusType, int pin, int slaveAddress, int updateFrequencyHz,
												 String loadTestString, int modificationChoice, boolean preserveStateAtProgramStop,
												 boolean valueForProgramStop) {
		this.name = name;
		this.modbusType = modbusType;
		this.pin = pin;
		this.slaveAddress = slaveAddress;
		this.updateFrequencyHz = updateFrequencyHz;
		this.loadTestString = loadTestString == null ? "" : loadTestString;
		this.modificationChoice = modificationChoice;
		this.preserveStateAtProgramStop = preserveStateAtProgramStop;
		this.valueForProgramStop = valueForProgramStop;
	}

	/**
	 * Tells the PinObservers that the signal was added or removed.
	 */
	void fireAddedOrRemoved(final boolean added) {
		EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
			@Override
			public void notify(PinObserver listener) {
				if (added) {
					listener.added(ModbusSignal.this);
				} else {
					listener.removed(ModbusSignal.this);
				}
			}
		});
	}

	void setModbusUnit(ModbusUnit modbusUnit) {
		this.modbusUnit = modbusUnit;
	}

	public ModbusUnit getModbusUnit() {
		return modbusUnit;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String newName) {
		final String oldName = name;
		boolean renamed = oldName != null && !oldName.equals(newName);
		if (renamed) {
			updateOnController(false);
		}
		name = newName;
		if (renamed) {
			EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
				@Override
				public void notify(PinObserver listener) {
					listener.nameChanged(ModbusSignal.this, oldName, newName);
				}
			});
			updateOnController(true);
		}
	}

	@Override
	public boolean sameAs(NamedEntity other) {
		return this == other;
	}

	@Override
	public String getDefaultName() {
		return DEFAULT_MODBUS_SIGNAL_NAME;
	}

	@Override
	public String getDefinedName() {
		return name;
	}

	@Override
	public String getUserDefinedName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public String getShortName() {
		return name;
	}

	public ModbusType getModbusType() {
		return modbusType;
	}

	public void setModbusType(ModbusType modbusType) {
		if (this.modbusType != modbusType) {
			updateOnController(false);
			this.modbusType = modbusType;
			updateOnController(true);
			EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
				@Override
				public void notify(PinObserver listener) {
					listener.typeChanged(ModbusSignal.this);
				}
			});
		}
	}

	/**
	 * The address of the register or coil.
	 */
	@Override
	public int getPin() {
		return pin;
	}

	public void setPin(int pin) {
		updateOnController(false);
		this.pin = pin;
		updateOnController(true);
	}

	public int getSlaveAddress() {
		return slaveAddress;
	}

	public void setSlaveAddress(int slaveAddress) {
		updateOnController(false);
		this.slaveAddress = slaveAddress;
		updateOnController(true);
	}

	private void updateOnController(boolean add) {
		if (modbusUnit != null) {
			modbusUnit.updateOnController(Collections.singletonList(this), add);
		}
	}

	/**
	 * -1 means the controller does not poll the signal.
	 */
	public int getUpdateFrequencyHz() {
		return updateFrequencyHz;
	}

	/**
	 * The setup page's frequency box sets the value it shows whenever the page is built, so an
	 * unchanged frequency changes nothing.
	 */
	public void setUpdateFrequencyHz(int updateFrequencyHz) {
		if (this.updateFrequencyHz != updateFrequencyHz) {
			updateOnController(false);
			this.updateFrequencyHz = updateFrequencyHz;
			updateOnController(true);
		}
	}

	/**
	 * Script that ModbusInterface.loadTest runs for this signal; empty for none.
	 */
	public String getLoadTestString() {
		return loadTestString;
	}

	public int getModificationChoice() {
		return modificationChoice;
	}

	@Override
	public boolean isInput() {
		return modbusType == ModbusType.DIGITAL_INPUT || modbusType == ModbusType.REGISTER_INPUT;
	}

	@Override
	public boolean isUnassigned() {
		return false;
	}

	@Override
	public IOServiceType getValueType() {
		return IOServiceType.INTEGER;
	}

	@Override
	public Integer getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public OutputPinAction getOutputAction() {
		return OutputPinAction.byValues(programStateMode, preserveStateAtProgramStop, valueForProgramStop);
	}

	@Override
	public void setOutputAction(OutputPinAction action) {
		programStateMode = action.isProgramStateMode();
		preserveStateAtProgramStop = action.isProgramStatePreservedAtProgramStop();
		valueForProgramStop = action.getProgramStopValue();
	}

	@Override
	public boolean getProgramStateMode() {
		return programStateMode;
	}

	@Override
	public void setProgramStateMode(boolean programStateMode) {
		this.programStateMode = programStateMode;
	}

	@Override
	public boolean getPreserveStateAtProgramStop() {
		return preserveStateAtProgramStop;
	}

	@Override
	public void setPreserveStateAtProgramStop(boolean preserveState) {
		this.preserveStateAtProgramStop = preserveState;
	}

	@Override
	public boolean getValueForProgramStop() {
		return valueForProgramStop;
	}

	@Override
	public void setValueForProgramStop(boolean value) {
		this.valueForProgramStop = value;
	}

	public ModbusConnection getConnectionStatus() {
		return connectionStatus;
	}

	public int getActualResponseTimeInMs() {
		return actualResponseTimeInMs;
	}

	/**
	 * Negative while unknown.
	 */
	public double getAvgResponseFrequency() {
		return avgResponseFrequency;
	}

	public int getRequestTimeoutsCounter() {
		return requestTimeoutsCounter;
	}

	public int getFailedSendCounter() {
		return failedSendCounter;
	}

	/**
	 * Time since the last modbus info message about this signal; Integer.MAX_VALUE if none came.
	 */
	public int getTimeSinceLastUpdateInMs() {
		if (lastUpdateTime == 0) {
			return Integer.MAX_VALUE;
		}
		return (int) Math.min(Integer.MAX_VALUE, System.currentTimeMillis() - lastUpdateTime);
	}

	/**
	 * Takes the values of a modbus info message.
	 */
	void update(int newValue, ModbusConnection status, int responseTimeInMs, double responseFrequency, int timeouts,
							int failedSends) {
		value = newValue;
		connectionStatus = status;
		actualResponseTimeInMs = responseTimeInMs;
		avgResponseFrequency = responseFrequency;
		requestTimeoutsCounter = timeouts;
		failedSendCounter = failedSends;
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * Asks the controller to read the signal now.
	 */
	public void requestSignalUpdate() {
		ControllerSocketSender.sendAsSecondaryProgram("modbus_request_update_signal_value(" + quoted() + ")\n");
	}

	public void sendModbusOutputSignalChange(boolean newValue) {
		ControllerSocketSender.sendAsSecondaryProgram(generateSetterScriptCode(newValue ? "True" : "False") + "\n");
	}

	public void sendModbusOutputRegisterValue(int newValue) {
		ControllerSocketSender.sendAsSecondaryProgram(generateSetterScriptCode(String.valueOf(newValue)) + "\n");
	}

	@Override
	public String generateGetterScriptCode() {
		return "modbus_get_signal_status(" + quoted() + ", False)";
	}

	@Override
	public String generateSetterScriptCode(String newValue) {
		if (modbusType == ModbusType.REGISTER_OUTPUT) {
			return "modbus_set_output_register(" + quoted() + ", " + newValue + ", False)";
		}
		return "modbus_set_output_signal(" + quoted() + ", " + newValue + ", False)";
	}

	/**
	 * Adds the signal on the controller and sets how often the controller polls it.
	 */
	public void generateScriptCodeForAdding(ScriptWriter writer) {
		writer.appendLine("modbus_add_signal(\"" + modbusUnit.getIP().trim() + "\", " + slaveAddress + ", " + pin + ", "
			+ modbusType.getId() + ", " + quoted() + ", " + (modbusUnit.isSequentialModeFlag() ? "True" : "False") + ")");
		writer.appendLine("modbus_set_signal_update_frequency(" + quoted() + ", " + updateFrequencyHz + ")");
	}

	String generateScriptCodeForDeleting() {
		return "modbus_delete_signal(" + quoted() + ")";
	}

	/**
	 * What the controller does to the output at program stop: 0 keep it, 1 set it high, 2 set it
	 * low, 3 high only while a program runs.
	 */
	public String generateRunstateDependentChoice() {
		int choice;
		if (programStateMode) {
			choice = 3;
		} else if (preserveStateAtProgramStop) {
			choice = 0;
		} else if (valueForProgramStop) {
			choice = 1;
		} else {
			choice = 2;
		}
		return "modbus_set_runstate_dependent_choice(" + quoted() + ", " + choice + ")";
	}

	private String quoted() {
		return "\"" + name + "\"";
	}

	@Override
	public String toString() {
		return getDisplayName();
	}
}
