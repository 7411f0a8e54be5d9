/*
 * Copies the content behind a shared Uri into the app's cache on a background thread and hands the
 * result to the sharing activity. CopyTask names the cache file from the Uri and may reuse an
 * existing file. Otherwise it tries a content stream, then a file descriptor, then a document Uri
 * recorded for the source path. After a copy it may duplicate the source path's database record,
 * thumbnail and stored preference for the new path. It then fills a ShareDelivery and posts it
 * through ShareUtils, which calls processSharedFile while the activity still exists and is not
 * finishing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 共享 URI 复制工具
 *
 * 将外部应用分享过来的 Uri 指向的文件异步复制到应用缓存目录，
 * 完成后回调 {@link ShareDelivery} 交由 {@link SharedEntryActivity} 处理。
 */
public final class SharedUriCopier extends BaseTrack {

	/** 后台复制线程：将 uri 指向的流写入缓存目录，文件名取 uri 的哈希 */
	public static final class CopyTask extends Thread {
		/**
		 * Serves three purposes: the size check against the cache file, the key for the recorded
		 * document Uri, and the lookup of the database record to duplicate.
		 */
		public final String sourcePath;
		public final Uri uri;
		public final String suffix;
		/**
		 * Checked before work starts, after each buffer read and before delivery; a run that sees
		 * it set returns without posting the callback.
		 */
		public final AtomicBoolean cancelled;
		public final ShareDelivery callback;

		public CopyTask(String sourcePath, Uri uri, ShareDelivery callback) {
			this.sourcePath = sourcePath;
			this.uri = uri;
			this.callback = callback;
			this.cancelled = new AtomicBoolean();
			// Always empty here, so the cache file name is the hash prefix alone.
			this.suffix = "";
		}

		@Override
		public final void run() {
			if (cancelled.get()) return;

			// 获取目录：优先外部缓存，无法访问时回退到内部缓存
			App app = App.instance;
			Context context = App.ServiceLocator.getApplication();
			// A null or missing external cache directory falls back to the internal cache
			// directory.
			File dir = context.getExternalCacheDir();
			if (dir == null || !dir.exists()) {
				dir = context.getCacheDir();
			}

			// 生成文件名：uri 的 MD5 片段（无 MD5 时用替换后的 uri）+ 后缀
			StringBuilder sb = new StringBuilder();
			String uriStr = uri.toString();
			String prefix = null;
			// An empty Uri string leaves prefix null, and append then writes the text null as the
			// file name.
			if (uriStr != null && uriStr.length() != 0) {
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					digest.update(uriStr.getBytes());
					byte[] messageDigest = digest.digest();
					StringBuilder hexString = new StringBuilder();
					for (byte b : messageDigest) {
						// Masking with 0xFF reads the byte as unsigned, and single digits get a
						// leading zero, e.g. 0x0a gives "0a", so 16 MD5 bytes yield 32 hex
						// characters.
						String hex = Integer.toHexString(b & 0xFF);
						if (hex.length() == 1) {
							hexString.append('0');
						}
						hexString.append(hex);
					}
					// Keeps characters 8 to 23, 16 of the 32, so the same Uri always maps to the
					// same cache file.
					prefix = hexString.toString().substring(8, 24);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					prefix = uriStr.replaceAll(":", "_")
							.replaceAll("//", "_")
							.replaceAll("/", "_")
							.replaceAll("=", "_")
							.replaceAll(",", "_")
							.replaceAll("&", "_")
							.replaceAll("\\?", "_");
					int maxLength = 200;
					// Longer names keep only their last 200 characters.
					if (prefix.length() > maxLength) {
						prefix = prefix.substring(prefix.length() - maxLength);
					}
				}
			}
			sb.append(prefix).append(suffix);
			String resultPath = sb.toString();

