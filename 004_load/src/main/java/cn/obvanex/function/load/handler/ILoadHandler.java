/*
 * Contract for registering a handler object under a namespace string.
 */
package cn.obvanex.function.load.handler;

import cn.obvanex.function.api.IHandler;

public interface ILoadHandler {

    void loadHandler(String namespace, IHandler iHandler);
}
