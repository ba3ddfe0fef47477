/*
 * Program component holding version and robot metadata: the version the program was created in,
 * the version it was last saved in, and a robot identification. The injected constructor takes the
 * created version from the running software and keeps the last-saved version at the 1.0.0 default.
 * The other constructor keeps the 1.0.0 defaults for null versions and UNDEFINED for a null
 * identification.
 */
package gui.program;

import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;

import javax.inject.Inject;

public class ProgramMetaDataComponent implements ProgramRootNode.ProgramComponent {

	/**
	 * Various meta data about the program.
	 */
	private Version programVersion = new Version("PolyScope", 1, 0, 0, "");

	/**
	 * Stays 1.0.0 until a constructor or setLastSavedInVersion supplies a non-null version.
	 */
	private Version lastSavedInVersion = new Version("PolyScope", 1, 0, 0, "");

	private RobotIdentification serialNumberRobot = RobotIdentification.UNDEFINED;

	@Inject
	public ProgramMetaDataComponent(VersionSite versionSite, RobotIdentification robotIdentification) {
		programVersion = versionSite.getUrSoftwareVersion();
		serialNumberRobot = robotIdentification;
	}

	public ProgramMetaDataComponent(Version programVersion, Version lastSavedInVersion, RobotIdentification robotIdentification) {
			if (programVersion != null) {
				this.programVersion = programVersion;
			}
			if (lastSavedInVersion != null) {
				this.lastSavedInVersion = lastSavedInVersion;
			}
			// A null identification keeps the UNDEFINED default.
			this.serialNumberRobot = (robotIdentification == null) ? this.serialNumberRobot : robotIdentification;
	}


	public Version getCreatedInVersion() {
		return programVersion;
	}

	public Version getLastSavedInVersion() {
		return lastSavedInVersion;
	}

	/**
	 * Updates the lastSavedInVersion field. A null version is ignored.
	 */
	public void setLastSavedInVersion(Version version) {
		if (version == null) {
			return;
		}
		lastSavedInVersion = version;
	}

	public RobotIdentification getRobotIdentification() {
		return serialNumberRobot;
	}

	public void setRobotIdentification(RobotIdentification serialNumberRobot) {
		this.serialNumberRobot = serialNumberRobot;
	}

	@Override
	public Class<? extends ProgramRootNode.ProgramComponent> getType() {
		return ProgramMetaDataComponent.class;
	}

}
