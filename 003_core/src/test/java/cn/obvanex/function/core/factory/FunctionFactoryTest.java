/*
 * Checks that the factory keeps one bean instance per class name and class loader: repeated
 * requests through one loader return the same object, while a second loader with the same parent
 * gets its own.
 */
package cn.obvanex.function.core.factory;

import cn.obvanex.function.core.classloader.SharedClassLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

class FunctionFactoryTest {

    @Test
    void keepsOneInstancePerClassLoader() throws Exception {
        FunctionFactory factory = FunctionFactory.getInstance();
        ClassLoader first = new SharedClassLoader(getClass().getClassLoader());
        ClassLoader second = new SharedClassLoader(getClass().getClassLoader());
        // A JDK class resolved through the parent, so both loaders yield StringBuilder itself.
        String name = "java.lang.StringBuilder";
        assertEquals(StringBuilder.class, factory.getClass(first, name));
        Object instance = factory.getBeanInstance(first, name);
        assertSame(instance, factory.getBeanInstance(first, name));
        assertNotSame(instance, factory.getBeanInstance(second, name));
    }
}
