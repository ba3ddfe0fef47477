/*
 * Converts a Version to and from persisted form. marshal writes six attributes on the current
 * node. unmarshal accepts either that attribute layout, on a node named Version or
 * LastSavedInVersion, or an older layout with one child node per field. Any field the input lacks
 * keeps its default of an empty string or zero. Both paths end by building one new Version from
 * the collected values.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

public class VersionConversionStrategy extends ConversionStrategyTemplate<Version>
{
           /**
            * Attribute names shared by marshal and the attribute branch of unmarshal; REVISION is
            * consulted only when reading, as an alternative key for the bugfix number.
            */
           public static final String PROJECT_NAME = "projectName";
           public static final String MAJOR = "major";
           public static final String MINOR = "minor";
           public static final String REVISION = "revision";
           public static final String BUGFIX = "bugfix";
           public static final String BUILDNUMBER = "buildNumber";
           public static final String BUILD_DATE = "buildDate";

           public VersionConversionStrategy()
           {
             super(Version.class);
           }

           @Override
           public void marshal(Version version, PersistWriter writer)
           {
             writer.addAttribute(PROJECT_NAME, version.getProjectName());
             writer.addAttribute(MAJOR, version.getMajorVersion());
             writer.addAttribute(MINOR, version.getMinorVersion());
             writer.addAttribute(BUGFIX, version.getBugfixVersion());
             writer.addAttribute(BUILDNUMBER, version.getBuildNumberVersion());
             writer.addAttribute(BUILD_DATE, version.getBuildDate());
           }

           @Override
           public Version unmarshal(PersistReader reader)
           {
             /**
              * Handle the attribute based "Version" and "LastSavedInVersion" nodes
              * as well as the older child node based format.
              */
             String projectName = "";
             // These defaults stand for any field the input does not supply; the child-node format
             // never sets buildNumber, so it is always 0 on that path.
             int major = 0, minor = 0, bugfix = 0, buildNumber = 0;
             String buildDate = "";

             if (reader.isNode("Version") || reader.isNode("LastSavedInVersion"))
             {
               projectName = reader.getStringAttribute(PROJECT_NAME);
               major = reader.getIntegerAttribute(MAJOR);
               minor = reader.getIntegerAttribute(MINOR);
               /** The bugfix number may be stored as REVISION or as BUGFIX,
                * therefore we have to check both.
                */
               bugfix = reader.getIntegerAttribute(REVISION);
               // A REVISION value of 0 falls through to BUGFIX. For example, REVISION 0 with
               // BUGFIX 4 gives 4, while REVISION 3 gives 3 and BUGFIX is not read.
               if(bugfix == 0)
               {
                   bugfix = reader.getIntegerAttribute(BUGFIX);
               }
               buildNumber = reader.getIntegerAttribute(BUILDNUMBER);
               buildDate = reader.getStringAttribute(BUILD_DATE);
             }
             else
             {
               while (reader.hasMoreNodes())
               {
                 // Each child is entered and left again even when its name matches no branch.
                 // Unknown children are thus skipped, and the reader stays at the same depth for
                 // the next hasMoreNodes check.
                 reader.moveToChildNode();

                 if (reader.isNode("project_name"))
                 {
                   projectName = reader.getStringValue();
                 }
                 else if (reader.isNode("major_version"))
                 {
                   major = reader.getIntegerValue();
                 }
                 else if (reader.isNode("minor_version"))
                 {
                   minor = reader.getIntegerValue();
                 }
                 else if (reader.isNode("svn_revision"))
                 {
                   bugfix = reader.getIntegerValue();
                 }
                 else if (reader.isNode("build_date"))
                 {
                   buildDate = reader.getStringValue();
                 }

                 reader.moveToParentNode();
               }
             }

             return new Version(projectName, major, minor, bugfix, buildNumber, buildDate);
           }
}
