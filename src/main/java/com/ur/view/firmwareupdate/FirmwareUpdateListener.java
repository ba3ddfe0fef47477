/*
 * Callback that receives each firmware update attempt number and its percent complete.
 */
package com.ur.view.firmwareupdate;

public interface FirmwareUpdateListener
{
	public void updateStatus(int firmwareUpdateAttempt, int firmwareUpdatePercentComplete);
}
