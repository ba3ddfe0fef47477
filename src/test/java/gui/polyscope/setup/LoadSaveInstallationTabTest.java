/*
 * Builds the program's services without a window through URGUI.bindServices and drives
 * LoadSaveInstallationTab by clicking its private buttons, read by reflection. One test saves a
 * tilted installation with an added TCP through a stub flip manager that fills in the chosen file,
 * makes a new installation, then loads the saved one and checks its name, tilt and TCP count. The
 * other test gives the page an errorable that reports Error, cancels the discard question and
 * checks that the installation object is unchanged. Each test sets its own temporary home and
 * popup answer, and the After method turns the popup answer off.
 */
package gui.polyscope.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.dialog.DialogReturnValue;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.program.filechooser.FileContainer;
import gui.program.services.ProgramServiceBinding;
import gui.tools.Errorable;
import gui.tools.URDialogCreator;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/**
 * The load/save page saves the installation under a name chosen in the file chooser, makes a new
 * one, and loads the saved one back with its mounting and TCPs.
 */
public class LoadSaveInstallationTabTest {

	/**
	 * Without this, the popup answer one test sets would carry into the tests that run after it.
	 */
	@After
	public void answerPopupsAgain() {
		URDialogCreator.forTestingIgnorePopups(false);
	}

	@Test
	public void anInstallationSavedUnderANewNameIsLoadedBackAfterANewOne() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
		// Services are bound first, then the naming services, then the reference strategies,
		// before anything is taken from the builder.
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		final RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		// The page selects its own node in the installation screen's tree.
		builder.get(InstallationTreeSelector.class);
		LoadSaveInstallationTab page = builder.get(LoadSaveInstallationTab.class);
		page.setInstallationErrorable(new Errorable.CompositeErrorable());
		final File saved = new File(Settings.getProgramDir(), "tilted.installation");
		// The file chooser hands back the file the user picked.
		page.setFlipManager(new FlipManager.DummyFlipManager() {
			// Instead of showing the chooser card, this fills the FileContainer argument with
			// tilted.installation. Save as and load therefore both resolve to that file.
			@Override
			public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
				((FileContainer) argument).setFile(saved);
			}
		});
		page.enter(null);
		site.getInstallation().getFeatureContainer().getWorldTransform().setMountingTiltAngle(0.5);
		site.getInstallation().getTCPSettings().addNewTCP();
		// The count is taken after the addition and compared after loading, which shows that the
		// added TCP went into the saved file.
		int tcps = site.getInstallation().getTCPSettings().getAllTCPs().size();

		button(page, "saveAsButton").doClick();
		page.enter(null);
		button(page, "newButton").doClick();
		// The new installation has zero tilt, which shows the tilted one is no longer current
		// before it is loaded back.
		assertEquals(0.0, site.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle(), 0);
		button(page, "loadButton").doClick();
		page.enter(null);

		assertEquals("tilted", site.getInstallation().getFileName());
		// The angle is compared within 1e-9 after its round trip through the saved file.
		assertEquals(0.5, site.getInstallation().getFeatureContainer().getWorldTransform().getMountingTiltAngle(), 1e-9);
		assertEquals(tcps, site.getInstallation().getTCPSettings().getAllTCPs().size());
	}

	@Test
	public void changesMadeBeforeEnteringWithSafetyErrorsAreNotDiscardedUnasked() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		builder.get(InstallationTreeSelector.class);
		LoadSaveInstallationTab page = builder.get(LoadSaveInstallationTab.class);
		// This errorable reports Error on every call and ignores listeners, so the page sees
		// safety errors the whole time.
		page.setInstallationErrorable(new Errorable() {
			public Status getStatus() {
				return Status.Error;
			}

			public void addStatusListener(StatusListener l) {
			}

			public void removeStatusListener(StatusListener l) {
			}
		});
		// Kept for an identity check, because discarding would put another installation object in
		// the site.
		RobotInstallation changed = site.getInstallation();
		changed.getTCPSettings().addNewTCP();
		page.enter(null);
		// The user declines to discard the changes.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.CANCEL);

		// New would discard the changed installation. With the question cancelled, the site must
		// still hold the same object.
		button(page, "newButton").doClick();

		assertSame(changed, site.getInstallation());
	}

	/**
	 * Reads a private JButton field of the page by reflection, so the names passed must match the
	 * field names exactly.
	 */
	private static JButton button(Object owner, String name) throws Exception {
		Field field = LoadSaveInstallationTab.class.getDeclaredField(name);
		field.setAccessible(true);
		return (JButton) field.get(owner);
	}
}
