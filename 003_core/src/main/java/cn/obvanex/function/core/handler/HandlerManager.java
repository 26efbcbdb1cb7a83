/*
 * Keeps a static map from bean name to handler class, creates handlers through a HandlerFactory
 * and calls them with the given params. Java source can also be run directly: compile finds the
 * class name with regexes on a comment-stripped copy, compiles the original text in memory with
 * the system compiler, captures every produced class file in a new SharedClassLoader, and loads
 * the named class from it. executeJavaCode then treats that class as an IHandler and calls it.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.IHandler;
import cn.obvanex.function.api.annotation.RegisterHandler;
import cn.obvanex.function.core.classloader.SharedClassLoader;
import cn.obvanex.function.core.exception.CompileFailedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.springframework.stereotype.Component;

/**
 * 处理器管理: 按beanName注册、获取、执行处理器, 以及编译执行JAVA源码
 */
@Component
public class HandlerManager implements IHandlerManager {

    /**
     * Static, so every HandlerManager instance shares one registry. Registering a name again
     * replaces its class, and ConcurrentHashMap rejects null names and classes.
     */
    private static final Map<String, Class<? extends IHandler>> BEAN_CLASS = new ConcurrentHashMap<>();

    /**
     * Captures the dotted package name, for example "demo.source" from "package demo.source;".
     */
    private static final Pattern PACKAGE_NAME = Pattern.compile("package\\s+([\\w.]+)\\s*;");

    /**
     * The \b stops a match inside words such as "subclass"; only the first class declaration found
     * is used.
     */
    private static final Pattern CLASS_NAME = Pattern.compile("\\bclass\\s+(\\w+)");

    private static final Pattern COMMENT = Pattern.compile("(?s)/\\*.*?\\*/|//[^\\n]*");

    /**
     * Each manager has its own factory, even though the class registry it reads is shared.
     */
    private final HandlerFactory handlerFactory = new HandlerFactory();

    @Override
    public void register(String beanName, Class<? extends IHandler> handlerClass) {
        BEAN_CLASS.put(beanName, handlerClass);
    }

    /**
     * 类带有 @RegisterHandler 时, 以其beanName注册
     *
     * @param clazz 类
     */
    public void registerHandler(Class<?> clazz) {
        RegisterHandler registerHandler = clazz.getAnnotation(RegisterHandler.class);
        if (registerHandler != null) {
            // asSubclass throws ClassCastException when the annotated class does not implement
            // IHandler; classes without the annotation are skipped.
            register(registerHandler.beanName(), clazz.asSubclass(IHandler.class));
        }
    }

    @Override
    public Object executeBeanName(String beanName, Object params) {
        return loadBean(beanName).handler(params);
    }

    @Override
    public IHandler loadBean(String beanName) {
        // An unregistered name hands the factory null.
        return handlerFactory.loadBean(BEAN_CLASS.get(beanName));
    }

    @Override
    public Object executeJavaCode(String sourceCode, Object params) {
        // Each call compiles again into a new SharedClassLoader, so the class is defined afresh
        // every time.
        Class<? extends IHandler> clazz = compile(sourceCode).asSubclass(IHandler.class);
        return handlerFactory.loadBean(clazz).handler(params);
    }

    /**
     * 在内存中编译JAVA源码, 结果定义在一个SharedClassLoader中
     *
     * @param sourceCode JAVA源码
     * @return 源码中声明的类
     */
    public Class<?> compile(String sourceCode) {
        // Comments are stripped only for name detection, so names inside them are ignored; the
        // unstripped source is what gets compiled.
        String code = COMMENT.matcher(sourceCode).replaceAll("");
        Matcher packageName = PACKAGE_NAME.matcher(code);
        Matcher className = CLASS_NAME.matcher(code);
        if (!className.find()) {
            throw new CompileFailedException("no class declaration");
        }
        // Without a package the simple name is used, so the result is "Twice" or
        // "demo.source.Twice".
        String name = (packageName.find() ? packageName.group(1) + "." : "") + className.group(1);

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        SharedClassLoader classLoader = new SharedClassLoader(HandlerManager.class.getClassLoader());
        try (StandardJavaFileManager standard = compiler.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8)) {
            // Sends class-file output to memory: each output, nested classes such as Twice$Inner
            // included, is buffered and handed to the loader under its binary name when javac
            // closes the stream.
            JavaFileManager fileManager = new ForwardingJavaFileManager<JavaFileManager>(standard) {
                @Override
                public JavaFileObject getJavaFileForOutput(Location location, String binaryName,
                                                           JavaFileObject.Kind kind, FileObject sibling) {
                    return new SimpleJavaFileObject(toUri(binaryName, kind), kind) {
                        @Override
                        public OutputStream openOutputStream() {
                            return new ByteArrayOutputStream() {
                                @Override
                                public void close() {
                                    classLoader.putClassBytes(binaryName, toByteArray());
                                }
                            };
                        }
                    };
                }
            };
            JavaFileObject source = new SimpleJavaFileObject(toUri(name, JavaFileObject.Kind.SOURCE), JavaFileObject.Kind.SOURCE) {
                @Override
                public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                    return sourceCode;
                }
            };
            // Passes this process's classpath so the source can refer to IHandler and the other
            // loaded types.
            List<String> options = List.of("-classpath", classPath());
            if (!compiler.getTask(null, fileManager, diagnostics, options, null, List.of(source)).call()) {
                // The diagnostics text carries the source URI, so the class name appears in the
                // message.
                throw new CompileFailedException(diagnostics.getDiagnostics().toString());
            }
            // Nested classes stay reachable through the same loader because all their bytes were
            // stored there.
            return classLoader.loadClass(name);
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new CompileFailedException(e.getMessage());
        }
    }

    private static URI toUri(String binaryName, JavaFileObject.Kind kind) {
        return URI.create("memory:///" + binaryName.replace('.', '/') + kind.extension);
    }

    /**
     * 编译时的classpath: java.class.path 以及当前类加载器链上的URL
     */
    private static String classPath() throws URISyntaxException {
        // Entries are joined with the platform separator, ':' or ';'.
        StringJoiner classPath = new StringJoiner(File.pathSeparator);
        classPath.add(System.getProperty("java.class.path"));
        // Walks from this class's loader up to the bootstrap loader, where getParent returns null,
        // adding the URLs of each URLClassLoader; Paths.get accepts only schemes with an installed
        // file system, such as file:.
        for (ClassLoader loader = HandlerManager.class.getClassLoader(); loader != null; loader = loader.getParent()) {
            if (loader instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) loader).getURLs()) {
                    classPath.add(Paths.get(url.toURI()).toString());
                }
            }
        }
        return classPath.toString();
    }
}
