/*
 * Names subprogram nodes: it converts the candidate to a valid name and keeps it if it is
 * unchanged and not reserved. It uses the name if it is unused, and otherwise asks the naming
 * service for a unique variant.
 */
package gui.installation.naming;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;

import gui.program.SubProgramNode;

import javax.inject.Inject;

public class SubProgramNamingStrategy extends NamingStrategy {

    public static final int MAXIMUM_LENGTH_OF_NAME = 25;

    private final NamingService namingService;

    @Inject
    public SubProgramNamingStrategy(NamingService namingService) {
        super(SubProgramNode.class);
        this.namingService = namingService;
    }

    @Override
    public void setName(NamedEntity entity, String nameCandidate) {

        nameCandidate = convertToValidName(nameCandidate);

        // An unchanged name is kept without a usage check, which would find the entity's own
        // registration; a reserved one falls through to be replaced.
        if (EqualsUtil.equals(entity.getName(), nameCandidate) && !namingService.isReservedName(nameCandidate)) {
            return;
        }

        if ( !namingService.isNameUsed(SubProgramNode.class, nameCandidate) ) {
            entity.setName(nameCandidate);
            return;
        }

        nameCandidate = namingService.makeUniqueName(SubProgramNode.class, nameCandidate);

        entity.setName(nameCandidate);

    }

    @Override
    public int maxNameLength() {
        return MAXIMUM_LENGTH_OF_NAME;
    }

}
