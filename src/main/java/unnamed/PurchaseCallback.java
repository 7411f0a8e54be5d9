package unnamed;

import java.util.List;

/**
 * Answer of a purchases query: the owned purchases (PurchaseInfo) and whether the query succeeded
 * (on failure the list is empty).
 */
public interface PurchaseCallback {
    void onSuccess(List<PurchaseInfo> purchases, boolean success);
}
