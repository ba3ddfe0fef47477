/*
 * Installation component for TCP settings, covering adding, removing and selecting TCPs, lookup by
 * name or UUID, tool payload and center of gravity. The constants give per-axis TCP length limits
 * and tool speed and acceleration limits.
 */
package com.ur.view.tcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.viewfacade.MoveTCPSettings;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.view.tcp.core.TCP;

import java.util.List;
import java.util.UUID;

import javax.vecmath.Vector3d;

public interface TCPSettings extends InstallationComponent, MoveTCPSettings {
	/**
	 * The same limit, 0.5, applies to each of the X, Y and Z axes.
	 */
	double MAX_TCP_LENGTH_X = 0.5;
	double MAX_TCP_LENGTH_Y = 0.5;
	double MAX_TCP_LENGTH_Z = 0.5;
	double TOOL_MAX_SPEED = 3;
	double TOOL_MAX_ACCEL = 150;

	TCP addNewTCP();

	TCP addNewTCP(Pose6d offset);

	TCP addNewTCP(String name, Pose6d offset);

	void addTCP(TCP newTCP);

	void removeTCP(TCP tcpToRemove);
	
	TCP getSelectedTCP();

	boolean selectTCP(String tcp);

	TCP getActiveTCP();

	TCP getTCPByName(String name);

	List<TCP> getAllTCPs();

	double getToolPayload();

	boolean setToolPayload(double payload);

	Vector3d getCenterOfGravity();

	boolean setCenterOfGravity(Vector3d gravityCenter);
	
	TCP getTCPByUUID(UUID uuid);
}
