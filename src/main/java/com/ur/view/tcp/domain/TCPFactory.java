/*
 * Contract for creating TCPs from defaults or a given name, offset and UUID, and for removing
 * them.
 */
package com.ur.view.tcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.view.tcp.core.TCP;

import java.util.UUID;

public interface TCPFactory {
	TCP create();
	TCP create(Pose6d offset);
	TCP create(String name, Pose6d offset);
	TCP create(UUID uuid, String name, Pose6d offset);
	void remove(TCP tcp);
}
