package gui.swing.taskprogress;

import java.awt.event.ActionListener;

/**
 * This interface defines the onscreen progress bar dialog. It displays the
 * progress of a long task among with a "Cancel" button.
 */
public interface ProgressBarDialog
{

	/**
	 * Increments the maximum "number of ticks" which will be displayed on the progress bar.
	 * @param progressTicks Number of ticks which is added to the total of the progress bar.
	 */
	public void addMaxProgress(int progressTicks);

	/**
	 * Adds the given number of ticks to the current progress.
	 */
	public void addProgress(int progressTicks);

	/**
	 * Just like addProgress except that 1 tick will be added to the current tick.
	 */
	public void increaseProgress();

	/**
	 * Adds a new title to the progress bar and adds its ticks to the maximum progress.
	 * @param title
	 * @param totalProgressTicks
	 * @param showCancelButton
	 */
	public void addTitle(String title, int totalProgressTicks, boolean showCancelButton);

	/**
	 * Shows the title if it has been added; otherwise an empty title is shown.
	 * @param title
	 */
	public void showTitle(String title);

	/**
	 * Removes a title from the progress bar.
	 * @param title
	 */
	public void removeTitle(String title);

	/**
	 * Returns whether the progress bar dialog is visible.
	 */
	public boolean isVisible();

	/** 
	 * When the user cancels the task, the Listener attached to this method is activated. 
	 * That may turn on a flag for an active method.
	 * @param cancel An instance which will be called when the user cancels the task.
	 */
	public void setOnCancelListener(ActionListener cancel);
}
