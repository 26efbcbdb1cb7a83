/*
 * Unchecked exception for enumeration setup failures; it carries only a message, no cause.
 */
package cn.obvanex.function.api.exception;

public class InitializeEnumerationException extends RuntimeException {

    public InitializeEnumerationException(String message) {
        super(message);
    }
}
