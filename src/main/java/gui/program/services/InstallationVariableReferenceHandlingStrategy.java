/*
 * Creates and tracks InstallationVariableReference objects keyed by variable name. Its constructor
 * registers an inner listener for installation-variable events. Every event with a non-null
 * variable, whatever its action, marks that variable's reference as changed; this listener never
 * issues a key change.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;

import gui.installation.InstallationVariables;
import gui.program.InstallationVariable;

import javax.inject.Inject;

/**
 * Ensures that {@link InstallationVariableReference} names are always kept in sync with their {@link InstallationVariable}
 * parents.
 */
public class InstallationVariableReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, InstallationVariable, InstallationVariableReference>
{
  private final NamingService namingService;

  @Inject
  public InstallationVariableReferenceHandlingStrategy(NamingService namingService)
  {
    this.namingService = namingService;
    EventNotificationService.register(
            this,
            InstallationVariables.InstallationVariablesListener.class,
            new InstallationVariableOwnerUpdater()
    );
  }

  @Override
  protected InstallationVariableReference createReference(String key)
  {
    return new InstallationVariableReference(key, namingService);
  }

  @Override
  protected String getKeyFor(InstallationVariable target)
  {
    return target.getName();
  }

  /**
   * An inner class, so it can call the outer strategy's referenceChange and getReferenceTo
   * directly.
   */
  private class InstallationVariableOwnerUpdater implements InstallationVariables.InstallationVariablesListener
  {

    @Override
    public void variableChange(InstallationVariable source, InstallationVariables.InstallationVariablesListener.Action actionPerformed)
    {
      // Events without a variable are ignored.
      if (source != null)
      {
        referenceChange(getReferenceTo(source));
      }
    }
  }

}
