/*
 * Evaluates JavaScript text in an engine found by name, wrapping script errors in an unchecked
 * exception.
 */
package cn.obvanex.function.load.script;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class LoadJsScript implements ILoadScript {
    @Override
    public void loadScript(String script) {
        // The manager returns null when no engine has this name, and eval then throws a
        // NullPointerException.
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
        try {
            engine.eval(script);
        } catch (ScriptException e) {
            throw new RuntimeException(e);
        }
    }
}
