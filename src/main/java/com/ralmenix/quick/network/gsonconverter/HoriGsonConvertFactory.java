/*
 * Retrofit converter factory that wraps outgoing objects in the header/body envelope and unwraps
 * incoming ones. Both converter methods return a converter for every type, so this factory handles
 * all request and response bodies ahead of any factory added after it. Requests get a missing or
 * empty header token from the TokenProvider. For responses, the body is read in full and the
 * header code decides between returning the body, raising a token error or raising a general
 * error.
 */
package com.ralmenix.quick.network.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralmenix.quick.network.model.TokenProvider;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.TokenInvalidException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 报文转换
 * <p>
 * 请求：{"header":{"token":"..."},"body":...}，header 里 token 为空时填入 TokenProvider 的 token
 * <p>
 * 响应：{"header":{"code":"0","message":"ok"},"body":...}，code "0" 返回 body，
 * "1001" 为 token 失效，其余 code 以 message 报错
 */
public class HoriGsonConvertFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_TOKEN_INVALID = "1001";

    /**
     * Default Gson omits null fields, so an unset token or body is simply absent from the tree.
     */
    private final Gson gson = new Gson();
    // 只用于写出报文外层，"body":null 也要写出（body 内的 null 字段已由 gson 去掉）
    private final Gson envelopeGson = new GsonBuilder().serializeNulls().create();
    private final TokenProvider tokenProvider;

    public static HoriGsonConvertFactory create(TokenProvider tokenProvider) {
        return new HoriGsonConvertFactory(tokenProvider);
    }

    private HoriGsonConvertFactory(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> {
            JsonElement tree = gson.toJsonTree(value);
            // Values that are not objects, or that have no header, are sent as plain JSON without
            // any token handling.
            if (tree.isJsonObject() && tree.getAsJsonObject().has("header")) {
                JsonObject header = tree.getAsJsonObject().getAsJsonObject("header");
                // Example: RequestModel.create(body) sets the token to "", so the provider's token
                // is written; with no provider or a null token, the field becomes "".
                if (!header.has("token") || header.get("token").getAsString().isEmpty()) {
                    String token = tokenProvider == null ? null : tokenProvider.getToken();
                    header.addProperty("token", token == null ? "" : token);
                }
                if (!tree.getAsJsonObject().has("body")) {
                    // Puts back the key that gson dropped for a null body.
                    tree.getAsJsonObject().add("body", null);
                }
            }
            return RequestBody.create(MEDIA_TYPE, envelopeGson.toJson(tree));
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) value -> {
            String text;
            try {
                // The whole body is read into memory, and the stream is closed even if reading
                // fails.
                text = value.string();
            } finally {
                value.close();
            }
            // 解析失败抛出 JsonSyntaxException / IllegalStateException，不是 IOException
            JsonObject root = new JsonParser().parse(text).getAsJsonObject();
            JsonObject header = root.getAsJsonObject("header");
            String code = header.get("code").getAsString();
            if (CODE_SUCCESS.equals(code)) {
                JsonElement body = root.get("body");
                // A missing body becomes JsonNull, which Gson's standard adapters read as null.
                return gson.getAdapter(TypeToken.get(type)).fromJsonTree(body == null ? JsonNull.INSTANCE : body);
            }
            if (CODE_TOKEN_INVALID.equals(code)) {
                // Code 1001 becomes a token error no matter what message the header carries.
                throw RetrofitException.tokenError(new TokenInvalidException());
            }
            // Example: a header of {"code":"2003"} with no message gives an error whose message is
            // 2003.
            String message = header.has("message") && !header.get("message").isJsonNull()
                    ? header.get("message").getAsString() : code;
            throw RetrofitException.unexpectedError(new IllegalStateException(message));
        };
    }
}
