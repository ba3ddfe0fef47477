/*
 * Reads and writes a RobotInstallation as XML through XStream, setting up a fresh XStreamWrapper
 * on every call. Both directions register the same element aliases, conversion strategies and
 * omitted fields. Unmarshal also maps the gui.main root names and then re-links the feature tree.
 * Conversion strategies come from the injected Builder during registration. Installation
 * components go through a composite built from the injected set of component strategies.
 */
package com.ur.view.polyscope.persistence.installation;

import com.thoughtworks.xstream.XStream;
import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.polyscope.persistence.CompositeConversionStrategy;
import com.ur.view.polyscope.persistence.ConversionStrategy;
import com.ur.view.polyscope.persistence.XStreamWrapper;
import com.ur.view.polyscope.persistence.installation.geom.BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.CameraViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.ToolViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.WorldTransformConversionStrategy;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.installation.RobotInstallation;
import gui.modbus.persistence.ModbusSignalConversionStrategy;
import gui.modbus.persistence.ModbusUnitConversionStrategy;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.Variable;
import gui.tools.PersistStrategy;

import java.io.Reader;
import java.io.Writer;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;

public class InstallationXMLPersistStrategy implements PersistStrategy<RobotInstallation> {

  /**
   * Supplies the conversion strategy instances each time registerConverters runs, so every marshal
   * or unmarshal call asks it again.
   */
  private final Builder builder;
  /**
   * Every member joins the composite that handles InstallationComponent values; that composite is
   * rebuilt on each call from this set, in the set's iteration order.
   */
  private final Set<InstallationComponentConversionStrategy> installationComponentConversionStrategySet;

  @Inject
  public InstallationXMLPersistStrategy(Builder builder,
      Set<InstallationComponentConversionStrategy> installationComponentConversionStrategySet) {
    this.builder = builder;
    this.installationComponentConversionStrategySet = installationComponentConversionStrategySet;
  }

  @Override
  public void marshal(RobotInstallation toMarshal, Writer writer) {
    // A new XStream on each call keeps registrations made for one direction, such as the root
    // aliases added only for reading, out of the other.
    final XStreamWrapper xstream = new XStreamWrapper(new XStream(), true);
    registerConverters(xstream);
    registerOmitedFields(xstream);

    xstream.toXML(toMarshal, writer);
  }

  @Override
  public RobotInstallation unmarshal(Reader reader) {
    XStreamWrapper xstream = new XStreamWrapper(new XStream(), false);
    registerConverters(xstream);
    registerBackwardsCompatibility(xstream);
    registerOmitedFields(xstream);
    // The cast throws ClassCastException if the root element resolves to any other type.
    RobotInstallation result = (RobotInstallation) xstream.fromXML(reader);
    // An installation without a feature container is returned as is, since there are no nodes to
    // re-link.
    if (result.getFeatureContainer() == null) {
      return result;
    }

    // Restore the parent links of the feature nodes
    for (Object each : new IterableEnumerationWrapper<>(result.getFeatureContainer().children())) {
      // Every child must be a DefaultMutableTreeNode or the cast throws; setParent only updates
      // the child's own link and leaves the container's child list as it was read.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) each;
      node.setParent(result.getFeatureContainer());
    }
    return result;
  }

  private void registerConverters(XStreamWrapper xstream) {
    xstream.alias("WorldTransform", WorldTransform.class);
    xstream.alias("BaseView", BaseView.class);
    xstream.alias("ToolView", ToolView.class);
    xstream.alias("GeomPoseNode", GeomPoseNode.class);
    xstream.alias("GeomLineNode", GeomLineNode.class);
    xstream.alias("GeomPlaneNode", GeomPlaneNode.class);
    xstream.alias("CameraView", CameraView.class);
    xstream.alias("ModbusSignal", ModbusSignal.class);

    xstream.alias("Installation", RobotInstallation.class);
    // The v3_1 strategy is added before v3_0; the v3_0 one declines any node named Installation,
    // so it only serves roots reached through other names.
    xstream.registerConversionStrategy(new CompositeConversionStrategy<RobotInstallation>(RobotInstallation.class) {
    {
      add(builder.get(RobotInstallationConverterStrategy_v3_1.class));
      add(builder.get(RobotInstallationConverterStrategy_v3_0.class));
    }});

    xstream.registerConversionStrategy(builder.get(VersionConversionStrategy.class));

    // Built in an instance initializer so each strategy from the injected set is added while the
    // composite is created.
    xstream.registerConversionStrategy(new CompositeConversionStrategy<InstallationComponent>(InstallationComponent.class) {
      {
        for (InstallationComponentConversionStrategy each : installationComponentConversionStrategySet) {
          add(each);
        }
      }});

    // Geometry, Modbus and feature container types each get their own strategy, fetched from the
    // builder.
    xstream.registerConversionStrategy(builder.get(CameraViewConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(WorldTransformConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(BaseViewConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(ToolViewConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(GeomPoseNodeConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(GeomLineNodeConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(GeomPlaneNodeConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(ModbusUnitConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(ModbusSignalConversionStrategy.class));
    xstream.registerConversionStrategy(builder.get(SetupFeatureContainerNodeConversionStrategy.class));
  }

  /**
   * Called only from unmarshal, after the main aliases, so files whose root element is one of
   * these gui.main class names still load as RobotInstallation, while these names never affect
   * what marshal writes.
   */
  private void registerBackwardsCompatibility(XStreamWrapper xstream) {
    xstream.alias("gui.main.RobotEnvironment", RobotInstallation.class);
    xstream.alias("gui.main.RobotInstallation", RobotInstallation.class);
  }

  /**
   * Registered in both directions, so these fields are neither written by marshal nor taken from
   * the XML by unmarshal.
   */
  private static void registerOmitedFields(XStreamWrapper xstream) {
    xstream.omitField(GeomFeature.class, "objectCreatedInGuiVersion");
    xstream.omitField(GeomFeature.class, "isRequestingANewName");
    xstream.omitField(ModbusSignal.class, "isRequestingANewName");
    xstream.omitField(ModbusSignal.class, "installationName");
    xstream.omitField(Variable.class, "requestANewUniqueName");
  }
}
