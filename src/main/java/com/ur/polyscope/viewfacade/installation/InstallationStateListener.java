package com.ur.polyscope.viewfacade.installation;

/**
 * Told when the installation has been changed, saved or loaded.
 */
public interface InstallationStateListener {
	void installationModified();

	void installationSaved();

	void installationLoaded(IRobotInstallation installation);

	/**
	 * Does nothing on any event, for listeners that care about only some of them.
	 */
	class Template implements InstallationStateListener {
		@Override
		public void installationModified() {
		}

		@Override
		public void installationSaved() {
		}

		@Override
		public void installationLoaded(IRobotInstallation installation) {
		}
	}
}
