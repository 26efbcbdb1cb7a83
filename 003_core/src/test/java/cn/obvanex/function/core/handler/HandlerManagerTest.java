/*
 * Runs code through HandlerManager both ways: by a registered bean name and by compiling Java
 * source, plus a source that fails to compile.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.core.exception.CompileFailedException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HandlerManagerTest {

    @Test
    void executesARegisteredHandlerByBeanName() {
        // Registered through one instance and read through another, which works because the
        // bean-class map is static.
        new HandlerManager().register("luaHandler", LuaHandler.class);
        IHandlerManager manager = new HandlerManager();
        assertSame(manager.loadBean("luaHandler"), manager.loadBean("luaHandler"));
        assertEquals(5, manager.executeBeanName("luaHandler", ScriptHandlerTest.luaAdd()));
    }

    @Test
    void executesJavaSource() {
        // The comments mention "subclass Helper" and "class Helper"; they are stripped before the
        // name is detected, so Twice is chosen, and the nested Inner class must load too.
        String source = "// no subclass Helper here\n"
                + "package demo.source;\n"
                + "/* the class Helper is not declared */\n"
                + "import cn.obvanex.function.api.IHandler;\n"
                + "public class Twice implements IHandler {\n"
                + "    public Object handler(Object params) { return Inner.twice((Integer) params); }\n"
                + "    static class Inner { static int twice(int i) { return i * 2; } }\n"
                + "}\n";
        // Inner.twice doubles 21 to give 42.
        assertEquals(42, new HandlerManager().executeJavaCode(source, 21));
    }

    @Test
    void brokenSourceFailsToCompile() {
        CompileFailedException e = assertThrows(CompileFailedException.class,
                () -> new HandlerManager().executeJavaCode("public class Broken { int x = ; }", null));
        // The diagnostics name the source file, which is built from the detected class name
        // Broken.
        assertEquals(true, e.getMessage().contains("Broken"));
    }
}
