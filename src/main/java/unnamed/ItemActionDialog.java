/*
 * Shows a full-width action sheet at the screen bottom for one ListItem and routes each tapped row
 * to a listener, a share or open-with helper, a tag editor or a backup offer. The constructor
 * inflates the layout, checks that every required child exists and wires the rows to onClick.
 * show() then reads whether a backup reward ad is loaded and the purchase or subscription state,
 * and updateProLabel turns these into the Pro label, which in turn sets the title's maximum width.
 * Each click is reported to RecordAnalytics with 1 for a secondary dialog and 0 otherwise, and the
 * dialog dismisses itself after handling it.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.Objects;
import kotlin.text.StringsKt;

public final class ItemActionDialog extends Dialog implements View.OnClickListener, TagEditDialog.TagChangeListener {

    /**
     * Set only once every required child has been found; otherwise the constructor throws, so the
     * later null checks on it are defensive.
     */
    public DialogItemBinding binding;
    public final MainActivity activity;
    public final ListItem item;
    /**
     * May stay null, and every call on it is guarded, so without a listener those actions only log
     * and dismiss.
     */
    public ItemActionListener listener;
    /**
     * True when show() found a loaded backup reward ad; cleared when the backup row uses that ad,
     * and it picks the label's icon state over the Pro text.
     */
    public boolean hasAd;
    public final RecordAnalytics analytics;
    /**
     * Chooses the first argument of every analytics report: 1 when set, 0 otherwise.
     */
    public final boolean isSecondary;
    /**
     * Created on the first EditTag tap and reused; its tagText holds the tag shown on opening,
     * which onTagChanged compares against.
     */
    public TagEditDialog tagDialog;

    public ItemActionDialog(MainActivity activity, ListItem item, boolean isSecondary) {
        super(activity, R.style.s3);
        this.activity = activity;
        this.item = item;
        this.isSecondary = isSecondary;
        this.analytics = new RecordAnalytics();

        // Initialize View Binding: every required child is looked up, the first missing one is reported
        View root = getLayoutInflater().inflate(R.layout.bh, null, false);
        ConstraintLayout layout = null;
        // missingId always holds the ID under check, so breaking out of the labeled block leaves
        // it naming the first absent child while binding stays null.
        int missingId;
        lookup:
        {
            missingId = R.id.c9;
            // The image buttons are only checked for presence and are not kept in the binding.
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.c9) == null) break lookup;
            missingId = R.id.cd;
            View backupRow = ViewBindings.findChildViewById(root, R.id.cd);
            if (backupRow == null) break lookup;
            missingId = R.id.ck;
            TextView proLabel = (TextView) ViewBindings.findChildViewById(root, R.id.ck);
            if (proLabel == null) break lookup;
            missingId = R.id.cn;
            TextView backupTitle = (TextView) ViewBindings.findChildViewById(root, R.id.cn);
            if (backupTitle == null) break lookup;
            missingId = R.id.dl;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.dl) == null) break lookup;
            missingId = R.id.dm;
            TextView changeCoverLabel = (TextView) ViewBindings.findChildViewById(root, R.id.dm);
            if (changeCoverLabel == null) break lookup;
            // The root is cast here; a root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-view error.
            layout = (ConstraintLayout) root;
            missingId = R.id.ei;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.ei) == null) break lookup;
            missingId = R.id.f5;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.f5) == null) break lookup;
            missingId = R.id.f9;
            TextView deleteLabel = (TextView) ViewBindings.findChildViewById(root, R.id.f9);
            if (deleteLabel == null) break lookup;
            missingId = R.id.fv;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.fv) == null) break lookup;
            missingId = R.id.fx;
            TextView editLabel = (TextView) ViewBindings.findChildViewById(root, R.id.fx);
            if (editLabel == null) break lookup;
            missingId = R.id.ik;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.ik) == null) break lookup;
            missingId = R.id.il;
            TextView informationLabel = (TextView) ViewBindings.findChildViewById(root, R.id.il);
            if (informationLabel == null) break lookup;
            missingId = R.id.mg;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.mg) == null) break lookup;
            missingId = R.id.mi;
            TextView openWithLabel = (TextView) ViewBindings.findChildViewById(root, R.id.mi);
            if (openWithLabel == null) break lookup;
            missingId = R.id.on;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.on) == null) break lookup;
            missingId = R.id.oo;
            TextView renameLabel = (TextView) ViewBindings.findChildViewById(root, R.id.oo);
            if (renameLabel == null) break lookup;
            missingId = R.id.q2;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.q2) == null) break lookup;
            missingId = R.id.q4;
            TextView editTagLabel = (TextView) ViewBindings.findChildViewById(root, R.id.q4);
            if (editTagLabel == null) break lookup;
            missingId = R.id.qa;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.qa) == null) break lookup;
            missingId = R.id.qb;
            TextView ringtoneLabel = (TextView) ViewBindings.findChildViewById(root, R.id.qb);
            if (ringtoneLabel == null) break lookup;
            missingId = R.id.qf;
            if ((ImageButton) ViewBindings.findChildViewById(root, R.id.qf) == null) break lookup;
            missingId = R.id.ql;
            TextView shareLabel = (TextView) ViewBindings.findChildViewById(root, R.id.ql);
            if (shareLabel == null) break lookup;
            this.binding = new DialogItemBinding(layout, backupRow, proLabel, backupTitle,
                    changeCoverLabel, layout, deleteLabel, editLabel, informationLabel,
                    openWithLabel, renameLabel, editTagLabel, ringtoneLabel, shareLabel);
        }
        // The message names the resource entry of the first absent child, for example that of
        // R.id.cn when the backup title is missing.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // A non-null binding means the whole lookup ran, so layout is the root and is installed
        // here.
        if (layout != null) {
            setContentView(layout);
        }

        Window window = getWindow();
        // Anchors the sheet to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        Window window2 = getWindow();
        WindowManager.LayoutParams lp = window2.getAttributes();
        // -1 is MATCH_PARENT, giving full width; the height wraps the content, and 0.39
        // sets how much the content behind is darkened.
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.39f;

        // The changed attributes take effect only once passed back through setAttributes.
        Window window3 = getWindow();
        window3.setAttributes(lp);

        // Back presses and taps outside both close the sheet without passing through onClick.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Set Listeners
        if (binding != null) {
            // Every row forwards to onClick, which picks its branch from the view ID, not from
            // which binding field was tapped.
            if (binding.changeCover != null) binding.changeCover.setOnClickListener(this);
            if (binding.backup != null) binding.backup.setOnClickListener(this);
            if (binding.rename != null) binding.rename.setOnClickListener(this);
            if (binding.delete != null) binding.delete.setOnClickListener(this);
            if (binding.openWith != null) binding.openWith.setOnClickListener(this);
            if (binding.information != null) binding.information.setOnClickListener(this);
            if (binding.editTag != null) binding.editTag.setOnClickListener(this);
            if (binding.edit != null) binding.edit.setOnClickListener(this);
            if (binding.setAsRingtone != null) binding.setAsRingtone.setOnClickListener(this);
            if (binding.share != null) binding.share.setOnClickListener(this);
            if (binding.backupAlt != null) binding.backupAlt.setOnClickListener(this);
        }
    }

    /**
     * Three states: a subscriber gets a hidden label; otherwise a loaded reward ad (hasAd) gives
     * an empty label with a tinted drawable on its right; otherwise the label reads "Pro" with no
     * drawables. The title width is recomputed afterwards because it depends on whether the label
     * is visible.
     */
    public final void updateProLabel(boolean isSubscribed) {
        if (isSubscribed) {
            if (binding != null && binding.proLabel != null) {
                binding.proLabel.setVisibility(View.GONE);
            }
        } else if (hasAd) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.gr);
            drawable.setTintList(getContext().getResources().getColorStateList(R.color.h8));
            if (binding != null && binding.proLabel != null) {
                binding.proLabel.setText("");
            }
            if (binding != null && binding.proLabel != null) {
                binding.proLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            if (binding != null && binding.proLabel != null) {
                binding.proLabel.setText("Pro");
            }
            if (binding != null && binding.proLabel != null) {
                binding.proLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        updateTitleMaxWidth();
    }

    @Override
    public final void onTagChanged(String tag) {
        // An unchanged tag, or an empty one over the "--" placeholder, is not reported
        if (!Objects.equals(tagDialog != null ? tagDialog.tagText : null, tag)) {
            // Example: an item with no tag opens the editor on "--"; saving "" is dropped here,
            // saving "--" is dropped by the first check, and saving "work" calls onTagSaved(item,
            // "work").
            if (!Objects.equals(tagDialog != null ? tagDialog.tagText : null, "--") || tag.length() != 0) {
                if (listener != null) {
                    listener.onTagSaved(item, tag);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, which matches no branch and only dismisses.
        Integer id = view != null ? view.getId() : null;
        ListItem itemData = item;
        boolean secondaryMode = isSecondary;

        if (id != null && id == R.id.dm) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "ChangeCover");
            if (listener != null) listener.onChangeCover(itemData);

        } else if (id != null && id == R.id.ql) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "Share");
            Context ctx = getContext();
            String path = itemData.path;
            itemData.getDisplayName();
            // The shared file name comes from the path through FileUtils, not from the display
            // name.
            String fileName = FileUtils.getFileName(itemData.path);
            ShareUtils.shareAudioFile(ctx, path, fileName);

        } else if (id != null && id == R.id.oo) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "Rename");
            if (listener != null) listener.onRename(itemData);

        } else if (id != null && id == R.id.f9) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "Delete");
            if (listener != null) listener.onDelete(itemData);

        } else if (id != null && id == R.id.mi) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "OpenWith");
            ShareUtils.openAudioFile(getContext(), itemData.path, itemData.getDisplayName());

        } else if (id != null && id == R.id.il) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "Information");
            if (listener != null) listener.onInformation(itemData);

        } else if (id != null && id == R.id.q4) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "EditTag");
            // Created once; making this dialog its listener routes the edited tag back to
            // onTagChanged.
            if (tagDialog == null) {
                tagDialog = new TagEditDialog(activity);
                tagDialog.listener = this;
            }
            // The editor is not reopened while it is already visible.
            if (tagDialog != null && !tagDialog.isShowing()) {
                String tag = itemData.recordTag;
                // A null, empty or whitespace-only tag is shown as "--", and that same value goes
                // into tagText so onTagChanged can recognize the placeholder.
                if (tag == null || tag.length() == 0 || StringsKt.trim((CharSequence) tag).toString().length() == 0) {
                    tag = "--";
                }
                tagDialog.tagText = tag;
                if (tagDialog.binding != null && tagDialog.binding.tagInput != null) {
                    tagDialog.binding.tagInput.setText(tag);
                }
                tagDialog.show();
            }

        } else if (id != null && id == R.id.fx) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "Edit");

            // Source duration in seconds, reported as 0.5, 1 or a count of minutes
            float durationSeconds = itemData.duration * 1.0f / 1000;
            // Example: 150000 ms gives 150 s, 150/60 truncates to 2, and adding 1 reports "3";
            // exactly 120 s also reports "3", 45000 ms reports "1" and 20000 ms reports "0.5".
            Analytics.logEvent("CutterSrcDuration",
                    String.valueOf(durationSeconds <= 30.0f ? (Object) Double.valueOf(0.5)
                            : durationSeconds <= 60.0f ? Integer.valueOf(1) : Integer.valueOf((int) (durationSeconds / 60) + 1)));

            // Any current playback is paused before onEdit is called.
            PlayerManager instance = PlayerManager.getInstance();
            MediaPlayerController controller = instance.getController();
            if (controller != null) {
                controller.pause();
            }
            if (listener != null) listener.onEdit(itemData);

        } else if (id != null && id == R.id.qb) {
            analytics.reportClickEvent(secondaryMode ? 1 : 0, "SetAsRingtone");
            if (listener != null) listener.onSetAsRingtone(itemData);

        } else if ((id != null && id == R.id.cn) || (id != null && id == R.id.cd)) {
            if (secondaryMode) {
                analytics.reportClickEvent(1, "GoogleDriveBackup");
            } else {
                analytics.reportClickEvent(0, "GoogleDriveBackup");
            }

            BillingManager billing = BillingManager.holder.getInstance();
            // A purchase or an active subscription counts as Pro.
            boolean isPro = billing.hasPurchase || SubscriptionManager.Companion.getInstance().subscribed;

            boolean hasProLabel = false;
            // Visibility 0 is View.VISIBLE; a hidden label, which updateProLabel sets for
            // subscribers, also lets the backup run directly.
            if (binding != null && binding.proLabel != null && binding.proLabel.getVisibility() == 0) {
                hasProLabel = true;
            }

            if (isPro || !hasProLabel) {
                // Trigger backup logic
                if (listener != null) listener.onBackup(itemData);
            } else {
                String action;
                // With a loaded ad, the flag is consumed and the label reset to the "Pro" text
                // before the ad is offered, so this path runs at most once per show().
                if (hasAd) {
                    hasAd = false;
                    updateProLabel(false);

                    AdManager manager = AdManager.companion.getInstance();
                    BackupCallback dismissCallback = new BackupCallback(this);

                    // The ad appears only when there is no purchase and the ad config exists, is
                    // enabled and reports ads enabled; otherwise nothing is shown, yet the action
                    // is still logged as WatchAd.
                    if (!BillingManager.holder.getInstance().hasPurchase) {
                        AdConfig config = manager.adConfig;
                        if (config != null && config.enabled && config.adsEnabled()) {
                            // The loader is created once, kept on the shared AdManager and tagged
                            // for this placement; later taps reuse it with a fresh callback.
                            if (manager.backupAd == null) {
                                Application application = App.ServiceLocator.getApplication();
                                manager.backupAd = new RewardAdLoader(application);
                                RewardAdLoader task = manager.backupAd;
                                if (task != null) {
                                    task.tag = "BackupManuallyTag";
                                }
                            }

                            RewardAdLoader task = manager.backupAd;
                            if (task != null) {
                                task.rewardCallback = dismissCallback;
                            }

                            RewardAdLoader backupAdTask = manager.backupAd;
                            if (backupAdTask != null) {
                                backupAdTask.show(activity);
                            }
                        }
                    }
                    action = "WatchAd";
                } else {
                    // Open IAPActivity
                    Context ctx = getContext();
                    // Without a loaded ad, the user is sent to the purchase screen with this
                    // source string.
                    IAPActivity.Launcher.start(ctx, "ManualBackupActionType");
                    action = "Subscribe";
                }

                // The outcome, WatchAd or Subscribe, is logged after the GoogleDriveBackup click.
                if (secondaryMode) {
                    analytics.reportClickEvent(1, action);
                } else {
                    analytics.reportClickEvent(0, action);
                }
                dismiss();
                return;
            }
        }

        dismiss();
    }

    @Override
    public final void show() {
        // The label is refreshed on every display; hasAd must be set before updateProLabel because
        // that method reads it.
        super.show();
        RewardAdLoader backupAd = AdManager.companion.getInstance().backupAd;
        hasAd = backupAd != null && backupAd.loadedAd != null;
        updateProLabel(BillingManager.holder.getInstance().hasPurchase || SubscriptionManager.Companion.getInstance().subscribed);
    }

    public final void updateTitleMaxWidth() {
        // Example: a 1080-pixel screen with the label visible and dpToPx returning 72 gives a
        // maximum of 1008 pixels; with the label hidden the title may use all 1080.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        boolean isProLabelVisible = binding != null && binding.proLabel != null && binding.proLabel.getVisibility() == 0;
        int margin = isProLabelVisible ? ScreenUtils.dpToPx(getContext(), 24.0d) : 0;
        int maxWidth = screenWidth - margin;
        if (binding != null && binding.titleView != null) {
            binding.titleView.setMaxWidth(maxWidth);
        }
    }

    /**
     * Every callback receives the dialog's item; the dialog dismisses itself after each one except
     * onTagSaved, which arrives from the tag editor after the EditTag tap has already dismissed
     * this dialog.
     */
    public interface ItemActionListener {
        void onChangeCover(ListItem item);
        void onBackup(ListItem item);
        void onRename(ListItem item);
        void onDelete(ListItem item);
        void onInformation(ListItem item);
        void onSetAsRingtone(ListItem item);
        void onEdit(ListItem item);
        void onTagSaved(ListItem item, String tag);
    }
}
