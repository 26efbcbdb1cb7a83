/*
 * Runs a Jython script. handler first initializes the interpreter with the request's properties
 * and executes the code. It then looks up the named function and converts each declared input
 * value to a Python object in parameter order. Finally it calls the function and turns the
 * returned value into a Java object through the output parameter's data specs.
 */
package cn.obvanex.function.core.handler;

import cn.obvanex.function.api.annotation.RegisterHandler;
import cn.obvanex.function.api.dataspecs.IDataSpecs;
import cn.obvanex.function.api.entity.ParamEntity;
import cn.obvanex.function.api.entity.ScriptFunction;
import cn.obvanex.function.api.entity.ScriptParams;
import cn.obvanex.function.api.enums.DataType;

import java.util.List;
import java.util.Map;

import org.python.core.PyBoolean;
import org.python.core.PyFloat;
import org.python.core.PyFunction;
import org.python.core.PyInteger;
import org.python.core.PyLong;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.util.PythonInterpreter;

@RegisterHandler(
        beanName = "pythonHandler",
        description = "执行python脚本的处理器"
)
public class PythonHandler extends ScriptHandler {

    /**
     * 1. 获取代码
     * 2. 获取类型参数
     * 3. 获取执行时的入参
     * 4. 执行函数
     *
     *
     * @param pythonParams
     * @return
     */
    @Override
    public Object handler(ScriptParams pythonParams) {

        PythonInterpreter.initialize(System.getProperties(),pythonParams.getProps(),new String[]{});
        try (PythonInterpreter interpreter = new PythonInterpreter()) {
            // 执行Python代码
            interpreter.exec(pythonParams.getCode());

            ScriptFunction function = pythonParams.getFunction();

            // The script has already run at this point, so code executed only for its side effects
            // still takes effect and the call returns null.
            if (null == function) {
                return null;
            }

            //获取函数对象
            PyFunction func = interpreter.get(function.getFunctionName(), PyFunction.class);

            List<ParamEntity> inputParams = function.getInputParams();

            PyObject result;
            if (null != inputParams) {
                PyObject[] pythonArgs = new PyObject[inputParams.size()];
                Map<String, Object> inputValues = function.getInputValues();

                // Arguments are positional: the i-th ParamEntity fills the i-th Python argument,
                // and its value is looked up by identifier. For example, params [a:INT, b:TEXT]
                // with values {a:"3", b:7} produce the call (3, '7').
                for (int i = 0; i < inputParams.size(); i++) {
                    ParamEntity paramEntity = inputParams.get(i);

                    PyObject pyObject = getObject(paramEntity.getDataSpecs(),
                            inputValues.get(paramEntity.getIdentifier()));

                    pythonArgs[i] = pyObject;
                }


                result = func.__call__(pythonArgs);
            } else {
                // A null input-parameter list means the function is called with no arguments.
                result = func.__call__();
            }

            ParamEntity outputParams = function.getOutputParams();

            // __tojava__(Object.class) unwraps the Python result into a Java value before the
            // output data specs parse it.
            return getResultObject(outputParams, result.__tojava__(Object.class));

        }

    }

    /**
     * Every value is parsed from its toString, so a missing value throws NullPointerException.
     * FLOAT goes through a float before widening into PyFloat, while DOUBLE keeps full double
     * precision. Any type not listed becomes a bare PyObject.
     */
    private PyObject getObject(IDataSpecs dataSpecs, Object value) {
        DataType dataType = dataSpecs.getDataType();
        switch (dataType) {
            case TEXT:
                return new PyString(value.toString());
            case FLOAT:
                return new PyFloat(Float.parseFloat(value.toString()));
            case DOUBLE:
                return new PyFloat(Double.parseDouble(value.toString()));
            case INT:
                return new PyInteger(Integer.parseInt(value.toString()));
            case LONG:
                return new PyLong(Long.parseLong(value.toString()));
            case BOOL:
                return new PyBoolean(Boolean.valueOf(value.toString()));
            default:
                return new PyObject();
        }
    }


}
