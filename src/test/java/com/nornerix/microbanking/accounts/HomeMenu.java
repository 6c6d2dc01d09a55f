/*
 * Test helper of the accounts area: opens an entry of home's menu by its title (the tile's click).
 */
package com.nornerix.microbanking.accounts;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainActivity;

import java.util.ArrayList;

public final class HomeMenu {
    private HomeMenu() {
    }

    public static void open(MainActivity home, int titleRes) {
        RecyclerView menu = home.findViewById(R.id.menuRV);
        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, home.getString(titleRes), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no menu entry " + home.getString(titleRes), found.isEmpty());
        View tile = found.get(0);
        while (tile.getParent() != menu) tile = (View) tile.getParent();
        tile.performClick();
    }
}
