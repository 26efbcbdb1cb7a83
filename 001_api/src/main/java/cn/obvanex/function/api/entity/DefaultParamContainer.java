package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.dataspecs.IDataSpecs;

/**
 * 默认容器 可以用于单一结构容器处理，如STRING STRING VALUE <="",""&1234/> 数组容器 统一使用List 等等
 */
public class DefaultParamContainer extends AbsParamContainer {


    public DefaultParamContainer(Object value, IDataSpecs dataSpecs) {
        super(value, dataSpecs);
    }

}
