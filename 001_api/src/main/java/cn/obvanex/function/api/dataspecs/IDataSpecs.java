/*
 * Contract for a typed value spec: report its DataType, validate, parse, and render values as
 * text.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.enums.DataType;

/**
 * 数据形式
 * */
public interface IDataSpecs {

    DataType getDataType();

    Object parse(Object value);

    boolean validationData(Object value);

    String toResultString(Object value);

}
