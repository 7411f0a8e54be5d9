package unnamed;

import java.util.ArrayList;

/**
 * Posted by BillingWrapper.queryProductDetails: hands the products found to the listener on the
 * main thread. The int is the kind of the merged lambda; callers pass 1.
 */
public final class d4 implements Runnable {
    public final int kind;
    public final ProductDetailsListener listener;
    public final ArrayList productDetailsList;

    public d4(int kind, ProductDetailsListener listener, ArrayList productDetailsList) {
        this.kind = kind;
        this.listener = listener;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(productDetailsList);
    }
}
