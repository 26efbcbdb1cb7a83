/*
 * Hands out one script loader per script type, creating it on the first request and caching it in
 * a shared concurrent map so that later requests reuse the same instance.
 */
package cn.obvanex.function.load.script;

import cn.obvanex.function.api.enums.ScriptType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ScriptLoader管理工厂
 */
public class ScriptLoadFactory {

    /**
     * ScriptLoader
     */
    private static final Map<ScriptType, ILoadScript> CACHE = new ConcurrentHashMap<>();

    /**
     * 获取加载脚本
     * @param scriptType 脚本类型
     * @return
     */
    public static ILoadScript getLoadScript(ScriptType scriptType) {

        if (!CACHE.containsKey(scriptType)) {
            ILoadScript loadScript = CACHE.get(scriptType);
            // Chooses the loader class by type. For example, JS creates a LoadJsScript, which is
            // stored and then returned again on later JS requests.
            switch (scriptType) {
                case JAVA_SOURCE:
                    loadScript = new LoadJavaScript();
                    break;
                case PYTHON:
                    loadScript = new LoadPythonScript();
                    break;
                case GO:
                    loadScript = new LoadGoScript();
                    break;
                case JS:
                    loadScript = new LoadJsScript();
                    break;
                default:
                    break;
            }
            CACHE.put(scriptType, loadScript);
        }
        return CACHE.get(scriptType);
    }
}
