package gui.polyscope;

import com.ur.injection.Builder;
import com.ur.view.program.PlayProgramRequirement;

import gui.installation.services.LookupServiceFacade;

/**
 * The robot checks that play asks before it starts a program: the program's bound play program
 * requirements, which read the robot mode its listeners were told of on the UI thread.
 */
public final class PlayRequirements {

	private PlayRequirements() {
	}

	public static boolean pass() {
		for (PlayProgramRequirement each : LookupServiceFacade.get(Builder.class).getExtensions(PlayProgramRequirement.class)) {
			if (!each.check()) {
				return false;
			}
		}
		return true;
	}
}
