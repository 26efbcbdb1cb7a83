/*
 * Checks each data spec type by feeding it sample values through validationData and parse. Each
 * pair of passing and failing cases pins one boundary: length and precision for numbers, length
 * for text, the two literals for booleans, listed values for enums, per-field and per-item checks
 * for structs and arrays, and the pattern for dates.
 */
package cn.obvanex.function.api.dataspecs;

import cn.obvanex.function.api.entity.EnumEntity;
import cn.obvanex.function.api.entity.StructEntity;
import cn.obvanex.function.api.enums.DataType;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class DataSpecsTest {

    /**
     * Builds an enum option from a key and a value. It is public and static so
     * DefaultParamContainerTest can build its enum specs with it.
     */
    public static EnumEntity item(String key, Object value) {
        EnumEntity entity = new EnumEntity();
        entity.setKey(key);
        entity.setValue(value);
        return entity;
    }

    @Test
    void numbersValidateTheirLengthAndParse() {
        // With 3, "123" passes and "1234" fails, so the argument caps the digit count; non-numeric
        // text fails as well.
        IntegerDataSpecs integer = new IntegerDataSpecs(3);
        assertTrue(integer.validationData("123"));
        assertEquals(123, integer.parse("123"));
        assertFalse(integer.validationData("1234"));
        assertFalse(integer.validationData("abc"));

        LongDataSpecs longSpecs = new LongDataSpecs();
        assertEquals(DataType.LONG, longSpecs.getDataType());
        // The value is beyond the int range and is passed as a Long object rather than text.
        assertTrue(longSpecs.validationData(10000000000L));
        assertEquals(10000000000L, longSpecs.parse("10000000000"));
        assertFalse(new LongDataSpecs(5).validationData("123456"));

        // With 5 and 2, "123.45" passes, "1234.5" fails with four integer digits and "1.234" fails
        // with three decimals, so at most 5 − 2 = 3 digits may come before the point.
        FloatDataSpecs floatSpecs = new FloatDataSpecs(5, 2);
        assertTrue(floatSpecs.validationData("123.45"));
        assertEquals(123.45f, floatSpecs.parse("123.45"));
        assertFalse(floatSpecs.validationData("1234.5"));
        assertFalse(floatSpecs.validationData("1.234"));

        // The same split with 6 and 2 allows four integer digits, so "12345.6" fails; a Double
        // object is accepted directly.
        DoubleDataSpecs doubleSpecs = new DoubleDataSpecs(6, 2);
        assertTrue(doubleSpecs.validationData(1234.56));
        assertEquals(1234.56, doubleSpecs.parse("1234.56"));
        assertFalse(doubleSpecs.validationData("12345.6"));
        assertFalse(doubleSpecs.validationData("1.234"));
    }

    @Test
    void textBoolAndEnumFollowTheirRules() {
        TextDataSpecs text = new TextDataSpecs(3);
        assertTrue(text.validationData("abc"));
        assertFalse(text.validationData("abcd"));

        // The arguments are the true and false literals: "Y" parses to true, "N" validates, and
        // other text such as "yes" fails.
        BooleanDataSpecs bool = new BooleanDataSpecs("Y", "N");
        assertTrue(bool.validationData("N"));
        assertEquals(true, bool.parse("Y"));
        assertFalse(bool.validationData("yes"));

        // Input is matched against option values, not keys: 1 finds "on", 2 matches nothing, and
        // the parsed option reports INT for its Integer value.
        EnumDataSpecs enumSpecs = new EnumDataSpecs(Arrays.asList(item("on", 1), item("off", 0)));
        assertTrue(enumSpecs.validationData(1));
        EnumEntity on = (EnumEntity) enumSpecs.parse(1);
        assertEquals("on", on.getKey());
        assertEquals(DataType.INT, on.getDataType());
        assertFalse(enumSpecs.validationData(2));
    }

    @Test
    void structAndArrayCheckEachItem() {
        StructDataSpecs struct = new StructDataSpecs(Map.of("a", new IntegerDataSpecs(2)));
        assertTrue(struct.validationData("{\"a\":5}"));
        StructEntity entity = (StructEntity) struct.parse("{\"a\":5}");
        assertEquals(5, entity.getItems().get(0).getValue());
        assertFalse(struct.validationData("{\"a\":500}"));
        // A leading newline before the JSON object is accepted by both validation and parsing.
        assertTrue(struct.validationData("\n{\"a\":5}"));
        assertEquals(5, ((StructEntity) struct.parse("\n{\"a\":5}")).getItems().get(0).getValue());
        assertFalse(new StructDataSpecs(Map.of("t", new TextDataSpecs())).validationData("{}"));

        ArrayDataSpecs array = new ArrayDataSpecs(new IntegerDataSpecs());
        assertTrue(array.validationData(List.of(1, 2)));
        assertEquals(List.of(1, 2), array.parse(List.of(1, 2)));
        // One item failing the element spec fails the whole list.
        assertFalse(array.validationData(Arrays.asList(1, "x")));
    }

    @Test
    void dateParsesInItsFormat() throws Exception {
        // One pattern drives both directions: text in it validates and parses, a Date validates
        // and formats back, and a day/month/year string fails.
        DateDataSpecs date = new DateDataSpecs("yyyy-MM-dd");
        Date expected = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-11");
        assertTrue(date.validationData("2026-12-11"));
        assertTrue(date.validationData(expected));
        assertEquals(expected, date.parse("2026-12-11"));
        assertEquals("2026-12-11", date.toResultString(expected));
        assertFalse(date.validationData("11/12/2026"));
    }
}
