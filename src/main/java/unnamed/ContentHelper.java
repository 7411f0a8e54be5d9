/*
 * Maps files and uris between filesystem paths, MediaStore rows and Storage Access Framework
 * documents, so that recordings can be found, moved and deleted on primary storage or on a
 * removable card. getFilePathFromUri works out a path from the uri's authority and scheme, and
 * uses getDataColumn for content queries. getMediaFilePath tries getFilePathFromUri first, then
 * falls back to queryMediaPath followed by an existence and type check. getDocumentFile walks a
 * granted document tree one path segment at a time, and moveFile and deleteFile fall back to it
 * when plain File operations fail. The tree grant and card root are read from default shared
 * preferences on every call, so no state is cached here.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.sylaren.soundrecord.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static and the class declares no fields.
 */
public final class ContentHelper {
	/**
	 * Resolves a File to a DocumentFile under a granted tree, or returns null when no tree is
	 * granted, the file lies outside the known roots, or a segment is missing. Example: with
	 * sdCardPath "/storage/CARD" and the file "/storage/CARD/Music/a.wav", the relative path
	 * "Music/a.wav" is walked from the tree root, first to "Music" and then to "a.wav".
	 */
	public static DocumentFile getDocumentFile(Application context, File file) {
		String tree = PreferenceManager.getDefaultSharedPreferences(context).getString("sdTreeUri", null);
		Uri u = null;
		// When no tree uri is stored, the first persisted permission is used, whatever tree it
		// grants. If there are no permissions at all, u stays null and the method returns null.
		if (tree == null) {
			List<UriPermission> list = context.getContentResolver().getPersistedUriPermissions();
			if (!list.isEmpty())
				u = list.get(0).getUri();
		}
		else
			u = Uri.parse(tree);
		if (u == null)
			return null;
		// A plain tree uri carries only a tree id. A uri that already points at a document inside
		// the tree uses that document id instead, so the walk starts from that document.
		String doc = DocumentsContract.getTreeDocumentId(u);
		if (DocumentsContract.isDocumentUri(context, u))
			doc = DocumentsContract.getDocumentId(u);
		DocumentFile root = DocumentFile.fromTreeUri(context, DocumentsContract.buildDocumentUriUsingTree(u, doc));
		String filePath = null;
		// When a card path is stored, the relative path is what follows that many leading
		// characters of the absolute path.
		String raw = PreferenceManager.getDefaultSharedPreferences(context).getString("sdCardPath", null);
		if (raw != null) {
			if (file.getPath().indexOf(raw) != -1)
				filePath = file.getAbsolutePath().substring(raw.length());
		}
		else {
			// Without a stored card path, every storage root is tried. Each match overwrites
			// filePath, so the last matching root in the set's iteration order wins.
			for(File root1 : ContentHelper.getStorageRoots(context)) {
				if (root1 != null && file.getPath().indexOf(root1.getPath()) != -1)
					filePath = file.getAbsolutePath().substring(root1.getPath().length());
			}
		}
		if (filePath == null) {
			Log.d("ContentHelper", "unable to find the document file, filePath:" + file.getPath() + " root: " + raw);
			return null;
		}
		// Drops the leading separator so split does not yield an empty first segment, which would
		// match no child. Example: "/Music/a.wav" becomes ["Music", "a.wav"].
		if (filePath.startsWith(File.separator))
			filePath = filePath.substring(1);
		String[] parts = filePath.split("/");
		for (int j=0; j < parts.length; j++) {
			String part = parts[j];
			if (part == null)
				return null;
			// Each segment lists the current document's children and looks for an exact name
			// first. A miss triggers a second listing for the case-insensitive pass.
			DocumentFile[] m = root.listFiles();
			DocumentFile dm = null;
			for (DocumentFile d : m) {
				if (part.equals(d.getName())) {
					dm = d;
					break;
				}
			}
			if (dm != null)
				root = dm;
			else {
				m = root.listFiles();
				if (m != null) {
					// fall back to a case-insensitive name match
					root = null;
					for (DocumentFile d : m) {
						if (d != null && part.equalsIgnoreCase(d.getName())) {
							root = d;
							break;
						}
					}
				}
				else
					root = null;
			}
			if (root == null)
				return null;
		}
		return root;
	}

