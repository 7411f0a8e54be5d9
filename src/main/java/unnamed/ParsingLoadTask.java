/*
 * Loads one URI through a byte-counting wrapper and hands the open stream and the source's URI to
 * a Parser. The parsed result is stored in a volatile field, so other threads see it once load
 * returns. Each instance takes a new load event id when it is built.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ParsingLoadTask<T> implements Loader.Loadable {

    public final CountingDataSource dataSource;
    public final int dataType;
    public final Parser<? extends T> parser;
    public final DataSpec dataSpec;
    public final long id;
    public volatile T value;

    public interface Parser<T> {
        Object parse(Uri uri, DataSourceInputStream input) throws IOException;
    }

    public ParsingLoadTask(DataSource dataSource, Uri uri, int type, Parser<? extends T> parser) {
        Map<String, String> headers = Collections.emptyMap();
        // A null uri fails here, before any DataSpec is built.
        Assertions.checkStateNotNull(uri, "The uri must be set.");
        this.dataSpec = new DataSpec(uri, 1, null, 0L, 0L, -1L, null, 1, headers);
        this.dataSource = new CountingDataSource(dataSource);
        this.dataType = type;
        this.parser = parser;
        this.id = LoadEventInfo.getNewId();
    }

    public ParsingLoadTask() {
        throw null;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void load() throws IOException {
        // Resets the counter so the byte count covers only this load when the task runs again.
        dataSource.bytesRead = 0L;
        DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, dataSpec);
        try {
            // Opens the source before parsing so its uri field can be read; the opened flag stops
            // a second open of the same stream.
            if (!inputStream.opened) {
                inputStream.source.open(inputStream.dataSpec);
                inputStream.opened = true;
            }
            Uri uri = dataSource.uri;
            // Throws a NullPointerException if the counting source holds no URI after opening, so
            // the parser never receives a null uri.
            uri.getClass();
            value = (T) parser.parse(uri, inputStream);
        } finally {
            // Closing runs whether parsing succeeds or throws.
            StreamUtils.closeQuietly(inputStream);
        }
    }
}
