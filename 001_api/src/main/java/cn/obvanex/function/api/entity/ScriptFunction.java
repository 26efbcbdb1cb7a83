/*
 * Holds a function name, its declared input parameters, the input values for a call and one output
 * parameter; setters store the references unchecked.
 */
package cn.obvanex.function.api.entity;

import java.util.List;
import java.util.Map;

/**
 * 脚本函数
 */
public class ScriptFunction {


    private String functionName;

    private List<ParamEntity> inputParams;

    /**
     * The values live in a map separate from the parameter list, and nothing here checks that its
     * keys match the parameter identifiers.
     */
    private Map<String, Object> inputValues;

    /**
     * Holds a single ParamEntity, not a list, describing the output.
     */
    private ParamEntity outputParams;

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setInputParams(List<ParamEntity> inputParams) {
        this.inputParams = inputParams;
    }

    public void setInputValues(Map<String, Object> inputValues) {
        this.inputValues = inputValues;
    }

    public void setOutputParams(ParamEntity outputParams) {
        this.outputParams = outputParams;
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<ParamEntity> getInputParams() {
        return inputParams;
    }

    public Map<String, Object> getInputValues() {
        return inputValues;
    }

    public ParamEntity getOutputParams() {
        return outputParams;
    }
}
