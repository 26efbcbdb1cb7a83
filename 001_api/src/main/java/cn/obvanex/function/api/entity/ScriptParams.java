/*
 * Groups a Properties set, an argument array, a code string and a ScriptFunction into one mutable
 * holder; setters store the given references as they are, so callers can still change the array
 * contents afterwards.
 */
package cn.obvanex.function.api.entity;

import java.util.Properties;

public class ScriptParams {

    private Properties props;

    private Object[] args;

    private String code;

    private ScriptFunction function;

    public void setProps(Properties props) {
        this.props = props;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFunction(ScriptFunction function) {
        this.function = function;
    }

    public Properties getProps() {
        return props;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getCode() {
        return code;
    }

    public ScriptFunction getFunction() {
        return function;
    }
}
