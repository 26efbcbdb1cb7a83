/*
 * Builds resource packages in memory and loads them through the local-file and URL loaders, then
 * runs the handlers they register through a HandlerManager. Each package holds the files of the
 * example directory plus a jar with a freshly compiled handler that squares its input. Each test
 * passes its own bean name, so registrations stay apart in the registry every HandlerManager
 * shares. A broken package must fail with an exception that shows which part broke.
 */
package cn.obvanex.function.load.config;

import cn.obvanex.function.api.entity.ScriptEntity;
import cn.obvanex.function.core.classloader.SharedClassLoader;
import cn.obvanex.function.core.exception.CompileFailedException;
import cn.obvanex.function.core.handler.HandlerManager;
import cn.obvanex.function.load.exception.NotMetadataException;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.script.ScriptException;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.python.core.PyException;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LoadConfigTest {

    @TempDir
    Path dir;

    /**
     * Any instance reads the static bean registry, so this one sees what the loaders register.
     */
    private final HandlerManager manager = new HandlerManager();

    /**
     * example/ and a jar whose handler, registered as beanName, squares its input
     */
    private Map<String, byte[]> examplePackage(String beanName) throws IOException {
        // A TreeMap keeps entry names sorted, so zip entries are written in a stable order.
        Map<String, byte[]> entries = new TreeMap<>();
        // Resolved against the working directory; backslashes become slashes so entry names are
        // the same on every platform.
        Path example = Paths.get("../example");
        try (Stream<Path> files = Files.walk(example)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                entries.put(example.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
            }
        }
        Path source = dir.resolve("JarHandler.java");
        // Square is package-private in the same file, so the handler only runs if its loader can
        // also find a second class from the jar.
        Files.writeString(source, "package demo.jar;\n"
                + "@cn.obvanex.function.api.annotation.RegisterHandler(beanName = \"" + beanName + "\")\n"
                + "public class JarHandler implements cn.obvanex.function.api.IHandler {\n"
                + "    public Object handler(Object params) { return Square.of((Integer) params); }\n"
                + "}\n"
                + "class Square { static int of(int i) { return i * i; } }\n");
        // javac writes demo/jar/JarHandler.class and demo/jar/Square.class under the temp
        // directory; the test classpath supplies the annotation and IHandler.
        ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), "-d", dir.toString(), source.toString());
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(jar)) {
            for (String name : List.of("demo/jar/Square.class", "demo/jar/JarHandler.class")) {
                out.putNextEntry(new JarEntry(name));
                out.write(Files.readAllBytes(dir.resolve(name)));
            }
        }
        // The jar is stored as a single entry under lib/.
        entries.put("lib/handlers.jar", jar.toByteArray());
        return entries;
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
            }
        }
        return bytes.toByteArray();
    }

    private String localZip(Map<String, byte[]> entries) throws IOException {
        // Writes the package to resource.zip in the temp directory and returns the path that
        // loadConfig takes.
        return Files.write(dir.resolve("resource.zip"), zip(entries)).toString();
    }

    @Test
    void loadsALocalPackage() throws IOException {
        Map<String, byte[]> entries = examplePackage("jarHandler");
        // Copies add.py to a path whose only dot is in a directory name and which has no
        // extension, then points metadata.json at it, so loading must cope with such names.
        entries.put("scripts.v1/add", entries.get("scripts/add.py"));
        entries.put("metadata.json", new String(entries.get("metadata.json"), StandardCharsets.UTF_8)
                .replace("scripts/add.py", "scripts.v1/add").getBytes(StandardCharsets.UTF_8));
        new LoadLocalConfig().loadConfig(localZip(entries));
        // A plain path gives the script name "add".
        assertEquals("add", new ScriptEntity("scripts/add.py").getName());
        // greetingHandler comes from the example sources and is expected to greet the given name.
        assertEquals("Hello, World!", manager.executeBeanName("greetingHandler", "World"));
        // The jar handler squares 4 into 16.
        assertEquals(16, manager.executeBeanName("jarHandler", 4));
        // The jar's handler class is defined by a SharedClassLoader.
        assertInstanceOf(SharedClassLoader.class, manager.loadBean("jarHandler").getClass().getClassLoader());
    }

    @Test
    void refusesABrokenPackage() throws IOException {
        // Breakage accumulates, since every step keeps the earlier broken files, so the expected
        // exceptions show the order of checks: metadata before Java, Java before Python, Python
        // before JavaScript.
        Map<String, byte[]> entries = examplePackage("brokenJarHandler");
        // An unclosed JavaScript function; the ScriptException arrives wrapped in a
        // RuntimeException.
        entries.put("scripts/add.js", "function add(a, b) {".getBytes(StandardCharsets.UTF_8));
        RuntimeException js = assertThrows(RuntimeException.class, () -> new LoadLocalConfig().loadConfig(localZip(entries)));
        assertInstanceOf(ScriptException.class, js.getCause());

        entries.put("scripts/add.py", "def add(a, b)".getBytes(StandardCharsets.UTF_8));
        assertThrows(PyException.class, () -> new LoadLocalConfig().loadConfig(localZip(entries)));

        entries.put("scripts/GreetingHandler.java", "public class GreetingHandler {".getBytes(StandardCharsets.UTF_8));
        assertThrows(CompileFailedException.class, () -> new LoadLocalConfig().loadConfig(localZip(entries)));

        entries.remove("metadata.json");
        assertThrows(NotMetadataException.class, () -> new LoadLocalConfig().loadConfig(localZip(entries)));
    }

    @Test
    void loadsAPackageFromAUrl() throws IOException {
        byte[] zip = zip(examplePackage("remoteJarHandler"));
        // Port 0 binds a free loopback port, read back afterwards to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/resource.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip);
            }
        });
        server.start();
        try {
            new LoadRemoteConfig().loadConfig("http://127.0.0.1:" + server.getAddress().getPort() + "/resource.zip");
        } finally {
            // Stopped in finally so a failed load does not leave the server running.
            server.stop(0);
        }
        // 9 squared is 81, computed by the jar from the downloaded package.
        assertEquals(81, manager.executeBeanName("remoteJarHandler", 9));
    }
}
