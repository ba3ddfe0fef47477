/*
 * Finds program variables whose names clash with installation variables or geometric features and
 * resolves or reports them. resolveNameClash first gathers installation variable references and
 * feature variables. If a program variable clashes with one of them, it settles the action, asking
 * the user when needed, and then substitutes or renames each clashing variable. Afterwards it
 * re-reads the variables, checks them against all geometric features and reports how many clash.
 */
package gui.installation.naming;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.reference.Reference;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import gui.installation.VariableLookupService;
import gui.installation.VariableNameConflictAction;
import gui.program.ProgramRootNode;
import gui.program.ProgramVariable;
import gui.program.Variable;
import gui.program.VariableSet;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.InstallationVariableReference;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class NameClashResolverService {
    private  VariableLookupService variableLookupService;
    private final NamingService namingService;
    private EventListenerList listeners = new EventListenerList();
    private NotificationFacade notificationFacade;

    @Inject
    public NameClashResolverService(VariableLookupService variableLookupService, NamingService namingService,
                                     NotificationFacade notificationFacade) {
        this.variableLookupService = variableLookupService;
        this.namingService = namingService;
        this.notificationFacade = notificationFacade;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    /**
     * A null program means nothing is checked and no notification is sent.
     */
    public void resolveNameClash(ProgramRootNode program, VariableNameConflictAction variableNameConflictAction) {
        if (program == null) return;
        Collection<NamedEntity> allInstallationVariables = variableLookupService
                .getVariablesByType(InstallationVariableReference.class);
        // Adds the feature variables to the collection returned by the lookup, so the first
        // query's result changes in place.
        allInstallationVariables.addAll(variableLookupService.getVariablesByType(GeomFeatureVariable.class));
        Set<NamedEntity> installationVariables = new HashSet<>(allInstallationVariables);
        // Despite the local name, this set holds installation variables as well;
        // hasSameNameAsNamedEntity only counts ProgramVariable entries.
        VariableSet programVariables = variableLookupService.getAllProgramAndInstallationVariables();
        if (hasNamedEntityNameClash(programVariables, allInstallationVariables)) {
            // A REQUEST_USER_INPUT action is replaced by the user's choice from a dialog before
            // any change is made.
            if (variableNameConflictAction == VariableNameConflictAction.REQUEST_USER_INPUT) {
                variableNameConflictAction = URDialogCreator.popupInstallationVariablesNameClashUserActionDialog();
            }
            doResolveNameClashes(program, variableNameConflictAction, programVariables, installationVariables);
            notificationFacade.updateCommandTab();
        }
        //check geom features for variable name clash:
        Collection<NamedEntity> geomFeatures = namingService.getAllEntities().filterByType(GeomFeature.class).getFilteredCollection();
        // Queries the variables again so that renames or substitutions just made are taken into
        // account before counting clashes with features.
        Collection<Variable> variablesWithClashingNames = listVariableWithNamedEntityNameClash(variableLookupService.getAllProgramAndInstallationVariables(), geomFeatures);
       if (!variablesWithClashingNames.isEmpty()) {
            notificationFacade.notifyFeatureNameClash(variablesWithClashingNames.size());
        }
    }

    private boolean hasNamedEntityNameClash(VariableSet programVariables, Collection<NamedEntity> namedEntities) {
        for (Variable variable : programVariables) {
            if (hasSameNameAsNamedEntity(variable, namedEntities)) { return true; }
        }
        return false;
    }

    private Collection<Variable> listVariableWithNamedEntityNameClash(VariableSet programVariables, Collection<NamedEntity> namedEntities) {
        Collection<Variable> result = new ArrayList<>();
        for (Variable variable : programVariables) {
            if (hasSameNameAsNamedEntity(variable, namedEntities)) { result.add(variable); }
        }
        return result;
    }

    private boolean hasSameNameAsNamedEntity(Variable variable, Collection<NamedEntity> namedEntities) {
        for (NamedEntity namedEntity : namedEntities) {
            // Null entries and the entity that is the variable itself are skipped, so a variable
            // never clashes with itself.
            if (namedEntity != null && !variable.sameAs(namedEntity)) {
                if ((variable instanceof ProgramVariable) && hasSameName(variable.getName(),namedEntity)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasSameName(String variableName, NamedEntity namedEntity) {
        if (variableName.equals(namedEntity.getName())) {
            return true;
        } else if (variableName.endsWith(GeomFeatureVariable.VAR_SUFFIX)) {
            String nameOfEntity = getNameOfEntity(namedEntity);
            return variableName.equals(nameOfEntity);
        }
        return false;
    }

    private String getNameOfEntity(NamedEntity namedEntity) {
        if (namedEntity instanceof GeomFeatureVariable) {
            return namedEntity.getName() + GeomFeatureVariable.VAR_SUFFIX;
        } else {
            return namedEntity.getName();
        }
    }

    private void doResolveNameClashes(ProgramRootNode program,
            VariableNameConflictAction variableNameConflictAction,
            VariableSet programVariables, Collection<NamedEntity> namedEntities) {

        for (Variable variable : programVariables) {
            if (hasSameNameAsNamedEntity(variable, namedEntities)) {
                // Several entities can match; only the first in the collection's iteration order
                // is used, and a HashSet gives no fixed order.
                Collection<NamedEntity> namedEntityWithName = getVariablesByName(variable.getName(), namedEntities);

                if (!namedEntityWithName.isEmpty()) {
                    NamedEntity namedEntity = namedEntityWithName.iterator().next();
                    doResolveNameClash(program, variableNameConflictAction, variable, namedEntity);
                }
            }
        }
    }

    private Collection<NamedEntity> getVariablesByName(final String name, Collection<NamedEntity> variables) {
        return CollectionUtils.filter(variables, new Predicate<NamedEntity>() {
            public boolean test(NamedEntity t) {
                return hasSameName(name, t);
            }
        });
    }

    private void doResolveNameClash(ProgramRootNode program,
            VariableNameConflictAction variableNameConflictAction,
            Variable programVariable, NamedEntity namedEntity) {
        // Only entities that are References can be substituted or renamed against; other clashes
        // are left as they are.
        if ((programVariable instanceof ProgramVariable) && (namedEntity instanceof Reference)) {
            if (variableNameConflictAction == VariableNameConflictAction.USE_INSTALLATION_VARIABLES) {
                program.substituteReferenceWithProgramChange((ProgramVariable) programVariable,
                        (Reference) namedEntity);
            } else if (variableNameConflictAction == VariableNameConflictAction.RENAME_PROGRAM_VARIABLES) {
                // The new name avoids only the names used in the program's own subtree, passed in
                // as the set of used names.
                NamedEntityCollection activelyUsedNames = program.getProgramEntitiesInSubtree(new NamedEntityCollection());
                String newName = namingService.makeUniqueName(programVariable.getClass(), programVariable.getName(), activelyUsedNames);
                programVariable.setName(newName);
            }
        }
    }

}