	/**
	 * Returns an absolute path or null. Handles document uris from the external storage, downloads
	 * and media providers, the plain "downloads" authority, other content uris and file uris.
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)) {
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Document ids look like "volume:relative/path". The limit of -1 keeps an empty
				// trailing part, so "CARD:" gives ["CARD", ""] instead of a one-element array.
				// Example: "primary:Music/a.wav" becomes the external storage directory plus
				// "/Music/a.wav".
				String[] split = DocumentsContract.getDocumentId(uri).split(":", -1);
				String type = split[0];
				String path = split[1];
				if ("primary".equalsIgnoreCase(type))
					return (Environment.getExternalStorageDirectory() + "/" + split[1]);
				// For a non-primary volume, an empty relative path means the volume root, and no
				// path is returned for it.
				if (path.length() == 0)
					return null;
				// Every directory under /storage is probed, and the first one containing the
				// relative path wins, whichever volume the id named.
				File r = new File("/storage");
				File[] mm = r.listFiles();
				if (mm != null) {
					for (int i=0; i<mm.length; i++) {
						File f = new File(mm[i].getAbsolutePath(), path);
						if (f.exists())
							return (mm[i].getAbsolutePath() + "/" + path);
					}
				}
				else {
					Object lock = ContextCompat.class;
					// When /storage cannot be listed, volume roots come from the app's external
					// files dirs, cut off before "/Android/data" or "/Android/media". A root is
					// kept only if its text contains the volume id.
					for(File volumeDir : ContextCompat.getExternalFilesDirs(context, null)) {
						if (volumeDir != null) {
							String pp = volumeDir.getAbsolutePath();
							int i1 = pp.lastIndexOf("/Android/data");
							if (i1 == -1)
								i1 = pp.lastIndexOf("/Android/media");
							if (i1 > 0) {
								pp = pp.substring(0, i1);
								if (pp.contains(type)) {
									File f = new File(pp, path);
									if (f.exists())
										return pp + "/" + path;
								}
							}
						}
					}
					// Last resort is /storage/<volume id>/<path>, returned only if it exists.
					File f = new File("/storage/" + type, path);
					if (f.exists())
						return f.getAbsolutePath();
				}
			}
			else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// The document id is parsed as a numeric row id of the public downloads table. A
				// non-numeric id throws NumberFormatException out of this method.
				String id = DocumentsContract.getDocumentId(uri);
				return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
			}
			else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// An id such as "audio:42" chooses the Audio collection and queries the row with
				// _id 42.
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				String kind = split[0];
				Uri base = null;
				if ("image".equals(kind))
					base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if ("video".equals(kind))
					base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if ("audio".equals(kind))
					base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				return getDataColumn(context, base, "_id=?", new String[] { split[1] });
			}
		}
		else {
			if ("downloads".equals(uri.getAuthority())) {
				// For the plain downloads authority, the last segment of the uri string is the row
				// id.
				String[] s = uri.toString().split("/");
				String id = s[s.length-1];
				return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
			}
			else if ("content".equalsIgnoreCase(uri.getScheme())) {
				// A failed _data query is swallowed so that the path-segment fallback below still
				// runs.
				try {
					String path = getDataColumn(context, uri, null, null);
					if (path != null)
						return path;
				}
				catch (Exception igonre) {
				}
				// For file-provider style uris, everything after an "external_path" or
				// "external_files" segment is joined with '/' and resolved against each storage
				// root. Example: "/external_files/Music/a.wav" gives "Music/a.wav/", and File
				// drops the trailing slash when it is combined with a root.
				String[] ff = uri.getPath().split("/");
				int fileIndex = -1;
				for (int i=0; i<ff.length; i++) {
					if (ff[i].equals("external_path") || ff[i].equals("external_files")) { // files and path
						fileIndex = i;
						break;
					}
				}
				if (fileIndex != -1) {
					StringBuilder relative = new StringBuilder();
					for (int i=fileIndex+1; i<ff.length; i++) {
						relative.append(ff[i]);
						relative.append('/');
					}
					String sr = relative.toString();
					for(File f : ContentHelper.getStorageRoots(context)) {
						File f1 = new File(f, sr);
						if (f1.exists())
							return f1.getPath();
					}
				}
			}
			else if ("file".equalsIgnoreCase(uri.getScheme()))
				return uri.getPath();
		}
		// Reached for unrecognised authorities and when every probe misses.
		return null;
	}

	/** The filesystem path of a uri (RecordStorage's name for getFilePathFromUri). */
	public static String getPath(Context context, Uri uri) {
		return getFilePathFromUri(context, uri);
	}

