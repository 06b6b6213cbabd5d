/*
 * Callbacks from the e-fence presenter, one for each operation (create, query, delete, switch and
 * vehicle location), plus showContent for an error code and message.
 */
package com.quarero.newRetail.viewfeatures;

import com.quarero.newRetail.model.EFenceResponse;
import com.quarero.newRetail.model.LocationResponse;

/**
 * What EFencePresenter reports to the e-fence screens.
 */
public interface EFenceView {
    void onNewEFence();

    void onQueryEFence(EFenceResponse response);

    void onDeleteEFence();

    void onEFenceSwitch(int state);

    void onVehicleLocation(LocationResponse response);

    void showContent(int code, String errmsg);
}
