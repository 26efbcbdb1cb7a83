/*
 * Describes a decimal number limited by a total digit count and a fractional digit count, capped
 * at twenty and nineteen. validationData first confirms that the value's toString text parses as a
 * double. It then splits that text at the decimal point and checks each side against these limits.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

public class DoubleDataSpecs implements IDataSpecs {

    private static final int MAX_LENGTH = 20;
    private static final int MAX_DECIMALS_LENGTH = MAX_LENGTH - 1;

    private int length;
    private int decimals;

    public DoubleDataSpecs(){
        this.length = MAX_LENGTH;
        // With these defaults, length minus decimals is 1, so only one integer digit passes
        // validation.
        this.decimals = MAX_DECIMALS_LENGTH;
    }

    public DoubleDataSpecs(int length, int decimals) {
        setLength(length);
        setDecimals(decimals);
    }

    public void setLength(int length) {
        // Only an upper cap applies here, so a larger value is cut down to the maximum.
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
        return Double.parseDouble(value.toString());
    }

    @Override
    public boolean validationData(Object value) {
        String doubleStr = this.toResultString(value);
        try {
            Double.parseDouble(doubleStr);
        }catch (Exception e){
            return false;
        }
        int index = doubleStr.indexOf(".");

        // a value without a decimal point has no decimal digits
        String integer = index < 0 ? doubleStr : doubleStr.substring(0, index);
        String decimalsStr = index < 0 ? "" : doubleStr.substring(index + 1);

        // Integer digits may use only the length not reserved for decimals: with length 5 and
        // decimals 2, "123.45" passes but "1234.5" fails here, and a minus sign counts as an
        // integer character.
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
