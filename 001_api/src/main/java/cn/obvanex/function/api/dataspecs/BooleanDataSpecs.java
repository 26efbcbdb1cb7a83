/*
 * Describes a two-state value written as one of two strings, "true" and "false" by default or any
 * pair passed in; values are compared through their toString() form, case-sensitively, so "TRUE"
 * fails the default keys.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class BooleanDataSpecs implements IDataSpecs {

    private String trueKey;

    private String falseKey;

    public BooleanDataSpecs(){
        trueKey =Boolean.TRUE.toString();
        falseKey =Boolean.FALSE.toString();
    }

    public BooleanDataSpecs(String trueKey, String falseKey){
        this.trueKey = trueKey;
        this.falseKey = falseKey;
    }

    @Override
    public DataType getDataType() {
        return DataType.BOOL;
    }

    @Override
    public Object parse(Object value) {
        // Yields true only when the text equals trueKey; any other text, including unknown values,
        // yields false, so validationData is what rejects bad input. For example, with keys "1"
        // and "0", Integer 1 parses to true.
        return getTrueKey().equals(value.toString());
    }


    @Override
    public boolean validationData(Object value) {
        String s = this.toResultString(value);
        return this.trueKey.equals(s) || this.falseKey.equals(s);
    }

    @Override
    public String toResultString(Object value) {
        return value.toString();
    }

    public void setTrueKey(String trueKey) {
        this.trueKey = trueKey;
    }

    public void setFalseKey(String falseKey) {
        this.falseKey = falseKey;
    }

    public String getTrueKey() {
        return trueKey;
    }

    public String getFalseKey() {
        return falseKey;
    }
}
