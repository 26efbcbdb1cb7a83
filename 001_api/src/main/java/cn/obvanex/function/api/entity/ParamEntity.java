/*
 * Serializable description of one parameter, holding an identifier, a name and data specs, with
 * the data type always taken from those specs.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.enums.DataType;

import java.io.Serializable;

public class ParamEntity  implements Serializable {

    private String identifier;

    private String name;

    private DataType dataType;

    private IDataSpecs dataSpecs;

    /**
     * The data type has no setter of its own, so it stays matched to the specs; a null argument
     * throws before either field is written.
     */
    public void setDataSpecs(IDataSpecs dataSpecs) {
        this.dataType = dataSpecs.getDataType();
        this.dataSpecs = dataSpecs;
    }

    public String getIdentifier() {
        return identifier;
    }


    public String getName() {
        return name;
    }

    public DataType getDataType() {
        return dataType;
    }

    public IDataSpecs getDataSpecs() {
        return dataSpecs;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }


}
