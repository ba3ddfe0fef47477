package gui.program.services;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.CompoundChangeInterceptor;
import com.ur.injection.DefaultTreeModelChangeInterceptor;
import com.ur.injection.IgnoreCallInterceptor;
import com.ur.injection.RemoveInterceptor;
import com.ur.injection.ServicesBinder;
import com.ur.injection.SetterInterceptor;
import com.ur.injection.SubstituteInterceptor;
import com.ur.injection.ThrowIfNonCompoundChangeInterceptor;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.reference.ReferenceHandlingStrategy;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.TreeNodeInsertRemove;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.URPropertyUtils;
import com.ur.util.URPropertyUtilsImpl;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.polyscope.interception.UpdateReservedNameAspect;

import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramExecutionStateTreeChangeInterceptor;
import gui.polyscope.program.ProgramTreeModel;
import gui.program.EntityFactory;
import gui.program.G3EntityFactoryImpl;
import gui.program.G5EntityFactoryImpl;
import gui.program.IgnoreProgramChanges;
import gui.program.NameChangeInterceptor;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramNode;
import gui.program.ProgramNodeChange;
import gui.program.ProgramNodeRemoveProperty;
import gui.program.ProgramReadonlyService;
import gui.program.ProgramReadonlyServiceImpl;
import gui.program.ProgramRootNode;
import gui.program.ProgramSelectionModel;
import gui.program.ProgramTreeChange;
import gui.program.ProgramUndoRedoService;
import gui.program.ProgramUndoRedoServiceImpl;
import gui.program.ProgramVariable;
import gui.program.ThrowIfNonCompoundProgramChanges;
import gui.program.UpdateReservedNameIntercepter;
import gui.program.calibration.G3KinematicConversionModel;
import gui.program.calibration.G5KinematicConversionModel;
import gui.program.calibration.KinematicConversion;
import gui.program.calibration.KinematicConversionModel;
import gui.program.calibration.KinematicDataComponent;

import java.lang.annotation.Annotation;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.aopalliance.intercept.MethodInterceptor;

/**
 * Run-time binding to register services used within the
 * <em>gui.program.services</em> package and sub-packages.
 */

public class ProgramServiceBinding implements ServicesBinder {

   /**
    * Binds the G3 specific entity factory and kinematic conversion model.
    * 
    * @param binder the binder to register with
    */
   public static void bindG3(Binder binder) {
      // bindG3 and bindG5 bind the same two types, so one binder is meant to get only one of them.
      binder.bindClass(EntityFactory.class, G3EntityFactoryImpl.class);
      binder.bindClass(KinematicConversionModel.class, G3KinematicConversionModel.class);
   }

   /**
    * Binds the G5 specific entity factory and kinematic conversion model.
    * 
    * @param binder the binder to register with
    */
   public static void bindG5(Binder binder) {
      binder.bindClass(EntityFactory.class, G5EntityFactoryImpl.class);
      binder.bindClass(KinematicConversionModel.class, G5KinematicConversionModel.class);
   }

   @Override
   public void bind(Binder binder) {
      // General Services
      binder.bindClass(ProgramInteraction.class, ProgramInteractionImpl.class);
      binder.bindClass(ProgramUndoRedoService.class, ProgramUndoRedoServiceImpl.class);
      binder.bindClass(URPropertyUtils.class, URPropertyUtilsImpl.class);
      binder.bindClass(ProgramReferenceService.class, ProgramReferenceServiceImpl.class);
      binder.bindClass(ProgramReadonlyService.class, ProgramReadonlyServiceImpl.class);

      // KinematicConversion receives static injection instead of being bound to an implementation.
      binder.requestStaticBinding(KinematicConversion.class);

      // Extend Program Nodes
      binder.bindToExtensionPoint(ProgramRootNode.ProgramComponent.class, ProgramMetaDataComponent.class);

      // All three components are added to the same ProgramRootNode.ProgramComponent extension
      // point.
      binder.bindToExtensionPoint(ProgramRootNode.ProgramComponent.class, KinematicDataComponent.class);

      binder.bindToExtensionPoint(ProgramRootNode.ProgramComponent.class, ProgramSelectionModel.class);
      // Interceptors are created after the services they inject have been bound.
      createInterceptors(binder);
   }

