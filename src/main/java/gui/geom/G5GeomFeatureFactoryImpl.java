/*
 * Makes the base feature factory mark new points, planes and lines as variables, setting the live
 * flag and the persisted flag to the same value before the base factory names and registers the
 * node. The one exception is a point built as a sub-feature, which stays non-variable.
 */
package gui.geom;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.inject.Inject;

public class G5GeomFeatureFactoryImpl extends GeomFeatureFactoryImpl {

   @Inject
   public G5GeomFeatureFactoryImpl(NamingService namingService, CommandNamesResource commandResource, Builder builder) {
      super(namingService, commandResource, builder);
   }

    @Override
   protected GeomPoseNode createGeomPoseNode(boolean isSubFeature) {
      GeomPoseNode geomPoseNode = super.createGeomPoseNode(isSubFeature);
      // Only top-level points become variables; the second argument to setIsVariable is always
      // passed as false here.
      geomPoseNode.setIsVariable(!isSubFeature, false);
      geomPoseNode.setPersistedIsVariable(!isSubFeature);
      return geomPoseNode;
   }

    @Override
   protected GeomPlaneNode createGeomPlaneNode() {
      GeomPlaneNode geomPlaneNode = super.createGeomPlaneNode();
      geomPlaneNode.setIsVariable(true, false);
      geomPlaneNode.setPersistedIsVariable(true);
      return geomPlaneNode;
   }

    @Override
   protected GeomLineNode createGeomLineNode() {
      GeomLineNode geomLineNode = super.createGeomLineNode();
      geomLineNode.setIsVariable(true, false);
      geomLineNode.setPersistedIsVariable(true);
      return geomLineNode;
   }

}
