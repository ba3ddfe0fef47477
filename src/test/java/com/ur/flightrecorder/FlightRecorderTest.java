/*
 * Tests that a flight recorder starts its probes when it is created. It also checks that reporting
 * an incident writes a zip holding a report text and each probe's file attachments. The Probe
 * records that it was started and contributes one small attachment. The report file appears after
 * reportIncident returns, so the test polls for it for up to five seconds.
 */
package com.ur.flightrecorder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.flightrecorder.impl.FlightRecorderByteArrayAttachment;

import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;

public class FlightRecorderTest {

	private static class Probe implements FlightRecorderProbe {
		boolean started;

		public String getName() {
			return "test probe";
		}

		public void write(PrintStream out) {
			out.println("probe state");
		}

		public List<FlightRecorderAttachment> getFileAttachments() {
			return Collections.<FlightRecorderAttachment>singletonList(new FlightRecorderByteArrayAttachment("data.bin", new byte[] { 1, 2 }));
		}

		public void start() {
			started = true;
		}

		public void stop() {
		}
	}

	@Test
	public void anIncidentIsWrittenAsAZipWithTheProbesSectionsAndFiles() throws Exception {
		Probe probe = new Probe();
		FlightRecorder recorder = new FlightRecorder(Collections.<FlightRecorderProbe>singleton(probe));
		assertTrue(probe.started);

		ReportDescription description = recorder.reportIncident(new IllegalStateException("test"), 0);
		assertNotNull(description.getReportId());
		File file = description.getReportFile();
		for (int i = 0; i < 50 && !file.isFile(); i++) {
			Thread.sleep(100);
		}
		// Extra time for the writer to finish after the file first appears, before it is opened as
		// a zip.
		Thread.sleep(200);
		ZipFile zip = new ZipFile(file);
		try {
			assertNotNull(zip.getEntry("report.txt"));
			assertNotNull(zip.getEntry("data.bin"));
		} finally {
			zip.close();
			file.delete();
		}
	}
}
