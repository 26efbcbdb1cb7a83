package cn.obvanex.function.core.execute;

import cn.obvanex.function.api.entity.FunctionDefinition;

public interface IExecute {

    Object execute(Object input, FunctionDefinition functionDefinition);


}
