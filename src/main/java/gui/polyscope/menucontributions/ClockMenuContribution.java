/*
 * Shows the current time in a label and switches to the date when the label is clicked. A
 * repeating Swing timer switches it back to the time after showDateTimeout milliseconds, and a
 * second click switches back at once. Each robot state update from EventNotificationService counts
 * toward a refresh, and the label's text is rewritten on every tenth update. clockState records
 * which format is showing, so a refresh keeps the current mode.
 */
package gui.polyscope.menucontributions;

import com.ur.domain.Settings;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.util.event.EventNotificationService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class ClockMenuContribution
	extends JLabel
	implements
		MouseListener,
			RobotStateListener {
	
	private SimpleDateFormat tf;
	private DateFormat df;
	
	static public enum state {
		time, date
	};
	
	/**
	 * Delay in milliseconds for the Swing timer: a temporary date display lasts this long before
	 * the time returns.
	 */
	private int showDateTimeout = 3000;
	private Timer showDateTempTimer;
	/**
	 * Counts robot state updates since the last text refresh; updateClock resets it to 0 after
	 * reaching 10.
	 */
	private int tenths = 0;
	private state clockState;
	
	@Inject
	public ClockMenuContribution()
	{
		super();
		tf = Settings.getTimeDisplayFormat();
		df = Settings.getDateFormat();
		showTime();
		showDateTempTimer = new Timer(showDateTimeout, new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				stopShowDateTemporarily();
			}
		});
		setBorder(new EmptyBorder(0, 10, 0, 10));
		this.addMouseListener(this);
		EventNotificationService.register(this, RobotStateListener.class, this);
	}
	
	public void showTime()
	{
		setText(tf.format(new Date()));
		clockState = state.time;
	}
	
	public void showDate()
	{
		setText(df.format(new Date()));
		clockState = state.date;
	}
	
	public void showDateTemporarily()
	{
		// Acts as a toggle: a click while the date shows cancels the pending timer and restores
		// the time at once.
		if (clockState == state.date)
		{
			showDateTempTimer.stop();
			showTime();
		}
		else
		{
			showDate();
			// restart begins a full new delay each time the date is shown, so the date always
			// stays up for the whole timeout.
			showDateTempTimer.restart();
		}
	}
	
	private void stopShowDateTemporarily()
	{
		// The Swing timer repeats by default, so it must be stopped here or it would fire again
		// every timeout.
		showDateTempTimer.stop();
		showTime();
	}
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		showDateTemporarily();
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
	}
	
	@Override
	public void mouseEntered(MouseEvent e)
	{
	}
	
	@Override
	public void mouseExited(MouseEvent e)
	{
	}
	
	@Override
	public void updateRobotState(RobotState aRobotState)
	{
		updateClock();
	}
	
	private void updateClock()
	{
		tenths++;
		
		// The counter goes 1, 2, … 10; on reaching 10 the text is redrawn in the current mode and
		// the counter returns to 0. The other nine updates change nothing on screen.
		if (tenths >= 10)
		{
			if(clockState == state.date)
			{
				showDate();
			}
			else
			{
				showTime();
			}
			tenths = 0;
		}
	}
	
}
