package com.ur.view.tcp.domain;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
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

/**
 * The domain object controlling the tool (TCP) and payload settings of a robot installation.
 *
 */
public class TCPSettingsImpl implements TCPSettings {

    private final TCPFactory tcpFactory;

    private final List<TCP> tcps = new ArrayList<>();
    private String selectedTCPName = null;

    private double toolPayload;
    private Vector3d centerOfGravity = null;

    private static TCP undefinedActiveTCP = null;

    @Inject
    public TCPSettingsImpl(final TCPFactory tcpFactory) {
        this.tcpFactory = tcpFactory;
    }

    @Override
    public Class<?> getType() {
        return TCPSettings.class;
    }

    @Override
    public TCP addNewTCP() {
        final TCP newTCP = tcpFactory.create();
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
        // There is no duplicate check. With repeated names, getTCPByName returns the first match.
        tcps.add(newTCP);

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

    @InstallationChangedEvent
    @Override
    public void removeTCP(final TCP tcp) {
        // The index is read before the removal below, because indexOf returns -1 once the TCP is
        // gone. It stays -1 when the removed TCP is not the selected one, and then the selection
        // is left alone.
        int activeTCPIndex = -1;
        if (EqualsUtil.equals(tcp.getName(), selectedTCPName)) {
            activeTCPIndex = tcps.indexOf(tcp);
        }

        tcps.remove(tcp);
        tcpFactory.remove(tcp);
        if (activeTCPIndex != -1) {
            // Try to take one step back
            activeTCPIndex = activeTCPIndex > 0 ? --activeTCPIndex : activeTCPIndex;
            // getAllTCPs adds a default TCP when the list has become empty, so index 0 is always
            // valid here. Removing the selected entry at index 2 selects the entry now at index 1;
            // removing it at index 0 selects the one that moved into index 0.
            final TCP newActiveTCP = getAllTCPs().get(activeTCPIndex);
            selectTCP(newActiveTCP.getName());
        }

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

    @Override
    public TCP getSelectedTCP() {
        // When the stored name matches no TCP, this falls back to the first entry and rewrites the
        // name without sending any notification.
        TCP activeTCP = getTCPByName(selectedTCPName);
        if (activeTCP == null) {
            activeTCP = getAllTCPs().iterator().next();
            selectedTCPName = activeTCP.getName();
        }
        return activeTCP;
    }

    @InstallationChangedEvent
    @Override
    public boolean selectTCP(final String name) {
        boolean changed = false;
        if (!EqualsUtil.equals(selectedTCPName, name)) {
            selectedTCPName = name;
            changed = true;
        }

        // The controller listeners are notified even when the name is unchanged; only the return
        // value tells whether it changed.
        EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                    @Override
                    public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                        l.tcpSettingsChanged(TCPSettingsImpl.this);
                    }
                });

        return changed;
    }

    @Override
    public TCP getTCPByName(String name) {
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
        RobotState robotState = RobotState.getLatestRobotState();
        Pose6d activeTCP = robotState.tcpOffset;

        TCP result = null;

        // Search known TCPs for a match
        for (TCP tcp : tcps) {
            // The first TCP whose offset matches the robot's reported offset within 0.0001 wins.
            // This loop reads the list directly, so an empty list yields no match and never
            // creates a default.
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

    /**
     * Static, so one instance is shared by every settings object. It is never put in the TCP list.
     * Its name is fixed when it is first created, and each call overwrites its offset, which also
     * changes what earlier callers hold.
     */
    private static TCP getUndefinedActiveTCP(Pose6d activeTCP) {

        if (undefinedActiveTCP == null) {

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
        boolean changed = false;

        // This is an exact double comparison. A NaN argument always counts as a change, because
        // NaN != NaN.
        if (toolPayload != this.toolPayload) {
            changed = true;
            this.toolPayload = toolPayload;

            EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                    new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                        @Override
                        public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                            l.toolPayloadChanged(TCPSettingsImpl.this);
                        }
                    });
        }

        return changed;
    }

    @Override
    public Vector3d getCenterOfGravity() {
        return centerOfGravity;
    }

    @InstallationChangedEvent
    @Override
    public boolean setCenterOfGravity(final Vector3d centerOfGravity) {
        boolean changed = false;

        if (!EqualsUtil.equals(this.centerOfGravity, centerOfGravity)) {
            changed = true;
            // The caller's vector object is kept, not copied. Changing it in place later sends no
            // notification.
            this.centerOfGravity = centerOfGravity;

            EventNotificationService.notify(RobotInstallation.InstallationChangesToControllerListener.class,
                    new NotificationStrategy<RobotInstallation.InstallationChangesToControllerListener>() {
                        @Override
                        public void notify(RobotInstallation.InstallationChangesToControllerListener l) {
                            l.centerOfGravityChanged(TCPSettingsImpl.this);
                        }
                    });
        }

        return changed;
    }
}
