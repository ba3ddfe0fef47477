/*
 * Wires the stream package into the injection framework. Each monitor model type gets a Recipe
 * binding backed by its model source, and each robot-state package decoder is added to the
 * RobotStatePackageConsumer extension point. load then eagerly creates a few singletons. The
 * package consumers write into RobotState or emit to model sources, which broadcast to Recipe
 * subscribers.
 */
package com.ur.view.stream;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.CartesianInfo;
import com.ur.monitor.model.Joint;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.ProgramInfo;
import com.ur.monitor.model.RobotMode;
import com.ur.monitor.model.Tool;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;

import gui.program.KinematicsCalibration;

@SuppressWarnings("unused")
public class ServiceBinderImpl implements ServicesBinder {
  public void bind(Binder binder) {
    // The anonymous TypeLiteral subclass keeps the generic argument, so Recipe<Arm> and
    // Recipe<RobotMode> stay distinct binding keys despite erasure.
    binder.bindProvider(new TypeLiteral<Recipe<Arm>>() {}, ArmModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<RobotMode>>() {}, RobotModeSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<Joint>>() {}, JointModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<Tool>>() {}, ToolModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<CartesianInfo>>() {}, CartesianInfoModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<Masterboard>>() {}, MasterboardModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<ProgramInfo>>() {}, ProgramInfoModelSource.class);
    binder.bindProvider(new TypeLiteral<Recipe<ToolCommInfo>>() {}, ToolCommInfoModelSource.class);
    binder.bindProvider(
      new TypeLiteral<Recipe<KinematicsCalibration>>() {}, KinematicCalibrationModelSource.class);
    // extension points
    binder.bindToExtensionPoint(RobotStatePackageConsumer.class, JointPackageConsumer.class);
    // Every decoder is registered under the same interface. Each one reports its own package type,
    // either through getPackageType or through the package type it passes to its base-class
    // constructor.
    binder.bindToExtensionPoint(RobotStatePackageConsumer.class, RobotModeDataPackageConsumer.class);
    binder.bindToExtensionPoint(
      RobotStatePackageConsumer.class, CartesianInfoPackageConsumer.class);
    binder.bindToExtensionPoint(
      RobotStatePackageConsumer.class, KinematicsInfoPackageConsumer.class);
    binder.bindToExtensionPoint(
      RobotStatePackageConsumer.class, MasterboardDataPackageConsumer.class);
    binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolDataPackageConsumer.class);
    binder.bindToExtensionPoint(
      RobotStatePackageConsumer.class, ForceModeDataPackageConsumer.class);
    binder.bindToExtensionPoint(
      RobotStatePackageConsumer.class, AdditionalInfoPackageConsumer.class);
    binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolCommPackageConsumer.class);
  }

  @Override
  public void load(final Builder builder) {
    // Getting these instances runs their constructors at load time. RobotModeSource subscribes to
    // robot state in its constructor, so without this call it would not be registered until first
    // injected.
    builder.get(ArmModelSource.class);
    builder.get(RobotModeSource.class);
    builder.get(ModelStateChangeDistributor.class);
  }
}
