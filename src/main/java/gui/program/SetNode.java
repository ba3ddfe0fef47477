package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.io.Register;
import com.ur.view.io.pin.AnalogIOPin;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.SetCard;
import gui.installation.RobotInstallationLookupService;
import gui.program.services.InstallationVariableReference;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

public class SetNode extends ProgramNode implements ExpressionNodeProperty {

	private static final long serialVersionUID = 51L;
	public static final int DEFAULT_DIGITAL_VALUE = 0;
	public static final double DEFAULT_ANALOG_VALUE = 0.0;
	public static final double DEFAULT_PAYLOAD = 0.0;
	
	public enum Type {UNDEFINED, NO_ACTION, DIGITAL_OUTPUT_ACTION, ANALOG_OUTPUT_ACTION, EXPRESSION_OUTPUT_ACTION, INCREMENT_VARIABLE};

	private final transient RobotInstallationLookupService installationLookupService;
	private final transient ProgramReferenceService programReferenceService;
	
	private Type type = Type.UNDEFINED;
	private PinReference digitalPinReference;
	private PinReference digitalExpressionPinReference;
	private PinReference analogPinReference;
	private int digitalValue = DEFAULT_DIGITAL_VALUE;
	private double analogValue = DEFAULT_ANALOG_VALUE;
	private Expression expr = new Expression();
	private InstallationVariableReference selectedVariable;
	private boolean setPayloadValue = false;
	private double payloadValue = DEFAULT_PAYLOAD;
	private boolean useTCPasCOG = false;
	private TCPReference tcpReference;
	
	@Inject
	SetNode(
			RobotInstallationLookupService installationLookupService,
			ProgramReferenceService programReferenceService) {
		super();
		nodeTypeName = LanguagePack.getCommandNamesResource().Set();
		this.installationLookupService = installationLookupService;
		this.programReferenceService = programReferenceService;
	}

	/**
	 * Sets the new type, then clears the fields of every other type. Only the chosen type keeps
	 * its pin and value.
	 */
	@CompoundProgramChange
	public void setTypeAndResetOthers(Type type) {
		setType(type);
		for(Type currentType: Type.values()){
			if(currentType != type){
				reset(currentType);
			}
		}
	}
	
	@CompoundProgramChange
	protected void reset(Type type) {
		switch (type){
		case DIGITAL_OUTPUT_ACTION:
			setDigitalOutput(null);
			setDigitalValue(DEFAULT_DIGITAL_VALUE);
			break;
		case ANALOG_OUTPUT_ACTION:
			setAnalogOutput(null);
			setAnalogValue(DEFAULT_ANALOG_VALUE);
			break;
		case EXPRESSION_OUTPUT_ACTION:
			setDigitalExpressionOutput(null);
			setExpression(null);
			break;
		case INCREMENT_VARIABLE:
			setVariable(null);
			break;
		default:
			break;
		}
	}

	@CompoundProgramChange
	public void setDigitalOutputAndType(Pin<?> pin, Type newType){
		// Expression actions keep their pin in a separate reference, so switching between digital
		// and expression actions does not share a pin.
		if (newType == Type.EXPRESSION_OUTPUT_ACTION) {
			setDigitalExpressionOutput(pin);
		} else {
			setDigitalOutput(pin);
		}
		// A null pin makes the node UNDEFINED, which resets every concrete type, including the pin
		// just set to null.
		newType = (pin == null) ? Type.UNDEFINED : newType;
		setTypeAndResetOthers(newType);
	}

	@CompoundProgramChange
	public void setDigitalValueAndType(int digitalValue){
		setDigitalValue(digitalValue);
		setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
	}
	
	@CompoundProgramChange
	public void setAnalogOutputAndType(Pin<?> pin){
		setAnalogOutput(pin);
		Type newType = (pin == null) ? Type.UNDEFINED : Type.ANALOG_OUTPUT_ACTION;
		setTypeAndResetOthers(newType);
	}

	@CompoundProgramChange
	public void setAnalogValueAndType(double analogValue){
		setAnalogValue(analogValue);
		setTypeAndResetOthers(Type.ANALOG_OUTPUT_ACTION);
	}
	@CompoundProgramChange
	public void setOutputExpressionAndType(Pin<?> selectedOutput) {
		setDigitalExpressionOutput(selectedOutput);
		setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
	}

	@CompoundProgramChange
	public void setExpressionAndType(ExpressionBranchNode expressionNode) {
		setExpression(expressionNode);
		setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
	}

	@CompoundProgramChange
	public void setVariableAndType(InstallationVariableReference variable) {
		setVariable(variable);
		setTypeAndResetOthers(Type.INCREMENT_VARIABLE);
	}
	
