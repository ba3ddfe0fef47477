/*
 * Answers name, id and type queries over variables and geometric features, and writes variable
 * declarations into a script preamble. Variables come from the NamingService and features from the
 * feature container of FeaturesLookup. GeomFeature and InstallationVariable entities are turned
 * into Variable objects through ProgramReferenceService. The type filters compare exact runtime
 * classes. generatePreambleScript builds on getAllProgramAndInstallationVariables and emits one
 * global per matching variable, choosing between a stored value and the initial expression.
 */
package gui.installation.services;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.util.CollectionUtils;
import com.ur.util.Optional;
import com.ur.util.Predicate;
import com.ur.view.variables.VariablesValues;

import gui.installation.VariableLookupService;
import gui.program.InstallationVariable;
import gui.program.ProgramVariable;
import gui.program.ScriptGenerator;
import gui.program.Variable;
import gui.program.VariableSet;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.InstallationVariableReference;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VariableLookupServiceImpl implements VariableLookupService {

    private final NamingService variableCache;

    private final FeaturesLookup lookupService;

	private final ProgramReferenceService programReferenceService;

	private final VariablesValues variablesValues;

    @Inject
    public VariableLookupServiceImpl(NamingService variableCache, FeaturesLookup lookupService, ProgramReferenceService programReferenceService, VariablesValues variablesValues) {
        this.variableCache = variableCache;
        this.lookupService = lookupService;
		this.programReferenceService = programReferenceService;
		this.variablesValues = variablesValues;
    }

    @Override
    public Variable variableByName(String name) {
        // The naming service's matches are narrowed to Variable instances and the name is checked
        // again; the first match wins, and null means none was found.
        for(Variable each : CollectionUtils.filter(variableCache.getEntitiesWithName(name), Variable.class)){
            if ( EqualsUtil.equals(each.getName(), name)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public GeomFeature featureByName(String name) {
        // Scans every feature on each call; with duplicate names the first one in container order
        // is returned.
        for (final GeomFeature each : lookupService.getFeatureContainer().getAllGeomNodes()) {
            if ( EqualsUtil.equals(each.getName(), name)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public GeomFeature featureById(UUID featureId) {
        for (final GeomFeature each : lookupService.getFeatureContainer().getAllGeomNodes()) {
            if ( EqualsUtil.equals(each.getId(), featureId)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public Collection<String> getFeatureNames() {
        List<String> result = new ArrayList<>();
        for(final GeomFeature each : lookupService.getFeatureContainer().getAllGeomNodes() ){
            // Names are collected in container order, duplicates included.
            result.add(each.getName());
        }
        return result;
    }
    @Override
    public Collection<NamedEntity> getAllGeomFeaturesByName(final String name) {
        // Filters a copied list of all feature nodes by exact name.
        return CollectionUtils.filter(getAllGeomFeatureNodes(), new Predicate<NamedEntity>(){
            @Override
            public boolean test(NamedEntity t) {
                return EqualsUtil.equals(name, t.getName());
            }
        });
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getAllNamedEntities()
     */
    @Override
    public Collection<NamedEntity> getAllNamedEntities() {
        return variableCache.getAllVariableNamedEntities();
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getVariablesByName(java.lang.String)
     */
    @Override
    public Collection<NamedEntity> getVariablesByName(final String name) {

        return CollectionUtils.filter(getAllNamedEntities(),new Predicate<NamedEntity>() {

            @Override
            public boolean test(NamedEntity t) {
                return EqualsUtil.equals(name, t.getName());
            }
        });
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getVariablesByNameAndType(java.lang.String, java.lang.Class)
     */
    @Override
    public Collection<NamedEntity> getVariablesByNameAndType(final String name, final Class<? extends Variable> variableClass) {

        return CollectionUtils.filter(getVariablesByName(name), new Predicate<NamedEntity>() {

            @Override
            public boolean test(NamedEntity t) {
                // Exact class comparison, so a subclass of variableClass does not match.
                return t.getClass().equals(variableClass);
            }
        });
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getVariablesByType(java.lang.Class)
     */
    @Override
    public Collection<NamedEntity> getVariablesByType(Class<? extends Variable> variableClass) {
        final Class<? extends Variable> desiredClass = variableClass;

        return CollectionUtils.filter(getAllNamedEntities(),new Predicate<NamedEntity>() {

            @Override
            public boolean test(NamedEntity t) {
                // As above, subclasses are excluded because the classes are compared with equals.
                return t.getClass().equals(desiredClass);
            }
        });
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getInstallationVariablesByName(java.lang.String)
     */
    @Override
    public Collection<NamedEntity> getInstallationVariablesByName(String name) {
        // Installation variables are matched as InstallationVariableReference, the same type that
        // getAllProgramAndInstallationVariables collects.
        return getVariablesByNameAndType(name, InstallationVariableReference.class);
    }


    @Override
    public Optional<Variable> getVariableFromNamedEntity(NamedEntity namedEntity) {
        // A Variable is returned as it is and takes precedence over the other checks.
        if (namedEntity instanceof Variable) {
            return Optional.of((Variable)namedEntity);
        } else if (namedEntity instanceof GeomFeature) {
            GeomFeature feature = (GeomFeature) namedEntity;
            // A feature not marked as a variable yields nothing here and falls through to the
            // InstallationVariable check.
            if (feature.isVariable()) {
                return Optional.of(programReferenceService.getGeomFeatureVariable(feature));
            }
        }
        if (namedEntity instanceof InstallationVariable) {
        	InstallationVariable installationVariable = (InstallationVariable) namedEntity;
			// Installation variables are exposed through the reference object obtained from
			// ProgramReferenceService.
			return Optional.of(programReferenceService.getInstallationVariableReference(installationVariable));
		}
        return Optional.empty();
    }

    /* (non-Javadoc)
     * @see gui.installation.VariableLookupService#getProgramVariablesByName(java.lang.String)
     */
    @Override
    public Collection<NamedEntity> getProgramVariablesByName(String name) {
        return getVariablesByNameAndType(name, ProgramVariable.class);
    }

    private Collection<NamedEntity> getAllGeomFeatureNodes() {

        // Copied, so the filter runs on a snapshot of the container's nodes.
        return new ArrayList<>(lookupService.getFeatureContainer().getAllGeomNodes());
    }

    @Override
    public VariableSet getAllProgramAndInstallationVariables() {
        VariableSet result = new VariableSet();

        final List<NamedEntity> allVariableNamedEntities = variableCache.getAllVariableNamedEntities();
        // The result holds program variables, then installation references, then geometric feature
        // variables; any other entities in the naming service are left out.
        result.addAll(CollectionUtils.filter(allVariableNamedEntities, ProgramVariable.class));
        result.addAll(CollectionUtils.filter(allVariableNamedEntities, InstallationVariableReference.class));
        result.addAll(CollectionUtils.filter(allVariableNamedEntities, GeomFeatureVariable.class));
        return result;
    }

	@Override
	public ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGenerator scriptGeneratorLookup, Class<?> variableClass) {
		// scriptBegin and scriptEnd frame the preamble block and are both written even when no
		// variable matches.
		scriptGeneratorLookup.scriptBegin(writer);
		VariableSet variables = getAllProgramAndInstallationVariables();
		for (Variable each : variables) {
			// Only variables whose class is exactly variableClass are written; the installation
			// preamble, for example, passes GeomFeatureVariable.class.
			if (!each.getClass().equals(variableClass)) {
				continue;
			}
			// Example: a persistent variable with stored value "5" is declared with that value.
			// With no stored value it falls back to its init expression, and with neither it is
			// not declared.
			if (each.prefersPersistentValue()) {
				final String value = variablesValues.getValue(each.getScriptName());
				if (!StringUtils.isNullOrEmpty(value)) {
					writer.globalVariable(each.getScriptName(), value);
				} else if (each.hasInitExpression()) {
					writer.globalVariable(each.getScriptName(), each.getInitializeExpression().getScriptCodeText());
				}
			} else {
				// Non-persistent variables ignore stored values and are declared only when they
				// have an init expression.
				if (each.hasInitExpression()) {
					writer.globalVariable(each.getScriptName(), each.getInitializeExpression().getScriptCodeText());
				}
			}
		}
		scriptGeneratorLookup.scriptEnd(writer);

		return writer;
	}

}
