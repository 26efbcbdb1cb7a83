/*
 * Manual check that builds an empty annotation-based Spring context, then asks the remote config
 * loader to load a zip resource from a local HTTP address.
 */
package cn.obvanex.function.load;

import cn.obvanex.function.load.config.ILoadConfig;
import cn.obvanex.function.load.config.LoadRemoteConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class TestRemoteLoadConfig {

    public static void main(String[] args) {
        new AnnotationConfigApplicationContext();
        ILoadConfig loadConfig = new LoadRemoteConfig();
        loadConfig.loadConfig("http://localhost:8881/resource.zip");
    }
}
