/*
 * Sends the app's HTTP requests through one shared OkHttp client and reports each outcome
 * asynchronously. Each request method builds a Request with a form, JSON or multipart body,
 * optionally with one extra header. It then enqueues the request with an HttpResponseListener that
 * carries the caller's code and ResultListener, so no method blocks or returns a result. The
 * client's interceptor can reroute calls aimed at SERVER_IP to the host:port given in the
 * server.host system property. downloadFile instead streams a reply into a file and reports
 * progress, success or failure to a DownloadListener2.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.support.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    /**
     * HttpHelper has no instance fields. Its methods use the static client, so every caller shares
     * one connection pool and one interceptor.
     */
    private static HttpHelper instance = null;
    private static OkHttpClient client = null;
    /** The address of the app's server in the URLs the app gives. */
    public static final String SERVER_IP = "203.0.113.10";

    /**
     * The client is created on first use. The second check, inside the lock, skips building a
     * client when another thread built one while this thread waited for the lock.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpHelper.class) {
                if (client == null)
                    client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The system property server.host (host:port) points the app's server
                            // address at another server, e.g. a local one. A path that begins
                            // with "//" goes with one '/': the JDK's HTTP server there answers a
                            // doubled slash with 400 Bad Request.
                            String host = System.getProperty("server.host");
                            Request request = chain.request();
                            // Requests pass through untouched when the property is unset or the
                            // request's host is not SERVER_IP. The property is read on every
                            // request, so it can change while the app runs.
                            if (host == null || !request.url().host().equals(SERVER_IP))
                                return chain.proceed(request);
                            HttpUrl to = HttpUrl.parse("http://" + host);
                            // The pattern collapses any leading run of slashes, so "///x" becomes
                            // "/x". A path with a single leading slash is unchanged, and slashes
                            // later in the path are left alone.
                            return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                                    .host(to.host()).port(to.port())
                                    .encodedPath(request.url().encodedPath().replaceFirst("^//+", "/")).build()).build());
                        }
                    }).build();
            }
        }
        return client;
    }

    /**
     * Uses the same lazy, check-lock-check creation as getClient. The instance serves only as a
     * handle for the request methods.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null)
                    instance = new HttpHelper();
            }
        }
        return instance;
    }

    public void get(String url, int what, ResultListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A plain GET with no body. The outcome reaches listener tagged with what.
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postForm(String url, Map<String, String> params, int what, ResultListener
            listener) {
        // Fields are added in HashMap key order, not insertion order. Values are added exactly as
        // given.
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet())
            formBuilder.add(key, params.get(key));
        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postFormWithHeader(String url, Map<String, String> params, String key, String
            value, int what, ResultListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String k : params.keySet())
            formBuilder.add(k, params.get(k));
        Request request = new Request.Builder()
                .url(url)
                .header(key, value)
                .post(formBuilder.build())
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postJson(String url, String json, int what, ResultListener listener) {
        // The string is not checked as JSON. An empty string gives an empty body with the JSON
        // media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postJsonWithHeader(String url, String json, String key, String value, int what,
                                   ResultListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Request request = new Request.Builder()
                .url(url)
                .header(key, value)
                .post(requestBody)
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void uploadFiles(String url, Map<String, Object> params, String name, List<File>
            files, int what, ResultListener listener) {
        // Map entries are added first, then each listed file. All the file parts share the single
        // part name given in name.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType
                (MultipartBody.FORM);
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            // A File becomes a file part named after the file, and any other value becomes a text
            // part holding its toString. A null value throws on toString.
            if (value instanceof File) {
                multipartBuilder.addFormDataPart(key, ((File) value).getName(), RequestBody.create(MediaType.parse((
                        (File) value).getName()), (File) value));
            } else {
                multipartBuilder.addFormDataPart(key, value.toString());
            }
        }
        // An empty list adds no file parts, so only the map's fields are sent.
        for (int i = 0; i < files.size(); i++) {
            multipartBuilder.addFormDataPart(name, files.get(i).getName(), RequestBody.create(MediaType.parse(files.get
                    (i).getName()), files.get(i)));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBuilder.build())
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postMultipart(String url, Map<String, Object> params, int what, ResultListener
            listener) {
        // Builds its body the same way as uploadFiles, but without the extra list of files.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType
                (MultipartBody.FORM);
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            if (value instanceof File) {
                multipartBuilder.addFormDataPart(key, ((File) value).getName(), RequestBody.create(MediaType.parse((
                        (File) value).getName()), (File) value));
            } else {
                multipartBuilder.addFormDataPart(key, value.toString());
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBuilder.build())
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void postMultipartWithHeader(String url, Map<String, Object> params, String key,
                                        String value, int what, ResultListener listener) {
        // Builds the same body as postMultipart and adds one header set by header(), which
        // replaces any earlier value of that name.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType
                (MultipartBody.FORM);
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next();
            Object v = params.get(k);
            if (v instanceof File) {
                multipartBuilder.addFormDataPart(k, ((File) v).getName(), RequestBody.create(MediaType.parse((((File) v)
                        .getName())), (File) v));
            } else {
                multipartBuilder.addFormDataPart(k, v.toString());
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .header(key, value)
                .post(multipartBuilder.build())
                .build();
        getClient().newCall(request).enqueue(new HttpResponseListener(what, listener));
    }

    public void downloadFile(String url, final String path, final DownloadListener2 listener) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure reaches the listener with no details of the exception.
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                FileUtils.createDir(path);
                // A non-2xx reply is closed and reported as a failure before any file is opened.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure();
                    return;
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file is named after the last path segment of url. FileOutputStream
                    // truncates any existing file of that name.
                    File file = new File(path, getFileName(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percentage of the announced length. For example,
                        // with total 4096, progress is 25 after 1024 bytes and 100 after the last
                        // chunk.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onSuccess();
                } catch (Exception e) {
                    // Any exception while reading or writing is reported as a failure, with no
                    // details.
                    listener.onFailure();
                } finally {
                    // Both streams are closed whatever happened above. Errors on close are
                    // ignored, because the outcome has already been reported.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        });
    }

    @NonNull
    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    private String guessContentType(String fileName) {
        // Looks up the type for the file name's extension in the JDK's table. A name with no known
        // extension gets application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }
}
