/*
 * Unchecked exception whose message is always the fixed text saying MetaData does not exist.
 */
package cn.obvanex.function.load.exception;

public class NotMetadataException extends RuntimeException {
    @Override
    public String getMessage() {
        return "不存在MetaData";
    }
}
