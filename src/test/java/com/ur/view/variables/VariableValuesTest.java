/*
 * Feeds a global variable's name and value to the bound VariableMessageConsumer as two raw
 * messages, then reads the first table row of the variables tab. The fixture starts the program
 * screen once for the class. The tab is built and entered on the event thread, the messages are
 * consumed on the test thread, and the table is read back on the event thread.
 */
package com.ur.view.variables;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertEquals;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.MessageConsumer;

import gui.commandpanels.ProgramScreenFixture;
import gui.installation.services.LookupServiceFacade;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Global variable names and values sent by the controller while a program runs are shown on the
 * variables tab.
 */
public class VariableValuesTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void valueOfAGlobalVariableIsShownOnTheTab() throws Exception {
		final G3VariableValuesTab tab = onEventThread(new Callable<G3VariableValuesTab>() {
			public G3VariableValuesTab call() {
				G3VariableValuesTab tab = LookupServiceFacade.get(Builder.class).get(G3VariableValuesTab.class);
				tab.enter(null);
				return tab;
			}
		});
		// Keeps the last VariableMessageConsumer found among the bound MessageConsumer extensions.
		MessageConsumer consumer = null;
		for (MessageConsumer each : LookupServiceFacade.get(Builder.class).getExtensions(MessageConsumer.class)) {
			if (each instanceof VariableMessageConsumer) {
				consumer = each;
			}
		}

		// The subtype 0 payload is a short 0 followed by the name and a newline, 2 + 6 = 8 bytes.
		ByteArrayOutputStream names = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(names);
		out.writeShort(0);
		out.writeBytes("count\n");
		send(consumer, 0, names.toByteArray());
		// The subtype 1 payload is a short 0, the byte 15, the int 7 and a zero byte, 2 + 1 + 4 +
		// 1 = 8 bytes.
		ByteArrayOutputStream values = new ByteArrayOutputStream();
		out = new DataOutputStream(values);
		out.writeShort(0);
		out.writeByte(15);
		out.writeInt(7);
		out.writeByte(0);
		send(consumer, 1, values.toByteArray());

		String[] row = onEventThread(new Callable<String[]>() {
			public String[] call() {
				JTable table = ProgramScreenFixture.nth(tab, JTable.class, 0);
				return new String[] {String.valueOf(table.getValueAt(0, 0)), String.valueOf(table.getValueAt(0, 1))};
			}
		});
		// The row must show the name from the first message next to the value from the second.
		assertEquals("count", row[0]);
		assertEquals("7", row[1]);
	}

	/**
	 * Frames the payload behind a long 1 and the subtype byte. consume must report the whole
	 * message as read; for either payload above that is 8 + 1 + 8 = 17 bytes.
	 */
	private static void send(MessageConsumer consumer, int subtype, byte[] payload) throws IOException {
		ByteArrayOutputStream message = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(message);
		out.writeLong(1L);
		out.writeByte(subtype);
		out.write(payload);
		assertEquals(message.size(), consumer.consume(new DataInputStream(new ByteArrayInputStream(message.toByteArray())), message.size()));
	}
}
