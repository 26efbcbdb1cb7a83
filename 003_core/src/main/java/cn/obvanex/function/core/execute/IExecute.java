/*
 * Contract for running a ScriptFunction definition against an input object and returning its
 * result.
 */
package cn.obvanex.function.core.execute;

import cn.obvanex.function.api.entity.ScriptFunction;

public interface IExecute {

    Object execute(Object input, ScriptFunction functionDefinition);


}
