/*
 * Resolves a feature name to a live GeomFeature through the naming service and builds display text
 * for it. Subclasses only add construction. The lookup is repeated on every call instead of being
 * cached, so each result reflects the naming service's current contents.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.reference.NameReference;
import com.ur.util.logging.Log;

import gui.tools.LanguagePack;

/**
 * Description: Reference to a GeomFeature by name
 */
public abstract class GeomFeatureReferenceBase extends NameReference<GeomFeature>
{
  private final transient NamingService namingService;

  public GeomFeatureReferenceBase(String referencedName, NamingService namingService)
  {
    super(referencedName);
    this.namingService = namingService;
  }

  @Override
  public GeomFeature dereference()
  {
    // Several entities may share a name. The first one that is a GeomFeature is returned, and null
    // is returned when none is.
    Iterable<NamedEntity> entities = namingService.getEntitiesWithName(getKey());

    for (NamedEntity each : entities)
    {
      if (each instanceof GeomFeature)
        return (GeomFeature)each;
    }

    return null;
  }

  @Override
  public String toString()
  {
    GeomFeature referencedGeomFeature = dereference();

    if (referencedGeomFeature != null)
      return referencedGeomFeature.toString();
    else
    {
      String referencedName = getKey();
      if (referencedName != null)
        return getFeatureClassName(referencedName);
      else
      {
        Log.error("The name of the referenced feature is null", new NullPointerException());
        return "FEATURE ERROR";
      }
    }
  }

  /**
   * Names matching Joint_ followed by one digit from 0 to 6 and then _name are used as
   * text-resource keys and replaced by the language pack's text. Any other name, or null, is
   * returned unchanged.
   */
  public static String getFeatureClassName(String referencedName)
  {
    String result = referencedName;
    if (result != null)
    {
      if (result.matches("Joint_[0-6]_name"))
        result = LanguagePack.getTextResource().get(result);
    }

    return result;
  }

}
