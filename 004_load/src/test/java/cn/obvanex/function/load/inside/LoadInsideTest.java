/*
 * Loads the built-in handlers into an empty Spring context, then runs one square function through
 * the Python, Lua and JavaScript handlers by bean name, each expected to return "49".
 */
package cn.obvanex.function.load.inside;

import cn.obvanex.function.api.dataspecs.IntegerDataSpecs;
import cn.obvanex.function.api.dataspecs.TextDataSpecs;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptFunction;
import cn.obvanex.function.api.entity.ScriptParams;
import cn.obvanex.function.core.handler.HandlerManager;
import cn.obvanex.function.core.handler.IHandlerManager;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoadInsideTest {

    /**
     * Input a is the integer 7 and the output spec is text without an identifier, so every result
     * is expected as the string "49".
     */
    private static ScriptParams square(String code) {
        ParamEntity input = new ParamEntity();
        input.setIdentifier("a");
        input.setDataSpecs(new IntegerDataSpecs());
        ParamEntity output = new ParamEntity();
        output.setDataSpecs(new TextDataSpecs());
        ScriptFunction function = new ScriptFunction();
        function.setFunctionName("square");
        function.setInputParams(List.of(input));
        function.setInputValues(Map.of("a", 7));
        function.setOutputParams(output);
        ScriptParams params = new ScriptParams();
        params.setCode(code);
        params.setFunction(function);
        return params;
    }

    @Test
    void registersTheBuiltInHandlers() {
        new LoadInside().loadInside(new AnnotationConfigApplicationContext());
        // A fresh manager sees the built-in handlers because registrations live in the static
        // registry.
        IHandlerManager manager = new HandlerManager();
        assertEquals("49", manager.executeBeanName("pythonHandler", square("def square(a):\n    return a * a\n")));
        assertEquals("49", manager.executeBeanName("luaHandler", square("function square(a) return a * a end")));
        // Prefixing an empty string makes the script itself return text.
        assertEquals("49", manager.executeBeanName("javaScriptHandler", square("function square(a) { return '' + a * a; }")));
    }
}
