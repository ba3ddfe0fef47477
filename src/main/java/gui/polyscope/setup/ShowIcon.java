/*
 * Callback that lets a holder show a status icon for a given component or remove it again;
 * UpdateParentWithFormState uses it to mark a component with an error or warning icon.
 */
package gui.polyscope.setup;

import java.awt.Component;

import javax.swing.Icon;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes" })
public interface ShowIcon
{
  public void show(Icon icon, Component component);

  public void clearIcon(Component component);
}
