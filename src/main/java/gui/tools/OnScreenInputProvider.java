/*
 * Wraps an optional validation strategy together with an optional value for on-screen input. When
 * no strategy is given, every text is valid and the error message is empty.
 */
package gui.tools;

import com.ur.swing.validation.ValidationStrategy;

public class OnScreenInputProvider
{
    private final ValidationStrategy strategy;

    // This Object may be null
    private final Object valueContainer;
    
    public OnScreenInputProvider(final ValidationStrategy strategy, final Object valueContainer)
    {
        this.strategy = strategy;
        this.valueContainer = valueContainer;
    }
    
    public boolean isValid(final String text)
    {
        if(strategy == null)
        {
            return true;
        }
        return strategy.isValid(text);
    }
    
    public String getErrorMessage(final String text)
    {
        if(strategy == null)
        {
            return "";
        }
        return strategy.getErrorMessage(text);
    }
    
    public Object getContainedValue()
    {
        return valueContainer;
    }
}
