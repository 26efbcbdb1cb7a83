package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.IHandler;

/**
 * 执行逻辑的处理器管理,需要进行注册的处理器
 */
public interface IHandlerManager {

    /**
     * 注册
     * 注册有beanName 直接根据beanName执行的能力.
     * 主要是能注册分类，如果不是同一类型，也没有执行的入口参数，则不能进行注册。因为执行不知道入口参数。
     * @param beanName
     * @param handlerClass
     */
    void register(String beanName,Class<? extends IHandler> handlerClass);

    /**
     * 根据beanName 执行处理器
     * @param beanName
     * @param params
     */

    Object executeBeanName(String beanName,Object params);

    /**
     * 获取bean
     * @param beanName
     * @return
     */
    IHandler loadBean(String beanName);



    /**
     * 执行JAVA源码脚本函数
     *
     * @param sourceCode
     * @param params
     * @return
     */
    Object executeJavaCode(String sourceCode, Object params);



}
