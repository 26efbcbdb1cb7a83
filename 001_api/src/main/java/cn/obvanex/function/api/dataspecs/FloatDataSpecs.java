/*
 * Describes a decimal number limited by a total character count and a count of digits after the
 * point, capped at 11 and 9. validationData requires the text to parse as a float, then splits it
 * at the first point and measures both parts against those limits. parse returns a Float, while
 * the spec reports DataType.DOUBLE.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class FloatDataSpecs implements IDataSpecs {

    private static final int MAX_LENGTH = 11;
    private static final int MAX_DECIMALS_LENGTH = MAX_LENGTH - 2;

    private int length;
    private int decimals;

    public FloatDataSpecs(){
        this.length = MAX_LENGTH;
        this.decimals = MAX_DECIMALS_LENGTH;
    }

    public FloatDataSpecs(int length, int decimals) {
        setLength(length);
        setDecimals(decimals);
    }

    public void setLength(int length) {
        this.length = Math.min(length, MAX_LENGTH);
    }

    public void setDecimals(int decimals) {
        this.decimals = Math.min(decimals, MAX_DECIMALS_LENGTH);
    }

    @Override
    public DataType getDataType() {
        return DataType.DOUBLE;
    }

    @Override
    public Object parse(Object value) {
        return Float.parseFloat(value.toString());
    }

    @Override
    public boolean validationData(Object value) {
        String floatStr = this.toResultString(value);
        try {
            Float.parseFloat(floatStr);
        }catch (Exception e){
            return false;
        }
        int index = floatStr.indexOf(".");

        // a value without a decimal point has no decimal digits
        String integer = index < 0 ? floatStr : floatStr.substring(0, index);
        String decimalsStr = index < 0 ? "" : floatStr.substring(index + 1);

        // The part before the point, minus sign included, may use at most length minus decimals
        // characters. With the defaults of 11 and 9 that leaves 2, so "12.5" passes and "123.4"
        // fails.
        if(integer.length() > (this.length - this.decimals)){
            return false;
        }
        return decimalsStr.length() <= this.decimals;
    }

    @Override
    public String toResultString(Object value) {
        return value.toString();
    }

    public int getLength() {
        return length;
    }

    public int getDecimals() {
        return decimals;
    }
}
