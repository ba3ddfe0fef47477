/*
 * A singleton that creates and tracks GeomFeatureReference objects keyed by feature name. Its
 * constructor registers a FeatureOwnerUpdater for GeomFeatureObserver events, so renames and other
 * feature changes reach the references it hands out. The naming service it receives is passed into
 * each reference it creates.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Referenced {@link GeomFeature}s are stored by name and thus must be modified if the {@link GeomFeature}'s name is
 * changed.
 */
@Singleton
public class GeomFeatureReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, GeomFeature, GeomFeatureReference>
{
  private final NamingService namingService;

  @Inject
  public GeomFeatureReferenceHandlingStrategy(NamingService namingService)
  {
    this.namingService = namingService;
    EventNotificationService.register(
            this,
            GeomFeatureObserver.class,
            new FeatureOwnerUpdater<GeomFeatureReference>(this)
    );
  }

  @Override
  protected GeomFeatureReference createReference(String key)
  {
    return new GeomFeatureReference(key, namingService);
  }

  @Override
  protected String getKeyFor(GeomFeature target)
  {
    // The key is the feature's current name, which is what the created references look up.
    return target.getName();
  }
}
