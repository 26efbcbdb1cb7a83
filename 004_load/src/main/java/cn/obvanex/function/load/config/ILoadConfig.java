/*
 * Contract for loading configuration from an address string, such as a file path or URL.
 */
package cn.obvanex.function.load.config;

import cn.obvanex.function.load.ILoad;

public interface ILoadConfig extends ILoad {
    /**
     * 加载配置信息
     *
     * @param address
     */
    void loadConfig(String address);
}
