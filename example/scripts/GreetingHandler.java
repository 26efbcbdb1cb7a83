/*
 * Example handler that returns a greeting built from its input.
 */
package cn.obvanex.function.example;

import cn.obvanex.function.api.IHandler;
import cn.obvanex.function.api.annotation.RegisterHandler;

@RegisterHandler(beanName = "greetingHandler", description = "greets the name it is given")
public class GreetingHandler implements IHandler {

    @Override
    public Object handler(Object params) {
        // Concatenation uses String.valueOf, so null input gives "Hello, null!".
        return "Hello, " + params + "!";
    }
}
