/*
 * Models one program step that performs a single action: set a digital output on or off, set an
 * analog output to a value, drive a digital output from an expression, or increment a numeric
 * installation variable. It can also set payload and a TCP reference. Public setters never write
 * fields themselves. Each builds a join point and hands a closure of its static aroundBody method
 * to ProgramUndoRedoAspect; the reference setters first pass through ProgramEntitiesChangeAspect,
 * so every change is seen by undo and entity tracking before it is applied. The *AndType methods
 * pair one field change with setTypeAndResetOthers, so only the chosen action's fields survive.
 * generateScriptCode and toString read the same state to produce script text and a label, and
 * isUndefined decides whether that state is complete.
 */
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
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Satisfies ExpressionNodeProperty through getExpression and setExpression, which work on the
 * ExpressionBranchNode held inside expr rather than on expr itself.
 */
public class SetNode extends ProgramNode implements ExpressionNodeProperty {
	/**
	 * One static join point description per advised method, filled in by ajc$preClinit. Each index
	 * is handed to Factory.makeJP by exactly one advised method, from setTypeAndResetOthers (0) to
	 * setTcpReference (21).
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;
	private static JoinPoint.StaticPart ajc$tjp_8;
	private static JoinPoint.StaticPart ajc$tjp_9;
	private static JoinPoint.StaticPart ajc$tjp_10;
	private static JoinPoint.StaticPart ajc$tjp_11;
	private static JoinPoint.StaticPart ajc$tjp_12;
	private static JoinPoint.StaticPart ajc$tjp_13;
	private static JoinPoint.StaticPart ajc$tjp_14;
	private static JoinPoint.StaticPart ajc$tjp_15;
	private static JoinPoint.StaticPart ajc$tjp_16;
	private static JoinPoint.StaticPart ajc$tjp_17;
	private static JoinPoint.StaticPart ajc$tjp_18;
	private static JoinPoint.StaticPart ajc$tjp_19;
	private static JoinPoint.StaticPart ajc$tjp_20;
	private static JoinPoint.StaticPart ajc$tjp_21;

	static {
		// Must run during class initialisation, before any instance exists, because every advised
		// method reads these static parts when it builds its join point.
		ajc$preClinit();
	}

	private static final long serialVersionUID = 51L;
	/**
	 * Reset value for digitalValue. generateScriptCode writes 0 as False and any other value as
	 * True, and getOnOrOff shows 0 as Off.
	 */
	public static final int DEFAULT_DIGITAL_VALUE = 0;
	/**
	 * Reset value for analogValue. On a non-Register output with domain 0, getAnalogValue raises
	 * this 0.0 to 4.0 the first time it is read.
	 */
	public static final double DEFAULT_ANALOG_VALUE = 0.0;
	/**
	 * Initial payloadValue. reset never touches the payload fields, so this applies only to a new
	 * node.
	 */
	public static final double DEFAULT_PAYLOAD = 0.0;
	
	/**
	 * Selects which action generateScriptCode emits and which check isUndefined applies. UNDEFINED
	 * and NO_ACTION own no fields, so reset does nothing for them.
	 */
	public enum Type {UNDEFINED, NO_ACTION, DIGITAL_OUTPUT_ACTION, ANALOG_OUTPUT_ACTION, EXPRESSION_OUTPUT_ACTION, INCREMENT_VARIABLE};

	/**
	 * Transient, so both services are left out of serialization. The lookup service supplies the
	 * analog output domain, and the reference service turns a Pin into a PinReference.
	 */
	private final transient RobotInstallationLookupService installationLookupService;
	private final transient ProgramReferenceService programReferenceService;
	
	/**
	 * Starts as UNDEFINED, so a new node reports isUndefined true until an action type is chosen.
	 */
	private Type type = Type.UNDEFINED;
	/**
	 * Three separate pin references are kept: this one for DIGITAL_OUTPUT_ACTION, the next for
	 * EXPRESSION_OUTPUT_ACTION and analogPinReference for ANALOG_OUTPUT_ACTION. Switching type
	 * clears the ones that do not belong to it.
	 */
	private PinReference digitalPinReference;
	private PinReference digitalExpressionPinReference;
	private PinReference analogPinReference;
	private int digitalValue = DEFAULT_DIGITAL_VALUE;
	private double analogValue = DEFAULT_ANALOG_VALUE;
	/**
	 * Reassigned only in clone, so it stays non-null. setExpression swaps the branch node inside
	 * this wrapper instead of replacing the wrapper.
	 */
	private Expression expr = new Expression();
	private InstallationVariableReference selectedVariable;
	/**
	 * Payload and TCP settings are independent of type. reset never clears them, and
	 * generateScriptCode emits them after whichever action the type selects.
	 */
	private boolean setPayloadValue = false;
	private double payloadValue = DEFAULT_PAYLOAD;
	private boolean useTCPasCOG = false;
	private TCPReference tcpReference;
	
