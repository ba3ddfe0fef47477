/*
 * Reports whether the program currently counts as read-only.
 */
package gui.program;

public interface ProgramReadonlyService {
  boolean isReadonly();
}
