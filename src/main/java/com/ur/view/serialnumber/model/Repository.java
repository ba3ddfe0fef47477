/*
 * Keeps the robot's identification, a serial number plus a robot type, for the rest of the
 * program. It loads the serial lazily from the serial file in the home directory and takes the
 * robot type from the Hardware section of the controller configuration file. get() returns the
 * cached value once it is specified; otherwise it reads the disk again on every call.
 * setRobotIdentification writes a new serial, makes the file read-only, links the type-specific
 * controller configuration into place and caches the result. Read failures fall back to an unknown
 * serial or an UNDEFINED type instead of throwing, while a write failure throws a
 * RuntimeException.
 */
package com.ur.view.serialnumber.model;

import com.ur.domain.Settings;
import com.ur.lang.Defense;
import com.ur.lang.StringUtils;
import com.ur.monitor.model.RobotIdentification;
import com.ur.monitor.model.SerialInfoExtractor;
import com.ur.monitor.model.SerialNumber;
import com.ur.monitor.model.ValidRobotIdentificationCheck;
import com.ur.util.logging.Log;
import com.ur.util.persist.Options;
import com.ur.util.persist.PrimitiveDictionary;
import com.ur.view.constants.dev.RobotType;

import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Class for reading, writing and accessing stored robot identification data on
 * the filesystem.
 */
@Singleton
public class Repository implements Provider<RobotIdentification> {

	public static final String SERIAL_FILE_NAME = "ur-serial";
    public static final String CONFIGURATION_FILENAME = "urcontrol.conf";
    

	/**
	 * Resolved once in the constructor; the no-argument constructor puts the serial file in the
	 * home directory and urcontrol.conf in the configuration directory.
	 */
	private final File SERIAL_FILE;
    private final File CONFIGRATION_FILE;
    
    /**
     * Cache for get(); it starts UNDEFINED, so the first get() goes to disk.
     */
    private RobotIdentification robotIdentification = RobotIdentification.UNDEFINED;

    @Inject
    public Repository() {
            this(Settings.getHomeDirectory(), Settings.getConfigurationDir());
    }

	/**
     * Constructor which configures location of the serial number configuration
     * file.
     * @param configurationBasePath The filepath to the configuration basepath
     * @param configurationPath The filepath to the configuration location
     */
    public Repository(File configurationBasePath, File configurationPath) {
        // Both directories must be non-null, since each becomes the parent of a fixed file name
        // below.
        Defense.notNull(configurationBasePath);
        Defense.notNull(configurationPath);
        SERIAL_FILE = new File(configurationBasePath, SERIAL_FILE_NAME);
        CONFIGRATION_FILE = new File(configurationPath, CONFIGURATION_FILENAME);
    }

	public void setRobotIdentification(String serialNumber, RobotType robotType) {
		// The cache is replaced even when the type's configuration file could not be linked,
		// because createSerialFile only reports that case in a dialog.
		this.robotIdentification = createSerialFile(serialNumber, robotType);
	}

	/**
	 * Returns the robot identification which already is loaded or loads it from the disk.
	 *
	 * @see RobotIdentification
	 */
    @Override
    public RobotIdentification get() {
        // Only a specified identification is returned from the cache; an unspecified load result
        // is stored but fails this test next time, so the files are read again until a usable
        // identification exists.
        if (robotIdentification.isSpecified()) {
            return robotIdentification;
        }
        else {
        	return robotIdentification = tryLoadSerialNumber();
        }
    }

	/**
	 * Builds a robot identification from a serial string, taking the robot type
	 * from the serial itself.
	 *
	 * @param serialAsNumber the serial string
	 * @return the robot identification, or UNDEFINED if it could not be built
	 */
    public static RobotIdentification fromStringHydrateProgram(String serialAsNumber) {
		// Any exception from parsing the serial or extracting its type is swallowed and mapped to
		// UNDEFINED, so callers check isSpecified() rather than catching.
		try {
			return new RobotIdentification(
					new SerialNumber(serialAsNumber),
					new SerialInfoExtractor(serialAsNumber).robotType());
		} catch (Exception e) {
			return RobotIdentification.UNDEFINED;
		}
	}

