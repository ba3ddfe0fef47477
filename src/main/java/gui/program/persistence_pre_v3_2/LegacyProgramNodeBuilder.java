/*
 * Base for the legacy node builders. A subclass supplies createNode, and buildNode then runs the
 * importer chain on the new node and calls an optional finalizeNode hook. Every builder shares one
 * static chain: the motion-defining importer first, then the parent-and-children importer.
 * Subclasses can read their own blocks by overriding tryReadFromChildNode.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.ProgramNode;
import gui.program.persistence.ChainingImporterExporter;

public abstract class LegacyProgramNodeBuilder<T extends ProgramNode> extends LegacyProgramNodeImporterBase<T> {

    /**
     * The parent-and-children importer is created with a null next importer, so it is the last
     * link in the chain.
     */
    private static final ChainingImporterExporter<ProgramNode> MOTION_DEFINING_NODE_IMPORTER = new LegacyMotionDefiningNodeImporter(
        new LegacyProgramNodeParentAndChildrenImporter(null)
    );

    protected final PersistReader reader;

    protected LegacyProgramNodeBuilder(Class<T> nodeType, PersistReader reader) {
        super(MOTION_DEFINING_NODE_IMPORTER);
        this.reader = reader;
    }

    /**
     * Order matters: the node must exist before importInto fills it, and finalizeNode runs only
     * after all stored data is applied.
     */
    public T buildNode() {
        T result = createNode();
        importInto(result, reader);
        finalizeNode(result);
        return result;
    }

    protected void finalizeNode(T node) {
        // sub-classes may override, but do not need to.
    }

    protected abstract T createNode();

}
