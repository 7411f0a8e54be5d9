package unnamed;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseInterceptor;

import java.io.IOException;

/**
 * The response interceptor GoogleClientRequest.execute puts on its HTTP request (an anonymous class
 * of the Google API client's request under another name): the interceptor that was there sees the
 * response first, then an error status becomes the request's own exception when the request throws
 * on errors.
 */
public final class ChainedInterceptor implements HttpResponseInterceptor {
    public final GoogleClientRequest<?> owner;
    public final HttpResponseInterceptor previous;
    public final HttpRequest request;

    public ChainedInterceptor(GoogleClientRequest<?> owner, HttpResponseInterceptor previous, HttpRequest request) {
        this.owner = owner;
        this.previous = previous;
        this.request = request;
    }

    @Override
    public void interceptResponse(HttpResponse response) throws IOException {
        if (previous != null) {
            previous.interceptResponse(response);
        }
        if (!response.isSuccessStatusCode() && request.getThrowExceptionOnExecuteError()) {
            throw owner.newExceptionOnError(response);
        }
    }
}
