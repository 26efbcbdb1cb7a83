/*
 * Describes a JSON object whose named fields each have their own data spec. parse takes a JSON
 * string, or any other object after serializing it with fastjson, and builds a StructEntity. Each
 * item in it pairs a key and value with the spec for that key. validationData checks every
 * configured field against its spec.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.entity.StructEntity;
import cn.obvanex.function.api.enums.DataType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StructDataSpecs implements IDataSpecs {

    private final Map<String, IDataSpecs> dataSpecsMap;

    public StructDataSpecs(Map<String, IDataSpecs> dataSpecsMap){
        // The given map is stored as is, and getDataSpecsMap returns the same instance.
        this.dataSpecsMap = dataSpecsMap;
    }

    public IDataSpecs getDataSpecs(String key){
        return dataSpecsMap.get(key);
    }

    @Override
    public DataType getDataType() {
        return DataType.STRUCT;
    }

    @Override
    public Object parse(Object value) {
        JSONObject jsonObject = JSON.parseObject(value instanceof String ? value.toString() : JSON.toJSONString(value));
        StructEntity structEntity = new StructEntity();
        List<StructEntity.Entity> list = jsonObject.entrySet().stream().map(entry -> {
            StructEntity.Entity entity = new StructEntity.Entity();
            // Keys absent from the spec map get a null spec.
            entity.setDataSpecs(getDataSpecs(entry.getKey()));
            entity.setKey(entry.getKey());
            entity.setValue(entry.getValue());
            return entity;
        }).collect(Collectors.toList());
        structEntity.setDataSpecs(this);
        structEntity.setItems(list);
        return structEntity;
    }

    @Override
    public boolean validationData(Object value) {
        String jsonStr = value instanceof String ? value.toString() : this.toResultString(value);
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        for (Map.Entry<String, IDataSpecs> entry : dataSpecsMap.entrySet()) {
            Object o = jsonObject.get(entry.getKey());
            IDataSpecs dataSpecs = entry.getValue();
            // A configured field that is missing or null fails the whole check. JSON keys with no
            // spec are ignored, and an empty spec map accepts any object.
            boolean result = o != null && dataSpecs.validationData(o);
            if(!result){
                return false;
            }
        }
        return true;
    }

    @Override
    public String toResultString(Object value) {
        return JSON.toJSONString(value);
    }

    public Map<String, IDataSpecs> getDataSpecsMap() {
        return dataSpecsMap;
    }
}
