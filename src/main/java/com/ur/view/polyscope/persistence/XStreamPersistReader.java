package com.ur.view.polyscope.persistence;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.mapper.Mapper;
import com.ur.lang.EqualsUtil;
import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.util.persist.Options;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The implementation of PersistReader as a wrapper around XStream.
 */
class XStreamPersistReader implements PersistReader {
    private final HierarchicalStreamReader reader;
    private final UnmarshallingContext context;
    private final Mapper mapper;    
    
    /**
     * Creates a new reader
     * 
     * @param reader the XStream reader
     * @param context the unmarshalling context
     * @param mapper the object that finds actual classes via aliases
     */
    XStreamPersistReader(HierarchicalStreamReader reader, UnmarshallingContext context, 
        Mapper mapper) {
        this.reader = reader;
        this.context = context;
        this.mapper = mapper;
    }
    
    /** @return true if there are more child nodes */
    public boolean hasMoreNodes() {
        return reader.hasMoreChildren();
    }

    public void moveToChildNode() {
        reader.moveDown();
    }

    public void moveToParentNode() {
        reader.moveUp();
    }
    
    /**
     * Entering and leaving a child moves XStream's cursor past it, so the next moveToChildNode
     * lands on the following sibling.
     */
    public void nextNode() {
        moveToChildNode();
        moveToParentNode();
    }
    
    public boolean isNode(String named) {
        // The comparison is case sensitive and made against the node the cursor is on.
        return EqualsUtil.equals(named, reader.getNodeName());
    }
    
    public String getNodeName() {
        return reader.getNodeName();
    }
    
    public double getDoubleValue() {
        // 0.0 is passed as the fallback for the node's text.
        return PrimitiveUtils.parseDouble(reader.getValue(), 0.0);
    }
    
    public double[] getDoubleArrayValue() {
        return PrimitiveUtils.parseDoubleArray(getArrayValue("double"));
    }
    
    public boolean[] getBooleanArrayValue() {
        return PrimitiveUtils.parseBooleanArray(getArrayValue("boolean"));
    }
    
    public String[] getStringArrayValue() {
        return getArrayValue("string");
    }
    
    public int[] getIntegerArrayValue() {
        return PrimitiveUtils.parseIntegerArray(getArrayValue("int"));
    }
    
    /**
     * This reads consecutive children with the given name as strings. For example, children
     * <int>1</int><int>2</int> with name "int" give {"1", "2"}. The loop stops at the first child
     * with another name.
     */
    private String[] getArrayValue(String name) {
        List<String> result = new ArrayList<String>();
        moveToChildNode();
        while (isNode(name)) {
            result.add(getStringValue());
            
            moveToParentNode();
            
            // After the last child no node is entered, so the loop test then sees the parent's
            // name.
            if (hasMoreNodes()) {
                moveToChildNode();
            }
        }
        
        return result.toArray(new String[0]);
    }    

    public boolean getBooleanValue() {
        return PrimitiveUtils.parseBoolean(reader.getValue(), false);
    }
    
    public char getCharValue() {
        String value = reader.getValue();
        // The text must be exactly one character. Empty or longer text throws
        // IllegalStateException rather than being truncated.
        if (value.length() == 1) {
            return value.charAt(0);
        }
        throw new IllegalStateException(
            "Character value must be of length 1 but was of length " + value.length());
    }

    public String getStringValue() {
        return reader.getValue();
    }
    
    public Options getOptionsValue() {
        Options options = new Options();
        options.load(new StringReader(getStringValue()));
        return options;
    }
    
    public <T extends Enum<T>> T getEnumValue(Class<T> enumType) {
        String enumValue = getStringValue();
        // Blank text means no value. Any other text must match a constant name exactly, or
        // Enum.valueOf throws IllegalArgumentException.
        if (StringUtils.isNullOrOnlyWhitespace(enumValue)) return null;
        
        return Enum.valueOf(enumType, enumValue);        
    }

    public int getIntegerValue() {
        String intValue = getStringValue();
        return PrimitiveUtils.parseInteger(intValue, 0);
    }
    
