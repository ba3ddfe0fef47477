package com.ur.flightrecorder.impl;

import com.ur.domain.Settings;
import com.ur.flightrecorder.FlightRecorderAttachment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
			}
		}
	}
}
