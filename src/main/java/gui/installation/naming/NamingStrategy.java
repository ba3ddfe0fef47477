/*
 * Provides the naming rules every strategy shares: a type test for responsibility, and valid or
 * unique names limited to maxNameLength characters, which subclasses may change. Subclasses supply
 * setName.
 */
package gui.installation.naming;

import com.ur.lang.NamingUtils;
import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.Set;

public abstract class NamingStrategy {

    private final Class<?> responsibleForType;

    public NamingStrategy(Class<?> responsibleForType) {
        this.responsibleForType = responsibleForType;
    }

    public abstract void setName(NamedEntity entity, String nameCandidate);

    public boolean responsibleFor(Class<? extends NamedEntity> entityClass) {
        if (entityClass == null) return false;
        // isAssignableFrom means subclasses of the handled type match too; a null class gives
        // false.
        return responsibleForType.isAssignableFrom(entityClass);
    }

    public String makeUniqueName(String nameCandidate, Set<String> usedNames) {
        String validName = convertToValidName(nameCandidate);
        return NamingUtils.createUniqueName(validName, usedNames, maxNameLength());
    }

    public String convertToValidName(String nameCandidate) {
        // The name is truncated to the maximum length before it is converted to a valid Java name.
        return NamingUtils.convertToJavaValidName(NamingUtils.truncateName(nameCandidate, maxNameLength()));
    }

    public boolean isNameValid(String nameShorterThanGivenSize) {
        return NamingUtils.isNameValid(nameShorterThanGivenSize, maxNameLength());
    }

    /**
     * Subclasses can override this limit; each helper above reads it at call time.
     */
    protected int maxNameLength() {
        // default max name length
        return 15;
    }

}
