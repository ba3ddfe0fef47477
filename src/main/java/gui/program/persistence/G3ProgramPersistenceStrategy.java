/*
 * Extends the shared program persistence setup with the conversion strategies for this robot
 * generation. For the current format it adds the kinematics calibration, G3Position and G3
 * waypoint strategies after the ones the base class registers. For the legacy format it adds their
 * v3_1 counterparts, and the waypoint one also needs the program reference service.
 */
package gui.program.persistence;

import com.ur.polyscope.version.VersionSite;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import gui.program.EntityFactory;
import gui.program.persistence_pre_v3_2.G3PositionConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.G3WaypointNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.KinematicsCalibrationConversionStrategy_v3_1;
import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

public class G3ProgramPersistenceStrategy extends ProgramPersistenceStrategy
{
  /**
   * All five dependencies go straight to the base class, which holds the entityFactory and
   * programReferenceService fields that the registration methods below read.
   */
  @Inject
  G3ProgramPersistenceStrategy(EntityFactory entityFactory, ProgramReferenceService programReferenceService,
                               IOService ioService, ProgramContributionProvider programContributionService,
                               VersionSite versionSite)
  {
    super(entityFactory, programReferenceService, ioService, programContributionService, versionSite);
  }

  public void registerCurrentConversionStrategies(XStreamWrapper xstream)
  {
    super.registerCurrentConversionStrategies(xstream);
    xstream.registerConversionStrategy(new KinematicsCalibrationConversionStrategy());
    xstream.registerConversionStrategy(new G3PositionConversionStrategy());
    xstream.registerConversionStrategy(new G3WaypointNodeConversionStrategy(entityFactory));
  }

  public void registerLegacyConversionStrategies(XStreamWrapper xstream)
  {
    super.registerLegacyConversionStrategies(xstream);
    xstream.registerConversionStrategy(new KinematicsCalibrationConversionStrategy_v3_1());
    xstream.registerConversionStrategy(new G3PositionConversionStrategy_v3_1());
    xstream.registerConversionStrategy(new G3WaypointNodeConversionStrategy_v3_1(entityFactory, programReferenceService));
  }
}
