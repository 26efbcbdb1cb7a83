/*
 * Describes a list whose elements all follow one nested IDataSpecs, which may itself be another
 * ArrayDataSpecs for nested lists. Both parse and validationData first serialize the input with
 * fastjson and read it back as a JSONArray, then hand each element to the nested spec. parse wraps
 * each element with the nested spec in a DefaultParamContainer and collects getObject() results in
 * the original order.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.entity.DefaultParamContainer;
import cn.obvanex.function.api.enums.DataType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ArrayDataSpecs implements IDataSpecs {
    private final IDataSpecs subDataSpecs;

    public ArrayDataSpecs(IDataSpecs subDataSpecs) {
        this.subDataSpecs = subDataSpecs;
    }

    @Override
    public DataType getDataType() {
        return DataType.ARRAY;
    }

    @Override
    public Object parse(Object value) {
        JSONArray jsonArray = JSON.parseArray(this.toResultString(value));
        IDataSpecs subDataSpecs = getSubDataSpecs();
        List<Object> arrayList = new ArrayList<>();
        for (Object o : jsonArray) {
            DefaultParamContainer container = new DefaultParamContainer(o, subDataSpecs);
            arrayList.add(container.getObject());
        }
        return arrayList;
    }


    @Override
    public boolean validationData(Object value) {
        // Any exception while serializing or parsing counts as invalid, the first rejected element
        // ends the check, and an empty array passes.
        try {
            JSONArray jsonArray = JSON.parseArray(this.toResultString(value));
            for (Object o : jsonArray) {
                boolean result = subDataSpecs.validationData(o);
                if (!result) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public String toResultString(Object value) {
        return JSON.toJSONString(value);
    }

    public IDataSpecs getSubDataSpecs() {
        return subDataSpecs;
    }
}
