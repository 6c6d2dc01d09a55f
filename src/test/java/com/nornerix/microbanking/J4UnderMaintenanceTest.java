/*
 * J4 under maintenance: a service tile the server marks under maintenance opens the notice, and
 * its back image closes it.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.underMaintenance.UnderMaintenanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class J4UnderMaintenanceTest {

    @Test
    public void maintenanceTileOpensTheNoticeAndBackClosesIt() {
        MainActivity home = TestApp.loginToHome();
        // The grid of service tiles on the home screen.
        RecyclerView services = home.findViewById(R.id.servicesRV);
        ArrayList<View> tiles = new ArrayList<>();
        // findViewsWithText gathers the label views showing this text. The click goes to the
        // label's parent, the tile's clickable container.
        services.findViewsWithText(tiles, "NEA Electricity", View.FIND_VIEWS_WITH_TEXT);
        ((View) tiles.get(0).getParent()).performClick();

        // The server marks this service under maintenance, so the notice opens instead of a
        // payment screen.
        UnderMaintenanceActivity notice = TestApp.startedActivity(home, UnderMaintenanceActivity.class);
        notice.findViewById(R.id.backIV).performClick();
        // The back image finishes the notice activity.
        assertTrue(notice.isFinishing());
    }
}
