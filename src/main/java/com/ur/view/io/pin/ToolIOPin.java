package com.ur.view.io.pin;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;

import gui.installation.RobotInstallationLookupService;
import gui.installation.services.InstallationChangedEvent;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class corresponds to PolyScope's ToolOut and ToolIn solitary IO pins (i.e. NOT
 * included within ControllerBox pin lists).  More special behaviors are necessary
 * than with the AbstractPin class.
 * 
 *
 */
public class ToolIOPin extends AbstractPin<Byte> implements ModifiablePin, InputActionPin {
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	public static final String DEFAULT_INPUT_NAME = "tool_in";
	public static final String DEFAULT_OUTPUT_NAME = "tool_out";
	
	/**
	 * Java serialization skips transient fields and leaves this null, yet every output branch
	 * below dereferences it.
	 */
	private transient RobotInstallationLookupService lookupService;
	private boolean isInput; // input or output pin
	private int pin; // Tool Out pin range is 8-9 but pin range is 0-1
	
	private PinAction action = InputPinAction.NONE;
	
	@Inject
	protected ToolIOPin(RobotInstallationLookupService lookupService) {
		this.lookupService = lookupService;
	}

	public ToolIOPin(boolean isInput, int pin, RobotInstallationLookupService lookupService) {
		this.isInput = isInput;
		this.pin = pin;
		// If lookup service is null, the updates to modification choice and shutdown state can't happen:
		this.lookupService = lookupService;
	}

	@Override
	public Byte getValue() {
		if (isInput()) {
			// pin indexes the state arrays directly, so it must be a valid index there; any other
			// value throws ArrayIndexOutOfBoundsException.
			return RobotState.getLatestRobotState().toolIn[pin];
		} else {
			return RobotState.getLatestRobotState().toolOut[pin];
		}
	}

	@Override
	public String getDefaultName() {
		if (isInput) {
			// For example "tool_in[1]" for input pin 1.
			return DEFAULT_INPUT_NAME + "[" + pin + "]";
		} else {
			return DEFAULT_OUTPUT_NAME  + "[" + pin + "]";
		}
	}

	@Override
	public String getShortName() {
		if (isInput()) {
			// TI[0] = Tool In Pin 0
			return "TI[" + pin + "]";
		} else {
			// TO[0] = Tool Out Pin 0
			return "TO[" + pin + "]";
		}
	}

	@Override
	public boolean isInput() {
		return isInput;
	}

	@Override
	public int getPin() {
		return pin;
	}

	public int getModificationChoice() {
		if (isInput()) {
			return 0;
		} else {
			/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
			 * increased by 8 */
			return lookupService.getInstallation().getOutputSignalOptions(getPin() + 8);
		}
	}
	
	public void setModificationChoice(int choice) {
		if (!isInput()) {
			lookupService.getInstallation().setOutputSignalOptions(getPin() + 8, choice);
		}
	}
	
	@Override
	public boolean getPreserveStateAtProgramStop() {
		if (isInput()) {
			return true;
		} else {
			return lookupService.getInstallation().getPreserveStateAtProgramStop(getPin() + 8 /* first TO pin # */);
		}
	}

	@Override
	public void setPreserveStateAtProgramStop(boolean selected) {
		if (!isInput()) {
			lookupService.getInstallation().digitalOutputPreserveStateAtProgramStop(getPin() + 8 /* first TO pin # */, selected);
		}
	}
	
	@Override
	public boolean getValueForProgramStop() {
		/* The next state is only retrievable for outputs */
		if (isInput()) {
			return false;
		}
		else {
			/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
			 * increased by 8 */
			return lookupService.getInstallation().isOutputLowAtProgramStop(getPin() + 8);
		}
	}
	
	@Override
	public void setValueForProgramStop(boolean b) {
		if (!isInput()) {
			/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
			 * increased by 8 */
			lookupService.getInstallation().setOutputLowAtProgramStop(getPin() + 8, b);
		}
	}
	
	public String generateRunstateDependentChoice() {
		// Choice codes passed to the installation: 0 keeps the output's state at program stop, 1
		// is used when isOutputLowAtProgramStop is true, 2 otherwise. For example, an output with
		// preservation off and low-at-stop true gives 1 at installation index pin + 8. Inputs
		// always yield 0, since they report preservation on and program state mode off.
		int choice = 
			getPreserveStateAtProgramStop() ? 0 : 
			(getValueForProgramStop()) ? 1 : 
			2;
		// Preservation combined with program state mode gets its own code, 3.
		if (choice == 0 && getProgramStateMode()) {
			choice = 3;
		}
		/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
		 * increased by 8 */
		return lookupService.getInstallation().appendSetRunstateOutputs(new ScriptWriter()) + "    "
				+ lookupService.getInstallation().appendSetOutputRunstateDependentChoice(getPin() + 8, choice);
	}
	
	public boolean isProgramStateModeSupported() {
		return true;
	}

	@Override
	public boolean getProgramStateMode() {
		if (isInput()) {
			return false;
		}
		else {
			/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
			 * increased by 8 */
			return lookupService.getInstallation().getProgramStateMode(getPin() + 8);
		}
	}
	
	@Override
	public void setProgramStateMode(boolean value) {
		if (!isInput()) {
			/* Tool outputs are stored at installation indices 8 and 9, so the pin number must be
			 * increased by 8 */
			lookupService.getInstallation().setProgramStateMode(getPin() + 8, value);
		}
	}
	
	@Override
	public String generateGetterScriptCode() {
		if (isInput()) {
			return "get_tool_digital_in(" + pin + ")";
		} else {
			return "get_tool_digital_out(" + pin + ")";
		}
	}

	public String generateSetterScriptCode(String value) {
		if (isInput()) {
			return "set_tool_digital_in(" + pin + ", " + value + ")";
		} else {
			return "set_tool_digital_out(" + pin + ", " + value + ")";
		}
	}

	@Override
	public PinAction getIOPinAction() {
		return action;
	}

	@Override
	@InstallationChangedEvent
	public void setIOPinAction(PinAction action) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, action);
			InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = action;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ToolIOPin$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public int hashCode() {
		// Identity is only direction and pin number. The action and lookup service are ignored,
		// and equals requires the exact class, so a subclass instance never equals a ToolIOPin.
		return new HashCodeBuilder().append(isInput).append(pin).toHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && ToolIOPin.class.equals(obj.getClass())) {
			ToolIOPin other = (ToolIOPin) obj;
			return new EqualsBuilder().append(isInput, other.isInput).append(pin, other.pin).isEquals();
		}
		return false;
	}

	@Override
	public String generateInputActionScriptCode() {
		if (isInput()) {
			// Every action except FREEDRIVE, including NONE, is written as "default". Outputs
			// produce an empty string.
			String pinAction = getIOPinAction().equals(InputPinAction.FREEDRIVE) ? "\"freedrive\"" : "\"default\"";
			return "set_tool_digital_input_action(" + pin + ", " + pinAction + ")";
		}
		return "";
	}


	static final void setIOPinAction_aroundBody0(ToolIOPin ajc$this, PinAction action, JoinPoint point) {
		ajc$this.action = action;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("ToolIOPin.java", ToolIOPin.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setIOPinAction", "com.ur.view.io.pin.ToolIOPin", "com.ur.view.io.pin.PinAction", "action", "", "void"), 213);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
