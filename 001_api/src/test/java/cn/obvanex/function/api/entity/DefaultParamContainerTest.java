/*
 * Builds a parameter container from a JSON string checked against a struct spec, then reads typed
 * values by '#'-prefixed expressions, including a dotted path into a nested struct. A value that
 * breaks its spec makes the constructor itself throw.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.ArrayDataSpecs;
import cn.obvanex.function.api.dataspecs.DataSpecsTest;
import cn.obvanex.function.api.dataspecs.DateDataSpecs;
import cn.obvanex.function.api.dataspecs.EnumDataSpecs;
import cn.obvanex.function.api.dataspecs.IntegerDataSpecs;
import cn.obvanex.function.api.dataspecs.StructDataSpecs;
import cn.obvanex.function.api.exception.ValidationDataException;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DefaultParamContainerTest {

    /**
     * Shared by both tests, covering a plain integer, a nested struct, an integer array, an enum
     * and a date.
     */
    private final StructDataSpecs specs = new StructDataSpecs(Map.of(
            "a", new IntegerDataSpecs(),
            "s", new StructDataSpecs(Map.of("c", new IntegerDataSpecs())),
            "arr", new ArrayDataSpecs(new IntegerDataSpecs()),
            "e", new EnumDataSpecs(List.of(DataSpecsTest.item("yes", 1), DataSpecsTest.item("no", 0))),
            "d", new DateDataSpecs("yyyy-MM-dd")));

    @Test
    void readsStructValuesByExpression() throws Exception {
        DefaultParamContainer container = new DefaultParamContainer(
                "{\"a\":5,\"s\":{\"c\":7},\"arr\":[1,2,3],\"e\":1,\"d\":\"2026-12-11\"}", specs);
        assertEquals(5, container.getInteger("#a"));
        // "#s.c" walks into the nested struct s and reads its field c, here 7.
        assertEquals(7, container.getInteger("#s.c"));
        assertEquals(List.of(1, 2, 3), container.getArray("#arr"));
        // The JSON holds 1, which resolves to the option keyed "yes".
        assertEquals("yes", container.getEnum("#e").getKey());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-11"), container.getDate("#d"));
    }

    @Test
    void rejectsAValueThatFailsItsSpecs() {
        // Only the nested field c is wrong, "x" against an integer spec, so nested structs are
        // validated before construction completes.
        assertThrows(ValidationDataException.class, () -> new DefaultParamContainer(
                "{\"a\":5,\"s\":{\"c\":\"x\"},\"arr\":[1],\"e\":1,\"d\":\"2026-12-11\"}", specs));
    }
}
