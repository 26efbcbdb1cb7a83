/*
 * Runs a Lua function with LuaJ: builds fresh standard globals, executes the source so its
 * functions are defined, looks the function up by name, converts each input value according to its
 * declared data type, calls it, and converts the Lua result with the inherited getResultObject.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.annotation.RegisterHandler;
import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.entity.DefaultParamContainer;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptFunction;
import cn.obvanex.function.api.entity.ScriptParams;
import cn.obvanex.function.api.enums.DataType;

import java.util.List;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

@RegisterHandler(
        beanName = "luaHandler",
        description = "执行LUA脚本的处理器"
)
public class LuaHandler extends ScriptHandler {
    @Override
    public Object handler(ScriptParams scriptParams) {
        String code = scriptParams.getCode();
        ScriptFunction scriptFunction = scriptParams.getFunction();
        List<ParamEntity> inputParams = scriptFunction.getInputParams();
        Map<String, Object> inputValues = scriptFunction.getInputValues();

        ParamEntity outputParams = scriptFunction.getOutputParams();

        // Fresh globals per call, so definitions from earlier scripts never leak into this one.
        Globals globals = JsePlatform.standardGlobals();
        // Running the chunk defines its top-level functions as globals; only then can the next
        // line find the function.
        globals.load(code).call();

        LuaValue function = globals.get(scriptFunction.getFunctionName());

        // The array follows inputParams order, which sets the Lua argument positions.
        LuaValue[] luaValues = new LuaValue[inputParams.size()];
        for (int i = 0; i < inputParams.size(); i++) {
            ParamEntity paramEntity = inputParams.get(i);

            IDataSpecs dataSpecs = paramEntity.getDataSpecs();
            Object value = inputValues.get(paramEntity.getIdentifier());

            luaValues[i] =  getLuaValue(dataSpecs, value);
        }

        LuaValue call = null;
        // Up to three arguments use the fixed-arity call methods; four or more go through invoke,
        // whose Varargs result is cut to its first value by arg1, so a four-parameter function
        // returning two values yields only the first.
        switch (inputParams.size()){
            case 0:call =  function.call();break;
            case 1:call =  function.call(luaValues[0]);break;
            case 2:call =  function.call(luaValues[0],luaValues[1]);break;
            case 3:call =  function.call(luaValues[0],luaValues[1],luaValues[2]);break;
            default:call = function.invoke(luaValues).arg1();break;
        }
        return getResultObject(outputParams,call);
    }

    /**
     * Converts via the value's text form, so INT with 42 or "42" both become Lua 42; a type not
     * listed returns null.
     */
    private LuaValue getLuaValue(IDataSpecs dataSpecs, Object value){
        DataType dataType = dataSpecs.getDataType();
        new DefaultParamContainer(value, dataSpecs);

        switch (dataType){
            case TEXT: return LuaValue.valueOf(value.toString());
            case FLOAT: return LuaValue.valueOf(Float.parseFloat(value.toString()));
            case DOUBLE: return LuaValue.valueOf(Double.parseDouble(value.toString()));
            case INT: return LuaValue.valueOf(Integer.parseInt(value.toString()));
            case LONG: return LuaValue.valueOf(Long.parseLong(value.toString()));
            // Boolean.valueOf gives true only for the text "true", ignoring case; any other text
            // becomes false.
            case BOOL: return LuaValue.valueOf(Boolean.valueOf(value.toString()));
            default: break;
        }

        return null;
    }
}
