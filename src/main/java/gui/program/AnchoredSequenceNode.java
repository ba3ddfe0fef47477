/*
 * Program node for a motion sequence run relative to an anchor pose, with waypoints and other
 * program nodes as children. The anchor pose variable comes from a PatternNode sibling just before
 * this node or from a StackNode parent. Speed and acceleration come from a StackNode parent or
 * from a PatternNode that is the parent's first child, and fall back to tool defaults. Both
 * setters hand a closure and join point to ProgramUndoRedoAspect instead of assigning directly.
 * The node counts as defined only while its anchored waypoint is a descendant, except in programs
 * created before an older version.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.PatternSequenceCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;

import java.util.Enumeration;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AnchoredSequenceNode extends MotionDefiningNode implements WizardNode {
    /**
     * Static join point parts for setName and setAnchorWaypointNode, built once by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Must run before any setter call, since the setters pass these parts to Factory.makeJP.
        ajc$preClinit();
    }
    /**
     * Programs created in a controller version below this accept any non-null anchor as defined.
     */
    private static final Version OLD_ANCHOR_DEFINED_VERSION = Version.POLYSCOPE_VERSION_3_1;
    private String name;
    private WaypointNode anchoredWaypointNode = null;

    @Inject
    AnchoredSequenceNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings) {
        super(programReferenceService,
                settings,
                MotionType.LINEAR_MOVE);

        // Starts as an empty string; toString returns this field directly.
        name = "";
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isSuppressible() {
        return false;
    }

    @ProgramNodeChange
    public void setName(String name) {
        try {
            // The value is not stored here: this node, the new name and the join point go to the
            // aspect's aroundAnnotatedMethod, and setName_aroundBody0 holds the assignment.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, name);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = name;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new AnchoredSequenceNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice leave this method undeclared and
            // unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    public WaypointNode getAnchorWaypointNode() {
        return anchoredWaypointNode;
    }

    @ProgramNodeChange
    public void setAnchorWaypointNode(WaypointNode anchorWaypointNode) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, anchorWaypointNode);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = anchorWaypointNode;
            os[2] = point;
            // AnchoredSequenceNode$AjcClosure3 unpacks this array in the same order and calls
            // setAnchorWaypointNode_aroundBody2.
            aspect.aroundAnnotatedMethod(new AnchoredSequenceNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Body of setAnchorWaypointNode as run by the undo/redo aspect closure
    static final void setAnchorWaypointNode_aroundBody2(AnchoredSequenceNode node, WaypointNode anchorWaypointNode, JoinPoint point) {
        // Assigns only when the waypoint differs by EqualsUtil.equals, so setting an equal
        // waypoint leaves the field untouched.
        if (!EqualsUtil.equals(node.anchoredWaypointNode, anchorWaypointNode)) {
            node.anchoredWaypointNode = anchorWaypointNode;
        }
    }

    public Variable getAnchorPoseVariable() {
        try {
            // Any exception, such as a missing parent, is logged and yields null.
            ProgramNode parent = (ProgramNode) getParent();
            ProgramNode sibling = (ProgramNode) parent.getChildBefore(this);
            // The sibling just before this node wins if it is a PatternNode; otherwise a StackNode
            // parent supplies the found pose; otherwise there is no anchor variable.
            if (sibling instanceof PatternNode) {
                PatternNode patternNode = (PatternNode) sibling;
                return patternNode.getPatternPoseVariable();
            } else if (parent instanceof StackNode) {
                StackNode stackNode = (StackNode) parent;
                return stackNode.getFoundPoseVariable();
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode.getAnchorPoseVariable(): ERROR: " + e);
            return null;
        }
    }

    public double getCartesianSpeed() {
        try {
            ProgramNode pn = (ProgramNode) getParent();
            // A StackNode parent supplies the speed; otherwise only the parent's first child is
            // checked. Anything else, including a caught exception for a missing parent, falls
            // back to getVToolDefault.
            if (pn instanceof StackNode) {
                StackNode stackNode = (StackNode) pn;
                return stackNode.getCartesianSpeed();
            } else {
                pn = (ProgramNode) pn.getChildAt(0);
                if (pn instanceof PatternNode) {
                    PatternNode patternNode = (PatternNode) pn;
                    return patternNode.getCartesianSpeed();
                }
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode failed to find PatternNode af first child in parent: " + e.toString());
        }
        return settings.getVToolDefault();
    }

    public double getCartesianAcceleration() {
        try {
            ProgramNode pn = (ProgramNode) getParent();
            // Same lookup as getCartesianSpeed, falling back to the configured tool acceleration
            // default.
            if (pn instanceof StackNode) {
                StackNode stackNode = (StackNode) pn;
                return stackNode.getCartesianAcceleration();
            } else {
                pn = (ProgramNode) pn.getChildAt(0);
                if (pn instanceof PatternNode) {
                    PatternNode patternNode = (PatternNode) pn;
                    return patternNode.getCartesianAcceleration();
                }
            }
        } catch (Exception e) {
            Log.error("AnchoredSequenceNode failed to find PatternNode af first child in parent: " + e.toString());
        }
        return settings.getAToolDefault();
   }

    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        String poseVarName = "";
        Variable anchorPoseVariable = getAnchorPoseVariable();
        if (anchorPoseVariable == null) {
            // Without an anchor pose variable, fixed waypoints refer to a name built from this
            // node's id, e.g. id 7 gives ur_anchor_pose_7.
            poseVarName = "ur_anchor_pose_" + getId();
        } else {
            poseVarName = anchorPoseVariable.getScriptName();
        }
        for (int i = 0; i < getChildCount(); i++) {
            ProgramNode pn = (ProgramNode) getChildAt(i);
            if (pn instanceof WaypointNode) {
                WaypointNode wn = (WaypointNode) pn;
                // Only direct children are visited; fixed waypoints are written relative to the
                // anchor pose name, and all other children are written normally.
                if (wn.getType() == PositionNodeType.FIXED) {
                    wn.generateFixedWaypointCode(writer, poseVarName, this);
                } else {
                    writer.writeNode(pn);
                }
            } else {
                writer.writeNode(pn);
            }
        }
        return writer;
    }

    public boolean isUndefined() {
        if (super.isUndefined()) {
            return true;
        }

        // The node is undefined if the inherited check fails or the anchor check fails.
        return isAnchorNodeUndefined();
    }

    private boolean isAnchorNodeUndefined() {
        if (anchoredWaypointNode == null) {
            return true;
        }

        // Older programs accept any non-null anchor without checking that it is still a
        // descendant.
        if (supportOldAnchorNodeBehavior()) {
            return false;
        }

        // Preorder includes this node itself and then all descendants at any depth.
        Enumeration e = preorderEnumeration();
        while (e.hasMoreElements()) {
            ProgramNode pn = (ProgramNode) e.nextElement();
            if (anchoredWaypointNode.equals(pn)) {
                return false;
            }
        }

        return true;
    }

    private boolean supportOldAnchorNodeBehavior() {
        // Without a root node, the old behavior is off and the descendant check applies.
        if (getProgramRootNode() == null) {
            return false;
        }

        Version installingControllerVersion = getProgramRootNode().getComponent(ProgramMetaDataComponent.class).getCreatedInVersion();
        // True only when the program's creation version is less than OLD_ANCHOR_DEFINED_VERSION.
        boolean supportOldNAnchorMachine = Version.isLessThan(installingControllerVersion, OLD_ANCHOR_DEFINED_VERSION);
        return supportOldNAnchorMachine;
    }

    @Override
    public AnchoredSequenceNode clone() {
        AnchoredSequenceNode result = (AnchoredSequenceNode) super.clone();
        // Re-points the clone's anchor to the clone's node at the same preorder position. An
        // anchor that is not a descendant of this node leaves the clone's anchor null.
        int selectedIndex = getSelectedIndexOfAnchorWaypoint();
        result.anchoredWaypointNode = null;
        Enumeration e = result.preorderEnumeration();
        // Example: if the anchor is at preorder index 2, counting this node as 0, the clone's node
        // at index 2 becomes its anchor and is cast to WaypointNode. An index of -1 skips the
        // loop.
        for (int i = 0; selectedIndex != -1 && e.hasMoreElements(); i++) {
            Object pn = e.nextElement();
            if (i == selectedIndex) {
                result.anchoredWaypointNode = (WaypointNode) pn;
                break;
            }
        }
        return result;
    }

    // return -1 if none.
    private int getSelectedIndexOfAnchorWaypoint() {
        if (anchoredWaypointNode == null) {
            return -1;
        }
        Enumeration e = preorderEnumeration();
        // Index 0 is this node itself, matching the counting in clone.
        for (int i = 0; e.hasMoreElements(); i++) {
            if (anchoredWaypointNode.equals(e.nextElement())) {
                return i;
            }
        }
        return -1;
    }

    public String toString() {
        return name;
    }

    public Class<? extends CommandPanel<AnchoredSequenceNode>> getCardClass() {
        return PatternSequenceCard.class;
    }

    static final void setName_aroundBody0(AnchoredSequenceNode ajc$this, String name, JoinPoint point) {
        // Assignment run for setName through the aspect; unlike the anchor setter, it stores the
        // value even when equal.
        ajc$this.name = name;
    }

    private static void ajc$preClinit() {
        // Each static part records the method name, declaring class, parameter type and name, and
        // void return.
        Factory factory = new Factory("AnchoredSequenceNode.java", AnchoredSequenceNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.AnchoredSequenceNode", "java.lang.String", "name", "", "void"), 48);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAnchorWaypointNode", "gui.program.AnchoredSequenceNode", "gui.program.WaypointNode", "anchorWaypointNode", "", "void"), 57);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
