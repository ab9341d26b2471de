/*
 * Shows a five-slide swipeable intro with a row of page-indicator dots and a start button on the
 * last slide. onCreate prepares a full-screen, edge-to-edge window, builds the slides through
 * WelcomePagerAdapter, and redraws the dots on each page change through pageChangeListener.
 * Leaving the screen marks the intro as seen in WelcomePrefs, which the splash screen reads to
 * choose the next screen.
 */
package garlazo.photomotion.cinemagrapheffect.pearl.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.WelcomePrefs;

public class WelcomeActivity extends BaseActivity {
    boolean isFromStart;
    private TextView[] dots;
    private LinearLayout dotsLayout;
    private int[] slideLayouts;
    private ViewPager viewPager;
    private WelcomePagerAdapter adapter;

    /**
     * Only onPageSelected does anything; it rebuilds the dots for the page that has just become
     * current.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    Activity activity = null;

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate and setContentView, because window features must be requested
        // before the content is set.
        setupWindow();
        super.onCreate(bundle);
        isFromStart = getIntent().getBooleanExtra("is_from_start", false);
        this.activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome_peartapp);
        AppUtils.setBlackNavBar(this);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        // slideLayouts must be assigned before updateDots and the adapter read it; its length sets
        // both the dot count and the page count.
        slideLayouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide_4, R.layout.welcome_slide_5};
        // Draws the dots for the first page before the pager has an adapter.
        updateDots(0);
        setStatusBarTransparent();
        adapter = new WelcomePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Rebuilds every dot from scratch rather than recolouring existing ones. Each dot is a bullet
     * glyph in the inactive colour for currentPage, and then the dot at currentPage gets the
     * active colour. For page 2, all five dots take colorsInactive[2] and dot 2 takes
     * colorsActive[2]. Both colour arrays are indexed by page, so each needs at least as many
     * entries as there are slides.
     */
    private void updateDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35.0f);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    private void openStartActivity() {
        startActivity(new Intent(this, PeartApp_StartActivity.class));
        // finish removes the intro from the back stack, so Back from the start screen does not
        // come back here.
        finish();
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            // A colour value of 0 is fully transparent in ARGB.
            window.setStatusBarColor(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the intro records it as seen, so later launches open the start screen.
        new WelcomePrefs(this).setFirstTimeLaunch(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each page is a plain inflated view, and that view is itself returned as the page key. This
     * is why isViewFromObject compares by identity and destroyItem casts the key back to a View.
     */
    public class WelcomePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public WelcomePagerAdapter() {
        }

        @Override
        @SuppressLint({"SetTextI18n", "WrongConstant"})
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService("layout_inflater");
            // attachToRoot is false, so the view is added to the container explicitly below.
            View view = inflater.inflate(slideLayouts[position], container, false);
            // Only the last slide has the start button
            if (position == 4) {
                view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStartActivity();
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
