package gui.tools;

import static org.junit.Assert.assertEquals;

import com.ur.domain.Settings;

import java.io.File;

import org.junit.Test;

/**
 * A file's path relative to the programs folder, as a program stores it for its installation.
 */
public class URFileUtilsTest {

	@Test
	public void aPlusSignInTheFolderOrFileNameIsKept() {
		String folder = new File(Settings.getProgramDir(), "pick+place").getPath();
		assertEquals("pick+place/a+b.installation", URFileUtils.getRelativeToProgramPath(folder, "a+b.installation"));
	}
}
