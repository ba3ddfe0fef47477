package com.ur.swing;

/**
 * A request for a value from the user: the message to show and where the answer goes.
 */
public interface ValueRequest {

	String getMessage();

	void setReturnValue(Object value);

	boolean isStopProgram();
}
