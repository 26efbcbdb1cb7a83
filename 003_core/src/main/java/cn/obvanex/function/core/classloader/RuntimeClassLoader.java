/*
 * Defines no loading logic of its own, so lookups delegate to whichever parent its constructor
 * sets.
 */
package cn.obvanex.function.core.classloader;

/**
 * 线程执行时的类加载器，以空间类加载器为父加载器
 */
public class RuntimeClassLoader extends ClassLoader {

    /**
     * The parent is then the system class loader.
     */
    public RuntimeClassLoader() {
        super();
    }

    public RuntimeClassLoader(SpaceClassLoader spaceClassLoader) {
        super(spaceClassLoader);
    }
}
