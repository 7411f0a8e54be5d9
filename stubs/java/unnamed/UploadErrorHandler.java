// Stand-in for the Google API client's media upload error handler (package-private in the real
// library): built around one chunk request of a ResumableUploader, it registers itself on that
// request. A chunk held in the uploader's buffer (media of unknown length) is sent again after a
// server error (5xx) or an I/O error, within the request's retry count; a chunk read from the
// media stream is not, as its bytes are gone from the stream.
package unnamed;

import com.google.api.client.http.HttpIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;

public final class UploadErrorHandler implements HttpUnsuccessfulResponseHandler, HttpIOExceptionHandler {
    public final ResumableUploader uploader;

    public UploadErrorHandler(ResumableUploader uploader, HttpRequest request) {
        this.uploader = uploader;
        request.setUnsuccessfulResponseHandler(this);
        request.setIOExceptionHandler(this);
    }

    @Override
    public boolean handleResponse(HttpRequest request, HttpResponse response, boolean supportsRetry) throws IOException {
        return supportsRetry && response.getStatusCode() / 100 == 5 && !uploader.isLengthKnown();
    }

    @Override
    public boolean handleIOException(HttpRequest request, boolean supportsRetry) throws IOException {
        return supportsRetry && !uploader.isLengthKnown();
    }
}
