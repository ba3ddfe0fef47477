package gui.program.services;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.reference.ReferenceService;
import com.ur.view.tcp.core.TCP;

import gui.program.InstallationVariable;

/**
 * An instance of this interface collects and manages global program
 * references.
 */
public interface ProgramReferenceService extends ReferenceService {

    /**
     * Get the GeomFeatureReference which has the given id.
     * 
     * @param id
     *           the id of the reference to return
     * @return the GeomFeatureReference that corresponds to the given id
     */
    GeomFeatureReference getGeomFeatureReference(String id);

    /**
     * Create or get the GeomFeatureReference for the given
     * {@link GeomFeature} instance.
     * 
     * @param geomFeature
     *           a geom feature to reference
     * @return the GeomFeatureReference for the given {@link GeomFeature}
     */
    GeomFeatureReference getGeomFeatureReference(GeomFeature geomFeature);

    /**
     * 
     * @param id
     *           the id of the variable to return
     * @return the {@link GeomFeatureVariable} for the given id
     */
    GeomFeatureVariable getGeomFeatureVariable(String id);

    /**
     * Creates or get the {@link GeomFeatureVariable} for the given
     * {@link GeomFeature}.
     * 
     * @param geomFeature
     *           the geom feature to reference
     * @return the {@link GeomFeatureVariable} for the given
     *         {@link GeomFeature} instance
     */
    GeomFeatureVariable getGeomFeatureVariable(GeomFeature geomFeature);

    /**
     * 
     * @param id
     *           the id of the installation variable
     * @return the {@link InstallationVariableReference} with the given id
     */
    InstallationVariableReference getInstallationVariableReference(String id);

    /**
     * Create or get the installation variable reference for the given installation variable.
     * 
     * @param variable
     *           the installation variable
     * @return the corresponding installation variable reference
     */
    InstallationVariableReference getInstallationVariableReference(InstallationVariable variable);

    /**
     * @param id
     *           the id of the pin reference to return
     * @return the {@link PinReference} corresponding to the given id
     */
    PinReference getPinReference(String id);

    /**
     * Create or get the {@link PinReference} for the given {@link Pin}
     * 
     * @param pin
     *           the pin to reference
     * @return the {@link PinReference} for the given {@code pin}
     */
    PinReference getPinReference(Pin<?> pin);

    /**
     * 
     * @param id
     *           the id of the TCP
     * @return the TCP reference to that corresponds to the given unique
     *         identifier
     */
    TCPReference getTCPReference(String id);

    /**
     * Create or get the {@link TCPReference} for the given {@link TCP}.
     * 
     * @param tcp
     *           the TCP to reference
     * @return the TCP reference for the given {@code tcp}
     */
    TCPReference getTCPReference(TCP tcp);

}
