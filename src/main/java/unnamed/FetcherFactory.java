/*
 * Builds fetchers that hand an ImageItem back unchanged as their data, with the item's uri as the
 * id.
 */
package unnamed;

import com.bumptech.glide.Priority;

public final class FetcherFactory implements FetcherFactoryBase<ImageItem, ImageItem> {
	@Override
	public final Parser build(int width, int height, Object item) {
		ImageItem imageItem = (ImageItem) item;
		return new ItemFetcher(imageItem);
	}

	public static final class ItemFetcher implements Parser {
		public final ImageItem item;

		public ItemFetcher(ImageItem item) {
			this.item = item;
		}

		@Override
		public final Object parse(Priority priority) {
			return item;
		}

		/**
		 * Nothing is opened or loaded, so cancel and close have nothing to do.
		 */
		@Override
		public final void cancel() {
			// Do nothing.
		}

		@Override
		public final String getId() {
			// String.valueOf turns a null uri into the id "null" rather than throwing.
			return String.valueOf(item.uri);
		}

		@Override
		public final void close() {
			// Do nothing.
		}
	}
}
