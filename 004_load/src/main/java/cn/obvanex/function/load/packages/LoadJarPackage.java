/*
 * Reads a jar from a stream and stores each class entry's bytes in a new SharedClassLoader whose
 * parent is this class's loader. It then resolves each stored name through that loader and passes
 * it to a new HandlerManager. Resolution starts only after the whole jar is read, so all of the
 * jar's class bytes are already in the loader.
 */
package cn.obvanex.function.load.packages;

import cn.obvanex.function.core.classloader.SharedClassLoader;
import cn.obvanex.function.core.handler.HandlerManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.springframework.util.ClassUtils;

/**
 * 加载Jar包: 类放入SharedClassLoader, 带有 @RegisterHandler 的类注册到处理器管理
 */
public class LoadJarPackage implements ILoadPackage {
    @Override
    public void loadPackage(InputStream is) {
        SharedClassLoader classLoader = new SharedClassLoader(LoadJarPackage.class.getClassLoader());
        List<String> classNames = new ArrayList<>();
        try (JarInputStream jar = new JarInputStream(is)) {
            JarEntry entry;
            while ((entry = jar.getNextJarEntry()) != null) {
                String name = entry.getName();
                if (name.endsWith(ClassUtils.CLASS_FILE_SUFFIX)) {
                    // Strips the suffix and turns slashes into dots, so com/x/Foo.class becomes
                    // com.x.Foo.
                    String className = ClassUtils.convertResourcePathToClassName(
                            name.substring(0, name.length() - ClassUtils.CLASS_FILE_SUFFIX.length()));
                    // readAllBytes stops at the end of the current entry, so each class gets only
                    // its own bytes.
                    classLoader.putClassBytes(className, jar.readAllBytes());
                    classNames.add(className);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        HandlerManager handlerManager = new HandlerManager();
        for (String className : classNames) {
            handlerManager.registerHandler(ClassUtils.resolveClassName(className, classLoader));
        }
    }
}
