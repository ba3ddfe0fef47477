package gui.program;

import java.io.Serializable;

/**
 * This class is for implementation and extension to easier
 * create program node types.
 */
public class ProgramNodeTypeImpl implements ProgramNodeType, Serializable{

  private final boolean childrenAllowed;

  
  /**
   * Its a leaf default.
   */
  public ProgramNodeTypeImpl() {
    this(false);
  }

  /**
   * Whether children are allowed is fixed at construction.
   */
  public ProgramNodeTypeImpl(boolean childAllowed) {
    this.childrenAllowed = childAllowed;
  }

  @Override
  public boolean isChildrenAllowed() {
    return this.childrenAllowed;
  }
  
  
  /**
   * Each factory call returns a new instance. The leaf type disallows children, and the branch
   * type allows them.
   */
  public static ProgramNodeType createDefaultLeafNodeType() {
    return new ProgramNodeTypeImpl();
  }
  
  public static ProgramNodeType createDefaultBranchNodeType() {
    ProgramNodeTypeImpl nodeType = new ProgramNodeTypeImpl(true);
    return nodeType;
  }
}
