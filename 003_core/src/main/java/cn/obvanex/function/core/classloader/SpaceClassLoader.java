/*
 * Adds no loading logic, so lookups delegate to the given shared loader.
 */
package cn.obvanex.function.core.classloader;

/**
 * 空间(namespace)类加载器，以共享类加载器为父加载器
 */
public class SpaceClassLoader extends ClassLoader {

    public SpaceClassLoader(SharedClassLoader sharedClassLoader) {
        super(sharedClassLoader);
    }
}
