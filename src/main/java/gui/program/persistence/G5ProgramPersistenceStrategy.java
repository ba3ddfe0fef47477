/*
 * Sets up program persistence for this robot generation and decides after each load whether the
 * program must be converted from the older position layout. The G5 position strategy reports each
 * position's layout through positionRepresentationIdentified, which overwrites a single field.
 * postUnmarshal reads that field, falls back to the saved version when it is unset, and passes an
 * outdated program to WaypointRepresentationUpgradeHelper.
 */
package gui.program.persistence;

import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import gui.program.EntityFactory;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.persistence_pre_v3_2.G5PositionConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.G5WaypointNodeConversionStrategy_v3_1;
import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

public class G5ProgramPersistenceStrategy extends ProgramPersistenceStrategy implements UnmarshalledPositionRepresentationListener
{
  /**
   * Stays null until a position is reported or the legacy strategies are registered. Each report
   * replaces the previous one, so the last position unmarshalled decides.
   */
  private UnmarshalledPositionRepresentationListener.PositionRepresentation lastLoadedPositionRepresentation = null;

  private final WaypointRepresentationUpgradeHelper waypointRepresentationUpgradeHelper;

  @Inject
  G5ProgramPersistenceStrategy(EntityFactory entityFactory, ProgramReferenceService programReferenceService,
                               IOService ioService, ProgramContributionProvider programContributionService,
                               VersionSite versionSite)
  {
    super(entityFactory, programReferenceService, ioService, programContributionService, versionSite);
    waypointRepresentationUpgradeHelper = new WaypointRepresentationUpgradeHelper(entityFactory, programReferenceService);
  }

  @Override void postUnmarshal(ProgramRootNode result)
  {
    super.postUnmarshal(result);
    boolean upgradeProgram;
    if (lastLoadedPositionRepresentation == null)
    {
      // no positions were identified, e.g. an empty program
      Version lastSavedInVersion = result.getComponent(ProgramMetaDataComponent.class).getLastSavedInVersion();
      // Example: with no reported positions, a program whose metadata gives major version 3 is
      // upgraded because 3 < 5, while one with major version 5 is left as it is.
      upgradeProgram = lastSavedInVersion.getMajorVersion() < 5;
    }
    else
    {
      upgradeProgram = lastLoadedPositionRepresentation == PositionRepresentation.G3;
    }
    if (upgradeProgram)
    {
      result.setProgramWasUpgradedAtLoadTime(true);
      waypointRepresentationUpgradeHelper.upgradeProgram(result);
    }
  }

  public void registerCurrentConversionStrategies(XStreamWrapper xstream)
  {
    super.registerCurrentConversionStrategies(xstream);
    // A single calibration strategy instance is registered as a converter and also passed to the
    // position strategy as its calibration provider, which is where G3-layout positions get their
    // calibration. This object is passed as the listener.
    WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy kinematicsCalibrationConversionStrategy = new WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy();
    xstream.registerConversionStrategy(kinematicsCalibrationConversionStrategy);
    xstream.registerConversionStrategy(new G5PositionConversionStrategy(kinematicsCalibrationConversionStrategy, this));
    xstream.registerConversionStrategy(new G5WaypointNodeConversionStrategy(entityFactory));
  }

  public void registerLegacyConversionStrategies(XStreamWrapper xstream)
  {
    // Legacy files are marked as the old layout up front. The v3_1 position strategy registered
    // here is not given this listener, so the mark stays unless something else calls
    // positionRepresentationIdentified, and postUnmarshal then upgrades the program.
    lastLoadedPositionRepresentation = PositionRepresentation.G3;

    super.registerLegacyConversionStrategies(xstream);
    WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy_v3_1 cachingKinematicsCalibrationConversionStrategy_v3_1 = new WaypointRepresentationUpgradeHelper.CachingKinematicsCalibrationConversionStrategy_v3_1();
    xstream.registerConversionStrategy(cachingKinematicsCalibrationConversionStrategy_v3_1);
    xstream.registerConversionStrategy(new G5PositionConversionStrategy_v3_1(cachingKinematicsCalibrationConversionStrategy_v3_1));
    xstream.registerConversionStrategy(new G5WaypointNodeConversionStrategy_v3_1(entityFactory, programReferenceService, cachingKinematicsCalibrationConversionStrategy_v3_1));
  }

  public void positionRepresentationIdentified(PositionRepresentation positionRepresentation)
  {
    lastLoadedPositionRepresentation = positionRepresentation;
  }
}
