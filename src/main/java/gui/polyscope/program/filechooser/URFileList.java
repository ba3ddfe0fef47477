/*
 * Swing list model of files that can only be appended to, in batches. Each batch that adds files
 * fires a single interval-added event.
 */
package gui.polyscope.program.filechooser;

import com.ur.util.logging.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;

class URFileList extends AbstractListModel {

    private final List<File> files = new ArrayList<File>();

    public void addFiles(Collection<File> newFiles) {
        int beforeSize = files.size();
        files.addAll(newFiles);
        // An empty batch fires nothing. Otherwise one event covers the new rows: with 3 files
        // present and 2 added, it fires indices 3 to 4.
        if (getSize() > beforeSize) {
            fireIntervalAdded(this, beforeSize, getSize() - 1);
        }
    }

    @Override
    public Object getElementAt(int index) {
        if (index < files.size()) {
            return files.get(index);
        }
        // An index at or past the end is logged. The method then answers with the first file, or
        // null when the list is empty, instead of throwing.
        Log.error("URFileList.getElementAt(" + index + ") but size is " + files.size());
        if (files.isEmpty()) {
            return null;
        }
        return files.get(0);
    }

    @Override
    public int getSize() {
        return files.size();
    }
}
