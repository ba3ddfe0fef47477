/*
 * Callback that InstallationVariable.setValue fires with the variable, its old value and its new
 * value.
 */
package gui.program;

public interface InstallationVariableValueChangedListener
{
    public void valueChanged(InstallationVariable variable, String oldValue, String newValue);
}
