/*
 * Checked exception that carries an integer error code; the static factories just and with build
 * an instance and set the public errorCode field, with or without a cause.
 */
package com.ralmenix.quick.xmpp.lite.exception;

public class IMError extends Exception {

    public static IMError just(int errorCode) {
        IMError imError = new IMError();
        imError.errorCode = errorCode;

        return imError;
    }

    public static IMError with(int errorCode, Throwable e) {

        IMError imError = new IMError(e);

        imError.errorCode = errorCode;
        return imError;
    }

    public int errorCode;

    public IMError() {
        super();
    }

    public IMError(Throwable cause) {
        super(cause);
    }
}
