package com.ur.view.polyscope.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A composite strategy for dealing with reading and writing a persisted object based on its
 * type.  Each strategy is stored in a map (which maps from type to its appropriate strategies).
 * When unmarshalling, the strategy is chosen based on the following algorithm:
 * <li/>Try the strategies whose type is assignable from the required type
 * <li/>Try the strategies of the class aliased by the current node name
 * <li/>Try each strategy in turn, in the order in which they were added
 * 
 * @param <T> the supertype that all contained classes satisfy
 */
public class CompositeConversionStrategy<T> extends ConversionStrategyTemplate<T> {
    /**
     * Keys are supported types in the order they were first added. That order decides which
     * strategy wins in marshal and in the last pass of unmarshal.
     */
    private final StrategyMap<T> strategyMap = new StrategyMap<T>();
    
    public CompositeConversionStrategy(Class<T> supportedType) {
        super(supportedType);
    }
    
    /**
     * Fluently adds a contained strategy.
     * 
     * @param <S> the type of the contained strategy
     * @param strategy the contained strategy
     * @return this object for chaining
     */
    public <S extends T> CompositeConversionStrategy<T> add(ConversionStrategy<S> strategy) {
        // Strategies with the same supported type share one list. Only the first one added is used
        // for marshalling.
        strategyMap.add(strategy);
        return this;
    }

    @Override
    public void marshal(T toMarshal, PersistWriter writer) {
        // A null object writes nothing at all.
        if (toMarshal == null) return;
        
        // The first type the object is an instance of wins. A supertype added before one of its
        // subtypes therefore also takes objects of that subtype.
        for (Class<? extends T> each : strategyMap.getTypes()) {
            if (each.isInstance(toMarshal)) {
                marshal(each, toMarshal, writer);
                // Only one strategy may write the object, so the search stops at the first match.
                break;
            }
        }
    }    
    
    /** Generical method for performing the cast */
    private <S extends T> void marshal(Class<S> type, T toMarshal, PersistWriter writer) {
        // We know that the first strategy supporting the type will do (but there normally is 
        // only one)
        strategyMap.get(type).get(0).marshal(type.cast(toMarshal), writer);
    }

    @Override
    public T unmarshal(PersistReader reader) {
        // Get the required type
        Class<?> type = reader.getRequiredType();
        
        // Check the type against the supported types
        if (type != null) {
            // Any contained type that is the required type or a supertype of it qualifies. These
            // are tried in insertion order.
            for (Class<? extends T> each : strategyMap.getTypes()) {
                if (each.isAssignableFrom(type)) {
                    T result = tryUnmarshal(each, reader);
                    // A null result means no strategy of this type accepted the node, or the
                    // accepting one returned null. Either way the search goes on.
                    if (result != null) return result;
                }
            }
        }
        
        // Check the node name
        Class<? extends T> candidate = strategyMap.get(reader.getNodeName());
        if (candidate != null) {
            T result = tryUnmarshal(candidate, reader);
            if (result != null) return result;            
        }
        
        // Try each strategy in turn
        for (Class<? extends T> each : strategyMap.getTypes()) {
            // This is the last resort. A strategy that accepts every node ends the search here, so
            // later types are never tried.
            T result = tryUnmarshal(each, reader);
            if (result != null) return result;            
        }
        
        // We could not find a converter
        return null;        
    }
    
    /**
     * Generical version of tryUnmarshal for matching the right cast of its type.
     * 
     * @param <S> the intersection of T and a strategy that supports the required type.
     * @param type the class of S
     * @param reader the persist reader
     * @return the correctly cast return value from unmarshalling or null if not supported 
     */
    private <S extends T> T tryUnmarshal(Class<S> type, PersistReader reader) {
        List<ConversionStrategy<S>> strategies = strategyMap.get(type);    
        if (strategies == null) return null;
        for (ConversionStrategy<S> each : strategies) {
            if (each.canUnmarshalFrom(reader)) {
                // The first accepting strategy's result is returned even if it is null. Later
                // strategies of the same type are not consulted.
                return each.unmarshal(reader);
            }
        }
        
        return null;        
    }

    /**
     * This merges the aliases of every contained strategy. A string offered twice throws
     * IllegalStateException, even if both entries name the same class.
     */
    @Override
    public Map<String, Class<? extends T>> getClassAliases(boolean forMarshalling) {
        // Build each map and check for clashes
        Map<String, Class<? extends T>> result = new HashMap<String, Class<? extends T>>();
        for (Class<? extends T> each : strategyMap.getTypes()) {
            addClassAliases(result, each, forMarshalling);
        }
        
        // Done
        return result;
    }
    
