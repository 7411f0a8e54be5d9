/*
 * Logs a settings-page analytics event when feedback is cancelled or confirmed.
 */
package unnamed

class FeedbackListener : FeedbackCallback {
    override fun onCancel() {
        Analytics.logEvent("ClickSettingsPage", "FeedbackCancel")
    }

    override fun onConfirm() {
        Analytics.logEvent("ClickSettingsPage", "FeedbackConfirm")
    }
}
