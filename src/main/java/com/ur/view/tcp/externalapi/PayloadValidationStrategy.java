/*
 * Picks one PayloadConstraint from the injected set and delegates validation to it, keeping the
 * message from the last failed check. With an empty set it falls back to a robot-based limit built
 * on settings that always report UR5. Otherwise it prefers the first constraint, in the set's
 * iteration order, that is not a MaximumPayloadForRobot. getErrorMessage ignores its argument and
 * returns what the latest isValid call stored, so isValid must run first for the message to match
 * the text.
 */
package com.ur.view.tcp.externalapi;

import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.dev.RobotType;

import gui.configuration.RobotSettings;

import java.util.Set;

import javax.inject.Inject;

public class PayloadValidationStrategy implements ValidationStrategy
{
    private PayloadConstraint payloadConstraint;
    /**
     * Stays empty until a validation fails, and is reset at the start of every isValid call.
     */
    private String lastErrorMessage = "";

    @Inject
    public PayloadValidationStrategy(Set<PayloadConstraint> constraints)
    {
        // A single constraint is taken as it is. The loop below still runs, and it either
        // reassigns the same object or, if that object is a MaximumPayloadForRobot, leaves it in
        // place.
        if(constraints.size() == 1)
        {
            payloadConstraint = constraints.iterator().next();
        }
        
        if(constraints.isEmpty()) 
        {
            // The fixed UR5 settings give a limit of 10.0 SI units whatever robot is actually
            // configured.
            payloadConstraint = new MaximumPayloadForRobot(new MaximumPayloadLookup(new RobotSettings()
            {
                @Override
                public RobotType getRobotType()
                {
                    return RobotType.UR5;
                }
            }));
        }
        else
        {
            // prefer any constraint other than the default robot based one
            for(PayloadConstraint each : constraints)
            {
                if(each instanceof MaximumPayloadForRobot) continue;
                payloadConstraint = each;
                break;
            }
        }
    }
    
    public PayloadConstraint getPayloadConstraint()
    {
        return payloadConstraint;
    }

    @Override
    public boolean isValid(String uncheckedString)
    {
        // Cleared first, so a passing check never leaves an earlier failure's message behind.
        lastErrorMessage = "";
        
        if(!payloadConstraint.isValid(uncheckedString))
        {
            lastErrorMessage = payloadConstraint.getErrorMessage(uncheckedString);
            return false;
        }
        
        return true;
    }

    @Override
    public String getErrorMessage(String uncheckedString)
    {
        return lastErrorMessage;
    }

}
