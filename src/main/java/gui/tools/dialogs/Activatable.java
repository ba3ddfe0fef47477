/*
 * Declares a paired activate and deactivate call for implementers to define.
 */
package gui.tools.dialogs;

public interface Activatable
{
  public void activate();

  public void deactivate();
}
