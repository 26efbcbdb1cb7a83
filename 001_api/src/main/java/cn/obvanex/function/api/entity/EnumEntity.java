/*
 * Mutable holder whose setters and getters read and write the three fields directly, without
 * checks, so any field stays null until set.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.enums.DataType;

/**
 * 枚举项: 键、值，以及EnumDataSpecs为全部枚举项得出的数据类型
 */
public class EnumEntity {

    private String key;

    /**
     * Typed as Object, so values of any kind fit.
     */
    private Object value;

    private DataType dataType;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public DataType getDataType() {
        return dataType;
    }
}
