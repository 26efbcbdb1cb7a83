/*
 * Describes free text whose toString() form may be at most length UTF-16 chars long; the default
 * Integer.MAX_VALUE sets no practical limit. parse and toResultString both just return toString(),
 * and unlike the numeric specs the length is never capped.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class TextDataSpecs implements IDataSpecs {

    private int length = Integer.MAX_VALUE;

    public TextDataSpecs(){}

    public TextDataSpecs(Integer length){
        this.length = length;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }


    @Override
    public DataType getDataType() {
        return DataType.TEXT;
    }

    @Override
    public Object parse(Object value) {
        return value.toString();
    }

    @Override
    public boolean validationData(Object value) {
        return this.toResultString(value).length() <= length;
    }

    @Override
    public String toResultString(Object value) {
        return value.toString();
    }
}
