/*
 * Checks the loader chain a context builds: a runtime loader under its space loader, the space
 * loader under the shared loader, and the shared loader under the loader of FunctionContext.
 */
package cn.obvanex.function.centext.core;

import cn.obvanex.function.core.classloader.RuntimeClassLoader;
import cn.obvanex.function.core.classloader.SpaceClassLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

class FunctionContextTest {

    @Test
    void keepsOneLoaderPerSpaceAndPerThread() {
        FunctionContext context = new FunctionContext();
        context.putSpaceClassLoader("space");
        SpaceClassLoader space = context.getSpaceClassLoader("space");
        assertSame(context.getSharedClassLoader(), space.getParent());
        assertSame(FunctionContext.class.getClassLoader(), context.getSharedClassLoader().getParent());

        RuntimeClassLoader runtime = context.initRuntimeClassLoader("space");
        assertSame(space, runtime.getParent());
        assertSame(runtime, context.getRuntimeClassLoader());

        // After removal the context no longer hands back the same runtime loader.
        context.removeRuntimeClassLoader();
        assertNotSame(runtime, context.getRuntimeClassLoader());
    }
}
