/*
 * Program node that calls a subprogram, both in the generated script and in the execution-flow
 * graph. The target is held as a raw reference but is handed out only after checks: it must share
 * this node's program root and still appear in that root's subprogram list. A target that fails
 * these checks acts as absent, which makes the node undefined and drops the call line from the
 * script. setSubProgramNodeToCall runs through ProgramUndoRedoAspect's around advice. Its body,
 * setSubProgramNodeToCall_aroundBody0, refreshes text and execution flow only when the target
 * actually changes.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CallSubProgramCard;
import gui.commandpanels.CommandPanel;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CallSubProgramNode extends ProgramNode {
	private static final long serialVersionUID = 109L;
	/**
	 * Transient, so it is not serialized; used only to turn the subprogram name into a script
	 * identifier.
	 */
	private final transient NamingService namingService;
	/**
	 * Raw reference that may point to a removed subprogram; readers go through
	 * getSubProgramNodeToCall, though toString and clone read it directly.
	 */
	private SubProgramNode subProgramNodeToCall = null;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	@Inject
	CallSubProgramNode(NamingService namingService) {
		this.namingService = namingService;

		nodeTypeName = LanguagePack.getCommandNamesResource().Call();
	}

	public SubProgramNode getSubProgramNodeToCall() {
		return getSubProgramNodeToCall(false);
	}

	/**
	 * includeSuppressed is passed to getSubProgramList, so a suppressed subprogram is returned
	 * only when it is true; the no-argument overload passes false.
	 */
	public SubProgramNode getSubProgramNodeToCall(boolean includeSuppressed) {
		if (subProgramNodeToCall == null) {
			return null;
		}

		// The called subprogram must belong to the same program root.
		if (getProgramRoot() == null || getProgramRoot() != subProgramNodeToCall.getProgramRoot()) {
			return null;
		}

		// The called subprogram must still be in the (suppressed) subprogram list.
		for (SubProgramNode spn : getProgramRoot().getSubProgramList(includeSuppressed)) {
			if (subProgramNodeToCall == spn) {
				return subProgramNodeToCall;
			}
		}

		return null;
	}

	@ProgramNodeChange
	public void setSubProgramNodeToCall(SubProgramNode subProgramNodeToCall) {
		try {
			SubProgramNode node = subProgramNodeToCall;
			// The aspect receives a closure wrapping this node, the argument and the join point,
			// and performs the assignment through setSubProgramNodeToCall_aroundBody0.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, node);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = node;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new CallSubProgramNode$AjcClosure1(os)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// rethrow$ rethrows the caught Throwable unchanged, checked ones included, through an
			// unchecked generic cast; its return value is never produced.
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public CallSubProgramNode clone() {
		CallSubProgramNode clone = (CallSubProgramNode)super.clone();
		// Sets the target through the regular setter, so the clone's edit follows the same aspect
		// path as user edits.
		clone.setSubProgramNodeToCall(subProgramNodeToCall);
		return clone;
	}

	@Override
	public Set<ProgramNode> computeNextExecutionNodes() {
		if(getSubProgramNodeToCall() != null) {
			Set<ProgramNode> retVal = new HashSet<ProgramNode>();
			// A target that is an ancestor would make execution loop back into itself, so the
			// default successors are used instead.
			if(isNodeAncestor(getSubProgramNodeToCall())) {
				// Circular Subprogram.
				// Do not add to executionFlow.
				Log.warning("CallSubProgramNode is calling its (grand*)parent");
				return super.computeNextExecutionNodes();
			}
			retVal.add(getSubProgramNodeToCall());
			return retVal;
		} 
		return super.computeNextExecutionNodes();
	}

	@Override
	public Class<? extends CommandPanel<CallSubProgramNode>> getCardClass() {
		return CallSubProgramCard.class;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter sw) {
		scriptBegin(sw);
		generateLabeledChildren(sw);
		if(getSubProgramNodeToCall() != null) {
			// Emits a bare call such as name() using the identifier form of the subprogram name.
			sw.appendLine(namingService.toVariableName(getSubProgramNodeToCall().getName()) + "()");
		}
		scriptEnd(sw);
		return sw;
	}

	@Override
	public boolean isUndefined() {
		if (getSubProgramNodeToCall() == null){
			return true;
		}
		// Same ancestor rule as computeNextExecutionNodes: a self-recursive call counts as
		// undefined.
		if (isNodeAncestor(getSubProgramNodeToCall())) {
			return true;
		}
		return getSubProgramNodeToCall().isUndefined();
	}

	/**
	 * Returns
	 * "Call NameOfSubProgram"
	 */
	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().Call() + " " + getNameOfSubProgram(); 
	}

	private String getNameOfSubProgram() {
		return subProgramNodeToCall == null ? "" : subProgramNodeToCall.getName();
	}

	static final void setSubProgramNodeToCall_aroundBody0(CallSubProgramNode ajc$this,
			SubProgramNode subProgramNodeToCall, JoinPoint point) {
		// Setting the same subprogram again skips textHasChanged and updateExecutionFlowGraph.
		if (!EqualsUtil.equals(ajc$this.subProgramNodeToCall, subProgramNodeToCall)) {
			ajc$this.subProgramNodeToCall = subProgramNodeToCall;
			ajc$this.textHasChanged();
			ajc$this.updateExecutionFlowGraph();
		}
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CallSubProgramNode.java", CallSubProgramNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSubProgramNodeToCall", "gui.program.CallSubProgramNode",
				"gui.program.SubProgramNode", "subProgramNodeToCall", "", "void"), 46);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
