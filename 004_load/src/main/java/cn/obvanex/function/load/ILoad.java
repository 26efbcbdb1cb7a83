package cn.obvanex.function.load;

/**
 * 加载接口
 */
public interface ILoad {

}
