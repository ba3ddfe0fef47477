/*
 * Renames any named entity after converting the suggestion to a valid name, and resolves clashes
 * through NamingService by making a unique name.
 */
package gui.installation.naming;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;

import javax.inject.Inject;

public class GenericNamingStrategy extends NamingStrategy {


    private final NamingService namingService;

    @Inject
    public GenericNamingStrategy(NamingService namingService) {
        // Passes no type because responsibleFor is overridden below and throws, so the base class
        // check never reads this value.
        super(null);
        this.namingService = namingService;
    }

    public boolean responsibleFor(Class<? extends NamedEntity> entityClass) {
        throw new ShouldNotBeContributedToService();
    }

    public void setName(NamedEntity entity, String suggestion) {
        suggestion = convertToValidName(suggestion);
        // Renames only when the name actually changes or is reserved; an unchanged, unreserved
        // name leaves the entity as it is.
        if (!EqualsUtil.equals(entity.getName(), suggestion) || namingService.isReservedName(suggestion)) {
            if (!namingService.isNameUsed(entity.getClass(), suggestion)) {
                entity.setName(suggestion);
            } else {
                // The suggestion is taken, so NamingService derives a free variant of it for the
                // entity's class.
                String correctedName = namingService.makeUniqueName(entity.getClass(), suggestion);
                entity.setName(correctedName);
            }
        }
    }

    public class ShouldNotBeContributedToService extends RuntimeException {

    }

}
