package gui.polyscope;

import com.ur.flightrecorder.ReportDescription;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.swing.CardPanel;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;

import gui.polyscope.program.filechooser.FileContainer;
import gui.polyscope.program.filechooser.SaveErrorReportCardPanel;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The log screen: the robot messages received since the start, oldest first, each with the time
 * it came, its source and its text. The error report of the message selected is exported through
 * the file chooser: the chosen file gets the report's zip. Program labels and program state keys
 * only follow the program and are not listed.
 */
@Singleton
public class LogTab extends CardPanel implements RobotMessageListener {

	public static final String EXPORT_REPORT_BUTTON = "exportReport.LogTab";

	private final DefaultListModel<Entry> messages = new DefaultListModel<Entry>();
	private final JList<Entry> list = new JList<Entry>(messages);
	private final JButton exportButton;
	private final FileContainer reportFile = new FileContainer();
	private ReportDescription reportToExport;

	@Inject
	LogTab(WidgetFactory widgetFactory) {
		exportButton = widgetFactory.createButton(new AbstractAction(LanguagePack.getTextResource().exportReport()) {
			{
				putValue("InternalName", EXPORT_REPORT_BUTTON);
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				reportToExport = list.getSelectedValue().message.getErrorReportDescription();
				reportFile.setFile(null);
				reportFile.setAction(FileContainer.Action.SaveAs);
				stackCurrentCardAndSwitchTo(SaveErrorReportCardPanel.class, reportFile);
			}
		});
		exportButton.setEnabled(false);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				Entry selected = list.getSelectedValue();
				exportButton.setEnabled(selected != null && selected.message.getErrorReportDescription() != null);
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(exportButton);
		setLayout(new BorderLayout());
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);

		EventNotificationService.register(this, RobotMessageListener.class, this);
	}

	@Override
	public void handleRobotMessage(RobotMessage robotMessage) {
		if (robotMessage.type == RobotMessageType.PROGRAM_LABEL || robotMessage.type == RobotMessageType.KEY) {
			return;
		}
		final Entry entry = new Entry(new Date(), robotMessage);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				messages.addElement(entry);
			}
		});
	}

	/**
	 * Back from the file chooser with a file chosen, the report is copied to it.
	 */
	@Override
	public void enter(Object argument) {
		if (argument == reportFile && reportFile.hasFile()) {
			exportReport(reportFile.getFile());
		}
	}

	private void exportReport(File target) {
		File report = reportToExport.getReportFile();
		if (!report.isFile()) {
			URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().reportNotAvailable());
			return;
		}
		try {
			Files.copy(report.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Log.error("Could not export " + report + " to " + target, e);
			URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().cantSaveReportFile(target.getPath()));
		}
	}

	/**
	 * A line of the log: the time the message came, its source and level, and its text.
	 */
	private static class Entry {
		private final Date time;
		private final RobotMessage message;

		Entry(Date time, RobotMessage message) {
			this.time = time;
			this.message = message;
		}

		@Override
		public String toString() {
			return new SimpleDateFormat("HH:mm:ss").format(time) + "   " + message.getSourceString(true) + "   " + message;
		}
	}
}
