package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;
import com.ur.view.serialnumber.model.Repository;

import gui.program.EntityFactory;
import gui.program.KinematicsCalibration;
import gui.program.MainProgram;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.calibration.KinematicDataComponent;

import java.util.Collections;
import java.util.Map;

/**
 * This is a reading strategy that can read ProgramRootNodes saved in the pre-3.2 format.
 */
public class ProgramRootNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ProgramRootNode> {
    private final EntityFactory entityFactory;

    private class ProgramRootNodeBuilder extends LegacyProgramNodeBuilder<ProgramRootNode> {
        protected ProgramRootNodeBuilder(final PersistReader reader) {
            super(ProgramRootNode.class, reader);
        }

        @Override
        protected ProgramRootNode createNode() {
            ProgramRootNode result = entityFactory.createProgramRootNode();
            // Start from an empty root node, the children are read from the persisted data
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(final ProgramRootNode node, final PersistReader reader) {
            // Returning false leaves any other child for the builder's other readers.
            if (!EqualsUtil.equals("gui.program.ProgramRootNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                // These are collected across all siblings because the metadata component is built
                // from them after the loop.
                Version programVersion = null;
                Version lastSaved = null;
                RobotIdentification serianNumber = null;

                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("name", nodeName)) {
                        node.setName(reader.getStringValue());
                    } else if (EqualsUtil.equals("directory", nodeName)) {
                        node.setDirectory(reader.getStringValue());
                    } else if (EqualsUtil.equals("robotEnvironmentFileName", nodeName)) {
                        // The persisted "robotEnvironmentFileName" becomes the node's installation
                        // file name.
                        node.setInstallationFileName(reader.getStringValue());
                    } else if (EqualsUtil.equals("mainProgram", nodeName)) {
                        node.setMainProgram(reader.convertContainedValue(MainProgram.class));
                    } else if (EqualsUtil.equals("kinematics", nodeName)) {
                        // The kinematics calibration is attached wrapped in a
                        // KinematicDataComponent.
                        node.setComponent(new KinematicDataComponent(reader.convertContainedValue(KinematicsCalibration.class)));
                    } else if (EqualsUtil.equalsOneOf(nodeName,  "programVersion", "programEditedInPolyScopeVersion")) {
                        // The program version may be stored under either name, so we check both here
                        programVersion = reader.convertContainedValue(Version.class);
                    } else if (EqualsUtil.equals("lastSavedInVersion", nodeName)) {
                        lastSaved = reader.convertContainedValue(Version.class);
                    } else if(EqualsUtil.equals("serialNumberRobot", nodeName)) {
                        // The serial number is stored as a string and parsed through Repository.
                        serianNumber = Repository.fromStringHydrateProgram(reader.getStringValue());
                    }
                    reader.moveToParentNode();
                }
                
                // Metadata is only added when a program version was found; lastSaved and the
                // serial number may still be null.
                if(programVersion != null) {
                    node.setComponent(new ProgramMetaDataComponent(programVersion, lastSaved, serianNumber));
                }

                // Step out of the wrapper before returning so the reader is back at the container
                // level.
                moveOutOfDefaultNode(reader);
                return true;
            } else {
                // There is no default node so we return true here since we handled the default node case
                return true;
            }
        }
    }

    public ProgramRootNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ProgramRootNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(ProgramRootNode node, PersistWriter writer) {
        // Do nothing, this class is only for reading from persist
    }

    @Override
    public ProgramRootNode unmarshal(PersistReader reader) {
        return new ProgramRootNodeBuilder(reader).buildNode();
    }

    /**
     * Provides the class aliases for this strategies' type
     *
     * @param forMarshalling true if the aliases needs to be used for marshalling
     * @return the aliases for this strategies' type
     */
    @Override
    public Map<String, Class<? extends ProgramRootNode>> getClassAliases(final boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }else {
            return Collections.singletonMap("gui.program.ProgramRootNode", ProgramRootNode.class);
        }
    }
}
