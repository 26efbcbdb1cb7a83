/*
 * When this class is a managed bean, Spring passes the application context to
 * setApplicationContext, and the instance keeps it in a private field that has no getter.
 */
package cn.obvanex.function.centext.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ContextUtils implements ApplicationContextAware {
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

}
