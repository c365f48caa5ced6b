/*
 * Hosts the driver's main screen: a bottom navigation bar with four tabs (home, wallet, review,
 * profile), each with its own stack of fragments shown in one container. showFragment pushes onto
 * a tab's stack and replaces the container, popFragment steps back one entry, and handleBackPress
 * chooses between popping, ignoring the key or a two-press exit. On creation it sends the device's
 * push token to the server if that has not been done yet, and it listens for local trip-assigned
 * broadcasts, showing a non-cancelable dialog with the ride details. It also starts and stops a
 * ping service on request.
 */
package com.gartevan.driver.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.common.text.AppPreferences;
import com.common.text.DebugLog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.databinding.ActivityMainBinding;
import com.gartevan.driver.databinding.DialogRideAssignedBinding;
import com.gartevan.driver.network.ApiRequest;
import com.gartevan.driver.network.callback.ResponseCallback;
import com.gartevan.driver.service.PingService;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherUpcomingTripActivity;
import com.gartevan.driver.ui.model.RideRequest;
import com.gartevan.driver.ui.model.UserProfile;
import com.gartevan.driver.ui.vehicle.HomeFragment;
import com.gartevan.driver.ui.vehicle.ProfileFragment;
import com.gartevan.driver.ui.vehicle.ReviewsFragment;
import com.gartevan.driver.ui.vehicle.WalletFragment;
import com.gartevan.driver.utils.BottomNavigationUtils;
import com.gartevan.driver.utils.DateUtils;
import com.gartevan.driver.utils.JsonUtils;
import app.ui.BaseActivity;
import app.ui.BaseFragment;

