/*
 * Holds the fields read from a package's metadata file, on top of the name kept by FileEntity;
 * each field is null until its setter runs.
 */
package cn.obvanex.function.api.entity;

import java.util.List;

/**
 * 资源包的元数据文件 metadata.json
 */
public class Metadata extends FileEntity {

    private String code;

    private String version;

    private String lib;

    /**
     * The list reference is stored and returned as is, so changes made through getScripts affect
     * this object.
     */
    private List<ScriptEntity> scripts;

    /**
     * Only the name is set here; the other fields must be filled in afterwards.
     */
    public Metadata(String name) {
        super(name);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public void setScripts(List<ScriptEntity> scripts) {
        this.scripts = scripts;
    }

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getLib() {
        return lib;
    }

    public List<ScriptEntity> getScripts() {
        return scripts;
    }
}
