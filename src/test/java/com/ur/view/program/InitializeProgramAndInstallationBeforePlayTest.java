/*
 * Checks that converting the analog input ranges of an installation from before 3.0 happens once.
 * The installation is marked as made and saved in version 1.8.0, and all four ranges are set to 2.
 * A play-preparation event is then fired twice for the same empty program, and ranges 2 and 3 must
 * read 0 afterwards.
 */
package com.ur.view.program;

import static org.junit.Assert.assertEquals;

import com.ur.injection.Builder;
import com.ur.polyscope.version.Version;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramServiceBinding;

import java.nio.file.Files;

import org.junit.Test;

/**
 * The analog input ranges of an installation from before 3.0 are converted on the first play.
 */
public class InitializeProgramAndInstallationBeforePlayTest {

	@Test
	public void aSecondPlayLeavesTheConvertedRangesAsTheyAre() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		// Made once at start, as the program does.
		builder.get(InitializeProgramAndInstallationBeforePlay.class);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		// Both the created and the last-saved version are set to 1.8.0, so the installation reads
		// as made and saved before 3.0.
		Version old = new Version("", 1, 8, 0, "");
		installation.setCreatedInVersion(old);
		installation.setLastSavedInVersion(old);
		// Each of the four entries is written through the array returned by getAnalogInputRange.
		int[] ranges = installation.getAnalogInputRange();
		ranges[0] = 2;
		ranges[1] = 2;
		ranges[2] = 2;
		ranges[3] = 2;

		final ProgramRootNode program = builder.get(EntityFactory.class).getEmptyProgramTemplate();
		// There are two plays, so the asserts cover the first conversion and a second play that
		// must leave the converted ranges unchanged.
		for (int play = 0; play < 2; play++) {
			builder.get(EventManager.class).fireEvent(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
				public void notify(PlayProgramListener listener) {
					listener.preparingPlay(program);
				}
			});
		}

		// Only inputs 2 and 3 are checked; each was 2 before play and must read 0 after both
		// plays.
		assertEquals(0, installation.getAnalogInputRange(2));
		assertEquals(0, installation.getAnalogInputRange(3));
	}
}
