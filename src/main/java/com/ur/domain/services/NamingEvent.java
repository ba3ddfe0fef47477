package com.ur.domain.services;

/**
 * Sent to the NamingServiceListeners whenever an entity is registered or deregistered.
 */
public class NamingEvent {
}
