package gui.polyscope.program;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.SuppressedNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This interface represents a strategy used to determine where nodes should be inserted into a program based on a user
 * selection.
 *
 */
public interface InsertNodeStrategy {
    /**
     * Inserts a node at a specific location based on a selected node. The strategy used may impact how the insertion
     * occurs.
     * <p>
     * @param  toInsert                    The node to insert.
     * @param  selection                   The selected node at which to perform an insertion.
     *                                     <p>
     * @return                             Returns true if the insertion was performed. Otherwise false.
     */
    public boolean insert(ProgramNode toInsert, ProgramNode selection);

    /**
     * Inserts a node at a specific location based on a selected node and a delta index to check for insertion at.
     * <p>
     * @param  toInsert The node to insert.
     * @param  selected The selected node at which to perform an insertion.
     * @param  delta    Delta index used for determining where to insert the node.
     *                  <p>
     * @return          Returns true if the insertion was performed. Otherwise false.
     */
    public boolean insertChild(ProgramNode toInsert, ProgramNode selected, int delta);

    /**
     * Adds NonUserInsertableRule after the TreeNodeChildrenLockedInsertionRule that the superclass
     * constructor has already added. Nodes that report themselves as non-user-insertable are
     * therefore refused when placed before a selection.
     */
    @Singleton
    public static class BeforePlacementStrategy extends InsertNodeStrategy.MoveBeforeInsertStrategy {
        @Inject
        public BeforePlacementStrategy(EntityFactory entityFactory) {
            super(entityFactory);
            addRule(new NonUserInsertableRule());
        }
    }

    /**
     * Same as BeforePlacementStrategy, but placing after the selection. It adds
     * NonUserInsertableRule on top of the rule from MoveAfterInsertStrategy.
     */
    @Singleton
    public static class AfterPlacementStrategy extends InsertNodeStrategy.MoveAfterInsertStrategy {
        @Inject
        public AfterPlacementStrategy(EntityFactory entityFactory) {
            super(entityFactory);
            addRule(new NonUserInsertableRule());
        }
    }

    /**
     * This class overrides the insert and toString() methods of the AbstractInsertNodeStrategy to specify the strategy
     * to use as moving a node before a selection.
     * <p>
     */
    @Singleton
    public static class MoveBeforeInsertStrategy extends AbstractInsertNodeStrategy {
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }
        @Inject
        public MoveBeforeInsertStrategy(EntityFactory entityFactory) {
            super(entityFactory);
            addRule(new TreeNodeChildrenLockedInsertionRule());
        }

        @CompoundProgramChange
        @Override
        public boolean insert(ProgramNode toInsert, ProgramNode pivot) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, toInsert, pivot);
                ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
                Object[] os = new Object[4];
                os[0] = this;
                os[1] = toInsert;
                os[2] = pivot;
                os[3] = point;
                return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new InsertNodeStrategy$MoveBeforeInsertStrategy$AjcClosure1(os).linkClosureAndJoinPoint(69648)));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * @see gui.polyscope.program.AbstractInsertNodeStrategy#toString()
         */
        @Override
        public String toString() {
            // Returns the localized label for this strategy rather than a class name.
            return LanguagePack.getTextResource().beforeSelected();
        }

        static final boolean insert_aroundBody0(InsertNodeStrategy.MoveBeforeInsertStrategy ajc$this, ProgramNode toInsert, ProgramNode pivot, JoinPoint point) {
            // The index is computed from the wrapped node of a suppressed node, but the original node is inserted
            ProgramNode beforeThis = toInsert;
            if (beforeThis instanceof SuppressedNode) {
                beforeThis = ((SuppressedNode) beforeThis).getSuppressedNode();
            }

            // A null pivot skips the index lookup, so insertChild receives a null selection with
            // delta 0.
            int deltaIndex = 0;
            if (pivot != null) {
                // The index is found relative to the node being placed, not to a child of the
                // pivot.
                deltaIndex = pivot.getIndexBefore(beforeThis);
            }

            return ajc$this.insertChild(toInsert, pivot, deltaIndex);
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("InsertNodeStrategy.java", InsertNodeStrategy.MoveBeforeInsertStrategy.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "insert", "gui.polyscope.program.InsertNodeStrategy$MoveBeforeInsertStrategy", "gui.program.ProgramNode:gui.program.ProgramNode", "toInsert:pivot", "", "boolean"), 83);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * This class overrides the insert and toString() methods of the AbstractInsertNodeStrategy to specify the strategy
     * to use as moving a node after a selection.
     * <p>
     */
    @Singleton
    public static class MoveAfterInsertStrategy extends AbstractInsertNodeStrategy {
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }
        @Inject
        public MoveAfterInsertStrategy(EntityFactory entityFactory) {
            super(entityFactory);
            addRule(new TreeNodeChildrenLockedInsertionRule());
        }

        @CompoundProgramChange
        @Override
        public boolean insert(ProgramNode toInsert, ProgramNode pivot) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, toInsert, pivot);
                ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
                Object[] os = new Object[4];
                os[0] = this;
                os[1] = toInsert;
                os[2] = pivot;
                os[3] = point;
                return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new InsertNodeStrategy$MoveAfterInsertStrategy$AjcClosure1(os).linkClosureAndJoinPoint(69648)));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * @see gui.polyscope.program.AbstractInsertNodeStrategy#toString()
         */
        @Override
        public String toString() {
            return LanguagePack.getTextResource().afterSelected();
        }

        static final boolean insert_aroundBody0(InsertNodeStrategy.MoveAfterInsertStrategy ajc$this, ProgramNode toInsert, ProgramNode pivot, JoinPoint point) {
            // The index is computed from the wrapped node of a suppressed node, but the original node is inserted
            ProgramNode afterThis = toInsert;
            if (afterThis instanceof SuppressedNode) {
                afterThis = ((SuppressedNode) afterThis).getSuppressedNode();
            }

            int deltaIndex = 0;
            if (pivot != null) {
                // This is the only step that differs from MoveBeforeInsertStrategy: getIndexAfter
                // is used instead of getIndexBefore.
                deltaIndex = pivot.getIndexAfter(afterThis);
            }

            return ajc$this.insertChild(toInsert, pivot, deltaIndex);
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("InsertNodeStrategy.java", InsertNodeStrategy.MoveAfterInsertStrategy.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "insert", "gui.polyscope.program.InsertNodeStrategy$MoveAfterInsertStrategy", "gui.program.ProgramNode:gui.program.ProgramNode", "toInsert:pivot", "", "boolean"), 164);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
