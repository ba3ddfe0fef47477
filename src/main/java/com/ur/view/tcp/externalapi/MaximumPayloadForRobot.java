/*
 * Accepts a payload entered as text only when it parses to a number between zero and the robot's
 * maximum payload, and supplies the message to show otherwise. The maximum is read from
 * MaximumPayloadLookup on every call, so a change of robot type, or of a forced type, takes effect
 * without rebuilding this object. The maximum goes through the kg unit converter, whose unit is
 * also the one named in the range message.
 */
package com.ur.view.tcp.externalapi;

import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;

import gui.tools.LanguagePack;

import javax.inject.Inject;

public class MaximumPayloadForRobot implements PayloadConstraint
{
    /**
     * Inclusive lower bound: zero is accepted and any negative value is rejected.
     */
    private static final int MIN_PAYLOAD = 0;
    /**
     * Fetched once in the constructor and used both to convert the limit and to name the unit in
     * the error message.
     */
    private final UnitsConverter kgConverter;
    private MaximumPayloadLookup lookup;
    
    @Inject
    public MaximumPayloadForRobot(MaximumPayloadLookup lookup)
    {
        this.lookup = lookup;
        kgConverter = Units.getKgConverter();
    }
    
    @Override
    public boolean isValid(String uncheckedString)
    {
        // Read before parsing, so the lookup runs on every validation. Example: with a limit of
        // 10, "7.5" and "10" pass, while "10.01" and "-0.5" fail.
        double maximumPayload = getMaxPayload();
        
        try
        {
            double payload = PrimitiveUtils.parseDouble(uncheckedString);
            
            if(payload <= maximumPayload && payload >= getMinPayload()) return true;
            else return false;
        }
        catch(Exception e)
        {
            // Any exception from parsing counts as invalid rather than reaching the caller.
            return false;
        }
    }

    public double getMaxPayload()
    {
        return kgConverter.convertFrom(lookup.getMaximumPayload().asDouble());
    }

    public double getMinPayload()
    {
        return MIN_PAYLOAD;
    }

    @Override
    public String getErrorMessage(String uncheckedString)
    {
        try
        {
            // Empty input and the partial entries ".", "-" and "-." get no message, so a user who
            // is part way through typing a number is not told it is not a number.
            if (StringUtils.isNullOrOnlyWhitespace(uncheckedString)
                    || StringUtils.equalsAny(uncheckedString, ".", "-", "-."))
            {
                return "";
            }
            // Parsed only so that non-numeric text reaches the catch. The value is discarded, and
            // any number gets the same allowed-range message.
            PrimitiveUtils.parseDouble(uncheckedString);
            return LanguagePack.getTextResource().payloadValueRange(
                    getMaxPayload(),
                    kgConverter.getUnit());
        }
        catch (Exception e)
        {
            return LanguagePack.getTextResource().notANumber();
        }
    }
}
