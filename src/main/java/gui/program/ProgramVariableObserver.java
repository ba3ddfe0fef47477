/*
 * Observer of program variables, as named entities, adding no methods.
 */
package gui.program;

import com.ur.polyscope.viewfacade.NamedEntityObserver;

public interface ProgramVariableObserver extends NamedEntityObserver<ProgramVariable> {
}
