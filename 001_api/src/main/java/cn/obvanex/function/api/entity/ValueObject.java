/*
 * Lombok data holder pairing a data specification with a raw source value of any type and its
 * converted JSONObject.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.IDataSpecs;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

@Data
public class ValueObject {

    /**
     * 数据定义
     */
    private IDataSpecs dataSpecs;

    /**
     * 目标结构转换对象
     */
    private JSONObject targetValue;

    /**
     * 实际传入值 任意类型 有可能JSONObject 或value
     */
    private Object sourceValue;
}
