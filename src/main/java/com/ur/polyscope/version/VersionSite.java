package com.ur.polyscope.version;

import com.google.inject.ImplementedBy;

/**
 * Tells which version of the software is running.
 */
@ImplementedBy(InstalledVersionSite.class)
public interface VersionSite {
	Version getUrSoftwareVersion();
}
