/*
 * Converts a RobotInstallation to and from a persisted node named "Installation". marshal writes
 * scalar settings as attributes, then child nodes for the signal arrays, IO setup, both versions,
 * geometry features, the remaining components and finally the contributions. unmarshal builds a
 * fresh installation with fallback versions and reads the same attributes. It then walks the child
 * nodes in any order, dispatching on node name and treating any unrecognised node as a generic
 * InstallationComponent. Subclasses supply the strategy used for the geometry feature container.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.io.IOServiceConversionStrategy;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.installation.RobotInstallation;
import gui.installation.services.RobotInstallationCreator;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.euromap67.Euromap67;

import javax.inject.Inject;

public abstract class RobotInstallationConverterStrategy_v3_1 extends ConversionStrategyTemplate<RobotInstallation> {

	/**
	 * Package-visible node name; canUnmarshalFrom accepts a reader only when the current node has
	 * exactly this name.
	 */
	static final String INSTALLATION = "Installation";
	private static final String DIRECTORY = "directory";
	private static final String FILE_NAME = "fileName";
	private static final String SHOW_SPEED_SLIDER_ON_RUN_TAB = "showSpeedSliderOnRunTab";
	private static final String TOOL_OUTPUT_VOLTAGE = "toolOutputVoltage";
	private static final String PRESERVE_SIGNAL_AT_PROGRAM_STOP = "preserveSignalAtProgramStop";
	private static final String SET_SIGNAL_LOW = "setSignalLow";
	private static final String PROGRAM_STATE_MODE = "ProgramStateMode";
	private static final String I_OS = "IOs";
	private static final String VERSION = "Version";
	private static final String GEOM_FEATURES = "GeomFeatures";
	private static final String LAST_SAVED_IN_VERSION = "LastSavedInVersion";

	private final RobotInstallationCreator factory;
	/**
	 * Shared service: marshal writes it and unmarshal reads IO data back into this same object,
	 * rather than into a new one stored on the installation.
	 */
	private IOService ioService;
	final GeomFeatureFactory geomEntityFactory;

	private final InstallationContributionsProvider contributionsProvider;
	final BaseView baseFeature;

	protected final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
	protected final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
	protected final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;
	protected final ViewContext viewContext;

	@Inject
	public RobotInstallationConverterStrategy_v3_1(BaseView baseFeature, RobotInstallationCreator factory,
			IOService ioService, GeomFeatureFactory entityFactory,
			InstallationContributionsProvider contributionsProvider,
			GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
			GeomLineNodeConversionStrategy lineNodeConversionStrategy,
			GeomPlaneNodeConversionStrategy planeNodeConversionStrategy, ViewContext viewContext) {

		super(RobotInstallation.class);
		this.baseFeature = baseFeature;
		this.factory = factory;
		this.ioService = ioService;
		this.geomEntityFactory = entityFactory;

		this.contributionsProvider = contributionsProvider;

		this.poseNodeConversionStrategy = poseNodeConversionStrategy;
		this.lineNodeConversionStrategy = lineNodeConversionStrategy;
		this.planeNodeConversionStrategy = planeNodeConversionStrategy;
		this.viewContext = viewContext;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		return EqualsUtil.equals(reader.getNodeName(), INSTALLATION);
	}

	@Override
	public void marshal(RobotInstallation installation, PersistWriter writer) {
		// Attributes must come before any startNode call, because they belong to the Installation
		// node itself; unmarshal reads them back before iterating the children.
		writer.addAttribute(DIRECTORY, installation.getDirectory());
		writer.addAttribute(FILE_NAME, installation.getFileName());
		writer.addAttribute(SHOW_SPEED_SLIDER_ON_RUN_TAB, installation.isShowSpeedSliderOnRunscreenEnabled());
		writer.addAttribute(TOOL_OUTPUT_VOLTAGE, installation.getToolOutputVoltage());
		writer.createNodeWithValueAttribute(PRESERVE_SIGNAL_AT_PROGRAM_STOP, installation.getOutputPreserveStateAtProgramStop());
		writer.createNodeWithValueAttribute(SET_SIGNAL_LOW, installation.getOutputLowAtProgramStop());
		writer.createNodeWithValueAttribute(PROGRAM_STATE_MODE, installation.getProgramStateModes());
		writer.startNode(I_OS);
		// The installation is handed to the strategy alongside the service, so the IO data is
		// written in the context of this installation.
		writer.writeContainedValue(ioService, new IOServiceConversionStrategy(installation, ioService));
		writer.endNode();
		writer.startNode(VERSION);
		writer.writeContainedValue(installation.getCreatedInVersion());
		writer.endNode();
		writer.startNode(LAST_SAVED_IN_VERSION);
		writer.writeContainedValue(installation.getLastSavedInVersion());
		writer.endNode();
		writer.startNode(GEOM_FEATURES);
		writer.writeContainedValue(installation.getFeatureContainer());
		writer.endNode();

		// Euromap67 and IOService components are not written as generic component nodes; the IO
		// data is already stored under the IOs node above.
		for (InstallationComponent each : installation.getAllComponents()) {
			if (each.getType() == Euromap67.class) {
				// do nothing
			} else if (each.getType() == IOService.class) {
				// do nothing
			} else {
				writer.writeNodeWithValue(each);
			}
		}
		// The Contributions node is written last; on reading, its presence is what stops the
		// provider data from being cleared.
		writer.startNode("Contributions");
		contributionsProvider.marshal(writer);
		writer.endNode();
	}

	@Override
	public RobotInstallation unmarshal(PersistReader reader) {
		RobotInstallation result = factory.createRobotInstallationIgnoreContributions();
		// Fallbacks for files without a Version or LastSavedInVersion node; either value is
		// overwritten if that node appears among the children.
		result.setCreatedInVersion(Version.POLYSCOPE_VERSION_PRE_3_0);
		result.setLastSavedInVersion(Version.NULL_VERSION);
		result.setDirectory(reader.getStringAttribute(DIRECTORY));
		result.setFileName(reader.getStringAttribute(FILE_NAME));
		result.setShowSpeedSliderOnRunscreenEnabled(reader.getBooleanAttribute(SHOW_SPEED_SLIDER_ON_RUN_TAB));
		result.setToolOutputVoltage(reader.getIntegerAttribute(TOOL_OUTPUT_VOLTAGE));
		unmarshalInstallation(reader, result);
		return result;
	}

	/**
	 * Hook for subclasses; it receives the installation under construction so the returned
	 * strategy can put the loaded features into it.
	 */
	abstract SetupFeatureContainerNodeConversionStrategy getSetupFeatureContainerNodeConversionStrategy(
			RobotInstallation installation);

	private void unmarshalInstallation(PersistReader reader, RobotInstallation result) {

		boolean unmarshalledContributions = false;
		// Each pass steps into one child and must step back out at the end, so that hasMoreNodes
		// checks the next sibling rather than the child's contents.
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();
			if (reader.isNode(PRESERVE_SIGNAL_AT_PROGRAM_STOP)) {
				result.setOutputPreserveStateAtProgramStop(reader.getBooleanArrayValueAttribute());
			} else if (reader.isNode(SET_SIGNAL_LOW)) {
				result.setOutputLowAtProgramStop(reader.getBooleanArrayValueAttribute());
			} else if (reader.isNode(PROGRAM_STATE_MODE)) {
				result.setProgramStateModes(reader.getBooleanArrayValueAttribute());
			} else if (reader.isNode(I_OS)) {
				// Fills the injected ioService in place; the return value is not used.
				reader.convertContainedValue(ioService, IOService.class,new IOServiceConversionStrategy(result, ioService));
			} else if (reader.isNode(VERSION)) {
				result.setCreatedInVersion(reader.convertContainedValue(result, Version.class));
			} else if (reader.isNode(LAST_SAVED_IN_VERSION)) {
				result.setLastSavedInVersion(reader.convertContainedValue(result, Version.class));
			} else if (reader.isNode(GEOM_FEATURES)) {
				reader.convertContainedValue(result, SetupFeatureContainerNode.class,
						getSetupFeatureContainerNodeConversionStrategy(result));
			} else if (reader.isNode("Contributions")) {
				contributionsProvider.unmarshal(reader);
				unmarshalledContributions = true;
			} else {
				// Any node name not matched above is read as a component. A null result aborts the
				// whole load with IllegalArgumentException.
				InstallationComponent component = reader.convertContainedValue(InstallationComponent.class);
				if (component == null) {
					throw new IllegalArgumentException("Loaded component is null");
				}
				result.setComponent(component);
			}
			reader.moveToParentNode();
		}
		// The provider is a shared field, so without this clear it would keep whatever data it
		// already held when the file has no Contributions node.
		if (!unmarshalledContributions)
			contributionsProvider.clearData();
	}
}
