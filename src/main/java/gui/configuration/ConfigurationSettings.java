/*
 * Combines the joint, tool, robot-type, configuration-state and DH-parameter views into the single
 * type that Configuration implements.
 */
package gui.configuration;

import com.ur.polyscope.viewfacade.configuration.JointConfigurationSettings;
import com.ur.polyscope.visualizer.viewfacade.ConfigurationState;
import com.ur.polyscope.visualizer.viewfacade.DHParametersProvider;

public interface ConfigurationSettings extends JointConfigurationSettings, ToolConfigurationSettings, RobotSettings, ConfigurationState, DHParametersProvider  {
    
}
