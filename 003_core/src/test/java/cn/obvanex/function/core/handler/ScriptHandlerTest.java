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

    static ScriptParams luaAdd() {
        return add("function add(a, b) return a + b end", new IntegerDataSpecs(), 2, new IntegerDataSpecs());
    }

    @Test
    void pythonRunsWithLongInput() {
        ScriptParams params = add("def add(a, b):\n    return a + b\n",
                new LongDataSpecs(), 10000000000L, new LongDataSpecs());
        assertEquals(10000000003L, new PythonHandler().handler((Object) params));
    }

    @Test
    void luaRuns() {
        assertEquals(5, new LuaHandler().handler((Object) luaAdd()));
    }

    @Test
    void javaScriptRuns() {
        ScriptParams params = add("function add(a, b) { return a + b / 2; }",
                new IntegerDataSpecs(), 2, new DoubleDataSpecs());
        assertEquals(3.5, new JavaScriptHandler().handler((Object) params));
    }
}
