/*
 * Abstract conversion strategy that stores a waypoint node as an element and rebuilds it from one.
 * The waypoint's type, name and kinematic flags are stored as attributes. Motion settings go in a
 * motion-parameters child element, and positions and the variable go in their own child elements.
 * On reading, canUnmarshalFrom accepts the element, createNode builds an empty waypoint through
 * the entity factory, and then readFromAttributes and tryReadFromChildNode fill it in. Subclasses
 * choose the concrete Position class that child position elements are read as, and they can use
 * the package-level write helpers for positions and motion parameters.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.Variable;
import gui.program.WaypointNode;

import java.util.Collections;
import java.util.Map;

public abstract class WaypointNodeConversionStrategy extends ProgramNodeConversionStrategyBase<WaypointNode> {
    public static final String TYPE_ATTRIBUTE = "type";
    private static final String NAME_ATTRIBUTE = "name";
    private static final String KINEMATICS_FLAGS_ATTRIBUTE = "kinematicsFlags";

    private static final String MOTION_PARAMETERS_NODE = "motionParameters";
    private static final String JOINT_SPEED_ATTRIBUTE = "jointSpeed";
    private static final String JOINT_ACCELERATION_ATTRIBUTE = "jointAcceleration";
    private static final String CARTESIAN_SPEED_ATTRIBUTE = "cartesianSpeed";
    private static final String CARTESIAN_ACCELERATION_ATTRIBUTE = "cartesianAcceleration";
    private static final String NEXT_MOTION_TIME_ATTRIBUTE = "nextMotionTime";
    private static final String BLEND_RADIUS_ATTRIBUTE = "blendRadius";

    static final String RELATIVE_FROM_POSITION_NODE = "relativeFromPosition";
    static final String POSITION_NODE = "position";
    static final String POSE_IN_FEATURE_COORDINATES_NODE = "poseInFeatureCoordinates";
    static final String VARIABLE_NODE = "variable";

    /**
     * Two-way map between each position type and its stored string, sealed after its four entries.
     * Writing uses getValue and reading uses getKey, so FIXED is written as "Fixed" and "Fixed" is
     * read back as FIXED.
     */
    private static final BijectiveEnumMap<PositionNodeType, String> TYPE_NAMES = new BijectiveEnumMap<PositionNodeType, String>(PositionNodeType.class)
            .put(PositionNodeType.UNDEFINED, "Undefined")
            .put(PositionNodeType.FIXED, "Fixed")
            .put(PositionNodeType.RELATIVE, "Relative")
            .put(PositionNodeType.VARIABLE, "Variable")
            .seal();

    private final EntityFactory entityFactory;

    public WaypointNodeConversionStrategy(EntityFactory entityFactory) {
        super(WaypointNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        if (reader.getStringAttribute(TYPE_ATTRIBUTE) != null) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToAttributes(WaypointNode node, PersistWriter writer) {
        PositionNodeType type = node.getType();
        writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(type));
        writer.addAttribute(NAME_ATTRIBUTE, node.getOwnName());
        writer.addAttribute(KINEMATICS_FLAGS_ATTRIBUTE, node.getKinematicFlags());
    }

    @Override
    protected WaypointNode createNode(PersistReader reader) {
        return entityFactory.createWaypointNode();
    }

    @Override
    public void readFromAttributes(WaypointNode node, PersistReader reader) {
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE)));
        node.setName(reader.getStringAttribute(NAME_ATTRIBUTE));
        node.setKinematicFlags(reader.getIntegerAttribute(KINEMATICS_FLAGS_ATTRIBUTE));
    }

    @Override
    public Map<String, Class<? extends WaypointNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Waypoint", WaypointNode.class);
    }

    @Override
    public boolean tryReadFromChildNode(WaypointNode node, PersistReader reader) {
        if (EqualsUtil.equals(MOTION_PARAMETERS_NODE, reader.getNodeName())) {
            handleMotionNodeRead(node, reader);
            return true;
        }

        String nodeName = reader.getNodeName();

        if (EqualsUtil.equals(RELATIVE_FROM_POSITION_NODE, nodeName)) {
            // The position class comes from the subclass, so each waypoint format decides how
            // positions are read.
            node.setRelativeFromPosition(reader.convertContainedValue(getPositionClass()));
        }
        else if (EqualsUtil.equals(POSITION_NODE, nodeName)) {
            node.setPosition(reader.convertContainedValue(getPositionClass()));
        }
        else if (EqualsUtil.equals(VARIABLE_NODE, nodeName)) {
            node.setVariable(reader.convertContainedValue(Variable.class));
        } else{
            return false;
        }
        return true;
    }

    abstract Class<? extends Position> getPositionClass();

    /**
     * Returns false only when the waypoint uses the shared blend, uses the shared motion
     * parameters and is not a stop point. In every other case, for example any stop point, it has
     * a parameter of its own.
     */
    boolean nodeHasSpecificMotionParameter(WaypointNode node) {
        if (node.isUseSharedBlendParameter() && node.isUsingSharedParameters() && !node.isStopPoint()) {
            return false;
        }

        return true;
    }

    boolean writePosition(String nodeName, Position position, PersistWriter writer) {
        // Null positions and undefined positions are both skipped. The return value tells the
        // caller whether an element was written.
        boolean result = position != null && !position.isUndefined();

        if (result) {
            writer.writeNodeWithValue(nodeName, position);
        }

        return result;
    }

    /**
     * A next-motion time takes priority over speeds and accelerations. If neither kind of
     * attribute is present, the shared-parameter settings already on the node stay as they are.
     * The blend radius is checked on its own, and finding one turns off both the shared blend and
     * the stop-point state.
     */
    private void handleMotionNodeRead(WaypointNode node, PersistReader reader) {
        if (reader.hasOneOfAttributes(NEXT_MOTION_TIME_ATTRIBUTE)) {
            node.setUsingSharedParameters(false);
            node.setSpecifyNextMotionTime(true);
            node.setNextMotionTime(reader.getDoubleAttribute(NEXT_MOTION_TIME_ATTRIBUTE));
        }
        else if (reader.hasOneOfAttributes(JOINT_SPEED_ATTRIBUTE, JOINT_ACCELERATION_ATTRIBUTE,
                CARTESIAN_SPEED_ATTRIBUTE, CARTESIAN_ACCELERATION_ATTRIBUTE)) {
            node.setUsingSharedParameters(false);
            node.setSpecifyNextMotionTime(false);
            node.setJointSpeed(reader.getDoubleAttribute(JOINT_SPEED_ATTRIBUTE));
            node.setJointAcceleration(reader.getDoubleAttribute(JOINT_ACCELERATION_ATTRIBUTE));
            node.setCartesianSpeed(reader.getDoubleAttribute(CARTESIAN_SPEED_ATTRIBUTE));
            node.setCartesianAcceleration(reader.getDoubleAttribute(CARTESIAN_ACCELERATION_ATTRIBUTE));
        }

        if (reader.hasOneOfAttributes(BLEND_RADIUS_ATTRIBUTE)) {
            node.setUseSharedBlendParameter(false);
            node.setStopPoint(false);
            node.setBlendRadius(reader.getDoubleAttribute(BLEND_RADIUS_ATTRIBUTE));
        }
    }

    /**
     * Mirrors handleMotionNodeRead. The element is always written, even with no attributes, and
     * values are written only where the node does not use the shared settings, so a later read
     * changes only those settings.
     */
    void writeMotionNode(WaypointNode node, PersistWriter writer) {
        writer.startNode(MOTION_PARAMETERS_NODE);
        if (!node.isUsingSharedParameters()) {
            if (node.isSpecifyNextMotionTime()) {
                writer.addAttribute(NEXT_MOTION_TIME_ATTRIBUTE, node.getNextMotionTime());
            }
            else {
                writer.addAttribute(JOINT_SPEED_ATTRIBUTE, node.getJointSpeed());
                writer.addAttribute(JOINT_ACCELERATION_ATTRIBUTE, node.getJointAcceleration());
                writer.addAttribute(CARTESIAN_SPEED_ATTRIBUTE, node.getCartesianSpeed());
                writer.addAttribute(CARTESIAN_ACCELERATION_ATTRIBUTE, node.getCartesianAcceleration());
            }
        }

        if (!node.isUseSharedBlendParameter()) {
            writer.addAttribute(BLEND_RADIUS_ATTRIBUTE, node.getBlendRadius());
        }
        writer.endNode();
    }
}
