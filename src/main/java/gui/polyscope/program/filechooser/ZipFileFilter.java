/*
 * Declares the zip archive type for URFileFilter with a localized description and the extension
 * "zip".
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class ZipFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "zip";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().zipFileFilter();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
