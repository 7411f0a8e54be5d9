/*
 * Builds and sends one Google API call and parses its JSON reply into responseClass. With no
 * uploader, execute sends a single request. With an uploader, it runs a resumable upload instead:
 * an initiation request returns a session URL, then chunks are sent as PUTs with Content-Range
 * headers, resuming after 308 replies from the byte the server reports. Both paths end in the same
 * response handling, which skips bodiless replies and unwraps configured wrapper keys. buildUrl
 * resolves urlPath against the client's root and service path, expands its {…} expressions from
 * the request's variables, and puts leftover variables in the query.
 */
package unnamed;

import com.google.api.client.googleapis.MethodOverride;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.EmptyContent;
import com.google.api.client.http.GZipEncoding;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseInterceptor;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.util.Data;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.ObjectParser;
import com.google.api.client.util.Types;
import com.google.api.client.util.escape.CharEscapers;
import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.io.ByteStreams;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

// A request to the Google API.
public abstract class GoogleClientRequest<T> extends AbstractRequest
{
	public final AbstractGoogleClient client;
	public final String requestMethod;
	/**
	 * URL template, either absolute, host-relative (leading "/") or relative to the service path;
	 * buildUrl resolves and expands it.
	 */
	public final String urlPath;
	public final HttpContent content;

	public final Class<T> responseClass;
	/**
	 * Copied onto each outgoing request. In the upload path this same object is handed to the
	 * uploader and gains the X-Upload-* headers.
	 */
	public final HttpHeaders requestHeaders = new HttpHeaders();
	/**
	 * When non-null, execute runs a resumable upload instead of a single request.
	 */
	public ResumableUploader uploader;

	public GoogleClientRequest(AbstractGoogleClient client, String requestMethod, String urlPath,
			HttpContent content, Class responseClass) {
		super();
		this.responseClass = responseClass;
		client.getClass();
		this.client = client;
		this.requestMethod = requestMethod;
		urlPath.getClass();
		this.urlPath = urlPath;
		this.content = content;
		// For example, "My App" gives "My App Google-API-Java-Client", and a null name gives just
		// "Google-API-Java-Client".
		String applicationName = client.getApplicationName();
		this.requestHeaders.setUserAgent(applicationName == null ?
				"Google-API-Java-Client" : applicationName + " Google-API-Java-Client");
	}

	public abstract AbstractGoogleClient getClient();

	public abstract IOException newExceptionOnError(HttpResponse response);

