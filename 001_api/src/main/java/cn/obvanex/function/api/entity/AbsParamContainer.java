/*
 * Wraps one input value with its data specification, checks the value against that specification
 * when built, and hands it out through typed getters. The no-argument getters parse the whole
 * value with the container's own specification and cast the result. The keyed getters evaluate the
 * key as a SpEL expression, find the nested specification that matches the key's path through
 * getSubDataSpecs, and parse the evaluated result with it. Keyed lookups can only see anything
 * when the value is a STRUCT, because only then do its top-level fields become expression
 * variables.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.dataspecs.StructDataSpecs;
import cn.obvanex.function.api.enums.DataType;
import cn.obvanex.function.api.exception.ValidationDataException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.context.expression.MapAccessor;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.DataBindingPropertyAccessor;
import org.springframework.expression.spel.support.SimpleEvaluationContext;

public abstract class AbsParamContainer implements ParamContainer {

    /**
     * 真实的输入值value
     */
    protected final Object value;

    /**
     * dataSpecs 实际数据类型
     */
    protected final IDataSpecs dataSpecs;

    /**
     * 真实dataType 为dataSpecs#dataType
     */
    protected final DataType dataType;

    /**
     * el表达式转换
     */
    protected final ExpressionParser parser;

    /**
     * el表达式上下文
     */
    protected final EvaluationContext ctx;

    public AbsParamContainer(Object value, IDataSpecs dataSpecs) {
        this.parser = new SpelExpressionParser();
        // Expressions evaluated here can read map entries and getter properties but cannot assign,
        // so a key can never change the stored value.
        this.ctx = SimpleEvaluationContext.forPropertyAccessors(new MapAccessor(false), DataBindingPropertyAccessor.forReadOnlyAccess()).withAssignmentDisabled().build();
        this.dataSpecs = dataSpecs;
        this.dataType = dataSpecs.getDataType();
        this.value = value;
        // The fields are assigned before this check, and a value the specification rejects makes
        // the constructor throw ValidationDataException.
        if (!dataSpecs.validationData(value)) {
            throw new ValidationDataException("数据校验异常！数据类型不匹配！" + value + "当前数据定义类型为" + dataSpecs.getDataType());
        }
        if (DataType.STRUCT.equals(dataType)) {
            // A String is taken as JSON text, and anything else is serialised and then reparsed,
            // so beans and maps end up as the same JSONObject form.
            JSONObject jsonObject = JSON.parseObject(value instanceof String ? value.toString(): JSON.toJSONString(value));
            // Each top-level field becomes a variable, so keys must name it with "#": for
            // {"a":1,"b":{"c":2}}, "#a" gives 1 and "#b.c" reads c from the nested JSONObject map,
            // giving 2.
            jsonObject.forEach(ctx::setVariable);
        }
    }


    @Override
    public Integer getInteger(String key) {
        // Every keyed getter follows this pattern, and the cast only succeeds if the nested
        // specification's parse returns the matching Java type.
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (Integer) subDataSpecs.parse(value);
    }

    @Override
    public Long getLong(String key) {
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (Long) subDataSpecs.parse(value);
    }

    @Override
    public Double getDouble(String key) {
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (Double) subDataSpecs.parse(value);
    }

    @Override
    public Float getFloat(String key) {
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (Float) subDataSpecs.parse(value);
    }

    @Override
    public String getString(String key) {
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        // This uses the parsed value's own toString, whereas getString() goes through the
        // specification's toResultString, so the two can format the same data differently.
        return subDataSpecs.parse(value).toString();
    }

    @Override
    public Boolean getBoolean(String key) {
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (Boolean) subDataSpecs.parse(value);
    }

    @Override
    public List<Object> getArray(String key){
        Expression expression = parser.parseExpression(key);
        Object value = expression.getValue(ctx);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        return (List) subDataSpecs.parse(value);
    }


    @Override
    public StructEntity getEntity(String key){
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        Object value = expression.getValue(ctx);
        return (StructEntity) subDataSpecs.parse(value);
    }

    @Override
    public EnumEntity getEnum(String key){
        Expression expression = parser.parseExpression(key);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        return (EnumEntity) subDataSpecs.parse(expression.getValue(ctx));
    }

    @Override
    public Object getObject(String key){
        // This is the only keyed getter that skips the specification lookup, so it also serves
        // keys such as "#a + 1", which have no entry in the specification map.
        Expression expression = parser.parseExpression(key);
        return expression.getValue(ctx);
    }


    @Override
    public Integer getInteger() {
        // This parses the entire stored value with the top-level specification, not with any
        // nested one.
        return (Integer) dataSpecs.parse(value);
    }

    @Override
    public Long getLong() {
        return (Long) dataSpecs.parse(value);
    }

    @Override
    public Double getDouble() {
        return (Double) dataSpecs.parse(value);
    }

    @Override
    public Float getFloat() {
        return (Float) dataSpecs.parse(value);
    }

    @Override
    public String getString() {
        // This goes through toString, so the text comes from dataSpecs.toResultString and not from
        // parse.
        return toString();
    }

    @Override
    public Boolean getBoolean() {
        return (Boolean) dataSpecs.parse(value);
    }

    @Override
    public List<Object> getArray() {
        return (List<Object>) dataSpecs.parse(value);
    }

    @Override
    public StructEntity getEntity() {
        return (StructEntity) dataSpecs.parse(value);
    }

    @Override
    public EnumEntity getEnum() {
        return (EnumEntity) dataSpecs.parse(value);
    }

    @Override
    public Object getObject() {
        return dataSpecs.parse(value);
    }

    @Override
    public String toString() {
        return dataSpecs.toResultString(value);
    }

    /**
     * 获取当前时间日期类型
     *
     * @param key
     *            key
     * @return Date
     */
    @Override
    public Date getDate(String key){
        Expression expression = parser.parseExpression(key);
        Object value = expression.getValue(ctx);
        IDataSpecs subDataSpecs = getSubDataSpecs(key, dataSpecs);
        return (Date) subDataSpecs.parse(value);
    }

    @Override
    public Date getDate() {
        return (Date) dataSpecs.parse(value);
    }


    /**
     * 获取子节点类型
     *
     * @param key
     *            key
     * @param dataSpecs
     *            IDataSpecs
     * @return IDataSpecs
     */
    protected IDataSpecs getSubDataSpecs(String key, IDataSpecs dataSpecs) {
        // Resolution walks the key one dotted segment at a time: "#b.c" loses its "#" to become
        // "b.c", looks up "b", then recurses with "c" against b's specification, which in turn
        // must be a StructDataSpecs.
        StructDataSpecs structDataSpecs = (StructDataSpecs) dataSpecs;
        Map<String, IDataSpecs> dataSpecsMap = structDataSpecs.getDataSpecsMap();
        //防止出现key为语法格式String test.test错误的el表达式类型
        if (key.startsWith("#")) {
            key = key.substring(1);
        }
        int index = key.indexOf(".");
        //判断el表达式key获取到的为DefaultDataSpecs或StructDataSpecs
        IDataSpecs specs = dataSpecsMap.get(index > 0 ? key.substring(0, index) : key);
        if (index > 0) {
            String subKey = key.substring(index + 1);
            return getSubDataSpecs(subKey, specs);
        }
        return specs;
    }

    public DataType getDataType() {
        return dataType;
    }
}
