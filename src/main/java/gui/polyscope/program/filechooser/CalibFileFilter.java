/*
 * A filter that describes calibration files by the calib extension; the acceptance test itself is
 * inherited from URFileFilter.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class CalibFileFilter extends URFileFilter {

    private final static String FILE_ENDING = "calib";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().calibrationFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }

}
