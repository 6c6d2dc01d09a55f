/*
 * Runs first-launch onboarding: three pages built from string and image resources appear in a
 * ViewPager with a dots indicator. The next button moves forward one page until the last page.
 * There its label changes, and a tap clears the first-run flag and opens the sign-up screen. Skip
 * does the same from any page. onCreate must call initView before the listener and pager setup,
 * since both read the view fields it fills.
 */
package com.nornerix.microbanking.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.login.signUp.SignUpActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.walkthrough.models.WalkThroughModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class WalkThroughActivity extends BaseActivity {
    private ViewPager viewPager;
    private Button nextBtn;
    private TextView skipBtn;
    private DotsIndicator viewpagerIndicator;
    /**
     * Filled once in setUpViewPager; the list order is the page order.
     */
    List<WalkThroughInstance> walkThroughInstances = new ArrayList<>();


    private List<View> indicatorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Pads the root by the system bar insets, since edge-to-edge drawing would otherwise
            // place content under the status and navigation bars.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        initView();
        initListener();
        setUpViewPager();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        nextBtn = findViewById(R.id.nextBtn);
        skipBtn = findViewById(R.id.skipBtn);
        viewpagerIndicator = findViewById(R.id.viewpagerIndicator);
    }

    private void navigateToLogin() {
        // Clearing the first-run flag records that onboarding finished. finish() then removes this
        // screen, so pressing back in sign-up does not return to it.
        new TmkSharedPreferences(this).setIsFirstRun(false);
        Intent intent = new Intent(WalkThroughActivity.this, SignUpActivity.class);
        startActivity(intent);
        finish();
    }

    private void navigateToRegister() {
        new TmkSharedPreferences(this).setIsFirstRun(false);
        Intent intent = new Intent(WalkThroughActivity.this, SignUpActivity.class);
        startActivity(intent);
        finish();
    }

    private void initListener() {
        nextBtn.setOnClickListener(v -> {
            // The button label, not the page index, decides the action. Example: with three pages,
            // selecting position 2 (count 3 minus 1) sets the lets_start label, so the next tap
            // navigates instead of advancing.
            if (nextBtn.getText().toString().contains(getString(R.string.lets_start))) {
                navigateToRegister();
            } else {
                // ViewPager clamps the index to the adapter's range, so this only moves forward
                // while pages remain.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            Log.e("Walkthrough", "total count: " + viewPager.getAdapter().getCount() + "  position: " + viewPager.getCurrentItem());
        });

        skipBtn.setOnClickListener(v -> {
            navigateToLogin();
        });
    }

    private WalkThroughInstance getWalkThroughInstance(String Description, Integer Image, Integer logoImage, String Title) {
        return WalkThroughInstance.newInstance(new WalkThroughModel(Description, Image, logoImage, Title));
    }

    private void setUpViewPager() {

        walkThroughInstances.add(getWalkThroughInstance(getString(R.string.walthrou1), R.drawable.onboarding3, R.mipmap.ic_launcher, getString(R.string.onboardingtitle1)));
        walkThroughInstances.add(getWalkThroughInstance(getString(R.string.walthrou2), R.drawable.onboarding1, R.mipmap.ic_launcher, getString(R.string.onboardingtitle2)));
        walkThroughInstances.add(getWalkThroughInstance(getString(R.string.walthrou3), R.drawable.onboarding2, R.mipmap.ic_launcher, getString(R.string.onboardingtitle3)));

        WalkThroughAdapter adapter = new WalkThroughAdapter(getSupportFragmentManager());
        for (WalkThroughInstance instance : walkThroughInstances) {
            adapter.addFragment(instance, "");
        }

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // attachTo reads the pager's adapter, so it must come after setAdapter.
        viewpagerIndicator.attachTo(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the last page restores the next label, so the text always matches the
                // current page.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    nextBtn.setText(getString(R.string.lets_start));
                } else {
                    nextBtn.setText(R.string.next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
