/*
 * Builds a class loader chain: one shared loader parented by this class's own loader, one space
 * loader per registered name parented by the shared loader, and a runtime loader per thread
 * parented by a space loader. Register a space with putSpaceClassLoader before
 * initRuntimeClassLoader names it, because an unknown name gives the runtime loader a null parent.
 */
package cn.obvanex.function.centext.core;

import cn.obvanex.function.core.classloader.RuntimeClassLoader;
import cn.obvanex.function.core.classloader.SharedClassLoader;
import cn.obvanex.function.core.classloader.SpaceClassLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FunctionContext {

    private SharedClassLoader sharedClassLoader = new SharedClassLoader(FunctionContext.class.getClassLoader());
    private Map<String, SpaceClassLoader> spaceClassLoaders = new ConcurrentHashMap<>();
    private ThreadLocal<RuntimeClassLoader> runtimeClassLoader = new ThreadLocal<>();

    // 添加空间模块方法
    public void putSpaceClassLoader(String spaceName) {
        SpaceClassLoader spaceClassLoader = new SpaceClassLoader(sharedClassLoader);
        // Registering an existing name replaces its loader, so later runtime loaders get the new
        // one.
        spaceClassLoaders.put(spaceName, spaceClassLoader);
    }

    // 获取空间模块方法
    public SpaceClassLoader getSpaceClassLoader(String spaceName) {
        return spaceClassLoaders.get(spaceName);
    }

    // 初始化当前线程的执行模块方法
    public RuntimeClassLoader initRuntimeClassLoader(String spaceName) {
        SpaceClassLoader spaceClassLoader = getSpaceClassLoader(spaceName);
        runtimeClassLoader.set(new RuntimeClassLoader(spaceClassLoader));
        return runtimeClassLoader.get();
    }

    // 获取执行模块方法
    public RuntimeClassLoader getRuntimeClassLoader() {
        if (null == runtimeClassLoader.get()) {
            // Without init, each call builds a fresh loader that is not stored for this thread.
            return new RuntimeClassLoader();
        }
        return runtimeClassLoader.get();
    }

    // 移除执行模块方法
    public void removeRuntimeClassLoader() {
        // Call when the thread's work ends, or the thread keeps its loader.
        runtimeClassLoader.remove();
    }

    public SharedClassLoader getSharedClassLoader() {
        return sharedClassLoader;
    }
}
