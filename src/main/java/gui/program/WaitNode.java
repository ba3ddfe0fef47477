/*
 * Holds the settings of a program node that pauses until a timer expires, a digital or analog
 * input reaches a value, or an expression holds, and writes the matching script loop. Most setters
 * build an AspectJ join point and hand a closure to ProgramUndoRedoAspect or
 * ProgramEntitiesChangeAspect; that advice calls the static ..._aroundBody method, where the
 * fields actually change. Each ...AndType setter stores one value and then calls
 * setTypeAndResetOthers, which sets the type and returns the fields of every other wait type to
 * their defaults. Pins are stored as PinReference objects from ProgramReferenceService and are
 * dereferenced on every read. The static join-point parts must exist before any setter runs.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.io.pin.AnalogIOPin;
import com.ur.view.io.pin.GeneralPurposeFloatRegister;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.WaitCard;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WaitNode extends ProgramNode implements ExpressionNodeProperty {
   /**
    * Selects which wait the node performs; isUndefined, generateScriptCode, toString and reset
    * each switch on it.
    */
   public enum Type {
      UNDEFINED, NO_WAIT, TIMER_WAIT, DIGITAL_SENSOR_WAIT, ANALOG_SENSOR_WAIT, EXPRESSION_WAIT
   }
   private static final long serialVersionUID = 49L;

   public static final double DEFAULT_WAIT_TIME = 0.01;
   /**
    * A value of 0 means the wait ends when the digital input reads False, shown as LO; any other
    * value means it ends on True, shown as HI.
    */
   public static final int DEFAULT_DIGITAL_VALUE = 0;
   public static final int DEFAULT_ANALOG_COMPARISON = 0;
   public static final double DEFAULT_ANALOG_VALUE = 0;
   /**
    * Values of analogComparison. With 0 the script loops while the input is below the threshold,
    * so the wait ends at or above it. With 1 the script loops while the input is above the
    * threshold. Any nonzero value acts like 1, since the code only tests for 0.
    */
   public static final int ANALOG_COMPARISON_GREATER_THAN = 0;
   public static final int ANALOG_COMPARISON_LESS_THAN = 1;

   // Flags passed when linking an around closure to its join point.
   private static final int CLOSURE_FLAGS = 69648;

   /**
    * Stays UNDEFINED until a setter picks a wait. isUndefined reports true for it, and
    * generateScriptCode writes the unknown-type line for it.
    */
   private Type type = Type.UNDEFINED;
   /**
    * Passed to the script sleep call; isUndefined treats a negative value as undefined, while 0
    * counts as defined.
    */
   private double waitTime = DEFAULT_WAIT_TIME;
   /**
    * Null when no digital input is chosen. Only the reference is kept, so the pin is looked up
    * again on every read.
    */
   private PinReference digitalPinReference;
   private int digitalValue = DEFAULT_DIGITAL_VALUE;
   private PinReference analogPinReference;
   private int analogComparison = DEFAULT_ANALOG_COMPARISON;
   /**
    * Threshold for the analog wait. getAnalogValue clamps this field in place to 4..20 for the
    * current range or 0..10 for the voltage range, unless the input is a float register.
    */
   private double analogValue = DEFAULT_ANALOG_VALUE;
   /**
    * Only clone reassigns this field; setExpression changes its content through expr.setExpression
    * instead of replacing the object.
    */
   private Expression expr = new Expression();
   /**
    * Transient, so Java serialization skips it; it is used only to turn a Pin into a PinReference.
    */
   private final transient ProgramReferenceService programReferenceService;

   /**
    * Static join-point parts, one per intercepted method. initJoinPoints fills them once, and
    * every call passes its part to Factory.makeJP.
    */
   private static JoinPoint.StaticPart setTypeAndResetOthersPart;
   private static JoinPoint.StaticPart resetPart;
   private static JoinPoint.StaticPart setWaitTimeAndTypePart;
   private static JoinPoint.StaticPart setDigitalInputAndTypePart;
   private static JoinPoint.StaticPart setDigitalValueAndTypePart;
   private static JoinPoint.StaticPart setAnalogInputAndTypePart;
   private static JoinPoint.StaticPart setAnalogComparisonAndTypePart;
   private static JoinPoint.StaticPart setAnalogValueAndTypePart;
   private static JoinPoint.StaticPart setExpressionAndTypePart;
   private static JoinPoint.StaticPart setTypePart;
   private static JoinPoint.StaticPart setWaitTimePart;
   private static JoinPoint.StaticPart setDigitalPinReferencePart;
   private static JoinPoint.StaticPart setDigitalValuePart;
   private static JoinPoint.StaticPart setAnalogPinReferencePart;
   private static JoinPoint.StaticPart setAnalogComparisonPart;
   private static JoinPoint.StaticPart setAnalogValuePart;
   private static JoinPoint.StaticPart setExpressionPart;

   static {
      // Must run before any setter builds a join point, because makeJP reads these static parts.
      initJoinPoints();
   }

   /**
    * Created by dependency injection with the service that makes pin references; the display name
    * of the node comes from the language pack.
    */
   @Inject
   public WaitNode(final ProgramReferenceService programReferenceService) {
      this.programReferenceService = programReferenceService;
      nodeTypeName = LanguagePack.getCommandNamesResource().Wait();
   }

   /**
    * Sets the wait type and clears the settings of every other type. Like each intercepted setter,
    * it packs {this, argument, join point} into a closure and lets the around advice of
    * ProgramUndoRedoAspect run it. The closure's run calls setTypeAndResetOthers_aroundBody0, so
    * every setter called from there runs inside this one advice call.
    */
   @CompoundProgramChange
   public void setTypeAndResetOthers(final Type type) {
      try {
         final JoinPoint point = Factory.makeJP(setTypeAndResetOthersPart, this, this, type);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure1(new Object[] {this, type, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         // Any Throwable from the advice, checked or not, passes on unchanged through rethrow; the
         // throw keyword lets the catch block end without a return.
         throw rethrow(thrown);
      }
   }

   /**
    * Returns the fields that belong to type t to their defaults; the work is in reset_aroundBody2.
    */
   @CompoundProgramChange
   protected void reset(final Type t) {
      try {
         final JoinPoint point = Factory.makeJP(resetPart, this, this, t);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure3(new Object[] {this, t, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Boxes the double with Conversions.doubleObject, because the join-point arguments and the
    * closure state array hold objects.
    */
   @CompoundProgramChange
   public void setWaitTimeAndType(final double waitTime) {
      try {
         final JoinPoint point = Factory.makeJP(setWaitTimeAndTypePart, this, this,
                                                Conversions.doubleObject(waitTime));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure5(new Object[] {this, Conversions.doubleObject(waitTime), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Chooses a digital input and switches to DIGITAL_SENSOR_WAIT, or to UNDEFINED when pin is
    * null; the work is in setDigitalInputAndType_aroundBody6.
    */
   @CompoundProgramChange
   public void setDigitalInputAndType(final Pin<?> pin) {
      try {
         final JoinPoint point = Factory.makeJP(setDigitalInputAndTypePart, this, this, pin);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure7(new Object[] {this, pin, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Stores the HI/LO target and forces DIGITAL_SENSOR_WAIT; the int is boxed for the join point
    * and the closure state.
    */
   @CompoundProgramChange
   public void setDigitalValueAndType(final int digitalValue) {
      try {
         final JoinPoint point = Factory.makeJP(setDigitalValueAndTypePart, this, this,
                                                Conversions.intObject(digitalValue));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure9(new Object[] {this, Conversions.intObject(digitalValue), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Analog counterpart of setDigitalInputAndType. A null pin leads to UNDEFINED, a real pin to
    * ANALOG_SENSOR_WAIT.
    */
   @CompoundProgramChange
   public void setAnalogInputAndType(final Pin<?> pin) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogInputAndTypePart, this, this, pin);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure11(new Object[] {this, pin, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Stores the comparison (0 or 1, see the constants above) and forces ANALOG_SENSOR_WAIT.
    */
   @CompoundProgramChange
   public void setAnalogComparisonAndType(final int analogComparison) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogComparisonAndTypePart, this, this,
                                                Conversions.intObject(analogComparison));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure13(new Object[] {this, Conversions.intObject(analogComparison), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Stores the threshold and forces ANALOG_SENSOR_WAIT; the value is clamped later when read, not
    * here.
    */
   @CompoundProgramChange
   public void setAnalogValueAndType(final double analogValue) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogValueAndTypePart, this, this,
                                                Conversions.doubleObject(analogValue));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure15(new Object[] {this, Conversions.doubleObject(analogValue), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Stores the expression tree and forces EXPRESSION_WAIT, through the same undo/redo closure
    * path as the other ...AndType setters.
    */
   @CompoundProgramChange
   public void setExpressionAndType(final ExpressionBranchNode expressionNode) {
      try {
         final JoinPoint point = Factory.makeJP(setExpressionAndTypePart, this, this, expressionNode);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure17(new Object[] {this, expressionNode, point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public Type getType() {
      return type;
   }

   /**
    * Intercepted by ProgramUndoRedoAspect. The body assigns the type and calls textHasChanged only
    * when the type differs, so setting the same type twice has no effect.
    */
   @ProgramNodeChange
   public void setType(final Type type) {
      try {
         final JoinPoint point = Factory.makeJP(setTypePart, this, this, type);
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure19(new Object[] {this, type, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public double getWaitTime() {
      return waitTime;
   }

   /**
    * Same pattern as setType. The body compares doubles exactly, so any different value, however
    * small the gap, counts as a change.
    */
   @ProgramNodeChange
   public void setWaitTime(final double waitTime) {
      try {
         final JoinPoint point = Factory.makeJP(setWaitTimePart, this, this, Conversions.doubleObject(waitTime));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure21(new Object[] {this, Conversions.doubleObject(waitTime), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public PinReference getDigitalPinReference() {
      return digitalPinReference;
   }

   /**
    * Goes through two aspects. ProgramEntitiesChangeAspect runs closure 25, whose body
    * (setDigitalPinReference_aroundBody24) wraps the same state in closure 23 for
    * ProgramUndoRedoAspect. Only that inner body assigns the field, and it calls textHasChanged
    * even when the reference is unchanged.
    */
   @ProgramEntitiesChange
   @ProgramNodeChange
   public void setDigitalPinReference(final PinReference digitalPinReference) {
      try {
         final JoinPoint point = Factory.makeJP(setDigitalPinReferencePart, this, this, digitalPinReference);
         ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure25(new Object[] {this, digitalPinReference, point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Resolves the stored reference on each call. It returns null when no reference is set, when
    * the reference no longer resolves to a pin, or when the pin is not an input; isUndefined then
    * reports a digital wait as undefined.
    */
   public Pin<?> getDigitalInput() {
      if (digitalPinReference == null) {
         return null;
      }
      Pin<?> pin = digitalPinReference.dereference();
      if (pin != null && !pin.isInput()) {
         pin = null;
      }
      return pin;
   }

   public void setDigitalInput(final Pin<?> pin) {
      // Not intercepted itself. A null pin stays null, and any other pin becomes a reference from
      // the service before the intercepted setDigitalPinReference runs.
      setDigitalPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
   }

   public int getDigitalValue() {
      return digitalValue;
   }

   /**
    * Intercepted by ProgramUndoRedoAspect; the body notifies only when the int actually changes.
    */
   @ProgramNodeChange
   public void setDigitalValue(final int digitalValue) {
      try {
         final JoinPoint point = Factory.makeJP(setDigitalValuePart, this, this, Conversions.intObject(digitalValue));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure27(new Object[] {this, Conversions.intObject(digitalValue), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public PinReference getAnalogPinReference() {
      return analogPinReference;
   }

   /**
    * Same two-aspect path as setDigitalPinReference, through closures 31 and 29; the inner body
    * always assigns and notifies.
    */
   @ProgramEntitiesChange
   @ProgramNodeChange
   public void setAnalogPinReference(final PinReference analogPinReference) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogPinReferencePart, this, this, analogPinReference);
         ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure31(new Object[] {this, analogPinReference, point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same rules as getDigitalInput, applied to the analog reference: null when unset, when it does
    * not resolve, or when the pin is not an input.
    */
   public Pin<?> getAnalogInput() {
      if (analogPinReference == null) {
         return null;
      }
      Pin<?> pin = analogPinReference.dereference();
      if (pin != null && !pin.isInput()) {
         pin = null;
      }
      return pin;
   }

   public void setAnalogInput(final Pin<?> pin) {
      // Not intercepted itself; it converts the pin to a reference (null stays null) and calls the
      // intercepted setAnalogPinReference.
      setAnalogPinReference(pin == null ? null : programReferenceService.getPinReference(pin));
   }

   /**
    * Returns 0 when there is no analog input, when the pin is not an AnalogIOPin, or when its
    * range is negative. Other code reads 0 as the current range, so each of these cases gets the
    * 4..20 clamp and the division by 1000, unless the pin is a GeneralPurposeFloatRegister.
    */
   public int getAnalogInputRange() {
      final Pin<?> aPin = getAnalogInput();
      if (aPin == null) {
         return 0;
      } else if (aPin instanceof AnalogIOPin) {
         int rangeInt = ((AnalogIOPin) aPin).getAnalogInputRange();
         // A negative range folds into 0; for example, -1 is treated as the current range.
         if (rangeInt < 0) {
            rangeInt = 0;
         }
         return rangeInt;
      }
      return 0;
   }

   public int getAnalogComparison() {
      return analogComparison;
   }

   /**
    * Intercepted by ProgramUndoRedoAspect; the body notifies only when the comparison changes.
    */
   @ProgramNodeChange
   public void setAnalogComparison(final int analogComparison) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogComparisonPart, this, this,
                                                Conversions.intObject(analogComparison));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure33(new Object[] {this, Conversions.intObject(analogComparison), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes the clamped threshold from getAnalogValue. For example, a current-range threshold of 12
    * is written to the script as 0.012, while a voltage-range 5 or any float-register value is
    * written unchanged.
    */
   private double getAnalogValueForScript() {
      double value = getAnalogValue();
      final Pin p = getAnalogInput();
      // Values in the current range are scaled down by 1000 for the script.
      if (!(p instanceof GeneralPurposeFloatRegister) && getAnalogInputRange() == 0) {
         value /= 1000;
      }
      return value;
   }

   /**
    * Clamping writes straight to the field instead of calling setAnalogValue, so it bypasses
    * ProgramUndoRedoAspect and textHasChanged. With no analog input the range reads as 0 and the
    * 4..20 bounds apply: the default 0 reads back as 4 and is stored as 4. Float registers keep
    * any value.
    */
   public double getAnalogValue() {
      // Keep the value within the bounds of the configured input range.
      if (!(getAnalogInput() instanceof GeneralPurposeFloatRegister)) {
         if (getAnalogInputRange() == 0) { // current range.
            if (analogValue > 20) {
               analogValue = 20;
            } else if (analogValue < 4) {
               analogValue = 4;
            }
         } else { // voltage range.
            if (analogValue > 10) {
               analogValue = 10;
            } else if (analogValue < 0) {
               analogValue = 0;
            }
         }
      }
      return analogValue;
   }

   /**
    * Intercepted by ProgramUndoRedoAspect; the body stores the raw double and notifies only when
    * it differs from the stored one.
    */
   @ProgramNodeChange
   public void setAnalogValue(final double analogValue) {
      try {
         final JoinPoint point = Factory.makeJP(setAnalogValuePart, this, this, Conversions.doubleObject(analogValue));
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure35(new Object[] {this, Conversions.doubleObject(analogValue), point})
                     .linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public ExpressionBranchNode getExpression() {
      return expr.getExpression();
   }

   /**
    * Same two-aspect path as setDigitalPinReference, through closure 39 and then closure 37. The
    * inner body changes the tree only when EqualsUtil.equals reports a difference. reset passes
    * null here to clear the expression.
    */
   @Override
   @ProgramEntitiesChange
   @ProgramNodeChange
   public void setExpression(final ExpressionBranchNode node) {
      try {
         final JoinPoint point = Factory.makeJP(setExpressionPart, this, this, node);
         ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure39(new Object[] {this, node, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Decides per type whether the node is incomplete. UNDEFINED is always undefined and NO_WAIT
    * never. A timer is undefined only with a negative time, a sensor wait when its input does not
    * resolve to an input pin, and an expression wait when the Expression says so.
    */
   @Override
   public boolean isUndefined() {
      switch (getType()) {
         case UNDEFINED:
            return true;
         case NO_WAIT:
            return false;
         case TIMER_WAIT:
            return getWaitTime() < 0;
         case DIGITAL_SENSOR_WAIT:
            if (getDigitalInput() == null) {
               return true;
            }
            return false;
         case ANALOG_SENSOR_WAIT:
            if (getAnalogInput() == null) {
               return true;
            }
            return false;
         case EXPRESSION_WAIT:
            return expr.isUndefined();
      }
      return true;
   }

   /**
    * Adds to the caller's collection the entities this node depends on: first the entities
    * reported by the expression tree, then each pin reference that is set.
    */
   @Override
   protected void getInternalProgramEntities(final Collection<Object> programEntities) {
      if (expr != null) {
         expr.getExpression().getProgramEntities(programEntities);
      }
      if (analogPinReference != null) {
         programEntities.add(analogPinReference);
      }
      if (digitalPinReference != null) {
         programEntities.add(digitalPinReference);
      }
   }

   /**
    * Replaces current with replacement wherever this node holds it. Pin references match by
    * identity, and only when replacement is a PinReference; the expression tree is searched as
    * well. Fields are assigned directly, without the aspects or textHasChanged. It returns true if
    * any place changed; one reference held as both analog and digital input is swapped in both
    * fields.
    */
   @Override
   protected boolean doSubstituteReference(final Object current, final Object replacement) {
      boolean changed = false;
      if (analogPinReference == current && replacement instanceof PinReference) {
         analogPinReference = (PinReference) replacement;
         changed = true;
      }
      if (digitalPinReference == current && replacement instanceof PinReference) {
         digitalPinReference = (PinReference) replacement;
         changed = true;
      }
      if (expr != null) {
         changed |= expr.getExpression().substituteReference(current, replacement);
      }

      return changed;
   }

   /**
    * Writes the node between scriptBegin and scriptEnd, after its labeled children. Each sensor or
    * expression wait becomes a loop that holds only sync() and repeats until its condition is met.
    * The sensor cases call the getter script of the input without a null check, so the input must
    * resolve to an input pin.
    */
   @Override
   public ScriptWriter generateScriptCode(final ScriptWriter _script) {
      scriptBegin(_script);
      generateLabeledChildren(_script);
      switch (getType()) {
         case NO_WAIT:
            break;
         case TIMER_WAIT:
            _script.sleep(getWaitTime());
            break;
         case DIGITAL_SENSOR_WAIT:
            // For example, digitalValue 0 gives a loop while the input equals True, so execution
            // continues once the input reads False.
            _script.whileCondition(getDigitalInput().generateGetterScriptCode()
                                         + " == " + (getDigitalValue() == 0 ? "True" : "False"));
            _script.sync();
            _script.end();
            break;
         case ANALOG_SENSOR_WAIT:
            // For example, comparison 0 with a voltage-range threshold of 5 gives a loop while the
            // input is below 5.0, so the wait ends at 5.0 or more.
            _script.whileCondition(getAnalogInput().generateGetterScriptCode()
                                         + (getAnalogComparison() == 0 ? " < " : " > ") + getAnalogValueForScript());
            _script.sync();
            _script.end();
            break;
         case EXPRESSION_WAIT:
            // Loops while the expression is false, so the wait ends as soon as it becomes true.
            _script.whileNot(expr.getScriptCodeText());
            _script.sync();
            _script.end();
            break;
         default:
            // Reached for UNDEFINED, which has no case here; this text line goes into the script
            // unchanged.
            _script.appendLine("Class " + getClass().getName() + " unknown waitType " + getType());
            break;
      }
      scriptEnd(_script);
      return _script;
   }

   /**
    * Gives the copy its own Expression from expr.clone(), so that setExpression on one node does
    * not change the expression of the other.
    */
   @Override
   public WaitNode clone() {
      final WaitNode newInstance = (WaitNode) super.clone();
      if (expr != null) {
         newInstance.expr = expr.clone();
      }
      return newInstance;
   }

   @Override
   public Class<? extends CommandPanel<WaitNode>> getCardClass() {
      return WaitCard.class;
   }

   private String getHiOrLoValue() {
      // Shows 0 as LO and any other value as HI, matching the False or True target the script
      // waits for.
      return getDigitalValue() == 0 ? LanguagePack.getCommandNamesResource().LO() :
                                      LanguagePack.getCommandNamesResource().HI();
   }

   /**
    * Builds the program-tree label from the localized command name; a 2.5 timer, for example,
    * gives the command name followed by ": 2.5". Analog comparison 0 shows ">" because the wait
    * ends once the input is at or above the threshold, the same wait the script writes as a loop
    * on " < ".
    */
   @Override
   public String toString() {
      final String commandName = LanguagePack.getCommandNamesResource().Wait();
      switch (getType()) {
         case UNDEFINED:
            return commandName;
         case NO_WAIT:
            return commandName + ": 0";
         case TIMER_WAIT:
            return commandName + ": " + getWaitTime();
         case DIGITAL_SENSOR_WAIT:
            return generateDisplayableWaitCommand(getDigitalPinReference(), commandName, "=", getHiOrLoValue());
         case ANALOG_SENSOR_WAIT:
            return generateDisplayableWaitCommand(getAnalogPinReference(), commandName,
                        (getAnalogComparison() == 0 ? ">" : "<"),
                        Double.toString(getAnalogValue()));
         case EXPRESSION_WAIT:
            getExpression();
            return commandName + " " + expr.getText();
         default:
            return commandName;
      }
   }

   /**
    * Returns just the command name when no pin is chosen. Otherwise it joins the name, a space,
    * the pin label, the comparator and the value, with no spaces around the comparator. The label
    * falls back to the reference key when the pin no longer resolves, and to the short name when
    * the defined name is blank.
    */
   private String generateDisplayableWaitCommand(final PinReference pinReference, final String commandName,
                                                 final String comparator, final String value) {
      if (pinReference == null) {
         return commandName;
      }
      final Pin<?> pin = pinReference.dereference();
      String pinName;
      if (pin == null) {
         pinName = pinReference.getKey();
      } else if (StringUtils.isNullOrOnlyWhitespace(pin.getDefinedName())) {
         pinName = pin.getShortName();
      } else {
         pinName = pin.getDefinedName();
      }
      return commandName + " " + pinName + comparator + value;
   }

   /**
    * Sets the type first, then calls reset for every other Type constant. For example, TIMER_WAIT
    * resets the digital, analog and expression settings but keeps waitTime. UNDEFINED and NO_WAIT
    * have nothing to reset, so choosing either one clears all four groups.
    */
   static final void setTypeAndResetOthers_aroundBody0(final WaitNode node, final Type type, final JoinPoint point) {
      node.setType(type);
      for (final Type t : Type.values()) {
         if (t != type) {
            node.reset(t);
         }
      }
   }

   static final void reset_aroundBody2(final WaitNode node, final Type t, final JoinPoint point) {
      // Each case goes through the public setters, so each cleared value passes through the same
      // aspects and change checks as any other call. UNDEFINED and NO_WAIT fall to the empty
      // default.
      switch (t) {
         case TIMER_WAIT:
            node.setWaitTime(DEFAULT_WAIT_TIME);
            break;
         case DIGITAL_SENSOR_WAIT:
            node.setDigitalInput(null);
            node.setDigitalValue(DEFAULT_DIGITAL_VALUE);
            break;
         case ANALOG_SENSOR_WAIT:
            node.setAnalogInput(null);
            node.setAnalogComparison(DEFAULT_ANALOG_COMPARISON);
            node.setAnalogValue(DEFAULT_ANALOG_VALUE);
            break;
         case EXPRESSION_WAIT:
            node.setExpression(null);
            break;
         default:
            break;
      }
   }

   static final void setWaitTimeAndType_aroundBody4(final WaitNode node, final double waitTime,
                                                    final JoinPoint point) {
      // The wait time survives the following reset because setTypeAndResetOthers skips TIMER_WAIT
      // itself.
      node.setWaitTime(waitTime);
      node.setTypeAndResetOthers(Type.TIMER_WAIT);
   }

   static final void setDigitalInputAndType_aroundBody6(final WaitNode node, final Pin pin, final JoinPoint point) {
      node.setDigitalInput(pin);
      // A null pin both clears the input and makes the type UNDEFINED, which also resets the
      // timer, analog and expression settings.
      final Type wt = pin == null ? Type.UNDEFINED : Type.DIGITAL_SENSOR_WAIT;
      node.setTypeAndResetOthers(wt);
   }

   static final void setDigitalValueAndType_aroundBody8(final WaitNode node, final int digitalValue,
                                                        final JoinPoint point) {
      // The stored digital input is kept, because DIGITAL_SENSOR_WAIT is excluded from its own
      // reset.
      node.setDigitalValue(digitalValue);
      node.setTypeAndResetOthers(Type.DIGITAL_SENSOR_WAIT);
   }

   static final void setAnalogInputAndType_aroundBody10(final WaitNode node, final Pin pin, final JoinPoint point) {
      node.setAnalogInput(pin);
      // Analog counterpart of the digital case: a null pin gives UNDEFINED and clears every group,
      // while a real pin keeps the analog settings.
      final Type wt = pin == null ? Type.UNDEFINED : Type.ANALOG_SENSOR_WAIT;
      node.setTypeAndResetOthers(wt);
   }

   static final void setAnalogComparisonAndType_aroundBody12(final WaitNode node, final int analogComparison,
                                                             final JoinPoint point) {
      // The input and threshold already set are kept, because ANALOG_SENSOR_WAIT is not reset when
      // it is chosen.
      node.setAnalogComparison(analogComparison);
      node.setTypeAndResetOthers(Type.ANALOG_SENSOR_WAIT);
   }

   static final void setAnalogValueAndType_aroundBody14(final WaitNode node, final double analogValue,
                                                        final JoinPoint point) {
      node.setAnalogValue(analogValue);
      node.setTypeAndResetOthers(Type.ANALOG_SENSOR_WAIT);
   }

   static final void setExpressionAndType_aroundBody16(final WaitNode node, final ExpressionBranchNode expressionNode,
                                                       final JoinPoint point) {
      // The stored expression survives because EXPRESSION_WAIT skips its own reset. A null
      // expressionNode still selects EXPRESSION_WAIT, and isUndefined then asks the Expression.
      node.setExpression(expressionNode);
      node.setTypeAndResetOthers(Type.EXPRESSION_WAIT);
   }

   static final void setType_aroundBody18(final WaitNode node, final Type type, final JoinPoint point) {
      // Assigns the field directly, because this body already runs inside the advice; it notifies
      // only on a real change.
      if (node.type != type) {
         node.type = type;
         node.textHasChanged();
      }
   }

   static final void setWaitTime_aroundBody20(final WaitNode node, final double waitTime, final JoinPoint point) {
      if (node.waitTime != waitTime) {
         node.waitTime = waitTime;
         node.textHasChanged();
      }
   }

   static final void setDigitalPinReference_aroundBody22(final WaitNode node, final PinReference digitalPinReference,
                                                         final JoinPoint point) {
      // Always assigns and calls textHasChanged, with no equality check.
      node.digitalPinReference = digitalPinReference;
      node.textHasChanged();
   }

   static final void setDigitalPinReference_aroundBody24(final WaitNode node, final PinReference reference,
                                                         final JoinPoint point) {
      try {
         // Outer body run by ProgramEntitiesChangeAspect. It does no work of its own and passes
         // the same node, reference and join point to ProgramUndoRedoAspect through closure 23.
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure23(new Object[] {node, reference, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static final void setDigitalValue_aroundBody26(final WaitNode node, final int digitalValue, final JoinPoint point) {
      if (node.digitalValue != digitalValue) {
         node.digitalValue = digitalValue;
         node.textHasChanged();
      }
   }

   static final void setAnalogPinReference_aroundBody28(final WaitNode node, final PinReference analogPinReference,
                                                        final JoinPoint point) {
      node.analogPinReference = analogPinReference;
      node.textHasChanged();
   }

   static final void setAnalogPinReference_aroundBody30(final WaitNode node, final PinReference reference,
                                                        final JoinPoint point) {
      try {
         // Outer body for the analog reference; it passes the state on to ProgramUndoRedoAspect
         // through closure 29.
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure29(new Object[] {node, reference, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static final void setAnalogComparison_aroundBody32(final WaitNode node, final int analogComparison,
                                                      final JoinPoint point) {
      if (node.analogComparison != analogComparison) {
         node.analogComparison = analogComparison;
         node.textHasChanged();
      }
   }

   static final void setAnalogValue_aroundBody34(final WaitNode node, final double analogValue,
                                                 final JoinPoint point) {
      // Exact double comparison: the same value set twice notifies once.
      if (node.analogValue != analogValue) {
         node.analogValue = analogValue;
         node.textHasChanged();
      }
   }

   static final void setExpression_aroundBody36(final WaitNode node, final ExpressionBranchNode expression,
                                                final JoinPoint point) {
      // Compares with the current tree through EqualsUtil.equals and, if it differs, replaces the
      // tree inside the existing Expression instead of swapping expr.
      if (!EqualsUtil.equals(node.getExpression(), expression)) {
         node.expr.setExpression(expression);
         node.textHasChanged();
      }
   }

   static final void setExpression_aroundBody38(final WaitNode node, final ExpressionBranchNode expression,
                                                final JoinPoint point) {
      try {
         // Outer body for setExpression; it passes the state on to ProgramUndoRedoAspect through
         // closure 37.
         ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
               new WaitNode$AjcClosure37(new Object[] {node, expression, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
      } catch (final Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds one static part per intercepted method from its name, declaring type, parameter type
    * and name, and return type. Each setter later refers to the part made here when it calls
    * makeJP.
    */
   private static void initJoinPoints() {
      final Factory factory = new Factory("WaitNode.java", WaitNode.class);
      setTypeAndResetOthersPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setTypeAndResetOthers", "gui.program.WaitNode", "gui.program.WaitNode$Type",
                                  "type", "", "void"), 68);
      resetPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "reset", "gui.program.WaitNode", "gui.program.WaitNode$Type", "type", "",
                                  "void"), 78);
      setWaitTimePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setWaitTime", "gui.program.WaitNode", "double", "waitTime", "", "void"),
            164);
      setDigitalPinReferencePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setDigitalPinReference", "gui.program.WaitNode",
                                  "gui.program.services.PinReference", "digitalPinReference", "", "void"), 177);
      setDigitalValuePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setDigitalValue", "gui.program.WaitNode", "int", "digitalValue", "", "void"),
            202);
      setAnalogPinReferencePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogPinReference", "gui.program.WaitNode",
                                  "gui.program.services.PinReference", "analogPinReference", "", "void"), 215);
      setAnalogComparisonPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogComparison", "gui.program.WaitNode", "int", "analogComparison", "",
                                  "void"), 255);
      setAnalogValuePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogValue", "gui.program.WaitNode", "double", "analogValue", "",
                                  "void"), 293);
      setExpressionPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setExpression", "gui.program.WaitNode",
                                  "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "",
                                  "void"), 306);
      setWaitTimeAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setWaitTimeAndType", "gui.program.WaitNode", "double", "waitTime", "",
                                  "void"), 104);
      setDigitalInputAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setDigitalInputAndType", "gui.program.WaitNode",
                                  "com.ur.polyscope.controllerinterface.modbus.pin.Pin", "pin", "", "void"), 110);
      setDigitalValueAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setDigitalValueAndType", "gui.program.WaitNode", "int", "digitalValue", "",
                                  "void"), 117);
      setAnalogInputAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogInputAndType", "gui.program.WaitNode",
                                  "com.ur.polyscope.controllerinterface.modbus.pin.Pin", "pin", "", "void"), 123);
      setAnalogComparisonAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogComparisonAndType", "gui.program.WaitNode", "int",
                                  "analogComparison", "", "void"), 130);
      setAnalogValueAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setAnalogValueAndType", "gui.program.WaitNode", "double", "analogValue", "",
                                  "void"), 136);
      setExpressionAndTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setExpressionAndType", "gui.program.WaitNode",
                                  "com.ur.view.domain.program.expression.ExpressionBranchNode", "expressionNode", "",
                                  "void"), 142);
      setTypePart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setType", "gui.program.WaitNode", "gui.program.WaitNode$Type", "type", "",
                                  "void"), 152);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
      // Never returns normally. The RuntimeException return type lets callers write throw
      // rethrow(thrown), and the unchecked cast to T lets the original Throwable pass on without
      // being wrapped.
      throw (T) thrown;
   }

}
