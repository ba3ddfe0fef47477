/*
 * Models a general purpose integer register. It passes the prefix "i" to AbstractRegister and uses
 * "int" for its default name but "integer" for getter and setter script code.
 */
package com.ur.view.io.pin;

public class GeneralPurposeIntRegister extends AbstractRegister<Integer> {


    public GeneralPurposeIntRegister(int index, Integer value, boolean isInput) {
        super(index, value, isInput, "i");
    }

    @Override
    public String getDefaultName() {
        return getDefaultName("int");
    }

    @Override
    public String generateGetterScriptCode() {
        return generateGetterScriptCode("integer");
    }

    @Override
    public String generateSetterScriptCode(String value) {
        return generateSetterScriptCode("integer", value);
    }
}
