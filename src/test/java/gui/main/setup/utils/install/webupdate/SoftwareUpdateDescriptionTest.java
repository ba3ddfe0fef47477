/*
 * Writes index files into a temporary folder and checks what SoftwareUpdateDescription.findIn
 * makes of them. Only a .index file with a parseable version and a file entry yields a
 * description. A description whose package file is absent gives no configuration.
 */
package gui.main.setup.utils.install.webupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoftwareUpdateDescriptionTest {

    @Rule
    public TemporaryFolder drive = new TemporaryFolder();

    /**
     * Writes one UTF-8 file into the temporary folder; try-with-resources closes it.
     */
    private void write(String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(drive.getRoot(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void onlyCompleteIndexFilesDescribeUpdates() throws IOException {
        write("good.index", "version=5.1.2.1234\nfile=update-5.1.2.tar.gz\ndescription=Fixes\n");
        write("noversion.index", "file=other.tar.gz\n");
        write("badversion.index", "version=5.x\nfile=other.tar.gz\n");
        // Its content is well formed but the extension is wrong, so findIn must not read it.
        write("notes.txt", "version=5.1.2\nfile=x.tar.gz\n");

        List<SoftwareUpdateDescription> found = SoftwareUpdateDescription.findIn(drive.getRoot());

        assertEquals(1, found.size());
        SoftwareUpdateDescription update = found.get(0);
        assertEquals("update-5.1.2.tar.gz", update.getTarFilename());
        // getPath is the folder the index was found in, not the path of the package file.
        assertEquals(drive.getRoot().getPath(), update.getPath());
        assertEquals("Fixes", update.getDescription());
        // toString gives the version exactly as the index wrote it.
        assertEquals("5.1.2.1234", update.toString());
    }

    @Test
    public void missingPackageGivesNoDownload() throws IOException {
        write("good.index", "version=5.1.2\nfile=absent.tar.gz\n");

        // absent.tar.gz is never created, so retrieveConfiguration returns null.
        assertNull(SoftwareUpdateDescription.findIn(drive.getRoot()).get(0).retrieveConfiguration());
    }
}
