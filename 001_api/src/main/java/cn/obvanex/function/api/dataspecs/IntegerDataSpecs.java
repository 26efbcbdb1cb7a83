/*
 * Describes an int whose text form may be at most length characters, capped at 11. validationData
 * first requires the text to parse as an int, then compares its length with the minus sign
 * counted; parse returns the int value.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class IntegerDataSpecs implements IDataSpecs {

    /**
     * Eleven characters fit every int, the longest text being "-2147483648".
     */
    private static final int MAX_LENGTH = 11;

    private int length;

    public IntegerDataSpecs(){
        this.length = MAX_LENGTH;
    }

    public IntegerDataSpecs(Integer length){
        this.setLength(length);
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = Math.min(length, MAX_LENGTH);
    }

    @Override
    public DataType getDataType() {
        return DataType.INT;
    }

    @Override
    public Object parse(Object value) {
        return Integer.parseInt(value.toString());
    }

    @Override
    public boolean validationData(Object value) {
        String valueStr = this.toResultString(value);
        try{
            Integer.parseInt(valueStr);
        }catch (Exception e){
            return false;
        }
        return valueStr.length() <= length;
    }

    @Override
    public String toResultString(Object value) {
        return value.toString();
    }
}
