/*
 * Strategy that a ConfigurableIOPin consults to decide whether it is assigned and which function
 * names it shows. Template treats every pin as unnamed and returns empty names for both
 * function-name methods.
 */
package com.ur.view.io.pin;

public interface ConfigurableName {

    boolean isNamed(ConfigurableIOPin pin);

    String getFunctionName(ConfigurableIOPin configurableIOPin);

    String getShortFunctionName(ConfigurableIOPin configurableIOPin);

    public static class Template implements ConfigurableName {

        @Override
        public boolean isNamed(ConfigurableIOPin pin) {
            return false;
        }

        @Override
        public String getFunctionName(ConfigurableIOPin configurableIOPin) {
            return "";
        }

        @Override
        public String getShortFunctionName(ConfigurableIOPin configurableIOPin) {
            return "";
        }
    }
}
