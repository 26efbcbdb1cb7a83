/*
 * Compiles Java source text through a new HandlerManager and registers the compiled result with
 * that same manager.
 */
package cn.obvanex.function.load.script;

import cn.obvanex.function.core.handler.HandlerManager;

/**
 * 加载java脚本
 */
public class LoadJavaScript implements ILoadScript {
    @Override
    public void loadScript(String script) {
        HandlerManager handlerManager = new HandlerManager();
        handlerManager.registerHandler(handlerManager.compile(script));
    }
}
