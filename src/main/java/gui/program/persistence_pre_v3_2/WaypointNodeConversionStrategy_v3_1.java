/*
 * Reads waypoint nodes stored in an older program format and rebuilds them as current WaypointNode
 * objects; nothing is written here. unmarshal creates a WaypointNodeBuilder for each read. The
 * builder walks the child elements through tryReadFromChildNode and collects each stored value
 * into its own field, then finalizeNode copies those values onto a node made by the EntityFactory.
 * Values that were never read keep sentinel defaults (null, NaN or -1) and are left off the node.
 * Subclasses supply, through the two abstract methods, how positions are built from joint and tool
 * values and how a pose in feature coordinates is applied.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.Variable;
import gui.program.WaypointNode;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Point3d;

/**
 * Abstract strategy for WaypointNode; subclasses must supply position creation and feature-pose
 * handling, which finalizeNode calls.
 */
@SuppressWarnings("nls")
public abstract class WaypointNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<WaypointNode> {

    /**
     * Maps each PositionNodeType to the string stored in the file; the reader uses getKey to go
     * from a stored string back to the type, so "RELATIVE_POSITION" gives RELATIVE. The table is
     * sealed after it is built.
     */
    private static final BijectiveEnumMap<PositionNodeType, String> TYPE_NAMES = new BijectiveEnumMap<PositionNodeType, String>(PositionNodeType.class)
            .put(PositionNodeType.UNDEFINED, "UNDEFINED")
            .put(PositionNodeType.FIXED, "FIXED_POSITION")
            .put(PositionNodeType.RELATIVE, "RELATIVE_POSITION")
            .put(PositionNodeType.VARIABLE, "VARIABLE_POSITION")
            .seal();

    /**
     * Makes the empty node that the builder fills in.
     */
    private final EntityFactory entityFactory;
    /**
     * Resolves an installation variable by name for variable waypoints.
     */
    private final ProgramReferenceService programReferenceService;

