/*
 * Helpers that empty a Swing list model and refill it from an array or list, keeping the given
 * order.
 */
package gui.tools.dialogs;

import java.util.List;

import javax.swing.DefaultListModel;

public class ListUtils {

    public static void replaceElements(DefaultListModel listModel, List<?> result) {
        // Converting the list to an array lets both overloads share one path.
        replaceElements(listModel, result.toArray(new Object[] {}));
    }

    public static void replaceElements(DefaultListModel listModel, Object[] elements) {
        // Clearing first means the model ends up holding exactly the new elements.
        removeAll(listModel);
        addAll(listModel, elements);
    }

    public static void removeAll(DefaultListModel listModel) {
        listModel.removeAllElements();
    }

    public static void addAll(DefaultListModel listModel, Object[] elements) {
        for (Object each : elements) {
            listModel.addElement(each);
        }
    }

}
