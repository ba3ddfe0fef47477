/*
 * Creates TCPs and registers each one with NamingService, and remove deregisters it. The
 * no-argument and offset-only variants fall through to create(name, offset), which receives a zero
 * Pose6d or a generated name.
 */
package com.ur.view.tcp.domain;

import com.ur.domain.services.NamingService;
import com.ur.monitor.model.Pose6d;
import com.ur.view.tcp.core.TCP;

import java.util.UUID;

import javax.inject.Inject;

public class TCPFactoryImpl implements TCPFactory {

	public final static String DEFAULT_TCP_NAME = "TCP";
	
	private final NamingService namingService;

	@Inject
	public TCPFactoryImpl(NamingService namingService) {
		this.namingService = namingService;
	}

	@Override
	public TCP create() {
		return this.create(new Pose6d());
	}
	
	@Override
	public TCP create(Pose6d offset) {
		// The name is built from "TCP" by makeUniqueName, scoped to the TCP class.
		return this.create(namingService.makeUniqueName(TCP.class, DEFAULT_TCP_NAME), offset);
	}

	@Override
	public TCP create(String name, Pose6d offset) {
		TCP result = new TCP(UUID.randomUUID(), name, offset);
		namingService.registerNamedEntity(result);
		
		return result;
	}

	@Override
	public TCP create(UUID uuid, String name, Pose6d offset) {
		// Keeps the UUID it is given instead of making a new one, unlike create(name, offset).
		TCP result = new TCP(uuid, name, offset);
		namingService.registerNamedEntity(result);
		
		return result;
	}
	
	@Override
	public void remove(TCP tcp) {
		namingService.deregisterNamedEntity(tcp);
	}

}
