/*
 * A callback that receives events of the FunctionEvent subtype chosen by its type parameter.
 */
package cn.obvanex.function.centext.interfaces;

public interface FunctionListener<E extends FunctionEvent> {

    void onFunctionEvent(E event);
}
