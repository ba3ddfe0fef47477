package com.ur.view.polyscope.persistence;

import com.ur.util.persist.Options;

import java.util.UUID;

/**
 * A class that abstracts reading of the current XML node.  This keeps XStream's specific types
 * separate from our custom classes that know how to object marshal and unmarshal.
 */
public interface PersistReader {
    /** @return true if there are more child nodes */
    public boolean hasMoreNodes();
    
    /** Moves into a child node */
    public void moveToChildNode();
    
    /** Move to the parent node.  Should be in sync with calls to moveToChildNode() */
    public void moveToParentNode();
    
    /**
     * Moves to the next child node.  This is equivalent to the call:
     * <code>
     *   moveToChildNode();
     *   moveToParentNode();
     * </code>
     */
    public void nextNode();

    /** @return the name of the current node */
    public String getNodeName();
    
    /** @return true if the current node has the "name" name (case sensitive) */
    public boolean isNode(String name);
    
    /** @return the current node as a char */
    public char getCharValue();

    /** @return the current node as a string */
    public String getStringValue();
    
    /** @return the current node's boolean value */
    public boolean getBooleanValue();
    
    /** @return the current node's double value */
    public double getDoubleValue();
    
    /** @return the current node's integer value */
    public int getIntegerValue();
    
    /**
     * @return the options from the contained node text
     */
    public Options getOptionsValue();
    
    /**
     * Reads in the current node's text and picks it to an Enum value.
     * 
     * @param <T> the Enum type
     * @param enumType the class of the Enum type
     * @return the interpreted enumeration value or null if empty
     */
    public <T extends Enum<T>> T getEnumValue(Class<T> enumType);
        
    /** @return the current node's double array */
    public double[] getDoubleArrayValue();
    
    /** @return the current node's boolean array */
    public boolean[] getBooleanArrayValue();
    
    /** @return the current node's string array */
    public String[] getStringArrayValue();
    
    /** @return the current node's integer array */
    public int[] getIntegerArrayValue();

    /**
     * @return true if the current node has any of the given the attributes
     */
    public boolean hasOneOfAttributes(String... names);
    
    /**
     * @param attr the attribute name
     * @return the attribute value as a boolean or false if not present 
     */
    public boolean getBooleanAttribute(String attr);

    /**
     * @param attr the attribute name
     * @param defaultValue what to return if the attribute is not present
     * @return the attribute value as a boolean or some default value if not present 
     */
    public boolean getBooleanAttribute(String attr, boolean defaultValue);
    
    /**
     * @param attr the attribute name
     * @return the attribute value as a float or 0 if not present
     */
    public float getFloatAttribute(String attr);
    
    /**
     * @param attr the attribute name
     * @param defaultValue the default to return if not present
     * @return the attribute value as a float or the default if not present
     */
    public float getFloatAttribute(String attr, float defaultValue);

    /**
     * @param attr the attribute name
     * @return the attribute value as a double, or zero if not present
     */
    public double getDoubleAttribute(String attr);

    /**
     * @param attr the attribute name
     * @param defaultValue what to return if the attribute is not present
     * @return the attribute value as a double, or the default value if not present 
     */
    public double getDoubleAttribute(String attr, double defaultValue);
    
    /**
     * @param attr the attribute name
     * @return the attribute value as an integer, or zero if not present
     */
    public int getIntegerAttribute(String attr);
    
    /**
     * @param attr the attribute name
     * @return the attribute value as a character.  The value should be exactly one character in length.
     */
    public char getCharAttribute(String attr);
    
    /**
     * @param attr the attribute name
     * @return the attribute value as a string
     */
    public String getStringAttribute(String attr);
    
    /**
     * This reads the current node's "value" attribute as a ", "-separated list of doubles. For
     * example, "1.5, 2" is split into "1.5" and "2". The implementation returns null when the
     * attribute is absent.
     */
    public double[] getDoubleArrayValueAttribute();
    
    /**
     * This reads the same ", "-separated "value" attribute as booleans, returning null when it is
     * absent.
     */
    public boolean[] getBooleanArrayValueAttribute();
    
