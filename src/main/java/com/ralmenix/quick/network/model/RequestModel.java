/*
 * Envelope with a token-only header and a typed body, built through the static create methods. The
 * one-argument form leaves the token empty so that the converter fills it.
 */
package com.ralmenix.quick.network.model;

/**
 * 请求报文：{"header":{"token":"..."},"body":{...}}
 * <p>
 * token 为空时，由 HoriGsonConvertFactory 在发送时填入 TokenProvider 的 token
 */
public class RequestModel<T> {
    private Header header;
    private T body;

    public static <T> RequestModel<T> create(T body) {
        return create(body, "");
    }

    /**
     * A null token also gets filled later, because Gson then omits the field.
     */
    public static <T> RequestModel<T> create(T body, String token) {
        RequestModel<T> model = new RequestModel<>();
        model.header = new Header();
        model.header.setToken(token);
        model.body = body;
        return model;
    }

    public Header getHeader() {
        return header;
    }

    public static class Header {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }
    }
}
