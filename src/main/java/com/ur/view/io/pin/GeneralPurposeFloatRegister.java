/*
 * Models a general purpose floating point register. It passes the prefix "f" to AbstractRegister
 * and the word "float" to the inherited name and script helpers, which do the formatting.
 */
package com.ur.view.io.pin;

public class GeneralPurposeFloatRegister extends AbstractRegister<Double> {


    public GeneralPurposeFloatRegister(int index, Double value, boolean isInput) {
        super(index, value, isInput, "f");
    }

    @Override
    public String getDefaultName() {
        return getDefaultName("float");
    }

    @Override
    public String generateGetterScriptCode() {
        return generateGetterScriptCode("float");
    }

    @Override
    public String generateSetterScriptCode(String value) {
        return generateSetterScriptCode("float", value);
    }
}