	/** The existing media file a uri stands for (RecordFileNamer's name for getMediaFilePath). */
	public static String resolvePath(Context context, Uri uri, boolean audio) {
		return getMediaFilePath(context, uri, audio);
	}

	/**
	 * Returns a path only if the file exists and, for audio, has one of the listed extensions, or
	 * for video passes MediaFileUtils.isVideoPath. A non-null result from getFilePathFromUri is
	 * returned at once, without those checks.
	 */
	public static String getMediaFilePath(Context context, Uri uri, boolean audio) {
		if (context == null)
			return null;
		try {
			String filePath = ContentHelper.getFilePathFromUri(context, uri);
			if (filePath != null)
				return filePath;
		}
		catch (Exception ignore) {
		}
		// data holds { status, path }; only status "1" yields a path
		String[] data = null;
		// path holds the candidate while data stays null. The validation block below runs only if
		// no branch has already set a failure status.
		String path = null;
		try {
			// The four listed cloud and photo authorities get status -1 straight away, so no path
			// is returned for them.
			if (uri.getAuthority() != null && ("com.google.android.apps.docs.storage".equals(uri.getAuthority()) || "com.google.android.apps.docs.files".equals(uri.getAuthority()) || "com.google.android.apps.photos.content".equals(uri.getAuthority()) || "com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())))
				data = new String[] { "-1", null };
			else if (uri.toString().startsWith("file:///"))
				path = Uri.decode(uri.getEncodedPath());
			else if (DocumentsContract.isDocumentUri(context, uri)) {
				if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// The part after the colon is the row id. The audio flag chooses the Audio or
					// Video collection, so image documents are looked up in one of those two.
					String id = DocumentsContract.getDocumentId(uri).split(":")[1];
					if (audio)
						path = queryMediaPath(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] { id }, audio);
					else
						path = queryMediaPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] { id }, audio);
				}
				else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
					String id = DocumentsContract.getDocumentId(uri);
					Uri tmp = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					// The numeric downloads id is turned into a public downloads row uri, and its
					// _data is read through queryMediaPath.
					path = queryMediaPath(context, tmp, null, null, audio);
				}
				else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
					// Same volume-id resolution as getFilePathFromUri, except that a hit breaks
					// out of the loop into path instead of returning.
					String[] split = DocumentsContract.getDocumentId(uri).split(":");
					String type = split[0];
					String path2 = split[1];
					if ("primary".equalsIgnoreCase(type))
						path = (Environment.getExternalStorageDirectory() + "/" + path2);
					else {
						File r = new File("/storage");
						File[] mm = r.listFiles();
						if (mm != null) {
							for (int i=0; i<mm.length; i++) {
								File f = new File(mm[i].getAbsolutePath(), path2);
								if (f.exists()) {
									path = (mm[i].getAbsolutePath() + "/" + path2);
									break;
								}
							}
						}
						else {
							Object lock = ContextCompat.class;
							for(File volumeDir : ContextCompat.getExternalFilesDirs(context, null)) {
								if (volumeDir != null) {
									String pp = volumeDir.getAbsolutePath();
									int i1 = pp.lastIndexOf("/Android/data");
									if (i1 == -1)
										i1 = pp.lastIndexOf("/Android/media");
									if (i1 > 0) {
										pp = pp.substring(0, i1);
										if (pp.contains(type)) {
											File f = new File(pp, path2);
											if (f.exists()) {
												path = (pp + "/" + path2);
												break;
											}
										}
									}
								}
							}
							try {
								if (TextUtils.isEmpty(path)) {
									File f = new File("/storage/" + type, path2);
									if (f.exists())
										path = f.getAbsolutePath();
								}
							}
							catch (Exception ex) {
								// Status -1 keeps the partial path, but any status other than "1"
								// ends in null.
								data = new String[] { "-1", path };
							}
						}
					}
				}
				else {
					try {
						// For any other document provider, the document id itself is taken as the
						// candidate path, and validation keeps it only if such a file exists.
						path = DocumentsContract.getDocumentId(uri);
					}
					catch (Exception ex) {
						data = new String[] { "-1", null };
					}
				}
			}
			else {
				Uri tmp = null;
				if ("com.google.android.apps.photos.contentprovider".equals(uri.getAuthority())) {
					try {
						String str = Uri.decode(uri.toString());
						int i = str.indexOf("content://media/");
						if (i < 0)
							data = new String[] { "-2", null };
						else {
							Matcher m = Pattern.compile("media/\\d+").matcher(str);
							int endIndex = 0;
							if (m.find())
								endIndex = m.end();
							if (endIndex == 0)
								data = new String[] { "-2", null };
							else
								tmp = Uri.parse(str.substring(i, endIndex));
						}
					}
					catch (Exception ex) {
						data = new String[] { "-2", null };
					}
				}
				else
					tmp = uri;
				// The query runs only when the photos branch set no failure status. For every
				// other uri, tmp is the uri itself.
				if (data == null)
					path = queryMediaPath(context, tmp, null, null, audio);
			}
		}
		catch (Exception ignore) {
			// Any exception while resolving gives status -1, and therefore null.
			data = new String[] { "-1", null };
		}
		if (data == null) {
			try {
				// Status codes: "-2" means missing or no path, "-3" means wrong type, and "1"
				// means accepted.
				if (path == null || !new File(path).exists())
					data = new String[] { "-2", path };
				else if (audio) {
					String fileName = path.substring(path.lastIndexOf("/")+1);
					if (fileName == null)
						data = new String[] { "-3", path };
					else {
						// The extension is the text after the last dot, lowercased. Example:
						// "/x/rec.M4A" gives "m4a", which is accepted. With no dot, the whole path
						// is compared and matches nothing.
						String extension = path.substring(path.lastIndexOf(".")+1).toLowerCase(Locale.ENGLISH);
						if (extension.equals("mp3") || extension.equals("m4a") || extension.equals("amr") || extension.equals("aac") || extension.equals("ogg") || extension.equals("flac") || extension.equals("3gpp") || extension.equals("3ga") || extension.equals("wav"))
							data = new String[] { "1", path };
						else
							data = new String[] { "-3", path };
					}
				}
				else {
					if (MediaFileUtils.isVideoPath(path.toLowerCase(Locale.ENGLISH)))
						data = new String[] { "1", path };
					else
						data = new String[] { "-3", path };
				}
			}
			catch (Exception ex) {
				data = new String[] { "-1", path };
			}
		}
		if ("1".equals(data[0]))
			return data[1];
		return null;
	}

	/**
	 * The string argument is a filesystem path, matched against _data in the external Files table,
	 * newest first. Returns that row's uri, or inserts a row with this _data and returns the uri
	 * the insert gives. Returns null when the query gives no cursor or anything throws.
	 */
	public static Uri getOrInsertFileUri(Context context, String uri) {
		Uri uriFiles;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			Cursor query = contentResolver.query(MediaStore.Files.getContentUri("external"), new String[] { "_id" }, "_data = ?", new String[] { uri }, "date_added desc");
			if (query == null)
				return null;
			query.moveToFirst();
			// isAfterLast right after moveToFirst means the query found no rows.
			if (query.isAfterLast()) {
				query.close();
				ContentValues contentValues = new ContentValues();
				contentValues.put("_data", uri);
				return contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
			}
			// Despite its name, columnIndex holds the row's _id value, which is appended to the
			// Files uri.
			int columnIndex = query.getInt(query.getColumnIndex("_id"));
			uriFiles = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(columnIndex)).build();
			query.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			try {
				// Crashlytics is looked up as a Firebase component. If it is missing, an exception
				// is raised that the inner catch only prints, so reporting never changes the null
				// result.
				com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
				if (crashlytics == null)
					throw new NullPointerException("FirebaseCrashlytics component is not present.");
				crashlytics.recordException(ex);
			}
			catch (Exception ex1) {
				ex1.printStackTrace();
			}
			uriFiles = null;
		}
		return uriFiles;
	}

	/**
	 * The card root is the first external files dir other than the primary one, cut off before
	 * "/Android/data". Example: with the dirs
	 * "/storage/emulated/0/Android/data/pkg/files/external" and
	 * "/storage/CARD/Android/data/pkg/files/external", the root is "/storage/CARD". The check is a
	 * plain string-prefix test.
	 */
	public static boolean isOnSdCard(Application app, File file1) {
		String sdCardRoot = null;
		for(File ff : app.getExternalFilesDirs("external")) {
			if (ff != null && !ff.equals(app.getExternalFilesDir("external"))) {
				int end = ff.getAbsolutePath().lastIndexOf("/Android/data");
				if (end >= 0) {
					sdCardRoot = new File(ff.getAbsolutePath().substring(0, end)).getPath();
					break;
				}
				Log.w("asd", "Unexpected external file dir: " + ff.getAbsolutePath());
			}
		}
		if (sdCardRoot != null && file1.getPath().startsWith(sdCardRoot))
			return true;
		return false;
	}

	/**
	 * Tries rename first. If that fails, the data is copied and then the source deleted. A
	 * successful copy triggers a media scan, and if the source cannot be deleted, the copy is
	 * deleted and false is returned.
	 */
	public static boolean moveFile(Application context, File file, File file2) {
		boolean moved = file.renameTo(file2);
		if (!moved) {
			InputStream inputStream = null;
			OutputStream outputStream = null;
			ParcelFileDescriptor inputPFD = null;
			try {
				try {
					inputStream = new FileInputStream(file);
				}
				catch (Exception e) {
					e.printStackTrace();
					// When the source cannot be opened directly, its cached content uri, keyed by
					// absolute path, is opened read-only. The descriptor is kept in inputPFD so
					// the finally block closes it after the stream.
					DocumentTree.MediaSource fileCache = AppFileCache.getInstance().entries.get(file.getAbsolutePath());
					if (fileCache == null || fileCache.uri == null)
						inputStream = null;
					else {
						inputPFD = App.application.getContentResolver().openFileDescriptor(fileCache.uri, "r");
						inputStream = null;
						inputStream = new FileInputStream(inputPFD.getFileDescriptor());
					}
				}
				try {
					boolean canWriteFile;
					boolean exist = file2.exists();
					try {
						// Writability probe: append mode creates a missing target without
						// truncating an existing one. A target created only by the probe is
						// deleted again so the later document create or FileOutputStream starts
						// clean.
						FileOutputStream stream = new FileOutputStream(file2, true);
						try {
							stream.close();
						}
						catch (IOException ignore) {
						}
						canWriteFile = file2.canWrite();
						if (!exist)
							file2.delete();
					}
					catch (FileNotFoundException e) {
						canWriteFile = false;
					}
					if (!canWriteFile) {
						// For a card source, a stream on its document uri replaces any direct
						// stream, which is closed first.
						if (isOnSdCard(context, file)) {
							DocumentFile sourceDocument = getDocumentFile(context, file);
							if (sourceDocument != null) {
								if (inputStream != null) {
									try {
										inputStream.close();
									}
									catch (Exception ignore) {
									}
								}
								inputStream = context.getContentResolver().openInputStream(sourceDocument.getUri());
							}
						}
						// The target document is found, or else created in the parent document
						// with a generic binary type. If either lookup fails, outputStream stays
						// null and false is returned; the finally block still closes the streams.
						DocumentFile documentFile = getDocumentFile(context, file2);
						if (documentFile == null) {
							DocumentFile parentDocument = getDocumentFile(context, file2.getParentFile());
							if (parentDocument != null)
								documentFile = parentDocument.createFile("application/octet-stream", file2.getName());
						}
						if (documentFile != null)
							outputStream = context.getContentResolver().openOutputStream(documentFile.getUri());
						if (outputStream == null)
							return false;
						// Copies in 4096-byte chunks until read returns -1. A null inputStream
						// throws here, and the catch below reports failure.
						byte[] buffer = new byte[4096];
						while (true) {
							int read = inputStream.read(buffer);
							if (read == -1)
								break;
							outputStream.write(buffer, 0, read);
						}
						moved = true;
					}
					else {
						// This cast holds because, on this branch, inputStream is either null or
						// one of the two FileInputStreams opened above. A null throws and is
						// reported as failure.
						FileChannel source = ((FileInputStream) inputStream).getChannel();
						FileChannel destination = new FileOutputStream(file2).getChannel();
						try {
							// Copies the whole source size from position 0. On error the
							// destination is closed before rethrowing, so the outer catch sets
							// moved to false.
							source.transferTo(0L, source.size(), destination);
						}
						catch (Exception e) {
							try {
								destination.close();
							}
							catch (Exception ignore) {
							}
							throw e;
						}
						try {
							source.close();
						}
						catch (Exception ignore) {
						}
						try {
							destination.close();
						}
						catch (Exception ignore) {
						}
						moved = true;
					}
				}
				catch (Exception e) {
					moved = false;
				}
			}
			catch (Exception e) {
				moved = false;
			}
			finally {
				// Runs on every exit, including the early return false, so the input stream,
				// output stream and descriptor are always closed.
				if (inputStream != null) {
					try {
						inputStream.close();
					}
					catch (Exception ignore) {
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					}
					catch (Exception ignore) {
					}
				}
				if (inputPFD != null) {
					try {
						inputPFD.close();
					}
					catch (Exception ignore) {
					}
				}
			}
			if (moved)
				MediaScannerConnection.scanFile(context, new String[] { file2.getPath() }, null, null);
			// The source is deleted only after a successful copy. If that delete fails, the copy
			// is removed so the file does not exist in two places.
			if (!moved || deleteFile(context, file))
				return moved;
			else {
				deleteFile(context, file2);
				return false;
			}
		}
		return moved;
	}

	/**
	 * Tries three routes in order: File.delete, then deleting the tree document, then, for paths
	 * RecordStorage treats as new storage, deleting the recorded file's uri through DocumentTree.
	 * A SecurityException from the document delete leaves deleted false so the third route is
	 * still tried.
	 */
	public static boolean deleteFile(Application context, File file) {
		boolean deleted = file.delete();
		if (!deleted) {
			DocumentFile documentFile = getDocumentFile(context, file);
			if (documentFile != null) {
				try {
					if (documentFile.delete())
						deleted = true;
					else
						deleted = false;
				}
				catch (SecurityException ignore) {
				}
			}
			else
				deleted = false;
		}
		if (!deleted) {
			if (RecordStorage.getInstance().isNewStoragePath(file.getAbsolutePath())) {
				Uri uri = RecordStorage.getInstance().findRecordedFile(file.getAbsolutePath());
				if (uri != null)
					deleted = DocumentTree.deleteDocument(context, uri);
			}
		}
		return deleted;
	}

	/**
	 * Returns the _data value of the first row, or null when there is no cursor or no rows. Query
	 * exceptions reach the caller, and only the cursor is closed in finally.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = "_data";
		String[] projection = new String[]{column};
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * Returns the _data of the first row. Any exception, such as one from an empty cursor or a
	 * null uri, is printed and leaves path null. For audio, title and artist are also read, but
	 * only _data sets the result.
	 */
	public static String queryMediaPath(Context context, Uri uri, String selection, String[] selectionArgs, boolean audio) {
		Cursor cursor = null;
		String path = null;
		try {
			if (audio) {
				cursor = context.getContentResolver().query(uri, new String[]{"_data", "title", "artist"}, selection, selectionArgs, null);
				if (cursor != null) {
					cursor.moveToFirst();
					String data = cursor.getString(cursor.getColumnIndex("_data"));
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String artist = cursor.getString(cursor.getColumnIndex("artist"));
					if (title == null || artist == null) {
						int i1 = data.lastIndexOf("/");
						int i2 = data.lastIndexOf(".");
						if (i1 != -1 && i2 != -1) {
							String name = data.substring(i1 + 1, i2);
						}
					} else {
						String name = "Music: " + title;
					}
					path = data;
				}
			} else {
				cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
				if (cursor != null) {
					cursor.moveToFirst();
					path = cursor.getString(cursor.getColumnIndex("_data"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cursor is closed after the try block, so it is released even when reading a column
		// throws.
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * One root per external files dir, cut off before "/Android/data". Null entries are skipped,
	 * and the set removes duplicates. Example:
	 * "/storage/emulated/0/Android/data/pkg/files/external" gives "/storage/emulated/0".
	 */
	public static HashSet<File> getStorageRoots(Context context) {
		HashSet<File> fileRoots = new HashSet<>();
		for(File ff : context.getExternalFilesDirs("external")) {
			if (ff != null) {
				int index = ff.getAbsolutePath().lastIndexOf("/Android/data");
				if (index < 0)
					Log.w("asd", "Unexpected external file dir: " + ff.getAbsolutePath());
				else
					fileRoots.add(new File(ff.getAbsolutePath().substring(0, index)));
			}
		}
		return fileRoots;
	}
}
