package gui.program;

import com.ur.util.logging.Log;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.MoveCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

public class MoveNode extends MotionDefiningNode
{
    /**
     * Used by Java runtime as a versioning aid for object serialization.
     */
    private static final long serialVersionUID = 47L;

    /**
     * Constructor for DI and Persistence.
     */
    @Inject
    MoveNode(ProgramReferenceService programReferenceService, ConfigurationSettings configurationSettings)
    {
        super(programReferenceService, configurationSettings);

        // Initialize the node type name of this MoveNode
        this.nodeTypeName = LanguagePack.getCommandNamesResource().Move();
    }

    /**
     * Gets the class of the CommandPanel for this node.
     *
     * @return the class of the CommandPanel for this node
     */
    @Override
    public Class<? extends CommandPanel<MoveNode>> getCardClass()
    {
        return MoveCard.class;
    }

    /**
     * Returns the name of this MoveNode
     *
     * @return the name of this MoveNode.
     */
    public String toString()
    {
        // The three listed motion types use their localized motion-type name; any other value
        // falls back to the generic Move name.
        switch (this.getMotionType())
        {
            case LINEAR_MOVE:  // linear
            case JOINT_MOVE:  // joint
            case PROCESS_MOVE:  // process
                return LanguagePack.getCommandNamesResource().motionType(this.getMotionType());
            default:
                return LanguagePack.getCommandNamesResource().Move();
        }
    }

    /**
     * Checks if there are any undefined children in this MoveNode
     * A MoveNode with no children or only undefined children is undefined.
     *
     * @return true if this Move is undefined, false otherwise
     */
    @Override
    public boolean isUndefined()
    {
        // The base class check comes first; if it says undefined, the MoveNode-specific checks are
        // skipped.
        if (super.isUndefined())
        {
            return true;
        }

        // Unless this is a process move, a circle move child makes the node undefined
        if (this.getMotionType() != MotionType.PROCESS_MOVE)
        {
            // Only direct children are checked, so a circle move nested deeper does not trigger
            // this rule.
            Enumeration enumeration = this.children();
            while (enumeration.hasMoreElements())
            {
                Object object = enumeration.nextElement();
                // A non-TreeNode child is logged and skipped rather than treated as undefined.
                if (!(object instanceof TreeNode))
                {
                    Log.error("MoveNode.isUndefined() Error 1: The enumeration returned by children() contained a non-TreeNode: " + object);
                }
                else
                {
                    TreeNode child = (TreeNode) object;
                    if (child instanceof CircleMoveNode)
                    {
                        return true;
                    }
                }
            }
        }

        // if no waypoints then node is undefined
        if (containsAnyDefinedWaypoint())
        {
            return false;
        }

        return true;

    }

    private boolean containsAnyDefinedWaypoint()
    {
        // The search is depth-first, so a waypoint nested anywhere below counts, and it stops at
        // the first WaypointNode found.
        Enumeration enumeration = this.depthFirstEnumeration();
        while (enumeration.hasMoreElements())
        {
            Object object = enumeration.nextElement();
            if (object instanceof WaypointNode)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies data from another MoveNode to this node.
     * @param sourceMoveNode The node from where to copy the data from.
     */
    public void copyDataFrom(MoveNode sourceMoveNode)
    {
        // First set up the properties differentiating the two move types:
        this.setUseActiveTCP(sourceMoveNode.isUseActiveTCP());
        this.setMotionType(sourceMoveNode.getMotionType());

        // Then set up the properties controlling motion:
        this.setJointSpeed(sourceMoveNode.getJointSpeed());
        this.setJointAcceleration(sourceMoveNode.getJointAcceleration());
        this.setCartesianSpeed(sourceMoveNode.getCartesianSpeed());
        this.setCartesianAcceleration(sourceMoveNode.getCartesianAcceleration());
        this.setSharedProcessMoveBlendRadius(sourceMoveNode.getSharedProcessMoveBlendRadius());

        // Only these settings are copied; children, including waypoints, are left unchanged.
        this.setTcpReference(sourceMoveNode.getTcpReference());
        this.setFeatureReference(sourceMoveNode.getFeatureReference());
    }
}
