/*
 * Ten value kinds: four numeric types, then text, enum, boolean, struct, array and date.
 */
package cn.obvanex.function.api.enums;

public enum DataType {
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    TEXT,
    ENUM,
    BOOL,
    STRUCT,
    ARRAY,
    DATE;
}
