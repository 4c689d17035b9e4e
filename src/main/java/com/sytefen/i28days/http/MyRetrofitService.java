/*
 * Base for API clients. The constructor reads the subclass's type argument and builds a Retrofit
 * proxy of that interface over an OkHttp client with a connect timeout and a fixed User-Agent. The
 * protected helpers wrap a call's Observable in layers: checkResult unwraps the envelope and
 * switches threads, checkNetWork fails subscription when offline, showDialog shows and hides
 * loading UI, and checkError reports failures. checkAll applies all four layers, and the other
 * check methods drop some of them.
 */
package com.sytefen.i28days.http;

import android.content.Context;
import android.widget.Toast;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.MyResponse;
import com.garlanix.xmai_fast_lib.exception.NetWorkException;
import com.garlanix.xmai_fast_lib.exception.ServerException;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.NetUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

import retrofit.MyGsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 配置Retrofit网络访问框架
 */
public abstract class MyRetrofitService<T> {
    protected void notNetWork(Context context) {
        Toast.makeText(context, R.string.net_unable, Toast.LENGTH_SHORT).show();
    }

    /**
     * status is unused by this default toast, and an override receives it.
     */
    protected void serverError(Context context, int status, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void showDialog(Context context);

    protected abstract void dismissDialog();

    protected abstract String getBaseUrl();
    //检测网络

    protected <M> Observable<M> checkNetWork(Observable<M> observable, final Context context) {
        // doOnSubscribe runs on the subscribing thread, outside the subscribeOn added in
        // checkResult, so this check and the dialog run where subscribe is called.
        return observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (!NetUtils.isNetworkAvailable(context)) {
                    throw new NetWorkException("网络不可用");
                }
            }
        });
    }

    //显示加载框

    protected <M> Observable<M> showDialog(Observable<M> observable, final Context context) {
        // Because this wraps checkNetWork, the dialog is shown before the network check runs, so
        // an offline failure still needs the error handlers to hide it.
        return observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showDialog(context);
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // Only completion hides the dialog here, and errors rely on the doOnError in
                // checkError or checkNoError.
                dismissDialog();
            }
        });
    }

    //服务器返回结果处理
    protected <M> Observable<M> checkResult(Observable<MyResponse<M>> observable) {
        // The map runs on a new thread for each subscription, and results and errors come back on
        // the main thread, so subscriber callbacks can touch views.
        return observable.map(new Func1<MyResponse<M>, M>() {
            @Override
            public M call(MyResponse<M> response) {
                MLog.log("访问结果",response.toString());
                // Status 1 is the only success. Any other value, for example 0 with message "x",
                // becomes a ServerException carrying 0 and "x", which checkError shows as a toast.
                if (response.getStatus() != 1) {
                    ServerException e = new ServerException(response.getMessage());
                    e.setCode(response.getStatus());
                    throw e;
                }
                return response.getResult();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //错误处理
    protected <M> Observable<M> checkError(Observable<M> observable, final Context context) {
        return observable.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Dismisses first so the loading dialog is hidden whatever the error type.
                dismissDialog();
                if (throwable instanceof NetWorkException) {
                    notNetWork(context);
                } else if (throwable instanceof ServerException) {
                    ServerException e = (ServerException) throwable;
                    serverError(context, e.getCode(), e.getMessage());
                } else {
                    // Other errors, such as IO failures, are only printed, and the subscriber
                    // still receives them.
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Same layers as checkAll but without user messages: an error only hides the dialog and then
     * passes on to the subscriber.
     */
    protected <M> Observable<M> checkNoError(Observable<MyResponse<M>> observable, final Context context) {
        return showDialog(checkNetWork(checkResult(observable), context),
                context).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();
            }
        });
    }

    protected <M> Observable<M> checkAll(Observable<MyResponse<M>> observable, final Context context) {
        return checkError(showDialog(checkNetWork(checkResult(observable), context),
                context), context);
    }

    /**
     * For replies without the envelope, this does no status check and no thread switch, so the
     * passed Observable's own scheduling decides the threads.
     */
    protected <M> Observable<M> checkAll4Other(Observable<M> observable, final Context context) {
        return checkError(showDialog(checkNetWork(observable, context),
                context), context);
    }


    /**
     * Keeps the envelope and checks no status, so the subscriber gets MyResponse and must read the
     * status itself; threads are switched here because checkResult is skipped.
     */
    protected <M> Observable<MyResponse<M>> checkNoResult(Observable<MyResponse<M>> observable, final Context context) {
        return checkError(showDialog(checkNetWork(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), context), context), context);
    }

    /**
     * Same as checkNoResult but without the loading dialog.
     */
    protected <M> Observable<MyResponse<M>> checkNoResult2(Observable<MyResponse<M>> observable, final Context context) {
        return checkError(checkNetWork(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), context), context);
    }


    /**
     * 15 * 1000 = 15000 ms, applied only as the connect timeout.
     */
    private static final int TIME_OUT = 15 * 1000;

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized and must not read them; getBaseUrl has the same limit.
     */
    protected int getTimeOut() {
        return TIME_OUT;
    }

    protected T mService;

    public MyRetrofitService() {
        // Works only for a direct subclass that fixes T, for example Kd100Api extends
        // MyRetrofitService<IKd100Service> yields IKd100Service; a raw or non-generic superclass
        // fails this cast.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(getTimeOut(), TimeUnit.MILLISECONDS);
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                MLog.log("访问的地址", chain.request().toString());
                Request original = chain.request();
                // header replaces any User-Agent already set, and the method and body are carried
                // over unchanged.
                Request request = original.newBuilder().header("User-Agent", "28days_1.0_Android")
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        client.setRetryOnConnectionFailure(true);
        Retrofit retrofit = builder
                //设置baseUrl
                .baseUrl(getBaseUrl())
                //设置请求回调，这里使用RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                //设置数据解析器，这里使用Gson
                .addConverterFactory(MyGsonConverterFactory.create())
                .build();
        mService = retrofit.create((Class<T>) pt.getActualTypeArguments()[0]);
    }
}
