// Wire protocol: postJson sends the body as Gson JSON (POST, application/json); the get forms send
// RequestParams as URL query parameters. The saved login token goes in the HTTP header "token" (not
// for the *WithoutToken forms). Every answer is a JSON body, parsed with Gson into the callback's T.
package com.cy.ychat.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cy.ychat.android.BApp;
import com.cy.ychat.android.manager.BDataManager;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP helper on OkHttp and Gson: JSON POSTs and GETs with query parameters, answers delivered
 * on the main thread to a {@link ResultCallback}.
 */
public class BHttpUtils {

    /**
     * Content type of every JSON body sent by postJson and buildJsonPostRequest.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BHttpUtils mInstance;

    /**
     * One shared client, so all requests here share its connection pool and dispatcher; it is
     * public, so other code can run calls on it too.
     */
    public final OkHttpClient mOkHttpClient;
    /**
     * OkHttp runs callbacks on its own threads, so every result is posted here to reach the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private BHttpUtils() {
        // A connect longer than 15 seconds, or a read that waits over 20 seconds, fails the call
        // through onFailure.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static BHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (BHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new BHttpUtils();
                }
            }
        }
        return mInstance;
    }

    // ---- GET ----

    public static void get(Context context, String url, ResultCallback<?> callback) {
        get(context, url, null, callback);
    }

    public static void get(Context context, String url, RequestParams params, ResultCallback<?> callback) {
        // The token header is read when the request is built, so a token saved later is used by
        // later calls.
        getInstance().enqueue(withToken(context, new Request.Builder().url(makeGetUrl(url, params)).get()),
                callback);
    }

    /** Same as get; used where no login may exist yet (the token is sent when one is saved). */
    public static void getWithoutCheckToken(Context context, String url, ResultCallback<?> callback) {
        get(context, url, null, callback);
    }

    /** GET without the "token" header. */
    public static void getWithoutToken(String url, RequestParams params, ResultCallback<?> callback) {
        getInstance().enqueue(new Request.Builder().url(makeGetUrl(url, params)).get(), callback);
    }

    // ---- POST ----

    public static void postJson(String url, Object body, ResultCallback<?> callback) {
        // A String body is treated as ready JSON and sent as is; other objects are serialized with
        // Gson, so a JSON string is not quoted again.
        String json = body instanceof String ? (String) body : getInstance().mGson.toJson(body);
        // With a null context, withToken reads the token through the app context.
        getInstance().enqueue(withToken(null, new Request.Builder().url(url)
                .post(RequestBody.create(JSON, json))), callback);
    }

    /** A JSON POST request carrying the saved token, for callers that run the call themselves. */
    public static Request buildJsonPostRequest(String url, String json) {
        return withToken(null, new Request.Builder().url(url).post(RequestBody.create(JSON, json)))
                .build();
    }

    // ---- URLs ----

    public static String makeGetUrl(String url, RequestParams... params) {
        StringBuilder sb = new StringBuilder(url);
        // first is true when the URL has no '?' yet, so the first parameter opens the query; e.g.
        // "a/b" with x=1, y=2 gives "a/b?x=1&y=2", "a/b?" with x=1 gives "a/b?x=1", and "a/b?k=v"
        // gives "a/b?k=v&x=1".
        boolean first = url.indexOf('?') < 0;
        // get passes a RequestParams that may be null; it arrives as a one-element array holding
        // null, which is skipped.
        for (RequestParams p : params) {
            if (p == null) {
                continue;
            }
            for (Map.Entry<String, String> e : p.params.entrySet()) {
                if (first) {
                    sb.append('?');
                    first = false;
                } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                    sb.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, so a space becomes '+' and '&' becomes
                // "%26".
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        return sb.toString();
    }

    /** The query parameters of a URL (text after '?'), decoded. */
    public static Map<String, String> getURLParams(String url) {
        Map<String, String> map = new LinkedHashMap<>();
        int q = url == null ? -1 : url.indexOf('?');
        if (q < 0) {
            return map;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without '=' maps its name to an empty value, and a repeated key keeps its
            // last value; e.g. "?a=1&a=2&b" gives {a=2, b=}.
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            // A malformed escape such as a lone '%' makes URLDecoder throw
            // IllegalArgumentException; the raw text is kept then.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- internals ----

    private static Request.Builder withToken(Context context, Request.Builder builder) {
        // Prefers the application context so no Activity is held; falls back to the given context,
        // or to BApp's app context when none is given.
        Context ctx = context != null ? context.getApplicationContext() : null;
        if (ctx == null) {
            ctx = context != null ? context : BApp.getAppContext();
        }
        String token = ctx == null ? null : BDataManager.getInstance().readToken(ctx);
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private void enqueue(Request.Builder builder, final ResultCallback<?> callback) {
        // The wildcard callback is cast so the parsed Object can be handed to onResponse; Gson
        // builds that object from cb.mType, the callback's own T.
        final ResultCallback<Object> cb = (ResultCallback<Object>) callback;
        mOkHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read as text here on OkHttp's thread, before the response
                    // is closed in finally.
                    String body = response.body() == null ? "" : response.body().string();
                    // A non-2xx code becomes an error carrying the code and body, e.g. "HTTP 500:
                    // …", delivered through onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    }
                    final Object result = mGson.fromJson(body, cb.mType);
                    // Gson returns null for an empty body; that is reported as an error instead of
                    // being passed to onResponse.
                    if (result == null) {
                        throw new IOException("empty answer");
                    }
                    mHandler.post(() -> {
                        try {
                            cb.onResponse(call, result);
                        } finally {
                            cb.onFinish();
                        }
                    });
                } catch (Exception e) {
                    // Gson parse errors and the exceptions above go to onError, so each call ends
                    // in either onResponse or onError, followed by onFinish.
                    deliverError(call, e, cb);
                } finally {
                    // Closing releases the connection back to the pool even when parsing failed.
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Call call, final Exception e, final ResultCallback<Object> cb) {
        mHandler.post(() -> {
            try {
                cb.onError(call, e);
            } finally {
                cb.onFinish();
            }
        });
    }

    /** Query parameters of a GET, kept in insertion order. */
    public static class RequestParams {
        /**
         * A LinkedHashMap keeps parameters in the order added; adding a key again replaces its
         * value in place.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        public RequestParams() {
        }

        public RequestParams(String key, Object value) {
            add(key, value);
        }

        public RequestParams add(String key, Object value) {
            // Null values become empty strings and others go through String.valueOf; e.g.
            // add("page", 2) stores "2".
            params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }
    }

    /** Receives the parsed answer (type T, read from the subclass's generic type) on the main thread. */
    public abstract static class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Reads T from the subclass declaration, e.g. new ResultCallback<List<String>>() {…}
            // yields List<String>; a subclass without a type argument fails here at construction.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new IllegalStateException("ResultCallback needs a type argument");
            }
            // canonicalize turns the reflected type into Gson's own type objects, which Gson can
            // compare and look up as it parses.
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public abstract void onError(Call call, Exception e);

        public abstract void onResponse(Call call, T response);

        /**
         * Optional hook that runs on the main thread after onResponse or onError, even if they
         * throw.
         */
        public void onFinish() {
        }
    }
}
