/*
 * A file entity describing a script: its ScriptType, a namespace and the script source text, plus
 * a check for whether the type is JAVA_TARGET.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.enums.ScriptType;

public class ScriptEntity extends FileEntity{

    private ScriptType scriptType;

    private String namespace;

    private String scriptCode;

    public ScriptEntity(String name) {
        super(name);
    }

    /**
     * Calls equals on the stored type, so setScriptType must run first or this throws
     * NullPointerException.
     */
    public boolean isTarget(){
        return getScriptType().equals(ScriptType.JAVA_TARGET);
    }

    public void setScriptType(ScriptType scriptType) {
        this.scriptType = scriptType;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setScriptCode(String scriptCode) {
        this.scriptCode = scriptCode;
    }

    public ScriptType getScriptType() {
        return scriptType;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getScriptCode() {
        return scriptCode;
    }
}
