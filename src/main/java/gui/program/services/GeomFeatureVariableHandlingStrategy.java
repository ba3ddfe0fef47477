/*
 * Creates and tracks GeomFeatureVariable objects keyed by feature name. Its constructor registers
 * a FeatureOwnerUpdater for GeomFeatureObserver events, so a rename moves the variables to the new
 * key and other feature events mark them as changed. It also holds the program reference service,
 * which each new variable needs to build its init expression.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;

/**
 * Description: Ensures that {@link GeomFeatureVariable} names are always kept in sync with their {@link
 * com.ur.polyscope.visualizer.geom.GeomFeature} parents.
 */
public class GeomFeatureVariableHandlingStrategy extends ReferenceHandlingStrategyImpl<String, GeomFeature, GeomFeatureVariable>
{
  private final NamingService namingService;
  private final ProgramReferenceService programReferenceService;

  @Inject
  public GeomFeatureVariableHandlingStrategy(NamingService namingService, ProgramReferenceService programReferenceService)
  {
    this.namingService = namingService;
    this.programReferenceService = programReferenceService;
    EventNotificationService.register(
            this,
            GeomFeatureObserver.class,
            new FeatureOwnerUpdater<GeomFeatureVariable>(this)
    );
  }

  @Override
  protected GeomFeatureVariable createReference(String key)
  {
    // Every variable this strategy creates shares the same naming and program reference services.
    return new GeomFeatureVariable(key, namingService, programReferenceService);
  }

  @Override
  protected String getKeyFor(GeomFeature target)
  {
    return target.getName();
  }
}
