/*
 * Wraps a Contribution as a node in the program tree and hands most behaviour to it: title,
 * undefined state, referenced variables, reference substitution and script output. The node and
 * its contribution point at each other, because setContribution also calls setNode(this). Cloning
 * asks the contribution for a copy, points that copy's contribution and model back at the new
 * node, then clones the children one by one. A static flag marks that a clone tree is being built.
 * Changes to a TypedDictionary arrive through the Callback methods and go to referencesChanged,
 * which runs through ProgramEntitiesChangeAspect's around advice.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ChildrenScriptWriter;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.persist.TypedDictionary;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import gui.program.ProgramEntitiesChange;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ContributableProgramNodePanel;
import gui.tools.LanguagePack;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContributableProgramNode extends ProgramNode implements TypedDictionary.Callback {
  /**
   * Static part for executions of referencesChanged, set by ajc$preClinit from the static
   * initializer before any instance exists.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$preClinit();
  }
    private Contribution contribution;
    /**
     * Static, so it is one flag shared by every node; it stays true for the whole of a nested
     * clone, children included.
     */
    private static boolean isCloning = false;

    static public boolean isCloning() {
      return isCloning;
    }
    
    public ContributableProgramNode(Contribution contribution) {
        super(contribution);
        setContribution(contribution);
    }
    
    /**
     * Returns null when the contribution throws, after its exception dialog is shown, or when any
     * child fails to clone; a half-built copy is never returned.
     */
    public ContributableProgramNode clone() {
        // only the outermost clone call resets the flag
        boolean masterCloner = !isCloning;
        if (masterCloner) {
          isCloning = true;
        }
        ContributableProgramNode theClone = null;
        boolean childrenClonedOk = true;
        try {
          theClone = contribution.createNodeWithModelCloned();
          theClone.allowsChildren = allowsChildren;
          theClone.setIsExecuting(isExecuting());
          contribution.cloneMetaInfo(theClone.contribution);
          // Points the copied contribution and its model at the clone, so they no longer refer to
          // this node.
          if (theClone.getContribution() != null) {
            theClone.getContribution().setNode(theClone);
            if (theClone.getContribution().getProgramNodeModel() != null) {
              theClone.getContribution().getProgramNodeModel().setTarget(theClone);
            }
          }
          // Children are copied only if this node allows them and the list exists; otherwise the
          // clone has none.
          if (allowsChildren && children != null) {
            childrenClonedOk = cloneChildren(theClone);
          }
        }
        catch (Exception e) {
          theClone = null;
          contribution.showExceptionDialog(e);
        }
        finally {
          if (masterCloner) {
            isCloning = false;
          }
        }
        return childrenClonedOk ? theClone : null;
    }

    /**
     * Stops at the first child whose clone is null, and the caller then drops the whole copy;
     * entries that are not ProgramNode are skipped.
     */
    private boolean cloneChildren(ContributableProgramNode theClone) {
      for (Object object : children) {
        if(object instanceof ProgramNode) {
          ProgramNode programNode = (ProgramNode)object;
          ProgramNode clone = programNode.clone();
          if (clone == null) return false;
          theClone.add(clone);
        }
      }
      return true;
    }
    
    public Class<? extends CommandPanel <? extends ProgramNode >> getCardClass() {
        return ContributableProgramNodePanel.class;
    }

    /**
     * The node counts as undefined if either the contribution or the base node says so.
     */
    public boolean isUndefined() {
      return contribution.isUndefined() || super.isUndefined();
    }

    public Contribution getContribution() {
        return contribution;
    }

    public boolean isNonUserInsertable() {
        return contribution.isNonUserInsertable();
    }

    /**
     * The program label is written first; the contribution then decides where the children go by
     * calling writeChildren, which writes this node's current children.
     */
    private ScriptWriter generateContributableScriptCode(final ScriptWriter writer) {
      writer.writeProgramLabel(this);
      ChildrenScriptWriter childrenWriter = new ChildrenScriptWriter() {
        public void writeChildren() {
          writer.writeChildren(children);
        }
      };
      return contribution.generateScriptCode(writer, childrenWriter);
    }

    /**
     * For example, attributes "A", "1.0" and "V" give "A, 1.0, V".
     */
    private String getURCapSource() {
      final String name = contribution.getBundleAttribute("Bundle-Name");
      final String version = contribution.getBundleAttribute("Bundle-Version");
      final String vendor = contribution.getBundleAttribute("Bundle-Vendor");
      return name + ", " + version + ", " + vendor;
    }

    /**
     * The end comment goes to the writer the contribution returned, which may differ from the one
     * passed in; scriptEnd still uses the original.
     */
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
      scriptBegin(writer);
      final boolean showComment = contribution.isThirdParty();
      if (showComment) {
        writer.comment("begin: URCap Program Node");
        writer.comment("  Source: " + getURCapSource());
        writer.comment("  Type: " + contribution.getTitle());
      }
      ScriptWriter w = generateContributableScriptCode(writer);
      if (showComment) {
        w.comment("end: URCap Program Node");
      }
      scriptEnd(writer);
      return w;
    }

    /**
     * The vendor row reuses the URCap label only when the name is empty; otherwise its label is
     * blank, so it reads as a second line under the name.
     */
    public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
      super.setScriptError(scriptPosition);
      scriptError.addLabel(LanguagePack.getTextResource().programNodeTypeRaw(), contribution.getTitle());
      if (contribution.isThirdParty()) {
        String name = contribution.getBundleAttribute("Bundle-Name");
        String urCapLabel = LanguagePack.getTextResource().URCapColon();
        scriptError.addLabel(urCapLabel, name);
        String vendor = contribution.getBundleAttribute("Bundle-Vendor");
        scriptError.addLabel(name.isEmpty() ? urCapLabel : "", vendor);
      }
    }

    public String toString() {
      return contribution.getTreeTitle();
    }

  @Override
  protected void getInternalProgramEntities(Collection<Object> programEntities) {
    // The program entities of this node are exactly the variables its contribution reports.
    programEntities.addAll(contribution.getReferencedVariables());
  }

  @Override
  protected boolean doSubstituteReference(Object oldReference, Object newReference) {
    return contribution.doSubstituteReference(oldReference, newReference);
  }

  // the body is empty; the annotation triggers the program entities update
  @ProgramEntitiesChange(forceUpdate = true)
  public void referencesChanged() {
    try {
      // Builds a join point for this call and passes it with this node to the aspect's around
      // advice; any Throwable, checked ones included, is rethrown unchanged through rethrow$.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
      ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
      Object[] os = new Object[2];
      os[0] = this;
      os[1] = point;
      aspect.aroundAnnotatedMethod(new ContributableProgramNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Any removal from the dictionary, whatever its key or value, counts as a reference change.
   */
  public void onValueRemoved(String s, Object o) {
    referencesChanged();
  }

  public void onValueAdded(String s, Object o) {
    referencesChanged();
  }

  /**
   * Sets up the two-way link; contribution must not be null, because setNode is called on it.
   */
  public void setContribution(Contribution contribution) {
    this.contribution = contribution;
    contribution.setNode(this);
  }

    /**
     * Contributions that do not implement UITitleContributor are treated as contributing a title.
     */
    public boolean isContributingTitleComponent() {
      if (contribution instanceof UITitleContributor) {
        UITitleContributor titleContributor = (UITitleContributor) contribution;
        return titleContributor.isContributingTitleComponent();
      } else {
        return true;
      }
    }

  /**
   * Body of referencesChanged, which is empty, so the whole effect comes from the aspect.
   */
  static final void referencesChanged_aroundBody0(ContributableProgramNode ajc$this, JoinPoint point) {
  }

  /**
   * Runs once from the static initializer to record the method-execution signature of
   * referencesChanged.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("ContributableProgramNode.java", ContributableProgramNode.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "referencesChanged", "gui.program.ContributableProgramNode", "", "", "", "void"), 176);
  }

  /**
   * The cast to T is erased, so a checked Throwable is thrown without being wrapped; the
   * RuntimeException return type only lets callers write throw rethrow$(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
