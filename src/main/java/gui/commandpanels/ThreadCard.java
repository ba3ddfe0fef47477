/*
 * Shows a thread node's two settings as checkboxes and writes changes back to the node. The "loops
 * until stopped" box is the inverse of the node's run-only-once flag; the track box maps directly
 * to track-program-execution. updateCard copies the node into both boxes. The loop box uses an
 * ItemListener, which also fires on programmatic setSelected, so updateCard writes the same
 * inverted value back. The track box's ActionListener reacts only to user clicks.
 */
package gui.commandpanels;

import com.ur.view.help.HelpLoader;

import gui.program.ThreadNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Card for editing a thread node.
 */
public class ThreadCard extends CommandPanel<ThreadNode> {
	@Inject
	ThreadCard() {
		super(ThreadNode.class);
		initComponents();
		assignHelpIds();
	}

	private void assignHelpIds() {
		HelpLoader.assignHelpId(this, "gui:command_thread");
	}


	@Override
	protected void updateCard() {
		// Inverted mapping: a node that runs only once shows the loop box cleared.
		loopForeverCheckbox.setSelected(!node.getRunOnlyOnce());
		trackExecutionCheckbox.setSelected(node.getTrackProgramExecution());
	}

	private void initComponents()
	{

		jLabel3 = new JLabel();
		jPanel2 = new JPanel();
		jLabel2 = new JLabel();
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		loopForeverCheckbox = new JCheckBox();
		jPanel4 = new JPanel();
		trackExecutionCheckbox = new JCheckBox();

		setName("ProgramRootCard"); // NOI18N
		// The title goes at the top, and the center panel puts the description text above a
		// vertical stack of the two checkbox rows.
		setLayout(new BorderLayout());

		jLabel3.setText(new StringBuilder("<html><h1>").append(LanguagePack.getCommandName("Thread")).append("</h1></html>").toString());
		add(jLabel3, BorderLayout.NORTH);

		jPanel2.setName("ProgramRootCard"); // NOI18N
		jPanel2.setLayout(new BorderLayout());

		jLabel2.setText(LanguagePack.getText("COMMAND_THREAD"));
		jPanel2.add(jLabel2, BorderLayout.NORTH);

		// PAGE_AXIS stacks the two checkbox rows vertically; each row sits in its own left-aligned
		// flow panel.
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));

		jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));

		loopForeverCheckbox.setText(LanguagePack.getText("Thread_Loops_Until_Stopped"));
		// Fixed 400 by 22 preferred size so the checkbox text gets a wide row in the flow panel.
		loopForeverCheckbox.setPreferredSize(new Dimension(400, 22));
		loopForeverCheckbox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent evt)
			{
				loopForeverCheckboxItemStateChanged(evt);
			}
		});
		jPanel3.add(loopForeverCheckbox);

		jPanel1.add(jPanel3);

		jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

		trackExecutionCheckbox.setText(LanguagePack.getText("Track_program_execution"));
		trackExecutionCheckbox.setPreferredSize(new Dimension(400, 22));
		trackExecutionCheckbox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				trackExecutionCheckboxActionPerformed(evt);
			}
		});
		jPanel4.add(trackExecutionCheckbox);

		jPanel1.add(jPanel4);

		jPanel2.add(jPanel1, BorderLayout.SOUTH);

		add(jPanel2, BorderLayout.CENTER);
	}

	/**
	 * Writes the inverse back: a checked loop box means the thread does not run only once.
	 */
	private void loopForeverCheckboxItemStateChanged(ItemEvent evt) {
		node.setRunOnlyOnce(!loopForeverCheckbox.isSelected());
	}

	private void trackExecutionCheckboxActionPerformed(ActionEvent evt) {
		node.setTrackProgramExecution(trackExecutionCheckbox.isSelected());
	}

	private JLabel jLabel2;
	private JLabel jLabel3;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JCheckBox loopForeverCheckbox;
	private JCheckBox trackExecutionCheckbox;

}
