/*
 * Receives results from HttpResponseListener, each with the request id: the raw Response for a
 * 200, otherwise a text message.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

public interface ResultListener {
    void onResponse(int id, Response response) throws IOException;

    void onError2(int id,String message);
}
