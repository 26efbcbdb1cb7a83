/*
 * Scans the classpath under cn.obvanex.function for classes annotated with RegisterHandler and
 * registers each one with a new HandlerManager, taking the environment and class loader from the
 * caller's Spring context.
 */
package cn.obvanex.function.load.inside;

import cn.obvanex.function.api.annotation.RegisterHandler;
import cn.obvanex.function.core.handler.HandlerManager;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

public class LoadInside implements ILoadInside {
    @Override
    public void loadInside(ApplicationContext context) {
        // 扫描内置的 @RegisterHandler 处理器, 按beanName注册
        ClassPathScanningCandidateComponentProvider scanner =
                new ClassPathScanningCandidateComponentProvider(false, context.getEnvironment());
        // Default filters are turned off, so this annotation filter is the only way a class
        // becomes a candidate and plain Spring components are not picked up.
        scanner.addIncludeFilter(new AnnotationTypeFilter(RegisterHandler.class));
        HandlerManager handlerManager = new HandlerManager();
        for (BeanDefinition definition : scanner.findCandidateComponents("cn.obvanex.function")) {
            handlerManager.registerHandler(ClassUtils.resolveClassName(definition.getBeanClassName(), context.getClassLoader()));
        }
    }
}
