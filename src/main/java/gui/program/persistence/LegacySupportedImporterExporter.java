/*
 * Writes always go to the current-version importer/exporter. Reads pick one importer/exporter on
 * first use and keep it: the current one if its canReadFrom accepts, otherwise the first legacy
 * one in constructor order that accepts, otherwise the current one anyway. For example, with
 * legacy versions [v1, v2] where the current one rejects the input and both legacy ones accept, v1
 * is chosen. The choice lives in activeImporterExporter, which readFromAttributes,
 * tryReadFromChildNode and getNext share. Shown code never resets it, so it holds for every later
 * read through this instance.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An importer/exporter that supports multiple versions of formats where the
 * current version is written and all given legacy versions can be read.
 */
public class LegacySupportedImporterExporter<T> extends ChainingImporterExporterImpl<T>
{
    private final LegacySupportImporterExporter<? super T> currentImporterExporter;
    private final List<LegacySupportImporterExporter<? super T>> legacyImporterExporters = new ArrayList<>();
    /**
     * Stays null until the first read and is then fixed by getImporterExporter.
     */
    private LegacySupportImporterExporter activeImporterExporter;
    
    public LegacySupportedImporterExporter(LegacySupportImporterExporter<? super T> currentImporterExporter,
                                           LegacySupportImporterExporter<? super T>... legacyImporterExporters)
    {
        // Passes null because getNext below supplies the chain link from the delegate.
        super(null);

        this.currentImporterExporter = currentImporterExporter;
        Collections.addAll(this.legacyImporterExporters, legacyImporterExporters);
    }

    @Override @SuppressWarnings("unchecked")
    public ChainingImporterExporter<? super T> getNext()
    {
        if(activeImporterExporter != null)
        {
            return activeImporterExporter.getNext();
        }
        // No importer / exporter chosen yet, so use the next of the current version.
        return currentImporterExporter.getNext();
    }

    @Override
    public void writeToAttributes(T node, PersistWriter out)
    {
        currentImporterExporter.writeToAttributes(node, out);
    }

    @Override
    public void writeToChildNodes(T node, PersistWriter out)
    {
        currentImporterExporter.writeToChildNodes(node, out);
    }

    private LegacySupportImporterExporter getImporterExporter(T node, PersistReader in)
    {
        if (activeImporterExporter == null)
        {
            if (currentImporterExporter.canReadFrom(node, in))
            {
                activeImporterExporter = currentImporterExporter;
            }
            else
            {
                for(LegacySupportImporterExporter<? super T> legacyVersion : this.legacyImporterExporters)
                {
                    if (legacyVersion.canReadFrom(node, in))
                    {
                        activeImporterExporter = legacyVersion;
                        break;
                    }
                }
            }
            // When no version accepts the input, the current version is used, so reading still
            // goes ahead with the newest format.
            if (activeImporterExporter == null)
            {
                activeImporterExporter = currentImporterExporter;
            }
        }

        return activeImporterExporter;
    }
    
    @Override
    public void readFromAttributes(T node, PersistReader in)
    {
        LegacySupportImporterExporter importer = getImporterExporter(node, in);
        if (importer != null)
        {
            importer.readFromAttributes(node, in);
        }
    }

    @Override
    public boolean tryReadFromChildNode(T node, PersistReader in)
    {
        LegacySupportImporterExporter importer = getImporterExporter(node, in);
        if (importer != null && importer.tryReadFromChildNode(node, in))
        {
            return true;
        }
        return false;
    }
}
