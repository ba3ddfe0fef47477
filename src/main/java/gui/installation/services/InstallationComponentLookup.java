package gui.installation.services;

import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.util.Optional;

/**
 * Locator service used to find the installation components of a robot installation.
 */
public interface InstallationComponentLookup  {
    /**
     * Return an {@link InstallationComponent} of the specified type, or an empty Optional if the
     * robot has no such component.
     * 
     * @param componentClass
     * @return component
     */
    public <T extends InstallationComponent> Optional<T> get(Class<T> componentClass);
}
