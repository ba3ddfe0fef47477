/*
 * Declares the robot program type for URFileFilter with a localized description and the extension
 * "urp".
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class UrpProgramFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "urp";


    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().universalRobotsProgramFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
