/*
 * Hosts the wallet's tabbed pages: a ViewPager filled by TripsPagerAdapter with a tab strip bound
 * to it, plus the shared online/offline switch. setupViews binds the pager before styling the
 * tabs, because the bold font and the tab sizing walk the tab views that setupWithViewPager
 * creates. The switch stores its new state and sends it to "driver/changeonlinestatus" with empty
 * callbacks, so the switch and stored flag keep the new value whatever the server answers.
 */
package com.gartevan.driver.ui.vehicle;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseFragment;
import com.common.text.CommonUtils;
import com.gartevan.driver.R;
import com.gartevan.driver.databinding.FragmentWalletHolderBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.ui.adapter.TripsPagerAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;

public class WalletFragment extends BaseFragment {

    private FragmentWalletHolderBinding binding;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_holder, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void updateOnlineStatus(boolean isOnline) {
        ApiRequest request = new ApiRequest(activity, "driver/changeonlinestatus");
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResponse(int responseCode, JSONObject response) {

            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

        final HashMap<String, String> params = new HashMap<>();
        params.put("is_online", isOnline ? "Y" : "N");
        request.execute(params);
    }

    /**
     * setups click listeners and adapters
     */
    private void setupViews() {
        // The child fragment manager ties the pages' fragments to this fragment instead of the
        // activity.
        TripsPagerAdapter tripsPagerAdapter = new TripsPagerAdapter(activity, getChildFragmentManager());
        // Keeps one page on each side of the current one alive.
        binding.vpWallet.setOffscreenPageLimit(1);
        binding.vpWallet.setAdapter(tripsPagerAdapter);
        binding.tabsWallet.setupWithViewPager(binding.vpWallet);
        binding.swAvailability.setChecked(contextHelper.isOnlineStatus());
        binding.tvDriverStatus.setText(contextHelper.isOnlineStatus() ? R.string.online : R.string.off_line);
        binding.swAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (binding.swAvailability.isChecked()) {
                    binding.tvDriverStatus.setText(R.string.online);
                } else {
                    binding.tvDriverStatus.setText(R.string.off_line);
                }
                contextHelper.setOnlineStatus(binding.swAvailability.isChecked());
                updateOnlineStatus(binding.swAvailability.isChecked());
            }
        });
        applyBoldTypeface();
        styleTabStrip();
    }

    private void applyBoldTypeface() {
        // The tab layout's first child is the strip holding one view per tab; each tab's TextView
        // children get the bold font.
        final ViewGroup vg = (ViewGroup) binding.tabsWallet.getChildAt(0);
        final int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            final ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            final int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                final View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // The font path comes from a string resource and is loaded from assets; style
                    // 0 applies it as normal, with no synthetic bold added.
                    final Typeface styleFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold));
                    ((TextView) tabViewChild).setTypeface(styleFont, 0);
                }
            }
        }
    }

    /**
     * Styles the tab strip as per layout standards
     */
    private void styleTabStrip() {
        // Reads the non-public "slidingTabIndicator" field by reflection. getDeclaredField only looks at the
        // runtime class, not its superclasses. If the field is absent, styling is skipped and the
        // tabs keep their defaults.
        final Field field;
        LinearLayout mTabStrip = null;
        try {
            field = binding.tabsWallet.getClass().getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        try {
            if (field != null) {
                mTabStrip = (LinearLayout) field.get(binding.tabsWallet);
            }
            if (mTabStrip != null) {
                // Each tab gets zero padding, width 0 and weight 1, so all tabs share the strip's
                // width equally once margins are taken.
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tab = mTabStrip.getChildAt(i);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT, 1
                    );
                    // setMarginStart and setMarginEnd exist from API 17; on older devices the tabs
                    // get equal widths but no side margins.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // 18 dp on each side, converted to pixels for this screen's density.
                        layoutParams.setMarginStart(CommonUtils.dpToPx(activity, 18));
                        layoutParams.setMarginEnd(CommonUtils.dpToPx(activity, 18));
                    }
                    tab.setLayoutParams(layoutParams);
                    tab.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
