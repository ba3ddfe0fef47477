/*
 * Wraps one TypedOptionsSection as an installation node's typed key/value store. Reads, key
 * queries and string loading go straight to the wrapped section. Every setter, remove and
 * setObject instead builds an AspectJ join point, packs the receiver, key, value and join point
 * into a closure, and passes it to InstallationChangeEventAspect's around advice; a matching
 * static body method holds the actual write to the section. The join point static parts used by
 * those mutators are built once by the class's static initializer, so they are set before any
 * instance can call a setter.
 */
package gui.installation;

import com.ur.util.persist.PrimitiveDictionary;
import com.ur.util.persist.TypedDictionary;
import com.ur.util.persist.TypedOptionsSection;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;

import gui.installation.services.InstallationChangedEvent;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TypedInstallationNodeModel implements Cloneable, TypedDictionary {

    /**
     * The only backing store; every read and write ends up here, and it is also what equivalent
     * compares between two models.
     */
    private final TypedOptionsSection dictionary;

    /**
     * The given section is stored by reference, not copied, so anyone else holding the same
     * section sees this model's writes and vice versa.
     */
    public TypedInstallationNodeModel(TypedOptionsSection options) {
        dictionary = options;
    }

    /**
     * The copy wraps whatever the section's own clone returns rather than the same section
     * reference; how deep that copy goes is decided by TypedOptionsSection.clone.
     */
    @Override
    public TypedInstallationNodeModel clone() {
        return new TypedInstallationNodeModel(dictionary.clone());
    }

    /**
     * Reads are not routed through the change aspect: a missing key yields the caller's default
     * exactly as the section's lookup decides.
     */
    @Override
    public boolean getBoolean(String key, boolean def) {
        return dictionary.getBoolean(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return dictionary.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return dictionary.getLong(key, def);
    }

    @Override
    public float getFloat(String key, float def) {
        return dictionary.getFloat(key, def);
    }

    @Override
    public double getDouble(String key, double def) {
        return dictionary.getDouble(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return dictionary.getString(key, def);
    }

    /**
     * The array getters hand back what the section returns; whether that array may be modified
     * safely depends on the section.
     */
    @Override
    public boolean[] getBooleanArray(String key, boolean[] def) {
        return dictionary.getBooleanArray(key, def);
    }

    @Override
    public int[] getIntArray(String key, int[] def) {
        return dictionary.getIntArray(key, def);
    }

    @Override
    public long[] getLongArray(String key, long[] def) {
        return dictionary.getLongArray(key, def);
    }

    @Override
    public float[] getFloatArray(String key, float[] def) {
        return dictionary.getFloatArray(key, def);
    }

    @Override
    public double[] getDoubleArray(String key, double[] def) {
        return dictionary.getDoubleArray(key, def);
    }

    @Override
    public String[] getStringArray(String key, String[] def) {
        return dictionary.getStringArray(key, def);
    }

    /**
     * Any callback passed in is discarded, so code that registers one here gets no notifications
     * from this model.
     */
    @Override
    public void setCallback(Callback callback) {
        // no-op
    }

    /**
     * Holds the real write for setBoolean; its parameters match the order of the state array built
     * in setBoolean (receiver, key, boxed value, join point).
     */
    static final void setBoolean_aroundBody0(TypedInstallationNodeModel _this, String key, boolean value, JoinPoint jp) {
        _this.dictionary.setBoolean(key, value);
    }

    // Each setter routes the change through the installation change aspect, which then runs the matching body.
    @InstallationChangedEvent
    @Override
    public void setBoolean(String key, boolean value) {
        try {
            // The value is boxed because a join point carries its arguments as Objects; the
            // receiver is passed twice as both the executing object and the target.
            JoinPoint jp = Factory.makeJP(setBooleanJp, this, this, key, Conversions.booleanObject(value));
            // Looks up the aspect's instance; every mutator in this class asks for it the same way
            // before each call.
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            // The element order here must match the parameter order of setBoolean_aroundBody0,
            // since the closure hands these values on to that body.
            Object[] state = new Object[] {this, key, Conversions.booleanObject(value), jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets any Throwable from the advice, checked or not, leave this method even
            // though it declares no checked exceptions; writing it as a throw statement marks the
            // branch as ending for the compiler.
            throw rethrow(t);
        }
    }

    /**
     * Same pattern as setBoolean: the static body writes to the section, and the public setter
     * below only wraps the call for the aspect.
     */
    static final void setInt_aroundBody2(TypedInstallationNodeModel _this, String key, int value, JoinPoint jp) {
        _this.dictionary.setInt(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setInt(String key, int value) {
        try {
            JoinPoint jp = Factory.makeJP(setIntJp, this, this, key, Conversions.intObject(value));
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, Conversions.intObject(value), jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setLong_aroundBody4(TypedInstallationNodeModel _this, String key, long value, JoinPoint jp) {
        _this.dictionary.setLong(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setLong(String key, long value) {
        try {
            JoinPoint jp = Factory.makeJP(setLongJp, this, this, key, Conversions.longObject(value));
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, Conversions.longObject(value), jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setFloat_aroundBody6(TypedInstallationNodeModel _this, String key, float value, JoinPoint jp) {
        _this.dictionary.setFloat(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setFloat(String key, float value) {
        try {
            JoinPoint jp = Factory.makeJP(setFloatJp, this, this, key, Conversions.floatObject(value));
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, Conversions.floatObject(value), jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setDouble_aroundBody8(TypedInstallationNodeModel _this, String key, double value, JoinPoint jp) {
        _this.dictionary.setDouble(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setDouble(String key, double value) {
        try {
            JoinPoint jp = Factory.makeJP(setDoubleJp, this, this, key, Conversions.doubleObject(value));
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, Conversions.doubleObject(value), jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setString_aroundBody10(TypedInstallationNodeModel _this, String key, String value, JoinPoint jp) {
        _this.dictionary.setString(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setString(String key, String value) {
        try {
            // String and array values are already objects, so unlike the primitive setters they go
            // into the join point and state array without boxing.
            JoinPoint jp = Factory.makeJP(setStringJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The array reference is handed to the section as is; this class makes no copy before storing
     * it.
     */
    static final void setBooleanArray_aroundBody12(TypedInstallationNodeModel _this, String key, boolean value[], JoinPoint jp) {
        _this.dictionary.setBooleanArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setBooleanArray(String key, boolean value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setBooleanArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure13(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setIntArray_aroundBody14(TypedInstallationNodeModel _this, String key, int value[], JoinPoint jp) {
        _this.dictionary.setIntArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setIntArray(String key, int value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setIntArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure15(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setLongArray_aroundBody16(TypedInstallationNodeModel _this, String key, long value[], JoinPoint jp) {
        _this.dictionary.setLongArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setLongArray(String key, long value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setLongArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure17(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setFloatArray_aroundBody18(TypedInstallationNodeModel _this, String key, float value[], JoinPoint jp) {
        _this.dictionary.setFloatArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setFloatArray(String key, float value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setFloatArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure19(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setDoubleArray_aroundBody20(TypedInstallationNodeModel _this, String key, double value[], JoinPoint jp) {
        _this.dictionary.setDoubleArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setDoubleArray(String key, double value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setDoubleArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure21(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setStringArray_aroundBody22(TypedInstallationNodeModel _this, String key, String value[], JoinPoint jp) {
        _this.dictionary.setStringArray(key, value);
    }

    @InstallationChangedEvent
    @Override
    public void setStringArray(String key, String value[]) {
        try {
            JoinPoint jp = Factory.makeJP(setStringArrayJp, this, this, key, value);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, value, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure23(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Loading from a string representation is not annotated and goes straight to the section, so a
     * bulk load does not pass through the change aspect.
     */
    @Override
    public void loadFromStringRepresentation(String repr) {
        dictionary.loadFromStringRepresentation(repr);
    }

    /**
     * Key listing and presence checks are plain delegations and never involve the aspect.
     */
    @Override
    public Set<String> getKeys() {
        return dictionary.getKeys();
    }

    @Override
    public boolean isSet(String key) {
        return dictionary.isSet(key);
    }

    /**
     * Unlike the setter bodies this one returns a value: the section's boolean answer for the
     * removal, which the public remove then gets back from the advice.
     */
    static final boolean remove_aroundBody24(TypedInstallationNodeModel _this, String key, JoinPoint jp) {
        return _this.dictionary.remove(key);
    }

    @InstallationChangedEvent
    @Override
    public boolean remove(String key) {
        try {
            JoinPoint jp = Factory.makeJP(removeJp, this, this, key);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            // The state array has no value slot here, since remove takes only a key.
            Object[] state = new Object[] {this, key, jp};
            // The advice returns an Object, so the boolean result is unboxed with
            // Conversions.booleanValue before being returned to the caller.
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(
                    new TypedInstallationNodeModel$AjcClosure25(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * setObject's body stores an arbitrary object under the key; its join point signature names
     * the parameter value even though it is called o here.
     */
    static final void setObject_aroundBody26(TypedInstallationNodeModel _this, String key, Object o, JoinPoint jp) {
        _this.dictionary.setObject(key, o);
    }

    @InstallationChangedEvent
    @Override
    public void setObject(String key, Object o) {
        try {
            JoinPoint jp = Factory.makeJP(setObjectJp, this, this, key, o);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] state = new Object[] {this, key, o, jp};
            aspect.aroundAnnotatedMethod(new TypedInstallationNodeModel$AjcClosure27(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Only another TypedInstallationNodeModel can be equivalent; the comparison is then delegated
     * to the two wrapped sections.
     */
    @Override
    public boolean equivalent(PrimitiveDictionary other) {
        // instanceof is false for null and for any other PrimitiveDictionary implementation, so
        // for example a bare TypedOptionsSection holding identical entries still gives false.
        boolean equivalent = other instanceof TypedInstallationNodeModel;
        if (equivalent) {
            TypedInstallationNodeModel nom = (TypedInstallationNodeModel) other;
            equivalent = dictionary.equivalent(nom.dictionary);
        }

        return equivalent;
    }

    /**
     * Typed lookup is delegated unchanged; conversion to type and use of defaultValue are left to
     * the section.
     */
    @Override
    public <T> T get(String key, T defaultValue, Class<T> type) {
        return dictionary.get(key, defaultValue, type);
    }

    /**
     * Delegates unchanged, like the other getters, and is likewise not routed through the aspect.
     */
    @Deprecated
    @Override
    public Object getObject(String key) {
        return dictionary.getObject(key);
    }

    /**
     * Creates the static join point parts passed to the installation change aspect.
     */
    private static void initJoinPoints() {
        // A single Factory tied to this class builds every static part below, each describing one
        // public mutator's name, declaring type, parameter types and names, and return type.
        Factory factory = new Factory("TypedInstallationNodeModel.java", TypedInstallationNodeModel.class);
        // The parameter type string uses the declared Java types joined by colons; array
        // parameters further down use JVM descriptors such as [Z for boolean[] and [D for
        // double[].
        setBooleanJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBoolean", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:boolean", "key:value", "", "void"), 84);
        setIntJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setInt", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:int", "key:value", "", "void"), 90);
        setLongJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLong", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:long", "key:value", "", "void"), 96);
        setFloatJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFloat", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:float", "key:value", "", "void"), 102);
        setDoubleJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDouble", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:double", "key:value", "", "void"), 108);
        setStringJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setString", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:java.lang.String", "key:value", "", "void"), 114);
        setBooleanArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBooleanArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[Z", "key:value", "", "void"), 120);
        setIntArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setIntArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[I", "key:value", "", "void"), 126);
        setLongArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLongArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[J", "key:value", "", "void"), 132);
        setFloatArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFloatArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[F", "key:value", "", "void"), 138);
        setDoubleArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDoubleArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[D", "key:value", "", "void"), 144);
        setStringArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStringArray", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:[Ljava.lang.String;", "key:value", "", "void"), 150);
        // remove is the only mutator here with one parameter and a boolean return, so its
        // signature lists just key and boolean.
        removeJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "remove", "gui.installation.TypedInstallationNodeModel", "java.lang.String",
                "key", "", "boolean"), 171);
        // Its parameter name is listed as value, the same as the other setters.
        setObjectJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setObject", "gui.installation.TypedInstallationNodeModel",
                "java.lang.String:java.lang.Object", "key:value", "", "void"), 198);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means the throwable is rethrown unchanged whatever its type; the
        // declared RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Static parts are shared by all instances; each is assigned once in initJoinPoints and then
     * read by its matching mutator on every call.
     */
    private static JoinPoint.StaticPart setBooleanJp;

    private static JoinPoint.StaticPart setIntJp;

    static private JoinPoint.StaticPart setLongJp;

    static private JoinPoint.StaticPart setFloatJp;

    static private JoinPoint.StaticPart setDoubleJp;

    static private JoinPoint.StaticPart setStringJp;

    private static JoinPoint.StaticPart setBooleanArrayJp;

    static private JoinPoint.StaticPart setIntArrayJp;

    static private JoinPoint.StaticPart setLongArrayJp;

    static private JoinPoint.StaticPart setFloatArrayJp;

    static private JoinPoint.StaticPart setDoubleArrayJp;

    static private JoinPoint.StaticPart setStringArrayJp;


    /**
     * Used only by remove, which among the mutators is the one whose advice result is turned back
     * into a return value.
     */
    static private JoinPoint.StaticPart removeJp;

    /**
     * Used only by setObject, the mutator that accepts any object as its value.
     */
    static private JoinPoint.StaticPart setObjectJp;

    static {
        // Runs once when the class is initialised; the static part fields have no initialisers of
        // their own, so nothing overwrites what this assigns.
        initJoinPoints();
    }

}
