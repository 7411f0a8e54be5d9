package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

// A request to the Google API.
public abstract class GoogleClientRequest<T> extends AbstractRequest
{
	public final RootUrl client;
	public final String requestMethod;
	public final String urlPath;
	public final RequestContent content;

	public final Class<T> responseClass;
	public final HeaderMap requestHeaders = new HeaderMap();
	public ResumableUploader uploader;

	public GoogleClientRequest(RootUrl client, String requestMethod, String urlPath,
			TypedContent content, Class responseClass) {
		super();
		this.responseClass = responseClass;
		client.getClass();
		this.client = client;
		this.requestMethod = requestMethod;
		urlPath.getClass();
		this.urlPath = urlPath;
		this.content = content;
		String applicationName = client.applicationName;
		// For an application name "App" the User-Agent is "App Google-API-Java-Client"; with no
		// name, only the library tag.
		this.requestHeaders.setUserAgent(applicationName == null ?
				"Google-API-Java-Client" : applicationName + " Google-API-Java-Client");
	}

	public abstract RootUrl getClient();

	public abstract IOException newExceptionOnError(HttpResponseHolder response);

	/**
	 * Sends the request, as a resumable upload when an uploader is set, and parses the body into
	 * responseClass; bodiless responses yield null.
	 */
	public final T execute() throws IOException {
		try {
			ResumableUploader uploader = this.uploader;
			HeaderMap headers = this.requestHeaders;
			RequestContent content = this.content;
			String method = this.requestMethod;
			HttpResponseHolder response;
			if (uploader == null) {
				Checks2.checkState(uploader == null);
				ApiRequest request = getClient().requestFactory.buildRequest(method, buildUrl(), content);
				new RequestInitializer(1).initialize(request);
				request.parser = (JsonResponseParser) ((ParsingClient) getClient()).objectParser;
				// POST, PUT and PATCH without content get an empty body so that a body is still
				// sent.
				if (content == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"))) {
					request.content = new BlankContent();
				}
				request.headers.putAll(headers);
				request.encoding = new GzipRequestEncoding();
				RequestInterceptor previousInterceptor = request.interceptor;
				// The previous interceptor is handed to the new one so it is not lost.
				request.interceptor = new ChainedInterceptor((ServiceRequest) this, previousInterceptor, request);
				response = request.execute();
			} else {
				ApiUrl requestUrl = this.buildUrl();
				// Built only to read its throwOnError default; this request is never executed.
				boolean throwExceptionOnError = getClient().requestFactory.buildRequest(method, requestUrl, content).throwOnError;
				ResumableUploader activeUploader = this.uploader;
				activeUploader.headers = headers;
				activeUploader.disableGzip = false;
				// An uploader can run only once; calling execute again with it fails this check.
				Checks2.checkState(activeUploader.state == ResumableUploader.PlaybackState.NOT_STARTED);
				activeUploader.updateState(ResumableUploader.PlaybackState.INITIATION_STARTED);
				// The initiation request carries uploadType=resumable, the media type and, when
				// known, the total length.
				requestUrl.set("resumable", "uploadType");
				RequestContent uploaderContent = activeUploader.content;
				RequestContent initiationContent = uploaderContent == null ? new BlankContent() : uploaderContent;
				String uploadMethod = activeUploader.method;
				RequestFactory requestFactory = activeUploader.requestFactory;
				ApiRequest initialRequest = requestFactory.buildRequest(uploadMethod, requestUrl, initiationContent);
				HeaderMap uploadHeaders = activeUploader.headers;
				UploadMediaContent media = activeUploader.media;
				uploadHeaders.setHeader(media.type, "X-Upload-Content-Type");
				if (activeUploader.isLengthKnown()) {
					activeUploader.headers.setHeader(activeUploader.getLength(), "X-Upload-Content-Length");
				}
				HeaderMap initiationHeaders = activeUploader.headers;
				initialRequest.headers.putAll(initiationHeaders);
				if (!activeUploader.disableGzip && !(initialRequest.content instanceof BlankContent)) {
					initialRequest.encoding = new GzipRequestEncoding();
				}
				new RequestInitializer(1).initialize(initialRequest);
				// Status is checked by hand below, so an error status must not throw here.
				initialRequest.throwOnError = false;
				response = initialRequest.execute();
				try {
					activeUploader.updateState(ResumableUploader.PlaybackState.INITIATION_COMPLETE);
				} catch (Throwable e) {
					// The response is disconnected before rethrowing so its connection is
					// released.
					response.disconnect();
					throw e;
				}
				if (response.isSuccessStatusCode()) {
					ApiUrl url;
					try {
						// The Location of the initiation response is the session URL that every
						// chunk is sent to.
						url = new ApiUrl(response.request.responseHeaders.getLocation());
					} finally {
						response.disconnect();
					}
					// A known-length stream needs mark/reset to resend part of a chunk, so a
					// stream without it is buffered.
					if (!(activeUploader.contentStream = media.getInputStream()).markSupported() && activeUploader.isLengthKnown()) {
						activeUploader.contentStream = new BufferedInputStream(activeUploader.contentStream);
					}
					// Upload the media chunk by chunk until the server reports completion.
					while (true) {
						activeUploader.currentRequest = requestFactory.buildRequest("PUT", url, null);
						int chunkLength = activeUploader.chunkSize;
						if (activeUploader.isLengthKnown()) {
							// The last chunk is trimmed to what remains: length 10000, 8192
							// uploaded, chunk 8192 gives 1808.
							chunkLength = (int) Math.min(chunkLength, activeUploader.getLength() - activeUploader.bytesUploaded);
						}
						UploadMediaContent chunkContent;
						if (!activeUploader.isLengthKnown()) {
							// With unknown length, one byte beyond the chunk is read ahead. If it
							// exists, this chunk is not the last, and the byte is kept in
							// cachedByte to start the next chunk.
							byte[] buffer = activeUploader.buffer;
							int bytesToRead;
							int carriedOver;
							if (buffer == null) {
								Byte cachedByte = activeUploader.cachedByte;
								// With no cached byte, chunkLength + 1 bytes are read from index
								// 0; with one, it sits at index 0 and chunkLength bytes follow.
								bytesToRead = cachedByte == null ? chunkLength + 1 : chunkLength;
								byte[] newBuffer = activeUploader.buffer = new byte[chunkLength + 1];
								if (cachedByte != null) {
									newBuffer[0] = cachedByte;
								}
								carriedOver = 0;
							} else {
								// Bytes the server did not accept are moved to the front and
								// resent. A 100-byte chunk with 60 accepted moves 40 bytes from
								// index 60 to 0.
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
							if (bytesToRead < 0) {
								throw new IndexOutOfBoundsException("len is negative");
							}
							int totalRead;
							int read;
							// A single read may return fewer bytes, so reading repeats until the
							// count is met or the stream ends.
							for (totalRead = 0; totalRead < bytesToRead; totalRead += read) {
								read = stream.read(target, offset + totalRead, bytesToRead - totalRead);
								if (read == -1) {
									break;
								}
							}
							// A short read means the stream ended. This is the final chunk, and
							// the total, "*" until now, becomes known.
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
								// A full read leaves one extra byte at index chunkLength; it is
								// held for the next chunk and not sent now.
								activeUploader.cachedByte = activeUploader.buffer[chunkLength];
							}
							chunkContent = new ByteArrayBody(chunkLength, media.type, activeUploader.buffer);
							activeUploader.bufferEndPosition = activeUploader.bytesUploaded + chunkLength;
						} else {
							// Marks the chunk start so that a partial acceptance can reset and
							// skip to the first unsent byte.
							activeUploader.contentStream.mark(chunkLength);
							InputStream stream = activeUploader.contentStream;
							long limit = chunkLength;
							CappedInputStream limitedStream = new CappedInputStream(stream, limit);
							StreamBody streamBody = new StreamBody(limitedStream, media.type);
							chunkContent = streamBody;
							streamBody.retrySupported = true;
							streamBody.length = limit;
							// The stream is shared across chunks and must stay open.
							chunkContent.closeInputStream = false;
							activeUploader.totalLengthText = String.valueOf(activeUploader.getLength());
						}
						activeUploader.currentChunkLength = chunkLength;
						ApiRequest chunkRequest = activeUploader.currentRequest;
						chunkRequest.content = chunkContent;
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
						chunkRequest.headers.setContentRange(contentRange);
						new UploadErrorHandler(activeUploader, activeUploader.currentRequest);
						if (activeUploader.isLengthKnown()) {
							ApiRequest request = activeUploader.currentRequest;
							new RequestInitializer(1).initialize(request);
							request.throwOnError = false;
							response = request.execute();
						} else {
							ApiRequest request = activeUploader.currentRequest;
							if (!activeUploader.disableGzip && !(request.content instanceof BlankContent)) {
								request.encoding = new GzipRequestEncoding();
							}
							new RequestInitializer(1).initialize(request);
							request.throwOnError = false;
							response = request.execute();
						}
						boolean succeeded;
						try {
							succeeded = response.isSuccessStatusCode();
						} catch (Throwable e) {
							response.disconnect();
							throw e;
						}
						ApiRequest sentRequest = response.request;
						if (!succeeded) {
							try {
								// Anything but 308 (resume incomplete) ends the upload.
								if (response.statusCode != 308) {
									break;
								}
								String location = sentRequest.responseHeaders.getLocation();
								if (location != null) {
									url = new ApiUrl(location);
								}
								String rangeHeader = sentRequest.responseHeaders.getRange();
								long nextByte;
								if (rangeHeader == null) {
									nextByte = 0L;
								} else {
									// A Range of "bytes=0-42" means bytes up to 42 are stored, so
									// the next is 43. With no Range, the upload resumes from 0.
									nextByte = Long.parseLong(rangeHeader.substring(rangeHeader.indexOf(45) + 1)) + 1L;
								}
								long sentBytes = nextByte - activeUploader.bytesUploaded;
								// The server may neither report fewer bytes than before nor more
								// than this chunk sent.
								Checks2.checkArgument(sentBytes >= 0L && sentBytes <= activeUploader.currentChunkLength);
								long remaining = activeUploader.currentChunkLength - sentBytes;
								if (activeUploader.isLengthKnown()) {
									// Rewinds to the chunk start and skips the accepted bytes; the
									// skip must consume exactly that many.
									if (remaining > 0L) {
										activeUploader.contentStream.reset();
										Checks2.checkArgument(sentBytes == activeUploader.contentStream.skip(sentBytes));
									}
								} else if (remaining == 0L) {
									activeUploader.buffer = null;
								}
								activeUploader.bytesUploaded = nextByte;
								activeUploader.updateState(ResumableUploader.PlaybackState.MEDIA_IN_PROGRESS);
							} catch (Throwable e) {
								response.disconnect();
								throw e;
							}
							response.disconnect();
							continue;
						}
						try {
							activeUploader.bytesUploaded = activeUploader.getLength();
							if (media.closeInputStream) {
								activeUploader.contentStream.close();
							}
							activeUploader.updateState(ResumableUploader.PlaybackState.MEDIA_COMPLETE);
						} catch (Throwable e) {
							response.disconnect();
							throw e;
						}
						break;
					}
				}
				JsonResponseParser parser = (JsonResponseParser) ((ParsingClient) getClient()).objectParser;
				response.request.parser = parser;
				// An error status throws only when the request factory's default is to throw on
				// error.
				if (throwExceptionOnError && !response.isSuccessStatusCode()) {
					throw this.newExceptionOnError(response);
				}
			}
			ApiRequest completedRequest = response.request;
			HeaderMap responseHeaders = completedRequest.responseHeaders;
			int statusCode;
			boolean hasContent;
			// HEAD, 1xx, 204 and 304 carry no body, so it is discarded and the result is null.
			if (!completedRequest.method.equals("HEAD") && (statusCode = response.statusCode) / 100 != 1 && statusCode != 204 && statusCode != 304) {
				hasContent = true;
			} else {
				response.ignore();
				hasContent = false;
			}
			Object result;
			if (!hasContent) {
				result = null;
			} else {
				ResponseParser responseParser = completedRequest.parser;
				InputStream stream = response.getContent();
				Charset charset = response.getContentCharset();
				JsonResponseParser jsonParser = (JsonResponseParser) responseParser;
				JsonTokenParser tokenParser = jsonParser.factory.createParser(stream, charset);
				HashSet wrapperKeys = jsonParser.wrapperKeys;
				// With wrapper keys set, parsing starts at the first key found; if none is found,
				// the check fails.
				if (!wrapperKeys.isEmpty()) {
					try {
						Checks.checkArgument(tokenParser.skipToKey(wrapperKeys) != null && tokenParser.currentToken != TokenType.END_OBJECT, "wrapper key(s) not found: %s", wrapperKeys);
					} catch (Throwable e) {
						tokenParser.close();
						throw e;
					}
				}
				result = tokenParser.parseAndClose(this.responseClass, true);
			}
			return (T) result;
		} catch (Throwable undeclared) {
			// Checked exceptions are rethrown unchanged, without wrapping.
			throw sneakyThrow(undeclared);
		}
	}

