/*
 * Supplies the icon and label for entries in a feature list. The icon depends on which geometry
 * tree node type a value is. The label depends on whether the value is the base view, the tool
 * view or another geometry feature.
 */
package gui.polyscope.setup.safety;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.resources.ImageResource;
import com.ur.swing.IconAndLabelProvider;

import gui.geom.BaseView;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.swing.Icon;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes" })
public class FeatureIconAndLabelProvider implements IconAndLabelProvider<Object>
{
  // Label for any value that matches none of the known types, including null, since instanceof is
  // false for null.
  private String onNullText;
  
  public FeatureIconAndLabelProvider(String onNullText)
  {
    this.onNullText = onNullText;
  }
  
  public FeatureIconAndLabelProvider()
  {
    // Defaults to the literal <null> label.
    this("<null>");
  }
  
  public Icon getIcon(Object value)
  {
    if (value instanceof GeomPlaneNode)
    {
      return ImageResource.programnodeGeomPlaneOk();
    }
    if (value instanceof GeomLineNode) 
    {
      return ImageResource.programnodeGeomLineOk();
    }
    if (value instanceof GeomPoseNode) 
    {
      return ImageResource.programnodeGeomPointOk();
    }
    // Null and every other type get the blank image rather than no icon.
    return ImageResource.blank();
  }
  
  public String getText(Object feature)
  {
    // Base and tool views are tested before the general GeomFeature case, so a value matching both
    // would get the class-wide name instead of its own name.
    if (feature instanceof BaseView)
    {
      return BaseView.getFeatureClassName();
    }
    else if (feature instanceof ToolView)
    {
      return ToolView.getFeatureClassName();
    }
    else if (feature instanceof GeomFeature)
    {
      return ((GeomFeature)feature).getName();
    }
    return onNullText;
  }
}
