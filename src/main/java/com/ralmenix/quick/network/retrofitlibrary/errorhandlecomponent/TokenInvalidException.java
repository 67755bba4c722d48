/*
 * Unchecked exception with a fixed message, signalling that a token is invalid.
 */
package com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent;

/**
 * Token无效时抛出的异常
 */

public class TokenInvalidException extends RuntimeException {
    public TokenInvalidException() {
        super("token is invalid.");
    }
}
