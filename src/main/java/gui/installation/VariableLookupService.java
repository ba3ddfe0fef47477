/*
 * Declares the lookups that naming and clash-resolution code uses to find program and installation
 * variables, geometric features and other named entities by name, type or id. The naming
 * strategies and the clash resolver depend only on this interface. It also declares one method
 * that writes a preamble into a ScriptWriter.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.Optional;

import gui.program.ScriptGenerator;
import gui.program.Variable;
import gui.program.VariableSet;

import java.util.Collection;
import java.util.UUID;

public interface VariableLookupService {
    /**
     * Gets all variables
     *
     * @return VariableSet of all program and installation variables
     */
    @Deprecated
    VariableSet getAllProgramAndInstallationVariables();

    /**
     * @param name candidate for a variable name
     * @return returns the variable with that name.
     */
    @Deprecated
    Variable variableByName(String name);

    GeomFeature featureByName(String nameCandidate);

    GeomFeature featureById(UUID id);

    Collection<String> getFeatureNames();

    Collection<NamedEntity> getAllGeomFeaturesByName(String nameCandidate);

    Collection<NamedEntity> getAllNamedEntities();

    Collection<NamedEntity> getVariablesByName(String nameCandidate);

    Collection<NamedEntity> getVariablesByNameAndType(String nameCandidate, Class<? extends Variable> type);

    Collection<NamedEntity> getVariablesByType(Class<? extends Variable> type);

    Collection<NamedEntity> getProgramVariablesByName(String nameCandidate);

    Collection<NamedEntity> getInstallationVariablesByName(String nameCandidate);

    /**
     * Converts a named entity found by one of the collection lookups back into a variable; the
     * Optional form lets callers handle entities that are not variables.
     */
    Optional<Variable> getVariableFromNamedEntity(NamedEntity d);

    /**
     * Takes the writer and the generator together with the class of the calling thread, and
     * returns a ScriptWriter so the call can be chained.
     */
    ScriptWriter generatePreambleScript(ScriptWriter s, ScriptGenerator generator, Class<?> searchingThread);
}
