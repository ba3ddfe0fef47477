/*
 * Persists waypoint nodes and also stores the waypoint's base-to-feature transform as a pose in a
 * "BaseToFeature" child node. Writing adds motion parameters only when the node has its own, then
 * writes position data according to the waypoint type. Reading lets the base class try each child
 * first, and only unrecognised children are matched against the feature node or the older
 * "poseInFeatureCoordinates" node. The older node yields a transform computed from the waypoint's
 * current pose. Both directions cast the node to G5WaypointNode, so any other WaypointNode fails
 * with a ClassCastException.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.G5Position;
import gui.program.G5WaypointNode;
import gui.program.WaypointNode;

import javax.media.j3d.Transform3D;

public class G5WaypointNodeConversionStrategy extends WaypointNodeConversionStrategy
{
    private static final String FEATURE_NODE = "BaseToFeature";
    private final String POSE_ATTRIBUTE = "pose";

    G5WaypointNodeConversionStrategy(EntityFactory entityFactory)
    {
        super(entityFactory);
    }

    @Override
    Class<? extends Position> getPositionClass()
    {
        return G5Position.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToChildNodes(WaypointNode node, PersistWriter out)
    {
        if (nodeHasSpecificMotionParameter(node))
        {
            writeMotionNode(node, out);
        }

        final PositionNodeType type = node.getType();

        // Types other than these three write nothing here beyond the motion node.
        switch (type)
        {
            case RELATIVE:
                writePosition("relativeFromPosition", node.getRelativeFromPosition(), out);
                // a relative waypoint also writes its position, so fall through

            case FIXED:
                // The feature transform is written only when writePosition reports that it wrote
                // the position, and it always follows the position as a sibling node.
                if(writePosition("position", node.getPosition(), out))
                {
                    Transform3D waypointFeatureToBase = ((G5WaypointNode) node).getBaseToFeatureTransform();
                    if (waypointFeatureToBase != null)
                    {
                        // The transform is stored as a pose array, which handleG5FeaturePose turns
                        // back into a Transform3D on reading.
                        Pose6d featurePose = Pose6d.getPose6dEquivalentOfTransform3D(waypointFeatureToBase);
                        out.startNode(FEATURE_NODE);
                        out.addAttribute(POSE_ATTRIBUTE, featurePose.toArray());
                        out.endNode();
                    }
                }
                break;

            case VARIABLE:
                out.writeNodeWithValue("variable", node.getVariable());
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean tryReadFromChildNode(WaypointNode node, PersistReader reader)
    {
        // A true result from the base class means the child is already handled, so this method
        // returns true without checking the names below.
        if(!super.tryReadFromChildNode(node, reader))
        {
            String nodeName = reader.getNodeName();

            if(EqualsUtil.equals(FEATURE_NODE, nodeName))
            {
                // A feature node without a pose attribute still counts as handled and leaves the
                // transform unchanged.
                if (reader.hasOneOfAttributes(POSE_ATTRIBUTE))
                {
                    handleG5FeaturePose(node, reader);
                }
            }
            else if(EqualsUtil.equals("poseInFeatureCoordinates", nodeName))
            {
                // The transform is rebuilt from node.getPose(), so the result depends on the pose
                // the node holds when this child is read.
                handleG3FeaturePose(node, reader);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    private void handleG5FeaturePose(WaypointNode node, PersistReader reader)
    {
        Pose6d poseInBase = reader.convertContainedValue(Pose6d.class);
        ((G5WaypointNode) node).setBaseToFeatureTransform(poseInBase.getTransform3D());
    }

    private void handleG3FeaturePose(WaypointNode node, PersistReader reader)
    {
        Pose6d poseInFeatureCoordinates = reader.convertContainedValue(Pose6d.class);
        ((G5WaypointNode)node).setBaseToFeatureTransform(WaypointNodeConversionHelper.calculateBaseToFeatureTransformation(node.getPose(), poseInFeatureCoordinates));
    }
}
