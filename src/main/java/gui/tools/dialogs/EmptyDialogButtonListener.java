package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;

/**
 * An empty listener.
 *
 * @deprecated - <em>Do not</em> use this, please use a subclass of {@link DialogButtonListener} instead.
 */
@Deprecated
public class EmptyDialogButtonListener<V> extends DialogButtonListener<V> {

    /**
     * Every return value is ignored, so the dialog result has no effect.
     */
    @Override
    public void onClick(V returnValue) {
        // nothing to be done.
    }

}
