/*
 * Tracks whether the loaded program has unsaved edits by mirroring the program undo/redo history
 * in its own undo and redo stacks. ProgramUndoRedoService reports new, undone and redone actions
 * to perform. A program-save event records the top of the undo stack, and hasChanges compares that
 * entry with the current top by identity. Starting a new program clears both stacks and the
 * marker. Each change fires a ChangeEvent to the registered listeners.
 */
package gui.polyscope;

import com.ur.polyscope.viewfacade.program.IProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.program.ProgramNode;
import gui.program.ProgramRootNodeSave;
import gui.program.ProgramUndoRedoService;

import java.io.File;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

@Singleton
public class SaveProgramService implements UndoRedoListener<ProgramNode>, ProgramEventListener {
	/**
	 * Compared by reference, not equals; null means "saved at an empty history", and a
	 * ProgramChangedAction means "changed outside undo/redo".
	 */
	private Reversible<ProgramNode> lastActionOnSave;
	private final EventListenerList listeners;
	private final Stack<Reversible<ProgramNode>> undoStack;
	private final Stack<Reversible<ProgramNode>> redoStack;
	private final ProgramRootNodeSave programRootNodeSave;

	@Inject
	public SaveProgramService(final ProgramUndoRedoService undoRedoService, final ProgramRootNodeSave programRootNodeSave) {
		undoStack = new Stack<Reversible<ProgramNode>>();
		redoStack = new Stack<Reversible<ProgramNode>>();
		listeners = new EventListenerList();
		this.programRootNodeSave = programRootNodeSave;
		undoRedoService.addListener(this);
		EventNotificationService.register(this, ProgramEventListener.class, this);
		lastActionOnSave = null;
	}

	public void addChangeListener(final ChangeListener listener) {
		listeners.add(ChangeListener.class, listener);
	}

	public void programChanged() {
		// A fresh marker never matches any stack entry, so hasChanges stays true until the next
		// save or new program.
		lastActionOnSave = new ProgramChangedAction();
		fireChangeEvent();
	}

	@Override
	public void perform(final ReversibleAction action, final Reversible<ProgramNode> reversible) {
		switch (action) {
		case PostUndo:
			moveReversibleFromUndoToRedoStack(reversible);
			break;
		case PostRedo:
			moveReversibleFromRedoToUndoStack(reversible);
			break;
		case ConsumeNew:
			addNewReversible(reversible);
			break;
		default:
			break;
		}
		fireChangeEvent();
	}

	private void moveReversibleFromUndoToRedoStack(final Reversible<ProgramNode> reversibleNew) {
		// Assumes each PostUndo matches an earlier ConsumeNew or PostRedo; if the stack is empty,
		// pop throws EmptyStackException.
		final Reversible<ProgramNode> reversibleOld = undoStack.pop();

		// Keeps the stored object when sizes match, so the saved marker still matches after a
		// round trip: save after edit A, undo, then redo with a new sequence of the same size, and
		// A itself returns to the top, so hasChanges is false again.
		final Reversible<ProgramNode> reversible = isSameSize(reversibleNew, reversibleOld) ? reversibleOld
				: reversibleNew;
		redoStack.push(reversible);
	}

	/**
	 * Tells whether both reversibles are sequences with the same number of
	 * elements.
	 */
	private boolean isSameSize(final Reversible<ProgramNode> reversibleNew,
			final Reversible<ProgramNode> reversibleOld) {
		if (reversibleNew instanceof ReversibleSequence) {
			if (reversibleOld instanceof ReversibleSequence) {
				if (((ReversibleSequence) reversibleNew).size() == ((ReversibleSequence) reversibleOld).size()) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Mirrors the undo-to-redo move, with the same size check and the same need for a matching
	 * earlier entry.
	 */
	private void moveReversibleFromRedoToUndoStack(final Reversible<ProgramNode> reversibleNew) {
		final Reversible<ProgramNode> reversibleOld = redoStack.pop();

		final Reversible<ProgramNode> reversible = isSameSize(reversibleNew, reversibleOld) ? reversibleOld
				: reversibleNew;
		undoStack.push(reversible);
	}

	private void addNewReversible(final Reversible<ProgramNode> reversible) {
		undoStack.push(reversible);
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt) {
		switch (evt) {
		case POST_NEW_PROGRAM:
			lastActionOnSave = null;
			undoStack.clear();
			redoStack.clear();
			fireChangeEvent();
			break;

		case POST_PROGRAM_SAVE:
			// A save with an empty history stores null, which matches getLatestUndoable until the
			// next edit.
			lastActionOnSave = getLatestUndoable();
			fireChangeEvent();
			break;

		default:
			break;
		}
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt, final IProgramRootNode programRootNode) {
		handleProgramEvent(evt);
	}

	private void fireChangeEvent() {
		final ChangeEvent changeEvent = new ChangeEvent(this);

		for (final ChangeListener each : listeners.getListeners(ChangeListener.class)) {
			each.stateChanged(changeEvent);
		}
	}

	public boolean hasChanges() {
		// Identity comparison: an edit that is undone back to the saved entry reports no changes.
		final boolean result = lastActionOnSave != getLatestUndoable();
		return result;
	}

	public void saveProgram() {
		ProgramRootNodePersistence.saveProgram(programRootNodeSave);
	}

	public void saveAsProgram() {
		ProgramRootNodePersistence.saveProgramAs(programRootNodeSave);
	}

	/**
	 * Returns null when there is no program file or the program has unsaved changes; otherwise it
	 * returns the file's modification time.
	 */
	public Date getLastSavedDate() {
		final File programFile = DashBoard.getProgram().getProgramFile();

		if (programFile == null || (hasChanges())) {
			return null;
		} else {
			return new Date(programFile.lastModified());
		}
	}

	/**
	 * Returns null for an empty stack instead of throwing, which hasChanges and the save handler
	 * depend on.
	 */
	private Reversible<ProgramNode> getLatestUndoable() {
		Reversible<ProgramNode> reversible = null;
		try {
			reversible = undoStack.peek();
		} catch (final EmptyStackException t) {
		}
		return reversible;
	}

	/**
	 * Serves only as an identity marker; undo does nothing and there is no target.
	 */
	private class ProgramChangedAction implements Reversible<ProgramNode> {
		@Override
		public void undo() {
		}

		@Override
		public ProgramNode getTarget() {
			return null;
		}
	}
}
