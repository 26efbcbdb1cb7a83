/*
 * Single-method contract: a handler takes an untyped parameter object and returns an untyped
 * result.
 */
package cn.obvanex.function.api;

/**
 * 业务处理器接口
 * */
public interface IHandler {

    Object handler(Object params);
}
