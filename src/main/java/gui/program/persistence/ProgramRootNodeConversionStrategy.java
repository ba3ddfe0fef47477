/*
 * Persists the program root. Created and last-saved versions, robot serial number, name,
 * directory, installation file and CRC are stored as attributes, and the kinematics calibration as
 * a "kinematics" child element. On load, the metadata attributes are rebuilt into a new
 * ProgramMetaDataComponent and the kinematics element into a KinematicDataComponent, both attached
 * with setComponent. The inherited chain reads children into a node whose factory children were
 * removed first, and finalizeNode then picks the MainProgram out of them. Versions are stored as
 * four dot-separated numbers and parsed back by parseVersionString.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.version.Version;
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

import javax.swing.tree.TreeNode;

public class ProgramRootNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ProgramRootNode> {

    private static final String CREATED_IN_VERSION = "createdIn";
    public static final String LAST_SAVED_IN_VERSION = "lastSavedIn";
    private static final String NAME = "name";
    public static final String DIRECTORY = "directory";
    public static final String INSTALLATION = "installation";
    private static final String ROBOT_SERIAL_NUMBER = "robotSerialNumber";
    private static final String KINEMATICS = "kinematics";
    private static final String CRC_VALUE = "crcValue";
    private final EntityFactory entityFactory;

    public ProgramRootNodeConversionStrategy(EntityFactory entityFactory) {
        super(ProgramRootNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(ProgramRootNode node, PersistWriter writer) {
        // The node must carry a ProgramMetaDataComponent; its two versions and its robot
        // identification feed three of the attributes.
        ProgramMetaDataComponent component = node.getComponent(ProgramMetaDataComponent.class);
        writer.addAttribute(CREATED_IN_VERSION, getVersionString(component.getCreatedInVersion()));
        writer.addAttribute(LAST_SAVED_IN_VERSION, getVersionString(component.getLastSavedInVersion()));
        writer.addAttribute(ROBOT_SERIAL_NUMBER, component.getRobotIdentification().serialAsString());
        writer.addAttribute(NAME, node.getName());
        writer.addAttribute(DIRECTORY, node.getDirectory());
        writer.addAttribute(INSTALLATION, node.getInstallationFileName());
        writer.addAttribute(CRC_VALUE, node.getCrcValue());
    }

    @Override
    public void writeToChildNodes(ProgramRootNode node, PersistWriter writer) {
        // The node must carry a KinematicDataComponent; the element name written here is the one
        // tryReadFromChildNode matches.
        writer.writeNodeWithValue(KINEMATICS, node.getComponent(KinematicDataComponent.class).getKinematics());
    }

    @Override
    protected ProgramRootNode createNode(PersistReader reader) {
        ProgramRootNode result = entityFactory.createProgramRootNode();
        // Children the factory attached to a new root are removed, so the finished tree holds only
        // the children read from the file.
        result.removeAllChildren();
        return result;
    }

    @Override
    public void readFromAttributes(ProgramRootNode node, PersistReader reader) {
        // Both version strings go through parseVersionString, and the serial string is handed to
        // Repository.fromStringHydrateProgram as stored.
        ProgramMetaDataComponent programMetaDataComponent = new ProgramMetaDataComponent(
                parseVersionString(reader.getStringAttribute(CREATED_IN_VERSION)),
                parseVersionString(reader.getStringAttribute(LAST_SAVED_IN_VERSION)),
                Repository.fromStringHydrateProgram(reader.getStringAttribute(ROBOT_SERIAL_NUMBER)));
        node.setComponent(programMetaDataComponent);
        node.setName(reader.getStringAttribute(NAME));
        node.setDirectory(reader.getStringAttribute(DIRECTORY));
        node.setInstallationFileName(reader.getStringAttribute(INSTALLATION));
        node.setCrcValue(reader.getStringAttribute(CRC_VALUE));
    }

    @Override
    public boolean tryReadFromChildNode(ProgramRootNode node, PersistReader reader) {
        String nodeName = reader.getNodeName();
        // Only the kinematics element is handled here; any other name returns false and is left to
        // the rest of the chain.
        if (EqualsUtil.equals(KINEMATICS, nodeName)) {
            node.setComponent(new KinematicDataComponent(reader.convertContainedValue(KinematicsCalibration.class)));
            return true;
        }
        return false;
    }

    @Override
    protected void finalizeNode(ProgramRootNode result) {
        // Every child is scanned: if more than one is a MainProgram, the last one wins, and if
        // none is found, setMainProgram is never called.
        for (int i = 0; i < result.getChildCount(); i++) {
            TreeNode child = result.getChildAt(i);
            if (child instanceof MainProgram) {
                result.setMainProgram((MainProgram) child);
            }
        }
    }

    @Override
    public Map<String, Class<? extends ProgramRootNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("URProgram", ProgramRootNode.class);
    }

    private String getVersionString(Version version) {
        return new StringBuilder(String.valueOf(version.getMajorVersion())).append(".").append(version.getMinorVersion()).append(".")
                .append(version.getBugfixVersion()).append(".").append(version.getBuildNumberVersion()).toString();
    }

    private Version parseVersionString(String versionString) {
        String[] versionParts = StringUtils.split(".", versionString);
        int major = 0;
        int minor = 0;
        int bugfix = 0;
        int buildNumber = 0;
        // A null split result leaves all four numbers at zero.
        if (versionParts != null) {
            // Missing trailing parts become 0, so "3.2" gives 3.2.0.0. Parts past the fourth are
            // ignored. A non-numeric part makes Integer.parseInt throw NumberFormatException.
            major = versionParts.length >= 1 ? Integer.parseInt(versionParts[0]) : 0;
            minor = versionParts.length >= 2 ? Integer.parseInt(versionParts[1]) : 0;
            bugfix = versionParts.length >= 3 ? Integer.parseInt(versionParts[2]) : 0;
            buildNumber = versionParts.length >= 4 ? Integer.parseInt(versionParts[3]) : 0;
        }
        // Only the four numbers come from the file; the name and the trailing empty string are
        // fixed.
        return new Version("Polyscope", major, minor, bugfix, buildNumber, "");
    }
}
