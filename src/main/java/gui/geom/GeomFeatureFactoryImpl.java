/*
 * Creates point, line and plane feature nodes through the injected builder, then names each one
 * and registers it with the naming service. Public create methods choose the name, while the
 * protected createGeom hooks only build the node, so a subclass can adjust it before naming. The
 * overloads that take a name and id fall back to a generated unique name when the name is null or
 * whitespace-only, and otherwise apply the given name.
 */
package gui.geom;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.injection.Builder;
import com.ur.lang.StringUtils;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeomFeatureFactoryImpl implements GeomFeatureFactory {

   private final CommandNamesResource commandResource;
   private final NamingService namingService;
   private final Builder builder;

   @Inject
   public GeomFeatureFactoryImpl(NamingService namingService, CommandNamesResource commandResource, Builder builder) {
      this.commandResource = commandResource;
      this.builder = builder;
      this.namingService = namingService;
   }

    @Override
   public GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature) {
      // Hidden sub-features get a "hidden_" prefix on the localized base text before
      // makeUniqueName runs, so their unique names come from a different base than visible points.
      String name = namingService.makeUniqueName(GeomPoseNode.class, (isHiddenSubFeature ? "hidden_" : "") + commandResource.geomPoint());
      // isSubFeature is only forwarded to the hook; the base hook ignores it, and subclasses may
      // use it.
      GeomPoseNode result = createGeomPoseNode(isSubFeature);
      result.setHiddenSubFeature(isHiddenSubFeature);
      result.setName(name);
      namingService.registerNamedEntity(result);
      return result;
   }

   protected GeomPoseNode createGeomPoseNode(boolean isSubFeature) {
      return build(GeomPoseNode.class);
   }

    @Override
   public GeomPoseNode createPoseNode(boolean isSubFeature, boolean isHiddenSubFeature, String name, UUID id) {
      // Unlike the line and plane overloads, both branches go through createPoseNode, so a
      // generated name is made and registered first; a given name then replaces it and is
      // registered again.
      if (StringUtils.isNullOrOnlyWhitespace(name)) {
         GeomPoseNode result = createPoseNode(isSubFeature, isHiddenSubFeature);
         // The id is set after creation, so the supplied id replaces whatever the built node
         // carried.
         result.setId(id);
         return result;
      } else {
         GeomPoseNode result = createPoseNode(isSubFeature, isHiddenSubFeature);
         result.setId(id);
         result.setName(name);
         namingService.registerNamedEntity(result);
         return result;
      }
   }

    @Override
   public GeomLineNode createLineNode() {
      String name = namingService.makeUniqueName(GeomLineNode.class, commandResource.geomLine());
      GeomLineNode result = createGeomLineNode();
      result.setName(name);
      namingService.registerNamedEntity(result);
      return result;
   }

   protected GeomLineNode createGeomLineNode() {
      return build(GeomLineNode.class);
   }

    @Override
   public GeomLineNode createLineNode(String name, UUID id) {
      if (StringUtils.isNullOrOnlyWhitespace(name)) {
         GeomLineNode result = createLineNode();
         result.setId(id);
         return result;
      } else {
         // A given name is not passed through makeUniqueName, so it is used exactly as supplied.
         GeomLineNode result = createGeomLineNode();
         result.setId(id);
         result.setName(name);
         namingService.registerNamedEntity(result);
         return result;
      }
   }

    @Override
   public GeomPlaneNode createPlaneNode() {
      String name = namingService.makeUniqueName(GeomPlaneNode.class, commandResource.geomPlane());
      GeomPlaneNode result = createGeomPlaneNode();
      result.setName(name);
      namingService.registerNamedEntity(result);
      return result;
   }

   protected GeomPlaneNode createGeomPlaneNode() {
      return build(GeomPlaneNode.class);
   }

    @Override
   public GeomPlaneNode createPlaneNode(String name, UUID id) {
      if (StringUtils.isNullOrOnlyWhitespace(name)) {
         GeomPlaneNode result = createPlaneNode();
         result.setId(id);
         return result;
      } else {
         GeomPlaneNode result = createGeomPlaneNode();
         result.setId(id);
         result.setName(name);
         namingService.registerNamedEntity(result);
         return result;
      }
   }

   /**
    * All three hooks build through this, so every node comes from the injected builder.
    */
   private <T> T build(Class<T> type) {
      return builder.get(type);
   }
}
