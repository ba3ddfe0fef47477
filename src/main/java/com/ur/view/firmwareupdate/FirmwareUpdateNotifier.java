/*
 * Turns firmware update status events into UI feedback: a TaskMonitor progress task while an
 * attempt runs, a message dialog on success, or an error dialog once too many attempts have been
 * made. The constructor registers the object as a strong listener and starts a daemon timer. Every
 * second the timer closes the progress task if no status message arrived since its previous tick.
 * The firmwareUpdateMessageReceived flag is shared between the timer thread and updateStatus under
 * this object's lock.
 */
package com.ur.view.firmwareupdate;

import com.ur.i18n.TextResource;
import com.ur.util.event.EventManager;

import gui.swing.taskprogress.TaskMonitor;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class FirmwareUpdateNotifier implements FirmwareUpdateListener
{
	/**
	 * An attempt number above this value is treated as a failed update.
	 */
	private final static byte MAX_FIRMWARE_UPDATE_ATTEMPTS = 3;

	private final TaskMonitor taskMonitor;

	/**
	 * Starts at -1 so that the first attempt, whatever its number, differs from it and opens a new
	 * progress task.
	 */
	private int lastSeenFirmwareUpdateAttempt = -1;

	private Future<?> firmwareProgress = null;

	private boolean firmwareUpdateMessageReceived;

	@Inject
	public FirmwareUpdateNotifier(TaskMonitor taskMonitor, EventManager eventManager)
	{
		this.taskMonitor = taskMonitor;
		// The daemon timer does not keep the JVM alive; it fires immediately and then every 1000
		// ms.
		new Timer(true).schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				synchronized (FirmwareUpdateNotifier.this)
				{
					if (!firmwareUpdateMessageReceived)
					{
						closeProgressBar();
					}
					// Clearing the flag on each tick means the next tick closes the progress task
					// unless another status message arrives within about a second.
					firmwareUpdateMessageReceived = false;
				}
			}
		}, new Date(), 1000);

		eventManager.addStrongListener(FirmwareUpdateListener.class, this);
	}

	@Override
	public void updateStatus(int firmwareUpdateAttempt, int firmwareUpdatePercentComplete)
	{
		synchronized (this)
		{
			firmwareUpdateMessageReceived = true;
		}
		// Failure is checked before completion, so attempt 4 reporting 100 percent still shows the
		// error dialog.
		if (firmwareUpdateAttempt > MAX_FIRMWARE_UPDATE_ATTEMPTS)
		{
			showFirmwareUpdateFailure();
		}
		else if (firmwareUpdatePercentComplete >= 100)
		{
			showFirmwareUpdateSuccess();
		}
		else
		{
			showFirmwareUpdateProgress(firmwareUpdateAttempt, firmwareUpdatePercentComplete);
		}
	}

	private synchronized void showFirmwareUpdateProgress(int attempt, int percentComplete)
	{
		// A new task is started when none is open or the attempt number has changed. For example,
		// moving from attempt 1 to attempt 2 starts a task titled with attempt 2 of 3.
		if (firmwareProgress == null || attempt != lastSeenFirmwareUpdateAttempt)
		{
			final String title;
			lastSeenFirmwareUpdateAttempt = attempt;
			if (lastSeenFirmwareUpdateAttempt == 1)
			{
				title = LanguagePack.getTextResource().UpdatingJointFirmware();
			}
			else
			{
				title = LanguagePack.getTextResource().UpdatingJointFirmwareWithAttempt(lastSeenFirmwareUpdateAttempt, MAX_FIRMWARE_UPDATE_ATTEMPTS);
			}

			firmwareProgress = taskMonitor.start(title, percentComplete);
		}

		// Progress is advanced once per status message, whether or not a new task was just
		// started.
		taskMonitor.increaseProgress();
	}

	private void showFirmwareUpdateSuccess()
	{
		closeProgressBar();
		TextResource textResource = LanguagePack.getTextResource();
		URDialogCreator.showMessageDialog(textResource.firmwareUpdateSuccessMessage());
	}

	private void showFirmwareUpdateFailure()
	{
		closeProgressBar();
		URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().firmwareUpdateFailed());
	}

	private synchronized void closeProgressBar()
	{
		if (firmwareProgress != null)
		{
			taskMonitor.stop(firmwareProgress);
			// Clearing the reference lets the next progress message start a fresh task, and it
			// makes repeated calls from the timer harmless.
			firmwareProgress = null;
		}

	}

}
