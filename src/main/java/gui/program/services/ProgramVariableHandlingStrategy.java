/*
 * Keeps a table of program variables keyed by name, making new variables through the entity
 * factory and adding or removing them from the naming service as references appear or disappear.
 * An observer registered in the constructor turns each variable rename into a keyChange call.
 * keyChange moves the variable and its owner collection from the old key to the new one, then
 * notifies each owner.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.reference.ReferenceOwner;
import com.ur.util.event.EventNotificationService;

import gui.program.EntityFactory;
import gui.program.ProgramVariable;
import gui.program.ProgramVariableObserver;

import java.util.Collection;

import javax.inject.Inject;

public class ProgramVariableHandlingStrategy extends ReferenceHandlingStrategyImpl<String, ProgramVariable, ProgramVariable>
{
  private final NamingService namingService;
  private final EntityFactory entityFactory;

  /**
   * It is a non-static inner class, so nameChanged can call keyChange on this very strategy.
   */
  private class ProgramVariableOwnerUpdater implements ProgramVariableObserver
  {
    @Override
    public void nameChanged(ProgramVariable entity, String oldName, String newName)
    {
      keyChange(oldName, newName);
    }
  }

  @Inject
  public ProgramVariableHandlingStrategy(NamingService namingService, EntityFactory entityFactory)
  {
    this.namingService = namingService;
    this.entityFactory = entityFactory;

    // Registration happens in the constructor, so each instance follows renames from the moment it
    // is built.
    EventNotificationService.register(this, ProgramVariableObserver.class, new ProgramVariableOwnerUpdater());
  }

  @Override
  protected ProgramVariable createReference(String key)
  {
    return entityFactory.createVariable(key);
  }

  @Override
  protected String getKeyFor(ProgramVariable target)
  {
    return target.getKey();
  }

  @Override
  protected void referenceAdded(ProgramVariable target)
  {
    namingService.registerNamedEntity(target);
  }

  @Override
  protected void referenceRemoved(ProgramVariable target)
  {
    namingService.deregisterNamedEntity(target);
  }

  @Override
  public void keyChange(String oldKey, String newKey)
  {
    ProgramVariable referenceToMove = references.get(oldKey);
    // An unknown old key leaves both maps untouched and notifies nobody.
    if (referenceToMove != null)
    {
      references.remove(oldKey);
      references.put(newKey, referenceToMove);
      Collection<ReferenceOwner> owners = ownerMap.remove(oldKey);
      ownerMap.put(newKey, owners);

      if (owners != null)
      {
        // Owners are told only after both maps are rekeyed, so they already find the variable
        // under its new name.
        for (ReferenceOwner each : owners)
        {
          each.referenceStateChanged(referenceToMove);
        }
      }
    }
  }
}
