/*
 * Holds a robot installation's tool centre points, the name of the selected one, the tool payload
 * and the centre of gravity. The list always holds at least one TCP when read through getAllTCPs,
 * which creates a default one if it is empty. Each annotated mutator bundles its receiver,
 * argument and join point and hands them to the InstallationChangeEventAspect around advice. The
 * state changes themselves live in the static methods ending in _aroundBody, which also notify
 * TCPObserver or controller listeners through EventNotificationService. getActiveTCP compares the
 * live robot state with the stored offsets and otherwise falls back to one shared placeholder TCP.
 */
package com.ur.view.tcp.domain;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;
import com.ur.view.tcp.TCPObserver;
import com.ur.view.tcp.core.TCP;

import gui.installation.RobotInstallation;
import gui.installation.services.InstallationChangedEvent;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.vecmath.Vector3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The domain object controlling the tool (TCP) and payload settings of a robot installation.
 *
 */
public class TCPSettingsImpl implements TCPSettings {
    /**
     * Static join point descriptors for the five annotated mutators, filled in once by
     * ajc$preClinit and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Must run before any instance is used, since each mutator reads the descriptors built
        // here.
        ajc$preClinit();
    }

    /**
     * Creates new TCPs and is told about removals, so it sees every TCP that enters or leaves the
     * list.
     */
    private final TCPFactory tcpFactory;

    private final List<TCP> tcps = new ArrayList<>();
    /**
     * The selection is stored by name, not by reference; null or a name that matches no TCP is
     * allowed and is resolved lazily by getSelectedTCP.
     */
    private String selectedTCPName = null;

    private double toolPayload;
    /**
     * Stays null until setCenterOfGravity is called with a value.
     */
    private Vector3d centerOfGravity = null;

    /**
     * Static, so every instance shares this one placeholder and its offset is overwritten on each
     * fallback.
     */
    private static TCP undefinedActiveTCP = null;

    @Inject
    public TCPSettingsImpl(final TCPFactory tcpFactory) {
        this.tcpFactory = tcpFactory;
    }

    @Override
    public Class<?> getType() {
        // Reports the interface type rather than this implementation class.
        return TCPSettings.class;
    }

    @Override
    public TCP addNewTCP() {
        final TCP newTCP = tcpFactory.create();
        // Goes through addTCP so the aspect and TCPObserver notification apply to factory-built
        // TCPs too.
        addTCP(newTCP);
        return newTCP;
    }

    @Override
    public TCP addNewTCP(final Pose6d offset) {
        final TCP newTCP = tcpFactory.create(offset);
        addTCP(newTCP);
        return newTCP;
    }

    @Override
    public TCP addNewTCP(final String name, final Pose6d offset) {
        final TCP newTCP = tcpFactory.create(name, offset);
        addTCP(newTCP);
        return newTCP;
    }