    public WaypointNodeConversionStrategy_v3_1(EntityFactory entityFactory,
                                               final ProgramReferenceService programReferenceService) {
        super(WaypointNode.class);
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    @Override
    public void marshal(final WaypointNode waypointNode, final PersistWriter writer) {
    }

    /**
     * Each call uses a fresh builder, so parsed values never carry over from one node to the next.
     */
    @Override
    public WaypointNode unmarshal(final PersistReader reader) {
        return new WaypointNodeBuilder(reader).buildNode();
    }


    /**
     * When reading, the stored class name "gui.program.WaypointNode" resolves to WaypointNode;
     * when writing, no alias is offered.
     */
    @Override
    public Map<String, Class<? extends WaypointNode>> getClassAliases(final boolean intendedForMarshalling) {
        if (intendedForMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.WaypointNode", WaypointNode.class);
    }

    /**
     * Holds the state of one read. The constructor sets each field to a default or sentinel,
     * tryReadFromChildNode fills fields in, and finalizeNode uses the sentinels to decide which
     * values to apply.
     */
    protected class WaypointNodeBuilder extends LegacyProgramNodeBuilder<WaypointNode> {
        protected PositionNodeType positionType;
        /**
         * -1 means no kinematicFlags element was read, and finalizeNode then leaves the node's
         * flags alone; a stored value of -1 is treated the same as an absent one.
         */
        private int kinematicFlags = -1;

        private boolean useSharedParameters;
        private boolean specifyNextMotionTime;

        private double nextMotionTime;
        private double jointSpeed;
        private double cartesianSpeed;
        private double jointAcceleration;
        private double cartesianAcceleration;

        private boolean useSharedBlendParameter;
        private boolean stopPoint;
        private double blendRadius;

        private transient JointPositionVector jpv;
        private transient Point3d toolPosition;
        private transient Point3d toolAxisAngle;

        private Position position;
        private Pose6d waypointPoseInFeatureCoordinates;

        protected Pose6d outputFlangePose;
        private String variableName;

        private Variable variable;

        private String name;

        private JointPositionVector relativeFromJointPositionVector;
        private Point3d relativeFromToolPosition;
        private Point3d relativeFromToolAxisAngle;

        /**
         * Defaults used when an element is missing: shared motion and blend parameters, stop point
         * on, and a next motion time of 2.0. Speeds, accelerations and blend radius start as NaN
         * so finalizeNode can tell they were not read.
         */
        public WaypointNodeBuilder(final PersistReader reader) {
            super(WaypointNode.class, reader);

            positionType = null;

            useSharedParameters = true;
            specifyNextMotionTime = false;

            nextMotionTime = 2.0d;

            jointSpeed = Double.NaN;
            cartesianSpeed = Double.NaN;
            jointAcceleration = Double.NaN;
            cartesianAcceleration = Double.NaN;

            useSharedBlendParameter = true;
            stopPoint = true;
            blendRadius = Double.NaN;

            jpv = null;
            toolPosition = null;
            toolAxisAngle = null;

            position = null;
            waypointPoseInFeatureCoordinates = null;

            outputFlangePose = null;
            variableName = null;

            variable = null;

            name = null;

            relativeFromJointPositionVector = null;
            relativeFromToolPosition = null;
            relativeFromToolAxisAngle = null;
        }

        @Override
        protected WaypointNode createNode() {
            return entityFactory.createWaypointNode();
        }

        /**
         * Returns true when the child has one of the two legacy element names, consuming it, and
         * false otherwise so the caller can handle the child elsewhere. A PositionNode element
         * carries the motion, blend and position data; a WaypointNode element carries the name and
         * relative-from values.
         */
        @Override
        public boolean tryReadFromChildNode(final WaypointNode node, final PersistReader reader) {
            String nodeName = reader.getNodeName();
            if (EqualsUtil.equalsOneOf(nodeName, "gui.program.PositionNode", "gui.program.WaypointNode")) {
                if (EqualsUtil.equals(nodeName, "gui.program.PositionNode")) {
                    // If there is no default node to enter, the element is still reported as
                    // handled and all fields keep their defaults.
                    if (!moveToDefaultNode(reader)) {
                        return true;
                    }
                    // Each child is entered, matched by name and left again with moveToParentNode,
                    // which keeps the reader at the same depth for the next iteration. Unknown
                    // names are skipped, and a repeated name overwrites the earlier value.
                    while (reader.hasMoreNodes()) {
                        reader.moveToChildNode();
                        nodeName = reader.getNodeName();
                        if (EqualsUtil.equals("positionType", nodeName)) {
                            positionType = TYPE_NAMES.getKey(reader.getStringValue());
                        } else if (EqualsUtil.equals("useSharedParameters", nodeName)) {
                            useSharedParameters = reader.getBooleanValue();
                        } else if (EqualsUtil.equals("specifyNextMotionTime", nodeName)) {
                            specifyNextMotionTime = reader.getBooleanValue();
                        } else if (EqualsUtil.equals("nextMotionTime", nodeName)) {
                            nextMotionTime = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("jointSpeed", nodeName)) {
                            jointSpeed = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("cartesianSpeed", nodeName)) {
                            cartesianSpeed = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("jointAcceleration", nodeName)) {
                            jointAcceleration = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("cartesianAcceleration", nodeName)) {
                            cartesianAcceleration = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("useSharedBlendParameter", nodeName)) {
                            useSharedBlendParameter = reader.getBooleanValue();
                        } else if (EqualsUtil.equals("stoppoint", nodeName)) {
                            stopPoint = reader.getBooleanValue();
                        } else if (EqualsUtil.equals("blendRadius", nodeName)) {
                            blendRadius = reader.getDoubleValue();
                        } else if (EqualsUtil.equals("jpv", nodeName)) {
                            jpv = reader.convertContainedValue(JointPositionVector.class);
                        } else if (EqualsUtil.equals("toolPosition", nodeName)) {
                            toolPosition = reader.convertContainedValue(Point3d.class);
                        } else if (EqualsUtil.equals("toolAxisAngle", nodeName)) {
                            toolAxisAngle = reader.convertContainedValue(Point3d.class);
                        } else if (EqualsUtil.equals("position", nodeName)) {
                            position = reader.convertContainedValue(Position.class);
                        } else if (EqualsUtil.equals("waypointPoseInFeatureCoordinates", nodeName)) {
                            waypointPoseInFeatureCoordinates = reader.convertContainedValue(Pose6d.class);
                        } else if (EqualsUtil.equals("outputFlangePose", nodeName)) {
                            outputFlangePose = reader.convertContainedValue(Pose6d.class);
                        } else if (EqualsUtil.equals("variableName", nodeName)) {
                            variableName = reader.getStringValue();
                        } else if (EqualsUtil.equals("variable", nodeName)) {
                            variable = reader.convertContainedValue(Variable.class);
                        } else if (EqualsUtil.equals("kinematicFlags", nodeName)) {
                            kinematicFlags = reader.getIntegerValue();
                        }
                        reader.moveToParentNode();
                    }
                    // Leaves the default node entered above, so the caller finds the reader where
                    // it started.
                    moveOutOfDefaultNode(reader);
                    return true;
                }
                if (EqualsUtil.equals(nodeName, "gui.program.WaypointNode")) {
                    if (!moveToDefaultNode(reader)) {
                        return true;
                    }
                    while (reader.hasMoreNodes()) {
                        reader.moveToChildNode();
                        nodeName = reader.getNodeName();
                        if (EqualsUtil.equals("name", nodeName)) {
                            name = reader.getStringValue();
                        } else if (EqualsUtil.equals("relativeFromJointPositionVector", nodeName)) {
                            relativeFromJointPositionVector = reader.convertContainedValue(JointPositionVector.class);
                        } else if (EqualsUtil.equals("relativeFromToolPosition", nodeName)) {
                            relativeFromToolPosition = reader.convertContainedValue(Point3d.class);
                        } else if (EqualsUtil.equals("relativeFromToolAxisAngle", nodeName)) {
                            relativeFromToolAxisAngle = reader.convertContainedValue(Point3d.class);
                        }
                        reader.moveToParentNode();
                    }
                    moveOutOfDefaultNode(reader);
                    return true;
                }
                // Not reached in practice, because the outer check admits only the two names
                // handled above.
                return true;
            }
            return false;
        }

        @Override
        protected void finalizeNode(final WaypointNode node) {
            // Type, kinematic flags and name are applied only when they were read; otherwise the
            // node keeps the factory's values.
            if (positionType != null)
                node.setType(positionType);

            if (kinematicFlags != -1)
                node.setKinematicFlags(kinematicFlags);

            if (name != null)
                node.setName(name);

            // Per-node motion values apply only when shared parameters are off. In that case a
            // next motion time takes priority over speeds: with specifyNextMotionTime true and the
            // default 2.0, setNextMotionTime(2.0) is called and any speeds that were read are
            // ignored. Otherwise each speed or acceleration that is not NaN is set on its own.
            node.setUsingSharedParameters(useSharedParameters);
            if (!useSharedParameters) {
                node.setSpecifyNextMotionTime(specifyNextMotionTime);
                if (specifyNextMotionTime && !Double.isNaN(nextMotionTime)) {
                    node.setNextMotionTime(nextMotionTime);
                } else {
                    if (!Double.isNaN(jointSpeed))
                        node.setJointSpeed(jointSpeed);

                    if (!Double.isNaN(jointAcceleration))
                        node.setJointAcceleration(jointAcceleration);

                    if (!Double.isNaN(cartesianSpeed))
                        node.setCartesianSpeed(cartesianSpeed);

                    if (!Double.isNaN(cartesianAcceleration))
                        node.setCartesianAcceleration(cartesianAcceleration);
                }
            }

            // The radius is applied when the node either does not use the shared blend value or is
            // not a stop point. With the defaults (shared true, stop point true), it is skipped
            // even if a radius was read.
            node.setUseSharedBlendParameter(useSharedBlendParameter);
            node.setStopPoint(stopPoint);
            if (!useSharedBlendParameter || !stopPoint) {
                if (!Double.isNaN(blendRadius)) {
                    node.setBlendRadius(blendRadius);
                }
            }

            // legacy joint and tool values are turned into a position
            if (position == null && jpv != null) {
                // A position is built from the joint and tool values only when none was read;
                // the tool values may be null. The legacy fields are cleared afterwards so
                // they are not used again.
                position = createPosition(jpv, toolPosition, toolAxisAngle);
                jpv = null;
                toolAxisAngle = null;
                toolPosition = null;
            }

            // A missing type is treated as UNDEFINED, so no position, pose or variable is applied.
            // RELATIVE falls through to FIXED, so a relative waypoint gets its relative-from
            // position and then the same position and pose as a fixed one.
            switch (positionType != null ? positionType : PositionNodeType.UNDEFINED) {
            case RELATIVE:
                if (relativeFromJointPositionVector != null) {
                    // The relative-from tool values may be null here; only the joint vector is
                    // checked.
                    node.setRelativeFromPosition(createPosition(relativeFromJointPositionVector, relativeFromToolPosition,
                            relativeFromToolAxisAngle));
                }
                //$FALL-THROUGH$
            case FIXED:
                if (position != null) {
                    node.setPositionReference(position);
                }
                if (waypointPoseInFeatureCoordinates != null) {
                    handleWaypointPoseInFeatureCoordinates(node, waypointPoseInFeatureCoordinates);
                }
                break;
            case VARIABLE:
                if (variable != null) {
                    node.setVariable(variable);
                }
                // When both a variable object and a variable name were read, the name lookup runs
                // second and replaces the variable set just above.
                if (variableName != null) {
                    node.setVariable(programReferenceService.getInstallationVariableReference(variableName));
                }
                break;
            case UNDEFINED:
            default:
                break;
            }
        }

    }

    /**
     * Subclass hook that applies a pose stored in feature coordinates to the node; it is called
     * only for FIXED and RELATIVE types with a non-null pose.
     */
    abstract void handleWaypointPoseInFeatureCoordinates(final WaypointNode node, final Pose6d waypointPoseInFeatureCoordinates);

    /**
     * Subclass hook that builds a Position from a joint vector and tool values; finalizeNode
     * always passes a non-null joint vector, but the tool arguments may be null.
     */
    abstract Position createPosition(final JointPositionVector jointPositionVector, final Point3d toolPosition, final Point3d toolAxisAngle);
}
