// Stand-in for the Play billing library's listener for the client's connection.
package f0;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void onBillingSetupFinished(d_2 billingResult);

    void onBillingServiceDisconnected();
}
