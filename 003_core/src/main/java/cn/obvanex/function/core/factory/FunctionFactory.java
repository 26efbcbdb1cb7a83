/*
 * Lazily creates one shared factory with double-checked locking, then loads classes through a
 * caller-supplied class loader and caches one instance per class name per loader. getBeanInstance
 * builds each instance with the no-argument constructor on first request and returns the cached
 * object afterwards.
 */
package cn.obvanex.function.core.factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FunctionFactory {

    /**
     * volatile lets threads that skip the lock see a fully constructed instance.
     */
    private volatile static FunctionFactory INSTANCE;

    private FunctionFactory() {
    }

    public static FunctionFactory getInstance(){

        if(INSTANCE == null){
            synchronized (FunctionFactory.class){
                // Rechecked under the lock because another thread may have created the instance
                // while this one waited.
                if(INSTANCE == null){
                    INSTANCE = new FunctionFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Keying by loader first means one class name loaded by two loaders yields two separate cached
     * instances.
     */
    private final Map<ClassLoader,Map<String,Object>> classloaderInstanceCache = new ConcurrentHashMap<>();


    public Class<?> getClass(ClassLoader classLoader,String className) throws ClassNotFoundException {
        return classLoader.loadClass(className);
    }

    /**
     * synchronized makes the lookup-then-put steps atomic, so concurrent first calls for the same
     * name share one instance.
     */
    public synchronized Object getBeanInstance(ClassLoader classLoader,String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {

        Map<String, Object> instanceCache;
        if(classloaderInstanceCache.containsKey(classLoader)){
            instanceCache = classloaderInstanceCache.get(classLoader);
        } else {
            instanceCache = new ConcurrentHashMap<>();
            classloaderInstanceCache.put(classLoader,instanceCache);
        }

        if(instanceCache.containsKey(className)){
            return instanceCache.get(className);
        }

        Object instance = getClass(classLoader,className).newInstance();
        instanceCache.put(className,instance);
        return instance;
    }



}
