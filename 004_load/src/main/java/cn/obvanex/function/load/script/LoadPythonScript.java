/*
 * Executes Python text in a fresh Jython interpreter, which is closed when the script finishes or
 * throws.
 */
package cn.obvanex.function.load.script;

import org.python.util.PythonInterpreter;

public class LoadPythonScript implements ILoadScript {
    @Override
    public void loadScript(String script) {
        try (PythonInterpreter interpreter = new PythonInterpreter()) {
            interpreter.exec(script);
        }
    }
}
