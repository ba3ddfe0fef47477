/*
 * Maps bare file names to files: TSCOM names go under the fixed /etc/TSCOM directory, config names
 * under the Settings configuration path.
 */
package com.ur.view.polyscope.persistence;

import com.ur.domain.Settings;

import java.io.File;

/**
 * A simple implementation for TSCOM.
 */
public class FileLocationProviderImpl implements FileLocationProvider {
    public File getTscomFile(String filename) {
        return new File("/etc/TSCOM/" + filename);
    }

    public File getConfigFile(String filename) {
        // The configuration path is read from Settings on every call, so a changed setting takes
        // effect without recreating this provider.
        return new File(Settings.getConfigurationAndSettingsPath() + "/" + filename);
    }
}
