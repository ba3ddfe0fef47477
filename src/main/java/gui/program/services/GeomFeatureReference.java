/*
 * A concrete name-based reference to a geometric feature, marked as referring to the installation.
 * Lookup and display text come from the shared base class.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;

import gui.installation.naming.ReferenceToInstallation;

import javax.inject.Inject;

/**
 * Description: A non-variable reference to a GeomFeature
 */
@ReferenceToInstallation
public class GeomFeatureReference extends GeomFeatureReferenceBase
{
  @Inject
  GeomFeatureReference(String referencedName, NamingService namingService)
  {
    super(referencedName, namingService);
  }
}