    /**
     * Generical version of addClassAliases for matching the right cast of its type.
     * 
     * @param <S> the intersection of T and a strategy that supports the required type.
     * @param result where to place the result
     * @param type the class of S
     * @param forMarshalling true if we are calculating the marshalling aliases, false for unmarshalling 
     */
    private <S extends T> void addClassAliases(
        Map<String, Class<? extends T>> result, Class<S> type, boolean forMarshalling) {
        List<ConversionStrategy<S>> strategies = strategyMap.get(type);    
        for (ConversionStrategy<S> each : strategies) {
            for (Map.Entry<String, Class<? extends S>> eachEntry : 
                each.getClassAliases(forMarshalling).entrySet()) {
                // A key already mapped to null counts as free here.
                if (result.get(eachEntry.getKey()) == null) {
                    result.put(eachEntry.getKey(), eachEntry.getValue());
                }
                else {
                    // We already present a value
                    throw new IllegalStateException("Aliasing clash on string \"" + eachEntry.getKey() + "\"");
                }
            }
        }
    }

    /**
     * Type aliases are checked for clashes apart from class aliases, so one string may appear in
     * both maps.
     */
    @Override
    public Map<String, Class<? extends T>> getTypeAliases(boolean forMarshalling) {
        // Build each map and check for clashes
        Map<String, Class<? extends T>> result = new HashMap<String, Class<? extends T>>();
        for (Class<? extends T> each : strategyMap.getTypes()) {
            addTypeAliases(result, each, forMarshalling);
        }
        
        // Done
        return result;
    }
    
    /**
     * Generical version of add for matching the right cast of its types.
     * 
     * @param <S> the intersection of T and the type of the strategy
     * @param result where to place the result
     * @param type the class of S
     * @param forMarshalling true if we are calculating the marshalling aliases, false for unmarshalling
     */
    private <S extends T> void addTypeAliases(
        Map<String, Class<? extends T>> result, Class<S> type, boolean forMarshalling) {
        // Add to the map for this type
        List<ConversionStrategy<S>> strategies = strategyMap.get(type);    
        for (ConversionStrategy<S> each : strategies) {
            for (Map.Entry<String, Class<? extends S>> eachEntry : 
                each.getTypeAliases(forMarshalling).entrySet()) {
                if (result.get(eachEntry.getKey()) == null) {
                    result.put(eachEntry.getKey(), eachEntry.getValue());
                }
                else {
                    // We already present a value
                    throw new IllegalStateException("Aliasing clash on string \"" + eachEntry.getKey() + "\"");
                }
            }
        }
        
    }
    
    /**
     * A class the allows us to store each strategy based on its type, and also lookup by string.
     * 
     * @param <T> the intersection of all subtypes
     */
    private static class StrategyMap<T> {
        /**
         * The lists are raw because each one holds strategies of a different subtype. The generic
         * getters cast them on the way out.
         */
        private final Map<Class<?>, List> map = new LinkedHashMap<Class<?>, List>();
        
        /**
         * Creates a new StrategyMap.
         */
        public StrategyMap() {
            super();
        }
        
        /**
         * Adds a strategy to the map.
         * 
         * @param <S> the intersection of T and the type of the strategy
         * @param strategy the strategy to store
         */
        public <S extends T> void add(ConversionStrategy<S> strategy) {
            // Strategies are filed under their exact supported type, not under any supertype.
            Class<S> type = strategy.getSupportedType();
            List existingStrategies = map.get(type);
            if (existingStrategies == null) {
                existingStrategies = new ArrayList();
                map.put(type, existingStrategies);
            }
            existingStrategies.add(strategy);
        }
        
        /**
         * Gets the appropriate list of strategies.
         * 
         * @param <S> the intersection of T and the type of the strategy
         * @param key the key to retrieve by
         * @return the corresponding strategies or null if none presented
         */
        public <S extends T> List<ConversionStrategy<S>> get(Class<S> key) {
            // This unchecked cast holds only because add files each strategy under its own
            // supported type. An unknown key gives null.
            return (List)map.get(key);
        }
        
        /**
         * @return all of the supported types of, maintaining the order in which they were added
         */
        public List<Class<? extends T>> getTypes() {
            // A new list is built on every call, in insertion order.
            List<Class<? extends T>> result = new ArrayList<Class<? extends T>>();
            for (Class<?> type : map.keySet()) {
                result.add((Class)type);
            }
            return result;
        }
        
        /**
         * Returns the class for a given alias.
         * 
         * @param nodeName the node name (or alias) to get the class for
         * @return the class or null
         */
        private Class<? extends T> get(String nodeName) {
            // Only unmarshalling aliases are searched, and the first match wins. Clashes are not
            // detected here, unlike in getClassAliases.
            for (List<ConversionStrategy> eachList : map.values()) {
                for (ConversionStrategy each : eachList) {
                    Class<? extends T> type = (Class) each.getClassAliases(false).get(nodeName);
                    if (type != null) return type;
                }
            }
            
            // We could not find a class for the node name
            return null;
        }        
    }
}
