/*
 * Runs the Python, Lua and JavaScript handlers on small add functions described by ScriptParams:
 * the code, the function name, typed input parameters with their values and a typed result.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.dataspecs.DoubleDataSpecs;
import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.dataspecs.IntegerDataSpecs;
import cn.obvanex.function.api.dataspecs.LongDataSpecs;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptFunction;
import cn.obvanex.function.api.entity.ScriptParams;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ScriptHandlerTest {

    private static ParamEntity param(String identifier, IDataSpecs dataSpecs) {
        ParamEntity param = new ParamEntity();
        param.setIdentifier(identifier);
        param.setDataSpecs(dataSpecs);
        return param;
    }

    /**
     * add(a, b) with typed inputs and a typed result
     */
    static ScriptParams add(String code, IDataSpecs a, Object valueA, IDataSpecs result) {
        ScriptFunction function = new ScriptFunction();
        function.setFunctionName("add");
        function.setInputParams(List.of(param("a", a), param("b", new IntegerDataSpecs())));
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("a", valueA);
        values.put("b", 3);
        function.setInputValues(values);
        function.setOutputParams(param("result", result));
        ScriptParams params = new ScriptParams();
        params.setCode(code);
        params.setFunction(function);
        return params;
    }

    /**
     * Lua add with a = 2 and b = 3, expected to give 5; HandlerManagerTest reuses it.
     */
    static ScriptParams luaAdd() {
        return add("function add(a, b) return a + b end", new IntegerDataSpecs(), 2, new IntegerDataSpecs());
    }

    @Test
    void pythonRunsWithLongInput() {
        // 10000000000 is beyond the int range, so the Long specs must carry it through:
        // 10000000000 + 3 = 10000000003.
        ScriptParams params = add("def add(a, b):\n    return a + b\n",
                new LongDataSpecs(), 10000000000L, new LongDataSpecs());
        assertEquals(10000000003L, new PythonHandler().handler((Object) params));
    }

    @Test
    void luaRuns() {
        assertEquals(5, new LuaHandler().handler((Object) luaAdd()));
        ScriptParams params = luaAdd();
        // Widening to four parameters changes both the code and the parameter list; c = 4 and d =
        // 5 join in for 2 + 3 + 4 + 5 = 14.
        params.setCode("function add(a, b, c, d) return a + b + c + d end");
        params.getFunction().setInputParams(List.of(param("a", new IntegerDataSpecs()), param("b", new IntegerDataSpecs()),
                param("c", new IntegerDataSpecs()), param("d", new IntegerDataSpecs())));
        params.getFunction().getInputValues().putAll(Map.of("c", 4, "d", 5));
        assertEquals(14, new LuaHandler().handler((Object) params));
    }

    @Test
    void javaScriptRuns() {
        ScriptParams params = add("function add(a, b) { return a + b / 2; }",
                new IntegerDataSpecs(), 2, new DoubleDataSpecs());
        // b is inserted before a. The expected 3.5 is 2 + 3 / 2, so arguments follow the parameter
        // list; map order would give 3 + 2 / 2 = 4.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("b", 3);
        values.put("a", 2);
        params.getFunction().setInputValues(values);
        assertEquals(3.5, new JavaScriptHandler().handler((Object) params));
        // An unclosed function body, which the handler is expected to report as a
        // RuntimeException.
        params.setCode("function add(a, b) {");
        assertThrows(RuntimeException.class, () -> new JavaScriptHandler().handler((Object) params));
    }
}
