package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * A tool center point as the controller interface sees it.
 */
public interface ControllerInterfaceTCP {
}
