/*
 * Unchecked exception that carries only a message, so methods that throw it need no throws clause.
 */
package com.xm.ark.debug.check;

/**
 * 广告源版本检查不通过
 */
public class VersionAccessError extends RuntimeException {

    public VersionAccessError(String message) {
        super(message);
    }
}
