package cn.obvanex.function.api.entity;

import java.util.Date;
import java.util.List;

public interface ParamContainer {

    /**
     * 通过表达式获取Integer类型
     *
     * @param key
     *            表达式 如参数名称为 age1 获取方式为 #{age1} 如果为type嵌套参数 获取方式为#{age1.age2}
     *            如参数为数组 下边等如#{age1[0]}，特殊形式的参数数 若使用对象类型接受为JSONARRAY类型 String[]接受为String
     *            实际参数的值为参数1，2，3 接受参数为String[] 使用 #{arr} 获取值为org.springframework.expression.spel.support.JsonArrayList@35106e99
     *            使用算术运算 如#{age1 + 1} 注意事项 只能使用字符串参数 ，以及基础数字类型
     * @return Integer
     */
    Integer getInteger(String key);

    Long getLong(String key);

    Double getDouble(String key);

    Float getFloat(String key);

    String getString(String key);

    Boolean getBoolean(String key);

    Date getDate(String key);

    List getArray(String key);

    StructEntity getEntity(String key);

    EnumEntity getEnum(String key);

    Object getObject(String key);

    /**
     * 获取当前数据类型，注意DataType为ValueParamEntity 数据类型定义的类型 如value 对应的dataspecs 为
     * {"dataType": "float", "precision": 1, "maximum": "3.5", "minimum":
     * "2.0", "fixed": false}
     * DefaultDataSpecs 指定当前为float数据类型
     * 如需获取 实际值value 需调用#{@value}
     * @return Integer
     */

    Integer getInteger();

    Long getLong();

    Double getDouble();

    Float getFloat();

    String getString();

    Boolean getBoolean();

    List<Object> getArray();

    StructEntity getEntity();

    EnumEntity getEnum();

    Date getDate();

    Object getObject();

}
