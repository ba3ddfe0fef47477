/*
 * A filter that accepts every file, shown with the localised all-files label and an empty
 * extension.
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

import java.io.File;

public class AllFilesFilter extends URFileFilter {

    @Override
    public boolean accept(File f) {
        return true;
    }

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().allFiles();
    }

    @Override
    public String getFileExtension() {
        return "";
    }

}
