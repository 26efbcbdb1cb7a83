package cn.obvanex.function.load.script;

/**
 * 加载java脚本
 */
public class LoadJavaScript implements ILoadScript {
    @Override
    public void loadScript(String script) {

    }
}
