/*
 * Registered through NamingService.addListener; onNamingEvent is called with each NamingEvent.
 */
package com.ur.domain.services;

public interface NamingServiceListener {
	void onNamingEvent(NamingEvent event);
}
