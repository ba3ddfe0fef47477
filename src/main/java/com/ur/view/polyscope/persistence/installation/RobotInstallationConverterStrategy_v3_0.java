/*
 * Reads installations stored in a legacy layout into a new RobotInstallation; writing that layout
 * does nothing. unmarshal visits each child of the root and hands it to pre3_1, which dispatches
 * on the node name. Known settings go onto the installation, default program values and a
 * persistedData node are gathered into an Options object, and any other node is read as an
 * InstallationComponent. After the children, components from every provider read from the gathered
 * Options. A world transform is built if none was loaded, and configurable pin names come from the
 * IOPorts section. Subclasses supply the strategy for the featureContainer node.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.util.persist.Options;
import com.ur.util.persist.OptionsSection;
import com.ur.util.persist.Persistable;
import com.ur.util.persist.PrimitiveDictionary;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.persistence.ConversionStrategy;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.GeomFeatureFactory;
import gui.geom.WorldTransform;
import gui.installation.InstallationComponentProvider;
import gui.installation.RobotInstallation;
import gui.installation.services.RobotInstallationCreator;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.KinematicsCalibration;

import java.util.Set;

public abstract class RobotInstallationConverterStrategy_v3_0 extends ConversionStrategyTemplate<RobotInstallation> {

  /**
   * Child nodes whose name matches any entry are skipped entirely by pre3_1, so their content
   * never reaches the installation or persistedData.
   */
  private final static String[] IGNORE_LIST = new String[] {
      "outputSignalOptions",
      "variableChangedListeners",
      "alternativeInstallationVariablesDirectory",
      "laserDistanceSensorEnabled",
      "euromap67InterfaceEnabled",
      "teachPendantSafetyEnabled",
      "cameraAngle", "cameraHeight", "cameraDistance",
      "autoInitializeJointDirection",
      "autoInitializeJointOrder",
      "speedSlider",
      "collisionCheck",
      "worldTransform"
  };

  /**
   * Root name of the current format; canUnmarshalFrom refuses roots with this name.
   */
  static final String INSTALLATION = "Installation";
  private static final String TOOL_OUTPUT_VOLTAGE = "toolOutputVoltage";
  private final RobotInstallationCreator factory;
  private final IOService ioService;
  final BaseView baseFeature;
  /**
   * These angles are read from their own child nodes and stay 0 when absent. They are used only to
   * build a WorldTransform if the installation still has none after all children.
   */
  private double jointZeroOffsetAngle = 0;
  private double mountingTiltAngle = 0;
  final GeomFeatureFactory geomEntityFactory;
  private final Set<InstallationComponentProvider> installationComponentProviders;
  /**
   * Collects loose settings during one unmarshal call: reset at its start, replaced wholesale by a
   * persistedData child node, then handed to every Persistable component.
   */
  private Options persistedData;
  final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
  final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
  final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;
  final ViewContext viewContext;

  public RobotInstallationConverterStrategy_v3_0(BaseView baseFeature, RobotInstallationCreator factory, IOService ioService, GeomFeatureFactory entityFactory, Set<InstallationComponentProvider> safetySetupProvider,
      GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
      GeomLineNodeConversionStrategy lineNodeConversionStrategy,
      GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
      ViewContext viewContext) {
    super(RobotInstallation.class);
    this.baseFeature = baseFeature;
    this.factory = factory;
    this.ioService = ioService;
    geomEntityFactory = entityFactory;
    installationComponentProviders = safetySetupProvider;
    this.poseNodeConversionStrategy = poseNodeConversionStrategy;
    this.lineNodeConversionStrategy = lineNodeConversionStrategy;
    this.planeNodeConversionStrategy = planeNodeConversionStrategy;
    this.viewContext = viewContext;
  }


  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // Returns true for every other root name, including the gui.main names that the XML persist
    // strategy aliases to RobotInstallation.
    if (EqualsUtil.equals(reader.getNodeName(), INSTALLATION)) {
      return false;
    }
    return true;
  }

  @Override
  public void marshal(RobotInstallation installation, PersistWriter writer) {
    // Writing in this legacy format is not supported
  }

  @Override
  public RobotInstallation unmarshal(PersistReader reader) {
    // The creation version defaults to POLYSCOPE_VERSION_PRE_3_0 and may be overwritten by a
    // version child node; last-saved is left as the null version.
    RobotInstallation result = factory.createRobotInstallation();
    result.setCreatedInVersion(Version.POLYSCOPE_VERSION_PRE_3_0);
    result.setLastSavedInVersion(Version.NULL_VERSION);
    // A fresh Options on each call keeps settings from an earlier load out of this one.
    persistedData = new Options();
    while (reader.hasMoreNodes()) {
      reader.moveToChildNode();
      pre3_1(result, reader);
      reader.moveToParentNode();
    }

    // Runs after all children, so each component reads the final persistedData, including any
    // replacement from a persistedData node; components that are not Persistable are set without
    // reading anything.
    for (InstallationComponentProvider each : installationComponentProviders) {
      InstallationComponent installationComponent = each.get();
      if (installationComponent instanceof Persistable) {
        ((Persistable) installationComponent).readFrom(persistedData);
      }
      result.setComponent(installationComponent);
    }
    // Falls back to a transform built from the two angle fields, which are 0 and 0 when neither
    // node was present.
    if (!result.getFeatureContainer().hasWorldTransform()) {
      WorldTransform worldTransform = new WorldTransform(jointZeroOffsetAngle, mountingTiltAngle);
      result.getFeatureContainer().setWorldFeatures(new CameraView(worldTransform), worldTransform);
    }

    PrimitiveDictionary ports = persistedData.getSection("IOPorts");

    // These arrays are the fallback when the section lacks the key. setUserDefinedNames reads
    // index i for each configurable pin, so whichever array is used needs at least as many entries
    // as there are pins.
    final String[] configurableInputs = new String[8];
    final String[] configurableOutputs = new String[8];
    setUserDefinedNames(ioService.getConfigurableDigitalInputPins(), ports.getStringArray("safetyInputs", configurableInputs), 0);
    setUserDefinedNames(ioService.getConfigurableDigitalOutputPins(), ports.getStringArray("safetyOutputs", configurableOutputs), 0);

    return result;
  }

  /**
   * Called for each featureContainer child with the installation under construction, letting a
   * subclass choose how the setup feature tree is read.
   */
  abstract SetupFeatureContainerNodeConversionStrategy getSetupFeatureContainerNodeConversionStrategy(RobotInstallation robotInstallation);

  private void pre3_1(RobotInstallation result, PersistReader reader) {

    if (EqualsUtil.equalsOneOf(reader.getNodeName(), IGNORE_LIST)) {
      return;
    }
    // Fetched on every call, before dispatch, so the persistedData branch can put it into the
    // replacement Options.
    OptionsSection defaultProgram = persistedData.getSection("defaultProgram");

    if (reader.isNode("cameraView")) {
      CameraView view = reader.convertContainedValue(result, CameraView.class);
      // Sets the world features from the stored view and its own transform rather than from the
      // angle fields.
      result.getFeatureContainer().setWorldFeatures(view, view.getWorldTransform());
    }
    else if (reader.isNode("featureContainer")) {
      ConversionStrategy<SetupFeatureContainerNode> conversionStrategy = getSetupFeatureContainerNodeConversionStrategy(result);
      reader.convertContainedValue(result, SetupFeatureContainerNode.class, conversionStrategy);
    }
    else if(reader.isNode("directory")) {
      result.setDirectory(reader.getStringValue());
    }
    else if(reader.isNode("filename")) {
      result.setFileName(reader.getStringValue());
    }
    else if(reader.isNode("tcpTransform")) {
      result.getTCPSettings().addNewTCP(new Pose6d(reader.getDoubleArrayValue()));
    }
    else if(reader.isNode("showSpeedSliderOnRunscreenEnabled")) {
      result.setShowSpeedSliderOnRunscreenEnabled(reader.getBooleanValue());
    }
    else if(reader.isNode("toolPayload")) {
      result.getTCPSettings().setToolPayload(reader.getDoubleValue());
    }
    else if(reader.isNode("outputPreserveStateAtProgramStop")) {
      result.setOutputPreserveStateAtProgramStop(reader.getBooleanArrayValue());
    }
    else if(reader.isNode("setLowIfNotPreserveAtProgramStop")) {

      // Element i sets the low-at-stop flag of output i; for example, [true, false] sets output 0
      // to true and output 1 to false.
      boolean [] values = reader.getBooleanArrayValue();
      for (int i = 0; i < values.length; i++) {
        result.setOutputLowAtProgramStop(i, values[i]);
      }
    }
    else if(reader.isNode("modbusInterface")) {
      // Existing units are cleared first so the file's units replace them rather than add to them;
      // child nodes with no nested content are skipped.
      result.getModbusInterface().clear();
      while (reader.hasMoreNodes()) {
        reader.moveToChildNode();
        if(reader.hasMoreNodes()){
          result.getModbusInterface().addUnit(reader.convertContainedValue(ModbusUnit.class));
        }
        reader.moveToParentNode();
      }
    }
    else if(reader.isNode("analogInputRange")) {
      result.setAnalogInputRange(reader.getIntegerArrayValue());
    }
    else if(reader.isNode("analogOutputDomain")) {
      result.setAnalogOutputDomain(reader.getIntegerArrayValue());
    }
    else if(reader.isNode("version")) {
      result.setCreatedInVersion(reader.convertContainedValue(result, Version.class));
    }
    else if(reader.isNode("jointZeroOffsetAngle")) {
      jointZeroOffsetAngle = reader.getDoubleValue();
    }
    else if(reader.isNode("mountingTiltAngle")) {
      mountingTiltAngle = reader.getDoubleValue();
    }
    else if(reader.isNode(TOOL_OUTPUT_VOLTAGE)) {
      result.setToolOutputVoltage(reader.getIntegerValue());
    }
    else if (reader.isNode("euromapOutputModificationChoice")) {
      result.setEuromapOutputModificationChoice(reader.getIntegerArrayValue());
    }
    else if (reader.isNode("euromapPreserveStateAtProgramStop")) {
      result.setEuromapOutputPreserveStateAtProgramStop(reader.getBooleanArrayValue());

    }
    else if (reader.isNode("euromapIfNotPreserveStateThenSetToLowAtProgramStop")) {
      result.setEuromapValueAtProgramStop(reader.getBooleanArrayValue());
    }
    else if(reader.isNode("inputNames")) {
      // One flat array covers several pin groups: standard digital inputs from index 0, tool
      // digital inputs from 8, standard analog from 10 and tool analog from 12. For example,
      // names[9] names the second tool digital input.
      String[] inputNames = reader.getStringArrayValue();
      setUserDefinedNames(ioService.getStandardDigitalInputPins(), inputNames, 0);
      setUserDefinedNames(ioService.getToolDigitalInputPins(), inputNames, 8);
      setUserDefinedNames(ioService.getStandardAnalogInputPins(), inputNames, 10);
      setUserDefinedNames(ioService.getToolAnalogInputPins(), inputNames, 12);
    }
    else if(reader.isNode("outputNames")) {
      String[] outputNames = reader.getStringArrayValue();
      // Same layout for outputs, without a tool analog group: standard digital from 0, tool
      // digital from 8, standard analog from 10.
      setUserDefinedNames(ioService.getStandardDigitalOutputPins(), outputNames, 0);
      setUserDefinedNames(ioService.getToolDigitalOutputPins(), outputNames, 8);
      setUserDefinedNames(ioService.getStandardAnalogOutputPins(), outputNames, 10);
    }
    else if (reader.isNode("kinematics")) {
      reader.convertContainedValue(KinematicsCalibration.class);
    }
    else if (reader.isNode("defaultProgramFile")) {
      // Default program keys are stored under the same names as their nodes, misspellings
      // included, so anything reading this section must use those exact keys.
      defaultProgram.setString("defaultProgramFile", reader.getStringValue());
    }
    else if (reader.isNode("automaitcallyLoadDefaultProgram")) {
      defaultProgram.setBoolean("automaitcallyLoadDefaultProgram", reader.getBooleanValue());
    }
    else if (reader.isNode("automaitcallyStartDefaultProgram")) {
      defaultProgram.setBoolean("automaitcallyStartDefaultProgram", reader.getBooleanValue());
    }
    else if (reader.isNode("automaitcallyInitializeRobot")) {
      defaultProgram.setBoolean("automaitcallyInitializeRobot", reader.getBooleanValue());
    }
    else if (reader.isNode("autoStartDefaultProgramSensor")) {
      defaultProgram.setInt("autoStartDefaultProgramSensor", reader.getIntegerValue());
    }
    else if (reader.isNode("autoStartProgramSensorValue")) {
      defaultProgram.setBoolean("autoStartProgramSensorValue", reader.getBooleanValue());
    }
    else if (reader.isNode("autoInitializeSensor")) {
      defaultProgram.setInt("autoInitializeSensor", reader.getIntegerValue());
    }
    else if (reader.isNode("autoInitializeSensorValue")) {
      defaultProgram.setBoolean("autoInitializeSensorValue", reader.getBooleanValue());
    }
    else if (reader.isNode("persistedData")) {
      // Replaces the whole Options with the stored one, then puts back the defaultProgram section
      // fetched at the top of this call.
      persistedData = reader.getOptionsValue();
      persistedData.setSection("defaultProgram", defaultProgram);
    }
    else {
      // Any node not handled above is read as an installation component; a null result aborts the
      // whole load with IllegalArgumentException.
      InstallationComponent component = reader.convertContainedValue(InstallationComponent.class);

      if(component == null){
        throw new IllegalArgumentException("Loaded component is null");
      }
      result.setComponent(component);
    }
  }

  /**
   * Assigns names[i + offset] to pin i for every pin. names must hold at least offset plus the pin
   * count entries, and a null entry is passed to setName as is.
   */
  private void setUserDefinedNames(Pin<?>[] pins, String[] names, int offset) {
    for (int i = 0; i < pins.length; i++) {
      pins[i].setName(names[i + offset]);
    }
  }
}
