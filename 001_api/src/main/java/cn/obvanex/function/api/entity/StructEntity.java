/*
 * Models a structured value as a data spec plus a list of keyed items, where each item keeps its
 * raw value and its own spec and converts the value on read. Items may be passed to the
 * constructor, set later, or left null.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.IDataSpecs;

import java.util.List;

public class StructEntity {

    private IDataSpecs dataSpecs;

    private List<Entity> items;

    public StructEntity() {
    }

    public StructEntity(IDataSpecs dataSpecs, List<Entity> items) {
        this.dataSpecs = dataSpecs;
        this.items = items;
    }

    public StructEntity(IDataSpecs dataSpecs) {
        this.dataSpecs = dataSpecs;
    }

    public void setDataSpecs(IDataSpecs dataSpecs) {
        this.dataSpecs = dataSpecs;
    }

    public void setItems(List<Entity> items) {
        this.items = items;
    }

    public IDataSpecs getDataSpecs() {
        return dataSpecs;
    }

    public List<Entity> getItems() {
        return items;
    }

    public static class Entity {

        private String key;

        private Object value;

        private IDataSpecs dataSpecs;

        /**
         * Returns dataSpecs.parse(value), not the stored object, so the conversion runs on every
         * call and throws NullPointerException unless setDataSpecs was called first.
         */
        public Object getValue() {
            return dataSpecs.parse(value);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public void setDataSpecs(IDataSpecs dataSpecs) {
            this.dataSpecs = dataSpecs;
        }

        public String getKey() {
            return key;
        }


        public IDataSpecs getDataSpecs() {
            return dataSpecs;
        }

    }
}
