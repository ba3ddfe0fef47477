/*
 * Converts a Version to and from attributes: project name, major, minor, bugfix, build number and
 * build date. Unlike the node strategies it implements the ConversionStrategyTemplate marshal and
 * unmarshal methods directly, with no factory and no child nodes.
 */
package gui.program.persistence;

import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class VersionConversionStrategy extends ConversionStrategyTemplate<Version> {

    private static final String PROJECT_NAME = "projectName";
    private static final String MAJOR = "major";
    private static final String MINOR = "minor";
    private static final String REVISION = "revision";
    private static final String BUGFIX = "bugfix";
    private static final String BUILD_NUMBER = "buildNumber";
    private static final String BUILD_DATE = "buildDate";

    public VersionConversionStrategy() {
        super(Version.class);
    }

    @Override
    public void marshal(Version version, PersistWriter writer) {
        writer.addAttribute(PROJECT_NAME, version.getProjectName());
        writer.addAttribute(MAJOR, version.getMajorVersion());
        writer.addAttribute(MINOR, version.getMinorVersion());
        writer.addAttribute(BUGFIX, version.getBugfixVersion());
        writer.addAttribute(BUILD_NUMBER, version.getBuildNumberVersion());
        writer.addAttribute(BUILD_DATE, version.getBuildDate());
    }

    @Override
    public Version unmarshal(PersistReader reader) {
        String projectName = reader.getStringAttribute(PROJECT_NAME);
        int majorVersion = reader.getIntegerAttribute(MAJOR);
        int minorVersion = reader.getIntegerAttribute(MINOR);
        // Revision is read first and bugfix only as a fallback when revision reads as 0, while
        // marshal writes only bugfix. Example: revision 0 and bugfix 4 give 4; revision 2 gives 2
        // whatever bugfix holds.
        int bugfix;
        bugfix = reader.getIntegerAttribute(REVISION);
        if (bugfix == 0) {
            bugfix = reader.getIntegerAttribute(BUGFIX);
        }
        int buildNumber = reader.getIntegerAttribute(BUILD_NUMBER);
        String buildDate = reader.getStringAttribute(BUILD_DATE);

        // All six values go straight into the constructor; nothing is validated or defaulted here.
        Version result = new Version(projectName,
                majorVersion,
                minorVersion, 
                bugfix,
                buildNumber,
                buildDate
        );
        return result;
    }
    
    
    @Override
    public Map<String, Class<? extends Version>> getClassAliases(boolean forMarshalling) {
        // Version is the only alias, whatever forMarshalling is.
        return Collections.<String, Class<? extends Version>>singletonMap("Version", Version.class);
    }
    
}
