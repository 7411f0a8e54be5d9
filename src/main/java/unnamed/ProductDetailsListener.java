package unnamed;

import java.util.List;

/** Answer of BillingWrapper.queryProductDetails, on the main thread: the products found (maybe none). */
public interface ProductDetailsListener {
    void onProductDetailsResponse(List<rf1> productDetailsList);
}
