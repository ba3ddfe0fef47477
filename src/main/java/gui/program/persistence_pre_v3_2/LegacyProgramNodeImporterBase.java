/*
 * Shared base for the legacy importers. It adds helpers that step into a block's 'default' child
 * and back out again.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.persistence.ChainingImporterExporter;
import gui.program.persistence.ChainingImporterExporterImpl;

class LegacyProgramNodeImporterBase<T> extends ChainingImporterExporterImpl<T> {

    protected LegacyProgramNodeImporterBase(ChainingImporterExporter<? super T> next) {
        super(next);
    }

    protected boolean moveToDefaultNode(PersistReader reader) {
        // step into the first child node named 'default', skipping all others
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (EqualsUtil.equals(reader.getNodeName(), "default")) {
                return true;
            }
            reader.moveToParentNode();
        }
        return false;
    }

    protected void moveOutOfDefaultNode(PersistReader reader) {
        // Undoes a successful moveToDefaultNode. Call it only after that method returned true.
        reader.moveToParentNode();
    }
}
