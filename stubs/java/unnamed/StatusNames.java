// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: the stored name of a privacy-options requirement status: 1 NOT_REQUIRED,
// 2 REQUIRED, anything else UNKNOWN (MultiTaskRunnable).
package unnamed;

public final class StatusNames {
    private StatusNames() {
    }

    public static String requirementName(int status) {
        switch (status) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "REQUIRED";
            default:
                return "UNKNOWN";
        }
    }
}
