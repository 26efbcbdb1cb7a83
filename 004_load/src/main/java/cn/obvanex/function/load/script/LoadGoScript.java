package cn.obvanex.function.load.script;

/**
 * Receives the UTF-8 decoded script text listed in a package's metadata.
 */
public class LoadGoScript implements ILoadScript {
    @Override
    public void loadScript(String script) {

    }
}
