/*
 * Holds a fixed set of enum entries keyed by their key and picks one shared data type for all of
 * them when built. Lookup by value, parse and validationData all compare the given object with
 * each entry's value through equals, so the object's Java type must match the stored value.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.entity.EnumEntity;
import cn.obvanex.function.api.enums.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnumDataSpecs implements IDataSpecs {

    private Integer startIndex;
    private Map<String, EnumEntity> enumEntities;

    /**
     * The type stays INT only if every value's text parses as an int. For values 1, 2 and "on" it
     * becomes TEXT, and an empty list leaves INT.
     */
    public EnumDataSpecs(List<EnumEntity> enumEntities) {
        DataType dataType = DataType.INT;
        for (EnumEntity enumEntity : enumEntities) {
            Object value = enumEntity.getValue();
            if (DataType.INT.equals(dataType)) {
                try {
                    Integer.parseInt(value.toString());
                } catch (Exception e) {
                    dataType = DataType.TEXT;
                }
            }
        }

        this.enumEntities = new HashMap<>();
        for (EnumEntity enumEntity : enumEntities) {
            enumEntity.setDataType(dataType);
            // An entry with a repeated key replaces the earlier one, so the last one is kept.
            this.enumEntities.put(enumEntity.getKey(), enumEntity);
        }
    }

    public EnumDataSpecs(Integer startIndex, List<EnumEntity> enumEntities) {
        this(enumEntities);
        this.startIndex = startIndex;
    }

    public EnumEntity getEnumEntity(String key) {
        return enumEntities.get(key);
    }

    public EnumEntity getEnumEntity(Object value) {
        // Returns null when no value matches; if several match, the one returned depends on
        // HashMap iteration order.
        return enumEntities.values().stream().filter(enumEntity -> enumEntity.getValue().equals(value)).findFirst().orElse(null);
    }

    @Override
    public DataType getDataType() {
        return DataType.ENUM;
    }

    @Override
    public Object parse(Object value) {
        return this.getEnumEntity(value);
    }

    @Override
    public boolean validationData(Object value) {
        boolean equals = false;
        for (EnumEntity enumEntity : enumEntities.values()) {
            if (enumEntity.getValue().equals(value)) {
                equals = true;
                break;
            }
        }
        return equals;
    }

    @Override
    public String toResultString(Object value) {
        return value.toString();
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public List<EnumEntity> getEnumEntities() {
        // Returns a new list whose order follows the HashMap, not the list given to the
        // constructor.
        return new ArrayList<>(enumEntities.values());
    }
}
