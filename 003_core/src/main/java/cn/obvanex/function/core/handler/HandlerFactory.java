/*
 * Builds handler instances through their no-argument constructors and caches one per class. The
 * map is static, so every factory instance hands out the same handlers.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.IHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * 加载并缓存处理器实例
 */
@Component
public class HandlerFactory {

    private static final Map<Class<? extends IHandler>,IHandler> BEAN_HANDLER = new ConcurrentHashMap<>();


    public IHandler loadBean(Class<? extends IHandler> clazz){
        IHandler handler = null;
        try {

            // Lookup and insertion are two separate steps, so two concurrent first calls for one
            // class can each build an instance; the later put is the one that stays cached.
            if (BEAN_HANDLER.containsKey(clazz)) {
                return BEAN_HANDLER.get(clazz);
            }

            // Class.newInstance needs an accessible no-argument constructor; instantiation or
            // access failures are rethrown as RuntimeException.
            handler = clazz.newInstance();
            BEAN_HANDLER.put(clazz, handler);
            return handler;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("handler factory load bean fail! -> message !");
        }
    }


}
