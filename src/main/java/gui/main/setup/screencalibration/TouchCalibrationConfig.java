/*
 * Holds six touch calibration values (min, mid and max for X and Y) in a Properties object that
 * the constructor loads from a config file, falling back to fixed values when the file cannot be
 * read. Getters return a stored value, or the matching driver field when a key is missing. Setters
 * change only the in-memory properties; save writes them to the properties file and then rewrites
 * the CalibrationX1..Y3 lines of the tscom config file from the current values.
 */
package gui.main.setup.screencalibration;

import com.ur.lang.IOUtil;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.FileLocationProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.inject.Inject;

public class TouchCalibrationConfig
	{
	public static final String TSCOM_CONFIG_FILE = "tscom-config";
	public static final String CALIBRATION_FILE = "touch_calibration.properties";

	public static final String MAX_X_KEY = "MaxX";
	public static final String MIN_X_KEY = "MinX";
	public static final String MID_X_KEY = "MidX";
	public static final String MAX_Y_KEY = "MaxY";
	public static final String MIN_Y_KEY = "MinY";
	public static final String MID_Y_KEY = "MidY";

	/**
	 * Used only for keys absent from props; the fallback block sets all six keys, so these apply
	 * only when a loaded file lacks some key.
	 */
	private int driverMaxX = 1023;
	private int driverMinX = 0;
	private int driverMidX = 512;
	private int driverMaxY = 1023;
	private int driverMinY = 0;
	private int driverMidY = 512;
	
	private Properties props;
	private FileLocationProvider fileProvider;

	@Inject
	TouchCalibrationConfig(final FileLocationProvider theFileLocationProvider)
		{
		fileProvider = theFileLocationProvider;
		props = new Properties();

		try
			{
			// Any IOException here, including a missing file, switches to the fallback values; a
			// file that loads but lacks keys keeps its gaps.
			final File theFile = fileProvider.getConfigFile(CALIBRATION_FILE);
			final FileInputStream inStream = new FileInputStream(theFile);
			try
				{
				props.load(inStream);
				}
			finally
				{
				IOUtil.close(inStream);
				}
			}
		catch (IOException e)
			{
			//defaults used when the calibration file cannot be read
			props.setProperty(MAX_Y_KEY, "969");
			props.setProperty(MAX_X_KEY, "961");
			props.setProperty(MIN_Y_KEY, "97");
			props.setProperty(MIN_X_KEY, "77");
			props.setProperty(MID_Y_KEY, "531");
			props.setProperty(MID_X_KEY, "519");
			}
		}

	/**
	 * An error writing the properties file is only printed; the tscom file is still updated
	 * afterwards from the in-memory values.
	 */
	public void save()
		{
		try
			{
			final File theFile = fileProvider.getConfigFile(CALIBRATION_FILE);

			final FileOutputStream out = new FileOutputStream(theFile);
			try
				{
				props.store(out, "");
				}
			finally
				{
				IOUtil.close(out);
				}
			}
		catch (IOException e)
			{
			e.printStackTrace();
			}

		writeToTSCOMConfigFile();
		}

	/**
	 * Reads the whole tscom file into a string before writing, because FileWriter truncates the
	 * file when opened. Each line whose text before the first '=' is a calibration key gets a new
	 * value; other lines are copied as they are. Example with MidX 519: "CalibrationX2=400"
	 * becomes "CalibrationX2=519".
	 */
	private void writeToTSCOMConfigFile()
		{
		BufferedReader in = null;
		BufferedWriter out = null;

		try
			{
			File tscomFile = fileProvider.getTscomFile(TSCOM_CONFIG_FILE);
			in = new BufferedReader(new InputStreamReader(new FileInputStream(tscomFile)));
			String line, key, tscomString = "";

			while ((line = in.readLine()) != null)
				{
				key = line.split("=")[0];

				// X1, X2 and X3 take min, mid and max, and Y1 to Y3 likewise; the patterns hold no
				// regex metacharacters, so a match means the key equals the name exactly.
				if (key.matches("CalibrationX1"))
					{
					tscomString += "CalibrationX1=" + getMinX() + "\n";
					}
				else if (key.matches("CalibrationX2"))
					{
					tscomString += "CalibrationX2=" + getMidX() + "\n";
					}
				else if (key.matches("CalibrationX3"))
					{
					tscomString += "CalibrationX3=" + getMaxX() + "\n";
					}
				else if (key.matches("CalibrationY1"))
					{
					tscomString += "CalibrationY1=" + getMinY() + "\n";
					}
				else if (key.matches("CalibrationY2"))
					{
					tscomString += "CalibrationY2=" + getMidY() + "\n";
					}
				else if (key.matches("CalibrationY3"))
					{
					tscomString += "CalibrationY3=" + getMaxY() + "\n";
					}
				else
					{
					// Lines are rejoined with "\n", so a last line lacking a newline gains one.
					tscomString += line + "\n";
					}
				}

			out = new BufferedWriter(new FileWriter(tscomFile));
			out.write(tscomString);
			}
		catch (IOException e)
			{
			// A read or write failure is only logged; save does not report it to its caller.
			Log.warning("Failed to replace file 'tscom-config'");
			}
		finally
			{
			IOUtil.close(in);
			IOUtil.close(out);
			}

		}

	public int getDriverMinX()
		{
		return driverMinX;
		}

	public int getDriverMaxX()
		{
		return driverMaxX;
		}

	public int getDriverMidX()
		{
		return driverMidX;
		}

	public int getDriverMinY()
		{
		return driverMinY;
		}

	public int getDriverMaxY()
		{
		return driverMaxY;
		}

	public int getDriverMidY()
		{
		return driverMidY;
		}

	public int getMinX()
		{
		return getValue(MIN_X_KEY, driverMinX);
		}

	public int getMaxX()
		{
		return getValue(MAX_X_KEY, driverMaxX);
		}

	public int getMidX()
		{
		return getValue(MID_X_KEY, driverMidX);
		}

	public int getMinY()
		{
		return getValue(MIN_Y_KEY, driverMinY);
		}

	public int getMaxY()
		{
		return getValue(MAX_Y_KEY, driverMaxY);
		}

	public int getMidY()
		{
		return getValue(MID_Y_KEY, driverMidY);
		}

	/**
	 * A missing key returns theDefault; a stored value that is not a decimal integer makes
	 * Integer.parseInt throw NumberFormatException to the caller.
	 */
	private int getValue(final String theKey, final int theDefault)
		{
		if (props.containsKey(theKey))
			{
			return Integer.parseInt(props.getProperty(theKey));
			}
		else
			{
			return theDefault;
			}
		}

	/**
	 * Setters only update props and nothing reaches disk until save; a null value throws
	 * NullPointerException from toString.
	 */
	public void setMaxX(Integer val)
		{
		props.setProperty(MAX_X_KEY, val.toString());
		}

	public void setMinX(Integer val)
		{
		props.setProperty(MIN_X_KEY, val.toString());
		}

	public void setMidX(Integer val)
		{
		props.setProperty(MID_X_KEY, val.toString());
		}

	public void setMaxY(Integer val)
		{
		props.setProperty(MAX_Y_KEY, val.toString());
		}

	public void setMinY(Integer val)
		{
		props.setProperty(MIN_Y_KEY, val.toString());
		}

	public void setMidY(Integer val)
		{
		props.setProperty(MID_Y_KEY, val.toString());
		}

	@Override
	public String toString()
		{
		// Reports values through the getters, so missing keys show the driver defaults.
		return new StringBuilder()
				.append("TouchCalibrationConfig: ")
				.append("Max(").append(getMaxX()).append(", ").append(getMaxY()).append("); ")
				.append("Mid(").append(getMidX()).append(", ").append(getMidY()).append("); ")
				.append("Min(").append(getMinX()).append(", ").append(getMinY()).append(")")
				.toString();
		}

	}
