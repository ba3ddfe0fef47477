/*
 * Filter for backup files. It accepts directories, and files whose extension begins with "old" in
 * any letter case. It replaces URFileFilter's accept with a prefix test.
 */
package gui.polyscope.program.filechooser;

import com.ur.util.persist.FileUtils;

import gui.tools.LanguagePack;

import java.io.File;

/**
 * This is the filter used for finding the "old" files.
 */
public class UrpBackupFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "old";

    @Override
    public boolean accept(File f) {
        // Directories are accepted so that the user can navigate into them.
        if (f.isDirectory()) {
            return true;
        }

        try {
            String extention = FileUtils.getExtension(f);
            if (extention == null) {
                return false;
            }

            // Only the first three characters are compared, so "old", "OLD" and "old2" all pass.
            // An extension shorter than three characters makes substring throw, and the catch
            // turns that into false.
            return (extention.toLowerCase().substring(0, 3).equals(FILE_ENDING));


        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().backupFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
