/*
 * Bridges form validation results to a component's marker icon and to status listeners. Each
 * validation callback first updates the icon through ShowIcon, then stores the new status, then
 * notifies every listener. Because of that order, a listener that calls getOverallStatus sees the
 * value just set.
 */
package gui.polyscope.setup.safety;

import com.ur.resources.ImageResource;
import com.ur.swing.validation.FormValidation;

import gui.polyscope.setup.ShowIcon;
import gui.tools.Errorable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

@SuppressWarnings({ "unchecked", "PMD.AvoidInstantiatingObjectsInLoops", "PMD.AvoidUsingVolatile",
    "PMD.SignatureDeclareThrowsException", "PMD.CompareObjectsWithEquals", "PMD.DontImportSun",
    "PMD.BeanMembersShouldSerialize", "PMD.SingularField", "PMD.ShortVariable", "PMD.LongVariable",
    "PMD.LocalVariableCouldBeFinal", "PMD.UseVarargs", "PMD.AvoidThrowingRawExceptionTypes" })
public class UpdateParentWithFormState implements FormValidation.FormListener<JComponent>
{
  // OK until the first validation callback arrives.
  private Errorable.Status status = Errorable.Status.OK;
  private ShowIcon showIconForComponent;
  private Component component;
  // Kept free of duplicates by addStatusListener and notified in the order the listeners were
  // added.
  private List<Errorable.StatusListener> statusListeners = new ArrayList<>();
  
  public UpdateParentWithFormState(ShowIcon showIconForParent, Component component)
  {
    showIconForComponent = showIconForParent;
    this.component = component;
  }

  @Override
  public void formHasError(FormValidation<JComponent> validation)
  {
    showIconForComponent.show(ImageResource.formError(), component);
    status = Errorable.Status.Error;
    // Listeners are notified on every callback even when the status is unchanged; two errors in a
    // row fire twice.
    fireStatusUpdate();
  }

  @Override
  public void formHasWarning(FormValidation<JComponent> validation)
  {
    showIconForComponent.show(ImageResource.formWarning(), component);
    status = Errorable.Status.Warning;
    fireStatusUpdate();
  }

  @Override
  public void formIsOK(FormValidation<JComponent> validation)
  {
    showIconForComponent.clearIcon(component);
    status = Errorable.Status.OK;
    fireStatusUpdate();
  }
  
  private void fireStatusUpdate()
  {
    for (Errorable.StatusListener each : statusListeners)
    {
      each.statusChanged(status);
    }
  }
  
  public void addStatusListener(Errorable.StatusListener listener)
  {
    // The duplicate check uses equals through List.contains, so adding the same listener again is
    // ignored.
    if (!statusListeners.contains(listener))
    {
      statusListeners.add(listener);
    }
    
  }
  
  public void removeStatusListener(Errorable.StatusListener listener)
  {
    statusListeners.remove(listener);
  }
  
  public Errorable.Status getOverallStatus() 
  {
    return status;
  }
}
