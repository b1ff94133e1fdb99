/*
 * Static helper hub for an Android app: it sends form-encoded and multipart HTTP requests on
 * background threads and posts their results back through one shared Handler, logs with the
 * caller's file and line, shows dialogs and toasts, starts activities with extras, and routes
 * activity results to callbacks registered by request code. Login state lives in static fields
 * (openid, user) and is mirrored to SharedPreferences under the tag name. getOpenid restores that
 * state from storage and refreshes the user through the server, and setLoginOpenid then reports
 * device and environment checks. JsonValue wraps response text and reads dotted key paths, and
 * callers treat a code of "0" as success. The Handler is created with new Handler() when the class
 * loads, so it binds to the looper of whichever thread first touches App, unless setHandler
 * replaces it.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.core.Action2;
import com.prilatec.libs.core.Action3;
import com.prilatec.libs.core.Event;
import com.prilatec.libs.core.Func;
import com.prilatec.libs.core.Func1;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.LogoutActivity;
import com.prilatec.linkgame.Activity.MainActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App {

    /**
     * Pending activity-result record: each to() overload fills in the request code and callback
     * and appends it to eventToResult, and onActivityResult matches it by request code.
     */
    public static class Result {
        private Action1<Intent> actData;
        private int requestCode;
        private int resultCode;
        private Intent intent;
        private Bundle bundle;

        /** Intent Activity 回调 */
        public Action1<Intent> getAction1() {
            return actData;
        }

        public void setAction1(Action1<Intent> actData) {
            this.actData = actData;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public Intent getIntent() {
            return intent;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Single global callback that onActivityResult runs with the result Intent, only when the
     * result code is RESULT_OK.
     */
    private static Action1<Intent> toBack;
    private static Action onKeyBack;
    private static Func<Boolean> onKeyBackFunc;
    private static Func1<Bundle,Bundle> funcResult;

    /**
     * Global callback that onActivityResult gives every result code and Intent, whatever the code.
     */
    private static Action2<Integer, Intent> toBackDetail;

    private static Action3<Integer, String[], int[]> toBackPermissionsDetail;

    /**
     * Every network helper and delayed() posts through this Handler, so success, failure and
     * completion callbacks run on its looper rather than on the worker thread.
     */
    private static Handler handler = new Handler();
    /**
     * Prefix joined to the relative paths given to posts, postsHtml and uploadFile by plain string
     * concatenation, with no separator added.
     */
    private static String host = "https://api.example";
    /**
     * Serves both as the Log tag and as the SharedPreferences file name used by the storage
     * helpers, so changing it leaves values stored earlier, such as the openid, unreachable under
     * the new name.
     */
    private static String tag = "www.app.example";
    /**
     * Cached login id. Empty means not loaded yet, and getOpenid then reads storage. Null makes
     * getOpenid fail at once. posts and uploadFile add it to every request.
     */
    private static String openid = "";
    /**
     * Last user JSON from the login lookup. It starts as an empty string, so value() on it returns
     * "" until setLoginUser runs.
     */
    private static JsonValue user = new JsonValue("");

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Replacing the Handler changes where all later request callbacks and delayed actions run;
     * work already posted stays on the old one.
     */
    public static void setHandler(Handler handler) {
        App.handler = handler;
    }

    /**
     * Multi-listener list invoked on RESULT_OK; onActivityResult passes invoke a lambda that calls
     * each stored action with the result Intent.
     */
    private static Event<Action1<Intent>> eventToBack = new Event<Action1<Intent>>();
    private static Event<Action2<Integer, Intent>> eventToBackDetail = new Event<Action2<Integer, Intent>>();
    /**
     * Pending callbacks keyed by request code. Every to() overload appends one, and
     * onActivityResult removes the entries for a code once that code comes back, whatever the
     * result code. It is a plain ArrayList with no locking, so keep all access on one thread.
     */
    private static List<Result> eventToResult = new ArrayList<Result>();
    private static Event<Action3<Integer, String[], int[]>> eventToBackPermissionsDetail = new Event<Action3<Integer, String[], int[]>>();

    /**
     * Counter behind nextResultCodeTag. It is pre-incremented, so the first generated request code
     * is 1.
     */
    private static int resultCodeTag = 0;

    ///region 请求

    /**
     * 请求
     * @param url   请求地址
     * @param params    请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     * @param onComplete    完成(无论成功失败都会执行)事件 (可空)
     */
    public static void request(String type,String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure, Action onComplete){
        // A null map becomes empty so the loop below needs no check; the request then goes out
        // with an empty body.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        StringBuilder query = new StringBuilder();
        try {
            // Builds key=value&key=value with each value URL-encoded as UTF-8. Entries with null
            // values are dropped. Order follows HashMap iteration, not insertion. For example,
            // {a=1, b="x y"} may give "a=1&b=x+y".
            for (String key : params.keySet()){
                Object value = params.get(key);
                if (value == null) continue;
                String val = value.toString();
                try {
                    // Trial encode: a value whose encoding throws is skipped on its own instead of
                    // aborting the whole loop through the outer catch.
                    URLEncoder.encode(val, "utf-8");
                }
                catch (Exception ignore) {
                    continue;
                }
                query.append(key).append("=")
                        .append(URLEncoder.encode(val, "utf-8"))
                        .append("&");
            }
            // Removes the trailing '&' left by the last pair; an empty builder is left as is.
            if (query.length()>=1){
                query.deleteCharAt(query.length()-1);
            }
        }
        catch (Exception ignore) {
        }

        // Final copies so the logging lambdas and the worker thread can capture them.
        final String sendLinkParams = query.toString();
        // Takes stack frame 8 instead of the default 5 so the location points past the wrapper
        // methods toward the real caller. It is captured here, on the calling thread, because the
        // worker thread's stack would not contain that caller.
        final String logCurrentLocation = logCurrentLocation(8);
        // On success, logs the URL, the decoded query and the raw response; it runs on the handler
        // before the caller's onSuccess.
        final Action1<JsonValue> logSuccess = (data) ->{
            String v = sendLinkParams;
            try {
                v = URLDecoder.decode(v,"UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            v("请求成功 "+url+(v.isEmpty() ? "" : ("?"+v))+" "+data.toString()+" "+logCurrentLocation);
        };
        // On failure, logs the URL with the decoded query and then the exception's stack trace,
        // before the caller's onFailure.
        final Action1<Throwable> logFailure = (e)->{
            String v = sendLinkParams;
            try {
                v = URLDecoder.decode(v,"UTF-8");
            } catch (UnsupportedEncodingException ex) {
            }
            v("请求失败 "+url+(sendLinkParams.isEmpty() ? "" : ("?"+v))+" "+logCurrentLocation);
            e(Log.getStackTraceString(e));

        };

        // Each call starts a new raw thread for the network work. Results come back through
        // handler in a fixed order: the log, then onSuccess or onFailure, then onComplete.
        new Thread(()->{
            try{
                URL postUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // The method name comes from the caller; because doOutput is set, the parameters
                // are written to the request body, not appended to the URL.
                connection.setRequestMethod(type);
                // Post 请求不能使用缓存
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(true);
                // 配置本次连接的Content-type，配置为application/x-www-form-urlencoded的
                connection.setRequestProperty("Accept-Charset","UTF-8");
                connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

                // The connection is opened first; getOutputStream below then carries the encoded
                // query as the form body.
                connection.connect();
                // 往服务器里面发送数据
                DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                // An empty query writes no bytes, but the stream is still flushed and closed,
                // which ends the request body.
                if (!sendLinkParams.isEmpty())
                    dataOutputStream.writeBytes(sendLinkParams);
                dataOutputStream.flush();
                dataOutputStream.close();

                // HttpURLConnection throws here for error status codes (4xx and 5xx), so those
                // responses land in the catch and reach onFailure, not onSuccess.
                InputStream inputStream = connection.getInputStream();

                // Reads the whole response into memory in 1 KB chunks until end of stream.
                byte[] buf = new byte[1024];
                int length = -1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((length = inputStream.read(buf)) != -1){
                    baos.write(buf, 0, length);
                }
                baos.close();
                byte[] data = baos.toByteArray();
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String ret = new String(data);
                connection.disconnect();

                // The text is wrapped without parsing, so a non-JSON body still reaches onSuccess;
                // only its value() lookups then return "".
                handler.post(()->{
                    JsonValue jsonValue = new JsonValue(ret);
                    if (logSuccess != null) logSuccess.invoke(jsonValue);
                    if (onSuccess != null) onSuccess.invoke(jsonValue);
                    if (onComplete != null) onComplete.invoke();
                });
            }
            catch (Exception ex){
                // Every failure, including a malformed URL, a connection error or an error status,
                // reaches onFailure as the exception's toString, and onComplete still runs
                // afterwards.
                ex.printStackTrace();
                handler.post(()->{
                    if (logFailure !=null ) logFailure.invoke(ex);
                    if (onFailure != null) onFailure.invoke(ex.toString());
                    if (onComplete != null) onComplete.invoke();
                });
            }
        }).start();
    }

    /**
     * Post请求
     * @param url   请求地址
     * @param params    请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     * @param onComplete    完成(无论成功失败都会执行)事件 (可空)
     */
    public static void post(String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure, Action onComplete){
        // Fixes the method to POST and uses url exactly as given, without the host prefix.
        request("POST",url,params,onSuccess,onFailure,onComplete);
    }

    ///endregion

    /**
     * Post请求 请求前加上openid参数
     * @param url   请求地址
     * @param params    请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     * @param onComplete    完成(无论成功失败都会执行)事件 (可空)
     */
    public static void posts(String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure, Action onComplete){
        // buildParams() with no arguments returns a fresh mutable HashMap so the openid can be
        // added. A map passed in by the caller is changed in place and keeps the openid key
        // afterwards.
        if (params == null) {
            params = App.buildParams();
        }
        // Always sends the cached openid, even when it is empty, and overwrites any openid key the
        // caller set.
        params.put("openid",openid);
        // The relative path is appended to host with no separator added.
        post(host+url,params,onSuccess,onFailure,onComplete);
    }

    /**
     * Post请求 请求前加上openid参数
     * @param url   请求地址
     * @param params    请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     */
    public static void posts(String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure){
        // Same as the full overload, with no completion callback.
        posts(url,params,onSuccess,onFailure,null);
    }

    /**
     * Post请求 请求前加上openid参数
     * @param url   请求地址
     * @param params    请求参数
     * @param onSuccess    成功事件 (可空)
     */
    public static void posts(String url, Map<String,Object> params, Action1<JsonValue> onSuccess){
        // Same as above, with no failure or completion callback.
        posts(url,params,onSuccess,null);
    }

    /**
     * 向指定URL发送POST方法的请求 请求的数据为html 例如 表单提交
     * @param url 发送请求的URL
     * @param params 请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     * @param onComplete    完成(无论成功失败都会执行)事件 (可空)
     */
    public static void postsHtml(String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure, Action onComplete) {
        // Unlike posts, adds no openid; a null params map is passed on, and request replaces it
        // with an empty one. Both prefix host.
        post(host+url,params,onSuccess,onFailure,onComplete);
    }

    /**
     * 向指定URL发送POST方法的请求 请求的数据为html 例如 表单提交
     * @param url 发送请求的URL
     * @param params 请求参数
     * @param onSuccess    成功事件 (可空)
     * @param onFailure    失败事件 (可空)
     */
    public static void postsHtml(String url, Map<String,Object> params, Action1<JsonValue> onSuccess, Action1<String> onFailure) {
        // Same as the full overload, with no completion callback.
        postsHtml(url,params,onSuccess,onFailure,null);
    }

    /**
     * 向指定URL发送POST方法的请求 请求的数据为html 例如 表单提交
     * @param url 发送请求的URL
     * @param params 请求参数
     * @param onSuccess    成功事件 (可空)
     */
    public static void postsHtml(String url, Map<String,Object> params, Action1<JsonValue> onSuccess) {
        // Same as above, with only a success callback.
        postsHtml(url,params,onSuccess,null);
    }

    /**
     * 指定系统默认证书校验
     */
    public static void trustPlatformHttpsCertificates() throws NoSuchAlgorithmException, KeyManagementException{
        // Installs a process-wide default socket factory for every later HttpsURLConnection,
        // including those opened by request and uploadFile. Each certificate check is passed
        // through to the platform trust manager.
        final TrustManager[] trustManagers = new TrustManager[1];
        final TrustManager trustManager = new HttpsPlatformTrust(platformTrustManager());
        trustManagers[0] = trustManager;
        // The factory is built with null key managers and a null SecureRandom, so JSSE uses its
        // defaults for both.
        final SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustManagers, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
        try {
            // Initialising the factory with a null KeyStore loads the platform's default set of
            // trusted CAs; the loop returns the first X509TrustManager it offers.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (KeyStoreException e) {
            // A key store failure is rethrown as KeyManagementException so the method keeps the
            // two checked exceptions its callers already declare.
            throw new KeyManagementException(e);
        }
        // Reached only when the factory offers no X509 manager at all.
        throw new NoSuchAlgorithmException("No X509TrustManager available");
    }

    /**
     * Wraps the platform X509 manager and forwards each check unchanged; the two boolean helpers
     * turn a thrown check into false.
     */
    private static class HttpsPlatformTrust implements  X509TrustManager,TrustManager{

        private final X509TrustManager delegate;

        HttpsPlatformTrust(X509TrustManager delegate){
            this.delegate = delegate;
        }

        /**
         * Derives an auth type from the first certificate's public key algorithm, such as "RSA" or
         * "EC"; a null or empty chain falls back to "RSA".
         */
        private static String authTypeOf(X509Certificate[] certs){
            return (certs == null || certs.length == 0) ? "RSA" : certs[0].getPublicKey().getAlgorithm();
        }

        /**
         * True only when the platform check does not throw; any exception, not just
         * CertificateException, gives false.
         */
        public boolean isServerTrusted(X509Certificate[] certs){
            try {
                delegate.checkServerTrusted(certs, authTypeOf(certs));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        /**
         * Client-side counterpart of isServerTrusted, with the same rule: true only when nothing
         * is thrown.
         */
        public boolean isClientTrusted(X509Certificate[] certs){
            try {
                delegate.checkClientTrusted(certs, authTypeOf(certs));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            delegate.checkServerTrusted(certs, authType);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            delegate.checkClientTrusted(certs, authType);
        }
    }



    ///region 错误

    /**
     * Verbose 级别日志
     */
    public static void v(String msg){
        // Appends the caller's location from stack frame 5, which counts past the frames of the
        // logging helpers themselves, so the log points at the code that called v.
        String location = logCurrentLocation();
        Log.v(tag,msg+' '+location);
    }

    /**
     * Debug 级别日志
     */
    public static void d(String msg){
        String location = logCurrentLocation();
        Log.d(tag,msg+' '+location);
    }

    /**
     * Warn 级别日志
     */
    public static void w(String msg){
        String location = logCurrentLocation();
        Log.w(tag,msg+' '+location);
    }

    /**
     * Error 级别日志
     */
    public static void e(String msg){
        String location = logCurrentLocation();
        Log.e(tag,msg+' '+location);
    }

    /**
     * Error 级别信息 (打印错误堆栈)
     */
    public static void est(Throwable e){
        // Uses frame 8 instead of 5, so the location lies several frames further up the call chain
        // than the one v, d, w and e report.
        String location = logCurrentLocation(8);
        String s = Log.getStackTraceString(e);
        Log.e(tag,s+' '+location);
    }

    /**
     * 异常获取错误堆栈信息
     */
    public static String exceptionGetStackTrace(Throwable e){
        // Prints only this throwable's own trace; printStackTrace already adds a "Caused by"
        // section for each link of its chain.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 异常获取全部错误堆栈信息
     */
    public static String exceptionGetFullStackTrace(Throwable e){
        // Prints each throwable in the cause chain separately, so each cause appears inside its
        // parent's "Caused by" section and again on its own.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Throwable cause = e;
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        return sw.toString();
    }

    /**
     * 获取错误的 文件和行数 (提取堆栈第5条)
     */
    public static String logCurrentLocation() {
        return logCurrentLocation(5);
    }

    /**
     * 获取错误的 文件和行数
     * @param index 提取堆栈第几条
     */
    public static String logCurrentLocation(int index) {
        // Returns "" when the stack is shorter than index or any lookup fails, because the
        // exception is printed and then swallowed.
        StringBuilder sb = new StringBuilder();
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String fileName = stackTrace[index].getFileName();
            String methodName = stackTrace[index].getMethodName();
            int lineNumber = stackTrace[index].getLineNumber();
            // Capitalises the method's first letter, for example "onCreate" becomes "OnCreate",
            // giving a result such as "[(MainActivity.java:42)#OnCreate]".
            methodName = methodName.substring(0, 1).toUpperCase(Locale.getDefault()) + methodName.substring(1);
            sb.append("[(").append(fileName).append(":").append(lineNumber).append(")#").append(methodName).append("]");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return sb.toString();
    }

    ///endregion

    ///region 弹窗

    /**
     * 提示框
     * @param activity 当前界面
     * @param text    文本内容
     */
    public static void toast(Activity activity,String text){
        // Toast needs a thread with a looper, so call this from the UI thread; request callbacks
        // already arrive there through handler.
        Toast.makeText(activity,text,Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框
     * @param activity 当前界面
     * @param text    文本内容
     */
    public static void toastLong(Activity activity,String text){
        Toast.makeText(activity,text,Toast.LENGTH_LONG).show();
    }


    /**
     * 弹出框
     * @param activity 当前界面
     * @param message    文本
     * @param ok    确定事件  (可空)
     * @param cancel    取消事件 (可空)
     */
    public static void msg(Activity activity, String message, Action ok, Action cancel){
        // Puts the message in the dialog title, not its body. Both buttons dismiss the dialog and
        // then run their optional action.
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok!=null) ok.invoke();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancel!=null) cancel.invoke();
                    }
                })
                .show();
    }

    /**
     * 弹出框
     * @param activity 当前界面
     * @param message    文本
     * @param ok    确定事件  (可空)
     */
    public static void msg(Activity activity, String message, Action ok){
        msg(activity, message, ok,null);
    }

    /**
     * 弹出框
     * @param activity 当前界面
     * @param message    文本
     */
    public static void msg(Activity activity, String message){
        msg(activity, message,null,null);
    }

    /**
     * 弹出框
     * @param activity 当前界面
     * @param message    文本
     * @param ok    确定事件  (可空)
     */
    public static void alert(Activity activity, String message, Action ok){
        // Single-button variant. Closing the dialog with back or an outside touch does not run ok,
        // because only the positive button has a listener.
        new AlertDialog.Builder(activity)
                .setTitle(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok != null) ok.invoke();
                    }
                })
                .show();
    }

    /**
     * 加载弹窗
     */
    public static PopupWindow toastLoading(Activity activity){
        // Shows a full-screen, focusable overlay with a dark translucent background and a blank
        // Button, anchored to the activity's decor view. The caller keeps the returned window and
        // passes it to toastLoadingHide. Because it is focusable, it takes input away from the
        // activity while it is shown.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(new Button(activity));

        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        View rootView = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * 关闭加载弹窗
     */
    public static void toastLoadingHide(PopupWindow popupWindow){
        // Dismisses the window that toastLoading returned.
        popupWindow.dismiss();
    }

    ///endregion

    ///region 其他

    /**
     * 构建请求参数
     */
    public static Map<String,Object> buildParams(String... params) {
        // Pairs consecutive arguments as key then value and ignores an odd trailing key; for
        // example ("a","1","b") yields {a=1}. With no arguments it returns an empty mutable map.
        Map<String, Object> data = new HashMap<String, Object>();
        int i = 0;
        for (; i < params.length-1; i+=2) {
            data.put(params[i],params[i+1]);
        }
        return data;
    }

    /**
     * 是否系统已经被ROOT
     * @return 是否系统已经被ROOT
     */
    public static boolean isAndroidRoot() {
        // Reports root when an "su" or "busybox" file exists in any of these directories; only
        // existence is checked, not whether the file can run.
        String[] paths = new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sbin/", "/vendor/bin/"};
        for (String path : paths) {
            if (new File(path + "su").exists() || new File(path + "busybox").exists()) {
                return true;
            }
        }
        return false;
    }

    //判断是否开发者模式
    public static boolean isDeveloperModeEnabled(Context context) {
        // Reads the developer-options flag; a missing setting defaults to 0 and is reported as
        // disabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    //判断是否是模拟器
    public static boolean isDetectEmulator(Context context) {
        // Checks build properties first, then the phone's line number, then isFeatures, then the
        // CPU info; the first hit returns true and skips the remaining checks, including the two
        // device-file checks at the end of this condition.
        if (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("sdk_x86")
                || Build.PRODUCT.equals("vbox86p")
                || Build.PRODUCT.equals("emulator")
                || Build.BOARD == null
                || Build.BOARD.equals("unknown")
                || Build.BOARD.contains("android")
                || Build.BOARD.contains("droid")
                || Build.DEVICE == null
                || Build.DEVICE.equals("unknown")
                || Build.DEVICE.contains("android")
                || Build.DEVICE.contains("droid")
                || Build.HARDWARE == null
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("ranchu")
                || Build.BRAND == null
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.MANUFACTURER.equals("unknown")
                || Build.MANUFACTURER.equals("Genymotion")
                || ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT))
                || Build.PRODUCT == null
                || Build.PRODUCT.equals("sdk")
                || Build.PRODUCT.equals("sdk_x86")
                || Build.PRODUCT.equals("vbox86p")
                || Build.PRODUCT.equals("emulator")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || new File("/dev/socket/qemud").exists()
                || new File("/dev/qemu_pipe").exists()) {
            return true;
        }
        // Telephony lookups can throw, for example without phone-state permission, so any
        // exception here just skips this check.
        try {
            // 模拟器常见的默认号码
            String[] knownPhoneNumbers = {
                    "15555215554","15555215556","15555215558","15555215560",
                    "15555215562","15555215564","15555215566","15555215568",
                    "15555215570","15555215572","15555215574","15555215576",
                    "15555215578","15555215580","15555215582","15555215584"
            };
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String phoneNumber = telephonyManager.getLine1Number();
                // A null number matches nothing in the list.
                if (Arrays.asList(knownPhoneNumbers).contains(phoneNumber)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        if (isFeatures()) {
            return true;
        }
        if (checkIsNotRealPhone()) {
            return true;
        }

        return false;
    }



    /**
     * Overlaps the build checks above and adds case-insensitive fingerprint substrings, among them
     * "test-keys", which marks builds signed with test keys.
     */
    private static boolean isFeatures() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Any "intel" or "amd" in the lowercased cpuinfo counts as a non-phone CPU; an unreadable file
     * gives "" and therefore false.
     */
    private static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    /**
     * Runs cat on /proc/cpuinfo in a child process, reads its stdout, joins the lines with no
     * separator and lowercases the result; an IOException leaves "".
     */
    public static String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * 退出系统
     */
    public static void systemExit(){
        // Ends the whole process with status 0 without finishing activities.
        System.exit(0);
    }

    /**
     * 设置超时事件
     * @param action 超时事件
     * @param ms 超时时间
     */
    private static void setTimeOut(Action action, Long ms){
        // Same as delayed, but takes a boxed Long for the delay.
        handler.postDelayed(()-> {action.invoke();}, ms);
    }

    /**
     * 设置超时事件
     * @param action 超时事件
     * @param ms 超时时间
     */
    public static void delayed(Action action, long ms){
        // Posts to the shared handler, so the action runs on its looper after at least ms
        // milliseconds; nothing here keeps a handle for cancelling it.
        handler.postDelayed(()-> {action.invoke();}, ms);
    }

    /**
     * 获取登录的openid
     * @param activity 当前界面
     * @param onSuccess    登录成功事件 (可空)
     * @param onFailure    登录失败事件 (可空)
     * @param onComplete    完成(无论成功失败都会执行)事件 (可空)
     */
    public static void getOpenid(Activity activity, Action1<String> onSuccess, Action1<String> onFailure, Action onComplete){
        // Three cases on the cached openid: null fails at once, empty tries to restore it from
        // storage and the server, and any other value succeeds at once with the cached id.
        if (openid==null) {
            if (onFailure!=null) onFailure.invoke(openid);
            if (onComplete!=null) onComplete.invoke();
            return;
        }
        else if (openid.isEmpty()){
            // This local variable shadows the field: it holds the stored id, while App.openid
            // stays empty until setLoginOpenid runs below.
            String openid = getStorageSync(activity,"openid");
            // getStorageSync returns "" for a missing key, so a first launch also ends here with
            // the expired-cache toast.
            if(openid==null || openid.isEmpty()){
                App.toast(activity,"账号缓存已过期，请重新登录");
                if (onFailure!=null) onFailure.invoke("账号缓存已过期，请重新登录");
                if (onComplete!=null) onComplete.invoke();
                return;
            }

            Map<String,Object> req = App.buildParams();
            req.put("openid",openid);

            // Exchanges the stored id with the server for a fresh openid and user record.
            // postsHtml adds no openid, so the id is put into req explicitly. onComplete is handed
            // to the request, so it runs after this lambda in both outcomes.
            App.postsHtml("/api/login/code_openid",req,(data)->{
                // isFail is true whenever code is not "0"; the failure callback then receives
                // App.openid, which is still empty at this point.
                if (data.isFail()){
                    if (onFailure!=null) onFailure.invoke(App.openid);
                    return;
                }
                JsonValue obj = data.obj("data");
                App.v(obj.toString());
                // Order matters: setLoginOpenid stores the id and starts the device report before
                // the user JSON is set, and onSuccess sees the new App.openid.
                setLoginOpenid(activity,obj.value("openid"));
                setLoginUser(obj);

                if (onSuccess!=null) onSuccess.invoke(App.openid);
            },(msg) -> {
                App.toast(activity,"登录请求失败"+msg);
                if (onFailure!=null) onFailure.invoke(msg);
            },onComplete);

        }else{
            if (onSuccess!=null) onSuccess.invoke(App.openid);
            if (onComplete!=null) onComplete.invoke();
        }
    }

    /**
     * 设置登录的openid
     * @param activity 当前界面
     * @param openid 用户openid
     */
    public static void setLoginOpenid(Activity activity, String openid){
        // Updates the field and the stored copy, then reports device info. Anything that throws
        // while the report is set up is swallowed, so the login still completes.
        App.openid = openid;
        setStorageSync(activity,"openid",App.openid);

        try {
            userSaveAndCheckDevice(activity);
        }
        catch (Exception ignore){}
    }

    /**
     * 设置登录用户信息
     * @param json 用户信息json
     */
    public static void setLoginUser(JsonValue json){
        user = json;
    }

    /**
     * 获取登录用户信息json
     * @return 返回用户信息json
     */
    public static JsonValue getLoginUser(){
        return user;
    }

    /**
     * Makes sure an openid exists first, then hands over the user JSON. If the openid was already
     * cached, user is whatever was last set, possibly the initial empty JSON.
     */
    public static void getUser(Activity activity, Action1<JsonValue> onSuccess, Action1<String> onFailure, Action onComplete){
        getOpenid(activity, (o)-> {
            if (onSuccess!=null) onSuccess.invoke(user);
        },onFailure,onComplete);
    }

    public static String getUserId(){
        // Returns "" when user is not JSON or has no id, because value catches the parse error.
        return user.value("id");
    }

    public static String getUserOpenid(){
        return user.value("openid");
    }

    /**
     * 移除登录的openid
     * @param activity 当前界面
     */
    public static void removeLoginOpenid(Activity activity){
        // Resets to empty, not null, so a later getOpenid tries storage again and finds nothing
        // there; user is left unchanged.
        openid = "";
        removeStorageSync(activity,"openid");
    }

    /**
     * Collects the device id, build strings and the root, developer-mode and emulator flags as 1
     * or 0, then posts them with the openid. A server code of "-2" shows the server's message and
     * ends the process either when the dialog is acknowledged or after the timer below, whichever
     * comes first.
     */
    public static void userSaveAndCheckDevice (Activity activity){
        Map<String,Object> data = App.buildParams();
        data.put("device_id",DeviceIdUtil.getDeviceId(activity));

        data.put("model",Build.MODEL);
        data.put("manufacturer",Build.MANUFACTURER);
        data.put("fingerprint",Build.FINGERPRINT);
        data.put("version_release",Build.VERSION.RELEASE);
        data.put("version_sdk_int",Build.VERSION.SDK_INT);

        data.put("is_android_root",isAndroidRoot()?1:0);
        data.put("is_android_developer",isDeveloperModeEnabled(activity)?1:0);
        data.put("is_detect_emulator",isDetectEmulator(activity)?1:0);

        App.v("保存用户并检测： "+data);

        App.posts("/api/user/save_device_id",data,(json)->{
            // value returns text, so the code is compared as the string "-2". This check must come
            // before isFail, which would also be true for this code and would only show a toast.
            if (Objects.equals(json.value("code"), "-2")){
                App.alert(activity,json.value("msg"),()->{
                    systemExit();
                });
                // The timed exit fires even if the dialog is never answered; 60000 ms is one
                // minute.
                App.delayed(()-> systemExit(),60000L);
                return;
            }
            if (json.isFail()){
                App.toast(activity,json.value("msg"));
                return;
            }
            JsonValue obj = json.obj("data");
            App.v(obj.toString());
        },(msg)->{
            App.toast(activity,"保存设备信息 请求失败"+msg);
        });
    }

    ///endregion

    ///region 界面跳转

    public static void go(Activity activity, Class<?> cls){
        // Starts cls from the given activity with no extras.
        Intent intent = new Intent(activity,cls);
        activity.startActivity(intent);
    }

    /**
     * Starts the next screen and then finishes the current one, so back does not return to it.
     */
    public static void goc(Activity activity, Class<?> cls){
        go(activity,cls);
        activity.finish();
    }

    public static void go(Activity activity, Class<?> cls, Bundle data){
        Intent intent = new Intent(activity,cls);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    public static void goc(Activity activity, Class<?> cls, Bundle data){
        go(activity,cls,data);
        activity.finish();
    }

    /**
     * Pairs the varargs into string extras the same way buildParams does and drops an odd trailing
     * key; for example ("id","7","x") sends only id=7.
     */
    public static void go(Activity activity, Class<?> cls, String... data){
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length-1; i+=2) {
            bundle.putString(data[i],data[i+1]);
        }
        go(activity,cls,bundle);
    }

    public static void goc(Activity activity, Class<?> cls, String... data){
        go(activity,cls,data);
        activity.finish();
    }

    /**
     * Each map entry becomes a Serializable extra under the same key.
     */
    public static void go(Activity activity, Class<?> cls, Map<String, ? extends Serializable> data){
        Intent intent = new Intent(activity,cls);
        for (String key : data.keySet()) {
            intent.putExtra(key,data.get(key));
        }
        activity.startActivity(intent);
    }

    public static void goc(Activity activity, Class<?> cls, Map<String,? extends Serializable> data){
        go(activity,cls,data);
        activity.finish();
    }

    public static void go(Activity activity, Class<?> cls, String key,Serializable data){
        Intent intent = new Intent(activity,cls);
        intent.putExtra(key,data);
        activity.startActivity(intent);
    }

    public static void goc(Activity activity, Class<?> cls,String key,Serializable data){
        go(activity,cls,key,data);
        activity.finish();
    }

    ///endregion

    private static Bundle getExtra(Activity activity){
        // Never returns null: a missing intent or missing extras give an empty Bundle.
        Intent intent = activity.getIntent();
        Bundle bundle = null;
        if (intent != null)
        {
            bundle = intent.getExtras();
        }
        if (bundle == null)
        {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static Bundle getBundle(Activity activity){
        return getExtra(activity);
    }

    public static String getBundleValue(Activity activity, String key){
        // Returns null when the key is absent or its value is not a String.
        return getBundle(activity).getString(key);
    }

    /**
     * Unchecked cast: the caller's expected type is not verified here, so a mismatch shows up as a
     * ClassCastException where the result is used.
     */
    public static <T extends Serializable> T getBundle(Activity activity, String key){
        Intent intent = activity.getIntent();
        return (T) intent.getSerializableExtra(key);
    }


    /**
     * The map's existing keys serve as the list of extras to read: each key's value is overwritten
     * with the matching Serializable extra, or with null when that extra is absent. Putting an
     * existing key does not change the map's structure, so iterating while writing is allowed
     * here.
     */
    public static void getBundle(Activity activity, Map<String, ? super Serializable> map){
        Intent intent = activity.getIntent();

        for (Map.Entry<String, ? super Serializable> e : map.entrySet()) {
            String key = e.getKey();
            Serializable obj = intent.getSerializableExtra(key);
            map.put(key, obj);
        }
    }

    /**
     * Reads one extra per key and chooses the array's component type: the shared class when every
     * non-null extra has the same class, otherwise Serializable. For example, two String extras
     * give a String[], while a String and an Integer give a Serializable[].
     */
    public static <T extends Serializable> T[] getBundle(Activity activity, String... key){
        Intent intent = activity.getIntent();
        Serializable[] array = new Serializable[key.length];
        Class<?> type = null;
        for (int i = 0; i < key.length; i++) {
            array[i] = intent.getSerializableExtra(key[i]);
            if (array[i] != null) type = type == null || type == array[i].getClass() ? array[i].getClass() : Serializable.class;
        }
        // When no extra is found, or no keys are given, the result is a Serializable[] of
        // key.length entries.
        T[] typed = (T[]) Array.newInstance(type == null ? Serializable.class : type, key.length);
        System.arraycopy(array, 0, typed, 0, key.length);
        return typed;
    }

    ///endregion

    public static void to(Activity activity,Class<?> cls, Action1<Intent> callback){
        // Allocates the next request code so each callback gets its own entry in eventToResult.
        to(activity,cls,nextResultCodeTag(),callback);
    }

    public static void to(Activity activity,Class<?> cls, Bundle data, Action1<Intent> callback){
        to(activity,cls,nextResultCodeTag(),data,callback);
    }

    public static void to(Activity activity, Class<?> cls, Action1<Intent> callback, String ...data){
        to(activity,cls,nextResultCodeTag(),callback,data);
    }

    public static void to(Activity activity,Class<?> cls, Map<String, ? extends Serializable> data, Action1<Intent> callback){
        to(activity,cls,nextResultCodeTag(),data,callback);
    }

    public static void to(Activity activity,Class<?> cls, String key,Serializable data, Action1<Intent> callback){
        to(activity,cls,nextResultCodeTag(),key,data,callback);
    }



    ///region 界面跳转 (回调)

    public static void to(Activity activity,Class<?> cls, int requestCode, Action1<Intent> callback){
        // Registers the callback under requestCode. It runs only when the host activity forwards
        // its own onActivityResult to App.onActivityResult.
        Intent intent = new Intent(activity,cls);
        activity.startActivityForResult(intent,requestCode);
        Result re = new Result();
        re.setRequestCode(requestCode);
        re.setAction1(callback);
        eventToResult.add(re);
    }

    public static void to(Activity activity,Class<?> cls,int requestCode, Bundle data, Action1<Intent> callback){
        Intent intent = new Intent(activity,cls);
        intent.putExtras(data);
        activity.startActivityForResult(intent,requestCode);
        Result re = new Result();
        re.setRequestCode(requestCode);
        re.setAction1(callback);
        eventToResult.add(re);
    }

    public static void to(Activity activity,Class<?> cls,int requestCode, Action1<Intent> callback, String... data){
        // Same key/value pairing as go(String...); an odd trailing key is dropped.
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length-1; i+=2) {
            bundle.putString(data[i],data[i+1]);
        }
        Intent intent = new Intent(activity,cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
        Result re = new Result();
        re.setRequestCode(requestCode);
        re.setAction1(callback);
        eventToResult.add(re);
    }

    public static void to(Activity activity,Class<?> cls,int requestCode, Map<String, ? extends Serializable> data, Action1<Intent> callback){
        Intent intent = new Intent(activity,cls);
        // Each map entry becomes a Serializable extra under the same key.
        for (String key : data.keySet()) {
            intent.putExtra(key,data.get(key));
        }
        activity.startActivityForResult(intent,requestCode);
        Result re = new Result();
        re.setRequestCode(requestCode);
        re.setAction1(callback);
        eventToResult.add(re);
    }

    public static void to(Activity activity,Class<?> cls,int requestCode, String key,Serializable data, Action1<Intent> callback){
        Intent intent = new Intent(activity,cls);
        intent.putExtra(key,data);
        activity.startActivityForResult(intent,requestCode);
        Result re = new Result();
        re.setRequestCode(requestCode);
        re.setAction1(callback);
        eventToResult.add(re);
    }

    ///endregion

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        // Host activities must forward their onActivityResult here. Detail listeners see every
        // result code; plain listeners and pending callbacks run only on RESULT_OK.
        if (toBackDetail != null) toBackDetail.invoke(resultCode,data);
        if (eventToBackDetail!=null) eventToBackDetail.invoke((act)->{
            act.invoke(resultCode,data);
        });
        if (resultCode==Activity.RESULT_OK){
            if (toBack != null) toBack.invoke(data);
            eventToBack.invoke((act)->{
                act.invoke(data);
            });

            // Scans every entry, because explicit request codes can be reused and several entries
            // may share one code; each matching entry runs.
            for (int i = 0; i < eventToResult.size(); i++) {
                Result re = eventToResult.get(i);
                if (requestCode==re.getRequestCode()){
                    re.actData.invoke(data);
                }
            }
        }
        // Drops every entry for this code in all cases, so a callback runs at most once. For
        // example, when to() has registered code 3 and code 3 comes back with RESULT_CANCELED, the
        // callback is skipped and its entry is still removed.
        eventToResult.removeIf(re -> re.getRequestCode() == requestCode);
    }

    public static void setStorageSync(Activity activity,String key,String value){
        // apply() writes to disk asynchronously, while the in-memory value is visible to
        // getStorageSync right away.
        SharedPreferences sp = activity.getSharedPreferences(App.tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, value);
        e.apply();
    }

    public static String getStorageSync(Activity activity,String key){
        SharedPreferences sp = activity.getSharedPreferences(App.tag, Context.MODE_PRIVATE);
        // A missing key reads as "".
        return sp.getString(key, "");
    }

    public static void removeStorageSync(Activity activity,String key){
        SharedPreferences sp = activity.getSharedPreferences(App.tag, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.remove(key);
        e.apply();
    }

    /**
     * Holds raw JSON text and parses it again on every lookup; parse failures become "" instead of
     * exceptions.
     */
    public static class JsonValue {
        private String json;

        public JsonValue(String json){
            this.json = json;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        /**
         * 按 "a.b.c" 形式的路径取值, 路径为空时返回整个json
         */
        public String value(String keyPath){
            // A null path returns the whole text without parsing it.
            if (keyPath == null) {
                return json;
            }
            try {
                // Walks nested objects for every key but the last and returns the last one as a
                // string; nested objects and arrays come back as JSON text. For example,
                // {"data":{"id":5}} with "data.id" gives "5". A missing key or non-JSON text
                // returns "".
                String[] keys = keyPath.split("\\.");
                JSONObject jsonObject = new JSONObject(json);
                for (int i = 0; i < keys.length - 1; i++) {
                    jsonObject = jsonObject.getJSONObject(keys[i]);
                }
                if (keys.length > 0) {
                    return jsonObject.getString(keys[keys.length - 1]);
                }
                // Reached only when split yields no parts, as for a path made only of dots;
                // getString then looks up the literal path.
                return jsonObject.getString(keyPath);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        public String value(){
            return value(null);
        }

        @Override
        public String toString() {
            return json;
        }

        public boolean isSuccess(){
            // Success means the top-level code reads as "0"; a numeric 0 also counts, because
            // getString converts numbers to text.
            return "0".equals(value("code"));
        }

        public boolean isFail(){
            return !isSuccess();
        }

        public JsonValue obj(String keyPath){
            // Wraps the extracted text; a missing key gives a JsonValue of "", and every lookup on
            // it returns "".
            String value = value(keyPath);
            return new JsonValue(value);
        }

        public List<JsonValue> array(String keyPath){
            List<JsonValue> list = new ArrayList<JsonValue>();
            // A null path parses the whole text as the array.
            String value = keyPath == null ? getJson() : value(keyPath);
            try {
                // Wraps the string form of each element. A missing or non-array value is logged
                // and gives an empty list; a failure partway keeps the elements read so far.
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new JsonValue(jsonArray.getString(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        public List<JsonValue> array(){
            return array(null);
        }
    }

    /**
     * Describes one file part for uploadFile: the file, the form field name (default "file"), an
     * optional file name override, and whether to re-encode the file as an image before sending.
     */
    public static class FileUpload {
        public FileUpload(File file){
            this.file = file;
        }

        private boolean isZip = false;
        private File file;
        private String fileName;
        private String inputName = "file";

        public boolean isZip() {
            return isZip;
        }

        public void setZip(boolean zip) {
            isZip = zip;
        }

        public InputStream getInputStream(){
            // Returns null when the file cannot be opened or re-encoding fails; uploadFile then
            // sends no file part.
            InputStream is = null;
            try {
                is = isZip() ? getZipInputStream(this) : new FileInputStream(file);
            }
            catch (Exception ignore) {
            }
            return is;
        }

        /**
         * Re-encodes images in memory. Names containing "PNG" are scaled so the longer side is at
         * most 2000 px and saved as PNG. All others are decoded with sampling and saved as JPEG at
         * falling quality until they are about 800 KB or less. Any failure returns null.
         */
        private InputStream getZipInputStream(FileUpload req){
            try {
                // Looks for "PNG" anywhere after the last '/' of the file name, ignoring case, so
                // both "photo.png" and "PNGfile.jpg" take the PNG branch.
                boolean isPng = req.getFileName().substring(req.getFileName().lastIndexOf("/") + 1).toUpperCase().contains("PNG");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (isPng) {
                    InputStream input = new FileInputStream(req.getFile());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass decodes bounds only; outWidth and outHeight stay -1 when the
                    // data is not a decodable image, and that case returns null.
                    options.inJustDecodeBounds = true;
                    options.inDither = true;
                    Bitmap b = BitmapFactory.decodeStream(input, null, options);
                    String mimeType = options.outMimeType;
                    input.close();
                    int width = options.outWidth;
                    int height = options.outHeight;
                    if (width == -1 || height == -1) return null;

                    options = new BitmapFactory.Options();
                    options.inDither = true;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    input = new FileInputStream(req.getFile());
                    b = BitmapFactory.decodeStream(input, null, options);
                    input.close();

                    float ratio = 1;
                    // The ratio shrinks the longer side to 2000. For example, 4000x3000 gives 0.5
                    // and a 2000x1500 bitmap; smaller images keep a ratio of 1.
                    if (width > 2000 || height > 2000) {
                        ratio = 2000.0f / Math.max(width, height);
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(ratio, ratio);
                    Bitmap resizedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
                    baos.reset();
                    // PNG is lossless, so the quality argument does not reduce image detail.
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 1, baos);
                } else {
                    InputStream input = new FileInputStream(req.getFile());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inDither = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap b = BitmapFactory.decodeStream(input, null, options);
                    String mimeType = options.outMimeType;
                    input.close();
                    int width = options.outWidth;
                    int height = options.outHeight;
                    if (width == -1 || height == -1) return null;

                    int divisor = 1;
                    // inSampleSize is the truncated ratio to 3000 px: a width of 7000 gives 2 and
                    // a width of 5000 gives 1. Decoders round it down to a power of two. Square
                    // images match neither branch and keep 1.
                    if (width > height && width > 3000) divisor = (int) (width / 3000f);
                    else if (width < height && height > 3000) divisor = (int) (height / 3000f);

                    if (divisor <= 0) divisor = 1;
                    options = new BitmapFactory.Options();
                    options.inSampleSize = divisor;
                    options.inDither = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    input = new FileInputStream(req.getFile());
                    b = BitmapFactory.decodeStream(input, null, options);
                    input.close();

                    // Quality goes 100, 90 and so on down to 10 while the output is above 800 KB,
                    // counted in whole KB so 800.9 KB counts as 800. The last attempt is kept even
                    // if it is still larger.
                    int quality = 100;
                    do {
                        baos.reset();
                        b.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        quality -= 10;
                    } while (quality > 0 && baos.toByteArray().length / 1024 > 800);
                }
                return new ByteArrayInputStream(baos.toByteArray());
            } catch (Exception e) {

            }
            return null;
        }


        private File getFile() {
            return file;
        }

        private void setFile(File file) {
            this.file = file;
        }

        public String getFileName() {
            // Falls back to the file's own name on first read and keeps it from then on.
            if (fileName == null) this.fileName = this.file.getName();
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getInputName() {
            return inputName;
        }

        public void setInputName(String inputName) {
            this.inputName = inputName;
        }
    };

    /**
     * 上传文件
     * @param url 访问路径
     * @param upload 文件
     * @param params 参数
     * @param onSuccess    成功事件 (可空)
     */
    public static void uploadFile(
            final String url,
            FileUpload upload,
            Map<String,Object> params,
            Action1<JsonValue> onSuccess
    ) {
        // Adds the openid the same way posts does; a map passed in by the caller is changed in
        // place.
        if (params == null) {
            params = new HashMap<String,Object>();
        }
        params.put("openid",openid);
        Map<String,Object> finalParams = params;
        // Builds the multipart body by hand on a worker thread. Only success is reported:
        // exceptions are printed and no callback runs.
        new Thread(()->{
            try {
                URL postUrl = new URL(getHost() + url);
                // A random UUID boundary, so it is very unlikely to appear inside the field values
                // or the file bytes.
                String boundary = UUID.randomUUID().toString();
                HttpURLConnection httpurl = (HttpURLConnection) postUrl.openConnection();

                // 100000 ms, that is 100 seconds, for both connecting and reading.
                int TIMEOUT_MILLIS = 100000;
                httpurl.setReadTimeout(TIMEOUT_MILLIS);
                httpurl.setConnectTimeout(TIMEOUT_MILLIS);
                httpurl.setDoInput(true);
                httpurl.setDoOutput(true);
                httpurl.setUseCaches(false);
                httpurl.setRequestMethod("POST");
                httpurl.setRequestProperty("Charset", "utf-8");
                httpurl.setRequestProperty("connection", "keep-alive");
                httpurl.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                OutputStream out = httpurl.getOutputStream();

                DataOutputStream ds = new DataOutputStream(out);//请求输出
                // 写 Params
                if ((finalParams!=null)) {
                    StringBuilder textEntity;
                    for (String key: finalParams.keySet()) {
                        Object objValye = finalParams.get(key);
                        if (objValye == null) continue;
                        String value = objValye.toString();
                        textEntity = new StringBuilder();
                        // Each text part is --boundary, a Content-Disposition line with the field
                        // name, a blank line, then the value and CRLF. Keys and values are written
                        // unescaped, and getBytes uses the default charset, which is UTF-8 on
                        // Android.
                        textEntity.append("--").append(boundary).append("\r\n");
                        textEntity.append("Content-Disposition: form-data; name=\"");
                        textEntity.append(key).append("\"").append("\r\n");
                        textEntity.append("\r\n");
                        textEntity.append(value).append("\r\n");
                        ds.write(textEntity.toString().getBytes());
                    }
                }
                // 写 FileUpload
                if ((upload!=null)) {
                    // Any re-encoding happens here on the worker thread; a null stream means the
                    // file part is left out entirely.
                    InputStream fileStream = upload.getInputStream();
                    if (fileStream!=null) {
                        StringBuilder fileEntity = new StringBuilder();
                        fileEntity.append("--").append(boundary).append("\r\n");
                        fileEntity.append("Content-Disposition: form-data; name=\"" + upload.getInputName() + "\"; filename=\"");
                        fileEntity.append(upload.getFileName()).append("\"").append("\r\n");
                        fileEntity.append("Content-Type: application/octet-stream; charset=").append("utf-8").append("\r\n");
                        fileEntity.append("\r\n");
                        ds.write(fileEntity.toString().getBytes());
                        /**
                         * 发送文件数据
                         */
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = fileStream.read(buffer)) != -1) {
                            ds.write(buffer, 0, len);
                        }
                        fileStream.close();
                        ds.write("\r\n".getBytes());
                    }
                }
                // The closing delimiter --boundary-- ends the multipart body.
                byte[] end_data = ("--" + boundary + "--\r\n").getBytes();//定义最后数据分隔线
                ds.write(end_data);
                ds.flush();

                byte[] buf = new byte[1024];
                int length = -1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Error statuses throw here and are only printed.
                InputStream inputStream = httpurl.getInputStream();
                while ((length = inputStream.read(buf)) != -1) {
                    baos.write(buf, 0, length);
                }
                baos.close();
                byte[] data = baos.toByteArray();
                String ret = new String(data);
                httpurl.disconnect();

                handler.post(()->{
                    if (onSuccess != null) {
                        JsonValue jsonValue = new JsonValue(ret);
                        onSuccess.invoke(jsonValue);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 转图片
     */
    private static void vbitmap(FileUpload upload) throws IOException{
        // Decodes bounds first, then samples by the truncated ratio to 2500 px (a width of 6000
        // gives 2), then compresses to JPEG with quality stepping down by 10 while the output is
        // above 800 KB.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream in = null;
        InputStream input = null;
        in = new FileInputStream(upload.getFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(in, null, options);
        String mimeType = options.outMimeType;
        in.close();
        int width = options.outWidth;
        int height = options.outHeight;
        if (width == -1 || height == -1) return ;
        int divisor = 1;
        if (width > height && width > 2500) divisor = (int) (width / 2500f);
        else if (width < height && height > 2500) divisor = (int) (height / 2500f);
        if (divisor <= 0) divisor = 1;
        options = new BitmapFactory.Options();
        options.inSampleSize = divisor;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        input = new FileInputStream(upload.getFile());
        Bitmap b = BitmapFactory.decodeStream(input, null, options);
        input.close();
        int quality = 100;
        do {
            baos.reset();
            b.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        } while (quality > 0 && baos.toByteArray().length / 1024 > 800);
    }

    /**
     * Invalid text yields an empty JSONObject instead of an exception.
     */
    public static JSONObject jsonToObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public static String jsonValue(String json, String keyPath) {
        // Static twin of JsonValue.value: a dotted path lookup that returns "" on any JSON error.
        // The path is split before the try, so a null keyPath throws NullPointerException instead
        // of returning "".
        String[] keys = keyPath.split("\\.");

        try {
            JSONObject jsonObject = new JSONObject(json);
            for (int i = 0; i < keys.length - 1; i++) {
                jsonObject = jsonObject.getJSONObject(keys[i]);
            }

            if (keys.length > 0) {
                return jsonObject.getString(keys[keys.length - 1]);
            }
            else {
                return jsonObject.getString(keyPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    ///endregion

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        // Also derives the upload prefix by appending "data/upload/" directly to the new host.
        App.host = host;
        App.upload = host + "data/upload/";
    }

    private static String upload;

    public static void getBitmap(String url,Action1<Bitmap> onSuccess) {
        // Downloads the whole body on a worker thread and decodes it. decodeByteArray returns null
        // for data that is not an image, and onSuccess then receives null. Network errors are only
        // printed.
        new Thread(()->{
            try{
                URL postUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(60000);

                InputStream inputStream = connection.getInputStream();

                byte[] buf = new byte[1024];
                int length = -1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((length = inputStream.read(buf)) != -1){
                    baos.write(buf, 0, length);
                }
                baos.close();
                inputStream.close();
                connection.disconnect();
                byte[] data = baos.toByteArray();
                if(data !=null){
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    handler.post(()->{
                        onSuccess.invoke(bmp);
                    });
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }

    public static void getDrawable(String url,Action1<Drawable> onSuccess) {
        // Same download path as getBitmap, but builds a Drawable from the bytes; onSuccess may
        // receive null when the bytes cannot be decoded.
        new Thread(()->{
            try{
                URL postUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(60000);
                InputStream inputStream = connection.getInputStream();
                byte[] buf = new byte[1024];
                int length = -1;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((length = inputStream.read(buf)) != -1){
                    baos.write(buf, 0, length);
                }
                baos.close();
                inputStream.close();
                connection.disconnect();
                byte[] data = baos.toByteArray();
                if(data !=null){
                    Drawable drw = Drawable.createFromStream(data!=null ? new ByteArrayInputStream(data) : null, null);
                    handler.post(()->{
                        onSuccess.invoke(drw);
                    });
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }

    ///region 选择图片

    public static class ChooseImageFile{
        /**
         * Pairs a content Uri that can be handed to other apps with the File it points to.
         */
        private Uri uri;
        private File file;

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }


    /**
     * Points at a fixed temp.jpg under the Pictures folder of external storage and exposes it
     * through the FileProvider authority packageName + ".provider", which must be declared in the
     * manifest with a path that covers this file. Every call reuses the same file name.
     */
    private static void buildChooseImageFileCamera(Context context, ChooseImageFile chooseImageFile) {
        File file = null;
        try {
            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Creates the storage root if it is missing; the Pictures subfolder itself is not
            // created here.
            if (!path.exists()) {
                path.mkdirs();
            }
            file = new File(path.getPath() + File.separator + "Pictures/temp.jpg");
            String tmpRealPath = file.getAbsolutePath();
            chooseImageFile.setFile(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        chooseImageFile.setUri(uri);
    }

    private static File getChooseImageFilePictures(Context context,Uri uri) {
        String data = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            data = uri.getEncodedPath();
            if (data != null) {
                data = Uri.decode(data);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{data}, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the last one wins for both the id and the path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    data = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri uriTemp = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + uriTemp);
                }
            }
            if (data != null) {
                return new File(data);
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = { MediaStore.Images.ImageColumns.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                data = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(data);
        }
        return null;
    }


    ///endregion

    public static int nextResultCodeTag(){
        // Pre-increment, so three calls return 1, 2 and 3.
        return ++resultCodeTag;
    }


    public static boolean isEmpty(String string){
        // Null and "" count as empty; whitespace counts as content.
        return string == null || "".equals(string);
    }

    public static void goLogoutActivity(Activity activity){
        // Asks for confirmation, then opens logoutActivity and finishes the current screen; cancel
        // does nothing.
        App.msg(activity, "确定退出登录！",()->{
            goc(activity, logoutActivity);
        });
    }

    /**
     * Public mutable class references, so the screens opened by helpers such as goLogoutActivity
     * can be swapped at runtime.
     */
    public static Class<?> mainActivity = MainActivity.class;
    public static Class<?> loginActivity = LoginActivity.class;
    public static Class<?> logoutActivity = LogoutActivity.class;


    public static void windowHidTitle(AppCompatActivity activity){
        // Needs a theme that provides an action bar, since getSupportActionBar is used directly.
        ActionBar actionBar = activity.getSupportActionBar();
        //隐藏标题栏
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.hide();
    }

    public static void windowFull(Activity activity){
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void windowNoFull(Activity activity){
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void windowLandscape(Activity activity){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void windowPortrait(Activity activity){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void windowUnspecified(Activity activity){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static int windowStatusBarHeight(Activity activity){
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    public static ViewGroup getActivityWindowsDecorView(Activity activity){
        return (ViewGroup)activity.getWindow().getDecorView();
    }

    /**
     * Replaces the primary clip with an unlabelled plain-text clip.
     */
    public static void copyText(Activity activity,String content){
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个纯文本剪贴数据
        ClipData clip = ClipData.newPlainText(null, content);
        // 把剪贴数据放到剪贴板管理器
        clipboard.setPrimaryClip(clip);
    }

    public static String pasteText(Activity activity){
        String text = null;
        // 获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when the clipboard is empty or its first item holds no text.
        if ( !clipboard.hasPrimaryClip() ) return text;
        // 获取剪贴数据
        ClipData clipData = clipboard.getPrimaryClip();
        if ( clipData == null ) return text;
        // 从数据集中获取（粘贴）第一条文本数据
        ClipData.Item item = clipData.getItemAt(0);
        if (item != null) {
            CharSequence itemText = item.getText();
            if (itemText != null) {
                text = itemText.toString();
            }
        }
        return text;
    }
}
