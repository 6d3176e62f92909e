// Stand-in for the Play billing library's listener for purchases made in the purchase flow.
package f0;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface i_2 {
    void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases);
}
