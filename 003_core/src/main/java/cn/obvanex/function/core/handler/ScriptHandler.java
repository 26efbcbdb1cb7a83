/*
 * Base for script handlers. The generic IHandler entry casts its argument to ScriptParams and
 * delegates to the subclass's typed handler. Subclasses convert their raw results through
 * getResultObject, using the output parameter's data specs.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.IHandler;
import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptParams;

/**
 * 脚本处理器
 */
public abstract class ScriptHandler implements IHandler {


    protected abstract Object handler(ScriptParams scriptParams);


    /**
     * 根据数据类型获取真实对象返回值
     * @param outputParams
     * @param sourceResult
     * @return
     */
    protected Object getResultObject(ParamEntity outputParams,Object sourceResult) {
        // outputParams must be non-null; its data specs decide what Java type the raw result is
        // parsed into.
        IDataSpecs dataSpecs = outputParams.getDataSpecs();
        return dataSpecs.parse(sourceResult);
    }

    @Override
    public Object handler(Object o) {
        // Any argument that is not a ScriptParams fails here with ClassCastException.
        ScriptParams scriptParams = (ScriptParams) o;
        return handler(scriptParams);
    }
}
