/*
 * Abstract Google API call for a GoogleApiClient, registered under ApiKeys.CLIENT_KEY; subclasses
 * define the request itself.
 */
package unnamed;

public abstract class ApiCallTask extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    public ApiCallTask(com.google.android.gms.common.api.GoogleApiClient apiClient) {
        super(ApiKeys.CLIENT_KEY, apiClient);
    }
}
