package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

/**
 * canReadFrom is how LegacySupportedImporterExporter chooses which format version reads a node.
 */
public interface LegacySupportImporterExporter<T> extends ChainingImporterExporter<T>
{
    /**
     * Indicates whether the importer / exporter can read all parts of the {@code reader} unambiguously.
     * @param node Node to read into.
     * @param reader PersistReader to read from.
     * @return true if all parts can be read unambiguously.
     */
    public boolean canReadFrom(T node, PersistReader reader);
}
