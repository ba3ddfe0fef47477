/*
 * Declares the hooks for persisting a node: writing its attributes and child nodes, and reading
 * its attributes and one child node at a time. tryReadFromChildNode reports whether it handled the
 * current child.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

public interface ImporterExporter<T>
{
    void writeToAttributes(T node, PersistWriter out);
    void writeToChildNodes(T node, PersistWriter out);

    void readFromAttributes(T node, PersistReader in);
    boolean tryReadFromChildNode(T node, PersistReader in);

    /**
     * Has no-op bodies and reports every child as unhandled, so subclasses override only the hooks
     * they need.
     */
    public static class Template<T> implements ImporterExporter<T>
    {
        @Override
        public void writeToAttributes(T node, PersistWriter out)
        {
        }

        @Override
        public void writeToChildNodes(T node, PersistWriter out)
        {
        }

        @Override
        public void readFromAttributes(T node, PersistReader in)
        {
        }

        @Override
        public boolean tryReadFromChildNode(T node, PersistReader in)
        {
            return false;
        }
    }
}
