/*
 * Seven script kinds, with Java split into source and target forms.
 */
package cn.obvanex.function.api.enums;

public enum ScriptType {

    JAVA_SOURCE,
    JAVA_TARGET,
    PYTHON,
    GO,
    SHELL,
    LUA,
    JS;
}