	/**
	 * Both services arrive through dependency injection. The constructor is package-private, so
	 * nodes are meant to come from the injector rather than from a direct new.
	 */
	@Inject
	SetNode(
			RobotInstallationLookupService installationLookupService,
			ProgramReferenceService programReferenceService) {
		super();
		// The name shown for this node type comes from the language pack, so it follows the active
		// UI language.
		nodeTypeName = LanguagePack.getCommandNamesResource().Set();
		this.installationLookupService = installationLookupService;
		this.programReferenceService = programReferenceService;
	}

	/**
	 * Runs as one compound undoable change. The closure calls back into
	 * setTypeAndResetOthers_aroundBody0, so every setter that body calls falls inside this single
	 * change.
	 */
	@CompoundProgramChange
	public void setTypeAndResetOthers(Type type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			// The closure unpacks this array by position: target, argument, then join point. This
			// matches the parameter order of the matching aroundBody method, so the slots must not
			// be reordered.
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Clears the fields owned by one action type as a compound change. The work is in
	 * reset_aroundBody2.
	 */
	@CompoundProgramChange
	protected void reset(Type type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Stores the pin in the expression slot or the digital slot depending on newType, then
	 * switches type. A null pin turns the node UNDEFINED.
	 */
	@CompoundProgramChange
	public void setDigitalOutputAndType(Pin<?> pin, Type newType){
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, pin, newType);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = pin;
			os[2] = newType;
			os[3] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Sets the on/off value and forces DIGITAL_OUTPUT_ACTION. The digital pin is kept because
	 * reset skips the type being selected.
	 */
	@CompoundProgramChange
	public void setDigitalValueAndType(int digitalValue){
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(digitalValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.intObject(digitalValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Analog counterpart of setDigitalOutputAndType. A null pin turns the node UNDEFINED instead
	 * of ANALOG_OUTPUT_ACTION.
	 */
	@CompoundProgramChange
	public void setAnalogOutputAndType(Pin<?> pin){
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pin);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = pin;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Sets the analog value and forces ANALOG_OUTPUT_ACTION. The value is stored unclamped;
	 * clamping happens only in getAnalogValue.
	 */
	@CompoundProgramChange
	public void setAnalogValueAndType(double analogValue){
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.doubleObject(analogValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(analogValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	/**
	 * Unlike setDigitalOutputAndType, a null pin here still selects EXPRESSION_OUTPUT_ACTION,
	 * which then leaves isUndefined true.
	 */
	@CompoundProgramChange
	public void setOutputExpressionAndType(Pin<?> selectedOutput) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, selectedOutput);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = selectedOutput;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Replaces the expression and selects EXPRESSION_OUTPUT_ACTION, clearing the digital, analog
	 * and variable fields.
	 */
	@CompoundProgramChange
	public void setExpressionAndType(ExpressionBranchNode expressionNode) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, expressionNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = expressionNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure15(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Stores the variable reference and selects INCREMENT_VARIABLE. Whether the variable is
	 * numeric is checked later, by isNumberVariableUndefined.
	 */
	@CompoundProgramChange
	public void setVariableAndType(InstallationVariableReference variable) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, variable);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = variable;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure17(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	public Type getType() {
		return type;
	}

	/**
	 * A single undoable change. The body writes the field and calls textHasChanged only when the
	 * type actually differs.
	 */
	@ProgramNodeChange
	public void setType(Type type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure19(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public PinReference getDigitalPinReference() {
		return digitalPinReference;
	}

	/**
	 * Two layers of advice apply. ProgramEntitiesChangeAspect wraps the call first, and its
	 * closure reaches setDigitalPinReference_aroundBody22, which wraps the assignment in
	 * ProgramUndoRedoAspect.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setDigitalPinReference(PinReference digitalPinReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, digitalPinReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = digitalPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure23(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public PinReference getDigitalExpressionPinReference() {
		return digitalExpressionPinReference;
	}

	/**
	 * Same two-layer advice as setDigitalPinReference. It writes only the reference used by
	 * EXPRESSION_OUTPUT_ACTION.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setDigitalExpressionPinReference(PinReference digitalPinReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, digitalPinReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = digitalPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure27(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns null when no reference is stored, and also when the reference resolves to an input
	 * pin. Callers therefore only ever see an output or null.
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
	 * Same input filter as getDigitalExpressionOutput. isUndefined relies on it, so a reference
	 * that now points at an input marks a digital action undefined.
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

	/**
	 * Null clears the reference. Otherwise the reference service wraps the pin, and the result
	 * goes through the advised setter, so the change is both tracked and undoable.
	 */
	public void setDigitalOutput(Pin<?> pin) {
		setDigitalPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	/**
	 * Expression-slot counterpart of setDigitalOutput, used by the expression action and by reset.
	 */
	public void setDigitalExpressionOutput(Pin<?> pin) {
		setDigitalExpressionPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	public PinReference getAnalogPinReference() {
		return analogPinReference;
	}

	/**
	 * Same two-layer advice as the digital reference setters.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setAnalogPinReference(PinReference analogPinReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, analogPinReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = analogPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure31(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns null for no reference or an input pin, the same rule as the digital getters.
	 */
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
	 * Returns 0 when no analog output resolves and for any pin that is not an AnalogIOPin. 0 is
	 * therefore the fallback domain, and the 4 to 20 branch in getAnalogValue applies to it.
	 */
	public int getAnalogOutputDomain() {
		Pin<?> pin = getAnalogOutput();

		if (pin == null) {
			return 0;
		}

		if (pin instanceof AnalogIOPin) {
			// Asks the installation for this pin's domain. A negative answer is treated as 0.
			int analogOutputDomain = installationLookupService.getInstallation().getAnalogOutputDomain(pin.getPin());
			if (analogOutputDomain < 0) {
				analogOutputDomain = 0;
			}

			return analogOutputDomain;
		}

		return 0;
	}

	/**
	 * Null clears the analog reference; a non-null pin is wrapped by the reference service first.
	 */
	public void setAnalogOutput(Pin<?> pin) {
		setAnalogPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
	}

	public int getDigitalValue() {
		return digitalValue;
	}

	@ProgramNodeChange
	public void setDigitalValue(int digitalValue) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, Conversions.intObject(digitalValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.intObject(digitalValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure33(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Clamping writes back into analogValue, so the stored value changes on read without going
	 * through the undo aspect. Example: domain 1 with a stored 12.5 returns 10.0 and leaves 10.0
	 * in the field.
	 */
	public double getAnalogValue() {
		// clamp value to electrical limits
		if(!(getAnalogOutput() instanceof Register)){
			if (getAnalogOutputDomain() == 0) {
				// Domain 0 is limited to 4..20. Example: 2.0 becomes 4.0 and 25.0 becomes 20.0.
				if (analogValue > 20.0) {
					analogValue = 20.0;
				} else if (analogValue < 4.0) {
					analogValue = 4.0;
				}
			} else {
				// Any non-zero domain is limited to 0..10. Example: -1.0 becomes 0.0.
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
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, Conversions.doubleObject(analogValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(analogValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure35(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Reads through the Expression wrapper. Because expr is never null, this does not throw here,
	 * though the branch node it returns may be null after reset.
	 */
	@Override
	public ExpressionBranchNode getExpression() {
		return expr.getExpression();
	}

	/**
	 * Two layers of advice: entity tracking first, then undo via setExpression_aroundBody38.
	 */
	@Override
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setExpression(ExpressionBranchNode expression) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, expression);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = expression;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure39(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public InstallationVariableReference getVariable() {
		return selectedVariable;
	}

	/**
	 * Both aspects apply, entity tracking outermost. The body assigns only when EqualsUtil reports
	 * a different reference.
	 */
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setVariable(InstallationVariableReference variable) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, variable);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = variable;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure43(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	public boolean isSetPayloadValue() {
		return setPayloadValue;
	}

	/**
	 * Undo-tracked, but the body does not call textHasChanged, unlike the type and pin setters.
	 */
	@ProgramNodeChange
	public void setSetPayloadValue(boolean setPayloadValue) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, Conversions.booleanObject(setPayloadValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(setPayloadValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure45(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public double getPayloadValue() {
		return payloadValue;
	}
	
	/**
	 * Drives both flags to the same value in one compound change. Example: true makes
	 * generateScriptCode emit set_payload rather than set_payload_mass.
	 */
	@CompoundProgramChange
	public void setSetPayloadAndUseTCPasCog(boolean flag) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, Conversions.booleanObject(flag));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(flag);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure47(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	public boolean isUseTCPasCOG() {
		return useTCPasCOG;
	}

	/**
	 * Chooses between set_payload (true) and set_payload_mass (false) when the payload flag is on.
	 * It has no effect when that flag is off.
	 */
	@ProgramNodeChange
	public void setUseTCPasCOG(boolean useTCPasCOG) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, Conversions.booleanObject(useTCPasCOG));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(useTCPasCOG);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure49(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Stored as given, with no range check. It is written to script only while isSetPayloadValue
	 * is true.
	 */
	@ProgramNodeChange
	public void setPayloadValue(double payloadValue) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this, Conversions.doubleObject(payloadValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(payloadValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure51(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public TCPReference getTcpReference_2() {
		return tcpReference;
	}
	
	/**
	 * Entity tracking wraps undo tracking. The body compares by identity, so only a different
	 * object triggers an update.
	 */
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setTcpReference(TCPReference selectedItem) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, selectedItem);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = selectedItem;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure55(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Collects every entity this node depends on: those inside the expression, plus each non-null
	 * pin, TCP and variable reference. Entity tracking presumably uses this collection, so a new
	 * reference field must be added here too.
	 */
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

		if (selectedVariable != null) {
			collection.add(selectedVariable);
		}
	}

	/**
	 * Swaps one reference for another, for example when an installation entity is replaced. It
	 * returns true if any field or the expression changed.
	 */
	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;

		// Matching is by identity, not equals, and each field is checked separately. If two fields
		// hold the same object, both are replaced.
		if (analogPinReference == original
				&& substitute instanceof PinReference) {
			// Assigns the field directly, bypassing the advised setters, so no undo entry or
			// textHasChanged call follows.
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

		if (selectedVariable == original
				&& substitute instanceof InstallationVariableReference) {
			selectedVariable = (InstallationVariableReference) substitute;
			result = true;
		}
		
		if (expr != null) {
			// Uses |= so that a replacement found only inside the expression still reports true.
			result |= expr.getExpression().substituteReference(original, substitute);
		}

		return result;
	}

	/**
	 * Children are written before this node's own action, then the action, then payload, then TCP,
	 * all between scriptBegin and scriptEnd. An unknown type only adds a script comment.
	 */
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);

		generateLabeledChildren(writer);
		
		switch (getType()) {
		case NO_ACTION:
			break;
		case EXPRESSION_OUTPUT_ACTION:
			// The expression's script text is written verbatim as the pin's new value.
			writer.assignPinToValue(digitalExpressionPinReference, expr.getScriptCodeText());
			break;
		case DIGITAL_OUTPUT_ACTION:
			// Any non-zero digitalValue is written as True. Example: 1 gives True and 0 gives
			// False.
			writer.assignPinToValue(digitalPinReference, getDigitalValue() == 0 ? "False" : "True");
			break;
		case INCREMENT_VARIABLE:
			// A missing or blank variable name emits nothing for this action, but the payload and
			// TCP steps still follow.
			String variableName = (getVariable() == null) ? null : getVariable().getName();
			if(!StringUtils.isNullOrOnlyWhitespace(variableName)){
				writer.incrementVariable(variableName);
			}
			break;
		case ANALOG_OUTPUT_ACTION:
			// Starts as the raw stored field. A GeneralPurposeFloatRegister receives exactly this
			// value, unscaled and unclamped.
			double analogOutput = analogValue;

			// scale physical value to the 0..1 range expected by the controller
			if (!(getAnalogOutput() instanceof GeneralPurposeFloatRegister)) {
				if (getAnalogOutputDomain() == 0) {
					// Scales the clamped value into 0..1. Example: domain 0 with 12.0 gives
					// (12-4)/16 = 0.5, and 25.0 clamps to 20.0, giving 1.0.
					analogOutput = (getAnalogValue() - 4.0) / 16.0;
				} else {
					// Example: domain 1 with 7.5 gives 0.75.
					analogOutput = getAnalogValue() / 10.0;
				}
			}
			
			// The double is turned into script text by string concatenation, so it uses Java's
			// default double format.
			writer.assignPinToValue(analogPinReference, analogOutput + "");
			break;
		default:
			writer.comment("Invalid action type: " + getType());
			break;
		}


		if (isSetPayloadValue()) {
			if(isUseTCPasCOG()) {
				// set_payload is used when the payload flag and the TCP-as-COG flag are both on.
				// Otherwise set_payload_mass receives the same value.
				writer.set_payload(getPayloadValue());
			} else {
				writer.set_payload_mass(getPayloadValue());
			}
		}
		
		if(getTcpReference_2() != null) {
			// Dereferences without a null check. isUndefined reports the node undefined when this
			// reference does not resolve.
			writer.set_tcp(getTcpReference_2().dereference().getOffset());
		}
		
		scriptEnd(writer);

		return writer;
	}

	/**
	 * Runs this node alone on the controller: it writes the node into a fresh ScriptWriter, logs
	 * the script, stops the current program, then sends the script as a secondary program.
	 */
	public void sendActionCommand(){
		
		ScriptWriter writer = new ScriptWriter();
		
		writer.writeNode(this);
		
		Log.debug("script = \n" + writer.toString());
		
		// The stop is sent before the new script, so the running program is halted first.
		ControllerSocketSender.sendStopProgram();
		ControllerSocketSender.sendAsSecondaryProgram(writer.generateScript());
	}
	
	@Override
	public Class<? extends CommandPanel<SetNode>> getCardClass(){
		return SetCard.class;
	}

	/**
	 * The TCP check comes before the type check. An unresolved TCP reference marks every type
	 * undefined, NO_ACTION included.
	 */
	@Override
	public boolean isUndefined(){
		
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
			// The expression is checked before the output, and both must be defined.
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
		// Reached only for a type not handled above, which is treated as undefined.
		return true;
	}
	
	/**
	 * Walks reference, resolution and kind in order. Any missing link, or a variable that is not a
	 * number, counts as undefined.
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

	/**
	 * Gives the clone its own Expression, so editing the clone's expression leaves the original
	 * node unchanged.
	 */
	@Override
	public SetNode clone() {
		SetNode clone = (SetNode) super.clone();
		if(expr != null){
			clone.expr = expr.clone();
		}
		return clone;
	}
	
	/**
	 * Builds the label from the localised action name. Example: a digital action on a pin named
	 * out becomes the name, then " out=", then On or Off.
	 */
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
			// The value goes through getAnalogValue, so building the label can clamp and store
			// analogValue.
			return generateDisplayableSetCommand(getAnalogPinReference(), commandName, getAnalogValue() + "");
		case INCREMENT_VARIABLE:
			String variableName = (getVariable() == null) ? null : getVariable().getName();
			if(!StringUtils.isNullOrOnlyWhitespace(variableName)){
				// Example: a variable named count appends " count=count+1" to the command name.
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
	
	/**
	 * Maps 0 to the localised Off text and any other value to On, matching the False/True rule in
	 * generateScriptCode.
	 */
	private String getOnOrOff() {
		return (getDigitalValue() == 0) ? LanguagePack.getTextResource().Off() : LanguagePack.getTextResource().On();
	}
	/**
	 * With no reference, returns the command name alone. Otherwise the pin part is chosen in
	 * order: the pin's non-blank defined name, then its short name, then the reference key when
	 * the pin does not resolve.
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

	/**
	 * Sets the type first, then resets every other type's fields. Fields for the chosen type
	 * survive. With UNDEFINED, every action type is reset, which clears all pins, values, the
	 * expression and the variable.
	 */
	static final void setTypeAndResetOthers_aroundBody0(SetNode ajc$this, Type type, JoinPoint point) {
		ajc$this.setType(type);
		for(Type currentType: Type.values()){
			if(currentType != type){
				ajc$this.reset(currentType);
			}
		}
	}

	/**
	 * Each case resets through the advised setters, so every clear is recorded for undo inside the
	 * caller's compound change. Types without fields fall to default.
	 */
	static final void reset_aroundBody2(SetNode ajc$this, Type type, JoinPoint point) {
		switch (type){
		case DIGITAL_OUTPUT_ACTION:
			ajc$this.setDigitalOutput(null);
			ajc$this.setDigitalValue(DEFAULT_DIGITAL_VALUE);
			break;
		case ANALOG_OUTPUT_ACTION:
			ajc$this.setAnalogOutput(null);
			ajc$this.setAnalogValue(DEFAULT_ANALOG_VALUE);
			break;
		case EXPRESSION_OUTPUT_ACTION:
			ajc$this.setDigitalExpressionOutput(null);
			// Clears the wrapped branch node; expr itself stays non-null.
			ajc$this.setExpression(null);
			break;
		case INCREMENT_VARIABLE:
			ajc$this.setVariable(null);
			break;
		default:
			break;
		}
	}

	/**
	 * The pin is stored before the type switch. The switch never resets the newly selected type,
	 * so the pin survives.
	 */
	static final void setDigitalOutputAndType_aroundBody4(SetNode ajc$this, Pin<?> pin, Type newType, JoinPoint point) {
		if (newType == Type.EXPRESSION_OUTPUT_ACTION) {
			ajc$this.setDigitalExpressionOutput(pin);
		} else {
			ajc$this.setDigitalOutput(pin);
		}
		// Example: a null pin with DIGITAL_OUTPUT_ACTION yields UNDEFINED, after which reset
		// clears the digital fields too and digitalValue returns to 0.
		newType = (pin == null) ? Type.UNDEFINED : newType;
		ajc$this.setTypeAndResetOthers(newType);
	}

	/**
	 * Value first, then type. Reset skips DIGITAL_OUTPUT_ACTION, so the new value and the existing
	 * digital pin are kept.
	 */
	static final void setDigitalValueAndType_aroundBody6(SetNode ajc$this, int digitalValue, JoinPoint point) {
		ajc$this.setDigitalValue(digitalValue);
		ajc$this.setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
	}

	static final void setAnalogOutputAndType_aroundBody8(SetNode ajc$this, Pin<?> pin, JoinPoint point) {
		ajc$this.setAnalogOutput(pin);
		// A null pin selects UNDEFINED, so every action's fields are cleared, including
		// analogValue.
		Type newType = (pin == null) ? Type.UNDEFINED : Type.ANALOG_OUTPUT_ACTION;
		ajc$this.setTypeAndResetOthers(newType);
	}

	/**
	 * Value first, then type. The analog pin is kept because reset skips ANALOG_OUTPUT_ACTION.
	 */
	static final void setAnalogValueAndType_aroundBody10(SetNode ajc$this, double analogValue, JoinPoint point) {
		ajc$this.setAnalogValue(analogValue);
		ajc$this.setTypeAndResetOthers(Type.ANALOG_OUTPUT_ACTION);
	}

	/**
	 * The output is stored and EXPRESSION_OUTPUT_ACTION selected whether or not the pin is null.
	 */
	static final void setOutputExpressionAndType_aroundBody12(SetNode ajc$this, Pin<?> selectedOutput, JoinPoint point) {
		ajc$this.setDigitalExpressionOutput(selectedOutput);
		ajc$this.setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
	}

	/**
	 * The expression is stored, then the other actions' fields are cleared. The expression's
	 * output pin is kept.
	 */
	static final void setExpressionAndType_aroundBody14(SetNode ajc$this, ExpressionBranchNode expressionNode, JoinPoint point) {
		ajc$this.setExpression(expressionNode);
		ajc$this.setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
	}

	/**
	 * The variable is stored first and survives, because reset skips INCREMENT_VARIABLE.
	 */
	static final void setVariableAndType_aroundBody16(SetNode ajc$this, InstallationVariableReference variable, JoinPoint point) {
		ajc$this.setVariable(variable);
		ajc$this.setTypeAndResetOthers(Type.INCREMENT_VARIABLE);
	}

	/**
	 * Skipping equal values avoids a needless text refresh.
	 */
	static final void setType_aroundBody18(SetNode ajc$this, Type type, JoinPoint point) {
		if (ajc$this.type != type) {
			ajc$this.type = type;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * Innermost step: assigns and always calls textHasChanged, even when the reference is
	 * unchanged.
	 */
	static final void setDigitalPinReference_aroundBody20(SetNode ajc$this, PinReference digitalPinReference, JoinPoint point) {
		ajc$this.digitalPinReference = digitalPinReference;
		ajc$this.textHasChanged();
	}

	/**
	 * The middle layer. It runs inside the entity aspect and adds undo tracking before calling the
	 * assignment body through its own closure.
	 */
	static final void setDigitalPinReference_aroundBody22(SetNode ajc$this, PinReference digitalPinReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = digitalPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure21(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Innermost step for the expression-output reference. It always calls textHasChanged.
	 */
	static final void setDigitalExpressionPinReference_aroundBody24(SetNode ajc$this, PinReference digitalPinReference, JoinPoint point) {
		ajc$this.digitalExpressionPinReference = digitalPinReference;
		ajc$this.textHasChanged();
	}

	/**
	 * Middle layer for the expression-output reference: undo tracking inside the entity aspect.
	 */
	static final void setDigitalExpressionPinReference_aroundBody26(SetNode ajc$this, PinReference digitalPinReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = digitalPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure25(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Innermost step for the analog reference. It always calls textHasChanged.
	 */
	static final void setAnalogPinReference_aroundBody28(SetNode ajc$this, PinReference analogPinReference, JoinPoint point) {
		ajc$this.analogPinReference = analogPinReference;
		ajc$this.textHasChanged();
	}

	/**
	 * Middle layer for the analog reference: undo tracking inside the entity aspect.
	 */
	static final void setAnalogPinReference_aroundBody30(SetNode ajc$this, PinReference analogPinReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = analogPinReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure29(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Writes and refreshes the text only when the value changes.
	 */
	static final void setDigitalValue_aroundBody32(SetNode ajc$this, int digitalValue, JoinPoint point) {
		if (ajc$this.digitalValue != digitalValue) {
			ajc$this.digitalValue = digitalValue;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * Uses exact double comparison, so any difference at all counts as a change.
	 */
	static final void setAnalogValue_aroundBody34(SetNode ajc$this, double analogValue, JoinPoint point) {
		if (ajc$this.analogValue != analogValue) {
			ajc$this.analogValue = analogValue;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * EqualsUtil is used because either side may be null, for example when reset passes null.
	 */
	static final void setExpression_aroundBody36(SetNode ajc$this, ExpressionBranchNode expression, JoinPoint point) {
		if(!EqualsUtil.equals(ajc$this.expr.getExpression(), expression)) {
			ajc$this.expr.setExpression(expression);
			ajc$this.textHasChanged();
		}
	}

	/**
	 * Middle layer for setExpression: undo tracking inside the entity aspect.
	 */
	static final void setExpression_aroundBody38(SetNode ajc$this, ExpressionBranchNode expression, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = expression;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure37(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Compares with EqualsUtil, so an equal but distinct reference is not stored.
	 */
	static final void setVariable_aroundBody40(SetNode ajc$this, InstallationVariableReference variable, JoinPoint point) {
		if(!EqualsUtil.equals(ajc$this.getVariable(), variable)){
			ajc$this.selectedVariable = variable;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * Middle layer for setVariable: undo tracking inside the entity aspect.
	 */
	static final void setVariable_aroundBody42(SetNode ajc$this, InstallationVariableReference variable, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = variable;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure41(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Stores the flag without calling textHasChanged.
	 */
	static final void setSetPayloadValue_aroundBody44(SetNode ajc$this, boolean setPayloadValue, JoinPoint point) {
		if (ajc$this.setPayloadValue != setPayloadValue) {
			ajc$this.setPayloadValue = setPayloadValue;
		}
	}

	/**
	 * The payload flag is set before the TCP-as-COG flag, both as part of the caller's compound
	 * change.
	 */
	static final void setSetPayloadAndUseTCPasCog_aroundBody46(SetNode ajc$this, boolean flag, JoinPoint point) {
		ajc$this.setSetPayloadValue(flag);
		ajc$this.setUseTCPasCOG(flag);
	}

	/**
	 * Stores the flag without calling textHasChanged.
	 */
	static final void setUseTCPasCOG_aroundBody48(SetNode ajc$this, boolean useTCPasCOG, JoinPoint point) {
		if (ajc$this.useTCPasCOG != useTCPasCOG) {
			ajc$this.useTCPasCOG = useTCPasCOG;
		}
	}

	/**
	 * Exact double comparison; stores the value without calling textHasChanged.
	 */
	static final void setPayloadValue_aroundBody50(SetNode ajc$this, double payloadValue, JoinPoint point) {
		if (ajc$this.payloadValue != payloadValue) {
			ajc$this.payloadValue = payloadValue;
		}
	}

	/**
	 * Identity comparison, unlike setVariable. A distinct but equal reference still replaces the
	 * field.
	 */
	static final void setTcpReference_aroundBody52(SetNode ajc$this, TCPReference selectedItem, JoinPoint point) {
		if (selectedItem != ajc$this.tcpReference) {
			ajc$this.tcpReference = selectedItem;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * Middle layer for setTcpReference: undo tracking inside the entity aspect.
	 */
	static final void setTcpReference_aroundBody54(SetNode ajc$this, TCPReference selectedItem, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = selectedItem;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new SetNode$AjcClosure53(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Builds one method-execution static part per advised method, recording its name, declaring
	 * type, parameter types and parameter names. A method whose signature changes needs its entry
	 * here updated to match.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("SetNode.java", SetNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTypeAndResetOthers", "gui.program.SetNode", "gui.program.SetNode$Type", "type", "", "void"), 70);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "reset", "gui.program.SetNode", "gui.program.SetNode$Type", "type", "", "void"), 80);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalOutputAndType", "gui.program.SetNode", "com.ur.polyscope.controllerinterface.modbus.pin.Pin:gui.program.SetNode$Type", "pin:newType", "", "void"), 103);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalValueAndType", "gui.program.SetNode", "int", "digitalValue", "", "void"), 118);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnalogOutputAndType", "gui.program.SetNode", "com.ur.polyscope.controllerinterface.modbus.pin.Pin", "pin", "", "void"), 124);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnalogValueAndType", "gui.program.SetNode", "double", "analogValue", "", "void"), 131);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setOutputExpressionAndType", "gui.program.SetNode", "com.ur.polyscope.controllerinterface.modbus.pin.Pin", "selectedOutput", "", "void"), 136);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setExpressionAndType", "gui.program.SetNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expressionNode", "", "void"), 142);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setVariableAndType", "gui.program.SetNode", "gui.program.services.InstallationVariableReference", "variable", "", "void"), 148);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setType", "gui.program.SetNode", "gui.program.SetNode$Type", "type", "", "void"), 158);
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalPinReference", "gui.program.SetNode", "gui.program.services.PinReference", "digitalPinReference", "", "void"), 171);
		ajc$tjp_11 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalExpressionPinReference", "gui.program.SetNode", "gui.program.services.PinReference", "digitalPinReference", "", "void"), 182);
		ajc$tjp_12 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnalogPinReference", "gui.program.SetNode", "gui.program.services.PinReference", "analogPinReference", "", "void"), 230);
		ajc$tjp_13 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalValue", "gui.program.SetNode", "int", "digitalValue", "", "void"), 279);
		ajc$tjp_14 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnalogValue", "gui.program.SetNode", "double", "analogValue", "", "void"), 314);
		ajc$tjp_15 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setExpression", "gui.program.SetNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 329);
		ajc$tjp_16 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setVariable", "gui.program.SetNode", "gui.program.services.InstallationVariableReference", "variable", "", "void"), 342);
		ajc$tjp_17 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSetPayloadValue", "gui.program.SetNode", "boolean", "setPayloadValue", "", "void"), 354);
		ajc$tjp_18 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSetPayloadAndUseTCPasCog", "gui.program.SetNode", "boolean", "flag", "", "void"), 365);
		ajc$tjp_19 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setUseTCPasCOG", "gui.program.SetNode", "boolean", "useTCPasCOG", "", "void"), 375);
		ajc$tjp_20 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPayloadValue", "gui.program.SetNode", "double", "payloadValue", "", "void"), 382);
		ajc$tjp_21 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTcpReference", "gui.program.SetNode", "gui.program.services.TCPReference", "selectedItem", "", "void"), 394);
	}

	/**
	 * Throws any Throwable, checked or not, without declaring it, by casting to an erased type
	 * parameter. The RuntimeException return type lets callers write throw rethrow$(...) so the
	 * compiler treats that path as ending.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
