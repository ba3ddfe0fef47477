/*
 * Forwards geometric-feature notifications to a reference handling strategy, so that references
 * kept by feature name follow the features. A rename is passed on as a key change from the old
 * name to the new one. Type changes, additions and removals each look up the strategy's reference
 * for the affected feature and report it as changed. The strategy is the only state; it is
 * supplied by the owner that registers this updater.
 */
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceHandlingStrategy;

/**
 * Description: Updates the name reference to feature
 */
public class FeatureOwnerUpdater<R extends Reference<String, GeomFeature>> implements GeomFeatureObserver
{
  private final ReferenceHandlingStrategy<String, GeomFeature, R> referenceHandlingStrategy;

  public FeatureOwnerUpdater(ReferenceHandlingStrategy<String, GeomFeature, R> referenceHandlingStrategy)
  {
    this.referenceHandlingStrategy = referenceHandlingStrategy;
  }

  @Override
  public void nameChanged(GeomFeature feature, String oldFeatureName, String newFeatureName)
  {
    // The parameter is already typed GeomFeature, so this test only filters out a null feature.
    if (feature instanceof GeomFeature)
      referenceHandlingStrategy.keyChange(oldFeatureName, newFeatureName);
  }

  public void typeChanged(GeomFeature feature)
  {
    referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(feature));
  }

  @Override
  public void added(Iterable<GeomFeature> features)
  {
    for (GeomFeature each : features)
      referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(each));
  }

  @Override
  public void removed(Iterable<GeomFeature> features)
  {
    for (GeomFeature each : features)
      referenceHandlingStrategy.referenceChange(referenceHandlingStrategy.getReferenceTo(each));
  }
}
