package com.ur.domain.event;

/**
 * Told when the program shuts down, so it can write what must survive the restart.
 */
public interface ShutdownListener {
	void cleanUp();
}
