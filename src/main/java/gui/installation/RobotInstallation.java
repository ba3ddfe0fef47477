/*
 * Holds one robot installation's settings and turns them into URScript for the controller. The
 * settings cover the file location, per-output program-stop behaviour, Euromap 67 outputs, analog
 * ranges, tool voltage, and a map of installation components keyed by type. Most setters change a
 * field and then broadcast installationModified through EventNotificationService.
 * generatePreambleScript gathers every setting into script lines, and setControllerState wraps
 * that script in a secondary program and sends it. After loading, finalizeLoadedData converts
 * pre-3.0 data and registers the geometry listener, and dispose unregisters that listener. The
 * backCompatibility helpers pad arrays from older saved files to full length before any method
 * reads them.
 */
package gui.installation;

import com.ur.domain.Settings;
import com.ur.lang.ClassUtils;
import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.pin.OutputPinAction;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallation;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallation;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureChangedListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;
import com.ur.view.io.pin.GeneralPurposeBooleanRegister;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.modbus.Modbus;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.tcp.domain.TCPSettings;

import gui.configuration.Configuration;
import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.InstallationVariable;
import gui.program.euromap67.Euromap67;
import gui.program.euromap67.Euromap67Interface;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class RobotInstallation extends InstallationNode implements Serializable, IRobotInstallation, ModbusInstallation, ControllerInterfaceRobotInstallation
{
  /**
   * Analog input range codes from files saved before 3.0; finalizeLoadedData discards these by
   * resetting analogInputRange for such files.
   */
  public static final int PRE_3_0__0_TO_5V = 0;
  public static final int PRE_3_0__NEG_5_TO_5V = 1;
  public static final int PRE_3_0__0_TO_10V = 2;
  public static final int PRE_3_0__NEG_10_TO_10V = 3;

  public static final int PRE_3_0__TOOL_0_TO_5V = 0;
  public static final int PRE_3_0__TOOL_0_TO_10V = 1;
  public static final int PRE_3_0__TOOL__0_TO_20mA = 2;

  /**
   * Current analog range codes. These are the values written into set_standard_analog_input_domain
   * and set_tool_analog_input_domain.
   */
  public static final int _0_TO_10V = 1;
  public static final int _4_TO_20mA = 0;

  public final static String DEFAULT_FILE_NAME = "default";
  /**
   * Output indices 0–7 are standard digital, 8–9 tool digital, 10–11 standard analog and 12–19
   * configurable digital, as mapped in appendSetOutputRunstateDependentChoice.
   */
  public static final int NUMBER_OF_OUTPUTS = 20;

  /**
   * Static, so one setting applies to every instance; only the testing accessors at the end of the
   * class touch it.
   */
  private static boolean testingIgnoreSafetyState;
  public static InstallationContributionsProvider installationsContributionsProvider;

  /**
   * The directory and filename together give getFile(); filename is kept without the
   * ".installation" extension.
   */
  private String directory = Settings.getProgramDir().getPath();
  private String filename = DEFAULT_FILE_NAME;

  private InstallationVariables installationVariables;

  private final ModbusInterface modbusInterface;
  private final Modbus modbus;
  private IOService ioService;
  private Map<Class<?>, InstallationComponent> components;

  /**
   * Per-output flag, true meaning the output keeps its state when the program stops. It may be
   * null or shorter than NUMBER_OF_OUTPUTS after loading, until backCompatibilityTest1 runs.
   */
  private boolean[] outputPreserveStateAtProgramStop;
  /**
   * Legacy digital-only preserve flags. backCompatibilityTest1 copies them into
   * outputPreserveStateAtProgramStop once and then nulls this field.
   */
  private boolean[] digitalOutputPreserveStateAtProgramStop;
  /**
   * Used only for outputs that are not preserved: true adds the output to the
   * set_runstate_*_outputs clear lists and selects choice 1 rather than 2.
   */
  private boolean[] setLowIfNotPreserveAtProgramStop = PrimitiveUtils.initArray(true, NUMBER_OF_OUTPUTS);

  /**
   * Ten entries. An output whose preserve flag is true but whose entry here is true gets runstate
   * choice 3 in appendSetRunstateOutputsToValue.
   */
  private boolean[] programStateMode = PrimitiveUtils.initArray(false, 10);

  //Euromap related
  private final int[] euromapOutputModificationChoice;
  /**
   * Indexed by Euromap output pin 0–15; appendRunstateDependentChoice emits script only for pins
   * whose entry is false.
   */
  private final boolean[] euromapPreserveStateAtProgramStop;

  private final boolean[] euromapIfNotPreserveStateThenSetToLowAtProgramStop;

  private boolean showSpeedSliderOnRunscreenEnabled = false;
  private int toolOutputVoltage = 0;

  /**
   * Indexed like the outputs; backCompatibilityTest2 creates it or pads it with zeros on first
   * access.
   */
  private int[] outputSignalOptions;

  /**
   * Four entries: 0–1 are standard analog inputs and 2–3 are tool analog inputs, as read in
   * generatePreambleScript.
   */
  private int[] analogInputRange = PrimitiveUtils.initArray(new int[4], _0_TO_10V);
  private int[] analogOutputDomain = new int[2];
  private Version version = Version.NULL_VERSION;
  private Version lastSavedVersion = Version.NULL_VERSION;

  /**
   * Static flag shared by all installations; it is only set and read through the static accessors
   * near the end of the class.
   */
  private static transient boolean installationLoading = false;

  @Deprecated
  public RobotInstallation()
  {
    components = new HashMap<>(10);
    components.put(Euromap67.class, new Euromap67());
    components.put(SetupFeatureContainerNode.class, new SetupFeatureContainerNode(new BaseView(), new ToolView()));
    modbusInterface = new ModbusInterface(new DummyNamingService(), new ModbusInstallationSite()
    {
      @Override
      public ModbusInstallation getInstallation()
      {
        return Configuration.getInstance().getInstallation();
      }
    });
    modbus = new Modbus(modbusInterface);
    euromapOutputModificationChoice = new int[16];
    euromapPreserveStateAtProgramStop = new boolean[16];
    euromapIfNotPreserveStateThenSetToLowAtProgramStop = new boolean[16];
    initEuromapFlags();
  }

  @Inject
  public RobotInstallation(TCPSettings tcpSettings, Set<InstallationComponent> installationComponents, InstallationVariables installationVariables, ModbusInterface modbusInterface,
                           SetupFeatureContainerNode featureContainer, VersionSite versionSite, IOService ioService)
  {

    this.installationVariables = installationVariables;
    this.modbusInterface = modbusInterface;
    this.modbus = new Modbus(modbusInterface);
    this.ioService = ioService;
    components = new HashMap<>(10);
    components.put(TCPSettings.class, tcpSettings);
    components.put(SetupFeatureContainerNode.class, featureContainer);
    components.put(IOService.class, ioService);
    for (InstallationComponent each : installationComponents)
    {
      components.put(each.getType(), each);
    }

    if (!components.containsKey(Euromap67.class))
    {
      components.put(Euromap67.class, new Euromap67());
    }

    euromapOutputModificationChoice = new int[16];
    euromapPreserveStateAtProgramStop = new boolean[16];
    euromapIfNotPreserveStateThenSetToLowAtProgramStop = new boolean[16];
    // A new installation records the running software version as its created-in version.
    // finalizeLoadedData compares this against 3.0.
    version = versionSite.getUrSoftwareVersion();

    initEuromapFlags();
  }

  /**
   * Defaults for all 16 Euromap outputs: modification choice 1, preserve the state, and set low if
   * not preserved.
   */
  private void initEuromapFlags()
  {
    for (int i = 0; i < 16; i++)
    {
      euromapOutputModificationChoice[i] = 1;
      euromapPreserveStateAtProgramStop[i] = true; //Default to preserve
      euromapIfNotPreserveStateThenSetToLowAtProgramStop[i] = true; //Default to set to low when not preserving state
    }
  }

  public void setDirectory(String directory)
  {
    this.directory = directory;
    fireInstallationChangedEvent();
  }

  public String getDirectory()
  {
    return directory;
  }

  public File getFile()
  {
    // The ".installation" extension is appended here. For example, directory "/programs" and
    // filename "cell" give /programs/cell.installation.
    return new File(directory, filename + ".installation");
  }

  public void setOutputPreserveStateAtProgramStop(boolean[] outputPreserveStateAtProgramStop)
  {
    this.outputPreserveStateAtProgramStop = outputPreserveStateAtProgramStop;
  }

  public boolean[] getOutputPreserveStateAtProgramStop()
  {
    return outputPreserveStateAtProgramStop;
  }

  /**
   * Returns a copy, so callers cannot change the stored options without going through a setter.
   */
  public int[] getOutputSignalOptions()
  {
    backCompatibilityTest2();
    return outputSignalOptions.clone();
  }

  public void setOutputSignalOptions(int[] outputSignalOptions)
  {
    // The input is cloned before padding, so a short array from the caller is left untouched.
    this.outputSignalOptions = outputSignalOptions.clone();
    backCompatibilityTest2();
  }

  public int getOutputSignalOptions(int index)
  {
    backCompatibilityTest2();
    return outputSignalOptions[index];
  }

  /**
   * Unlike the array setter, this one fires a change event.
   */
  public void setOutputSignalOptions(int index, int option)
  {
    backCompatibilityTest2();
    outputSignalOptions[index] = option;
    fireInstallationChangedEvent();
  }

  /**
   * Creates outputSignalOptions as 20 zeros if it is missing, or copies a shorter array and fills
   * the rest with zeros. For example, a loaded array of length 12 keeps entries 0–11, and entries
   * 12–19 become 0. A longer array is left as is.
   */
  private void backCompatibilityTest2()
  {
    if (outputSignalOptions == null)
    {
      outputSignalOptions = new int[NUMBER_OF_OUTPUTS];
      for (int i = 0; i < outputSignalOptions.length; i++)
      {
        outputSignalOptions[i] = 0;
      }
    } else if (outputSignalOptions.length < NUMBER_OF_OUTPUTS)
    {
      int[] copyArray = new int[NUMBER_OF_OUTPUTS];
      for (int i = 0; i < outputSignalOptions.length; i++)
      {
        copyArray[i] = outputSignalOptions[i];
      }
      for (int i = outputSignalOptions.length; i < copyArray.length; i++)
      {
        copyArray[i] = 0;
      }
      outputSignalOptions = copyArray;
    }
  }

  public static DefaultComboBoxModel getDigitalLoHiModel()
  {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    model.addElement(LanguagePack.getTextResource().tokenDigitalLo());
    model.addElement(LanguagePack.getTextResource().tokenDigitalHi());
    return model;
  }

  public SetupFeatureContainerNode getFeatureContainer()
  {
    return getComponent(SetupFeatureContainerNode.class);
  }

  public List<GeomFeature> getAllGeomFeatures()
  {
    return getGeomFeatures(false);
  }

  public List<GeomFeature> getAllDefinedGeomFeatures()
  {
    return getGeomFeatures(true);
  }

  /**
   * Order matters to callers that index the list: the camera view comes first, then the world
   * transform, then the container's unique geometry nodes. The mustBeDefined flag is passed to the
   * container for that last part only.
   */
  private List<GeomFeature> getGeomFeatures(boolean mustBeDefined)
  {
    List<GeomFeature> newGeomFeatures = new ArrayList<GeomFeature>();
    newGeomFeatures.add(getFeatureContainer().getCameraView());
    newGeomFeatures.add(getFeatureContainer().getWorldTransform());
    newGeomFeatures.addAll(getFeatureContainer().getUniqueGeomNodes(mustBeDefined));
    return newGeomFeatures;
  }

  public void setEuromapOutputModificationChoice(int outputNumber, int modificationChoice)
  {
    // Only pins 0–15 and choices 0–2 are accepted. Anything else is logged and ignored without
    // firing an event.
    if (outputNumber >= 0 && outputNumber < 16 && modificationChoice >= 0 && modificationChoice < 3)
    {
      euromapOutputModificationChoice[outputNumber] = modificationChoice;
      fireInstallationChangedEvent();
    } else
    {
      Log.error("RobotInstallation: The euromap output number or the given modification choice was not in the valid range");
    }
  }

  public int[] getEuromapOutputModificationChoice()
  {
    // Returns the live array, so writes through it bypass validation and change events.
    return euromapOutputModificationChoice;
  }

  public int getEuromapOutputModificationChoice(int outputNumber)
  {
    int returnval = -1;
    if (outputNumber >= 0 && outputNumber < 16)
    {
      returnval = euromapOutputModificationChoice[outputNumber];
    } else
    {
      Log.error("RobotInstallation: The euromap output number \" " + outputNumber + "\" was not in the valid range, returning -1");
    }
    return returnval;
  }

  /**
   * Each element goes through the range-checked setter. An array longer than 16 logs an error for
   * every extra element, and a shorter one leaves the remaining pins unchanged.
   */
  public void setEuromapOutputModificationChoice(int[] integerArrayValue)
  {
    for (int i = 0; i < integerArrayValue.length; i++)
    {
      setEuromapOutputModificationChoice(i, integerArrayValue[i]);
    }
  }

  public void setEuromapOutputPreserveStateAtProgramStop(boolean[] booleanArrayValues)
  {
    for (int i = 0; i < booleanArrayValues.length; i++)
    {
      setEuromapOutputPreserveStateAtProgramStop(i, booleanArrayValues[i]);
    }
  }

  /**
   * An out-of-range pin is logged. A change event is still fired either way.
   */
  public void setEuromapOutputPreserveStateAtProgramStop(int outputNumber, boolean preserveState)
  {
    if (outputNumber >= 0 && outputNumber < 16)
    {
      euromapPreserveStateAtProgramStop[outputNumber] = preserveState;
    } else
    {
      Log.error("RobotInstallation: The euromap output number or the given modification choice was not in the valid range");
    }
    fireInstallationChangedEvent();
  }

  public boolean[] getEuromapOutputPreserveStateAtProgramStop()
  {
    return euromapPreserveStateAtProgramStop;
  }

  /**
   * An out-of-range pin is logged and returns false.
   */
  public boolean getEuromapOutputPreserveStateAtProgramStop(int outputNumber)
  {
    boolean returnval = false;
    if (outputNumber >= 0 && outputNumber < 16)
    {
      returnval = euromapPreserveStateAtProgramStop[outputNumber];
    } else
    {
      Log.error("RobotInstallation: The euromap output number was not in the valid range, returning -1");
    }
    return returnval;
  }

  public void setEuromapValueAtProgramStop(boolean[] booleanArrayValues)
  {
    for (int i = 0; i < booleanArrayValues.length; i++)
    {
      setEuromapValueAtProgramStop(i, booleanArrayValues[i]);
    }
  }

  /**
   * Unlike the other Euromap setters, this one does not range-check the pin, so a number outside
   * 0–15 throws ArrayIndexOutOfBoundsException.
   */
  public void setEuromapValueAtProgramStop(int output_number, boolean setToLowAtProgramStop)
  {
    euromapIfNotPreserveStateThenSetToLowAtProgramStop[output_number] = setToLowAtProgramStop;
    fireInstallationChangedEvent();
  }

  public boolean getEuromapValueAtProgramStop(int output_number)
  {
    return euromapIfNotPreserveStateThenSetToLowAtProgramStop[output_number];
  }

  public boolean[] getEuromapValueAtProgramStop()
  {
    return euromapIfNotPreserveStateThenSetToLowAtProgramStop;
  }

  /**
   * First resets every input action to default on the controller, then re-emits script only for
   * input pins whose action is FREEDRIVE. Other input actions are not written here.
   */
  public ScriptWriter appendSetRunstateInputs(ScriptWriter writer)
  {
    writer.appendLine("set_input_actions_to_default()");
    for (Pin<?> pin : ioService.getAllInputs())
    {
      if (pin instanceof InputActionPin)
      {
        InputActionPin actionPin = (InputActionPin) pin;
        if (actionPin.getIOPinAction().equals(InputPinAction.FREEDRIVE))
        {
          writer.appendLine(actionPin.generateInputActionScriptCode());
        }
      }
    }

    return writer;
  }

  /**
   * Collects indices relative to offset for outputs that are neither preserved nor opted out of
   * being set low. For example, with size 2 and offset 8, if outputs 8 and 9 both qualify, the
   * result is "0,1". An empty buffer means none qualified.
   */
  private StringBuffer createListForSetRunstateOutputs(int size, int offset)
  {
    StringBuffer outputToClearList = new StringBuffer();
    for (int i = 0; i < size; i++)
    {
      // getPreserveStateAtProgramStop runs backCompatibilityTest1, so
      // setLowIfNotPreserveAtProgramStop has full length before it is indexed here.
      if (!getPreserveStateAtProgramStop(i + offset) && setLowIfNotPreserveAtProgramStop[i + offset])
      {
        if (outputToClearList.length() > 0)
        {
          outputToClearList.append("," + i);
        } else
        {
          outputToClearList.append("" + i);
        }
      }
    }
    return outputToClearList;
  }

  /**
   * One script call per output group, each group with its own size and offset. A group with no
   * qualifying outputs emits no line.
   */
  public ScriptWriter appendSetRunstateOutputs(ScriptWriter writer)
  {
    StringBuffer outputToClearList = createListForSetRunstateOutputs(8, 0);
    if (outputToClearList.length() > 0)
    {
      writer.appendLine("set_runstate_standard_digital_outputs([" + outputToClearList + "])");
    }

    outputToClearList = createListForSetRunstateOutputs(2, 8);
    if (outputToClearList.length() > 0)
    {
      writer.appendLine("set_runstate_tool_digital_outputs([" + outputToClearList + "])");
    }

    outputToClearList = createListForSetRunstateOutputs(2, 10);
    if (outputToClearList.length() > 0)
    {
      writer.appendLine("set_runstate_standard_analog_outputs([" + outputToClearList + "])");
    }

    outputToClearList = createListForSetRunstateOutputs(8, 12);
    if (outputToClearList.length() > 0)
    {
      writer.appendLine("set_runstate_configurable_digital_outputs([" + outputToClearList + "])");
    }

    return writer;
  }

  /**
   * Converts a global output number into the group-local index expected by the matching script
   * function. For example, output 13 gives set_runstate_configurable_digital_output_to_value(1,
   * choice). Numbers 20 and above return an empty string.
   */
  public String appendSetOutputRunstateDependentChoice(int output_number, int choice)
  {
    if (output_number < 8)
    {
      return "set_runstate_standard_digital_output_to_value(" + output_number + ", " + choice + ")";
    } else if (output_number < 10)
    {
      return "set_runstate_tool_digital_output_to_value(" + (output_number - 8) + ", " + choice + ")";
    } else if (output_number < 12)
    {
      return "set_runstate_standard_analog_output_to_value(" + (output_number - 10) + ", " + choice + ")";
    } else if (output_number < 20)
    {
      return "set_runstate_configurable_digital_output_to_value(" + (output_number - 12) + ", " + choice + ")";
    } else
    {
      return "";
    }
  }

  /**
   * Does nothing when the controller socket is not connected. Otherwise it sends one secondary
   * program that puts choice 0 on all 20 outputs and the ordinal of OutputPinAction.NONE on every
   * general-purpose boolean output register.
   */
  public void resetOutputActions()
  {
    if (ControllerSocket.isConnected())
    {
      ScriptWriter writer = new ScriptWriter();
      writer.defineSecondary("reset_output_actions");
      for (int i = 0; i < NUMBER_OF_OUTPUTS; i++)
      {
        writer.appendLine(appendSetOutputRunstateDependentChoice(i, 0));
      }
      for (Register<?> register : ioService.getGeneralPurposeBooleanOutputRegisters())
      {
        writer.appendLine(String.format("set_runstate_gp_boolean_output_to_value(%s, %s)", register.getPin(), OutputPinAction.NONE.ordinal()));
      }
      writer.end();
      ControllerSocket.writeBytes(writer.generateScript());
    }
  }

  @Override
  public String getTypeName()
  {
    return LanguagePack.getTextResource().tabInstallation();
  }

  @Override
  public ScriptWriter generatePreambleScript(ScriptWriter writer)
  {
    // Modbus devices are added before any output runstate lines. The Modbus output script is
    // emitted later, after the local outputs and Euromap choices.
    modbus.generateScriptCodeForAdding(writer, getScriptGenerator().getScriptGeneratorLookup());

    for (int i = 0; i < 2; i++) // Standard analog inputs
    {
      // analogInputRange[0..1] holds the standard input domains.
      writer.appendLine("set_standard_analog_input_domain(" + i + ", " + analogInputRange[i] + ")");
    }
    for (int i = 0; i < 2; i++) // Tool analog inputs
    {
      // The tool inputs are stored after the two standard ones, at indices 2 and 3.
      writer.appendLine("set_tool_analog_input_domain(" + i + ", " + analogInputRange[i + 2] + ")");
    }

    for (int i = 0; i < 2; i++)
    {
      writer.appendLine("set_analog_outputdomain(" + i + ", " + analogOutputDomain[i] + ")");
    }

    writer.appendLine("set_tool_voltage(" + toolOutputVoltage + ")");
    appendSetRunstateInputs(writer);

    appendSetRunstateOutputs(writer);
    appendSetRunstateOutputsToValue(writer);
    appendRunstateDependentChoice(writer);
    modbus.generateScriptCodeForOutputs(writer, getScriptGenerator().getScriptGeneratorLookup());

    // TCP, payload and gravity come last. Gravity is recomputed from the current world transform
    // on every call.
    writer.set_tcp(getTCPSettings().getSelectedTCP().getOffset());
    writer.set_payload(getTCPSettings().getToolPayload(), getTCPSettings().getCenterOfGravity());
    writer.set_gravity(getGravity());
    return writer;
  }

  /**
   * Pads the output arrays before anything reads them. It then pauses a running program and makes
   * a blocking switch to the real robot. TCP and payload are pushed directly, and the full
   * preamble is then sent as the secondary program "set_controller_state".
   */
  public void setControllerState()
  {
    backCompatibilityTest1();

    ControllerSocketSender.pauseProgramIfRunning();
    ControllerSocket.sendSetRealRobotBlocking();
    ControllerSocketSender.sendSetTCPTransform(getTCPSettings().getSelectedTCP().getOffset());
    ControllerSocketSender.sendSetToolPayload(getTCPSettings().getToolPayload(), getTCPSettings().getCenterOfGravity());

    ScriptWriter writer = new ScriptWriter();
    writer.defineSecondary("set_controller_state");
    generatePreambleScript(writer);
    writer.end();
    ControllerSocket.writeBytes(writer.generateScript());
  }

  /**
   * Pushes only gravity, TCP and payload, and only when the socket is connected. The other
   * preamble settings are not resent here.
   */
  public void sendInstallationToController()
  {
    if (ControllerSocket.isConnected())
    {
      setGravity();
      ControllerSocketSender.sendSetTCPTransform(getTCPSettings().getSelectedTCP().getOffset());
      ControllerSocketSender.sendSetToolPayload(getTCPSettings().getToolPayload(), getTCPSettings().getCenterOfGravity());
    }
  }

  /**
   * Rotates the base gravity vector (0, 0, 9.82) by the rotation taken from the world transform.
   * With an identity rotation, the result stays [0, 0, 9.82].
   */
  private Vector3d getGravity()
  {
    Vector3d gravity = new Vector3d(0, 0, 9.82);
    Matrix3d rot = new Matrix3d();
    getFeatureContainer().getWorldTransform().getTransform().get(rot);
    rot.transform(gravity);
    return gravity;
  }

  private String getSetGravityFunctionCall()
  {
    Vector3d gravity = getGravity();
    StringBuffer s = new StringBuffer();
    s.append("set_gravity([" + gravity.x + ", " + gravity.y + ", " + gravity.z + "])");
    return s.toString();
  }

  /**
   * Any exception from sending is logged and swallowed, so callers cannot tell whether gravity
   * reached the controller.
   */
  public void setGravity()
  {
    ControllerSocketSender.pauseProgramIfRunning();
    try
    {
      ControllerSocketSender.sendAsSecondaryProgram(getSetGravityFunctionCall());
    } catch (Exception e)
    {
      Log.error("", e);
    }
  }

  public String getFileName()
  {
    return filename;
  }

  public void setFileName(String environmentFileName)
  {
    filename = environmentFileName;
    fireInstallationChangedEvent();
  }

  /**
   * Splits a full path into directory and bare name. For example, /programs/cell.installation
   * gives directory "/programs" and filename "cell", where 13 is the length of ".installation". A
   * File with no parent makes getParentFile() return null.
   */
  public void setFileName(File file)
  {
    directory = file.getParentFile().getPath();
    filename = file.getName();
    if (filename.endsWith(".installation"))
    {
      filename = filename.substring(0, filename.length() - 13);
    }
    fireInstallationChangedEvent();
  }

  public void fireInstallationChangedEvent()
  {
    EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>()
    {
      @Override
      public void notify(InstallationStateListener listener)
      {
        listener.installationModified();
      }
    });
  }

  /**
   * installationSaved is broadcast only after persistence succeeds. A FileNotFoundException shows
   * an error dialog instead, and no event is fired.
   */
  public void save()
  {
    try
    {
      RobotInstallationPersistence.save(this);
      EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>()
      {
        @Override
        public void notify(InstallationStateListener listener)
        {
          listener.installationSaved();
        }
      });
    } catch (FileNotFoundException e)
    {
      informUserOfUnableToSave();
    }
  }

  // Installation variables
  public void clearInstallationVariables()
  {
    getInstallationVariables().clearInstallationVariables();
  }

  public InstallationVariables getInstallationVariables()
  {
    return installationVariables;
  }

  public InstallationVariable getInstallationVariableByName(String name)
  {
    return getInstallationVariables().getInstallationVariableByName(name);
  }

  /**
   * Fires a change event on every call, whatever the underlying add returned.
   */
  public InstallationVariable addInstallationVariable(String name, String value)
  {
    InstallationVariable ivar = getInstallationVariables().addInstallationVariable(name, value);
    fireInstallationChangedEvent();
    return ivar;
  }

  public void removeInstallationVariable(String name)
  {
    // An event is fired only when a variable of that name was actually removed.
    InstallationVariable found = getInstallationVariables().removeInstallationVariable(name);
    if (found != null)
    {
      fireInstallationChangedEvent();
    }
  }

  public void loadInstallationVariablesFrom(Properties props)
  {
    installationVariables.loadInstallationVariablesFrom(props);
  }


  /**
   * Reading is delegated to the persistence class. finalizeLoadedData is what converts old data
   * and registers the geometry listener.
   */
  public static RobotInstallation load(File file) throws IOException
  {
    return RobotInstallationPersistence.load(file);
  }

  public Version getCreatedInVersion()
  {
    return version;
  }

  public void setCreatedInVersion(Version version)
  {
    this.version = version;
  }

  public Version getLastSavedInVersion()
  {
    return lastSavedVersion;
  }

  public void setLastSavedInVersion(Version version)
  {
    this.lastSavedVersion = version;
  }

  @Deprecated
  public boolean isShowSpeedSliderOnRunscreenEnabled()
  {
    return showSpeedSliderOnRunscreenEnabled;
  }

  @Deprecated
  public void setShowSpeedSliderOnRunscreenEnabled(boolean showSpeedSliderOnRunscreenEnabled)
  {
    // Fires only on a real change, so setting the same value is a no-op.
    if (this.showSpeedSliderOnRunscreenEnabled != showSpeedSliderOnRunscreenEnabled)
    {
      this.showSpeedSliderOnRunscreenEnabled = showSpeedSliderOnRunscreenEnabled;
      fireInstallationChangedEvent();
    }
  }

  public int getToolOutputVoltage()
  {
    return toolOutputVoltage;
  }

  public void setToolOutputVoltage(int voltage)
  {
    // The field is updated and the event fired only after the controller accepts the voltage. If
    // sending throws, the old value stays and the error is logged.
    if (toolOutputVoltage != voltage)
    {
      try
      {
        ControllerSocketSender.sendSetToolVoltage(voltage);
        toolOutputVoltage = voltage;
        fireInstallationChangedEvent();

      } catch (Exception e)
      {
        Log.error("", e);
      }
    }
  }

  @Deprecated
  public TCPSettings getTCPSettings()
  {
    return getComponent(TCPSettings.class);
  }

  /**
   * Returns false for indices outside the padded array instead of throwing.
   */
  public boolean getPreserveStateAtProgramStop(int outputNumber)
  {
    backCompatibilityTest1();

    if (outputNumber < outputPreserveStateAtProgramStop.length && outputNumber >= 0)
    {
      return outputPreserveStateAtProgramStop[outputNumber];
    } else
    {
      return false;
    }
  }

  /**
   * Stores the flag as the output's preserve state. A true value also forces the output's set-low
   * flag to true. No change event is fired here.
   */
  public void digitalOutputPreserveStateAtProgramStop(int outputNumber, boolean alwaysLowWhenProgramNotRunning)
  {
    backCompatibilityTest1();

    if (outputNumber >= 0 && outputNumber < outputPreserveStateAtProgramStop.length)
    {
      outputPreserveStateAtProgramStop[outputNumber] = alwaysLowWhenProgramNotRunning;
      if (alwaysLowWhenProgramNotRunning)
        setLowIfNotPreserveAtProgramStop[outputNumber] = true;
    }
  }

  /**
   * If the preserve array is missing, it and the set-low array are both created with 20 true
   * entries. A shorter preserve array is copied, and both arrays are padded with true. Legacy
   * digital-only flags are then copied over the first entries and the legacy field is cleared, so
   * that copy happens only once.
   */
  private void backCompatibilityTest1()
  {
    if (outputPreserveStateAtProgramStop == null)
    {
      outputPreserveStateAtProgramStop = new boolean[NUMBER_OF_OUTPUTS];
      setLowIfNotPreserveAtProgramStop = new boolean[NUMBER_OF_OUTPUTS];
      for (int i = 0; i < outputPreserveStateAtProgramStop.length; i++)
      {
        outputPreserveStateAtProgramStop[i] = true;
        setLowIfNotPreserveAtProgramStop[i] = true;
      }
    } else if (outputPreserveStateAtProgramStop.length < NUMBER_OF_OUTPUTS)
    {
      boolean[] copyArray1 = new boolean[NUMBER_OF_OUTPUTS];
      boolean[] copyArray2 = new boolean[NUMBER_OF_OUTPUTS];
      for (int i = 0; i < outputPreserveStateAtProgramStop.length; i++)
      {
        copyArray1[i] = outputPreserveStateAtProgramStop[i];
        // This copy assumes setLowIfNotPreserveAtProgramStop is at least as long as the old
        // preserve array.
        copyArray2[i] = setLowIfNotPreserveAtProgramStop[i];
      }
      for (int i = outputPreserveStateAtProgramStop.length; i < copyArray1.length; i++)
      {
        copyArray1[i] = true;
        copyArray2[i] = true;
      }
      outputPreserveStateAtProgramStop = copyArray1;
      setLowIfNotPreserveAtProgramStop = copyArray2;
    }
    if (digitalOutputPreserveStateAtProgramStop != null)
    {
      for (int i = 0; i < digitalOutputPreserveStateAtProgramStop.length; i++)
      {
        outputPreserveStateAtProgramStop[i] = digitalOutputPreserveStateAtProgramStop[i];
      }
      digitalOutputPreserveStateAtProgramStop = null;
    }
  }

  public void setOutputLowAtProgramStop(int outputNumber, boolean setOutputToMinimum)
  {
    if (outputNumber >= 0 && outputNumber < setLowIfNotPreserveAtProgramStop.length)
    {
      setLowIfNotPreserveAtProgramStop[outputNumber] = setOutputToMinimum;
      fireInstallationChangedEvent();
    }
  }

  public boolean isOutputLowAtProgramStop(int outputNumber)
  {
    if (outputNumber >= 0 && outputNumber < setLowIfNotPreserveAtProgramStop.length)
    {
      return setLowIfNotPreserveAtProgramStop[outputNumber];
    } else
    {
      return false;
    }
  }

  public boolean[] getOutputLowAtProgramStop()
  {
    // Returns the live array; writes through it fire no event.
    return setLowIfNotPreserveAtProgramStop;
  }

  public void setOutputLowAtProgramStop(boolean[] setLowIfNotPreserveAtProgramStop)
  {
    // Replaces the array directly without padding and without firing an event.
    this.setLowIfNotPreserveAtProgramStop = setLowIfNotPreserveAtProgramStop;
  }

  public boolean getProgramStateMode(int pin)
  {
    // Indices of 10 or more read as false. A negative index throws.
    return pin < programStateMode.length ? programStateMode[pin] : false;
  }

  public void setProgramStateMode(int pin, boolean value)
  {
    if (pin < programStateMode.length)
    {
      programStateMode[pin] = value;
      fireInstallationChangedEvent();
    }
  }

  public boolean[] getProgramStateModes()
  {
    return programStateMode;
  }

  /**
   * Replacing the array changes how many outputs appendSetRunstateOutputsToValue checks for choice
   * 3.
   */
  public void setProgramStateModes(boolean[] modes)
  {
    programStateMode = modes;
    fireInstallationChangedEvent();
  }

  public ModbusInterface getModbusInterface()
  {
    return modbusInterface;
  }

  public Modbus getModbus()
  {
    return modbus;
  }

  /**
   * Emits script only when a Euromap67 component exists and is enabled. Only outputs whose
   * preserve flag is false get a line.
   */
  private void appendRunstateDependentChoice(ScriptWriter writer)
  {
    if (getComponent(Euromap67.class) != null && getComponent(Euromap67.class).isEnabled())
    {
      for (EuromapSignal sig : Euromap67Interface.getOutputs())
      {
        if (!getEuromapOutputPreserveStateAtProgramStop(sig.getPin()))
        {
          writer.appendLine(sig.generateRunstateDependentChoice());
        }
      }
    }
  }

  /**
   * For each output that is not preserved, the choice is 1 when it is set low at stop and 2
   * otherwise. A preserved output gets choice 3 only if its program-state-mode flag is set. For
   * example, output 3, not preserved and not low, gives
   * set_runstate_standard_digital_output_to_value(3, 2).
   */
  private void appendSetRunstateOutputsToValue(ScriptWriter writer)
  {
    backCompatibilityTest1();
    for (int i = 0; i < NUMBER_OF_OUTPUTS; i++)
    {
      if (i < outputPreserveStateAtProgramStop.length && !outputPreserveStateAtProgramStop[i])
      {
        writer.appendLine(appendSetOutputRunstateDependentChoice(i, isOutputLowAtProgramStop(i) ? 1 : 2));
      }
      else if (i < programStateMode.length && programStateMode[i])
      {
        writer.appendLine(appendSetOutputRunstateDependentChoice(i, 3));
      }
    }
    for (Register<?> register : ioService.getGeneralPurposeBooleanOutputRegisters())
    {
      // Only GeneralPurposeBooleanRegister instances with an action other than NONE contribute a
      // line.
      if (register instanceof GeneralPurposeBooleanRegister)
      {
        GeneralPurposeBooleanRegister booleanRegister = (GeneralPurposeBooleanRegister) register;
        if (booleanRegister.getOutputAction() != OutputPinAction.NONE)
        {
          writer.appendLine(booleanRegister.generateRunstateDependentChoice());
        }
      }
    }
  }

  /**
   * Must run after loading. Installations created before 3.0 have their analog input ranges reset,
   * and this object is registered for geometry changes. Returns true in every case.
   */
  public boolean finalizeLoadedData()
  {
    if (Version.isLessThan(version, Version.POLYSCOPE_VERSION_3_0))
    {
      convertOldRobotInstallation();
    }
    EventNotificationService.register(this, GeomFeatureChangedListener.class, new GeomFeatureChangedListenerImpl());
    return true;
  }

  public interface InstallationChangesToControllerListener
  {
    void tcpSettingsChanged(TCPSettings tcpSettings);

    void toolPayloadChanged(TCPSettings tcpSettings);

    void centerOfGravityChanged(TCPSettings tcpSettings);
  }

  private void convertOldRobotInstallation()
  {
    // The same call that initialises the field is used here, replacing all four pre-3.0 range
    // codes.
    PrimitiveUtils.initArray(analogInputRange, _0_TO_10V);
  }

  void informUserOfUnableToSave()
  {
    URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveInstallationFile(getFileName()));
  }

  public static void testingSetIgnoreSafety(boolean ignoreSafetyState)
  {
    testingIgnoreSafetyState = ignoreSafetyState;
  }

  public static boolean testingGetIgnoreSafety()
  {
    return testingIgnoreSafetyState;
  }

  public int[] getAnalogInputRange() {
    return analogInputRange;
  }

  public int[] getAnalogOutputDomain() {
    return analogOutputDomain;
  }

  public int getAnalogInputRange(int index) {
    return analogInputRange[index];
  }

  public void setAnalogOutputDomain(int[] integerArrayAttribute) {
    analogOutputDomain = integerArrayAttribute;
  }

  public void setAnalogInputRange(int index,int analogInputRange) {
    // Fires only when the stored value changes; an index outside 0–3 throws.
    if(this.analogInputRange[index] != analogInputRange)
    {
      this.analogInputRange[index] = analogInputRange;
      fireInstallationChangedEvent();
    }
  }

  public int getAnalogOutputDomain(int index) {
    return analogOutputDomain[index];
  }

  public void setAnalogInputRange(int[] integerArrayAttribute) {
    analogInputRange = integerArrayAttribute;
  }

  public void setAnalogOutputDomain(int index,int analogOutputDomain) {
    // Unlike the analog input range setter, this one fires an event even when the value is the
    // same.
    this.analogOutputDomain[index] = analogOutputDomain;
    fireInstallationChangedEvent();
  }

  /**
   * Clears and detaches the feature container, disposes the installation variables, and
   * unregisters the geometry listener that finalizeLoadedData registered.
   */
  public void dispose()
  {
    getFeatureContainer().clearAllDataSinceTheContainerIsToBeDeleted();
    getFeatureContainer().removeFromParent();
    getInstallationVariables().dispose();
    EventNotificationService.unregister(this, GeomFeatureChangedListener.class);
  }

  @SuppressWarnings("unchecked")
  public <T extends InstallationComponent> T getComponent(Class<T> componentType)
  {
    // Installation variables are kept in their own field, not in the map, so requests for that
    // type are answered from the field. Any other type that has no entry returns null.
    if (componentType == InstallationVariables.class)
    {
      return (T) installationVariables;
    }

    return (T) components.get(componentType);
  }

  public void setComponent(InstallationComponent component)
  {
    // A component whose type is already present replaces the earlier one.
    components.put(component.getType(), component);
  }

  public Iterable<InstallationComponent> getAllComponents()
  {
    return components.values();
  }

  private final class GeomFeatureChangedListenerImpl implements GeomFeatureChangedListener
  {
    @Override
    public void transformHasChanged(GeomFeature geomFeature)
    {
      // Changes to the tool, base and camera views are ignored. Any other geometry feature's
      // transform change marks the installation as modified.
      if (!ClassUtils.isInstanceOfAny(geomFeature, ToolView.class, BaseView.class, CameraView.class))
      {
        fireInstallationChangedEvent();
      }
    }
  }

  public static void setInstallationLoadingInProgress(boolean loading)
  {
    installationLoading = loading;
  }

  public static boolean isInstallationLoadingInProgress()
  {
    return installationLoading;
  }
}
