/*
 * Holds a named installation variable whose value is a string, and reports changes through
 * EventNotificationService. Renaming sends a PropertyChangeEvent for "name" to
 * PropertyChangeListener subscribers, and a changed value goes to
 * InstallationVariableValueChangedListener subscribers. The initialSet methods write the fields
 * without firing any event. Regular expressions classify the value as a number, a pose or a joint
 * vector, and equality and hashing use both the name and the value.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class InstallationVariable implements NamedEntity
{
    /**
     * Matches an optional minus sign, optional digits and a dot, at least one digit, and an
     * optional exponent; for example, -1.5e-3 and .5 match, while 1. and +2 do not.
     */
    private static final String NUMBER = "-?\\d*\\.?\\d+([eE]-?\\d+)?";
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^(" + NUMBER + ")$");
    /**
     * Matches six comma-separated numbers inside p[ ], with whitespace allowed around the commas
     * and brackets, for example p[0, 0.1, 0, 0, 0, 3.14].
     */
    private static final Pattern POSE_PATTERN = Pattern.compile("^(p\\[\\s*" + NUMBER + "(\\s*,\\s*" + NUMBER + "){5}\\s*\\])$");
    /**
     * Matches the same six bracketed numbers without the p prefix.
     */
    private static final Pattern JOINT_VECTOR_PATTERN = Pattern.compile("^(\\[\\s*" + NUMBER + "(\\s*,\\s*" + NUMBER + "){5}+\\s*\\])$");
    private String name;
    private String value;
	
    @Inject
    InstallationVariable()
    {
    }
    
    void initialSetName(String name)
    {
    	this.name = name;
    }
    
    void initialSetValue(String value)
    {
    	this.value = value;
    }
    
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * The event fires even when the new name equals the old one, unlike setValue, which checks
     * first.
     */
    @Override
    public void setName(final String newName)
    {
        final String oldName = getName();
        name = newName;

        fireNameChangeEvent(newName, oldName);
    }

    @Override
    public boolean sameAs(NamedEntity o)
    {
        return equals(o);
    }

    private void fireNameChangeEvent(final String newName, final String oldName)
    {
        EventNotificationService.notify(PropertyChangeListener.class, new NotificationStrategy<PropertyChangeListener>()
        {
            // The event is created once and shared by every listener that is notified.
            PropertyChangeEvent event = new PropertyChangeEvent(InstallationVariable.this, "name", oldName, newName);

            @Override
            public void notify(PropertyChangeListener listener)
            {
                listener.propertyChange(event);
            }
        });
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        // Only a real change notifies listeners; each one receives the old value and the field's
        // current value.
        if(!EqualsUtil.equals(this.value, value))
        {
            final String oldValue = this.value;

            this.value = value;

            EventNotificationService.notify(InstallationVariableValueChangedListener.class, new NotificationStrategy<InstallationVariableValueChangedListener>()
            {
                @Override
                public void notify(InstallationVariableValueChangedListener listener)
                {
                    listener.valueChanged(InstallationVariable.this, oldValue, InstallationVariable.this.value);
                }
            });
        }
    }

    public boolean isNumber()
    {
        // Requires a non-null value, because Pattern.matcher rejects null; the same holds for
        // isPose and isJointVector.
        return NUMBER_PATTERN.matcher(value).matches();
    }

    public boolean isPose()
    {
        return POSE_PATTERN.matcher(value).matches();
    }

    public boolean isJointVector()
    {
        return JOINT_VECTOR_PATTERN.matcher(value).matches();
    }

    @Override
    public int hashCode()
    {
        // Sums the name and value hashes, which keeps it consistent with equals, since both use
        // the same two fields; both fields must be non-null here.
        return getName().hashCode() + getValue().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        // Requires an exact class match, so an instance of a subclass is never equal to an
        // InstallationVariable.
        if(o == null || !o.getClass().equals(InstallationVariable.class))
            return false;

        final InstallationVariable other = (InstallationVariable)o;

        if(EqualsUtil.equals(getName(), other.getName()) && EqualsUtil.equals(getValue(), other.getValue()))
            return true;

        return false;
    }
    
    @Override
    public String toString()
    {
    	return getName();
    }
}
