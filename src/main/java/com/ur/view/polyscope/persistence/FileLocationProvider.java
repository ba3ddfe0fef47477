package com.ur.view.polyscope.persistence;

import java.io.File;

/**
 * A simple interface for providing the file locations for common type constants that are used with the
 * persistence classes. TSCOM and Polyscope files are located in different directories.
 */
public interface FileLocationProvider {
    /**
     * @param filename the name (without any path)
     * @return the appropriate file in TSCOM
     */
    public File getTscomFile(String filename);

    /**
     * @param filename the name (without any path)
     * @return the appropriate file in Polyscope
     */
    public File getConfigFile(String filename);
        
}