			// 目标文件已存在且与源文件大小一致 → 直接复用缓存，不再复制
			File outputFile = new File(dir, resultPath);
			// The copy is skipped only when the cache file exists and either the source path is
			// not an existing file or both lengths match. For example, a 1,000-byte cache file and
			// a 1,200-byte source file trigger a fresh copy.
			boolean needCopy = !outputFile.exists()
					|| (FileUtils.exists(sourcePath)
							&& outputFile.length() != new File(sourcePath).length());
			if (needCopy) {
				InputStream inputStream = null;
				FileOutputStream outputStream = null;
				ParcelFileDescriptor parcelFileDescriptor = null;
				try {
					boolean retryFailed = false;
					try {
						Analytics.logEvent("DecodeShared", "Start");
						App app1 = App.instance;
						inputStream = App.ServiceLocator.getApplication()
								.getContentResolver()
								.openInputStream(uri);
						// Turning a null stream into an exception sends control to the descriptor
						// attempt below.
						if (inputStream == null) {
							throw new IOException("No input stream for uri");
						}
					} catch (Exception e) {
						try {
							Analytics.logEvent("DecodeShared", "Retry");
							App app1 = App.instance;
							parcelFileDescriptor = App.ServiceLocator.getApplication()
									.getContentResolver()
									.openFileDescriptor(uri, "r");
							FileDescriptor fileDescriptor = parcelFileDescriptor != null
									? parcelFileDescriptor.getFileDescriptor() : null;
							// A null descriptor makes this constructor throw NullPointerException,
							// which the catch below turns into retryFailed.
							inputStream = new FileInputStream(fileDescriptor);
						} catch (Exception ignored) {
							retryFailed = true;
						}
					}

					// 直接打开与重试都失败时，改用已记录的文档 Uri
					if (retryFailed) {
						Analytics.logEvent("DecodeShared", "Replace");
						DocumentTree.MediaSource info =
								AppFileCache.getInstance().entries.get(sourcePath);
						Uri parentUri = info != null ? info.documentUri : null;
						if (parentUri != null) {
							Analytics.logEvent("DecodeShared", "Document");
							App app1 = App.instance;
							parcelFileDescriptor = App.ServiceLocator.getApplication()
									.getContentResolver()
									.openFileDescriptor(info.documentUri, "r");
							FileDescriptor fileDescriptor = parcelFileDescriptor != null
									? parcelFileDescriptor.getFileDescriptor() : null;
							// Failures on this route are not caught locally; they reach the outer
							// catch blocks, which report the failure.
							inputStream = new FileInputStream(fileDescriptor);
							Analytics.logEvent("DecodeShared", "DocumentSuccess");
						}
					}
					if (inputStream != null) {
						// 以字节流写入目标文件，期间响应取消信号
						outputStream = new FileOutputStream(outputFile);
						// Copies in 4 KB chunks until read returns -1.
						byte[] buffer = new byte[4096];
						while (true) {
							int len = inputStream.read(buffer);
							if (len == -1) break;
							// The return on cancellation still runs the finally block that closes
							// the streams.
							if (cancelled.get()) {
								return;
							}
							outputStream.write(buffer, 0, len);
						}
					} else {
						// 流与 fd 均拿不到 → 打点上报失败
						String uriStr1 = uri.toString();
						Analytics.logEvent("DecodeSharedFail", uriStr1);
						String deviceInfo = RecordSettings.getInstance().getDeviceInfo();
						Analytics.logEvent("DecodeSharedDevice", deviceInfo);
						// A null outputFile marks failure; the callback is still posted later,
						// with its fields left at their defaults.
						outputFile = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Removing the partial file means a later run finds no file and copies again.
					outputFile.delete();
					String uriStr1 = uri.toString();
					Analytics.logEvent("DecodeSharedFail", uriStr1);
					String deviceInfo = RecordSettings.getInstance().getDeviceInfo();
					Analytics.logEvent("DecodeSharedDevice", deviceInfo);
					outputFile = null;
				} catch (Exception e) {
					String uriStr1 = uri.toString();
					Analytics.logEvent("DecodeSharedFail", uriStr1);
					String deviceInfo = RecordSettings.getInstance().getDeviceInfo();
					Analytics.logEvent("DecodeSharedDevice", deviceInfo);
					outputFile = null;
				} finally {
					FileUtils.closeQuietly(inputStream);
					FileUtils.closeQuietly(outputStream);
					FileUtils.closeQuietly(parcelFileDescriptor);
				}
			}

			// A cancel arriving during the copy stops delivery here.
			if (cancelled.get()) return;

			// 将复制结果交给回调方处理
			ShareDelivery localCallback = callback;

			if (outputFile != null) {
				String newPath = outputFile.getAbsolutePath();

				// 源路径有数据库记录时，为复制后的文件写入一份相同的记录
				boolean metaDataInserted = false;
				try {
					App app1 = App.instance;
					AdDispatcher audioInjector = App.ServiceLocator.getInjector();
					RecordingDao audioDao = audioInjector.getRepository();
					// With no record for the source path, nothing is duplicated and the callback's
					// title stays empty.
					AudioFile savedRecord = audioDao.findByPath(sourcePath);
					if (savedRecord != null) {
						long duration = savedRecord.size;

						String title = FileUtils.getFileName(sourcePath);
						AudioFile audioFile = new AudioFile(
								-1,
								title,
								savedRecord.duration,
								savedRecord.createdAt,
								savedRecord.modifiedAt,
								savedRecord.lastPlayedAt,
								newPath,
								savedRecord.format,
								duration,
								savedRecord.sampleRate,
								savedRecord.channelCount,
								savedRecord.bitRate,
								savedRecord.favorite,
								savedRecord.waveformProcessed,
								savedRecord.amplitudes,
								savedRecord.timeMarks,
								savedRecord.recordTag,
								savedRecord.haveWatch,
								savedRecord.backupId
						);

						String oldPath = sourcePath;

						AdDispatcher audioInjector1 = App.ServiceLocator.getInjector();
						RecordingDao dao = audioInjector1.getRepository();
						// The delete on newPath runs before the insert, so a repeated share of the
						// same Uri, which maps to the same cache file, ends with the record built
						// here.
						dao.deleteByPath(newPath != null ? newPath : "");

						AdDispatcher audioInjector3 = App.ServiceLocator.getInjector();
						RecordingDao audioDao2 = audioInjector3.getRepository();
						audioDao2.insert(audioFile);

						ThumbnailManager.Companion companion = ThumbnailManager.Companion;
						ThumbnailManager thumbnailManager = companion.getInstance();
						String secPath = newPath != null ? newPath : "";
						thumbnailManager.copyThumbnail(oldPath, secPath);

						AdDispatcher audioInjector4 = App.ServiceLocator.getInjector();
						RecordingDao audioDao4 = audioInjector4.getRepository();
						// The preference text is read at the old path, cleared at the new path,
						// then written there, so the new path ends with the old path's value.
						String tags = audioDao4.readPreference(oldPath);

						AdDispatcher audioInjector5 = App.ServiceLocator.getInjector();
						RecordingDao audioDao5 = audioInjector5.getRepository();
						String newPath1 = newPath != null ? newPath : "";
						audioDao5.removePreference(newPath1);

						AdDispatcher audioInjector6 = App.ServiceLocator.getInjector();
						RecordingDao audioDao6 = audioInjector6.getRepository();
						String path1 = newPath != null ? newPath : "";
						String tags1 = tags;
						audioDao6.savePreference(path1, tags1);
						// Reached only when every step above succeeded.
						metaDataInserted = true;
					}
				} catch (Exception e) {
					// Any failure during duplication is reported to Crashlytics, and a failure
					// while reporting is only printed; the file is still delivered, without a
					// title.
					e.printStackTrace();
					try {
						FirebaseApp container = FirebaseApp.getInstance();
						FirebaseCrashlytics crashReporter = container.get(FirebaseCrashlytics.class);
						if (crashReporter == null) {
							// A missing Crashlytics component becomes an exception that the
							// surrounding catch only prints.
							throw new NullPointerException(
								"FirebaseCrashlytics component is not present.");
						}
						crashReporter.recordException(e);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					metaDataInserted = false;
				}

				if (metaDataInserted) {
					localCallback.title = sourcePath;
				}
				localCallback.uri = Uri.fromFile(outputFile);
				localCallback.mimeType = outputFile.getAbsolutePath();
			}

			// Reached by every run not cancelled, so failed copies also reach the activity, with
			// uri unset.
			ShareUtils.post(localCallback);
		}
	}

	public final MutableLiveData<Boolean> busy = new MutableLiveData<>();

	/** 回调载体：持有 Activity 弱引用，跨线程投递 uri 结果 */
	public static final class ShareDelivery implements Runnable {
		public Uri uri;
		public String title;
		public String mimeType;
		public String subject;
		/**
		 * The weak reference lets the activity be collected while the copy runs.
		 */
		public final WeakReference<SharedEntryActivity> activityRef;

		public ShareDelivery(SharedEntryActivity activity) {
			// Strings start empty, so processSharedFile gets non-null title, mimeType and subject
			// even when the copy sets none.
			this.title = "";
			this.mimeType = "";
			this.subject = "";
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void run() {
			SharedEntryActivity activity = activityRef.get();
			// Results for a collected or finishing activity are dropped.
			if (activity == null || activity.isFinishing()) return;

			activity.processSharedFile(uri, title, mimeType, subject);
		}
	}
}
