/*
 * Unchecked exception whose message begins with "compile failed!", optionally followed by an arrow
 * and the given detail.
 */
package cn.obvanex.function.core.exception;

/**
 * 编译执行失败时抛出的异常
 */
public class CompileFailedException extends RuntimeException{


    public CompileFailedException(){
        super("compile failed!");
    }

    public CompileFailedException(String errorMsg){
        super("compile failed! ->" + errorMsg);
    }

}
