/*
 * Common base for program node conversion strategies. marshal hands the node to the
 * importer-exporter chain. unmarshal builds a node with createNode, fills it through the chain,
 * then calls the finalizeNode hook. Every instance gets the same chain shape, wrapped in
 * LegacySupportedImporterExporter: a current path through motion data, node state and children,
 * and a legacy path through the v3_3 motion importer and children. Subclasses add their own
 * attributes and child elements and override the alias maps.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.ConversionStrategy;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ProgramNode;
import gui.program.persistence_pre_v3_4.MotionDefiningNodeImporterExporter_v3_3;

import java.util.Collections;
import java.util.Map;

public abstract class ProgramNodeConversionStrategyBase<T extends ProgramNode> extends ChainingImporterExporterImpl<T>
        implements ConversionStrategy<T> {

    /**
     * One children handler shared by every subclass; it is built with a null next link and sits at
     * the end of both paths.
     */
    private static final ChainingImporterExporter<ProgramNode> BRANCH_NODE_STRATEGY = new ProgramBranchNodeImporterExporter(
            null);
    private final Class<T> supportedType;

    public ProgramNodeConversionStrategyBase(Class<T> supportedType) {
        super(new LegacySupportedImporterExporter<T>(
                new MotionDefiningNodeImporterExporter(
                new ProgramNodeStateImporterExporter(BRANCH_NODE_STRATEGY)), 
                new MotionDefiningNodeImporterExporter_v3_3(
                        BRANCH_NODE_STRATEGY)));
        this.supportedType = supportedType;
    }

    @Override
    public Class<T> getSupportedType() {
        return supportedType;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        // Accepts any reader without checking attributes.
        return true;
    }

    @Override
    public final void marshal(T toMarshal, PersistWriter writer) {
        export(toMarshal, writer);
    }

    @Override
    public final T unmarshal(PersistReader reader) {
        // The order matters: finalizeNode sees the node only after all of its attributes and
        // children have been imported.
        T result = createNode(reader);
        importInto(result, reader);
        finalizeNode(result);
        return result;
    }

    protected abstract T createNode(PersistReader reader);

    protected void finalizeNode(T result) {
    }

    @Override
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
        return Collections.emptyMap();
    }
}
