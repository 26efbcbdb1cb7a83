/*
 * Runs a JavaScript function through a javax.script engine: evaluates the source so its functions
 * are defined, calls the named function with ordered arguments, and converts the return value with
 * the inherited getResultObject.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.annotation.RegisterHandler;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptFunction;
import cn.obvanex.function.api.entity.ScriptParams;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

@RegisterHandler(
        beanName = "javaScriptHandler",
        description = "执行JS脚本的处理器"
)
public class JavaScriptHandler extends ScriptHandler{

    @Override
    public Object handler(ScriptParams scriptParams) {
        // A new manager and engine per call keep globals from earlier scripts out of this run.
        ScriptEngineManager manager = new ScriptEngineManager();
        ScriptEngine engine = manager.getEngineByName("javascript");
        try {
            engine.eval(scriptParams.getCode());
            Invocable invocable = (Invocable) engine;
            ScriptFunction function = scriptParams.getFunction();
            // Argument order follows the inputParams list, each value looked up by identifier, so
            // an identifier absent from inputValues is passed as null.
            Object[] objects = function.getInputParams().stream().map(p -> function.getInputValues().get(p.getIdentifier())).toArray();
            Object result = invocable.invokeFunction(function.getFunctionName(), objects);

            ParamEntity outputParams = function.getOutputParams();

            return getResultObject(outputParams, result);
        } catch (ScriptException | NoSuchMethodException e) {
            // Script errors and a missing function are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