    @InstallationChangedEvent
    @Override
    public void addTCP(final TCP newTCP) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, newTCP);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = newTCP;
            os[2] = point;
            // The aspect decides when the wrapped body runs; whatever it throws is passed on
            // unchanged by rethrow$.
            aspect.aroundAnnotatedMethod(new TCPSettingsImpl$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @InstallationChangedEvent
    @Override
    public void removeTCP(final TCP tcp) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, tcp);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = tcp;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new TCPSettingsImpl$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public TCP getSelectedTCP() {
        // If nothing matches, the first TCP is chosen and its name stored directly, without going
        // through selectTCP, so this fallback raises no change event.
        TCP activeTCP = getTCPByName(selectedTCPName);
        if (activeTCP == null) {
            // Safe even on an empty list, because getAllTCPs adds a default TCP first.
            activeTCP = getAllTCPs().iterator().next();
            selectedTCPName = activeTCP.getName();
        }
        return activeTCP;
    }

    @InstallationChangedEvent
    @Override
    public boolean selectTCP(final String name) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, name);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = name;
            os[2] = point;
            // The advice returns an Object, which is unboxed here into the body's changed flag.
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new TCPSettingsImpl$AjcClosure5(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public TCP getTCPByName(String name) {
        // Lookup is linear, and the first TCP with a matching name wins if names repeat.
        for (TCP tcp : tcps) {
            if (EqualsUtil.equals(name, tcp.getName())) {
                return tcp;
            }
        }
        return null;
    }

    // We always guarantee a TCP to select.
    @Override
    public List<TCP> getAllTCPs() {
        if (tcps.isEmpty()) {
            addNewTCP();
        }
        // Callers get a read-only view, so every change must go through the add and remove
        // methods.
        return Collections.unmodifiableList(tcps);
    }

    @Override
    public TCP getTCPByUUID(UUID id) {
        for (TCP tcp : tcps) {
            if (EqualsUtil.equals(tcp.getId(), id)) {
                return tcp;
            }
        }
        return null;
    }

    @Override
    public TCP getActiveTCP() {
        // Uses the latest robot state snapshot each call; nothing is cached except the
        // placeholder.
        RobotState robotState = RobotState.getLatestRobotState();
        Pose6d activeTCP = robotState.tcpOffset;

        TCP result = null;

        // Search known TCPs for a match
        for (TCP tcp : tcps) {
            // Each of the six pose values must be within 0.0001 of the stored offset; the first
            // TCP in list order that passes is returned.
            if (activeTCP.epsilonEquals(tcp.getOffset(), 0.0001)) {
                result = tcp;
                break;
            }
        }

        // If not found, create one on the fly
        if (result == null) {
            result = getUndefinedActiveTCP(activeTCP);
        }
        return result;
    }

    private static TCP getUndefinedActiveTCP(Pose6d activeTCP) {

        if (undefinedActiveTCP == null) {

            // The localized name is read only when the placeholder is first built and is not
            // refreshed afterwards.
            final String undefinedActiveTCPName = LanguagePack.getTextResource().ActiveTCP();

            // Allocate the undefined TCP. Never goes away, so we won't deallocate it
            undefinedActiveTCP = new TCP(UUID.randomUUID(), undefinedActiveTCPName, activeTCP);
        } else {
            // Just update the values
            undefinedActiveTCP.setOffset(activeTCP);
        }

        return undefinedActiveTCP;
    }

    @Override
    public double getToolPayload() {
        return toolPayload;
    }

    @InstallationChangedEvent
    @Override
    public boolean setToolPayload(final double toolPayload) {
        try {
            // The double is boxed for the join point and again for the argument bundle.
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.doubleObject(toolPayload));
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.doubleObject(toolPayload);
            os[2] = point;
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new TCPSettingsImpl$AjcClosure7(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Vector3d getCenterOfGravity() {
        return centerOfGravity;
    }

    @InstallationChangedEvent
    @Override
    public boolean setCenterOfGravity(final Vector3d centerOfGravity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, centerOfGravity);
            InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = centerOfGravity;
            os[2] = point;
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new TCPSettingsImpl$AjcClosure9(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void addTCP_aroundBody0(TCPSettingsImpl ajc$this, TCP newTCP, JoinPoint point) {
        // Duplicates are not checked; adding the same TCP twice puts it in the list twice.
        ajc$this.tcps.add(newTCP);

        EventNotificationService.notify(
                TCPObserver.class,
                new NotificationStrategy<TCPObserver>() {
                    @Override
                    public void notify(TCPObserver l) {
                        l.added(newTCP);
                    }
                }
        );
    }

    static final void removeTCP_aroundBody2(TCPSettingsImpl ajc$this, TCP tcp, JoinPoint point) {
        int activeTCPIndex = -1;
        // The index is only recorded when the removed TCP is the selected one, and it must be
        // taken before the removal shifts the list.
        if (EqualsUtil.equals(tcp.getName(), ajc$this.selectedTCPName)) {
            activeTCPIndex = ajc$this.tcps.indexOf(tcp);
        }

        ajc$this.tcps.remove(tcp);
        // Both the list and the factory drop the TCP before a new one is selected.
        ajc$this.tcpFactory.remove(tcp);
        if (activeTCPIndex != -1) {
            // Try to take one step back
            activeTCPIndex = activeTCPIndex > 0 ? --activeTCPIndex : activeTCPIndex;
            // If the list is now empty, getAllTCPs creates a default TCP, so get(0) still
            // succeeds.
            final TCP newActiveTCP = ajc$this.getAllTCPs().get(activeTCPIndex);
            // Reselection goes through the public selectTCP, so it passes through the aspect and
            // notifies controller listeners.
            ajc$this.selectTCP(newActiveTCP.getName());
        }

        // Observers learn of the removal only after the new selection is already in place.
        EventNotificationService.notify(
                TCPObserver.class,
                new NotificationStrategy<TCPObserver>() {
                    @Override
                    public void notify(TCPObserver l) {
                        l.removed(tcp);
                    }
                }
        );
    }

    static final boolean selectTCP_aroundBody4(TCPSettingsImpl ajc$this, String name, JoinPoint point) {
        boolean changed = false;
        // The name is not checked against the list; an unknown name is kept and getSelectedTCP
        // later falls back to the first TCP.
        if (!EqualsUtil.equals(ajc$this.selectedTCPName, name)) {
            ajc$this.selectedTCPName = name;
            changed = true;
        }

        // Controller listeners are notified even when the name did not change, whereas the return
        // value reports only a real change.
        EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                    @Override
                    public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                        l.tcpSettingsChanged(ajc$this);
                    }
                });

        return changed;
    }

    static final boolean setToolPayload_aroundBody6(TCPSettingsImpl ajc$this, double toolPayload, JoinPoint point) {
        boolean changed = false;

        // Exact double comparison; the value is only stored and listeners only told when it
        // differs.
        if (toolPayload != ajc$this.toolPayload) {
            changed = true;
            ajc$this.toolPayload = toolPayload;

            EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                    new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                        @Override
                        public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                            l.toolPayloadChanged(ajc$this);
                        }
                    });
        }

        return changed;
    }

    static final boolean setCenterOfGravity_aroundBody8(TCPSettingsImpl ajc$this, Vector3d centerOfGravity, JoinPoint point) {
        boolean changed = false;

        // The given vector is stored by reference, so changing it later changes the stored centre
        // of gravity without any notification.
        if (!EqualsUtil.equals(ajc$this.centerOfGravity, centerOfGravity)) {
            changed = true;
            ajc$this.centerOfGravity = centerOfGravity;

            EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                    new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                        @Override
                        public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                            l.centerOfGravityChanged(ajc$this);
                        }
                    });
        }

        return changed;
    }

    private static void ajc$preClinit() {
        // Builds one method-execution descriptor per annotated mutator, recording its name,
        // declaring class, parameter type and name, and return type.
        Factory factory = new Factory("TCPSettingsImpl.java", TCPSettingsImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addTCP", "com.ur.view.tcp.domain.TCPSettingsImpl", "com.ur.view.tcp.core.TCP", "newTCP", "", "void"), 72);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeTCP", "com.ur.view.tcp.domain.TCPSettingsImpl", "com.ur.view.tcp.core.TCP", "tcp", "", "void"), 89);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectTCP", "com.ur.view.tcp.domain.TCPSettingsImpl", "java.lang.String", "name", "", "boolean"), 135);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setToolPayload", "com.ur.view.tcp.domain.TCPSettingsImpl", "double", "toolPayload", "", "boolean"), 237);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCenterOfGravity", "com.ur.view.tcp.domain.TCPSettingsImpl", "javax.vecmath.Vector3d", "centerOfGravity", "", "boolean"), 265);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
