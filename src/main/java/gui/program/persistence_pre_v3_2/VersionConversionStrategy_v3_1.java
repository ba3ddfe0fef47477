/*
 * Reads a persisted version record into a Version object. Writing does nothing, so this strategy
 * only serves loading. unmarshal walks the child nodes and picks each value by its node name,
 * ignoring names it does not know. The alias map lets reading recognise the element name
 * "gui.configuration.Version".
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class VersionConversionStrategy_v3_1 extends ConversionStrategyTemplate<Version> {
	
	public VersionConversionStrategy_v3_1() {
		super(Version.class);
	}
	
	@Override
	public void marshal(Version node, PersistWriter writer) {
		// Versions are not written
	}
	
	@Override
	public Version unmarshal(PersistReader reader) {
		// A field whose child node is absent keeps this null or 0 default and is passed to Version
		// unchanged.
		String projectName = null;
		int majorVersion = 0;
		int minorVersion = 0;
		int revision = 0;
		String buildDate = null;
		
		while (reader.hasMoreNodes()) {
			// Every pass enters one child and leaves it again at the end, matched or not, so the
			// hasMoreNodes check always runs at the parent level.
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();
			if (EqualsUtil.equals("project_name", nodeName)) {
				projectName = reader.getStringValue();
			} else if (EqualsUtil.equals("major_version", nodeName)) {
				majorVersion = reader.getIntegerValue();
			} else if (EqualsUtil.equals("minor_version", nodeName)) {
				minorVersion = reader.getIntegerValue();
			} else if (EqualsUtil.equals("svn_revision", nodeName)) {
				// The stored node name "svn_revision" fills the revision argument.
				revision = reader.getIntegerValue();
			} else if (EqualsUtil.equals("build_date", nodeName)) {
				buildDate = reader.getStringValue();
			}
			
			reader.moveToParentNode();
		}

		return new Version(projectName, majorVersion, minorVersion, revision, buildDate);
	}

	@Override
	public Map<String, Class<? extends Version>> getClassAliases(boolean forMarshalling) {
		// The alias is offered only when reading, which fits marshal writing nothing.
		if (forMarshalling == false) {
			return Collections.singletonMap("gui.configuration.Version", Version.class);
		}
		
		return Collections.emptyMap();
	}

}
