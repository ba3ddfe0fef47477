/*
 * Presents a geometric feature as a program variable while still referring to it by name. The
 * name, renaming and definedness all go through the dereferenced feature. The display string adds
 * a variable suffix. The init expression is built lazily and holds a plain feature reference for
 * the same key, obtained from the program reference service.
 */
package gui.program.services;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.reference.Reference;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;

import gui.installation.naming.ReferenceToInstallation;
import gui.program.Variable;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;

/**
 * Description: A reference to a GeomFeature that is used as a variable.
 */
@ReferenceToInstallation
public class GeomFeatureVariable extends GeomFeatureReferenceBase implements Variable, Reference<String, GeomFeature>
{
  /**
   * Computed once when the class is initialized, from the language pack active at that moment.
   */
  public static final String VAR_SUFFIX = "_" + LanguagePack.getCommandNamesResource().varVar();
  private final transient ProgramReferenceService programReferenceService;
  /**
   * Transient and built on first request; after that it keeps the feature reference obtained at
   * that time.
   */
  private transient Expression initExpression;

  @Inject
  public GeomFeatureVariable(String referencedName, NamingService namingService, ProgramReferenceService programReferenceService)
  {
    super(referencedName, namingService);
    this.programReferenceService = programReferenceService;
  }

  @Override
  public String getName()
  {
    // Falls back to the stored key when the feature cannot be found, so a dangling variable still
    // has a name.
    GeomFeature feature = dereference();
    if (feature != null)
      return feature.getName();
    else
      return getKey();
  }

  @Override
  public void setName(String newName)
  {
    GeomFeature feature = dereference();
    // If no feature resolves, the rename is silently dropped.
    if (feature != null)
      feature.setName(newName);
  }

  @Override
  public boolean sameAs(NamedEntity entityToCompareTo)
  {
    if (this == entityToCompareTo) return true;

    if (!getName().equals(entityToCompareTo.getName())) return false;

    // A waypoint counts as the same only if it is a variable waypoint whose own variable is the
    // same as this one, checked recursively.
    if (entityToCompareTo instanceof WaypointNode)
    {
      WaypointNode wn = (WaypointNode)entityToCompareTo;
      if (wn.getType() == PositionNodeType.VARIABLE)
      {
        if (this.sameAs(wn.getVariable()))
          return true;
      }
    }
    else if (entityToCompareTo instanceof GeomFeature)
    {
      GeomFeature feature = (GeomFeature)entityToCompareTo;
      // This is an identity check: the feature must be the very object this variable resolves to.
      if (feature == this.dereference())
        return true;
    }
    else if (entityToCompareTo instanceof GeomFeatureVariable)
    {
      GeomFeatureVariable otherVar = (GeomFeatureVariable)entityToCompareTo;
      if (this.getKey().equals(otherVar.getKey()))
        return true;
    }

    return false;
  }

  @Override
  public String getScriptName()
  {
    // Uses the base text, without the variable suffix that this class's toString adds.
    return LanguagePack.toScriptCode(super.toString(), false);
  }

  @Override
  public boolean prefersPersistentValue()
  {
    return false;
  }

  @Override
  public void setPrefersPersistentValue(boolean persistencePreference)
  {
  }

  @Override
  public boolean hasInitExpression()
  {
    return true;
  }

  @Override
  public Expression getInitializeExpression()
  {
    if (initExpression == null)
    {
      initExpression = new Expression();
      ExpressionGeomFeatureNode expressionFeature = new ExpressionGeomFeatureNode();
      expressionFeature.initialSetFeatureReference(programReferenceService.getGeomFeatureReference(this.getKey()));
      initExpression.getExpression().insertElementAt(expressionFeature, 0);
    }
    return initExpression;
  }

  @Override
  public boolean isUndefined()
  {
    // Undefined unless the feature resolves and reports itself as a variable.
    boolean result = true;
    GeomFeature geomFeature = dereference();
    if (geomFeature != null)
      result = !geomFeature.isVariable();
    return result;
  }

  @Override
  public String toString()
  {
    String value = super.toString();
    return addVarSuffix(value);
  }

  public static String addVarSuffix(String featureName)
  {
    return featureName + VAR_SUFFIX;
  }

}
