/*
 * Mutable description of one piece of source code: its ScriptType, the class name it goes by, and
 * the code text itself. The accessors only store and return values, and nothing here checks that
 * the name matches the code.
 */
package cn.obvanex.function.api;

import cn.obvanex.function.api.enums.ScriptType;

/**
 * 业务源码 描述类
 * */
public class SourceEntity {
    /**
     * 源码类型
     * */
    private ScriptType scriptType;
    /**
     * 源码名称
     * */
    private String className;
    /**
     * 代码内容
     * */
    private String sourceCode;

    public ScriptType getScriptType() {
        return scriptType;
    }

    public void setScriptType(ScriptType scriptType) {
        this.scriptType = scriptType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
