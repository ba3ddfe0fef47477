/*
 * Keeps the program-wide registry of references from program nodes to geometry features,
 * installation variables, pins and TCPs current as the program tree changes. Typed lookups
 * delegate to the inherited reference service, keyed by the reference class and either an id or
 * the referenced entity. Two listeners drive updates. An inner program event listener clears
 * everything before a new program and re-registers each node's references once it has loaded. The
 * service itself, as a tree observer, records references for inserted subtrees and empties them
 * for removed ones. Each update replaces a node's owned references with the entities the node
 * reports at that moment.
 */
package gui.program.services;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.reference.ReferenceOwner;
import com.ur.reference.ReferenceServiceImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.tcp.core.TCP;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.ProgramTreeChangeObserver;
import gui.program.InstallationVariable;
import gui.program.ProgramNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of the {@link ProgramReferenceService}. This implementation
 * uses an {@link EventNotificationService} to register for and listen to
 * "program tree" change events. In particular on an appropriate event a
 * restructuring of the tree data is assumed.
 * 
 */
@Singleton
public class ProgramReferenceServiceImpl extends ReferenceServiceImpl implements ProgramReferenceService,
                ProgramTreeChangeObserver {

   /**
    * Read only after a new program is loaded, to find the root whose nodes are re-registered.
    */
   private final ProgramLookupService programLookupService;

   /**
    * Creator using dependency injection for the program tree.
    * 
    * @param programLookupService the service used to look up the program root node
    */
   @Inject
   public ProgramReferenceServiceImpl(ProgramLookupService programLookupService) {
      this.programLookupService = programLookupService;
      // Registering in the constructor means events reach the singleton as soon as it is built;
      // the inner listener needs this instance to reach clear and setOwnedReferences.
      EventNotificationService.register(this, ProgramEventListener.class, new UpdateReferencesOnProgramEvent());
      EventNotificationService.register(this, ProgramTreeChangeObserver.class, this);
   }

   @Override
   public GeomFeatureReference getGeomFeatureReference(String id) {
      return (GeomFeatureReference) getReference(GeomFeatureReference.class, id);
   }

   @Override
   public GeomFeatureReference getGeomFeatureReference(GeomFeature geomFeature) {
      return (GeomFeatureReference) getReferenceTo(GeomFeatureReference.class, geomFeature);
   }

   @Override
   public GeomFeatureVariable getGeomFeatureVariable(String id) {
      return (GeomFeatureVariable) getReference(GeomFeatureVariable.class, id);
   }

   @Override
   public GeomFeatureVariable getGeomFeatureVariable(GeomFeature geomFeature) {
      return (GeomFeatureVariable) getReferenceTo(GeomFeatureVariable.class, geomFeature);
   }

   @Override
   public InstallationVariableReference getInstallationVariableReference(String id) {
      return (InstallationVariableReference) getReference(InstallationVariableReference.class, id);
   }

   @Override
   public InstallationVariableReference getInstallationVariableReference(InstallationVariable variable) {
      return (InstallationVariableReference) getReferenceTo(InstallationVariableReference.class, variable);
   }

   @Override
   public PinReference getPinReference(String id) {
      return (PinReference) getReference(PinReference.class, id);
   }

   @Override
   public PinReference getPinReference(Pin<?> pin) {
      // Unlike the other entity lookups, this goes straight to the strategy registered for
      // PinReference instead of through getReferenceTo.
      return (PinReference) this.getStrategy(PinReference.class).getReferenceTo(pin);
   }

   @Override
   public TCPReference getTCPReference(String id) {
      return (TCPReference) getReference(TCPReference.class, id);
   }

   @Override
   public TCPReference getTCPReference(TCP tcp) {
      return (TCPReference) getReferenceTo(TCPReference.class, tcp);
   }

   /**
    * Collects the entities referenced by the given owner.
    * 
    * @param referenceOwner the owner whose referenced entities are collected
    * @return the collected entities
    */
   @Override
   protected Collection<Object> getReferences(ReferenceOwner referenceOwner) {
      Collection<Object> references = new ArrayList<Object>();
      // Returns whatever collection the owner gives back rather than the local list, so the owner
      // decides which collection the caller sees.
      return referenceOwner.getReferenceEntities(references);
   }

   /**
    * This class is used to listen for the appropriate program changing event
    * then update the references
    * 
    * 
    */
   private class UpdateReferencesOnProgramEvent extends ProgramEventListener.Template {
      @Override
      public void onPreNewProgram() {
         // Drops all references before the old program is replaced, so nodes of the old tree leave
         // no entries behind.
         clear();
      }

      @Override
      public void onPostNewProgram() {
         ProgramNode rootNode = programLookupService.getProgramRootNode();
         // A null root means no program is available, and nothing is registered.
         if (rootNode != null) {
            // Visits every node including the root; elements that are not ProgramNode instances
            // are skipped.
            Enumeration<?> enume = rootNode.depthFirstEnumeration();
            while (enume.hasMoreElements()) {
               Object each = enume.nextElement();
               if (each instanceof ProgramNode) {
                  ProgramNode node = (ProgramNode) each;
                  Collection<Object> references = new ArrayList<Object>();
                  Collection<Object> entities = node.getReferenceEntities(references);
                  ProgramReferenceServiceImpl.this.setOwnedReferences(node, entities);
               }
            }
         }
      }

      @Override
      public void onPreNewInstallation() {
         // Before a new installation is loaded, every existing reference is flagged as changed
         // through the base class.
         allReferencesChanged();
      }
   }

   /**
    * Interpret program tree events by gathering data in the affected node's
    * subtree.
    * 
    * @param programTreeEvent the tree change event
    */
   @Override
   public void handleProgramTreeEvent(ProgramTreeEvent programTreeEvent) {
      switch (programTreeEvent.type) {
      case NODE_INSERTED:
         // Preorder starts with the inserted node itself, so an inserted parent with two children
         // gives three updates, one per node.
         Enumeration<?> enume = programTreeEvent.node.preorderEnumeration();
         while (enume.hasMoreElements()) {
            Object each = enume.nextElement();
            if (each instanceof ProgramNode) {
               ProgramNode node = (ProgramNode) each;
               Collection<Object> collection = new ArrayList<Object>();
               collection = node.getReferenceEntities(collection);

               setOwnedReferences(node, collection);

            }
         }
         break;
      case NODE_REMOVED:
         // When this flag is false the removed nodes keep their references; when true, each node
         // in the subtree has its set replaced by an empty list.
         if (programTreeEvent.node.getUnregisterProgramReferencesOnDelete()) {
            // Reuses enume declared under NODE_INSERTED, which Java allows because all cases share
            // one switch scope; it is assigned afresh here.
            enume = programTreeEvent.node.preorderEnumeration();
            while (enume.hasMoreElements()) {
               Object each = enume.nextElement();
               if (each instanceof ProgramNode) {
                  ProgramNode node = (ProgramNode) each;
                  setOwnedReferences(node, Collections.emptyList());
               }
            }
         }
         break;
      // Any other event type leaves references unchanged.
      default:
         break;
      }

   }
}
