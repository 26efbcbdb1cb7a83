/*
 * An event that carries the object that raised it, for delivery to a FunctionListener.
 */
package cn.obvanex.function.centext.interfaces;

import java.util.EventObject;

public class FunctionEvent extends EventObject {

    public FunctionEvent(Object source) {
        super(source);
    }

}
