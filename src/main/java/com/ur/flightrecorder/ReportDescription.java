package com.ur.flightrecorder;

import java.io.File;

/**
 * Names an error report: the id shown to the user and the file the report is written to.
 */
public class ReportDescription {
	private final String reportId;
	private final File reportFile;

	public ReportDescription(String reportId, File reportFile) {
		this.reportId = reportId;
		this.reportFile = reportFile;
	}

	public String getReportId() {
		return reportId;
	}

	public File getReportFile() {
		return reportFile;
	}
}