    public boolean hasOneOfAttributes(String... names) {
        for (String each : names) {
            if (reader.getAttribute(each) != null) return true;
        }
        return false;
    }
    
    public boolean getBooleanAttribute(String attribute) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseBoolean(value, false);
    }
    
    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        String value = reader.getAttribute(attribute);
        // A missing attribute gives defaultValue without parsing.
        return value == null ? defaultValue : PrimitiveUtils.parseBoolean(value, defaultValue);
    }

    public float getFloatAttribute(String attribute) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseFloat(value, 0.0F);
    }

    public float getFloatAttribute(String attribute, float defaultValue) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseFloat(value, defaultValue);
    }
    
    public double getDoubleAttribute(String attribute) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseDouble(value, 0.0);
    }

    public double getDoubleAttribute(String attribute, double defaultValue) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseDouble(value, defaultValue);
    }

    public char getCharAttribute(String attribute) {
        String value = reader.getAttribute(attribute);
        // A missing attribute also throws, and the message then reports "null".
        if (value != null && value.length() == 1) {
            return value.charAt(0);
        }
        throw new IllegalStateException("Character value must be of length 1 but was of length " + 
            (value == null ? "null" : value.length()));
    }

    public String getStringAttribute(String attribute) {
        return reader.getAttribute(attribute);
    }

    public double[] getDoubleArrayValueAttribute() {
        return getDoubleArrayAttribute("value");
    }
    
    public boolean[] getBooleanArrayValueAttribute() {
        return getBooleanArrayAttribute("value");
    }

    public int[] getIntegerArrayValueAttribute() {
        return getIntegerArrayAttribute("value");
    }    

    public String[] getStringValueArray() {
        return getStringArray("value");
    }
    
    public double[] getDoubleArrayAttribute(String attribute) {
        String valuesAsString = reader.getAttribute(attribute);
        // An absent attribute yields null, not an empty array.
        if (valuesAsString == null) return null;
    
        String[] values = StringUtils.split(", ", valuesAsString);
        return PrimitiveUtils.parseDoubleArray(values);
    }
    
    public boolean[] getBooleanArrayAttribute(String attribute) {
        String valuesAsString = reader.getAttribute(attribute);
        if (valuesAsString == null) return null;
        
        String[] values = StringUtils.split(", ", valuesAsString);
        return PrimitiveUtils.parseBooleanArray(values);
    }

    public int[] getIntegerArrayAttribute(String attribute) {
        String valuesAsString = reader.getAttribute(attribute);
        if (valuesAsString == null) return null;
        
        String[] values = StringUtils.split(", ", valuesAsString);
        return PrimitiveUtils.parseIntegerArray(values);
    }
    
    public String[] getStringArray(String attribute) {
        return StringUtils.split(", ", reader.getAttribute(attribute));
    }

    public <T extends Enum<T>> T getEnumAttribute(String attribute, Class<T> enumType) {
        String enumName = reader.getAttribute(attribute);
        
        // Both a missing attribute (Enum.valueOf throws NullPointerException on a null name) and
        // an unknown name give null.
        try {
            return Enum.valueOf(enumType, enumName);
        }
        catch (Exception e) {
            return null;
        }
    }
    
    public <T extends Enum<T>> T getEnumAttribute(String attribute, Class<T> enumType, T defaultValue) {
        String enumName = reader.getAttribute(attribute);
        
        try {
            // Both missing and unknown names give defaultValue.
            return enumName != null ? Enum.valueOf(enumType, enumName) : defaultValue;
        }
        catch (Exception e) {
            return defaultValue;
        }
    }
    
    public <T extends Enum<T>> T[] getEnumArrayAttribute(Class<T> enumType) {
        // This always reads the attribute named "value".
        String array = reader.getAttribute("value");
        if (array == null) return null;
        
        String[] values = StringUtils.split(", ", array);
        return PrimitiveUtils.parseEnumArray(values, enumType);
    }
    
    public UUID getUUIDAttribute(String attribute, UUID defaultUUID) {
        // Both a missing attribute (UUID.fromString rejects null) and malformed text give
        // defaultUUID.
        try {
            String value = reader.getAttribute(attribute);
            return UUID.fromString(value);
        }
        catch (Exception e) {
            return defaultUUID;
        }
    }
    
    public int getIntegerAttribute(String attribute) {
        String value = reader.getAttribute(attribute);
        return PrimitiveUtils.parseInteger(value, 0);                
    }
    
    /** @return the type that must be de-serialised */
    public Class<?> getRequiredType() {
        // The context's required type is narrowed to the node's own type only when that is a
        // subtype of it. An unrelated or unresolvable node type leaves the context's type
        // unchanged.
        Class<?> result = context.getRequiredType();
        Class<?> nodeType = getTypeOfCurrentNode();
        if (nodeType != null && result.isAssignableFrom(nodeType)) {
            result = nodeType;
        }
        return result;
    }

    /**
     * Internally this converts the child node to this type.
     * 
     * @param <T> the type of the class to convert to
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T convertContainedValue(Class<T> type) {
        return convertContainedValue(null, type);
    }

    /**
     * Internally this converts the child node to this type.
     * 
     * @param <T> the type of the class to convert to
     * @param currentObject the object to update (where appropriate)
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T convertContainedValue(Object currentObject, Class<T> type) {
        // The node's declared type is preferred when it is compatible, so a value declared as an
        // interface is read as the concrete class named on the node.
        Class<?> nodeType = getTypeOfCurrentNode();
        if (nodeType != null && type.isAssignableFrom(nodeType)) {
            return (T)context.convertAnother(currentObject, nodeType);
        }
        return (T)context.convertAnother(currentObject, type);
    }

    /**
     * Internally this converts the child node to this type using the given strategy.
     * 
     * @param <T> the type of the class to convert to
     * @param currentObject the object to update (where appropriate)
     * @param type the class of the value type
     * @param converter the strategy to use to de-serialise the child node
     * @return the converted object
     */
    public <T> T convertContainedValue(Object currentObject, Class<T> type, 
        ConversionStrategy<T> converter) {
        // This works the same as the two-argument form, but forces the given strategy through a
        // new wrapper.
        Class<?> nodeType = getTypeOfCurrentNode();
        if (nodeType != null && type.isAssignableFrom(nodeType)) {
            return (T)context.convertAnother(currentObject, nodeType, 
                new ConverterWrapper<T>(converter, mapper));
        }
        return (T)context.convertAnother(currentObject, type, new ConverterWrapper<T>(converter, mapper));
    }
    
    /**
     * Reads a value as a child nodes of this type.
     * 
     * @param <T> the type of the class to convert the result to
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T readValueFromChildNode(Class<T> type) {
        // Enter the child, convert, and leave, so the cursor ends back on the current node, ready
        // for hasMoreNodes or the next read.
        moveToChildNode();
        T result = convertContainedValue(type);
        moveToParentNode();
        return result;
    }

    /**
     * Reads a value as a child nodes of this type.
     * 
     * @param <T> the type of the class to convert the result to
     * @param currentObject the object to update 
     * @param type the class of the value type
     * @return the converted object
     */
    public <T> T readValueFromChildNode(Object currentObject, Class<T> type) {
        moveToChildNode();
        T result = convertContainedValue(currentObject, type);
        moveToParentNode();
        return result;
    }

    /**
     * @return the Java type named by the node's resolves-to or class attribute, or by its node name;
     *         null if it cannot be resolved
     */
    private Class<?> getTypeOfCurrentNode() {
        // Precedence is resolves-to, then class, then the node name, covering both alias formats
        // that strategies write.
        String alias = getStringAttribute("resolves-to");
        if (alias == null) {
            alias = getStringAttribute("class");
        }
        if (alias == null) {
            alias = reader.getNodeName();
        }
        
        try {
            // Any mapper failure, such as an unknown alias, becomes null so that callers fall back
            // to the declared type.
            return mapper.realClass(alias);
        }
        catch (Exception e) {
            return null;
        }
    }
}
