/*
 * Measures whether more than 150 ms have elapsed since the last reset() call.
 */
package com.ur.view.gui;

public class StateChangeTime {
	private static final long STABILIZATION_TIME = 150;
	private long resetTime;
	
	public StateChangeTime()
	{
		// Starting at epoch zero makes isStabile() true before any reset().
		resetTime = 0;
	}
	
	public void reset()
	{
		resetTime = System.currentTimeMillis();
	}
	
	public boolean isStabile()
	{
		if (System.currentTimeMillis() - resetTime > STABILIZATION_TIME) {
			return true;
		}
		
		return false;
	}

}