    /**
     * This reads the same ", "-separated "value" attribute as integers. For example, "3, 4" is
     * split into "3" and "4". It returns null when the attribute is absent.
     */
    public int[] getIntegerArrayValueAttribute();
    
    /**
     * This reads the "value" attribute split on ", " as plain strings, with no number parsing.
     */
    public String[] getStringValueArray();
    
    /**
     * Like the value-attribute form, but for any named attribute. An absent attribute gives null
     * rather than an array, so callers can tell missing from present.
     */
    public double[] getDoubleArrayAttribute(String attr);
    
    /**
     * This is the named-attribute form of the boolean array reader, split on ", ". It gives null
     * when the attribute is absent.
     */
    public boolean[] getBooleanArrayAttribute(String attr);
    
    /**
     * This is the named-attribute form of the integer array reader, split on ", ". It gives null
     * when the attribute is absent.
     */
    public int[] getIntegerArrayAttribute(String attr);

    /**
     * @return an array contents of an attribute using default delimiter ", "
     */
    public String[] getStringArray(String attr);    
    
    /**
     * Reads in a attribute and picks it to an Enum value.
     * 
     * @param <T> the Enum type
     * @param attr the attribute name
     * @param enumType the class of the Enum type
     * @return the interpreted enumeration attribute or null if not found
     */
    public <T extends Enum<T>> T getEnumAttribute(String attr, Class<T> enumType);
    
    /**
     * Reads in a attribute and picks it to an Enum value.
     * 
     * @param <T> the Enum type
     * @param attr the attribute name
     * @param enumType the class of the Enum type
     * @param defaultValue what to return if the attribute is not present
     * @return the interpreted enumeration attribute or the default value if not found
     */
    public <T extends Enum<T>> T getEnumAttribute(String attr, Class<T> enumType, T defaultValue);
    
    /**
     * Loads a list of enumerations from a String array placed into a value attribute.  If the value
     * attribute is null, returns null.
     * 
     * @param <T> the enum type
     * @param enumType the class of the object
     * @return the parsed set of elements (or null if the value is not populated)
     */
    public <T extends Enum<T>> T[] getEnumArrayAttribute(Class<T> enumType);
    
    /**
     * Reads in a attribute as a UUID with the given attribute name.  This is 
     * simply a convenience method that reads the string and then creates the UUID
     * 
     * @param attr the attribute name
     * @param defaultUUID what to return if the attribute is not present 
     * @return the interpreted UUID attribute or defaultUUID if can't be interpreted
     */
    public UUID getUUIDAttribute(String attr, UUID defaultUUID);
    
    /** @return the type that must be de-serialised */
    public Class<?> getRequiredType();
    
    /**
     * Internally this converts the child node to this type.  You might prefer to call
     * {@link #readValueFromChildNode} or more explicitly {@link #convertContainedValue(Object, Class)}.
     * 
     * @param <T> the type of the class to convert to
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T convertContainedValue(Class<T> type);

    /**
     * Internally this converts the child node to this type.  You might prefer to call
     * {@link #readValueFromChildNode}.
     * 
     * @param <T> the type of the class to convert to
     * @param currentObject the object to update (where appropriate)
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T convertContainedValue(Object currentObject, Class<T> type);
    
    /**
     * Internally this converts the child node to this type using the given strategy.  You may prefer to call
     * {@link #readValueFromChildNode}.
     * 
     * @param <T> the type of the class to convert to
     * @param currentObject the object to update (where appropriate)
     * @param type the class of the value type
     * @param strategy the strategy to use to de-serialise the child node
     * @return the converted object
     */
    @Deprecated
    public <T> T convertContainedValue(Object currentObject, Class<T> type, ConversionStrategy<T> strategy);
    
    /**
     * Reads a value as a child nodes of this type.
     * 
     * @param <T> the type of the class to convert the result to
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T readValueFromChildNode(Class<T> type);

    /**
     * Reads a value as a child nodes of this type.
     * 
     * @param <T> the type of the class to convert the result to
     * @param currentObject the object to update 
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T readValueFromChildNode(Object currentObject, Class<T> type);    
}
