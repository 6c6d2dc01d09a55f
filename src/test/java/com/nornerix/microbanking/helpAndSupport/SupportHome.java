/*
 * Test helper of the support and chat tests: opens a screen from the home menu by the entry's title.
 */
package com.nornerix.microbanking.helpAndSupport;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import java.util.ArrayList;

public final class SupportHome {
    private SupportHome() {
    }

    /** Taps the home menu entry with that title and returns the screen it starts. */
    public static <T extends Activity> T open(MainActivity home, int title, Class<T> type) {
        RecyclerView menu = home.findViewById(R.id.menuRV);
        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, home.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return TestApp.startedActivity(home, type);
    }
}
