package gui.program.persistence;

/**
 * An ImporterExporter that is one link of a chain; getNext gives the link that handles the
 * supertype's part, or null at the end of the chain.
 */
public interface ChainingImporterExporter<T> extends ImporterExporter<T>
{
    ChainingImporterExporter<? super T> getNext();
}
