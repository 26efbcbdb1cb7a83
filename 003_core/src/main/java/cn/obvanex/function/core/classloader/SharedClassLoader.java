/*
 * Keeps class bytecode registered by name and defines a class only when lookup through the parent
 * finds nothing. Because definition happens lazily, classes that reference each other resolve no
 * matter which order their bytes were added in.
 */
package cn.obvanex.function.core.classloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 以给定类加载器为父加载器的共享类加载器
 */
public class SharedClassLoader extends ClassLoader{

    /**
     * 类名 -> 字节码, 在findClass时定义, 互相引用的类不论顺序都能解析
     */
    private final Map<String, byte[]> classBytes = new ConcurrentHashMap<>();

    public SharedClassLoader(ClassLoader classLoader){
        super(classLoader);
    }

    public void putClassBytes(String className, byte[] bytes) {
        classBytes.put(className, bytes);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = classBytes.get(name);
        if (bytes == null) {
            // A name with no registered bytes falls back to ClassLoader's default findClass, which
            // throws ClassNotFoundException.
            return super.findClass(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
