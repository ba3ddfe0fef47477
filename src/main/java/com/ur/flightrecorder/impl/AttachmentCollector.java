package com.ur.flightrecorder.impl;

import com.ur.domain.Settings;
import com.ur.flightrecorder.FlightRecorderAttachment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the attachments of a report. Files that do not exist are left out.
 */
public class AttachmentCollector {
	private final List<FlightRecorderAttachment> attachments = new ArrayList<FlightRecorderAttachment>();

	/**
	 * A file in the user's home folder.
	 */
	public void collect(String fileName) {
		collect(new File(Settings.getHomeDirectory(), fileName));
	}

	public void collect(File file) {
		if (file.isFile()) {
			attachments.add(new FileAttachment(file.getName(), file));
		}
	}

	/**
	 * The file is named with the folder it is in, e.g. "myLog/current".
	 */
	public void collect(File file, File folder) {
		if (file.isFile()) {
			attachments.add(new FileAttachment(folder.getName() + "/" + file.getName(), file));
		}
	}

	public void collect(FlightRecorderAttachment attachment) {
		attachments.add(attachment);
	}

	public void collectAll(List<FlightRecorderAttachment> attachments) {
		this.attachments.addAll(attachments);
	}

	public List<FlightRecorderAttachment> asList() {
		return new ArrayList<FlightRecorderAttachment>(attachments);
	}

	/**
	 * The file is read when the report is written, not when it is collected.
	 */
	private static class FileAttachment implements FlightRecorderAttachment {
		private final String name;
		private final File file;

		FileAttachment(String name, File file) {
			this.name = name;
			this.file = file;
		}

		public String getName() {
			return name;
		}

		public void writeTo(OutputStream out) throws IOException {
			Files.copy(file.toPath(), out);
		}
	}
}