   /**
    * Create interceptors for the program annotations. The order of the
    * interceptors in each chain is important.
    * 
    * @param binder    Binder interface for the frameworks "view"
    */
   public static void createInterceptors(Binder binder) {

      // Handle name changes just before change is made
      MethodInterceptor underlyingInterceptor = binder.injectWhenReady(new NameChangeInterceptor(NameChange.class, null));

      // Make sure name changes that have been tagged with [IgnoreNameChanges] are not called
      underlyingInterceptor = new IgnoreCallInterceptor(IgnoreNameChanges.class, underlyingInterceptor);
      // IgnoreCallInterceptor wraps the name-change interceptor, so calls tagged IgnoreNameChanges
      // are filtered before any name handling. The null next makes NameChangeInterceptor the end
      // of this chain.
      NameChangeAspect.setInterceptor(binder.injectWhenReady(underlyingInterceptor));

      // Notify the ProgramReferenceService after certain changes have been made to nodes of the ProgramTree
      ProgramEntitiesChangeAspect.setInterceptor(binder.injectWhenReady(new ProgramEntitiesChangeInterceptor()));

      // Ensure reserved name is maintained
      UpdateReservedNameAspect.setIntercepter(binder.injectWhenReady(new UpdateReservedNameIntercepter()));

      // Tree changes are normally made by notifying first, change second (beforeChange and afterChange)
      MethodInterceptor treeInterceptor = binder.injectWhenReady(new ProgramTreeChangeInterceptor(ProgramTreeChange.class, null));

      // Property changes on program nodes
      underlyingInterceptor = binder.injectWhenReady(new ProgramNodeChangeInterceptor(ProgramNodeChange.class, treeInterceptor));

      // Removal of properties from Program Nodes are preformed beforeChange/afterChange
      underlyingInterceptor = binder.injectWhenReady(new ProgramNodeRemovePropertyInterceptor(ProgramNodeRemoveProperty.class, underlyingInterceptor));

      // Perform substitute such that undo/redo are correctly handled for each minor change
      underlyingInterceptor = binder.injectWhenReady(new ProgramSubstituteInterceptor(underlyingInterceptor));

      // Perform a "compound" insertion, i.e. one that cannot be undone/redone as partial steps
      underlyingInterceptor = binder.injectWhenReady(new ProgramCompoundChangeInterceptor(CompoundProgramChange.class, underlyingInterceptor));

      // Make sure compound insertion are being appropriately handled
      underlyingInterceptor = binder.injectWhenReady(new ThrowIfNonCompoundProgramChangeInterceptor(ThrowIfNonCompoundProgramChanges.class, underlyingInterceptor));

      // Make sure calls tagged with [IgnoreProgramChanges] are not called
      underlyingInterceptor = new IgnoreCallInterceptor(IgnoreProgramChanges.class, underlyingInterceptor);
      // A call passes these interceptors from the outside in: IgnoreProgramChanges,
      // ThrowIfNonCompound, Compound, Substitute, RemoveProperty, NodeChange, Tree. An ignored
      // call therefore never reaches undo/redo recording. Reordering the construction above
      // changes which annotation is handled first.
      ProgramUndoRedoAspect.setInterceptor(underlyingInterceptor);

      // Track changes in the program execution state
      ProgramExecutionStateAspect.setInterceptor(binder.injectWhenReady(new ProgramExecutionStateTreeChangeInterceptor()));
   }

   @Override
   public void load(Builder builder) {
   }

   /**
    * Support for testing (integration) without the whole injection system
    * bootstrapped.
    */
   public static void forTestingRemoveInterceptors() {
      // Detaches the name-change, entities-change, undo/redo and execution-state interceptors set
      // by createInterceptors.
      NameChangeAspect.setInterceptor(null);
      ProgramEntitiesChangeAspect.setInterceptor(null);
      ProgramUndoRedoAspect.setInterceptor(null);
      ProgramExecutionStateAspect.setInterceptor(null);
   }

