/*
 * Counts how often each GeomFeatureObserver callback fires, so a caller can check afterwards
 * whether a notification arrived. Only the rename count is readable, through isNameChanged.
 */
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureObserver;

public class DummyGeomFeatureObserver implements GeomFeatureObserver
{
  /**
   * Each counter starts at zero and only increases; nothing resets them.
   */
  private int typeChangedCalled = 0;
  private int addedCalled = 0;
  private int nameChangedCalled = 0;
  private int removedCalled = 0;

  public void typeChanged(GeomFeature feature)
  {
    typeChangedCalled++;
  }

  @Override
  public void added(Iterable<GeomFeature> features)
  {
    addedCalled++;
  }

  @Override
  public void removed(Iterable<GeomFeature> features)
  {
    removedCalled++;
  }

  @Override
  public void nameChanged(GeomFeature feature, String oldFeatureName, String newFeatureName)
  {
    nameChangedCalled++;
  }

  public boolean isNameChanged()
  {
    // True once nameChanged has been called at least once.
    if (nameChangedCalled > 0)
      return true;
    return false;
  }
}
