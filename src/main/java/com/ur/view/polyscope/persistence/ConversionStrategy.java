package com.ur.view.polyscope.persistence;

import java.util.Map;

/**
 * A strategy for reading and writing objects in a particular location.  For example, when using
 * XStream, each location in the object hierarchy is a different node and hence requires a different
 * convertor.
 * <p>
 * We support aliases for marshalling and unmarshalling.  The marshalling aliases provide names to
 * use when writing an object.  The unmarshalling ones relate a name to a class for when reading.
 * 
 * @param <T> the type of the programming object that is persisted/resurrected
 */
public interface ConversionStrategy<T> {
    /**
     * @return the actual Java class that this strategy class supports
     */
    public Class<T> getSupportedType();
    
    /**
     * Checks the current node to see whether in this circumstance we can unmarshal from it.
     * In certain circumstances we may save time by looking directly at strings rather than
     * attempting to read in as an object and then fail to resurrect.  As a reader should not
     * have side effects, the type of node does not change as we peek around.
     * 
     * @param reader the reader to read from
     * @return true if this strategy can unmarshal from the current node
     */
    public boolean canUnmarshalFrom(PersistReader reader);
    
    /**
     * @param toMarshal the object that we wish to persist
     * @param writer the writer to write to
     */
    public void marshal(T toMarshal, PersistWriter writer);

    /**
     * @param reader the reader to read from
     * @return the unmarshalled object
     */
    public T unmarshal(PersistReader reader);
    
    /**
     * To protect classes against being persisted under different names, we can provide aliases
     * to any part of the hierarchy where these classes can appear.  The aliases are package
     * non-specific.  For example, if the objects of class com.ur.Field were to be persisted under
     * the name of com.ur.Number, an alias could be created such that any field would always be 
     * persisted as follows:
     * <p>
     * <code>&lt;com.ur.Number&gt;</code>
     * <p>
     * If returning the class aliases for unmarshalling, these should include every single
     * alias for each class.  If they are for marshalling, then a single one is sufficient.
     * Hence it is sufficient to return an empty map (which is what the default behaviour does).
     * When there is alias clash, an error should be thrown.
     * 
     * @param forMarshalling true if we are marshalling, false if we are unmarshalling
     * @return a map of alias to actual Java class name
     */
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling);

    /**
     * Where the aliasing is against types like interfaces and abstract classes so that they are
     * persisted as a specific type.  If in the above example, we had an interface called IScreen
     * that we wanted to specify a default implementation of, say ConcreteScreen, then we would
     * register this here.  Note that when returning these aliases for our custom marshalling
     * strategy they have a different format:
     * <p>
     * <code>&lt;com.ur.IScreen class="com.ur.ConcreteScreen"&gt;</code>
     * <p>
     * A common format for returned values is something like this:
     * <p>
     * <code>&lt;ConcreteScreen resolves-to="ConcreteScreen" /&gt;</code>
     * 
     * @param forMarshalling true if we are marshalling, false if we are unmarshalling
     * @return a map of alias to actual Java class name (that is an abstract class or interface)
     */
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling);
}
