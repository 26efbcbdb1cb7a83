/*
 * Converts between date values and text in one configurable SimpleDateFormat pattern: parse turns
 * text into a Date, validationData tests whether text parses, and toResultString writes either
 * form as pattern text.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDataSpecs implements IDataSpecs {

    private String format;

    public DateDataSpecs(String format){
        this.format = format;
    }

    @Override
    public DataType getDataType() {
        return DataType.DATE;
    }

    @Override
    public Object parse(Object value) {
        // A new formatter is built on each call, so a pattern changed through setFormat takes
        // effect on the next call.
        SimpleDateFormat format = new SimpleDateFormat(this.getFormat());
        try {
            return format.parse(String.valueOf(value));
        } catch (ParseException e) {
            // Unparseable input becomes an unchecked IllegalArgumentException, whereas
            // validationData reports the same case as false.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean validationData(Object value) {
        if (value instanceof Date) {
            return true;
        }
        try {
            new SimpleDateFormat(this.getFormat()).parse(String.valueOf(value));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public String toResultString(Object value) {
        // Non-Date input is parsed first, so text in the pattern comes back in its formatted form,
        // and unparseable text throws from parse.
        Object date = value instanceof Date ? value : parse(value);
        return new SimpleDateFormat(this.getFormat()).format(date);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