	public Type getType() {
		return type;
	}

	@ProgramNodeChange
	public void setType(Type type) {
		if (this.type != type) {
			this.type = type;
			textHasChanged();
		}
	}

	public PinReference getDigitalPinReference() {
		return digitalPinReference;
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setDigitalPinReference(PinReference digitalPinReference) {
		this.digitalPinReference = digitalPinReference;
		textHasChanged();
	}

	public PinReference getDigitalExpressionPinReference() {
		return digitalExpressionPinReference;
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setDigitalExpressionPinReference(PinReference digitalPinReference) {
		this.digitalExpressionPinReference = digitalPinReference;
		textHasChanged();
	}

	/**
	 * Returns null when the reference is unset or resolves to an input pin. A pin that has become
	 * an input counts as not selected, and isUndefined relies on that.
	 */
	public Pin<?> getDigitalExpressionOutput() {
		if (digitalExpressionPinReference == null) {
			return null;
		}
		Pin<?> result = digitalExpressionPinReference.dereference();
		if (result != null && result.isInput()) {
			return null;
		}
		return result;
	}

	/**
	 * Same rule as for the expression output: unset or input pins read as null.
	 */
	public Pin<?> getDigitalOutput() {
		if (digitalPinReference == null) {
			return null;
		}
		Pin<?> result = digitalPinReference.dereference();
		if (result != null && result.isInput()) {
			result = null;
		}
		return result;
	}

	public void setDigitalOutput(Pin<?> pin) {
		setDigitalPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	public void setDigitalExpressionOutput(Pin<?> pin) {
		setDigitalExpressionPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	public PinReference getAnalogPinReference() {
		return analogPinReference;
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setAnalogPinReference(PinReference analogPinReference) {
		this.analogPinReference = analogPinReference;
		textHasChanged();
	}

	public Pin<?> getAnalogOutput() {
		if (analogPinReference == null) {
			return null;
		}
		Pin<?> result = analogPinReference.dereference();
		if (result != null && result.isInput()) {
			result = null;
		}
		return result;
	}

	/**
	 * Returns 0 when there is no resolvable output pin, when the pin is not an AnalogIOPin, or
	 * when the installation reports a negative domain. Callers therefore treat all three cases as
	 * domain 0.
	 */
	public int getAnalogOutputDomain() {
		Pin<?> pin = getAnalogOutput();

		if (pin == null) {
			return 0;
		}

		if (pin instanceof AnalogIOPin) {
			int analogOutputDomain = installationLookupService.getInstallation().getAnalogOutputDomain(pin.getPin());
			if (analogOutputDomain < 0) {
				analogOutputDomain = 0;
			}

			return analogOutputDomain;
		}

		return 0;
	}

	public void setAnalogOutput(Pin<?> pin) {
		setAnalogPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	public int getDigitalValue() {
		return digitalValue;
	}

	@ProgramNodeChange
	public void setDigitalValue(int digitalValue) {
		if (this.digitalValue != digitalValue) {
			this.digitalValue = digitalValue;
			textHasChanged();
		}
	}

	/**
	 * The clamp is written back into the field, so reading the value also changes what is stored,
	 * and later raw reads of analogValue see the clamped number. Values on Register pins are
	 * returned as stored.
	 */
	public double getAnalogValue() {
		// clamp value to electrical limits
		if(!(getAnalogOutput() instanceof Register)){
			// Domain 0 is bounded to 4..20 and any other domain to 0..10. For example, 25 becomes
			// 20 and 2 becomes 4 in domain 0.
			if (getAnalogOutputDomain() == 0) {
				if (analogValue > 20.0) {
					analogValue = 20.0;
				} else if (analogValue < 4.0) {
					analogValue = 4.0;
				}
			} else {
				if (analogValue > 10.0) {
					analogValue = 10.0;
				} else if (analogValue < 0.0) {
					analogValue = 0.0;
				}
			}
		}
		return analogValue;
	}

	@ProgramNodeChange
	public void setAnalogValue(double analogValue) {
		if (this.analogValue != analogValue) {
			this.analogValue = analogValue;
			textHasChanged();
		}
	}

	@Override
	public ExpressionBranchNode getExpression() {
		return expr.getExpression();
	}

	@Override
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setExpression(ExpressionBranchNode expression) {
		if(!EqualsUtil.equals(this.expr.getExpression(), expression)) {
			this.expr.setExpression(expression);
			textHasChanged();
		}
	}

	public InstallationVariableReference getVariable() {
		return selectedVariable;
	}

	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setVariable(InstallationVariableReference variable) {
		if(!EqualsUtil.equals(this.getVariable(), variable)){
			this.selectedVariable = variable;
			textHasChanged();
		}
	}
	
	public boolean isSetPayloadValue() {
		return setPayloadValue;
	}

	@ProgramNodeChange
	public void setSetPayloadValue(boolean setPayloadValue) {
		if (this.setPayloadValue != setPayloadValue) {
			this.setPayloadValue = setPayloadValue;
		}
	}

	public double getPayloadValue() {
		return payloadValue;
	}
	
	@CompoundProgramChange
	public void setSetPayloadAndUseTCPasCog(boolean flag) {
		setSetPayloadValue(flag);
		setUseTCPasCOG(flag);
	}
	
	public boolean isUseTCPasCOG() {
		return useTCPasCOG;
	}

	@ProgramNodeChange
	public void setUseTCPasCOG(boolean useTCPasCOG) {
		if (this.useTCPasCOG != useTCPasCOG) {
			this.useTCPasCOG = useTCPasCOG;
		}
	}

	@ProgramNodeChange
	public void setPayloadValue(double payloadValue) {
		if (this.payloadValue != payloadValue) {
			this.payloadValue = payloadValue;
		}
	}

	public TCPReference getTcpReference_2() {
		return tcpReference;
	}
	
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setTcpReference(TCPReference selectedItem) {
		if (selectedItem != this.tcpReference) {
			this.tcpReference = selectedItem;
			textHasChanged();
		}
	}

	@Override
	protected void getInternalProgramEntities(Collection<Object> collection) {
		if (expr != null) {
			expr.getExpression().getProgramEntities(collection);
		}

		if (analogPinReference != null) {
			collection.add(analogPinReference);
		}

		if (digitalPinReference != null) {
			collection.add(digitalPinReference);
		}

		if (digitalExpressionPinReference != null) {
			collection.add(digitalExpressionPinReference);
		}
		
		if(tcpReference != null) {
			collection.add(tcpReference);
		}
	}

	/**
	 * Each field that holds original is replaced on its own, and the expression is searched as
	 * well. The result is true if any replacement happened. A substitute of the wrong reference
	 * type leaves the field unchanged.
	 */
	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;

		if (analogPinReference == original
				&& substitute instanceof PinReference) {
			analogPinReference = (PinReference) substitute;
			result = true;
		}

		if (digitalPinReference == original
				&& substitute instanceof PinReference) {
			digitalPinReference = (PinReference) substitute;
			result = true;
		}

		if (digitalExpressionPinReference == original
				&& substitute instanceof PinReference) {
			digitalExpressionPinReference = (PinReference) substitute;
			result = true;
		}

		if (tcpReference == original && substitute instanceof TCPReference) {
			tcpReference = (TCPReference) substitute;
			result = true;
		}
		
		if (expr != null) {
			result |= expr.getExpression().substituteReference(original, substitute);
		}

		return result;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);

		generateLabeledChildren(writer);
		
		switch (getType()) {
		case NO_ACTION:
			break;
		case EXPRESSION_OUTPUT_ACTION:
			writer.assignPinToValue(digitalExpressionPinReference, expr.getScriptCodeText());
			break;
		case DIGITAL_OUTPUT_ACTION:
			// Only 0 is written as False. Any other digital value is written as True.
			writer.assignPinToValue(digitalPinReference, getDigitalValue() == 0 ? "False" : "True");
			break;
		case INCREMENT_VARIABLE:
			// A missing or blank variable name writes nothing for this action. The payload and TCP
			// lines below are still written.
			String variableName = (getVariable() == null) ? null : getVariable().getName();
			if(!StringUtils.isNullOrOnlyWhitespace(variableName)){
				writer.incrementVariable(variableName);
			}
			break;
		case ANALOG_OUTPUT_ACTION:
			// General purpose float registers skip the scaling below and get the stored value as
			// it is.
			double analogOutput = analogValue;

			// scale physical value to the 0..1 range expected by the controller
			if (!(getAnalogOutput() instanceof GeneralPurposeFloatRegister)) {
				if (getAnalogOutputDomain() == 0) {
					// This maps 4..20 onto 0..1. For example, a value of 12 gives (12 - 4) / 16 =
					// 0.5. getAnalogValue() is called so the clamp is applied before scaling.
					analogOutput = (getAnalogValue() - 4.0) / 16.0;
				} else {
					// Any nonzero domain maps 0..10 onto 0..1. For example, 2.5 gives 0.25.
					analogOutput = getAnalogValue() / 10.0;
				}
			}
			
			writer.assignPinToValue(analogPinReference, analogOutput + "");
			break;
		default:
			writer.comment("Invalid action type: " + getType());
			break;
		}


		// With TCP as centre of gravity the full payload call is used. Otherwise only the mass is
		// set.
		if (isSetPayloadValue()) {
			if(isUseTCPasCOG()) {
				writer.set_payload(getPayloadValue());
			} else {
				writer.set_payload_mass(getPayloadValue());
			}
		}
		
		// The reference must resolve here. A TCP reference that does not resolve makes isUndefined
		// return true.
		if(getTcpReference_2() != null) {
			writer.set_tcp(getTcpReference_2().dereference().getOffset());
		}
		
		scriptEnd(writer);

		return writer;
	}

	/**
	 * Builds a script for this node alone and runs it at once. The running program is stopped
	 * first, then the script is sent as a secondary program.
	 */
	public void sendActionCommand(){
		
		ScriptWriter writer = new ScriptWriter();
		
		writer.writeNode(this);
		
		Log.debug("script = \n" + writer.toString());
		
		ControllerSocketSender.sendStopProgram();
		ControllerSocketSender.sendAsSecondaryProgram(writer.generateScript());
	}
	
	@Override
	public Class<? extends CommandPanel<SetNode>> getCardClass(){
		return SetCard.class;
	}

	@Override
	public boolean isUndefined(){
		
		// A TCP reference that no longer resolves makes the node undefined, whatever its type.
		if(getTcpReference_2() != null && getTcpReference_2().dereference() == null){
			return true;
		}

		switch (getType()) {
		case UNDEFINED:
			return true;
		case NO_ACTION:
			return false;
		case DIGITAL_OUTPUT_ACTION:
			if (getDigitalOutput() == null) {
				return true;
			}
			return false;
		case ANALOG_OUTPUT_ACTION:
			if (getAnalogOutput() == null) {
				return true;
			}
			return false;
		case EXPRESSION_OUTPUT_ACTION:
			if (expr.isUndefined()) {
				return true;
			}
			if (getDigitalExpressionOutput() == null) {
				return true;
			}
			return false;
		case INCREMENT_VARIABLE:
			return isNumberVariableUndefined();
		}
		return true;
	}
	
	/**
	 * An increment is defined only when the reference is set, is itself defined, resolves, and
	 * resolves to a number variable.
	 */
	private boolean isNumberVariableUndefined() {
		InstallationVariableReference varRef = getVariable();
		
		if (varRef == null) {
			return true;
		}
		
		if (varRef.isUndefined()) {
			return true;
		}
		
		InstallationVariable var = varRef.dereference();
		
		if (var == null) {
			return true;
		}
		
		if (var.isNumber()) {
			return false;
		}
		
		return true;
	}

	@Override
	public SetNode clone() {
		// The expression is cloned so that editing the copy's expression leaves this node's
		// expression unchanged.
		SetNode clone = (SetNode) super.clone();
		if(expr != null){
			clone.expr = expr.clone();
		}
		return clone;
	}
	
	@Override
	public String toString() {
		String commandName = LanguagePack.getCommandNamesResource().Action();
		
		switch (getType()) {
		case EXPRESSION_OUTPUT_ACTION:
			if(expr == null){
				return commandName;
			}
			return generateDisplayableSetCommand(getDigitalExpressionPinReference(), commandName, expr.getText());
		case DIGITAL_OUTPUT_ACTION:
			return generateDisplayableSetCommand(getDigitalPinReference(), commandName, getOnOrOff());
		case ANALOG_OUTPUT_ACTION:
			return generateDisplayableSetCommand(getAnalogPinReference(), commandName, getAnalogValue() + "");
		case INCREMENT_VARIABLE:
			String variableName = (getVariable() == null) ? null : getVariable().getName();
			if(!StringUtils.isNullOrOnlyWhitespace(variableName)){
				// For a variable named count this appends " count=count+1". A blank name leaves
				// just the command name.
				String incrementString = String.format(" %s=%s+1", variableName, variableName);
				commandName += incrementString;
			}
			return commandName;
		case UNDEFINED:
		case NO_ACTION:
			return commandName;
		}

		return commandName;
	}
	
	private String getOnOrOff() {
		return (getDigitalValue() == 0) ? LanguagePack.getTextResource().Off() : LanguagePack.getTextResource().On();
	}
	/**
	 * The pin name falls back from the defined name to the short name to the reference key, so an
	 * unresolved pin still shows a name. With no reference, only the command name is shown.
	 */
	private String generateDisplayableSetCommand(PinReference pinReference, String commandName, String assignment) {
		if(pinReference == null){
			return commandName;
		}
		Pin<?> pin = pinReference.dereference();
		String pinName;
		if (pin == null) {
			pinName = pinReference.getKey();
		} else {
			if (StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
				pinName = pin.getShortName();
			} else {
				pinName = pin.getDefinedName();
			}
		}
		
		return commandName + " " + pinName + "=" + assignment;
	}
}
