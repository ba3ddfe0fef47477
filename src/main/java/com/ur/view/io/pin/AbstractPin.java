/*
 * Base pin that keeps a user-defined name, falls back to the subclass's default name when that
 * name is blank, and fires installation and pin-observer events when the name changes. setName
 * does not change state itself: it builds an AspectJ join point and closure and hands them to
 * NameChangeAspect's around advice, and the closure calls setNameBody, which updates the two name
 * fields and notifies listeners. Output-action accessors act only when the concrete subclass also
 * implements ModifiablePin. The value type is inferred from the runtime class of getValue().
 */
package com.ur.view.io.pin;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.IOServiceType;
import com.ur.polyscope.controllerinterface.modbus.pin.ModifiablePin;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.modbus.pin.PinObserver;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public abstract class AbstractPin<V> implements Pin<V> {

    @Override
    public String getName() {
        // The flag is updated together with userDefinedName in setNameBody, so a null or blank
        // user name yields getDefaultName(): "  " falls back, while "Gripper" is returned as is.
        if (userDefinedNameInvalid) {
            return getDefaultName();
        } else {
            return userDefinedName;
        }
    }

    @NameChange
    @Override
    public void setName(String name) {
        // The name change is routed through the aspect, which then runs setNameBody.
        JoinPoint joinPoint = Factory.makeJP(setNameJoinPoint, this, this, name);
        NameChangeAspect aspect = NameChangeAspect.aspectOf();
        Object[] state = new Object[] { this, name, joinPoint };
        AroundClosure closure = new AbstractPin$AjcClosure1(state);
        // Any state change happens only when the aspect's advice runs the closure, which calls
        // setNameBody with the captured pin, name and join point.
        aspect.aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean sameAs(NamedEntity other) {
        // Compares identity only, so two distinct pin objects are never the same entity here, even
        // when a subclass's equals says they match.
        if (this == other) {
            return true;
        }
        return false;
    }

    @Override
    public String getDefinedName() {
        return getUserDefinedName();
    }

    @Override
    public String getUserDefinedName() {
        return userDefinedName;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    /**
     * Installation listeners are notified before pin observers, and observers receive the old and
     * new display names as computed by getName.
     */
    protected static void fireNameChangedEvent(final Pin<?> pin, final String oldName, final String newName) {
        // This means the installation has changed and needs to be updated.
        EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
            @Override
            public void notify(InstallationStateListener listener) {
                listener.installationModified();
            }
        });

        // Fire a naming event.
        EventNotificationService.notify(PinObserver.class, new NotificationStrategy<PinObserver>() {
            @Override
            public void notify(PinObserver listener) {
                listener.nameChanged(pin, oldName, newName);
            }
        });
    }

    /**
     * Returns the name of the pin as it should be displayed in a GUI.
     *
     */
    @Override
    public String toString() {
        return this.getDisplayName();
    }

    public void setOutputAction(OutputPinAction action) {
        // Pins that are not ModifiablePin ignore the action; for modifiable pins the action must
        // be non-null, because its getters are called directly.
        if (this instanceof ModifiablePin) {
            final ModifiablePin mp = (ModifiablePin) this;
            mp.setProgramStateMode(action.isProgramStateMode());
            mp.setPreserveStateAtProgramStop(action.isProgramStatePreservedAtProgramStop());
            mp.setValueForProgramStop(action.getProgramStopValue());
        }
    }

    public OutputPinAction getOutputAction() {
        if (this instanceof ModifiablePin) {
            final ModifiablePin mp = (ModifiablePin) this;
            // Rebuilds the action from the three flags stored by the ModifiablePin; other pins
            // report NONE.
            return OutputPinAction.byValues(mp.getProgramStateMode(), 
                                            mp.getPreserveStateAtProgramStop(), 
                                            mp.getValueForProgramStop());
        } else {
            return OutputPinAction.NONE;
        }
    }

    @Override
    public IOServiceType getValueType() {
        // A null value matches no instanceof check and yields UNKNOWN.
        if (getValue() instanceof Byte) {
            return IOServiceType.DIGITAL;
        } else if (getValue() instanceof Double) {
            return IOServiceType.ANALOG;
        } else if (getValue() instanceof Integer) {
            return IOServiceType.INTEGER;
        } else {
            return IOServiceType.UNKNOWN;
        }
    }
    
    @Override
    public boolean isUnassigned() {
        // Subclasses may override this; the base treats every pin as unassigned.
        return true;
    }

    /**
     * The name starts empty and marked invalid, so a new pin reports its default name until a
     * non-blank name is set.
     */
    private String userDefinedName = "";
    private boolean userDefinedNameInvalid = true;

    /**
     * Static description of setName's execution, built once when the class loads and passed to
     * Factory.makeJP on every setName call.
     */
    private static final JoinPoint.StaticPart setNameJoinPoint;

    static {
        Factory factory = new Factory("AbstractPin.java", AbstractPin.class);
        setNameJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "com.ur.view.io.pin.AbstractPin",
                "java.lang.String", "name", "", "void"), 27);
    }

    /**
     * Does nothing when the new name equals the stored one, so setting the same name repeatedly
     * fires no events.
     */
    final static void setNameBody(final AbstractPin p, final String name, JoinPoint myJoinPoint) {
        if (!EqualsUtil.equals(p.userDefinedName, name)) {
            // Cache the old name to fire the event with.
            final String oldName = p.getName();

            p.userDefinedName = name;
            // Example: setting "" after "Gripper" marks the name invalid, so the event reports
            // "Gripper" changing to the default name.
            p.userDefinedNameInvalid = StringUtils.isNullOrOnlyWhitespace(p.userDefinedName);

            AbstractPin.fireNameChangedEvent(p, oldName, p.getName());
        }
    }

}
