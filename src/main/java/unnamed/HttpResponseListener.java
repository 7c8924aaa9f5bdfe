/*
 * Adapts an OkHttp Callback to a ResultListener, tagging every outcome with the request id given
 * at construction. An HTTP 200 hands the unread Response to onResponse, so that listener reads and
 * closes the body. Codes -1, 1, 2 and 3 read the body as text for onError2. Any other code closes
 * the response and reports a fixed message followed by the code. A network failure only shows a
 * toast and logs; the listener is not called then.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HttpResponseListener implements Callback {
    private ResultListener listener;
    private int requestId;

    public HttpResponseListener(int requestId,  ResultListener listener) {
        this.listener=listener;
        this.requestId=requestId;
    }

    /**
     * Not a method of OkHttp's Callback, so it runs only when called directly; like onFinish it
     * only logs.
     */
    public void onStart() {
        String TAG="HttpResponseListener";
        LogUtils.e(TAG,"onStart");
    }

    public void onFinish() {
        String TAG="HttpResponseListener";
        LogUtils.e(TAG,"onFinish");
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtils.showShort("请检查网络，并重新登录");

        String TAG="失败";
        LogUtils.e(TAG,"cause="+e.getCause()+",message="+e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        int status=response.code();
        LogUtils.e("status",status);
        if (status == 200){
            if (listener!=null){
                listener.onResponse(requestId,response);
            }
        }else if (status == -1) {
            if (listener!=null){
                listener.onError2(requestId,response.body().string());
            }
        }else if (status == 1) {
            if (listener!=null){
                listener.onError2(requestId,response.body().string());
            }
        }else if (status == 2) {
            if (listener!=null){
                listener.onError2(requestId,response.body().string());
            }
        }else if (status == 3) {
            if (listener!=null){
                listener.onError2(requestId,response.body().string());
            }
        }else {
            // For example, a 404 closes the response and sends the fixed prefix followed by 404 to
            // onError2.
            response.close();
            if (listener!=null){
                listener.onError2(requestId,"请检查网络。"+status);
            }
        }
    }
}
