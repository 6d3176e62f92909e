// Stand-in for the Play billing library's listener for a consumed purchase.
package f0;

import com.android.billingclient.api.d_2;

public interface e_2 {
    void a(d_2 billingResult, String purchaseToken);
}