import java.util.HashMap;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreenActivity extends BaseActivity {

    /**
     * While true, handleBackPress ignores every back press, including the exit path.
     */
    public boolean backLocked = false;
    /**
     * Set by the first back press at a tab's root and cleared two seconds later by a posted
     * Runnable.
     */
    boolean exitPressedOnce = false;

    /**
     * Key into tabStacks; it must be one of the four keys put in initTabStacks, or the stack
     * lookups return null.
     */
    public String currentTab;
    /**
     * Per-tab fragment history kept by the activity itself; showFragment and popFragment never use
     * the FragmentManager back stack.
     */
    private HashMap<String, Stack<Fragment>> tabStacks;

    ActivityMainBinding binding;
    private Intent pingServiceIntent;

    public static void start (Activity activity){
        Intent intent = new Intent(activity, MainScreenActivity.class);
        // If this activity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The stacks must exist before showHomeTab pushes HomeFragment onto the home stack; after
        // that call the current tab is home, not wallet.
        initTabStacks();
        showHomeTab();
        setupBottomNav();
        registerDevice();
        // Resets the stored new-request start time to zero each time this screen is created.
        contextHelper.setNewRequestStartTime(0L);
        // Registered here and unregistered in onDestroy, so trip broadcasts are handled for the
        // whole life of the activity, including while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(tripReceiver, new IntentFilter("trip_assigned_broadcast"));

    }

    private BroadcastReceiver tripReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            try {
                // The trip extra must be a JSON string with Ride and User objects; a missing key
                // or malformed JSON throws JSONException, which is caught and logged, so no dialog
                // appears.
                JSONObject object = new JSONObject(intent.getStringExtra("trip"));

                Gson gson = new GsonBuilder().create();

                RideRequest ride = TextUtils.isEmpty(object.getJSONObject("Ride").toString()) ? null : gson.fromJson(object.getJSONObject("Ride").toString(), RideRequest.class);
                UserProfile user = TextUtils.isEmpty(object.getJSONObject("User").toString()) ? null : gson.fromJson(object.getJSONObject("User").toString(), UserProfile.class);

                showTripDialog(ride, user);
            } catch (JSONException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tripReceiver);
        super.onDestroy();
    }

    private void showTripDialog(RideRequest ride, UserProfile user) {
        // If either part is missing, the dialog is skipped silently.
        if (ride == null || user == null)
            return;

        final AppCompatDialog dialog = new AppCompatDialog(MainScreenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so the only way out is the done button, which also opens
        // the upcoming-trip screen.
        dialog.setCancelable(false);

        DialogRideAssignedBinding rideAssignedBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.dialog_ride_assigned, null, false);

        dialog.setContentView(rideAssignedBinding.getRoot());
        // The amount text is the company currency symbol, a space, then the total fare; for
        // example, symbol € and fare 12.5 give "€ 12.5".
        String currencySymbol = JsonUtils.parseAccountInfo(contextHelper).getCompany().getCurrencySymbol();
        rideAssignedBinding.tvAmount.setText(currencySymbol+" "+ride.getFare().getTotalFare());
        // Both parts come from the same request time via DateUtils.formatUtc: weekday, month and
        // day, then the literal " at ", then a 12-hour time with an AM/PM marker.
        rideAssignedBinding.tvDateTime.setText(DateUtils.formatUtc(ride.getRequestTime(), "EEE, MMM dd") + " at " + DateUtils.formatUtc(ride.getRequestTime(), "hh:mm aa"));
        rideAssignedBinding.tvTripId.setText("ID : " + ride.getId());
        rideAssignedBinding.tvPickUpLocation.setText(ride.getLocation().getOrigin().getLocation());
        rideAssignedBinding.tvDropOffLocation.setText(ride.getLocation().getDestination().getLocation());
        rideAssignedBinding.tvName.setText(user.getFirstName() + " " + user.getLastName());
        rideAssignedBinding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DispatcherUpcomingTripActivity.start(MainScreenActivity.this);
            }
        });

        dialog.show();
    }

    /**
     * Any response body marks the token as sent; errors are ignored, so the flag stays false and
     * registerDevice tries again on the next onCreate. No loading indicator is shown for this
     * call.
     */
    private void updateDevice(String token, final AppPreferences prefs) {
        ApiRequest request = new ApiRequest(this, "driver/updatedevice");
        request.setShowLoading(false);
        request.setCallback(new ResponseCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onResponse(int responseCode, JSONObject jsonObject) {
                prefs.setTokenSentToServer(true);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("device_type", "A");
        params.put("device_id", token);
        request.execute(params);
    }

    /**
     * A token is fetched only when none is cached, and the server call is skipped when login
     * already sent the token.
     */
    private void registerDevice() {
        if (TextUtils.isEmpty(contextHelper.getFcmToken())) {
            String token = FirebaseInstanceId.getInstance().getToken();
            contextHelper.setFcmToken(token);
        }
        if (!contextHelper.isTokenSentToServer()) {
            updateDevice(contextHelper.getFcmToken(), contextHelper);
        }
    }

    /**
     * Creates an empty fragment stack for each tab and marks the wallet tab as current.
     */
    private void initTabStacks() {
        tabStacks = new HashMap<>();
        tabStacks.put("home", new Stack<Fragment>());
        tabStacks.put("wallet", new Stack<Fragment>());
        tabStacks.put("review", new Stack<Fragment>());
        tabStacks.put("profile", new Stack<Fragment>());

        currentTab = "wallet";
    }

    private void setupBottomNav() {
        BottomNavigationUtils.disableShiftMode(binding.navigation);
        // Each menu id maps to one tabStacks key; an unmatched id leaves currentTab unchanged, and
        // that tab is simply shown again.
        binding.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.navigation_home:
                        currentTab = "home";
                        break;

                    case R.id.navigation_wallet:
                        currentTab = "wallet";
                        break;

                    case R.id.navigation_ratings:
                        currentTab = "review";
                        break;

                    case R.id.navigation_profile:
                        currentTab = "profile";
                        break;
                }
                showCurrentTab();
                return true;
            }
        });

        // Reselecting the active tab does nothing, so its stack and the fragment on screen stay as
        // they are.
        binding.navigation.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(MenuItem item) {
            }
        });
    }

    /**
     * Show the fragment against currently selected tab.
     */
    private void showCurrentTab() {
        // An empty stack gets a fresh root fragment pushed with the slide animation. A non-empty
        // stack re-shows its top entry with no animation and no push, so switching tabs never
        // grows a stack. Home has no case because showHomeTab fills its stack in onCreate and back
        // presses never pop a root.
        if (tabStacks.get(currentTab).size() == 0) {
            switch(currentTab){
                case "home":
                    break;
                case "wallet":
                    showFragment(currentTab, WalletFragment.newInstance(), 1, true);
                    break;
                case "review":
                    showFragment(currentTab, ReviewsFragment.newInstance() , 1,true);
                    break;
                case "profile":
                    showFragment(currentTab, ProfileFragment.newInstance(), 1, true);
                    break;
            }
        } else {
            showFragment(currentTab, tabStacks.get(currentTab).lastElement(), 0, false);
        }
    }

    private View getFragmentContainer() {
        return findViewById(R.id.frameLayoutNavigationScreen);
    }

    public void popFragment(Bundle bundle) {
        // Precondition: the stack holds at least two entries, otherwise elementAt throws;
        // handleBackPress only calls this when the size is 2 or more. For example, the stack [A,
        // B, C] ends as [A, B] with B shown using a reverse slide.
        Fragment previousFragment = tabStacks.get(currentTab).elementAt(tabStacks.get(currentTab).size() - 2);
        tabStacks.get(currentTab).pop();
        // A non-null bundle replaces the arguments of the fragment being returned to.
        if (bundle != null) {
            previousFragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.frameLayoutNavigationScreen, previousFragment);
        ft.commit();
    }

    public void showFragment(String tabName, Fragment fragment, int animType, boolean addToBackStack) {
        currentTab = tabName;
        // With false, the fragment is shown but not recorded, which is how showCurrentTab re-shows
        // a tab's top entry without duplicating it.
        if (addToBackStack)
            tabStacks.get(tabName).push(fragment);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only 1 selects the forward slide; any other value shows the fragment without a custom
        // animation.
        if(animType==1)
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragment.setMenuVisibility(true);
        ft.replace(R.id.frameLayoutNavigationScreen, fragment);
        ft.commit();
    }

    public void handleBackPress(Bundle extraArguments) {
        // Nothing happens while backLocked is true. Nothing happens either when the top fragment's
        // isLoadingShown() returns true.
        if (!isBackLocked()){
            try {
                // Casts the top fragment to BaseFragment; an empty stack or a fragment of another
                // type throws, and the catch then closes the screen through the default back
                // handling.
                if(!((BaseFragment)tabStacks.get(currentTab).lastElement()).isLoadingShown()) {

                    // At a tab's root, the first press shows a hint and a second press within 2000
                    // ms exits; deeper in a stack, a press pops one entry.
                    if (tabStacks.get(currentTab).size() < 2) {
                        // A second back press within two seconds leaves the screen
                        if (exitPressedOnce) {
                            super.onBackPressed();
                        } else {
                            exitPressedOnce = true;
                            Snackbar.make(getFragmentContainer(), R.string.str_press_back_again, Snackbar.LENGTH_SHORT).show();

                            // The Handler is created on the main thread, so the reset runs there
                            // after two seconds and closes the exit window.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitPressedOnce = false;
                                }
                            }, 2000);
                        }
                    } else {
                        popFragment(extraArguments);
                    }
                }

            }catch ( Exception e ) {
                Log.e("BackPressed", e.toString());
                super.onBackPressed();
            }
        }
    }

    public void showHomeTab() {
        showFragment("home", HomeFragment.newInstance(), 1, true);
    }

    public boolean isBackLocked() {
        return backLocked;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever fragment currently fills the container, since every fragment
        // there is added by replace.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameLayoutNavigationScreen);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        DebugLog.logError("Main Act onActivityResult");

    }

    @Override
    public void onBackPressed() {
        handleBackPress(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // activate here pairs with deactivate in onPause.
        YelowTaxiApp.activate();
        // When the stored trip screen value is 2, this screen closes itself on resume.
        if (contextHelper.getTripScreen() == 2) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YelowTaxiApp.deactivate();
    }

    public void stopPingService() {
        // Only stops a service this instance started through startPingService; before that the
        // intent is null and nothing happens.
        if (pingServiceIntent != null)
            stopService(pingServiceIntent);
    }

    public void startPingService() {
        // The intent is kept so stopPingService can stop the same service later.
        pingServiceIntent = new Intent(this, PingService.class);
        startService(pingServiceIntent);
    }
}
