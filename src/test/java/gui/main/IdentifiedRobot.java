package gui.main;

import com.ur.domain.Settings;
import com.ur.view.serialnumber.model.Repository;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Gives the test's home folder a robot identified as its serial number screen leaves it (a UR5 and
 * its serial number), so the program starts straight on the program screen.
 */
public final class IdentifiedRobot {

	private IdentifiedRobot() {
	}

	public static void inHome() throws IOException {
		write(new File(Settings.getControllerConfigurationFile()), "[Hardware]\nrobot_type = 1\n");
		write(new File(Settings.getHomeDirectory(), Repository.SERIAL_FILE_NAME), "2016351234");
	}

	private static void write(File file, String text) throws IOException {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
