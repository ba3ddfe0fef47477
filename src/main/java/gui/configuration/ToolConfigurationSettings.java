package gui.configuration;

/**
 * Defaults for tool motion. Configuration returns zero until the controller sends configuration
 * data.
 */
public interface ToolConfigurationSettings {
    /**
     *
     * @return default tool linear speed;
     */
    public double getVToolDefault();
    
    /**
     *
     * @return default tool acceleration;
     */
    public double getAToolDefault();
}
