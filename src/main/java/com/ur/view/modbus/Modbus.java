/*
 * Installation node that turns the installation's Modbus units into script. One pass emits every
 * signal's add code and another emits a run-state line for each output signal. Each pass first
 * sets the given lookup on the node's script generator, then wraps its output in that generator's
 * begin and end. The preamble adds nothing and returns the writer unchanged.
 */
package com.ur.view.modbus;

import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.view.constants.modbus.ModbusType;

import gui.installation.InstallationNode;
import gui.program.ScriptGeneratorLookup;
import gui.tools.LanguagePack;

public class Modbus extends InstallationNode  {
    
	private final ModbusInterface modbusInterface;
	
	public Modbus(ModbusInterface modbusInterface) {
		this.modbusInterface = modbusInterface;
	}

    @Override
    public String getTypeName() {
        return LanguagePack.getTextResource().modbusClient();
    }

	@Override
	public ScriptWriter generatePreambleScript(ScriptWriter scriptWriter) {
		return scriptWriter;
	}
	
	public void generateScriptCodeForAdding(ScriptWriter scriptWriter, ScriptGeneratorLookup scriptGeneratorLookup) 
	{
		getScriptGenerator().setScriptGeneratorLookup(scriptGeneratorLookup);
		getScriptGenerator().scriptBegin(scriptWriter);
		for (ModbusUnit unit : modbusInterface) 
			for (ModbusSignal sig : unit.getSignals()) {
				sig.generateScriptCodeForAdding(scriptWriter);
			}
		getScriptGenerator().scriptEnd(scriptWriter);
	}

	public void generateScriptCodeForOutputs(ScriptWriter scriptWriter, ScriptGeneratorLookup scriptGeneratorLookup) 
	{
		getScriptGenerator().setScriptGeneratorLookup(scriptGeneratorLookup);
		getScriptGenerator().scriptBegin(scriptWriter);
		for (ModbusUnit unit : modbusInterface) 
			for (ModbusSignal sig : unit.getSignals()) {
				// Digital and register outputs each get one line from their run-state choice, and
				// inputs are skipped.
				if (sig.getModbusType() == ModbusType.DIGITAL_OUTPUT || sig.getModbusType() == ModbusType.REGISTER_OUTPUT)
					scriptWriter.appendLine(sig.generateRunstateDependentChoice());
			}
		getScriptGenerator().scriptEnd(scriptWriter);
	}
}
