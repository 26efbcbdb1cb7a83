/*
 * Contract for loading a script passed as its source text.
 */
package cn.obvanex.function.load.script;

import cn.obvanex.function.load.ILoad;

/**
 * 加载脚本
 */
public interface ILoadScript extends ILoad {

    void loadScript(String script);
}
