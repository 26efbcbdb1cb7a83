package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;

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
        SimpleDateFormat format = new SimpleDateFormat(this.getFormat());
        try {
            return format.parse(String.valueOf(value));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean validationData(Object value) {
        return false;
    }

    @Override
    public String toResultString(Object value) {
        return null;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
