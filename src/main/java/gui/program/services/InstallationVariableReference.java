/*
 * References an installation variable by name and exposes it as a program Variable. Dereferencing
 * first asks the naming service for an exact name match. Failing that, it looks for an
 * installation variable whose name, after NamingUtils.stripNumbersOffEndOfName, equals the key,
 * and renames that variable to the key, so a lookup can change naming state. The name and script
 * name come from the key, not from the resolved variable.
 */
package gui.program.services;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.lang.NamingUtils;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.reference.NameReference;
import com.ur.view.domain.program.expression.Expression;

import gui.installation.naming.ReferenceToInstallation;
import gui.program.InstallationVariable;
import gui.program.Variable;
import gui.tools.LanguagePack;

import javax.inject.Inject;

/**
 * Description: A reference to an InstallationVariable by name.
 */
@ReferenceToInstallation
public class InstallationVariableReference extends NameReference<InstallationVariable> implements Variable
{
  private final NamingService namingService;

  @Inject
  public InstallationVariableReference(String name, NamingService namingService)
  {
    super(name);
    this.namingService = namingService;
  }

  @Override
  public InstallationVariable dereference()
  {
    InstallationVariable result = findVariableByExactMatchOfName();
    if (result == null)
    {
      result = findSimilarlyNamedInstallationVariable();
    }
    return result;

  }

  private InstallationVariable findVariableByExactMatchOfName()
  {
    InstallationVariable result = null;
    Iterable<NamedEntity> entities = namingService.getEntitiesWithName(getKey());
    // The loop does not stop at the first hit, so if several installation variables share the
    // name, the last one the naming service yields is used.
    for (NamedEntity each : entities)
    {
      if (each instanceof InstallationVariable)
      {
        result = (InstallationVariable)each;
      }
    }
    return result;
  }

  private InstallationVariable findSimilarlyNamedInstallationVariable()
  {
    InstallationVariable result = null;
    NamedEntityCollection allEntities = namingService.getAllEntities();
    NamedEntityCollection filterByType = allEntities.
            filterByType(InstallationVariable.class);
    for (NamedEntity each : filterByType.getFilteredCollection())
    {
      String nameWithoutNumberSequence = NamingUtils.stripNumbersOffEndOfName(each.getName());
      if (nameWithoutNumberSequence.equals(getKey()))
      {
        result = (InstallationVariable)each;
        // As a side effect, the first match is renamed to the key, so later exact lookups find it
        // directly.
        namingService.setNameOfEntity(result, getKey());
        break;
      }
    }
    return result;
  }

  @Override
  public String getName()
  {
    // Returns the stored key even when no variable resolves.
    return getKey();
  }

  @Override
  public void setName(String newName)
  {
    // Nothing is renamed if no variable resolves.
    InstallationVariable installationVariable = dereference();
    if (installationVariable != null)
      installationVariable.setName(newName);
  }

  @Override
  public boolean sameAs(NamedEntity entityToCompareTo)
  {
    if (this == entityToCompareTo) return true;

    // The names must agree first; after that, both sides must resolve to equal variables.
    if (!EqualsUtil.equals(getName(), entityToCompareTo.getName())) return false;

    if (entityToCompareTo instanceof InstallationVariable)
    {
      return EqualsUtil.equals(dereference(), entityToCompareTo);
    }
    else if (entityToCompareTo instanceof InstallationVariableReference)
    {
      return EqualsUtil.equals(
              dereference(),
              ((InstallationVariableReference)entityToCompareTo).dereference()
      );
    }
    return false;
  }

  @Override
  public String getScriptName()
  {
    return LanguagePack.toScriptCode(getName(), false);
  }

  @Override
  public boolean prefersPersistentValue()
  {
    // Always true, and the setter below ignores its argument, so this preference cannot be
    // changed.
    return true;
  }

  @Override
  public void setPrefersPersistentValue(boolean persistencePreference)
  {
  }

  @Override
  public boolean hasInitExpression()
  {
    // There is no init expression, so getInitializeExpression returns null.
    return false;
  }

  @Override
  public Expression getInitializeExpression()
  {
    return null;
  }

  @Override
  public boolean isUndefined()
  {
    // Because dereference may rename a similarly named variable, this check can also change naming
    // state.
    if (dereference() == null)
      return true;
    return false;
  }

  @Override
  public String toString()
  {
    return getName();
  }
}
