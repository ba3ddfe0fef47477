/*
 * Contract for creating point, line and plane feature nodes, either with a generated name or with
 * a caller-supplied name and id.
 */
package gui.geom;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

public interface GeomFeatureFactory {

   GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature);

   GeomLineNode createLineNode();

   GeomPlaneNode createPlaneNode();

   /**
    * In the implementation, a null or whitespace-only name falls back to a generated name, and the
    * given id is set on the node in both cases.
    */
   GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature, String name, UUID id);

   GeomLineNode createLineNode(String name, UUID id);

   GeomPlaneNode createPlaneNode(String name, UUID id);

}
