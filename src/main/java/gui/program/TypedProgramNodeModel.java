/*
 * Wraps a TypedOptionsSection as a typed key-value store for a program node: reads go straight to
 * the dictionary, while the typed setters, setObject, removeString and removeObject are routed
 * through the undo/redo aspect. Each routed method builds a JoinPoint from its static part, packs
 * itself, the key, any value and that point into a matching closure, and passes it to
 * proceedThroughAspect; when the aspect proceeds, the closure's run calls the static Body method
 * that does the real work. Bodies drop the old entry via removeAndNotify, store the new value,
 * then tell the target node its text changed. Removals and object additions are also reported to a
 * weakly held callback.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.util.persist.PrimitiveDictionary;
import com.ur.util.persist.TypedDictionary;
import com.ur.util.persist.TypedOptionsSection;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("serial")
public class TypedProgramNodeModel implements Cloneable, TypedDictionary {

  /**
   * The store that every getter reads and every Body method writes; when passed to the constructor
   * it is used directly, not copied, so other holders see the same changes.
   */
  private final TypedOptionsSection dictionary;
  /**
   * Node told textHasChanged after each write or removal; it stays null until setTarget is called,
   * and while null no one is told.
   */
  private ProgramNode target;
  /**
   * Starts out referring to EMPTY_CALLBACK, so the reference object itself is never null; because
   * it is weak, a callback nobody else holds strongly can be cleared, after which notifications
   * are skipped.
   */
  private WeakReference<Callback> callbackReference = new WeakReference<Callback>(EMPTY_CALLBACK);

  // Join point descriptions handed to the undo/redo aspect for each intercepted method.
  private static JoinPoint.StaticPart setBooleanPart;
  private static JoinPoint.StaticPart setIntPart;
  private static JoinPoint.StaticPart setLongPart;
  private static JoinPoint.StaticPart setFloatPart;
  private static JoinPoint.StaticPart setDoublePart;
  private static JoinPoint.StaticPart setStringPart;
  private static JoinPoint.StaticPart setBooleanArrayPart;
  private static JoinPoint.StaticPart setIntArrayPart;
  private static JoinPoint.StaticPart setLongArrayPart;
  private static JoinPoint.StaticPart setFloatArrayPart;
  private static JoinPoint.StaticPart setDoubleArrayPart;
  private static JoinPoint.StaticPart setStringArrayPart;
  private static JoinPoint.StaticPart removeStringPart;
  private static JoinPoint.StaticPart removeObjectPart;
  private static JoinPoint.StaticPart setObjectPart;

  static {
    // Each static part records an intercepted method's signature: name, declaring type, parameter
    // types in JVM descriptor form (for example [D for double[] and [Z for boolean[]), parameter
    // names and return type. The assignments run in a different order from the field declarations,
    // which does not matter because each field is set exactly once before any instance method can
    // use it.
    Factory factory = new Factory("TypedProgramNodeModel.java", TypedProgramNodeModel.class);
    setBooleanPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setBoolean", "gui.program.TypedProgramNodeModel",
        "java.lang.String:boolean", "key:value", "", "void"), 154);
    setIntPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setInt", "gui.program.TypedProgramNodeModel", "java.lang.String:int",
        "key:value", "", "void"), 162);
    setDoubleArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setDoubleArray", "gui.program.TypedProgramNodeModel", "java.lang.String:[D",
        "key:value", "", "void"), 234);
    setStringArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setStringArray", "gui.program.TypedProgramNodeModel",
        "java.lang.String:[Ljava.lang.String;", "key:value", "", "void"), 242);
    removeStringPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "removeString", "gui.program.TypedProgramNodeModel", "java.lang.String",
        "key", "", "boolean"), 281);
    removeObjectPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "removeObject", "gui.program.TypedProgramNodeModel", "java.lang.String",
        "key", "", "boolean"), 286);
    setObjectPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setObject", "gui.program.TypedProgramNodeModel",
        "java.lang.String:java.lang.Object", "key:value", "", "void"), 331);
    setLongPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setLong", "gui.program.TypedProgramNodeModel", "java.lang.String:long",
        "key:value", "", "void"), 170);
    setFloatPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setFloat", "gui.program.TypedProgramNodeModel", "java.lang.String:float",
        "key:value", "", "void"), 178);
    setDoublePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setDouble", "gui.program.TypedProgramNodeModel", "java.lang.String:double",
        "key:value", "", "void"), 186);
    setStringPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setString", "gui.program.TypedProgramNodeModel",
        "java.lang.String:java.lang.String", "key:value", "", "void"), 194);
    setBooleanArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setBooleanArray", "gui.program.TypedProgramNodeModel",
        "java.lang.String:[Z", "key:value", "", "void"), 202);
    setIntArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setIntArray", "gui.program.TypedProgramNodeModel", "java.lang.String:[I",
        "key:value", "", "void"), 210);
    setLongArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setLongArray", "gui.program.TypedProgramNodeModel", "java.lang.String:[J",
        "key:value", "", "void"), 218);
    setFloatArrayPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "setFloatArray", "gui.program.TypedProgramNodeModel", "java.lang.String:[F",
        "key:value", "", "void"), 226);
  }

  /**
   * Starts with a fresh empty store, a null target and the default callback reference.
   */
  public TypedProgramNodeModel() {
    this.dictionary = new TypedOptionsSection();
  }

  /**
   * Adopts the given section as is; changes made through this model also show up for any other
   * code holding the same section.
   */
  public TypedProgramNodeModel(TypedOptionsSection dictionary) {
    this.dictionary = dictionary;
  }

  @Override
  public TypedProgramNodeModel clone() {
    return new TypedProgramNodeModel(dictionary.clone());
  }

  public ProgramNode getTarget() {
    return target;
  }

  public void setTarget(ProgramNode target) {
    this.target = target;
  }

  /**
   * The model keeps only a weak reference, so the caller must hold the callback strongly or
   * notifications may stop without warning; passing null likewise makes both notify methods skip.
   */
  public void setCallback(Callback callback) {
    callbackReference = new WeakReference<Callback>(callback);
  }

  /**
   * One-argument scalar getters fall back to false, 0 or the empty string when the key is absent,
   * while the one-argument array getters below fall back to null.
   */
  public boolean getBoolean(String key) { return getBoolean(key, false); }
  public boolean getBoolean(String key, boolean defaultValue) {
    return dictionary.getBoolean(key, defaultValue);
  }
    
  public int getInt(String key) { return getInt(key, 0); }
  @Override
  public int getInt(String key, int defaultValue) {
    return dictionary.getInt(key, defaultValue);
  }
    
  public long getLong(String key) { return getLong(key, 0); }
  public long getLong(String key, long defaultValue) {
    return dictionary.getLong(key, defaultValue);
  }
    
  public float getFloat(String key) { return getFloat(key, 0); }
  public float getFloat(String key, float defaultValue) {
    return dictionary.getFloat(key, defaultValue);
  }
    
  public double getDouble(String key) { return getDouble(key, 0); }
  public double getDouble(String key, double defaultValue) {
    return dictionary.getDouble(key, defaultValue);
  }
    
  public String getString(String key) { return getString(key, ""); }
  public String getString(String key, String defaultValue) {
    return dictionary.getString(key, defaultValue);
  }
    
  public boolean[] getBooleanArray(String key) { return dictionary.getBooleanArray(key, null); }
  public boolean[] getBooleanArray(String key, boolean[] defaultValue) {
    return dictionary.getBooleanArray(key, defaultValue);
  }
    
  public int[] getIntArray(String key) { return dictionary.getIntArray(key, null); }
  public int[] getIntArray(String key, int[] defaultValue) {
    return dictionary.getIntArray(key, defaultValue);
  }
 
  public long[] getLongArray(String key) { return dictionary.getLongArray(key, null); }
  public long[] getLongArray(String key, long[] defaultValue) {
    return dictionary.getLongArray(key, defaultValue);
  }
    
  public float[] getFloatArray(String key) { return dictionary.getFloatArray(key, null); }
  public float[] getFloatArray(String key, float[] defaultValue) {
    return dictionary.getFloatArray(key, defaultValue);
  }
    
  public double[] getDoubleArray(String key) { return dictionary.getDoubleArray(key, null); }
  public double[] getDoubleArray(String key, double[] defaultValue) {
    return dictionary.getDoubleArray(key, defaultValue);
  }
   
  public String[] getStringArray(String key) { return dictionary.getStringArray(key, null); }
  @Override
  public String[] getStringArray(String key, String[] defaultValue) {
    return dictionary.getStringArray(key, defaultValue);
  }
    
  /**
   * Boxes the value twice, once for the join point's arguments and once for the closure state;
   * whether and when setBooleanBody runs is up to the aspect's aroundAnnotatedMethod.
   */
  @ProgramNodeChange(UIThreadOnly=true)
  public void setBoolean(String key, boolean value) {
    JoinPoint point = Factory.makeJP(setBooleanPart, this, this, key, Conversions.booleanObject(value));
    proceedThroughAspect(new SetBooleanClosure(new Object[] {this, key, Conversions.booleanObject(value), point}));
  }
  /**
   * Order matters: removing first lets the callback receive onValueRemoved with the previous value
   * before it is overwritten, then the new value is stored, then the target is told. Because
   * removeAndNotify also notifies the target, each set produces two textHasChanged calls, one
   * after the removal and one after the store, and the callback hears of a removal whether or not
   * the key was present.
   */
  static final void setBooleanBody(TypedProgramNodeModel model, String key, boolean value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setBoolean(key, value);
    model.notityTargetTextChanged();
  }
    
  /**
   * Same routing as setBoolean; Conversions.intObject boxes the int so it fits the Object[] state,
   * and SetIntClosure unboxes it again with intValue before calling setIntBody.
   */
  @ProgramNodeChange(UIThreadOnly=true)
  public void setInt(String key, int value) {
    JoinPoint point = Factory.makeJP(setIntPart, this, this, key, Conversions.intObject(value));
    proceedThroughAspect(new SetIntClosure(new Object[] {this, key, Conversions.intObject(value), point}));
  }
  static final void setIntBody(TypedProgramNodeModel model, String key, int value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setInt(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setLong(String key, long value) {
    JoinPoint point = Factory.makeJP(setLongPart, this, this, key, Conversions.longObject(value));
    proceedThroughAspect(new SetLongClosure(new Object[] {this, key, Conversions.longObject(value), point}));
  }
  static final void setLongBody(TypedProgramNodeModel model, String key, long value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setLong(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setFloat(String key, float value) {
    JoinPoint point = Factory.makeJP(setFloatPart, this, this, key, Conversions.floatObject(value));
    proceedThroughAspect(new SetFloatClosure(new Object[] {this, key, Conversions.floatObject(value), point}));
  }
  static final void setFloatBody(TypedProgramNodeModel model, String key, float value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setFloat(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setDouble(String key, double value) {
    JoinPoint point = Factory.makeJP(setDoublePart, this, this, key, Conversions.doubleObject(value));
    proceedThroughAspect(new SetDoubleClosure(new Object[] {this, key, Conversions.doubleObject(value), point}));
  }
  static final void setDoubleBody(TypedProgramNodeModel model, String key, double value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setDouble(key, value);
    model.notityTargetTextChanged();
  }
    
  /**
   * A string needs no boxing, so the value, null included, goes into the join point and closure
   * state unchanged and reaches dictionary.setString as given.
   */
  @ProgramNodeChange(UIThreadOnly=true)
  public void setString(String key, String value){
    JoinPoint point = Factory.makeJP(setStringPart, this, this, key, value);
    proceedThroughAspect(new SetStringClosure(new Object[] {this, key, value, point}));
  }
  static final void setStringBody(TypedProgramNodeModel model, String key, String value, JoinPoint point){
    model.removeAndNotify(key);
    model.dictionary.setString(key, value);
    model.notityTargetTextChanged();
  }
    
  /**
   * Array setters place the array reference, with no conversion, into both the join point
   * arguments and the closure state; the closure casts it back to the exact array type.
   */
  @ProgramNodeChange(UIThreadOnly=true)
  public void setBooleanArray(String key, boolean value[]) {
    JoinPoint point = Factory.makeJP(setBooleanArrayPart, this, this, key, value);
    proceedThroughAspect(new SetBooleanArrayClosure(new Object[] {this, key, value, point}));
  }
  static final void setBooleanArrayBody(TypedProgramNodeModel model, String key, boolean value[], JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setBooleanArray(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setIntArray(String key, int value[]) {
    JoinPoint point = Factory.makeJP(setIntArrayPart, this, this, key, value);
    proceedThroughAspect(new SetIntArrayClosure(new Object[] {this, key, value, point}));
  }
  static final void setIntArrayBody(TypedProgramNodeModel model, String key, int value[], JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setIntArray(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setLongArray(String key, long value[]) {
    JoinPoint point = Factory.makeJP(setLongArrayPart, this, this, key, value);
    proceedThroughAspect(new SetLongArrayClosure(new Object[] {this, key, value, point}));
  }
  static final void setLongArrayBody(TypedProgramNodeModel model, String key, long value[], JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setLongArray(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setFloatArray(String key, float value[]) {
    JoinPoint point = Factory.makeJP(setFloatArrayPart, this, this, key, value);
    proceedThroughAspect(new SetFloatArrayClosure(new Object[] {this, key, value, point}));
  }
  static final void setFloatArrayBody(TypedProgramNodeModel model, String key, float value[], JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setFloatArray(key, value);
    model.notityTargetTextChanged();
  }
    
  @ProgramNodeChange(UIThreadOnly=true)
  public void setDoubleArray(String key, double value[]) {
    JoinPoint point = Factory.makeJP(setDoubleArrayPart, this, this, key, value);
    proceedThroughAspect(new SetDoubleArrayClosure(new Object[] {this, key, value, point}));
  }
  static final void setDoubleArrayBody(TypedProgramNodeModel model, String key, double value[], JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setDoubleArray(key, value);
    model.notityTargetTextChanged();
  }
  
  @ProgramNodeChange(UIThreadOnly=true)
  public void setStringArray(String key, String[] value) {
    JoinPoint point = Factory.makeJP(setStringArrayPart, this, this, key, value);
    proceedThroughAspect(new SetStringArrayClosure(new Object[] {this, key, value, point}));
  };
  static final void setStringArrayBody(TypedProgramNodeModel model, String key, String[] value, JoinPoint point) {
    model.removeAndNotify(key);
    model.dictionary.setStringArray(key, value);
    model.notityTargetTextChanged();
  }
    
  public Iterator<Map.Entry<String, String>> getPrimitivesIterator() {
    return dictionary.getPrimitivesIterator();
  }

  public Iterator<Map.Entry<String, Object>> getTypedIterator(){
    return dictionary.getTypedIterator();
  }

  /**
   * Writes straight into the dictionary without passing through the aspect or any Body method, so
   * this class sends no target or callback notifications for entries loaded here.
   */
  public void loadFromStringRepresentation(String value) {
    dictionary.loadFromStringRepresentation(value);
  }

  public Set<String> getKeys() {
    return dictionary.getKeys();
  }

  public boolean isSet(String key) {
    return dictionary.isSet(key);
  }
  
  /**
   * Picks the removal path by whether getObject finds a value: non-null goes to removeObject,
   * while null, which includes an absent key, goes to removeString. Both paths end in
   * removeAndNotify and differ only in the removedValueType given in their annotations.
   */
  public boolean remove(String key) {
    boolean couldRemove;
    if (dictionary.getObject(key) == null)
      couldRemove = removeString(key);
    else
      couldRemove = removeObject(key);
    return couldRemove;
  }

  /**
   * The aspect returns whatever RemoveStringClosure.run produced, a boxed Boolean, which
   * Conversions.booleanValue unboxes into the dictionary's own removal result.
   */
  @ProgramNodeRemoveProperty(removedValueType=String.class, UIThreadOnly=true)
  public boolean removeString (String key) {
    JoinPoint point = Factory.makeJP(removeStringPart, this, this, key);
    return Conversions.booleanValue(proceedThroughAspect(new RemoveStringClosure(new Object[] {this, key, point})));
  }
  static final boolean removeStringBody(TypedProgramNodeModel model, String key, JoinPoint point) {
    return model.removeAndNotify(key);
  }

  @ProgramNodeRemoveProperty(removedValueType=Object.class, UIThreadOnly=true)
  public boolean removeObject(String key) {
    JoinPoint point = Factory.makeJP(removeObjectPart, this, this, key);
    return Conversions.booleanValue(proceedThroughAspect(new RemoveObjectClosure(new Object[] {this, key, point})));
  }
  static final boolean removeObjectBody(TypedProgramNodeModel model, String key, JoinPoint point){
    return model.removeAndNotify(key);
  }

  /**
   * Captures the old value before removing it so that the callback can be given it; the target and
   * callback are notified whether or not dictionary.remove reported success, and only that success
   * flag is returned.
   */
  private boolean removeAndNotify(String key) {
    Object value = dictionary.getObject(key);
    boolean couldRemove = dictionary.remove(key);
    notityTargetTextChanged();
    notifyValueRemoved(key, value);
    return couldRemove;
  }

  private void notifyValueRemoved(String key, Object value) {
    // Skipped once the weakly held callback is no longer reachable.
    Callback callback = callbackReference.get();
    if (callback != null)
      callback.onValueRemoved(key, value);
  }

  /**
   * A null target, the default and the state right after clone, makes this a no-op.
   */
  private void notityTargetTextChanged() {
    if (target != null)
      target.textHasChanged();
  }

  /**
   * Only another TypedProgramNodeModel can match; any other PrimitiveDictionary, or null, fails
   * the instanceof test and gives false. Otherwise only the two dictionaries are compared, so
   * target and callback play no part.
   */
  public boolean equivalent(PrimitiveDictionary other) {
    boolean same = other instanceof TypedProgramNodeModel;
    if (same) {
      TypedProgramNodeModel options = (TypedProgramNodeModel)other;
      same = dictionary.equivalent(options.dictionary);
    }
    return same;
  }

  public <T> T get(String key, T defaultValue, Class<T> theClass){
    return dictionary.get(key, defaultValue, theClass);
  }

  @Deprecated
  public Object getObject(String key) {
    return dictionary.getObject(key);
  }

  /**
   * Routed through the aspect like the typed setters, using SetObjectClosure to reach
   * setObjectBody.
   */
  @ProgramNodeChange(UIThreadOnly=true)
  public void setObject(String key, Object value) {
    JoinPoint point = Factory.makeJP(setObjectPart, this, this, key, value);
    proceedThroughAspect(new SetObjectClosure(new Object[] {this, key, value, point}));
  }
  /**
   * Unlike the other bodies, skips the removal when the stored value already equals the new one
   * according to EqualsUtil.equals. Example: key tool holds A and setObject(tool, B) is called
   * with B equal to A, so no onValueRemoved is sent, B is stored, onValueAdded(tool, B) fires, and
   * the target is told once. With an unequal B, onValueRemoved(tool, A) comes first and the target
   * is told twice. onValueAdded is sent on every call.
   */
  static final void setObjectBody(TypedProgramNodeModel model, String key, Object value, JoinPoint point) {
    if (!model.isInModel(key, value))
      model.removeAndNotify(key);
    model.dictionary.setObject(key, value);
    model.notifyValueAdded(key, value);
    model.notityTargetTextChanged();
  }

  /**
   * Compares against whatever getObject returns for the key, so an absent key matches only a value
   * EqualsUtil treats as equal to that result.
   */
  private boolean isInModel(String key, Object value) {
    Object existingValue = dictionary.getObject(key);
    return EqualsUtil.equals(existingValue, value);
  }

  private void notifyValueAdded(String key, Object value) {
    Callback callback = callbackReference.get();
    if (callback != null)
      callback.onValueAdded(key, value);
  }

  // Hands the closure to the undo/redo aspect, which runs the body around its bookkeeping.
  private static Object proceedThroughAspect(AroundClosure closure) {
    try {
      // The closure is linked to its join point before being handed over, and whatever
      // aroundAnnotatedMethod returns goes back unchanged to the caller: a boxed Boolean for the
      // removals and null for the setters.
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      return aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Any Throwable from the aspect or a Body method, checked or unchecked, escapes without
      // wrapping; sneakyThrow always throws, so this throw is never reached and only lets the
      // method end without a return.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no ClassCastException is raised and the original
    // throwable propagates unchanged.
    throw (T) thrown;
  }

}
