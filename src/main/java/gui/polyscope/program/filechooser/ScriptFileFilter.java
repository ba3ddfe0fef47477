/*
 * Declares the script file type for URFileFilter with a localized description and the extension
 * "script".
 */
package gui.polyscope.program.filechooser;

import gui.tools.LanguagePack;

public class ScriptFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "script";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().scriptCode();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
