/*
 * Generic supplier interface that returns an installation component of type T.
 */
package gui.installation;

import com.ur.polyscope.viewfacade.installation.InstallationComponent;

public interface InstallationComponentProvider <T extends InstallationComponent> {
  T get();
}