	public final T execute() throws IOException {
		try {
			ResumableUploader uploader = this.uploader;
			HttpHeaders headers = this.requestHeaders;
			HttpContent content = this.content;
			String method = this.requestMethod;
			HttpResponse response;
			if (uploader == null) {
				Checks2.checkState(uploader == null);
				HttpRequest request = getClient().getRequestFactory().buildRequest(method, buildUrl(), content);
				// MethodOverride may rewrite a method the transport can't send into a POST
				// carrying an override header.
				new MethodOverride().intercept(request);
				request.setParser((JsonObjectParser) getClient().getObjectParser());
				// Body-carrying methods with no content still get a zero-length body.
				if (content == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
					request.setContent(new EmptyContent());
				}
				request.getHeaders().putAll(headers);
				request.setEncoding(new GZipEncoding());
				// Captures whatever response interceptor the factory installed before replacing
				// it, and hands it to ChainedInterceptor together with this request.
				HttpResponseInterceptor previousInterceptor = request.getResponseInterceptor();
				request.setResponseInterceptor(new ChainedInterceptor(this, previousInterceptor, request));
				response = request.execute();
			} else {
				GenericUrl requestUrl = this.buildUrl();
				// This request is built only to read the factory's default throw-on-error setting.
				// The upload requests turn that setting off, and the check near the end reapplies
				// the default to the final response.
				boolean throwExceptionOnError = getClient().getRequestFactory().buildRequest(method, requestUrl, content).getThrowExceptionOnExecuteError();
				ResumableUploader activeUploader = this.uploader;
				activeUploader.headers = headers;
				activeUploader.disableGzip = false;
				// The uploader must not have started. execute moves it through INITIATION_STARTED,
				// INITIATION_COMPLETE, MEDIA_IN_PROGRESS and MEDIA_COMPLETE.
				Checks2.checkState(activeUploader.state == MediaHttpUploader.UploadState.NOT_STARTED);
				activeUploader.updateState(MediaHttpUploader.UploadState.INITIATION_STARTED);
				requestUrl.set("uploadType", "resumable");
				HttpContent uploaderContent = activeUploader.content;
				// The initiation request carries the uploader's metadata content, or an empty body
				// if there is none.
				HttpContent initiationContent = uploaderContent == null ? new EmptyContent() : uploaderContent;
				String uploadMethod = activeUploader.method;
				HttpRequestFactory requestFactory = activeUploader.requestFactory;
				HttpRequest initialRequest = requestFactory.buildRequest(uploadMethod, requestUrl, initiationContent);
				HttpHeaders uploadHeaders = activeUploader.headers;
				AbstractInputStreamContent media = activeUploader.media;
				uploadHeaders.set("X-Upload-Content-Type", media.getType());
				// The length header is sent only when the media length is known. Otherwise the
				// server learns the total from the last chunk's Content-Range.
				if (activeUploader.isLengthKnown()) {
					activeUploader.headers.set("X-Upload-Content-Length", activeUploader.getLength());
				}
				HttpHeaders initiationHeaders = activeUploader.headers;
				initialRequest.getHeaders().putAll(initiationHeaders);
				if (!activeUploader.disableGzip && !(initialRequest.getContent() instanceof EmptyContent)) {
					initialRequest.setEncoding(new GZipEncoding());
				}
				new MethodOverride().intercept(initialRequest);
				// Error statuses don't throw here; they fall through to the newExceptionOnError
				// check after the loop.
				initialRequest.setThrowExceptionOnExecuteError(false);
				response = initialRequest.execute();
				try {
					activeUploader.updateState(MediaHttpUploader.UploadState.INITIATION_COMPLETE);
				} catch (Throwable e) {
					// Disconnects before rethrowing so the initiation response's connection is not
					// left open.
					response.disconnect();
					throw e;
				}
				// On a failed initiation no media is sent, and the initiation response itself goes
				// to the final status check.
				if (response.isSuccessStatusCode()) {
					GenericUrl url;
					try {
						// The Location header of the initiation reply is the session URL that
						// every chunk PUT targets. The reply's body isn't needed, so the response
						// is disconnected either way.
						url = new GenericUrl(response.getRequest().getResponseHeaders().getLocation());
					} finally {
						response.disconnect();
					}
					// With a known length, a partly acknowledged chunk is resent by reset and
					// skip, which needs mark support. Streams without it are wrapped in a
					// BufferedInputStream.
					if (!(activeUploader.contentStream = media.getInputStream()).markSupported() && activeUploader.isLengthKnown()) {
						activeUploader.contentStream = new BufferedInputStream(activeUploader.contentStream);
					}
					// Upload the media chunk by chunk until the server reports completion.
					while (true) {
						activeUploader.currentRequest = requestFactory.buildRequest("PUT", url, null);
						int chunkLength = activeUploader.chunkSize;
						if (activeUploader.isLengthKnown()) {
							// Clamps the last chunk to the bytes left. For example, chunkSize
							// 262144, length 600000 and bytesUploaded 524288 give min(262144,
							// 75712) = 75712.
							chunkLength = (int) Math.min(chunkLength, activeUploader.getLength() - activeUploader.bytesUploaded);
						}
						AbstractInputStreamContent chunkContent;
						// With unknown length the buffer holds chunkLength+1 bytes. The extra byte
						// shows whether more data follows, and it is kept in cachedByte as the
						// first byte of the next chunk.
						if (!activeUploader.isLengthKnown()) {
							byte[] buffer = activeUploader.buffer;
							int bytesToRead;
							int carriedOver;
							if (buffer == null) {
								Byte cachedByte = activeUploader.cachedByte;
								// A fresh buffer reads chunkLength+1 bytes at offset 0. If a byte
								// is cached, it goes to index 0 and chunkLength more bytes are
								// read at offset 1.
								bytesToRead = cachedByte == null ? chunkLength + 1 : chunkLength;
								byte[] newBuffer = activeUploader.buffer = new byte[chunkLength + 1];
								if (cachedByte != null) {
									newBuffer[0] = cachedByte;
								}
								carriedOver = 0;
							} else {
								// This moves the bytes of the previous chunk that the server did
								// not acknowledge to the front. For example, with chunk 100 and 60
								// bytes acknowledged, bytes 60..99 move to 0..39, the cached byte
								// goes to 40, and 60 new bytes are read into 41..100.
								carriedOver = (int) (activeUploader.bufferEndPosition - activeUploader.bytesUploaded);
								System.arraycopy(buffer, activeUploader.currentChunkLength - carriedOver, buffer, 0, carriedOver);
								Byte cachedByte = activeUploader.cachedByte;
								if (cachedByte != null) {
									activeUploader.buffer[carriedOver] = cachedByte;
								}
								bytesToRead = chunkLength - carriedOver;
							}
							InputStream stream = activeUploader.contentStream;
							byte[] target = activeUploader.buffer;
							int offset = chunkLength + 1 - bytesToRead;
							stream.getClass();
							target.getClass();
							// bytesToRead can't be negative, since the read loop below requires a
							// non-negative length.
							if (bytesToRead < 0) {
								throw new IndexOutOfBoundsException("len is negative");
							}
							int totalRead;
							int read;
							// Loops because a single read may return fewer bytes than asked. It
							// stops early only at end of stream.
							for (totalRead = 0; totalRead < bytesToRead; totalRead += read) {
								read = stream.read(target, offset + totalRead, bytesToRead - totalRead);
								if (read == -1) {
									break;
								}
							}
							// A short read means the stream has ended. The chunk is the bytes read
							// plus the carried-over bytes, plus the cached byte if one was placed.
							// The total length becomes known: reading 30 of 100 with nothing
							// carried gives chunkLength 30 and a total of bytesUploaded+30.
							if (totalRead < bytesToRead) {
								chunkLength = Math.max(0, totalRead) + carriedOver;
								if (activeUploader.cachedByte != null) {
									chunkLength++;
									activeUploader.cachedByte = null;
								}
								if (activeUploader.totalLengthText.equals("*")) {
									activeUploader.totalLengthText = String.valueOf(activeUploader.bytesUploaded + chunkLength);
								}
							} else {
								// A full read leaves one byte past the chunk. That byte is saved
								// for the next chunk and is not sent now.
								activeUploader.cachedByte = activeUploader.buffer[chunkLength];
							}
							chunkContent = new ByteArrayContent(media.getType(), activeUploader.buffer, 0, chunkLength);
							// Absolute offset just past this chunk, used to work out the
							// carried-over bytes after a partial acknowledgement.
							activeUploader.bufferEndPosition = activeUploader.bytesUploaded + chunkLength;
						} else {
							// Marks the chunk start so that a 308 with a partial acknowledgement
							// can rewind. The limited stream stops after chunkLength bytes, and
							// the shared stream is kept open between chunks.
							activeUploader.contentStream.mark(chunkLength);
							InputStream stream = activeUploader.contentStream;
							long limit = chunkLength;
							InputStream limitedStream = ByteStreams.limit(stream, limit);
							InputStreamContent streamBody = new InputStreamContent(media.getType(), limitedStream);
							chunkContent = streamBody;
							streamBody.setRetrySupported(true);
							streamBody.setLength(limit);
							chunkContent.setCloseInputStream(false);
							activeUploader.totalLengthText = String.valueOf(activeUploader.getLength());
						}
						activeUploader.currentChunkLength = chunkLength;
						HttpRequest chunkRequest = activeUploader.currentRequest;
						chunkRequest.setContent(chunkContent);
						StringBuilder range;
						if (chunkLength == 0) {
							range = new StringBuilder("bytes */");
						} else {
							range = new StringBuilder("bytes ");
							range.append(activeUploader.bytesUploaded);
							range.append("-");
							range.append(activeUploader.bytesUploaded + chunkLength - 1L);
							range.append("/");
						}
						String contentRange = range.append(activeUploader.totalLengthText).toString();
						chunkRequest.getHeaders().setContentRange(contentRange);
						new UploadErrorHandler(activeUploader, activeUploader.currentRequest);
						// Chunks read straight from the stream (known length) are sent without
						// gzip. Buffered chunks are gzipped unless gzip is disabled.
						if (activeUploader.isLengthKnown()) {
							HttpRequest request = activeUploader.currentRequest;
							new MethodOverride().intercept(request);
							request.setThrowExceptionOnExecuteError(false);
							response = request.execute();
						} else {
							HttpRequest request = activeUploader.currentRequest;
							if (!activeUploader.disableGzip && !(request.getContent() instanceof EmptyContent)) {
								request.setEncoding(new GZipEncoding());
							}
							new MethodOverride().intercept(request);
							request.setThrowExceptionOnExecuteError(false);
							response = request.execute();
						}
						boolean succeeded;
						try {
							succeeded = response.isSuccessStatusCode();
						} catch (Throwable e) {
							response.disconnect();
							throw e;
						}
						HttpRequest sentRequest = response.getRequest();
						if (!succeeded) {
							try {
								// Anything but 308 (resume incomplete) ends the upload.
								if (response.getStatusCode() != 308) {
									break;
								}
								String location = sentRequest.getResponseHeaders().getLocation();
								// The server may move the session, so later chunks follow the new
								// Location.
								if (location != null) {
									url = new GenericUrl(location);
								}
								String rangeHeader = sentRequest.getResponseHeaders().getRange();
								long nextByte;
								// A Range header such as "bytes=0-262143" gives nextByte 262144
								// (the number after '-' plus one). No header means the server
								// holds nothing, so the upload restarts at 0.
								if (rangeHeader == null) {
									nextByte = 0L;
								} else {
									nextByte = Long.parseLong(rangeHeader.substring(rangeHeader.indexOf(45) + 1)) + 1L;
								}
								long sentBytes = nextByte - activeUploader.bytesUploaded;
								// The acknowledged offset must lie between the previous position
								// and the end of the chunk just sent.
								Checks2.checkArgument(sentBytes >= 0L && sentBytes <= activeUploader.currentChunkLength);
								long remaining = activeUploader.currentChunkLength - sentBytes;
								// Known length: rewinds to the chunk's mark and skips the
								// acknowledged bytes. Unknown length: a fully acknowledged chunk
								// drops the buffer so the next pass reads afresh, and a partial
								// one keeps it for the carry-over.
								if (activeUploader.isLengthKnown()) {
									if (remaining > 0L) {
										activeUploader.contentStream.reset();
										Checks2.checkArgument(sentBytes == activeUploader.contentStream.skip(sentBytes));
									}
								} else if (remaining == 0L) {
									activeUploader.buffer = null;
								}
								activeUploader.bytesUploaded = nextByte;
								activeUploader.updateState(MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS);
							} catch (Throwable e) {
								response.disconnect();
								throw e;
							}
							response.disconnect();
							continue;
						}
						try {
							// A success status ends the upload. The media stream is closed only if
							// the media content asks for that.
							activeUploader.bytesUploaded = activeUploader.getLength();
							if (media.getCloseInputStream()) {
								activeUploader.contentStream.close();
							}
							activeUploader.updateState(MediaHttpUploader.UploadState.MEDIA_COMPLETE);
						} catch (Throwable e) {
							response.disconnect();
							throw e;
						}
						break;
					}
				}
				JsonObjectParser parser = (JsonObjectParser) getClient().getObjectParser();
				response.getRequest().setParser(parser);
				// Applies the factory's default throw-on-error setting to the final upload or
				// initiation response.
				if (throwExceptionOnError && !response.isSuccessStatusCode()) {
					throw this.newExceptionOnError(response);
				}
			}
			HttpRequest completedRequest = response.getRequest();
			HttpHeaders responseHeaders = completedRequest.getResponseHeaders();
			int statusCode;
			boolean hasContent;
			// HEAD requests and 1xx, 204 and 304 replies have no body. ignore releases the
			// connection and the result is null.
			if (!completedRequest.getRequestMethod().equals("HEAD") && (statusCode = response.getStatusCode()) / 100 != 1 && statusCode != 204 && statusCode != 304) {
				hasContent = true;
			} else {
				response.ignore();
				hasContent = false;
			}
			Object result;
			if (!hasContent) {
				result = null;
			} else {
				ObjectParser responseParser = completedRequest.getParser();
				InputStream stream = response.getContent();
				Charset charset = response.getContentCharset();
				JsonObjectParser jsonParser = (JsonObjectParser) responseParser;
				JsonParser tokenParser = jsonParser.getJsonFactory().createJsonParser(stream, charset);
				Set wrapperKeys = jsonParser.getWrapperKeys();
				// With wrapper keys configured, parsing starts inside the first matching key. A
				// missing key or an empty object fails, and the parser is closed first.
				if (!wrapperKeys.isEmpty()) {
					try {
						Preconditions.checkArgument(tokenParser.skipToKey(wrapperKeys) != null && tokenParser.getCurrentToken() != JsonToken.END_OBJECT, "wrapper key(s) not found: %s", wrapperKeys);
					} catch (Throwable e) {
						tokenParser.close();
						throw e;
					}
				}
				result = tokenParser.parse(this.responseClass, true);
			}
			return (T) result;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public final GenericUrl buildUrl() {
		try {
			AbstractGoogleClient client = this.client;
			String baseUrl = client.getRootUrl() + client.getServicePath();
			HashMap styles = UrlTemplate.STYLES;
			String template = this.urlPath;
			if (template.startsWith("/")) {
				GenericUrl base = new GenericUrl(baseUrl);
				base.setPathParts(GenericUrl.toPathParts(null, false));
				template = base.build() + template;
			} else if (!template.startsWith("http://") && !template.startsWith("https://")) {
				template = baseUrl.concat(template);
			}
			// Each variable expanded into the path is removed from this map, so only the unused
			// ones end up in the query string.
			LinkedHashMap variables = UrlTemplate.getVariables(this);
			StringBuilder builder = new StringBuilder();
			int length = template.length();
			int i = 0;
			// Expand each {expression} of the template with the request's parameters.
			while (i < length) {
				int open = template.indexOf(123, i);
				if (open == -1) {
					builder.append(template.substring(i));
					break;
				}
				builder.append(template.substring(i, open));
				// The search for '}' starts two characters past '{', so the expression is at least
				// one character long.
				int close = template.indexOf(125, open + 2);
				i = close + 1;
				open++;
				String expression = template.substring(open, close);
				// The expression's first character selects an operator style from STYLES. Anything
				// not found there is expanded as SIMPLE.
				UrlTemplate.Style style = (UrlTemplate.Style) UrlTemplate.STYLES.get(expression.charAt(0));
				if (style == null) {
					style = UrlTemplate.Style.SIMPLE;
				}
				CharMatcher comma = CharMatcher.is(',');
				Splitter strategy = Splitter.on(comma);
				ListIterator<String> names = strategy.splitToList(expression).listIterator();
				boolean first = true;
				while (names.hasNext()) {
					String name = names.next();
					boolean explode = name.endsWith("*");
					// Only the first name carries the operator character, so it is skipped there
					// when the style has a prefix. A trailing '*' (explode) is also stripped.
					int start = names.nextIndex() == 1 && style.prefix != null ? 1 : 0;
					int end = name.length();
					if (explode) {
						end--;
					}
					String varName = name.substring(start, end);
					Object value = variables.remove(varName);
					// A variable that is absent or null expands to nothing, not even a separator.
					if (value == null) {
						continue;
					}
					// The first expanded variable gets the style's output prefix, and each later
					// one gets its separator.
					if (!first) {
						builder.append(style.separator);
					} else {
						builder.append(style.outputPrefix);
						first = false;
					}
					boolean isIterator = value instanceof Iterator;
					String joiner = ",";
					String expanded = "";
					expand: {
						Iterator values;
						if (isIterator) {
							values = (Iterator) value;
						} else {
							if (!(value instanceof Iterable) && !value.getClass().isArray()) {
								String text;
								// Enums use the FieldInfo name when one exists, falling back to
								// toString.
								if (value.getClass().isEnum()) {
									text = FieldInfo.of((Enum) value).getName();
									if (text == null) {
										text = value.toString();
									}
								} else {
									// Non-primitive objects are expanded as their field map. For
									// fields {a:1,b:2}, non-exploded SIMPLE gives "a,1,b,2", while
									// exploded gives "a=1" and "b=2" joined by the style
									// separator. An object with no fields adds nothing after its
									// prefix.
									if (!Data.isPrimitive(value.getClass())) {
										LinkedHashMap fields = UrlTemplate.getVariables(value);
										if (fields.isEmpty()) {
											break expand;
										}
										StringBuilder mapBuilder = new StringBuilder();
										String entrySeparator;
										if (explode) {
											entrySeparator = style.separator;
											joiner = "=";
										} else {
											if (style.named) {
												mapBuilder.append(CharEscapers.escapeUri(varName));
												mapBuilder.append("=");
											}
											entrySeparator = ",";
										}
										Iterator entries = fields.entrySet().iterator();
										while (entries.hasNext()) {
											Map.Entry entry = (Map.Entry) entries.next();
											String key = UrlTemplate.Style.escape(style, (String) entry.getKey());
											String entryValue = UrlTemplate.Style.escape(style, entry.getValue().toString());
											mapBuilder.append(key);
											mapBuilder.append(joiner);
											mapBuilder.append(entryValue);
											if (entries.hasNext()) {
												mapBuilder.append(entrySeparator);
											}
										}
										expanded = mapBuilder.toString();
										break expand;
									}
									text = value.toString();
								}
								expanded = style.named ? String.format("%s=%s", varName, UrlTemplate.Style.escape(style, text)) : UrlTemplate.Style.escape(style, text);
								break expand;
							}
							// Arrays and Iterables are expanded item by item. An empty one yields
							// an empty string.
							values = Types.iterableOf(value).iterator();
						}
						if (values.hasNext()) {
							StringBuilder listBuilder = new StringBuilder();
							// Exploded lists join items with the style separator and repeat
							// "name=" before each item in named styles. Non-exploded lists write
							// "name=" once and join with commas, so [x,y] gives name=x,y.
							if (explode) {
								joiner = style.separator;
							} else if (style.named) {
								listBuilder.append(CharEscapers.escapeUri(varName));
								listBuilder.append("=");
							}
							while (values.hasNext()) {
								if (explode && style.named) {
									listBuilder.append(CharEscapers.escapeUri(varName));
									listBuilder.append("=");
								}
								listBuilder.append(UrlTemplate.Style.escape(style, values.next().toString()));
								if (values.hasNext()) {
									listBuilder.append(joiner);
								}
							}
							expanded = listBuilder.toString();
						}
					}
					builder.append(expanded);
				}
			}
			// Variables not consumed by any expression are appended as query parameters.
			UrlTemplate.appendQuery(variables.entrySet(), builder, false);
			String url = builder.toString();
			return new GenericUrl(url);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Stores the value under the key through the superclass put and returns this, so calls can be
	 * chained.
	 */
	public GoogleClientRequest set(Object var1, String var2) {
		super.put(var1, var2);
		return this;
	}

	// Rethrows any throwable without declaring it.
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
