/*
 * Two library kinds, JAR or LIB, as a closed choice.
 */
package cn.obvanex.function.api.enums;

public enum LibType {
    JAR, LIB;
}
