/*
 * Renames variables so that each new name is valid and not already used. The candidate is
 * normalized first, and blank or unchanged non-reserved names are ignored. A taken name is
 * replaced by a unique one from the naming service. Installation variables and undefined geometry
 * feature variables are left as they are. Renaming a geometry feature variable also renames
 * geometry features that carry its old name. Renaming a program variable notifies program variable
 * observers with the old and new names.
 */
package gui.installation.naming;

import com.ur.domain.services.NamingService;
import com.ur.injection.HasKey;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.installation.VariableLookupService;
import gui.program.InstallationVariable;
import gui.program.ProgramVariable;
import gui.program.ProgramVariableObserver;
import gui.program.Variable;
import gui.program.services.GeomFeatureVariable;

import javax.inject.Inject;

@HasKey("VariableType")
public class VariableNamingStrategy extends NamingStrategy {
    private final VariableLookupService variableLookupService;
    private final NamingService namingService;
    private final GeomFeatureNamingStrategy featureNamingStrategy;

    @Inject
    public VariableNamingStrategy(VariableLookupService variableLookupService, 
                                  NamingService namingService,
                                  GeomFeatureNamingStrategy featureNamingStrategy) {
        super(Variable.class);
        this.variableLookupService = variableLookupService;
        this.namingService = namingService;
        this.featureNamingStrategy = featureNamingStrategy;
    }

    /** Never allow duplicate names */
    @Override
    public void setName(final NamedEntity entity, String nameCandidate) {
        // Normalizing first means both the blank check and the equality test below see the
        // converted name rather than the raw input.
        nameCandidate = convertToValidName(nameCandidate);
        if(StringUtils.isNullOrOnlyWhitespace(nameCandidate)) {
            return;
        }
        // Keeping the current name is a no-op unless that name is reserved; a reserved name falls
        // through so the uniqueness check below can replace it.
        if (EqualsUtil.equals(entity.getName(), nameCandidate) && !namingService.isReservedName(nameCandidate)) {
            return;
        }
        if(entity instanceof InstallationVariable) {
            //Installation variables names cannot be changed here.
            return;
        }
        
        final Variable variable = (Variable) entity;

        boolean isGeomFeatureReference = variable instanceof GeomFeatureVariable;
        if (isGeomFeatureReference && variable.isUndefined()) {
            return;
        }
        String newName = nameCandidate;
        // Whether the name is used is checked against the entity's concrete class, while the
        // replacement is made unique for Variable.
        if (namingService.isNameUsed(entity.getClass(), nameCandidate)) {
            newName = namingService.makeUniqueName(Variable.class, nameCandidate);
        }

        // Captured before the rename because the feature lookup and the observer notification both
        // need the name as it was.
        final String oldName = variable.getName();
        if (isGeomFeatureReference) {
            for (NamedEntity each : variableLookupService.getAllGeomFeaturesByName(oldName)) {
                if(each instanceof GeomFeature) {
                    //Do not rename other variable-types, if they use the same name.
                    featureNamingStrategy.setName(each, newName);
                }
            }
        }
        
        variable.setName(newName);
        if(variable instanceof ProgramVariable) {
            // The anonymous notifier can only capture an effectively final variable, and newName
            // is reassigned above, so a final copy is passed in.
            final String newNameForListener = newName;
            EventNotificationService.notify(ProgramVariableObserver.class, new NotificationStrategy<ProgramVariableObserver>() {
                @Override
                public void notify(ProgramVariableObserver listener) {
                    listener.nameChanged((ProgramVariable)variable, oldName, newNameForListener);
                }
            });
        }
    }

}