	public final ApiUrl buildUrl() {
		try {
			Object shared = ApiUrl.SHARED;
			RootUrl client = this.client;
			String baseUrl = client.rootUrl + client.servicePath;
			HashMap styles = UrlTemplate.STYLES;
			String template = this.urlPath;
			// A path starting with "/" keeps only the scheme and host of the base URL. Absolute
			// http(s) URLs are used as they are, and anything else is appended to rootUrl +
			// servicePath.
			if (template.startsWith("/")) {
				ApiUrl base = new ApiUrl(baseUrl);
				base.pathParts = ApiUrl.toPathParts(null, false);
				template = base.build() + template;
			} else if (!template.startsWith("http://") && !template.startsWith("https://")) {
				template = StringConcat.concat(baseUrl, template);
			}
			// Names used by the template are removed, so what remains becomes the query string.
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
				int close = template.indexOf(125, open + 2);
				i = close + 1;
				open++;
				String expression = template.substring(open, close);
				// The first character may select a style; any other character falls back to
				// SIMPLE.
				UrlTemplate.Style style = (UrlTemplate.Style) UrlTemplate.STYLES.get(expression.charAt(0));
				if (style == null) {
					style = UrlTemplate.Style.SIMPLE;
				}
				CharMatchers.Single comma = new CharMatchers.Single(',');
				SplitStrategy strategy = new SplitStrategy(comma);
				ListIterator<String> names = new TextSplitter(strategy).splitToList(expression).listIterator();
				boolean first = true;
				while (names.hasNext()) {
					String name = names.next();
					// A trailing "*" asks for an exploded value and is stripped from the name.
					boolean explode = name.endsWith("*");
					// Only the first name loses its leading character, and only when the style has
					// a prefix.
					int start = names.nextIndex() == 1 && style.prefix != null ? 1 : 0;
					int end = name.length();
					if (explode) {
						end--;
					}
					String varName = name.substring(start, end);
					Object value = variables.remove(varName);
					// A missing value adds nothing, not even a separator or prefix.
					if (value == null) {
						continue;
					}
					// The output prefix precedes the first expanded variable and the separator
					// each later one.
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
								if (value.getClass().isEnum()) {
									text = FieldMeta.of((Enum) value).name;
									if (text == null) {
										text = value.toString();
									}
								} else {
									// Other objects expand their fields as key/value pairs; one
									// with no fields expands to nothing. Fields {a:1,b:2} give
									// "a,1,b,2", or "a=1" and "b=2" joined by the separator when
									// exploded.
									if (!TypeChecks.isPrimitive(value.getClass())) {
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
												mapBuilder.append(TemplateEscaping.URI_ESCAPER.escape(varName));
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
								// Scalars are escaped; named styles write name=value.
								expanded = style.named ? String.format("%s=%s", varName, UrlTemplate.Style.escape(style, text)) : UrlTemplate.Style.escape(style, text);
								break expand;
							}
							values = TypeHelpers.asIterable(value).iterator();
						}
						// [x,y] under name v in a named style gives "v=x,y", or "v=x" and "v=y"
						// joined by the separator when exploded. An empty list expands to "".
						if (values.hasNext()) {
							StringBuilder listBuilder = new StringBuilder();
							if (explode) {
								joiner = style.separator;
							} else if (style.named) {
								listBuilder.append(TemplateEscaping.URI_ESCAPER.escape(varName));
								listBuilder.append("=");
							}
							while (values.hasNext()) {
								if (explode && style.named) {
									listBuilder.append(TemplateEscaping.URI_ESCAPER.escape(varName));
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
			// Variables the template did not use are appended as query parameters.
			ApiUrl.appendQuery(variables.entrySet(), builder, false);
			String url = builder.toString();
			return new ApiUrl(url);
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public GoogleClientRequest set(Object var1, String var2) {
		super.put(var1, var2);
		return this;
	}

	// Rethrows any throwable without declaring it.
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
