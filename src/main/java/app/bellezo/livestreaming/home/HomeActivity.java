/*
 * Runs the main signed-in screen: a drawer, a bottom navigation bar and one fragment container
 * (wall_container) whose content changes through intent extras, drawer items, bottom tabs and
 * dialog cards. onCreate reads the user's saved details from the "sq_user" preferences and asks
 * Firebase for a messaging token, posting it to the server only when it differs from the last
 * token SessionManager stored. It then builds the drawer, picks the first fragment from the
 * "download" extra and may run a one-time picture tour. Screen changes go through replaceFragment
 * or replaceFragmentWithBackStack, which add a back stack entry only when a fragment is already
 * shown.
 */
package app.bellezo.livestreaming.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.ChangePassword;
import app.bellezo.livestreaming.HeaderMenu;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.SeatBooking;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.api.RawJson;
import app.bellezo.livestreaming.batches.CoursesBaseFragment;
import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.databinding.ActivityHomeBinding;
import app.bellezo.livestreaming.doubts.DoubtsMainFragment;
import app.bellezo.livestreaming.download.MyDownloadsFragment;
import app.bellezo.livestreaming.fragments.KdPublicationsFragment;
import app.bellezo.livestreaming.fragments.LiveClassesFragment;
import app.bellezo.livestreaming.freepdfs.FreeContentChatBoat;
import app.bellezo.livestreaming.navigation.ContactUs;
import app.bellezo.livestreaming.navigation.TestPackageFragment;
import app.bellezo.livestreaming.skill.KDSkillFragment;
import app.bellezo.livestreaming.testseries.TestFragmentmain;
import app.bellezo.livestreaming.tourguid.TourGuideModel;
import app.bellezo.livestreaming.tourguid.ViewPagerAdapter;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.user.StudentProfile;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.utils.SessionManager;
import app.bellezo.livestreaming.wall.activity.ReferenceCode;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends HeaderMenu {

    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Log tag, the simple class name "HomeActivity".
     */
    private final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Read from the "sq_user" preferences in onCreate, each null when its key is absent; the user
     * id, phone and first name go into the token upload body, and first_name also feeds the drawer
     * greeting.
     */
    String suid, connection_key, first_name, mobileno;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    ActivityHomeBinding binding;
    BottomNavigationView navView;
    /**
     * regId is the token Firebase returned; updated is the last token SessionManager saved, or "0"
     * after a rejected upload, and is read once in onCreate for the comparison in
     * initializeFirebase.
     */
    String regId, updated;
    SessionManager sessionManager;
    Intent intent;

    TextView tvNavCompName, tvVersion, tvApplbl;
    /**
     * Shared progress dialog instance; onDestroy hides it so it does not outlive the activity.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    Dialog dialog;

    String popupImg = "", popupImageUrl = "";

    /**
     * Views of the instruction dialog, reassigned each time openBottomSheetDialog builds a new
     * dialog.
     */
    LinearLayout question_one, question_two,answer_one,answer_two;
    AppCompatButton ok, generateReferenceCode;
    ImageView question_one_icon, question_two_icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Pads main_content by the system bar insets so content sits clear of the status and
        // navigation bars; returning CONSUMED stops the same insets reaching child views, which
        // would otherwise pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        // The same "sq_user" file the tutorial later writes "first_time_tutorial" to.
        SharedPreferences prefs = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        first_name = prefs.getString("first_name", null);
        mobileno = prefs.getString("contact_no", null);

        sessionManager = new SessionManager(HomeActivity.this);
        // Kept so the fresh token can be compared against it and an unchanged token is not sent
        // again.
        updated = sessionManager.getsaveToke();
        CommonCode.showLog("FirebaseNotification", "last saved token  ---" + updated);

        // Must run after the preference reads above, because its callback reads mobileno, suid,
        // first_name and updated.
        initializeFirebase();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle("");

        // Placed after the preference reads because addDrawer uses first_name for the header
        // greeting.
        addDrawer();
        toolbar.inflateMenu(R.menu.side_menu);
        if (toolbar.getNavigationIcon() != null) {
            // MULTIPLY with black tints the drawer icon black.
            toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }

        navView = findViewById(R.id.footer);
        // Marks the dashboard tab selected before any listener is attached, so this call does not
        // swap the fragment; handleIntentNavigation below chooses the first screen instead.
        navView.setSelectedItemId(R.id.dashboard);

        // A missing extra becomes "", so every comparison in handleIntentNavigation fails and
        // HomeFragment is shown.
        String download = getIntent().getStringExtra("download");
        if (download == null) {
            download = "";
        }
        handleIntentNavigation(download);

        String first_time_tutorial = prefs.getString("first_time_tutorial", "N");
        CommonCode.showLog("HomeActivity", "first_time_tutorial " + first_time_tutorial);
        // An absent key defaults to "N", so a first run shows the tour; "Y", written when the tour
        // ends, skips it on later launches.
        if ("N".equalsIgnoreCase(first_time_tutorial)) {
            showTutorial();
        }

        // Attached last, so the selection made above never fires it and only real taps change the
        // screen.
        setupBottomNavigation();
    }

    // ================= Firebase =================
    private void initializeFirebase() {
        // Any exception during Firebase setup is logged and swallowed, so the screen still loads
        // without a token.
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // The token arrives after onCreate returns; if the activity is already
                    // finishing, no upload is started.
                    if (isFinishing()) return;
                    if (task.isSuccessful() && task.getResult() != null) {
                        regId = task.getResult();
                        CommonCode.showLog("FirebaseNotification", "New token  ---" + regId);
                        // Uploads only a non-empty token that differs, ignoring case, from
                        // updated; for example after an earlier rejection stored "0", any real
                        // token is sent again.
                        if (regId != null && !regId.isEmpty() && !regId.equalsIgnoreCase(updated)) {
                            // RawJson builds the request body from token, phone, user id and first
                            // name; regId is passed separately so the callback can save it on
                            // success.
                            sendFirebaseTokenTotheServer(new RawJson().firebaseToken(regId, mobileno, suid, first_name), regId);
                        }
                    } else {
                        Log.w(TAG, "FirebaseNotification failed", task.getException());
                    }
                }
            });
        } catch (Exception e) {
            CommonCode.showLog(TAG, "FirebaseMessaging exc " + e.getMessage());
            Log.e(TAG, "Firebase initialization error", e);
        }
    }

    // ================= Navigation =================
    private void handleIntentNavigation(String download) {
        // Comparisons ignore case; "1" and "Downloads" both open downloads, "AllBatches" opens the
        // course list in "search" mode, and any other value, including "", opens HomeFragment.
        CommonCode.showLog(TAG, "Header--->" + download);
        if ("1".equalsIgnoreCase(download)) {
            replaceFragment(new MyDownloadsFragment());
        } else if ("changepass".equalsIgnoreCase(download)) {
            replaceFragment(new ChangePassword());
        } else if ("Doubts".equalsIgnoreCase(download)) {
            replaceFragment(new DoubtsMainFragment());
        } else if ("AllBatches".equalsIgnoreCase(download)) {
            navigateToCoursesBase("search");
        } else if ("Downloads".equalsIgnoreCase(download)) {
            replaceFragment(new MyDownloadsFragment());
        } else {
            replaceFragment(new HomeFragment());
        }
    }

    private void navigateToCoursesBase(String fragmentName) {
        // CoursesBaseFragment reads both arguments; "search" comes from the intent path and ""
        // from the bottom tab and the first dialog card.
        Bundle bundle = new Bundle();
        bundle.putString("fragmentName", fragmentName);
        bundle.putString("tag_ids", "0");
        CoursesBaseFragment frag = new CoursesBaseFragment();
        frag.setArguments(bundle);
        replaceFragmentWithBackStack(frag);
    }

    private void navigateToLiveClasses() {
        // Same argument shape as navigateToCoursesBase, with the fragment's own class name as
        // fragmentName.
        Bundle bundle = new Bundle();
        bundle.putString("fragmentName", "LiveClassesFragment");
        bundle.putString("tag_ids", "0");
        LiveClassesFragment frag = new LiveClassesFragment();
        frag.setArguments(bundle);
        replaceFragmentWithBackStack(frag);
    }

    private void setupBottomNavigation() {
        // Each tap builds a fresh fragment instance; any id not matched below opens
        // StudentProfile, and returning true keeps the tapped item shown as selected.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.dashboard) {
                    replaceFragment(new HomeFragment());
                } else if (item.getItemId() == R.id.navigation_cart) {
                    navigateToCoursesBase("");
                } else if (item.getItemId() == R.id.navigation_doubts) {
                    replaceFragment(new KDSkillFragment());
                } else if (item.getItemId() == R.id.navigation_test) {
                    navigateToTestFragment();
                } else {
                    replaceFragment(new StudentProfile());
                }
                return true;
            }
        });
    }

    private void navigateToTestFragment() {
        Bundle bundle = new Bundle();
        // "from" = "bottom" is passed both by the test tab and by the second card of the interface
        // dialog.
        bundle.putString("from", "bottom");
        TestFragmentmain frag = new TestFragmentmain();
        frag.setArguments(bundle);
        replaceFragmentWithBackStack(frag);
    }

    // ================= API =================
    private void sendFirebaseTokenTotheServer(JsonObject jsonObject, final String regId) {
        CommonCode.showLog("response", "FirebaseNotification " + regId);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // it.
        Call<Object> call = mInternalAPIService.FirebaseNotification(jsonObject);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Skips all handling, including toasts and saving the token, when the activity is
                // finishing.
                if (isFinishing()) return;
                CommonCode.showLog("response", "FirebaseNotification " + response);
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body arrives as a generic Object, so Gson turns it back into JSON
                        // text that org.json can read field by field; optInt defaults to 0, so a
                        // missing or non-numeric "response" counts as a rejection.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int responseCode = jsonObject.optInt("response", 0);
                        String messageString = jsonObject.optString("message", "No message");
                        if (responseCode == 1) {
                            CommonCode.show_toast_success(HomeActivity.this, messageString);
                            // Saving regId makes the next launch skip the upload while Firebase
                            // keeps returning the same token.
                            sessionManager.saveToke(regId);
                            CommonCode.showLog("response 1", "FirebaseNotification " + messageString);
                        } else {
                            CommonCode.show_toast_error(HomeActivity.this, messageString);
                            // Storing "0" makes the next launch's comparison fail, so the token is
                            // sent again.
                            sessionManager.saveToke("0");
                            CommonCode.showLog("response 0", "FirebaseNotification " + messageString);
                        }
                    } catch (JSONException e) {
                        CommonCode.show_toast_error(HomeActivity.this, "JSON Error");
                        CommonCode.showLog("error", "JSON Exception: " + e.getMessage());
                        Log.e(TAG, "JSON parsing error", e);
                    }
                } else {
                    // Non-2xx status or empty body: an error toast is shown and nothing is saved,
                    // so the stored token stays as it was.
                    CommonCode.show_toast_error(HomeActivity.this, "Server Error");
                    CommonCode.showLog("error", "Server Response Error: " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                if (isFinishing()) return;
                // Posts the toast to the UI thread; the default message is kept when the
                // throwable's message is null or blank, and any error while showing the toast is
                // only logged.
                runOnUiThread(() -> {
                    try {
                        String msg = "Unable to complete request. Please try again.";
                        if (t != null) {
                            String throwableMsg = t.getMessage();
                            if (throwableMsg != null && !throwableMsg.trim().isEmpty()) {
                                msg = throwableMsg;
                            }
                            Log.e(TAG, "Firebase token API call failed", t);
                        }
                        CommonCode.show_toast_error(HomeActivity.this, msg);
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception while showing failure toast", ex);
                    }
                });
            }
        });
    }

    // ================= Fragment Management =================
    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap run after state is saved instead of throwing, but
        // the change can be lost if the activity is recreated. Every swap over an existing screen
        // adds a back stack entry named "HomeFragment", so Back steps through earlier screens.
        if (fragment == null || isFinishing()) return;
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wall_container, fragment);
            // The fragment placed at startup has nothing beneath it, so it gets no entry, and Back
            // from it falls through to the activity's own handling.
            if (getSupportFragmentManager().findFragmentById(R.id.wall_container) != null) {
                transaction.addToBackStack("HomeFragment");
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "Error replacing fragment", e);
        }
    }

    /**
     * Holds the last transaction built by replaceFragmentWithBackStack.
     */
    FragmentTransaction ft;

    /**
     * Works like replaceFragment but also tags the new fragment "NewFragmentTag", so it can be
     * looked up by tag; the back stack entry uses the same "HomeFragment" name.
     */
    private void replaceFragmentWithBackStack(Fragment fragment) {
        if (fragment == null || isFinishing()) return;
        try {
            ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.wall_container, fragment, "NewFragmentTag");
            if (getSupportFragmentManager().findFragmentById(R.id.wall_container) != null) {
                ft.addToBackStack("HomeFragment");
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "Error replacing fragment with backstack", e);
        }
    }

    /**
     * Index of the tutorial page reached by the last Next tap, shared with the click listener in
     * showTutorial.
     */
    private int position = 0;

    /**
     * The listener is set before mList is filled but reads mList.size() at tap time, so it sees
     * all five pages.
     */
    private void showTutorial() {
        List<TourGuideModel> mList = new ArrayList<>();
        binding.btnNext.setVisibility(View.VISIBLE);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = binding.screenViewpager.getCurrentItem();
                // Reads the pager's current page and moves one forward while below the page count;
                // a swipe between taps is picked up because the index is re-read each time.
                if (position < mList.size()) {
                    position++;
                    binding.screenViewpager.setCurrentItem(position);
                }
                // Page index 4 is the last of five, so the button reads "Done" there; for example
                // a tap on page 3 moves to 4 and relabels the button.
                if (position == 4) {
                    binding.btnNext.setText("Done");
                }
                // The tap on page 4 raises position to 5, equal to mList.size(), which ends the
                // tour: the adapter is removed, "first_time_tutorial" is saved as "Y" so onCreate
                // skips it next time, and the button is hidden.
                if (position == mList.size()) {
                    Log.d(TAG, "btnNext.onClick: Tutorial finished");
                    binding.screenViewpager.setAdapter(null);
                    SharedPreferences.Editor editor = getApplicationContext()
                            .getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("first_time_tutorial", "Y");
                    editor.apply();
                    binding.btnNext.setVisibility(View.GONE);
                }
            }
        });
        try {
            // The window's drawing cache is used as the pager background, so the tour pages sit
            // over a picture of the current screen.
            View rootView = findViewById(R.id.main_content).getRootView();
            Bitmap bmp = rootView.getDrawingCache();
            mList.add(new TourGuideModel("Downloads", "", R.drawable.tour1));
            mList.add(new TourGuideModel("Doubts", "", R.drawable.tour2));
            mList.add(new TourGuideModel("Notifications", "", R.drawable.tour3));
            mList.add(new TourGuideModel("Batches", "", R.drawable.tour4));
            mList.add(new TourGuideModel("AiTests", "", R.drawable.tour5));
            ViewPagerAdapter introViewPagerAdapter = new ViewPagerAdapter(this, mList, R.layout.layout_screen);
            binding.screenViewpager.setBackground(new BitmapDrawable(getResources(), bmp));
            binding.screenViewpager.setAdapter(introViewPagerAdapter);
            // Moves the pager above its siblings so the tour covers the rest of the layout.
            binding.screenViewpager.bringToFront();
        } catch (Exception e) {
            CommonCode.showLog(TAG, "Tutorial setup error: " + e.getMessage());
            Log.e(TAG, "Tutorial error", e);
        }
    }

    // ================= Drawer =================
    private void addDrawer() {
        // Links the drawer to the toolbar's home button; syncState sets the icon to match whether
        // the drawer is currently open or closed.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, binding.myDrawerLayout, R.string.nav_open, R.string.nav_close);
        binding.myDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Drawer item taps arrive in this activity's onNavigationItemSelected.
        binding.navView.setNavigationItemSelectedListener(this);
        binding.navView.bringToFront();
        View navHeaderView = binding.navView.getHeaderView(0);
        tvNavCompName = navHeaderView.findViewById(R.id.tvName);
        tvApplbl = navHeaderView.findViewById(R.id.tvApplbl);
        tvVersion = navHeaderView.findViewById(R.id.tvVersion);
        tvVersion.setText("V 9.10.16");

        // Shows only the first word of the name, so "First Last" gives "Welcome, First"; a null or
        // blank name gives "Welcome, Guest".
        String displayName = "Welcome, Guest";
        if (first_name != null && !first_name.trim().isEmpty()) {
            displayName = "Welcome, " + first_name.replaceAll("\\s.*", "");
        }
        tvNavCompName.setText(displayName);

        // Tapping this header label opens the interface chooser sheet and closes the drawer.
        tvApplbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeInterfaceBottomSheetDialog();
                binding.myDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; other items go
        // to the base class.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            CommonCode.showLog(TAG, "MenuItem " + item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Profile, change password and live classes swap the fragment in place; bookmarks, seat
        // booking, free content and contact start new activities; any other id opens the
        // instruction dialog. The drawer closes afterwards in every case.
        if (item.getItemId() == R.id.profile) {
            replaceFragment(new StudentProfile());
        } else if (item.getItemId() == R.id.reviews) {
            intent = new Intent(HomeActivity.this, BookmarkActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.logout) {
            Intent wall = new Intent(HomeActivity.this, Logout.class);
            // Starts Logout in a new task that clears the existing one, and finish removes this
            // screen as well, so Back cannot return here.
            wall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(wall);
            finish();
        } else if (item.getItemId() == R.id.changepwd) {
            replaceFragment(new ChangePassword());
        } else if (item.getItemId() == R.id.liveClasses) {
            replaceFragment(new LiveClassesFragment());
        } else if (item.getItemId() == R.id.schedule) {
            Intent intent = new Intent(HomeActivity.this, SeatBooking.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.freepdfs) {
            Intent intent = new Intent(HomeActivity.this, FreeContentChatBoat.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.enquiry) {
            Intent intent = new Intent(HomeActivity.this, ContactUs.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.shareapp) {
            shareApp();
        } else {
            openBottomSheetDialog();
        }
        binding.myDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void shareApp() {
        try {
            // Plain-text share through the system chooser; any exception while starting it shows
            // an error toast instead.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "app.bellezo.livestreaming");
            String shareMessage = "\nLet us recommend you the KD Live Application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=app.bellezo.livestreaming\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            CommonCode.show_toast_error(this, "Share failed");
            Log.e(TAG, "Share app error", e);
        }
    }

    @Override
    public void openBottomSheetDialog() {
        if (isFinishing()) return;
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Full-screen flag plus a transparent decor background, so only the layout's own
            // shapes are visible.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setCancelable(false);
            lp.gravity = Gravity.CENTER;

            dialog.setContentView(R.layout.dialog_instruction);
            question_one = dialog.findViewById(R.id.question_one);
            question_two = dialog.findViewById(R.id.question_two);
            question_one_icon = dialog.findViewById(R.id.question_one_icon);
            question_two_icon = dialog.findViewById(R.id.question_two_icon);
            answer_one = dialog.findViewById(R.id.answer_one);
            answer_two = dialog.findViewById(R.id.answer_two);
            ok = dialog.findViewById(R.id.ok);
            generateReferenceCode = dialog.findViewById(R.id.generateReferenceCode);

            // Each question row expands or collapses its own answer and swaps its arrow icon.
            question_one.setOnClickListener(v -> toggleAnswerVisibility(answer_one, question_one_icon));
            question_two.setOnClickListener(v -> toggleAnswerVisibility(answer_two, question_two_icon));
            ok.setOnClickListener(v -> dialog.dismiss());
            generateReferenceCode.setOnClickListener(v -> {
                // Dismisses first, then shows the reference code screen in the main container with
                // a back stack entry.
                dialog.dismiss();
                replaceFragment(new ReferenceCode());
            });

            dialog.show();
            // lp was copied from the window before show and is applied after it, so the full width
            // and centre gravity override the dialog's defaults.
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Log.e(TAG, "Error showing dialog", e);
        }
    }

    /**
     * A visible answer is hidden with the drop-down arrow; a hidden one is shown with the drop-up
     * arrow.
     */
    private void toggleAnswerVisibility(LinearLayout answer, ImageView icon) {
        if (answer.getVisibility() == View.VISIBLE) {
            answer.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_arrow_drop);
        } else {
            answer.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }

    /**
     * Cancelable sheet with four cards, each passing its index 0 to 3 to handleNavigation after
     * dismissing; null checks keep a missing card or close button from throwing.
     */
    public void changeInterfaceBottomSheetDialog() {
        if (isFinishing()) return;
        try {
            BottomSheetDialog dialog = new BottomSheetDialog(HomeActivity.this, R.style.BottomSheetDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setCancelable(true);
            lp.gravity = Gravity.CENTER;

            dialog.setContentView(R.layout.dialog_change_interface);
            ImageView closeButton = dialog.findViewById(R.id.closeButton);
            if (closeButton != null) {
                closeButton.setOnClickListener(v -> dialog.dismiss());
            }

            CardView card0 = dialog.findViewById(R.id.card_online_classes);
            CardView card1 = dialog.findViewById(R.id.card_test_series);
            CardView card2 = dialog.findViewById(R.id.card_kd_publication);
            CardView card3 = dialog.findViewById(R.id.card_kd_skills);
            RadioGroup group = dialog.findViewById(R.id.radioGroup1);

            if (card0 != null) card0.setOnClickListener(v -> {
                dialog.dismiss();
                handleNavigation(0);
            });
            if (card1 != null) card1.setOnClickListener(v -> {
                dialog.dismiss();
                handleNavigation(1);
            });
            if (card2 != null) card2.setOnClickListener(v -> {
                dialog.dismiss();
                handleNavigation(2);
            });
            if (card3 != null) card3.setOnClickListener(v -> {
                dialog.dismiss();
                handleNavigation(3);
            });

            dialog.show();
            // As in openBottomSheetDialog, the copied attributes are applied once the sheet is
            // showing.
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Log.e(TAG, "Error showing bottom sheet dialog", e);
            CommonCode.show_toast_error(this, "Error opening dialog");
        }
    }

    private void handleNavigation(int option) {
        // Closes the drawer if open, then waits 300 ms before swapping the fragment; isFinishing
        // is checked again inside because the activity may finish during the wait.
        if (binding.myDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.myDrawerLayout.closeDrawer(GravityCompat.START);
        }
        binding.myDrawerLayout.postDelayed(() -> {
            if (isFinishing()) return;
            try {
                // 0 opens the course list with an empty name, 1 the test screen with "from" =
                // "bottom", 2 and 3 the two fragments below, 4 test packages; any other value does
                // nothing.
                switch (option) {
                    case 0:
                        Log.d(TAG, "Navigating to Online Classes");
                        navigateToCoursesBase("");
                        break;
                    case 1:
                        Log.d(TAG, "Navigating to Test Series");
                        navigateToTestFragment();
                        break;
                    case 2:
                        Log.d(TAG, "Navigating to KD Publication");
                        replaceFragment(new KdPublicationsFragment());
                        break;
                    case 3:
                        Log.d(TAG, "Navigating to KD Skills");
                        navigateToKDSkills();
                        break;
                    case 4:
                        Log.d(TAG, "Navigating to Test Packages");
                        replaceFragment(new TestPackageFragment());
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error navigating from dialog", e);
                CommonCode.show_toast_error(HomeActivity.this, "Error opening section");
            }
        }, 300);
    }

    /**
     * Wraps replaceFragment so an exception also shows a toast, in addition to replaceFragment's
     * own logging.
     */
    private void navigateToKDSkills() {
        try {
            replaceFragment(new KDSkillFragment());
        } catch (Exception e) {
            Log.e(TAG, "Error navigating to KD Skills", e);
            CommonCode.show_toast_error(this, "Error opening KD Skills");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns "" for null; otherwise strips markup, so "<b>Hi</b>" gives "Hi".
     */
    public String htmlToStringFilter(String textToFilter) {
        if (textToFilter == null) return "";
        return Html.fromHtml(textToFilter).toString();
    }

    @Override
    public void onDestroy() {
        CommonCode.cancelToast();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "Error dismissing dialog", e);
            }
        }
        if (progress_data != null) {
            progress_data.hideProgress();
        }
        super.onDestroy();
    }
}