   /**
    * Dependency injection will provide the particular strategies and this method
    * will register the appropriate strategy for given reference type.
    * 
    * @param builder Builder interface for the frameworks "view"
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public static void registerReferenceStrategies(Builder builder) {
      // The reference service must already be buildable here. Each reference type it resolves,
      // including ProgramVariable, needs a strategy registered in this method.
      ProgramReferenceService programReferenceService = builder.get(ProgramReferenceService.class);
      programReferenceService.registerReferenceStrategy(GeomFeatureReference.class,
                  (ReferenceHandlingStrategy) builder.get(GeomFeatureReferenceHandlingStrategy.class));
      programReferenceService.registerReferenceStrategy(GeomFeatureVariable.class,
                  (ReferenceHandlingStrategy) builder.get(GeomFeatureVariableHandlingStrategy.class));
      programReferenceService.registerReferenceStrategy(InstallationVariableReference.class,
                  (ReferenceHandlingStrategy) builder.get(InstallationVariableReferenceHandlingStrategy.class));
      programReferenceService.registerReferenceStrategy(PinReference.class,
                  (ReferenceHandlingStrategy) builder.get(PinReferenceHandlingStrategy.class));
      programReferenceService.registerReferenceStrategy(TCPReference.class,
                  (ReferenceHandlingStrategy) builder.get(TCPReferenceHandlingStrategy.class));
      programReferenceService.registerReferenceStrategy(ProgramVariable.class,
                  (ReferenceHandlingStrategy) builder.get(ProgramVariableHandlingStrategy.class));
   }

   /**
    * Registers a listener that stops the running program on every undo/redo.
    * 
    * @param builder Builder interface for the frameworks "view"
    */
   public static void registerListeners(Builder builder) {
      ProgramUndoRedoService programUndoRedoService = builder.get(ProgramUndoRedoService.class);
      programUndoRedoService.addListener(new UndoRedoListener<ProgramNode>() {

         @Override
         public void perform(ReversibleAction action, Reversible<ProgramNode> reversible) {
            // Every undo or redo stops the running program, whatever the action was.
            DashBoard.stopProgram();
         }
      });
   }

   /**
    * Binding for non-compound insert program node changes.
    */
   static class ThrowIfNonCompoundProgramChangeInterceptor extends ThrowIfNonCompoundChangeInterceptor<ProgramNode> {

      /**
       * Creator.
       * 
       * @param ignoreChangeTag @ThrowIfNonCompoundProgramChanges Annotator Class Token
       * @param next            Next MethodIntercepter in the chain
       */
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public ThrowIfNonCompoundProgramChangeInterceptor(Class<? extends Annotation> ignoreChangeTag, MethodInterceptor next) {
         // The raw cast lets the wildcard annotation class match the superclass's parameter, which
         // is why the unchecked and rawtypes warnings are suppressed. The nested interceptors
         // below use the same cast.
         super((Class) ignoreChangeTag, next);
      }

      /**
       * Each interceptor in the chain reports its changes to the program undo/redo service. That
       * service is supplied by injection after construction, through injectWhenReady.
       */
      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

   }

   /**
    * Physical binding to handle a "compound" insertion of a {@link ProgramNode},
    * i.e. one that is not undone/redone in distinct steps. This static nested
    * class is the run-time linking of the Annotation @CompoundProgramChange, with
    * the proper interception.
    */
   static class ProgramCompoundChangeInterceptor extends CompoundChangeInterceptor<ProgramNode> {

      /**
       * Create the binding to {@link ProgramNode}'s
       * 
       * @param compoundChangeTag @CompoundProgramChange Annotator Class Token
       * @param next              Next MethodIntercepter to be called by this one
       */
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public ProgramCompoundChangeInterceptor(Class<? extends Annotation> compoundChangeTag, MethodInterceptor next) {
         super((Class) compoundChangeTag, next);
      }

      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

   }

   /**
    * Physical binding to handle remove properties from a {@link ProgramNode}.
    */
   static class ProgramNodeRemovePropertyInterceptor extends RemoveInterceptor<ProgramNode> {

      /**
       * Create the binding to {@link ProgramNode}'s
       * 
       * @param removeTag @ProgramNodeRemoveProperty Annotator Class Token
       * @param next      Next MethodIntercepter in the chain
       */
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public ProgramNodeRemovePropertyInterceptor(Class<? extends Annotation> removeTag, MethodInterceptor next) {
         super(ProgramNode.class, (Class) removeTag, next);
      }

      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

   }

   /**
    * Physical binding to handle property changes in a program node.
    */
   static class ProgramNodeChangeInterceptor extends SetterInterceptor<ProgramNode> {

