/*
 * Describes a long whose text form may be at most length characters, capped at 20. validationData
 * first requires the text to parse as a long, then compares its length with the sign counted;
 * parse returns the long value.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class LongDataSpecs implements IDataSpecs {

    /**
     * Twenty characters fit every long, the longest text being "-9223372036854775808".
     */
    private static final int MAX_LENGTH = 20;

    private int length;

    public LongDataSpecs(){
        this.length = MAX_LENGTH;
    }

    public LongDataSpecs(Integer length){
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
        return DataType.LONG;
    }

    @Override
    public Object parse(Object value) {
        return Long.parseLong(value.toString());
    }

    @Override
    public boolean validationData(Object value) {
        String valueStr = this.toResultString(value);
        try{
            Long.parseLong(valueStr);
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
