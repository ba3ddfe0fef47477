package com.ur.flightrecorder;

import com.ur.domain.Settings;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Writes error reports. A report is a zip file in the folder flightreports of the configuration
 * folder: report.txt with the incident and each probe's section, then each probe's attachments.
 * It is written on a background thread after a delay, so that what follows the incident is in
 * it too; the caller gets the report's description at once.
 */
@Singleton
public class FlightRecorder {
	private static final String REPORT_FOLDER = "flightreports";

	private final List<FlightRecorderProbe> probes;
	private int reportCount = 0;

	@Inject
	public FlightRecorder(Set<FlightRecorderProbe> probes) {
		this.probes = new ArrayList<FlightRecorderProbe>(probes);
		for (FlightRecorderProbe each : this.probes) {
			each.start();
		}
	}

	/**
	 * Reports an incident without an exception, e.g. a safety stop.
	 */
	public ReportDescription reportIncident(int delayMs) {
		return reportIncident(null, delayMs);
	}

	/**
	 * Returns null when the report folder cannot be made.
	 */
	public ReportDescription reportIncident(final Throwable cause, final int delayMs) {
		File folder = new File(Settings.getConfigurationDir(), REPORT_FOLDER);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			Log.error("Could not make the report folder " + folder);
			return null;
		}
		final ReportDescription description = newDescription(folder);
		final Date time = new Date();
		Thread writer = new Thread("Error report " + description.getReportId()) {
			public void run() {
				try {
					Thread.sleep(delayMs);
				} catch (InterruptedException e) {
					// the report is written now
				}
				try {
					writeReport(description.getReportFile(), time, cause);
				} catch (IOException e) {
					Log.error("Could not write " + description.getReportFile(), e);
				}
			}
		};
		writer.setDaemon(true);
		writer.start();
		return description;
	}

	private synchronized ReportDescription newDescription(File folder) {
		String id = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + "-" + (++reportCount);
		return new ReportDescription(id, new File(folder, "report_" + id + ".zip"));
	}

	private void writeReport(File file, Date time, Throwable cause) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		try {
			zip.putNextEntry(new ZipEntry("report.txt"));
			PrintStream text = new PrintStream(zip, false, "UTF-8");
			text.println("Incident: " + time);
			if (cause != null) {
				cause.printStackTrace(text);
			}
			for (FlightRecorderProbe each : probes) {
				text.println();
				text.println("== " + each.getName());
				each.write(text);
			}
			text.flush();
			zip.closeEntry();

			Set<String> names = new HashSet<String>();
			for (FlightRecorderProbe each : probes) {
				for (FlightRecorderAttachment attachment : each.getFileAttachments()) {
					// A zip takes a name only once.
					if (names.add(attachment.getName())) {
						zip.putNextEntry(new ZipEntry(attachment.getName()));
						attachment.writeTo(zip);
						zip.closeEntry();
					}
				}
			}
		} finally {
			zip.close();
		}
	}
}
