/*
 * Fetcher that serves an in-memory byte array under a given id.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;

public final class FixedByteArrayFetcher implements Parser {
	public final byte[] data;
	public final String id;

	public FixedByteArrayFetcher(String id, byte[] data) {
		this.data = data;
		this.id = id;
	}

	@Override
	public final Object parse(Priority priority) {
		// Each parse returns a new stream starting at the beginning of the array, so repeated
		// parses read the same bytes from the start.
		return new ByteArrayInputStream(data);
	}

	@Override
	public final void cancel() {
		// Do nothing.
	}

	@Override
	public final String getId() {
		return id;
	}

	@Override
	public final void close() {
		// Do nothing.
	}
}
