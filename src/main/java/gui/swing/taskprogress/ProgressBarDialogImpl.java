/*
 * A modal, always-on-top progress dialog kept as a singleton and shared by tasks that each
 * register a title with a tick count. The first title after an empty list resets the bar, and
 * later titles only add to its maximum. showTitle updates the text and starts a timer that shows
 * the dialog after a delay, putting it off again while another modal dialog is showing.
 * removeTitle drops a title and then shows the most recently added remaining one; when none
 * remain, it cancels the pending show and hides the dialog. Changes to the bar and text go through
 * SwingUtil.invokeAndWait.
 */
package gui.swing.taskprogress;

import com.ur.swing.GuiUtilities;
import com.ur.swing.JFrameUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.HiddenLegacyDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * Dialog which displays progress of a long task.
 */
@Singleton
public class ProgressBarDialogImpl extends JDialog implements ProgressBarDialog
{
	/**
	 * Default delay, in milliseconds, before the dialog appears.
	 */
	private final static int DELAY_TIME = 1000;
	private static final String PROGRESS_BAR_NAME = "URDialogCreator.progressBarName";

	/**
	 * A synchronized wrapper only guards single calls, so the check-then-act steps below also lock
	 * on the list itself.
	 */
	private final List<TitleAndButton> labels = Collections.synchronizedList(new ArrayList<TitleAndButton>()); 
	/**
	 * Starts as an idle timer so that isRunning and stop can be called before any delayed show.
	 * doDelayedShow replaces it.
	 */
	private Timer showDialogTimer = new Timer(0, null);
	private ActionListener delayedShowActionListener =  new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			showDialogUsingTimer();
		}
	};
	private JLabel jLabelTitle;
	private int delayTime;

	/**
	 * Pairs a title with whether the cancel button should be visible while that title is shown.
	 */
	private static class TitleAndButton {
		String title;
		boolean showCancelButton;
		
		public TitleAndButton(String title, boolean showCancelButton) {
			this.title = title;
			this.showCancelButton = showCancelButton;
		}
	}

	/**
	 * Default listener used in case the GUI does not set its own listener.
	 */
	private ActionListener cancelListener = new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
		}
	};

	/**
	 * Custom panel which houses the progress bar itself and the "cancel" button. This is added to
	 * the JDialog.
	 */
	private final ProgressBarPanel progressBarPanel = new ProgressBarPanel(new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Not using hideDialog as it is an invokeLater
			doHideDialog();
			// The cancelListener field is read at click time, so a listener set later through
			// setOnCancelListener still takes effect.
			cancelListener.actionPerformed(e);
		}
	});

	private final ProgressBarPopupShowingListener windowListener = new ProgressBarPopupShowingListener();

	@Inject
	public ProgressBarDialogImpl()
	{
		this(DELAY_TIME);
	}
	
	public ProgressBarDialogImpl(int delayTime)
	{
		// The owner is the currently active frame, or none.
		super(JFrameUtils.getActiveOrNullFrame());
		this.delayTime  = delayTime;
		setName(PROGRESS_BAR_NAME);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setModal(true);
		this.setAlwaysOnTop(true);
		this.setResizable(false);
		this.addWindowListener(windowListener);
		getContentPane().add(createDialogContent(progressBarPanel));
	}
	
	private JPanel createDialogContent(JComponent panel)
	{
		JPanel result = new JPanel();
		JPanel titlePanel = new JPanel();
		JPanel innerPanel = new JPanel();
		JPanel messagePanel = new JPanel();

		LineBorder b1 = new LineBorder(new Color(0.0F, 0.0F, 0.0F), 1);
		BevelBorder b2 = new BevelBorder(BevelBorder.RAISED);
		result.setBorder(new CompoundBorder(b1, b2));
		result.setLayout(new BorderLayout());
		result.add(titlePanel, BorderLayout.NORTH);
		result.add(innerPanel, BorderLayout.CENTER);
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add(messagePanel, BorderLayout.CENTER);
		titlePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		EtchedBorder titleBorder = new EtchedBorder(EtchedBorder.LOWERED);
		titlePanel.setBackground(new Color(67, 136, 201));
		titlePanel.setBorder(titleBorder);
		jLabelTitle = new JLabel(" ");
		jLabelTitle.setFont(new Font("Dialog", Font.BOLD, 13));
		jLabelTitle.setForeground(new Color(255, 255, 255));
		titlePanel.add(jLabelTitle);
		
		messagePanel.add(panel);
		return result;
	}
	
	@Override
	public void addMaxProgress(final int progressTicks)
	{
		SwingUtil.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				progressBarPanel.addMaxProgress(progressTicks);
			}
		});
	}

	@Override
	public void addProgress(final int progressTicks)
	{
		SwingUtil.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				progressBarPanel.addProgress(progressTicks);
			}
		});
	}

	/**
	 * Just like addProgress except that 1 tick will be added to the current tick.
	 */
	@Override
	public void increaseProgress()
	{
		SwingUtil.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				progressBarPanel.increaseProgress();
			}
		});
	}

	@Override
	public void addTitle(final String title, final int totalProgressTicks, final boolean showCancelButton)
	{
		boolean resetProgress;
		synchronized(labels)
		{
			// The emptiness test and the add happen under one lock, so only one of two concurrent
			// first adds resets the bar.
			resetProgress = labels.isEmpty();
			labels.add(new TitleAndButton(title, showCancelButton));
		}

		// For example, addTitle("A", 10) resets the bar to 0 and sets its maximum to 10; a
		// following addTitle("B", 5) raises the maximum to 15.
		if(resetProgress)
		{
			resetAndAddMaxProgress(totalProgressTicks);
		}
		else
		{
			addMaxProgress(totalProgressTicks);
		}
	}

	private void resetAndAddMaxProgress(final int totalProgressTicks)
	{
		SwingUtil.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				progressBarPanel.resetProgress();
				progressBarPanel.addMaxProgress(totalProgressTicks);
			}
		});
	}
	
	@Override
	public void showTitle(String title)
	{
		// An unknown title falls back to an empty title with no cancel button.
		TitleAndButton label = getLabelByTitle(title);
		updateDialog(label.title, label.showCancelButton);
		delayedShowDialog();
	}

	private TitleAndButton getLabelByTitle(String title)
	{
		synchronized(labels)
		{
			for(TitleAndButton each : labels)
			{
				if(each.title.equals(title))
				{
					return each;
				}
			}
		}
		return new TitleAndButton("", false);
	}

	private void delayedShowDialog()
	{
		// A pending show is not restarted, so repeated showTitle calls do not push the appearance
		// further out.
		if(doingDelayedShow())
		{
			return;
		}
		doDelayedShow(delayTime);
	}

	private void updateDialog(final String title, final boolean showCancelButton)
	{
		SwingUtil.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				doUpdateDialog(title, showCancelButton);
			}
		});
	}
	
	private void doUpdateDialog(String title, boolean showCancelButton)
	{
		// An empty title still renders as a single space, as the label does at construction.
		jLabelTitle.setText(title + " ");
		progressBarPanel.setCancelButtonVisible(showCancelButton);
		// The dialog is re-packed and re-centred because the title text and the cancel button's
		// visibility can change its size.
		this.pack();
		ProgressBarDialogImpl.setButtonFocus(this);
		JFrameUtils.moveToCenter(this, 0, false);
		this.validate();
		this.repaint();
	}

	@Override
	public void removeTitle(String title)
	{
		removeLabel(title);
		// size() is read outside the lock, so the list is checked again under the lock before its
		// last element is read.
		if(labels.size() > 0)
		{
			if (this.isVisible())
			{
				TitleAndButton titleAndButton;
				synchronized(labels)
				{
					if(labels.isEmpty())
					{
						return;
					}
					// The last-added remaining title is shown, whichever title was shown before.
					titleAndButton = labels.get(labels.size() - 1);
				}
				updateDialog(titleAndButton.title, titleAndButton.showCancelButton);
			}
		}
		else
		{
			// The pending show is cancelled first so the timer cannot reopen the dialog after it
			// has been hidden. The hide itself is queued through invokeLater.
			cancelShowDialog();
			hideDialog();
		}
	}
	
	private void hideDialog()
	{
		SwingUtil.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				doHideDialog();
			}
		});
	}

	private void removeLabel(String title)
	{
		synchronized(labels)
		{
			for(Iterator<TitleAndButton> it = labels.iterator(); it.hasNext();)
			{
				TitleAndButton titleAndButton = it.next();
				if(titleAndButton.title.equals(title))
				{
					it.remove();
					return;
				}
			}
		}
	}

	private void cancelShowDialog()
	{
		// The listener is detached and the timer stopped. The next delayed show creates a fresh
		// timer.
		showDialogTimer.removeActionListener(delayedShowActionListener);
		showDialogTimer.stop();
	}

	@Override
	public void setOnCancelListener(ActionListener cancelListener)
	{
		this.cancelListener = cancelListener;
	}
	
	private void doDelayedShow(int delayInMS)
	{
		// A Swing Timer repeats by default, but showDialogUsingTimer cancels it on the first
		// firing.
		showDialogTimer = new Timer(delayInMS, delayedShowActionListener);
		showDialogTimer.start();
	}

	private boolean doingDelayedShow()
	{
		return showDialogTimer.isRunning();
	}

	private void showDialogUsingTimer()
	{
		// If the dialog is already visible, the only thing left to do is stop the timer.
		if(this.isVisible())
		{
			cancelShowDialog();
			return;
		}

		cancelShowDialog();
		// When another modal dialog is showing, the show is retried after another delay instead of
		// opening on top of it. The timer was stopped just above, so delayedShowDialog starts a
		// new one.
		if(isModalDialogShowing())
		{
			delayedShowDialog();
		}
		else
		{
			// super is called because this class's own setVisible ignores its argument. On a modal
			// dialog this call does not return until the dialog is hidden.
			super.setVisible(true);
		}
	}

	@Override
	public void setVisible(boolean visible)
	{
		// Ignored; the dialog is shown with a delay by showDialogUsingTimer and hidden by doHideDialog
	}

	private void doHideDialog()
	{
		if(this.isVisible())
		{
			// The dialog is not hidden while a delayed show is pending.
			if(!isDoingDelayedShow())
			{
				super.setVisible(false);
			}
		}
	}

	private boolean isDoingDelayedShow()
	{
		return showDialogTimer.isRunning();
	}

	/**
	 * Returns true when any visible modal dialog other than this one and other than a
	 * HiddenLegacyDialog exists.
	 */
	private boolean isModalDialogShowing()
	{
		Window[] windows = Window.getWindows();
		if(windows != null)
		{
			for(Window w : windows)
			{
				if(w.isShowing())
				{
					if(w instanceof Dialog)
					{
						if(((Dialog)w).isModal())
						{
							if(w instanceof HiddenLegacyDialog)
							{
								continue;
							}
							if(this.equals(w))
							{
								// Self in modal state; not considered a problem!
								continue;
							}
							return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * The first JButton in component order becomes the default button. In the content built here,
	 * the only button is the panel's cancel button.
	 */
	private static void setButtonFocus(JDialog dialog)
	{
		List<Component> comList = GuiUtilities.getAllComponents(dialog);

		for(Component comp : comList)
		{
			if(comp instanceof JButton)
			{
				JButton button = (JButton)comp;
				dialog.getRootPane().setDefaultButton(button);
				return;
			}
		}
	}

	private class ProgressBarPopupShowingListener extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			// The default close operation does nothing, so closing the window goes through the
			// same hide rule.
			doHideDialog();
		}
	}

	@Override
	public void dispose()
	{
		// The window listener is removed before the window is disposed.
		this.removeWindowListener(windowListener);
		super.dispose();
	}
}
