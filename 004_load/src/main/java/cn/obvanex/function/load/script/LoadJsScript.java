package cn.obvanex.function.load.script;

public class LoadJsScript implements ILoadScript {
    @Override
    public void loadScript(String script) {

    }
}
