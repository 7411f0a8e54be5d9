// Stand-in for the state of one resumable upload of the Google API client (the fields of its
// MediaHttpUploader under another name, which the real class keeps private): GoogleClientRequest.
// execute drives the upload chunk by chunk through these fields. It holds the media, the request
// factory, the headers, the chunk size (10 MB unless changed), the upload state and the bytes sent.
package unnamed;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.io.IOException;
import java.io.InputStream;

public final class ResumableUploader {
    /** The media to upload. */
    public final AbstractInputStreamContent media;
    public final HttpRequestFactory requestFactory;
    /** The metadata sent with the initiation request, or null. */
    public HttpContent content;
    /** The initiation request's method. */
    public String method = "POST";
    public HttpHeaders headers = new HttpHeaders();
    public boolean disableGzip;
    public MediaHttpUploader.UploadState state = MediaHttpUploader.UploadState.NOT_STARTED;
    public int chunkSize = MediaHttpUploader.DEFAULT_CHUNK_SIZE;

    public InputStream contentStream;
    public HttpRequest currentRequest;
    public long bytesUploaded;
    /** Holds the chunk being sent when the media length is unknown. */
    public byte[] buffer;
    /** The byte read ahead past the chunk when the length is unknown. */
    public Byte cachedByte;
    public long bufferEndPosition;
    public int currentChunkLength;
    /** The total for Content-Range: "*" until the length is known. */
    public String totalLengthText = "*";

    private boolean lengthRead;
    private long length;

    public ResumableUploader(AbstractInputStreamContent media, HttpTransport transport, HttpRequestInitializer initializer) {
        this.media = media;
        this.requestFactory = initializer == null ? transport.createRequestFactory() : transport.createRequestFactory(initializer);
    }

    public void updateState(MediaHttpUploader.UploadState state) throws IOException {
        this.state = state;
    }

    /** The media's length, read once; -1 when unknown. */
    public long getLength() throws IOException {
        if (!lengthRead) {
            length = media.getLength();
            lengthRead = true;
        }
        return length;
    }

    public boolean isLengthKnown() throws IOException {
        return getLength() >= 0;
    }
}
