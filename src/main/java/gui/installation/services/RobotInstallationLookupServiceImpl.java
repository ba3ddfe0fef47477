/*
 * Serves the current robot installation to the rest of the GUI by delegating reads and replacement
 * to a RobotInstallationSite, which holds the installation itself. New default installations come
 * from the RobotInstallationCreator and are handed to that site. Files are read through
 * RobotInstallationPersistence, and failures become null or a fallback to the default
 * installation. It also writes the installation's preamble script by chaining the installation,
 * its variables, geometric feature variables and the contribution providers onto one ScriptWriter.
 */
package gui.installation.services;

import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.tcp.domain.TCPSettings;

import gui.configuration.RobotInstallationSite;
import gui.installation.InstallationNode;
import gui.installation.InstallationScriptGenerator;
import gui.installation.InstallationVariables;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.program.ScriptGeneratorLookup;
import gui.program.services.GeomFeatureVariable;
import gui.tools.LanguagePack;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupServiceImpl extends InstallationNode implements RobotInstallationLookupService {

    private final RobotInstallationSite lookupService;
    private final InstallationContributionsProvider installationsProvider;
    private final RobotInstallationCreator creator;
    private final VariableLookupService variableLookupService;

    @Inject
    public RobotInstallationLookupServiceImpl(RobotInstallationSite lookupService, InstallationContributionsProvider installationsProvider,
    		RobotInstallationCreator creator, VariableLookupService variableLookupService) {
        this.lookupService = lookupService;
        this.installationsProvider = installationsProvider;
        this.creator = creator;
		this.variableLookupService = variableLookupService;
    }

    @Override
    public RobotInstallation getInstallation() {
        return lookupService.getInstallation();
    }

    @Override
    @Deprecated
    public void setInstallation(RobotInstallation loadedInstallation) {
        lookupService.setInstallation(loadedInstallation);
    }

    @Override
    public void loadPreviousInstallation() {

        // Any exception here, including the one raised when no installation is set, is caught, and
        // the site falls back to its default installation.
        try {
            RobotInstallation.load(getInstallation().getFile());
        } catch (Exception e) {
            // Only the installation file goes into the user-facing text; the full exception is
            // logged.
            String fileName = getInstallation() != null ? String.valueOf(getInstallation().getFile()) : "";
            String err = LanguagePack.getTextResource().notAnInstallation(fileName );
            Log.error(err, e);
            lookupService.loadDefaultInstallation();
        }

    }

    @Override
    public TCPSettings getTCPSettings() {
        // Throws if no installation is set; getComponent below returns null instead.
        return getInstallation().getComponent(TCPSettings.class);
    }

    /**
     * Set a new installation
     * @param defaultName
     */
    @Override
    public void createDefaultInstallation(String defaultName) {
        // The default is built by the creator and handed to the site, which replaces the current
        // installation with it.
        RobotInstallation robotInstallation = creator.createDefaultWith(defaultName);
        lookupService.setInstallation(robotInstallation);
    }

    /**
     * @param componentType
     * @return null if not found
     */
    @Override
    public <T extends InstallationComponent> T getComponent(Class<T> componentType) {
        try{
            // Any failure, including a missing installation, is logged as a warning and mapped to
            // null, so callers must check for null.
            return getInstallation().getComponent(componentType);
        } catch (Exception e) {
            Log.warning("Could not find component: " + componentType);
            return null;
        }
    }

    @Override
    public InstallationContributionsProvider getInstallationContributionsProvider() {
        return installationsProvider;
    }

    @Override
    public ModbusInterface getModbusInterface(){
        return getInstallation().getModbusInterface();
    }

    @Override
    public InstallationVariables getInstallationVariables() {
        return getInstallation().getInstallationVariables();
    }

    @Override
    public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        // Uses the script generator inherited from the superclass together with the caller's
        // lookup.
        getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, scriptGeneratorLookup);
    }

    @Override
    public void clearErrors(RobotInstallation oldInstallation) {
        InstallationScriptGenerator.clearRuntimeExceptionRegister(oldInstallation);
    }

    @Override
	public String getTypeName() {
        return getInstallation().getTypeName();
    }

	@Override
	public ScriptWriter generatePreambleScript(ScriptWriter writer){
    	// Order matters for the generated script: the installation's own code comes first, then
    	// its variables, then GeomFeatureVariable globals, then contribution code. All of them use
    	// the lookup from the inherited script generator.
    	getInstallation().getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, getScriptGenerator().getScriptGeneratorLookup());
    	getInstallationVariables().getScriptGenerator().generateScriptCodeWithRangeEncapsulation(writer, getScriptGenerator().getScriptGeneratorLookup());
    	// Without a VariableLookupService, the geometric feature variable globals are left out.
    	if (variableLookupService != null) {
    		variableLookupService.generatePreambleScript(writer, getScriptGenerator(), GeomFeatureVariable.class);
		}
    	installationsProvider.generatePreambleScript(writer, getScriptGenerator().getScriptGeneratorLookup());
    	return writer;
    }

	@Override
	public RobotInstallation load(File path, String name) {
		// The name gets the .installation suffix, so the name "default" reads default.installation
		// inside path.
		File installationFile = new File(path, name + ".installation");
		try {
			return RobotInstallationPersistence.load(installationFile);
		} catch (IOException e) {
			Log.error("Failed to load installation: " + installationFile);
			return null;
		}
	}

}
