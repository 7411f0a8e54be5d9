/*
 * Entry screen that takes a file shared or opened from another app, resolves its Uri to a readable
 * path or copies it, and passes the result to a ShareDelivery. initData runs handleIncomingIntent
 * at once when storage permission is held; otherwise it requests permission, and
 * onRequestPermissionsResult, the permissionResults observer or onResume retry later. The view
 * model's busy flag is set while permission is missing and decides which fallback a refused
 * request takes. processSharedFile then hands a named file to a coroutine on the IO dispatcher.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

public abstract class SharedEntryActivity extends BaseActivity<SharedUriCopier> {

    /**
     * Assigned in createContentView; every reader checks it for null because it is unset before
     * the view exists.
     */
    public ProgressBinding binding;
    /**
     * Read only by onResume, which clears it and then either retries intent handling or closes the
     * screen.
     */
    public boolean resumePending;

    @Override
    public final void initData(Bundle bundle) {
        boolean hasPermission = PermissionHelper.hasStoragePermission(this);
        // Busy stays true for as long as permission is missing, which later routes a refusal to
        // the app settings screen or lets onResume finish the activity.
        getViewModel().busy.setValue(!hasPermission);
        if (hasPermission) {
            handleIncomingIntent();
        } else if (Build.VERSION.SDK_INT >= 23) {
            RecordSettings.getInstance().minCount = 4;
            Analytics.log("ClickSharedEntryPage", "RequirePermission");
            PermissionHelper.requestStoragePermission(this);
        }
    }

    public final void handleIncomingIntent() {
        loadData();
        SharedUriCopier viewModel = getViewModel();
        Intent intent = getIntent();
        // Created before the intent is parsed so that every path ends by running it, directly or
        // through the copy task, even when no Uri is found.
        SharedUriCopier.ShareDelivery delivery = new SharedUriCopier.ShareDelivery(this);
        if (!(intent == null || intent.getAction() == null)) {
            Uri uri = null;
            String action = intent.getAction();
            if (action != null) {
                // SEND carries the file in the stream extra, while VIEW and EDIT carry it as the
                // intent data.
                if (Intrinsics.areEqual("android.intent.action.SEND", action)) {
                    Bundle extras = intent.getExtras();
                    if (extras != null && extras.containsKey("android.intent.extra.STREAM")) {
                        uri = (Uri) extras.getParcelable("android.intent.extra.STREAM");
                    }
                } else if (Intrinsics.areEqual("android.intent.action.VIEW", action)) {
                    uri = intent.getData();
                } else if (Intrinsics.areEqual("android.intent.action.EDIT", action)) {
                    uri = intent.getData();
                }
            }
            if (uri != null) {
                boolean resolveFailed = false;
                String filePathFromURI = "";
                try {
                    filePathFromURI = ContentHelper.getFilePathFromUri(this, uri);
                    if (filePathFromURI == null || filePathFromURI.length() == 0) {
                        // When no path can be resolved, a name remembered by StorageProvider for
                        // this Uri is used instead.
                        filePathFromURI = StorageProvider.getInstance().uriNames.get(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed lookup does not stop handling; it only forces the analytics report
                    // further down.
                    resolveFailed = true;
                }
                boolean isBlank = filePathFromURI != null ? filePathFromURI.length() == 0 : true;
                // For example, a Uri whose string ends in My%20Song.mp3 and has no resolved path
                // is decoded to My Song.mp3 before sanitizing.
                String nameSource = isBlank ? uri.toString() : filePathFromURI;
                String sanitizeName = FileUtils.sanitizeName(nameSource != null && nameSource.contains("%") ? Uri.decode(nameSource) : nameSource);
                // A name with no dot is taken to lack an extension and is replaced by the name
                // extracted from the Uri string.
                if (sanitizeName != null && sanitizeName.length() != 0) {
                    if (!StringsKt.contains(sanitizeName, ".", false)) {
                        sanitizeName = FileUtils.extractFileName(uri.toString());
                    }
                } else {
                    sanitizeName = FileUtils.extractFileName(uri.toString());
                }
                delivery.subject = sanitizeName;
                if (!StringsKt.contains(sanitizeName, ".", false) || resolveFailed) {
                    Analytics.log("SharedFilePathError", sanitizeName);
                }
                // The resolved path is delivered directly only if it exists and, from API 29 on,
                // can actually be opened; any other case falls through to the copy task.
                if (FileUtils.exists(filePathFromURI)) {
                    boolean readable = true;
                    if (Build.VERSION.SDK_INT >= 29) {
                        // An existing path may still refuse direct reads; probe it before using it
                        try {
                            FileInputStream stream = new FileInputStream(filePathFromURI);
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            readable = false;
                        }
                    }
                    if (readable) {
                        delivery.uri = Uri.fromFile(new File(filePathFromURI));
                        delivery.mimeType = filePathFromURI;
                        delivery.run();
                        return;
                    }
                }
                // The copy task receives the Uri together with whatever path was found, which may
                // be null or empty.
                new SharedUriCopier.CopyTask(filePathFromURI, uri, delivery).start();
                return;
            }
        }
        delivery.run();
    }

    public void processSharedFile(Uri uri, String path, String name, String last) {
        // A missing name or Uri shows an error toast and closes the screen instead of launching
        // the coroutine.
        if ((TextUtils.isEmpty(name) ? null : name) == null || name.length() == 0 || uri == null) {
            ToastUtils.show(this, getString(R.string.e0));
            finish();
            return;
        }
        Coroutines.launch(Analytics.getScope(this), Dispatchers.getIO(), (scope, continuation) -> new ShareBaseGotoPlayCoroutine(name, last, this, uri, path).run((Continuation<? super Unit>) continuation), 2);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharedUriCopier viewModel = getViewModel();
        // Only results for request code 101 are handled here.
        if (requestCode == 101) {
            if (PermissionHelper.hasStoragePermission(this)) {
                // A granted result is published to permissionResults, where the observer from
                // initViews reruns handleIncomingIntent.
                PermissionResult permissionResult = new PermissionResult(false, false);
                permissionResult.showDialog = true;
                App.ServiceLocator.getEventViewModel().permissionResults.setValue(permissionResult);
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 33 the rationale counts only if both media permissions want one; on API 30
            // to 32 the read permission is checked, and on 29 or lower the write permission.
            boolean shouldShowRationale = sdkInt >= 33
                    ? PermissionHelper.shouldShowRationale(this, "android.permission.READ_MEDIA_AUDIO")
                    && PermissionHelper.shouldShowRationale(this, "android.permission.READ_MEDIA_VIDEO")
                    : PermissionHelper.shouldShowRationale(this,
                    sdkInt > 29 ? "android.permission.READ_EXTERNAL_STORAGE"
                    : "android.permission.WRITE_EXTERNAL_STORAGE");
            // With a rationale, busy is cleared and a guide dialog is shown; without one, a
            // request still marked busy opens the app settings, and otherwise a cancelable
            // permission dialog is shown.
            if (shouldShowRationale) {
                viewModel.busy.setValue(false);
                PermissionHelper.showPermissionGuideDialog(this, false, true, new PermissionResultCallback(this));
            } else if (Intrinsics.areEqual(viewModel.busy.getValue(), Boolean.TRUE)) {
                PermissionHelper.openAppDetailsSettings(this);
                App.ServiceLocator.getEventViewModel().eventBus.set(true);
            } else {
                PermissionDialog permissionDialog = new PermissionDialog(this);
                permissionDialog.cancelable = true;
                permissionDialog.listener = new PermissionDialogListener(viewModel, this);
                permissionDialog.show();
            }
        }
    }

    @Override
    public final View createContentView() {
        // Inflates the same layout that getLayoutId returns and requires its progress bar; if it
        // is absent, an exception naming the resource is thrown.
        View inflate = getLayoutInflater().inflate(R.layout.ah, null, false);
        int i = R.id.jh;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.jh);
        if (progressBar != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            this.binding = new ProgressBinding(root, progressBar);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        App.ServiceLocator.getEventViewModel().eventBus.addListener(this, new EventListener() {

            @Override
            public void onEvent(Event iEvent) {
                if (iEvent instanceof ShowDialogEvent) {
                    SharedEntryActivity sharedEntryActivity = SharedEntryActivity.this;
                    ProgressBinding progressBinding = sharedEntryActivity.binding;
                    ProgressBar progressBar = progressBinding != null ? (ProgressBar) progressBinding.progressBar : null;
                    if (progressBar != null) {
                        // Posting after 50 ms lets the dialog event finish before
                        // ProgressHideRunnable runs against the activity.
                        progressBar.postDelayed(new ProgressHideRunnable(sharedEntryActivity), 50);
                    }
                }
            }
        });
        // Captured before observing because LiveData redelivers its current value to a new
        // observer, which would otherwise rerun intent handling for a stale result.
        final Object earlierResult = App.ServiceLocator.getEventViewModel().permissionResults.getValue();
        App.ServiceLocator.getEventViewModel().permissionResults.observe(this, new Observer() {

            @Override
            public void onChanged(Object permissionResult) {
                if ((PermissionResult) permissionResult != null && permissionResult != earlierResult) {
                    // Any new non-null result reruns intent handling, whatever its flags.
                    SharedEntryActivity.this.handleIncomingIntent();
                }
            }
        });
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public final void loadData() {
        ProgressBinding progressBinding = this.binding;
        ProgressBar progressBar = progressBinding != null ? (ProgressBar) progressBinding.progressBar : null;
        if (progressBar != null) {
            // Zero is View.VISIBLE, so the progress bar is shown while the incoming intent is
            // processed.
            progressBar.setVisibility(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so that handling is retried at most once per setting.
        if (this.resumePending) {
            this.resumePending = false;
            if (PermissionHelper.hasStoragePermission(this)) {
                handleIncomingIntent();
            } else if (Intrinsics.areEqual(getViewModel().busy.getValue(), Boolean.TRUE)) {
                finish();
            }
        }
    }
}
