package gui.polyscope;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the robot is being calibrated, which is when the program is in the Calibration
 * mode of ProgramModeHolder.
 */
@Singleton
public class CalibrationModeService {

	public enum CalibrationMode {NORMAL_MODE, CALIBRATION_MODE};

	private final ProgramModeHolder programModeHolder;

	@Inject
	public CalibrationModeService(final ProgramModeHolder programModeHolder) {
		this.programModeHolder = programModeHolder;
	}

	public CalibrationMode getMode() {
		return programModeHolder.getMode() == ProgramModeHolder.ProgramMode.Calibration
				? CalibrationMode.CALIBRATION_MODE : CalibrationMode.NORMAL_MODE;
	}
}
