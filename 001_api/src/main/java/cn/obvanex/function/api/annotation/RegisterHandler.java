/*
 * Annotation for types, retained at runtime so it can be read by reflection, carrying an optional
 * bean name and description that both default to the empty string.
 */
package cn.obvanex.function.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册业务功能
 * */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface RegisterHandler {
    /**
     * bean 名称
     * */
    String beanName() default "";

    String description() default "";
}
