/*
 * Maps layouts to their binding classes in both directions. getLayoutId turns the tag string on an
 * inflated root view into a layout id. getDataBinder turns that id, plus the view, into the
 * matching binding from com.gartevan.driver.databinding. Both switches list the same 57 layouts
 * and must stay in step: a layout present in only one of them binds as null. The class holds no
 * state, so its methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.gartevan.driver.R;
import com.gartevan.driver.databinding.*;

/**
 * What the data binding build step would generate for this app: the binding class of each layout.
 * DataBindingUtil and ViewDataBinding call it, also for layouts bound as includes. No layout
 * declares variables, so the only BR id is 0 ("_all").
 */
class DataBinderMapper {
    /** The app's minSdkVersion; from 14 on, each binding is kept under the view tag R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Finds the binding class by layout id and lets its static bind wrap the already inflated
     * view, passing the component through unchanged. For example, R.layout.activity_on_ride with
     * that layout's root gives an ActivityOnRideBinding. Its includedBottomSheet and layoutOnRide
     * fields are bindings for layouts listed further down. The view has to be the root of the
     * layout named by the id, because nothing here checks that they match.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout fields needs them to be compile-time constants, which the app
        // module's own R class provides. The order of the cases has no meaning, since each id
        // appears once.
        switch (layoutId) {
            // Each case pairs a layout with the binding class of the same name in camel case plus
            // "Binding", as activity_collect_cash pairs with ActivityCollectCashBinding. Renaming
            // a layout means changing this case and its tag case in getLayoutId together.
            case R.layout.activity_collect_cash:
                return ActivityCollectCashBinding.bind(view, bindingComponent);
            case R.layout.activity_documents:
                return ActivityDocumentsBinding.bind(view, bindingComponent);
            case R.layout.activity_earning_detail:
                return ActivityEarningDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_help:
                return ActivityHelpBinding.bind(view, bindingComponent);
            case R.layout.activity_issue_list:
                return ActivityIssueListBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_new_request:
                return ActivityNewRequestBinding.bind(view, bindingComponent);
            case R.layout.activity_on_ride:
                return ActivityOnRideBinding.bind(view, bindingComponent);
            case R.layout.activity_pick_up:
                return ActivityPickUpBinding.bind(view, bindingComponent);
            case R.layout.activity_rate_user:
                return ActivityRateUserBinding.bind(view, bindingComponent);
            case R.layout.activity_registration:
                return ActivityRegistrationBinding.bind(view, bindingComponent);
            case R.layout.activity_ride_completed:
                return ActivityRideCompletedBinding.bind(view, bindingComponent);
            case R.layout.activity_settings:
                return ActivitySettingsBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            case R.layout.activity_thank_you:
                return ActivityThankYouBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_history:
                return ActivityTripHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_history_detail:
                return ActivityTripHistoryDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_trip_issue_list:
                return ActivityTripIssueListBinding.bind(view, bindingComponent);
            case R.layout.activity_upcoming_trip:
                return ActivityUpcomingTripBinding.bind(view, bindingComponent);
            case R.layout.activity_user_selection:
                return ActivityUserSelectionBinding.bind(view, bindingComponent);
            case R.layout.activity_vehicle_registration:
                return ActivityVehicleRegistrationBinding.bind(view, bindingComponent);
            case R.layout.activity_welcome:
                return ActivityWelcomeBinding.bind(view, bindingComponent);
            case R.layout.dialog_about_us:
                return DialogAboutUsBinding.bind(view, bindingComponent);
            case R.layout.dialog_booking_cancel:
                return DialogBookingCancelBinding.bind(view, bindingComponent);
            case R.layout.dialog_image_picker:
                return DialogImagePickerBinding.bind(view, bindingComponent);
            case R.layout.dialog_ride_assigned:
                return DialogRideAssignedBinding.bind(view, bindingComponent);
            case R.layout.dialog_thank_you:
                return DialogThankYouBinding.bind(view, bindingComponent);
            case R.layout.fragment_earning_custom:
                return FragmentEarningCustomBinding.bind(view, bindingComponent);
            case R.layout.fragment_earning_today:
                return FragmentEarningTodayBinding.bind(view, bindingComponent);
            case R.layout.fragment_earning_weekly:
                return FragmentEarningWeeklyBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_profile:
                return FragmentMyProfileBinding.bind(view, bindingComponent);
            case R.layout.fragment_reviews:
                return FragmentReviewsBinding.bind(view, bindingComponent);
            case R.layout.fragment_vr1:
                return FragmentVr1Binding.bind(view, bindingComponent);
            case R.layout.fragment_vr2:
                return FragmentVr2Binding.bind(view, bindingComponent);
            case R.layout.fragment_vr3:
                return FragmentVr3Binding.bind(view, bindingComponent);
            case R.layout.fragment_wallet:
                return FragmentWalletBinding.bind(view, bindingComponent);
            case R.layout.fragment_wallet_holder:
                return FragmentWalletHolderBinding.bind(view, bindingComponent);
            case R.layout.layout_bottom_sheet_date_picker:
                return LayoutBottomSheetDatePickerBinding.bind(view, bindingComponent);
            case R.layout.layout_bottom_sheet_home:
                return LayoutBottomSheetHomeBinding.bind(view, bindingComponent);
            // activity_on_ride reaches this layout and layout_on_ride as includes, which
            // FutureDropOffActivity uses through binding.includedBottomSheet.layoutOnRide. Both
            // must stay listed for those nested fields to be bound.
            case R.layout.layout_bottom_sheet_on_ride:
                return LayoutBottomSheetOnRideBinding.bind(view, bindingComponent);
            case R.layout.layout_bottom_sheet_pick_up:
                return LayoutBottomSheetPickUpBinding.bind(view, bindingComponent);
            case R.layout.layout_on_ride:
                return LayoutOnRideBinding.bind(view, bindingComponent);
            case R.layout.layout_transparent_toolbar:
                return LayoutTransparentToolbarBinding.bind(view, bindingComponent);
            case R.layout.layout_user_trip:
                return LayoutUserTripBinding.bind(view, bindingComponent);
            case R.layout.map_layout:
                return MapLayoutBinding.bind(view, bindingComponent);
            case R.layout.raw_trips_history:
                return RawTripsHistoryBinding.bind(view, bindingComponent);
            case R.layout.raw_upcoming_trips:
                return RawUpcomingTripsBinding.bind(view, bindingComponent);
            case R.layout.row_brands:
                return RowBrandsBinding.bind(view, bindingComponent);
            case R.layout.row_issues:
                return RowIssuesBinding.bind(view, bindingComponent);
            case R.layout.row_item_earning_custom:
                return RowItemEarningCustomBinding.bind(view, bindingComponent);
            case R.layout.row_item_earning_today:
                return RowItemEarningTodayBinding.bind(view, bindingComponent);
            case R.layout.row_item_earning_weekly:
                return RowItemEarningWeeklyBinding.bind(view, bindingComponent);
            case R.layout.row_ratings:
                return RowRatingsBinding.bind(view, bindingComponent);
            case R.layout.row_reviews:
                return RowReviewsBinding.bind(view, bindingComponent);
            case R.layout.row_vehicle_types:
                return RowVehicleTypesBinding.bind(view, bindingComponent);
        }
        // Any id not listed, including 0 from an unknown tag in getLayoutId, gives null rather
        // than an exception. Callers must read null as "no binding for this layout".
        return null;
    }

    /** Only layouts with a merge root bind several views; this app has none. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every id, including all those listed in the single-view overload.
        return null;
    }

    /**
     * Reverses the tag on a layout's root, which is "layout/" plus the layout file name plus "_0",
     * and the result feeds getDataBinder. For example, "layout/row_reviews_0" gives
     * R.layout.row_reviews, which getDataBinder turns into a RowReviewsBinding.
     */
    int getLayoutId(String tag) {
        // A Java switch on a String matches with equals, so the comparison is exact and
        // case-sensitive. A null tag throws NullPointerException here instead of reaching the
        // default return.
        switch (tag) {
            // Every tag ends in "_0". The same layout name with any other suffix, such as
            // "layout/activity_login_1", matches nothing and falls through to 0.
            case "layout/activity_collect_cash_0":
                return R.layout.activity_collect_cash;
            case "layout/activity_documents_0":
                return R.layout.activity_documents;
            case "layout/activity_earning_detail_0":
                return R.layout.activity_earning_detail;
            case "layout/activity_help_0":
                return R.layout.activity_help;
            case "layout/activity_issue_list_0":
                return R.layout.activity_issue_list;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_new_request_0":
                return R.layout.activity_new_request;
            case "layout/activity_on_ride_0":
                return R.layout.activity_on_ride;
            case "layout/activity_pick_up_0":
                return R.layout.activity_pick_up;
            case "layout/activity_rate_user_0":
                return R.layout.activity_rate_user;
            case "layout/activity_registration_0":
                return R.layout.activity_registration;
            case "layout/activity_ride_completed_0":
                return R.layout.activity_ride_completed;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_thank_you_0":
                return R.layout.activity_thank_you;
            case "layout/activity_trip_history_0":
                return R.layout.activity_trip_history;
            case "layout/activity_trip_history_detail_0":
                return R.layout.activity_trip_history_detail;
            case "layout/activity_trip_issue_list_0":
                return R.layout.activity_trip_issue_list;
            case "layout/activity_upcoming_trip_0":
                return R.layout.activity_upcoming_trip;
            case "layout/activity_user_selection_0":
                return R.layout.activity_user_selection;
            case "layout/activity_vehicle_registration_0":
                return R.layout.activity_vehicle_registration;
            case "layout/activity_welcome_0":
                return R.layout.activity_welcome;
            case "layout/dialog_about_us_0":
                return R.layout.dialog_about_us;
            case "layout/dialog_booking_cancel_0":
                return R.layout.dialog_booking_cancel;
            case "layout/dialog_image_picker_0":
                return R.layout.dialog_image_picker;
            case "layout/dialog_ride_assigned_0":
                return R.layout.dialog_ride_assigned;
            case "layout/dialog_thank_you_0":
                return R.layout.dialog_thank_you;
            case "layout/fragment_earning_custom_0":
                return R.layout.fragment_earning_custom;
            case "layout/fragment_earning_today_0":
                return R.layout.fragment_earning_today;
            case "layout/fragment_earning_weekly_0":
                return R.layout.fragment_earning_weekly;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_my_profile_0":
                return R.layout.fragment_my_profile;
            case "layout/fragment_reviews_0":
                return R.layout.fragment_reviews;
            case "layout/fragment_vr1_0":
                return R.layout.fragment_vr1;
            case "layout/fragment_vr2_0":
                return R.layout.fragment_vr2;
            case "layout/fragment_vr3_0":
                return R.layout.fragment_vr3;
            case "layout/fragment_wallet_0":
                return R.layout.fragment_wallet;
            case "layout/fragment_wallet_holder_0":
                return R.layout.fragment_wallet_holder;
            case "layout/layout_bottom_sheet_date_picker_0":
                return R.layout.layout_bottom_sheet_date_picker;
            case "layout/layout_bottom_sheet_home_0":
                return R.layout.layout_bottom_sheet_home;
            case "layout/layout_bottom_sheet_on_ride_0":
                return R.layout.layout_bottom_sheet_on_ride;
            case "layout/layout_bottom_sheet_pick_up_0":
                return R.layout.layout_bottom_sheet_pick_up;
            case "layout/layout_on_ride_0":
                return R.layout.layout_on_ride;
            case "layout/layout_transparent_toolbar_0":
                return R.layout.layout_transparent_toolbar;
            case "layout/layout_user_trip_0":
                return R.layout.layout_user_trip;
            case "layout/map_layout_0":
                return R.layout.map_layout;
            case "layout/raw_trips_history_0":
                return R.layout.raw_trips_history;
            case "layout/raw_upcoming_trips_0":
                return R.layout.raw_upcoming_trips;
            case "layout/row_brands_0":
                return R.layout.row_brands;
            case "layout/row_issues_0":
                return R.layout.row_issues;
            case "layout/row_item_earning_custom_0":
                return R.layout.row_item_earning_custom;
            case "layout/row_item_earning_today_0":
                return R.layout.row_item_earning_today;
            case "layout/row_item_earning_weekly_0":
                return R.layout.row_item_earning_weekly;
            case "layout/row_ratings_0":
                return R.layout.row_ratings;
            case "layout/row_reviews_0":
                return R.layout.row_reviews;
            case "layout/row_vehicle_types_0":
                return R.layout.row_vehicle_types;
        }
        // 0 is never a valid Android resource id, so it marks an unknown tag. Passed on to
        // getDataBinder, it reaches no case and yields null.
        return 0;
    }

    /**
     * Turns a BR id into its name. 0 is the only id with a name, so every other input yields null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
