package com.ur.polyscope.controllerinterface.modbus;

/**
 * Told after each modbus info message from the controller, once the signals hold its values.
 */
public interface ModbusInfoMessageListener {

	void handleModbusInfoMessage(ModbusInfoMessage modbusInfoMessage);
}
