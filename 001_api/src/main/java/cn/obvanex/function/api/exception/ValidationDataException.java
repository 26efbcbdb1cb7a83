/*
 * Unchecked exception for data validation failures; it carries only a message, no cause.
 */
package cn.obvanex.function.api.exception;

public class ValidationDataException extends RuntimeException {

    public ValidationDataException(String message) {
        super(message);
    }
}
