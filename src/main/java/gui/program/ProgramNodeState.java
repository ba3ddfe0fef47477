/*
 * Mutable node state holding only a children-locked flag, which is false by default; the copy
 * constructor duplicates it, and equals(ProgramNodeState) compares it.
 */
package gui.program;

public class ProgramNodeState {

  private boolean isChildrenLocked;

  public ProgramNodeState(ProgramNodeState from) {
    isChildrenLocked = from.isChildrenLocked();
  }

  public ProgramNodeState() {
    this.isChildrenLocked = false;
  }

  public boolean isChildrenLocked() {
    return isChildrenLocked;
  }

  public void setChildrenLocked(boolean isLocked) {
    this.isChildrenLocked = isLocked;
  }

  public boolean equals(ProgramNodeState other) {
    return this.isChildrenLocked() == other.isChildrenLocked();
  }
}
