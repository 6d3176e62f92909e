// Stand-in for the Play billing library's listener for product details.
package f0;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.List;

public interface g_2 {
    void a(d_2 billingResult, List<f_2> productDetailsList);
}
