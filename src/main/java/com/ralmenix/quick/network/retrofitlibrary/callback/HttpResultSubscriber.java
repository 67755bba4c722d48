/*
 * onSubscribe and onComplete do nothing, so a stream that completes without a value calls neither
 * onSuccess nor onFinal. A stream with several values calls onFinal after each one.
 */
package com.ralmenix.quick.network.retrofitlibrary.callback;

import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.LogHelper;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 网络请求结果回调（LocalResultSubscriber 的 Retrofit 版本）
 * <p>
 * 任何异常都转成 RetrofitException 交给 {@link #onError(RetrofitException)}，
 * 成功与失败之后都会调用 {@link #onFinal()}
 */
public abstract class HttpResultSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        onFinal();
    }

    public abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        // convert returns a RetrofitException, so this call selects the protected overload rather
        // than calling itself again.
        onError(convert(e));
        onFinal();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 默认只记录日志
     */
    protected void onError(RetrofitException e) {
        LogHelper.e("请求失败(%s): %s", e.getKind(), e.getMessage());
    }

    public void onFinal() {
    }

    private static RetrofitException convert(Throwable e) {
        // This check comes first so that an error already built, for example by the response
        // converter, keeps its kind.
        if (e instanceof RetrofitException) {
            return (RetrofitException) e;
        }
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            // The URL comes from the request that received the HTTP error response.
            return RetrofitException.httpError(response.raw().request().url().toString(), response, null);
        }
        if (e instanceof IOException) {
            return RetrofitException.networkError((IOException) e);
        }
        return RetrofitException.unexpectedError(e);
    }
}
