/*
 * Declares the installation file type for URFileFilter with a localized description and the
 * extension "installation". It adds no accept logic of its own.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class RobotInstallationFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "installation";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().polyscopeInstallationFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
