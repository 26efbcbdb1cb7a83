package cn.obvanex.function.load.script;

public class LoadPythonScript implements ILoadScript {
    @Override
    public void loadScript(String script) {

    }
}
