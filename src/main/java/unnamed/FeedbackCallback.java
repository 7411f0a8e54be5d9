package unnamed;

/**
 * Told what became of the feedback form (ShareUtils.showRenameDialog): cancelled, or sent on to the
 * e-mail app (FeedbackEmailClickListener).
 */
public interface FeedbackCallback {
    void onCancel();

    void onConfirm();
}
