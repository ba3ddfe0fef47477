/*
 * Undo and redo history specialised to program nodes, adding no methods.
 */
package gui.program;

import com.ur.reversible.UndoRedoService;

public interface ProgramUndoRedoService extends UndoRedoService<ProgramNode> {
}
