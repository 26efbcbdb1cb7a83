/*
 * Contract for loading a package delivered as a raw input stream.
 */
package cn.obvanex.function.load.packages;

import cn.obvanex.function.load.ILoad;

import java.io.InputStream;

/**
 * 加载包资源
 */
public interface ILoadPackage extends ILoad {

    void loadPackage(InputStream is);
}
