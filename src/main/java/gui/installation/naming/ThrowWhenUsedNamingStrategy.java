/*
 * Names thread nodes like SubProgramNamingStrategy does, but it throws NameIsNotAvailable instead
 * of choosing a unique variant when the converted candidate is used or reserved.
 */
package gui.installation.naming;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;

import gui.program.ThreadNode;

import javax.inject.Inject;

public class ThrowWhenUsedNamingStrategy extends NamingStrategy {

    private final NamingService namingService;

    @Inject
    ThrowWhenUsedNamingStrategy(NamingService namingService) {
        super(ThreadNode.class);
        this.namingService = namingService;
    }

    @Override
    public void setName(NamedEntity entity, String nameCandidate) {

        nameCandidate = convertToValidName(nameCandidate);

        if (EqualsUtil.equals(entity.getName(), nameCandidate) && !namingService.isReservedName(nameCandidate)) {
            return;
        }

        if ( !namingService.isNameUsed(entity.getClass(), nameCandidate) ) {
            entity.setName(nameCandidate);
            return;
        }

        // An unchanged but reserved name also ends here, because reserved names count as used.
        throw new NameIsNotAvailable(nameCandidate);

    }

    public class NameIsNotAvailable extends RuntimeException {
        public NameIsNotAvailable(String nameCandidate) {
            super("The given name '" + nameCandidate + "' is already in use!");
        }
    }

}
