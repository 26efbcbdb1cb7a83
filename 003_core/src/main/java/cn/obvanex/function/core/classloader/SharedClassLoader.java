package cn.obvanex.function.core.classloader;

/**
 * 以给定类加载器为父加载器的共享类加载器
 */
public class SharedClassLoader extends ClassLoader{

    public SharedClassLoader(ClassLoader classLoader){
        super(classLoader);


    }







}