	private RobotIdentification tryLoadSerialNumber() {
		try {
    		return loadSerialNumber();
    	} catch (ValidRobotIdentificationCheck.SerialNumberIsIncorrectForRobotType serialNumberIsIncorrectForRobotType) {
            RobotType robotType = robotTypeFromControllerConfigurationFile();
            return RobotIdentification.withUnknownSerial(robotType);
        }
	}

	/**
	 * Synchronized on this repository, so two loads never run at once; a missing file, a read
	 * error or an empty first line each give an unknown serial with the configured robot type.
	 */
	private synchronized RobotIdentification loadSerialNumber() {
        if(!doesSerialFileExist()) {
            return undefinedRobotIdentification();
        }

        String serialAsString;
        try {
            // Only the first line is taken as the serial; later lines are ignored.
            serialAsString = URFileUtils.readFirstLine(SERIAL_FILE);
        } catch (IOException e) {
            Log.error("Could not read ur-serial file", e);
            return undefinedRobotIdentification();
        }

        if (StringUtils.isNullOrEmpty(serialAsString)) {
            return undefinedRobotIdentification();
		}
		return new RobotIdentification(new SerialNumber(serialAsString), robotTypeFromControllerConfigurationFile());
	}

    private boolean doesSerialFileExist() {
	    return SERIAL_FILE.exists() && SERIAL_FILE.isFile();
    }

    private RobotIdentification createSerialFile(String serialNumberAsString, RobotType robotType) {

        try {
            // The file is left read-only after each write, so it has to be made writable again
            // before it can be overwritten.
            SERIAL_FILE.setWritable(true);
            URFileUtils.writeFile(SERIAL_FILE.getAbsolutePath(), serialNumberAsString);
            SERIAL_FILE.setReadOnly();

            // A missing or unlinkable type configuration only shows an error dialog and does not
            // stop the identification from being returned.
            useRobotConfigFile(robotType);
        } catch (IOException e) {
            Log.error("Failed to write file", e);
            // The I/O failure is rethrown unchecked before anything is returned, so
            // setRobotIdentification leaves the cached identification unchanged.
            throw new RuntimeException("Unable to specify Serial Number or Robot Type", e);
        }

        return new RobotIdentification(new SerialNumber(serialNumberAsString), robotType);
    }

	private RobotIdentification undefinedRobotIdentification() {
		return new RobotIdentification(SerialNumber.UNKNOWN_SERIAL, robotTypeFromControllerConfigurationFile());
	}

    private void useRobotConfigFile(RobotType type) {
        // Looks for the controller configuration path with a dot and the type's string form
        // appended; for example, a type whose toString is UR10 gives that path plus ".UR10".
        File urcontrolFile = new File(Settings.getControllerConfigurationFile() + "." + type.toString());
		if(!urcontrolFile.exists()) {
			URDialogCreator.showErrorDialog(type.toString() + " configuration file not found", "The " + type.toString() + " controller configuration file could not be found.", "");
			return;
		}

		// Passes the bare file name of the type-specific file and the controller configuration
		// path; a false result only shows a dialog.
		if(!URFileUtils.tryCreateSymLink(urcontrolFile.getName(),Settings.getControllerConfigurationFile())) {
			URDialogCreator.showErrorDialog("Controller config error", "There was an error when setting up the simulator configuration file.", "");
		}
    }

    private RobotType robotTypeFromControllerConfigurationFile(){
	    RobotType rt = RobotType.UNDEFINED;
        // try-with-resources closes the reader; a missing file logs a warning and leaves the
        // result UNDEFINED.
        try (FileReader fr = new FileReader(CONFIGRATION_FILE)) {
            Options optionsFile = new Options();
            optionsFile.load(fr);
            PrimitiveDictionary os = optionsFile.getSection("Hardware");
            // robot_type in the Hardware section maps 1 to UR5, 2 to UR10 and 3 to UR3; a missing
            // key reads as 0 and, like any other value, gives UNDEFINED.
            switch (os.getInt("robot_type", 0)) {
                case 1:
                    rt = RobotType.UR5;
                    break;
                case 2:
                    rt = RobotType.UR10;
                    break;
                case 3:
                    rt = RobotType.UR3;
                    break;
                default:
                    rt = RobotType.UNDEFINED;
                    break;
            }
        } catch (FileNotFoundException e) {
            Log.warning("Did not find the urcontrol.conf file");
        } catch (IOException e) {
            Log.warning("Could not close the urcontrol.conf file");
        }
        return rt;
    }
}
