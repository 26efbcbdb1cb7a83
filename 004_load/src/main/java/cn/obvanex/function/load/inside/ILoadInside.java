/*
 * Contract for loading built-in components with a Spring application context supplied by the
 * caller.
 */
package cn.obvanex.function.load.inside;

import cn.obvanex.function.load.ILoad;

import org.springframework.context.ApplicationContext;

public interface ILoadInside extends ILoad {
    void loadInside(ApplicationContext context);
}
