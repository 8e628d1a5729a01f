// Stand-in (stubs/) for Fast Android Networking, which no registry here serves.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking, which no registry here serves: a GET through OkHttp, its
 * body parsed by Gson, the answer handed to the listener on the main thread.
 */
public class AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetRequestBuilder get(String url) {
        return new GetRequestBuilder(url);
    }

    public static class GetRequestBuilder {
        private final String url;

        GetRequestBuilder(String url) {
            this.url = url;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).build());
        }
    }

    public static class ANRequest {
        private final Request request;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ANRequest(Request request) {
            this.request = request;
        }

        public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(listener, new ANError(new ExecutionException(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            fail(listener, new ANError(answer.code()));
                            return;
                        }
                        // Always parsed with a fresh default Gson; a parser factory set on the
                        // library, which the real getAsObject uses, plays no part here.
                        final T parsed = new Gson().fromJson(answer.body().charStream(), type);
                        mainHandler.post(() -> listener.onResponse(parsed));
                    } catch (RuntimeException e) {
                        fail(listener, new ANError(e));
                    }
                }
            });
        }

        private void fail(final ParsedRequestListener<?> listener, final ANError error) {
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
