/*
 * Decodes a firmware update status message from the robot stream and passes it to every
 * FirmwareUpdateListener registered with the EventManager. The payload is two unsigned bytes, the
 * attempt number and then the percent complete.
 */
package com.ur.view.firmwareupdate;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class FirmwareUpdateMessageConsumer implements RobotMessageConsumer
{
	private EventManager eventManager;

	@Inject
	private FirmwareUpdateMessageConsumer(EventManager eventManager)
	{
		this.eventManager = eventManager;
	}

	@Override
	public void initialize(RobotState robotStateToEditHere)
	{
	}

	@Override
	public boolean sendNotification()
	{
		return false;
	}

	@Override
	public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException
	{
		// The read order matters, because the attempt byte comes first and the percent byte
		// second; each value is in the range 0 to 255.
		final int firmwareUpdateAttempt = stream.readUnsignedByte();
		final int firmwareUpdatePercentComplete = stream.readUnsignedByte();

		// The values are final locals so that the anonymous strategy can capture them for each
		// listener it notifies.
		eventManager.fireEvent(FirmwareUpdateListener.class, new NotificationStrategy<FirmwareUpdateListener>()
		{

			@Override
			public void notify(FirmwareUpdateListener listener)
			{
				listener.updateStatus(firmwareUpdateAttempt, firmwareUpdatePercentComplete);

			}
		});

		// Reports the count of bytes read from the stream, which is the two bytes read above.
		return 2;

	}

}