      /**
       * Create the binding to {@link ProgramNode}'s
       * 
       * @param setterTag @ProgramNodeChange Annotator Class Token
       * @param next      Next MethodIntercepter to be called by this one
       */
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public ProgramNodeChangeInterceptor(Class<? extends Annotation> setterTag, MethodInterceptor next) {
         super(ProgramNode.class, (Class) setterTag, next);
      }

      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

   }

   /**
    * Unlike the other interceptors in the chain, this one takes no annotation class.
    */
   public static class ProgramSubstituteInterceptor extends SubstituteInterceptor<ProgramNode> {

      public ProgramSubstituteInterceptor(MethodInterceptor next) {
         super(ProgramNode.class, next);
      }

      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

   }

   /**
    * Physical binding that will respond to insertion/removal from a
    * {@link ProgramNode}'s
    * 
    * This is the run-time linking of the meta-data type information declared by
    * the Annotation @ProgramTreeChange, with the proper interception.
    */
   static class ProgramTreeChangeInterceptor extends DefaultTreeModelChangeInterceptor<ProgramNode> {

      /**
       * Create the binding to {@link ProgramNode}'s
       * 
       * @param treeChangeTag @ProgramTreeChange Annotator Class Token
       * @param next          Next MethodIntercepter in the chain
       */
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public ProgramTreeChangeInterceptor(Class<? extends Annotation> treeChangeTag, MethodInterceptor next) {
         super(ProgramNode.class, (Class) treeChangeTag, next);
      }

      @Inject
      public void setUndoRedo(ProgramUndoRedoService undoRedo) {
         setConsumer(undoRedo);
      }

      /**
       * Support for making the insert or remove invertible.
       * 
       * @param treeModel      the model that is the container for the change
       * @param parent         the structural parent where/from which the child node is
       *                       to be inserted/removed
       * @param child          the node to be added or removed
       * @param index          the index of the child within the parent
       * @param insertionPoint {@code true} for an insertion, {@code false} for a removal
       */
      @Override
      protected TreeNodeInsertRemove<ProgramNode> makeReversible(DefaultTreeModel treeModel, ProgramNode parent, ProgramNode child, int index, boolean insertionPoint) {
         // Tree changes are recorded as ProgramTreeNodeInsertRemove, so that a redone or undone
         // insertion also refreshes the inserted nodes and makes them visible.
         return new ProgramTreeNodeInsertRemove(treeModel, parent, child, index, insertionPoint);
      }

   }

   public static class ProgramTreeNodeInsertRemove extends TreeNodeInsertRemove<ProgramNode> {

      /**
       * @param treeModel        the model that is the container for the change
       * @param parent           the structural parent where/from which the child node is
       *                         to be inserted/removed
       * @param child            the node to be added or removed
       * @param index            the index of the child within the parent
       * @param isInsertionPoint {@code true} for an insertion, {@code false} for a removal
       * 
       */
      public ProgramTreeNodeInsertRemove(DefaultTreeModel treeModel, ProgramNode parent, ProgramNode child, int index, boolean isInsertionPoint) {
         super(treeModel, parent, child, index, isInsertionPoint);
      }

      public ProgramNode getChild() {
         return child;
      }

      @Override
      protected void insert() {
         super.insert();
         // The root is looked up after the insertion, so only a node that ends up under a
         // ProgramRootNode causes model notifications. An insertion into a detached subtree stays
         // silent.
         TreeNode treeNode = parent.getRoot();
         // Only nodes that exist under a ProgramRootNode (the proper tree) should
         // be notified
         if (treeNode instanceof ProgramRootNode) {
            // The walk is breadth first over the inserted subtree, so every node gets
            // nodeStructureChanged with parents before children. Program nodes are also made
            // visible when the model is a ProgramTreeModel.
            Enumeration<?> penum = child.breadthFirstEnumeration();
            while (penum.hasMoreElements()) {
               DefaultMutableTreeNode each = (DefaultMutableTreeNode) penum.nextElement();
               treeModel.nodeStructureChanged(each);
               //Now we need to make the added nodes visible if they are actually a program node.
               if ((treeModel instanceof ProgramTreeModel) && (each instanceof ProgramNode)) {
                  ((ProgramTreeModel)treeModel).makeVisible((ProgramNode)each);
               }
            }
         }
      }

   }

}
