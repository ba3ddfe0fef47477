/*
 * Holds a named program variable with an optional initial-value expression and a flag for
 * preferring a persistent value. setName does not assign directly: it packs the instance, new name
 * and join point into a closure and hands it to NameChangeAspect's around advice, which runs the
 * assignment. initialSetName sets the name without that advice. Equality uses the name, the flag
 * and the inner expression; cloning makes a new variable through the injected factory.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.viewfacade.program.ProgramEntity;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.reference.Reference;
import com.ur.view.domain.program.expression.Expression;

import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProgramVariable implements Variable, ProgramEntity, Reference<String, ProgramVariable> {

    // Variable name
    private String name;

    /**
     * Kept only so clone can build the copy through the same factory.
     */
    private transient final EntityFactory entityFactory;

    private Expression initExpression = null;
    private boolean prefersPersistentValue = false;

    /**
     * Static description of the setName execution, built once during class initialisation and
     * shared by every setName call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @Inject
    public ProgramVariable(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
        // Starts empty, so isUndefined reports true until a name is set.
        name = "";
    }

    /**
     * Assigns without going through NameChangeAspect, so no name-change handling runs.
     */
    void initialSetName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @NameChange
    public void setName(String newName) {
        // the assignment runs inside NameChangeAspect's around advice
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, newName);
        // The state order must match what ProgramVariable$AjcClosure1 unpacks: instance at 0, new
        // name at 1, join point at 2.
        NameChangeAspect aspect = NameChangeAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = newName;
        state[2] = point;
        aspect.aroundAnnotatedMethod(new ProgramVariable$AjcClosure1(state)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public String getScriptName() {
        return LanguagePack.toScriptCode(name, false);
    }

    @Override
    public boolean sameAs(NamedEntity e) {
        // Matching is tried in order: identity, then names (compared null-safely), then a
        // variable-type waypoint whose variable matches this one, and finally equals.
        if (this == e)
            return true;

        if (!EqualsUtil.equals(getName(), e.getName()))
            return false;
        if (e instanceof WaypointNode) {
            WaypointNode wn = (WaypointNode) e;
            if (wn.getType() == PositionNodeType.VARIABLE && this.sameAs(((WaypointNode) e).getVariable()))
                return true;
        }
        return equals(e);
    }

    @Override
    public boolean prefersPersistentValue() {
        return prefersPersistentValue;
    }

    @Override
    public void setPrefersPersistentValue(boolean persistencePreference) {
        this.prefersPersistentValue = persistencePreference;
    }

    @Override
    public boolean hasInitExpression() {
        // False when there is no expression object, its inner expression is null, or its script
        // text is empty.
        if (initExpression == null || initExpression.getExpression() == null || initExpression.getScriptCodeText().isEmpty())
            return false;
        else
            return true;
    }

    @Override
    public Expression getInitializeExpression() {
        // Creates an empty expression on first access so callers can edit it in place; from then
        // on initExpression is non-null, which equals treats differently from null.
        if (initExpression == null)
            initExpression = new Expression();
        return initExpression;
    }

    @Override
    public boolean isUndefined() {
        // Whitespace-only names such as "  " count as undefined as well as null or empty ones.
        return StringUtils.isNullOrOnlyWhitespace(getName());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProgramVariable) {
            ProgramVariable other = (ProgramVariable) o;
            boolean result = true;
            result &= EqualsUtil.equals(name, other.name);
            result &= prefersPersistentValue == other.prefersPersistentValue;

            // Two missing init expressions are equal, one missing and one present are not.
            if (initExpression != null && other.initExpression != null)
                result &= EqualsUtil.equals(initExpression.getExpression(), other.initExpression.getExpression());
            else
                result &= initExpression == null && other.initExpression == null; // Both are null.

            return result;
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 23;
        // Only the flag and name feed the hash, both of which equals also compares; with the flag
        // true the prefix is 23*37 + 0 = 851, then 851*37 + name hash; with it false it is 852*37
        // + name hash.
        result = result * 37 + (prefersPersistentValue ? 0 : 1);
        result = result * 37 + (name == null ? 0 : name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public ProgramVariable clone() {
        // The copy gets the same name, a clone of the init expression when present, and the same
        // flag.
        ProgramVariable v = entityFactory.createVariable(name);
        if (initExpression != null)
            v.initExpression = initExpression.clone();
        v.prefersPersistentValue = prefersPersistentValue;
        return v;
    }

    @Override
    public String getKey() {
        return getName();
    }

    /**
     * A variable is its own referent, keyed by its name.
     */
    @Override
    public ProgramVariable dereference() {
        return this;
    }

    /**
     * The assignment that the closure runs once the aspect lets setName proceed.
     */
    static final void setName_aroundBody0(ProgramVariable ajc$this, String newName, JoinPoint point) {
        ajc$this.name = newName;
    }

    private static void ajc$preClinit() {
        // Describes setName as a public method taking one String and returning void, for the join
        // point used in setName.
        Factory factory = new Factory("ProgramVariable.java", ProgramVariable.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.ProgramVariable", "java.lang.String", "newName", "",
                "void"), 41);
    }
}
