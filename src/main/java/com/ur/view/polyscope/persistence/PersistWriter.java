package com.ur.view.polyscope.persistence;

import com.ur.util.persist.Options;

import java.util.UUID;

/**
 * A class that abstracts writing of the current XML node.  This is designed to keep XStream's writing
 * specific classes separate from our custom classes that know how to object marshal and unmarshal.
 */
public interface PersistWriter {
    /** 
     * Starts a new child node.  Any calls to addValue will be appended to this one.  
     * 
     * @param name the name of the node to start
     */
    public void startNode(String name);
        
    /** Ends the current child node. */
    public void endNode();
    
    /**
     * Adds an empty attribute to the current node.
     */
    @Deprecated
    public void addEmptyAttribute(String name);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, double value);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, int value);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, boolean value);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, char value);

    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, String value);

    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, Enum<?> value);
    
    /**
     * Adds a UUID as an attribute.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, UUID value);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, double[] value);
    
    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, boolean[] value); 

    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, int[] value); 

    /**
     * Adds an attribute to the current node.
     * 
     * @param name the name of the attribute
     * @param value the contents of the attribute
     */
    public void addAttribute(String name, String[] value);
    
    /**
     * Adds characters to the current node.
     * 
     * @param value the string to add
     */
    public void addValue(String value);
    
    /**
     * Adds options to the current node as text.
     * 
     * @param options the set to convert to a string before inserting
     */
    public void addValue(Options options);
    
    /**
     * Creates a node with the given name holding a simple string value.
     * 
     * @param nodeName the name of the node to create
     * @param value the value for the child string
     */
    public void createNodeWithValue(String nodeName, String value);
    
    /**
     * Creates a node with the given name holding the values in a value attribute.
     * 
     * @param nodeName the name of the node to create
     * @param values the values for the child string list
     */
    public void createNodeWithValueAttribute(String nodeName, double[] values);

    /**
     * Creates a node with the given name holding the values in a value attribute.
     * 
     * @param nodeName the name of the node to create
     * @param values the values for the child string list
     */
    public void createNodeWithValueAttribute(String nodeName, boolean[] values);

    /**
     * Creates a node with the given name holding the values in a value attribute.
     * 
     * @param nodeName the name of the node to create
     * @param values the values for the child string list
     */
    public void createNodeWithValueAttribute(String nodeName, int[] values);

    /**
     * Creates a node with the given name holding the values in a value attribute.
     * 
     * @param nodeName the name of the node to create
     * @param values the values for the child string list
     */
    public void createNodeWithValueAttribute(String nodeName, String[] values);
    
    /**
     * Writes a value as a child node of this type.
     * 
     * @param value the value to write
     */
    @Deprecated
    public void writeContainedValue(Object value);

    /**
     * Writes a node whose name is chosen from the value's type.
     * 
     * @param value the value of a node
     */
    public void writeNodeWithValue(Object value);
    
    /**
     * Same as writeNodeWithValue but firstly starts a node (with the given name) and then 
     * writes the value within it.
     * 
     * @param nodeName the name of the node to create
     * @param value the value of a lone node that may need to include aliases
     */
    public void writeNodeWithValue(String nodeName, Object value);
    
    /**
     * Writes a node with a custom name (not necessarily that of the type of the value) and a value.
     * 
     * @param name the name of the node in which to write the value
     * @param value the value written to the node
     */
    public void writeNodeWithTypeAndValue(String name, Object value);
    
    /**
     * Writes a value as a child node of this type.
     * 
     * @param <T> the type of the value
     * @param value the value to write
     * @param converter the strategy to use to convert the value
     */
    @Deprecated
    public <T> void writeContainedValue(T value, ConversionStrategy<T> converter);
}
