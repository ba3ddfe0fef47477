/*
 * Panel holding a "please wait" label, a progress bar and a cancel button. The bar's maximum grows
 * by tick counts, and its value only advances while the bar is determinate.
 */
package gui.swing.taskprogress;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Panel which houses the progress bar and the "cancel" button.
 */
public class ProgressBarPanel extends JPanel
{
	private JButton cancelButton = new JButton();
	private JProgressBar progressBar = new JProgressBar();

	public ProgressBarPanel(ActionListener cancelButtonListener)
	{
		initComponents(cancelButtonListener);
	}

	public void addMaxProgress(int progressTicks)
	{
		progressBar.setMaximum(progressBar.getMaximum() + progressTicks);
		// The bar stays indeterminate while the maximum is 0. For example, after resetProgress,
		// addMaxProgress(10) gives a maximum of 10 and a determinate bar, while addMaxProgress(0)
		// leaves it indeterminate.
		progressBar.setIndeterminate(progressBar.getMaximum() == 0);
	}
	
	public void resetProgress()
	{
		progressBar.setMaximum(0);
		progressBar.setValue(0);
		progressBar.setIndeterminate(true);
	}

	public void addProgress(int progressTicks)
	{
		// Ticks added while the bar is indeterminate are dropped, not saved up.
		if (!progressBar.isIndeterminate())
		{
			// The bar's range model clamps a value above the maximum down to the maximum.
			progressBar.setValue(progressBar.getValue() + progressTicks);
		}
	}

	public void increaseProgress()
	{
		if (!progressBar.isIndeterminate())
		{
			progressBar.setValue(progressBar.getValue() + 1);
		}
	}

	public void setCancelButtonVisible(boolean visible)
	{
		cancelButton.setVisible(visible);
	}
	
	private void initComponents(ActionListener cancelButtonListener)
	{
		this.setLayout(new BorderLayout());

		JLabel pleaseWaitLabel = new JLabel();
		pleaseWaitLabel.setText(LanguagePack.getTextResource().pleaseWait());

		JPanel progressBarPanel = new JPanel();
		progressBarPanel.add(pleaseWaitLabel);
		progressBarPanel.add(progressBar);
		// The bar starts indeterminate until some maximum ticks are added.
		progressBar.setIndeterminate(true);

		this.add(progressBarPanel, BorderLayout.NORTH);
		cancelButton.setText(LanguagePack.getTextResource().CANCEL());
		// The listener passed in here handles clicks on the cancel button.
		cancelButton.addActionListener(cancelButtonListener);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(cancelButton);
		this.add(buttonPanel, BorderLayout.CENTER);
	}
}
