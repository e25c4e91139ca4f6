/*
 * Builds the home screen inside the activity's wall_container. It inflates the view binding, reads
 * the session uid and connection key from the "sq_user" preferences, then starts many independent
 * loads (Retrofit calls, one Volley request, and Room reads and writes on the disk executor), each
 * of which fills one section's list or hides it. The shared state is the tag filter: gettags turns
 * the checked tags stored in Room into tag_ids and appliedFilterArray, a tag click or
 * clearAllFilter rewrites both the table and tag_ids, and the tag-aware sections then reload with
 * the new ids. Live/VOD toggles call the same loaders again with "1" or "2". Navigation goes
 * through replaceFragment, which copies tag_ids, batchId and batchName into each new fragment's
 * arguments, so those fields must be set before it runs.
 */
package app.bellezo.livestreaming.home;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bellezo.livestreaming.KDWallet;
import app.bellezo.livestreaming.LiveClassesAdapterNew;
import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.RedeemCouponOption;
import app.bellezo.livestreaming.RenewPackageList;
import app.bellezo.livestreaming.adapter.AllBatchesHomeAdapter;
import app.bellezo.livestreaming.adapter.KdPublicationAdapter;
import app.bellezo.livestreaming.adapter.StudentsCornerAdapter;
import app.bellezo.livestreaming.aitests.ChatbotActivity;
import app.bellezo.livestreaming.aitests.freetests.FreeTestFragment;
import app.bellezo.livestreaming.aitests.freetests.FreeTestViewModel;
import app.bellezo.livestreaming.aitests.freetests.SectionBasedResultDetailActivity;
import app.bellezo.livestreaming.aitests.livetest.LiveTestFragment;
import app.bellezo.livestreaming.api.APIService;
import app.bellezo.livestreaming.api.ApiUtils;
import app.bellezo.livestreaming.batches.FreeBatchesFragment;
import app.bellezo.livestreaming.batches.allbatches.AllCourses;
import app.bellezo.livestreaming.batches.featured.FeturedViewPagerAdapter;
import app.bellezo.livestreaming.batches.featured.WallFeaturedBatchesViewAll;
import app.bellezo.livestreaming.batches.mybatches.MyBatchesFragment;
import app.bellezo.livestreaming.batches.neetu.NituMamBachesFragment;
import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.databinding.FragmentHomeNewBinding;
import app.bellezo.livestreaming.doubts.AskDoubtFragment;
import app.bellezo.livestreaming.doubts.MyDoubtsFragment;
import app.bellezo.livestreaming.examinfo.ExamInfoAdapter;
import app.bellezo.livestreaming.examinfo.ExamInfoWebViewN;
import app.bellezo.livestreaming.fragments.LiveClassesFragment;
import app.bellezo.livestreaming.fragments.TagFilterHomeAdapter;
import app.bellezo.livestreaming.freepdfs.FreeContentChatBoat;
import app.bellezo.livestreaming.interfaces.AllBachHomeClick;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.interfaces.PracticeForYouClick;
import app.bellezo.livestreaming.interfaces.StudentCornerInterface;
import app.bellezo.livestreaming.interfaces.TagClickInterfaceHome;
import app.bellezo.livestreaming.interfaces.TestPackageClick;
import app.bellezo.livestreaming.interfaces.WallFetauredClickInterface;
import app.bellezo.livestreaming.library.SyllabusActivity;
import app.bellezo.livestreaming.library.pyq.PYQActivity;
import app.bellezo.livestreaming.library.strategy.StartegyActivity;
import app.bellezo.livestreaming.model.CouponModel;
import app.bellezo.livestreaming.model.LiveClassFreeModel;
import app.bellezo.livestreaming.model.LiveClassesData;
import app.bellezo.livestreaming.model.NituMVideoModel;
import app.bellezo.livestreaming.model.StudentsCorner;
import app.bellezo.livestreaming.model.TagsFilterData;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.model.alltestmodel.TestCategoriesModel;
import app.bellezo.livestreaming.model.alltestmodel.TestCategory;
import app.bellezo.livestreaming.model.kdpublications.Datum;
import app.bellezo.livestreaming.model.kdpublications.KdPublicationModel;
import app.bellezo.livestreaming.navigation.OnlineTestActivity;
import app.bellezo.livestreaming.navigation.TestPackageWevView;
import app.bellezo.livestreaming.practiceforyou.PracticeForYouAdapter;
import app.bellezo.livestreaming.quotesandwords.activiy.QuotesActivity;
import app.bellezo.livestreaming.quotesandwords.activiy.WordsActivity;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.roomdb.AppExecutors;
import app.bellezo.livestreaming.roomdb.Entity.TAGEntity;
import app.bellezo.livestreaming.shorts.YoutubeShortsActivity;
import app.bellezo.livestreaming.skill.KDSkillFragment;
import app.bellezo.livestreaming.testseries.KDLiveWevViewActivity;
import app.bellezo.livestreaming.testseries.TestBaseFragment;
import app.bellezo.livestreaming.testseries.TestFragmentmain;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import app.bellezo.livestreaming.wall.activity.ReferenceCode;
import app.bellezo.livestreaming.wall.adapter.BannerPagerAdapter;
import app.bellezo.livestreaming.wall.adapter.NituMamBachAdapter;
import app.bellezo.livestreaming.wall.adapter.ShortVideoAdapter;
import app.bellezo.livestreaming.wall.fragment.CurrentAffairActivity;
import app.bellezo.livestreaming.wall.fragment.JobNotifFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick routes the shortcut buttons registered in onCreateView by view id. Every other
 * control gets its own listener where it is wired.
 */
public class HomeFragment extends Fragment implements IConstants, View.OnClickListener {
    private final String TAG = HomeFragment.class.getSimpleName();
    private final int position = 0;
    ImageView question_one_icon;
    ImageView question_two_icon;
    boolean bOwnerTutorial = false, bEmployeeTutorial = false, bSupervisorTutorial = false;
    /**
     * Holds the latest live-class Volley request; getLiveClassData overwrites it on each call
     * before queueing it.
     */
    StringRequest request;
    /**
     * suid and connection_key are copied from the "sq_user" preferences in onCreateView and sent
     * with nearly every request. batchId and batchName are set by list clicks just before
     * replaceFragment, which copies them into the next fragment's arguments.
     */
    String suid, connection_key, batchName, batchId;
    /**
     * Holds the popup dialog built by openPopUp; each popup replaces the previous reference.
     */
    Dialog dialog;
    /**
     * Tag filter sent to the list loaders and copied into every fragment opened through
     * replaceFragment. "0" is the value clearAllFilter restores. gettags writes checked ids joined
     * with underscores, such as "3_7", and a single tag click writes one id.
     */
    String tag_ids = "0";
    LinearLayout question_one, question_two, answer_one, answer_two;
    AppCompatButton ok, generateReferenceCode;
    /**
     * Socket timeout, in milliseconds, used in the retry policy of the live-class Volley request.
     */
    int MY_SOCKET_TIMEOUT_MS = 3000;
    /**
     * Link and image name parsed from the popup response in get_popup and passed on to openPopUp.
     */
    String popupImageUrl = null;
    String popupImg = null;
    String courseid;
    /**
     * Shared progress dialog from MyProgressDialog.getInstance(). Many loaders call hideProgress
     * as their first step, so a dialog shown by one load can be closed by another that starts
     * later.
     */
    MyProgressDialog progress_data = MyProgressDialog.getInstance();
    /**
     * Filled by data_load on the disk thread and read in the UI runnable it posts afterwards.
     */
    List<TAGEntity> tagList = new ArrayList<>();
    FeturedViewPagerAdapter featuredPagerAdapter;
    /**
     * Set to true by checkTime when the current time lies strictly inside the coupon window.
     * getCoupon reads it right after that call to decide whether to start the countdown.
     */
    boolean isInBetween = false;
    FragmentTransaction ft;
    /**
     * Raw tag list from the batch_tags response; gettagsApiCall mirrors each entry into the Room
     * tag table.
     */
    ArrayList<TagsFilterData> tagsFilterData = new ArrayList<>();
    /**
     * Category list that callApiPracticeCategory replaces with its filtered result and
     * setupAdapter hands to the grid adapter.
     */
    List<TestCategory> testCategories = new ArrayList<>();
    /**
     * Checked tags loaded from Room by gettags. Its emptiness sets the clear-filter colour in
     * onCreateView and getWallFeaturedData, and it supplies the names shown in the applied-filter
     * dialog.
     */
    List<TAGEntity> appliedFilterArray = new ArrayList<>();
    Bundle bundle;
    /**
     * prevoiousChecked selects the limit the all-batches toggle sends: "0" when true and "100"
     * when false. liveClicked records which side of that toggle was chosen last.
     */
    boolean liveClicked = true;
    boolean prevoiousChecked = false;
    String first_name;
    AllBatchesHomeAdapter batchesByCourseAdapter;
    BannerPagerAdapter mBannerAdapter;
    /**
     * Room database handle. The disk tasks in gettags, creatGroup, data_load, updateCheckBox and
     * clearAllFilter all query it, so it must be set before any of them runs.
     */
    private AppDatabase mDb;
    private PopupWindow mPopupWindow;
    FragmentHomeNewBinding binding;
    AppCompatButton startAiTestButton;
    CardView btnSkills;
    private FreeTestViewModel viewModel;
    /**
     * Counts failed short-video loads. getShortVideos compares and then increments it on each
     * IOException, and nothing in this class resets it, so the retry allowance is spent once per
     * fragment instance.
     */
    private int shortVideoRetries = 0;


    /**
     * Overwritten by getAllBatchesData with each non-null response list; the other loaders use
     * local variables of the same name.
     */
    ArrayList<WallFeaturedData> featuredData = new ArrayList<>();

    /**
     * Wires the whole screen in one pass: session values, static sections, network loads and
     * listeners. It returns the root view before any load has answered, so every section fills in
     * later from its callback.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because every callback and listener reaches the views
        // through it after this method returns.
        binding = FragmentHomeNewBinding.inflate(getLayoutInflater(), container, false);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Scoped to this fragment. Only the free-test click uses it, to fetch a quiz result.
        viewModel = new ViewModelProvider(this).get(FreeTestViewModel.class);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.HOUR, 20);
        now.add(Calendar.MINUTE, 36);
        now.add(Calendar.SECOND, 5);
        // Must come before gettags and gettagsApiCall, because the disk tasks both of them start
        // call mDb.tagDao().
        mDb = AppDatabase.getInstance(getContext());
        // gettags and gettagsApiCall both finish asynchronously and nothing in onCreateView waits
        // for them. The tag_ids and appliedFilterArray read further down hold whatever the disk
        // task has posted back to the main thread by then.
        gettags();
        gettagsApiCall();
        // suid and connection_key are read here, before getPublication, get_popup and the other
        // loaders below put them into requests. gettagsApiCall, called above, reads its own local
        // copies from the same preferences, so it does not depend on these fields.
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        suid = prefs.getString("uid", null);
        connection_key = prefs.getString("connection_key", null);
        first_name = prefs.getString("first_name", null);
        getStudentsCorner();
        getExamInfo();
        getLibrary();
        getPublication();
        connectWithUs();

        // Neither the popup request nor the batch check waits for the connectivity gate further
        // down; they always send.
        get_popup();
        checkStudentHaveBatches();

        binding.btnSkills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new KDSkillFragment(), "KD Skills");
            }
        });

        binding.startAiTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "bottom");
                TestFragmentmain frag = new TestFragmentmain();
                frag.setArguments(bundle);
                replaceFragment(frag, "AI TEST CENTER");

            }
        });

        binding.clearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllFilter();
            }
        });


        // The offer strip stays hidden until getCoupon receives a successful response and finds
        // the current time inside the coupon window.
        binding.offerSection.setVisibility(View.GONE);
        // These views share the fragment's onClick, which dispatches on view id. kdWeb has no case
        // of its own there, so it reaches the final else branch that opens the web-links popup.
        binding.kdWeb.setOnClickListener(this);
        binding.shortViewAll.setOnClickListener(this);

        binding.myBatches.setOnClickListener(this);
        binding.myQuestions.setOnClickListener(this);

        binding.myDoubts.setOnClickListener(this);
        binding.downloads.setOnClickListener(this);
        binding.allBatchesViewAll.setOnClickListener(this);
        binding.featuredViewAll.setOnClickListener(this);
        binding.liveViewAll.setOnClickListener(this);


        binding.redeemCoupon.setOnClickListener(this);
        binding.nitumViewall.setOnClickListener(this);
        binding.learnanderan.setOnClickListener(this);


        // Checked means VOD ("2") and unchecked means Live ("1"). Either way, the featured strip
        // reloads with whatever tag_ids holds at that moment.
        binding.listToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Log.d("You are :", "Checked");
                binding.listToggle.setText("VOD");
                getWallFeaturedData("2", tag_ids);
            } else {
                getWallFeaturedData("1", tag_ids);
                binding.listToggle.setText("Live");
                Log.d("You are :", " Not Checked");
            }
        });

        // Uses the same Live/VOD mapping as the featured toggle, but reloads nitumRecycler through
        // getNituMVideos.
        binding.neetuToggel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Log.d("You are :", "Checked");
                binding.neetuToggel.setText("VOD");
                getNituMVideos("2", tag_ids);
            } else {
                binding.neetuToggel.setText("Live");
                getNituMVideos("1", tag_ids);
                Log.d("You are :", " Not Checked");
            }
        });
        // Both sides reload the all-batches list. Checked sends "2" (VOD) and unchecked sends "1"
        // (Live), while prevoiousChecked picks the limit. Example: unchecking with
        // prevoiousChecked false calls getAllBatchesData("1", "100", tag_ids) and sets liveClicked
        // to true.
        binding.allBatchesToggel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // VOD selected
                    if (prevoiousChecked) {
                        CommonCode.showLog(TAG, "vod pre check " + prevoiousChecked);
                        getAllBatchesData("2", "0", tag_ids);
                        binding.allBatchesToggel.setText("VOD");
                        // liveClicked is only recorded here; the reload above has already been
                        // sent with the matching value.
                        liveClicked = false;

                    } else {
                        CommonCode.showLog(TAG, "vod pre check not " + prevoiousChecked);
                        getAllBatchesData("2", "100", tag_ids);
                        binding.allBatchesToggel.setText("VOD");
                        liveClicked = false;

                    }
                } else {
                    // Live selected
                    if (prevoiousChecked) {
                        CommonCode.showLog(TAG, "live pre check  " + prevoiousChecked);
                        getAllBatchesData("1", "0", tag_ids);
                        binding.allBatchesToggel.setText("Live");
                        liveClicked = true;
                    } else {
                        CommonCode.showLog(TAG, "live pre check not " + prevoiousChecked);
                        getAllBatchesData("1", "100", tag_ids);
                        binding.allBatchesToggel.setText("Live");
                        liveClicked = true;
                    }

                }
            }

        });

        // Checked opens the live web view activity over this screen. Unchecked reloads the
        // purchase-test categories into practiceTestgrid through callApiPracticeCategory.
        binding.testSeriesToggel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.testSeriesToggel.setText("KD Live");
                Intent browserIntent = new Intent(getContext(), KDLiveWevViewActivity.class);
                startActivity(browserIntent);

            } else {
                binding.testSeriesToggel.setText("KD Campus");
                callApiPracticeCategory();

            }
        });


        // These loads, and getCoupon, start only when both the connectivity check and the server
        // check pass; otherwise those sections keep their layout defaults. runOnUiThread runs the
        // block at once here, because onCreateView already runs on the main thread.
        if (CommonCode.isConnected(requireContext()) && CommonCode.isserverResponding()) {
            if (isAdded() && getActivity() != null) {
                requireActivity().runOnUiThread(() -> {
                    if (isAdded() && getActivity() != null) {
                        getLiveClassData();
                        getWallFeaturedData("1", tag_ids);
                        getShortVideos();
                        getNituMVideos("1", tag_ids);
                        getAllBatchesData("1", "100", tag_ids);
                    }
                });
            }
            getCoupon();
        }

        // appliedFilterArray cannot yet hold this call's gettags result, because that result is
        // posted to the main thread and runs only after onCreateView returns. On a fresh fragment
        // it is the initial empty list. A fragment instance returning from the back stack keeps
        // the list from its previous view, and in that case the applied-filter dialog opens.
        CommonCode.showLog(TAG, "groupModels 2" + new Gson().toJson(appliedFilterArray));
        CommonCode.showLog(TAG, "groupModels size" + appliedFilterArray.size());

        if (appliedFilterArray.size() != 0) {
            openDialogFilter(appliedFilterArray);
            // Red marks an active filter and colorPrimary marks none. getWallFeaturedData and the
            // tag click apply the same colour rule later.
            binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.redribben));
        } else {
            binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }


        binding.pillCurrentAffairs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CurrentAffairActivity.class));
            }
        });

        binding.pillPdfBanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FreeContentChatBoat.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        binding.pillPrevYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the previous-papers screen without a "url" extra, unlike the library tile,
                // which passes the tile's url.
                Intent intent = new Intent(getContext(), PYQActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        binding.pillLatestUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fragment through replaceFragment, so it also receives the current
                // tag_ids, batchId and batchName in its arguments.
                replaceFragment(new JobNotifFragment(), "JobNotifActivity");
            }
        });
        // Passes the same fragmentName string as pillLatestUpdates; the name only travels inside
        // the argument bundle.
        binding.pillFreeBatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new FreeBatchesFragment(), "JobNotifActivity");
            }
        });
        binding.aiMockTestCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the chatbot activity directly; no session values are passed in the
                // intent.
                startActivity(new Intent(getContext(), ChatbotActivity.class));
            }
        });
        // This button and btnAiTests both open AllCourses. Only the fragmentName argument differs:
        // "live" here and "vod" there.
        binding.btnLiveVod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new AllCourses(), "live");

            }
        });
        binding.btnAiTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(new AllCourses(), "vod");

            }
        });

        // Set initial visibility - show free tests by default
        binding.freeTestRecycler.setVisibility(View.VISIBLE);
        // freeTestRecycler starts visible and practiceTestgrid starts hidden. btnPurchaseTest is
        // the only button that swaps them.
        binding.practiceTestgrid.setVisibility(View.GONE);

        // Set up click listeners
        binding.btnFreeTest.setOnClickListener(v -> {
            // Show free tests
            binding.freeTestRecycler.setVisibility(View.VISIBLE);
            binding.practiceTestgrid.setVisibility(View.GONE);
            // Navigate to FreeTestFragment
            replaceFragment(new FreeTestFragment(), "Free Tests");
        });
        // Resets the same visibility as btnFreeTest, then leaves for the live-test screen.
        binding.btnLiveTest.setOnClickListener(v -> {
            binding.freeTestRecycler.setVisibility(View.VISIBLE);
            binding.practiceTestgrid.setVisibility(View.GONE);
            // Navigate to LiveTestFragment
            replaceFragment(new LiveTestFragment(), "Live Tests");
        });

        // Shows the category grid first. The grid is filled once callApiPracticeCategory's
        // response reaches setupAdapter, so it can appear empty for a moment.
        binding.btnPurchaseTest.setOnClickListener(v -> {
            // Show purchase tests
            binding.freeTestRecycler.setVisibility(View.GONE);
            binding.practiceTestgrid.setVisibility(View.VISIBLE);
            // Call API to get categories
            callApiPracticeCategory();
        });


        return binding.getRoot();


    }

    /**
     * Gives the selected card the higher elevation (8 against 4), the gradient background and
     * white text, and gives the other card a fixed ARGB background and gray text. Passing false
     * applies the mirror image.
     */
    private void updateTestButtonStyles(boolean isFreeTestSelected) {
        LinearLayout freeTestLayout = binding.freeTestLayout;
        LinearLayout purchaseTestLayout = binding.purchaseTestLayout;

        if (isFreeTestSelected) {
            // Free Test is selected - elevate it
            binding.btnFreeTest.setCardElevation(8f);
            // The gradient drawable marks the selected side; the unselected side gets a plain
            // colour instead.
            freeTestLayout.setBackgroundResource(R.drawable.gradient_ai_tests);
            binding.tvFreeTest.setTextColor(getResources().getColor(R.color.white));
            binding.btnPurchaseTest.setCardElevation(4f);
            purchaseTestLayout.setBackgroundColor(0xFFF8FAFC);
            binding.tvPurchaseTest.setTextColor(getResources().getColor(R.color.gray));
        } else {
            // Purchase Test is selected - elevate it
            binding.btnPurchaseTest.setCardElevation(8f);
            purchaseTestLayout.setBackgroundResource(R.drawable.gradient_ai_tests);
            binding.tvPurchaseTest.setTextColor(getResources().getColor(R.color.white));
            binding.btnFreeTest.setCardElevation(4f);
            freeTestLayout.setBackgroundColor(0xFFF8FAFC);
            binding.tvFreeTest.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Asks for the user's batches with course id "4" and stores whether any came back as the
     * boolean "has_my_batches" in the "sq_user" preferences. An unsuccessful, null or empty
     * response stores false, while a network failure leaves the stored value as it was. Example: a
     * 200 response with an empty list stores false.
     */
    private void checkStudentHaveBatches() {
        APIService apiService = ApiUtils.getAPIService();
        Call<ArrayList<WallMyClassesNewData>> call = apiService.get_mycourse_data_renew(connection_key, suid, "4");
        call.enqueue(new Callback<ArrayList<WallMyClassesNewData>>() {
            @Override
            public void onResponse(Call<ArrayList<WallMyClassesNewData>> call, Response<ArrayList<WallMyClassesNewData>> response) {
                // The flag is logged even after the fragment has detached; only the preference
                // write is skipped then.
                boolean hasBatches = (response.isSuccessful() && response.body() != null) && !response.body().isEmpty();
                CommonCode.showLog(TAG, "hasSubscribed set-->" + hasBatches);
                // A detached fragment has no context to open the preferences with, so the write is
                // skipped in that case.
                if (!isAdded()) return;
                Context ctx = getContext();
                if (ctx == null) return;
                SharedPreferences prefs = ctx.getSharedPreferences("sq_user", Context.MODE_PRIVATE);
                prefs.edit().putBoolean("has_my_batches", hasBatches).apply();
            }

            @Override
            public void onFailure(Call<ArrayList<WallMyClassesNewData>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the user's packages and keeps those whose description contains "Free Test", compared
     * case-sensitively; null descriptions are skipped. Example: the descriptions "Free Test Set",
     * null and "free test" keep only the first. An empty result or a failure hides
     * freeTestRecycler, while an unsuccessful response only closes the progress dialog.
     */
    private void getFreeTestPackages() {
        // Show progress dialog
        progress_data.showProgress(requireContext(), getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<TestPackageModel>> call = mInternalAPIService.get_user_packages(connection_key, suid);

        call.enqueue(new Callback<ArrayList<TestPackageModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TestPackageModel>> call, Response<ArrayList<TestPackageModel>> response) {
                // Hide progress
                progress_data.hideProgress();

                // Check if fragment is still attached
                if (!isAdded() || getContext() == null) {
                    return;
                }

                // A successful response with no body falls through without touching the list or
                // its visibility.
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<TestPackageModel> allTests = response.body();

                    // Filter for free tests only (description contains "Free Test")
                    ArrayList<TestPackageModel> freeTests = new ArrayList<>();

                    for (TestPackageModel test : allTests) {
                        if (test.getDescription() != null && test.getDescription().contains("Free Test")) {
                            freeTests.add(test);
                        }
                    }

                    // Only a non-empty list reaches the adapter, so an empty one cannot show a
                    // blank list.
                    if (!freeTests.isEmpty()) {
                        setupFreeTestAdapter(freeTests);
                    } else {
                        // Hide the RecyclerView if no free tests found
                        binding.freeTestRecycler.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<ArrayList<TestPackageModel>> call, Throwable t) {
                // Hide progress
                progress_data.hideProgress();

                // Check if fragment is still attached
                if (!isAdded() || getContext() == null) {
                    return;
                }

                CommonCode.showLog(TAG, "Error loading free tests: " + t.getMessage());
                // Hide the RecyclerView on failure
                binding.freeTestRecycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the free-test list with two click paths. OnClick fetches a quiz result through the
     * view model and opens the section-detail screen, and OnClickWeb opens the package in the web
     * view activity.
     */
    private void setupFreeTestAdapter(ArrayList<TestPackageModel> freeTests) {
        if (!isAdded() || getContext() == null) return;

        FreeTestAdapter freeTestAdapter = new FreeTestAdapter(getContext(), freeTests, new TestPackageClick() {
            @Override
            public void OnClick(TestPackageModel model) {
                // The click can arrive after the fragment has detached, and both the observer and
                // the toast below need a context, so it returns early then.
                if (!isAdded() || getContext() == null) return;

                // The observer is bound to the activity's lifecycle, not the fragment's, so it
                // stays registered after this fragment's view has gone.
                viewModel.fetchQuizResult(connection_key, suid, "2219").observe(getActivity(), resultData -> {
                    if (resultData != null && !resultData.isEmpty()) {
                        showResultDetail(resultData);
                    } else {
                        Toast.makeText(getContext(), "No result found", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void OnClickWeb(TestPackageModel testPackage) {
                if (!isAdded() || getContext() == null) return;

                // The web view receives the package's external package id, not getId, under the
                // "test_package_id" extra.
                Intent i = new Intent(requireContext(), TestPackageWevView.class);
                i.putExtra("test_package_id", testPackage.getTestbookPkgId());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        binding.freeTestRecycler.setAdapter(freeTestAdapter);
    }


    /**
     * Each call writes a new entry under a random key in the "quiz_result_data" preferences and
     * sends only that key. SectionBasedResultDetailActivity has to read the entry from the same
     * preference file. Nothing in this class removes entries, so each result shown adds one.
     */
    private void showResultDetail(String resultData) {
        // Generate unique key for this result
        String resultKey = "section_result_" + UUID.randomUUID().toString();

        // Store result data in SharedPreferences with unique key
        SharedPreferences resultPrefs = getActivity().getSharedPreferences("quiz_result_data", Context.MODE_PRIVATE);
        resultPrefs.edit().putString(resultKey, resultData).apply();

        // Pass only the key instead of full data
        Intent intent = new Intent(getContext(), SectionBasedResultDetailActivity.class);
        intent.putExtra("result_data_key", resultKey);
        intent.putExtra("quiz_name", "Test Name");
        startActivity(intent);

    }


    /**
     * Registers a free package for the user by posting user_id and pkg_id as JSON, then opens
     * OnlineTestActivity with both package ids. It uses ApiUtils.getService rather than
     * getAPIService. The progress dialog is closed on every exit path: response, failure and JSON
     * build error.
     */
    private void purchaseFreePackage(TestPackageModel testPackage) {
        // Show progress dialog
        progress_data.showProgress(requireContext(), getString(R.string.loading_data), false);

        APIService mInternalAPIService = ApiUtils.getService();

        // Create JSON object for the request body
        try {
            // Building the JSON can throw JSONException, which the outer catch handles by closing
            // the progress dialog and showing a toast; in that case no request is sent.
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("user_id", suid);
            jsonObject.put("pkg_id", testPackage.getId()); // Using id, not testbook_pkg_id

            // Log the posted data for debugging
            CommonCode.showLog(TAG, "=== Purchase Free Package API Call ===");
            CommonCode.showLog(TAG, "Posted Data: " + jsonObject.toString());
            CommonCode.showLog(TAG, "User ID: " + suid);
            CommonCode.showLog(TAG, "Package ID: " + testPackage.getId());
            CommonCode.showLog(TAG, "Connection Key: " + maskKey(connection_key));

            // Create request body with proper content type
            okhttp3.RequestBody body = okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse("application/json"),
                    jsonObject.toString()
            );

            Call<okhttp3.ResponseBody> call = mInternalAPIService.purchase_free_pkg(connection_key, body);

            // Log the API URL being called
            CommonCode.showLog(TAG, "API URL: " + call.request().url().toString());

            call.enqueue(new Callback<okhttp3.ResponseBody>() {
                @Override
                public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                    // Hide progress
                    progress_data.hideProgress();

                    // Log response details
                    CommonCode.showLog(TAG, "=== API Response ===");
                    CommonCode.showLog(TAG, "Response Code: " + response.code());
                    CommonCode.showLog(TAG, "Response Message: " + response.message());
                    CommonCode.showLog(TAG, "Is Successful: " + response.isSuccessful());

                    // Check if fragment is still attached
                    if (!isAdded() || getContext() == null) {
                        return;
                    }

                    // The response body can be read only once, so it is read a single time into a
                    // string and that string is used for both logging and parsing.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Get the response body as string
                            String responseString = response.body().string();
                            CommonCode.showLog(TAG, "Response Body: " + responseString);

                            // Parse the JSON response to get pkg_assign
                            org.json.JSONObject jsonResponse = new org.json.JSONObject(responseString);

                            // pkg_assign equal to "false" is logged as already assigned, and any
                            // other value as newly assigned. Both cases open the test. A body
                            // without the key shows an error toast and opens nothing.
                            if (jsonResponse.has("pkg_assign")) {
                                String pkgAssign = jsonResponse.getString("pkg_assign");
                                CommonCode.showLog(TAG, "pkg_assign: " + pkgAssign);

                                if (pkgAssign.equals("false")) {
                                    CommonCode.showLog(TAG, "Package already assigned to user");
                                } else {
                                    CommonCode.showLog(TAG, "Package newly assigned to user");
                                }

                                // Open OnlineTestActivity regardless of pkg_assign value
                                CommonCode.showLog(TAG, "Opening OnlineTestActivity");
                                // Both ids go to the test screen: the external package id under
                                // "test_package_id" and the internal id under "id".
                                Intent i = new Intent(requireContext(), OnlineTestActivity.class);
                                i.putExtra("test_package_id", testPackage.getTestbookPkgId());
                                i.putExtra("id", testPackage.getId());
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } else {
                                CommonCode.showLog(TAG, "Response missing pkg_assign key");
                                Toast.makeText(getContext(), "Invalid response from server", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonCode.showLog(TAG, "Error parsing purchase response: " + e.getMessage());
                            Toast.makeText(getContext(), "Error processing purchase", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Handle error - try to get error body as well
                        try {
                            // The error body is read only for the log; the user sees the same
                            // toast whatever it contains.
                            String errorBody = response.errorBody() != null ? response.errorBody().string() : "No error body";
                            CommonCode.showLog(TAG, "Error Response Body: " + errorBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getContext(), "Failed to purchase package", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                    // Hide progress
                    progress_data.hideProgress();

                    // Log the error details
                    CommonCode.showLog(TAG, "=== API Failure ===");
                    CommonCode.showLog(TAG, "Error: " + t.getMessage());
                    CommonCode.showLog(TAG, "Error Class: " + t.getClass().getName());
                    t.printStackTrace();

                    // Check if fragment is still attached
                    if (!isAdded() || getContext() == null) {
                        return;
                    }

                    CommonCode.showLog(TAG, "Error purchasing free package: " + t.getMessage());
                    // The network toast appears only while the fragment is attached; when it is
                    // detached, the failure is just logged.
                    Toast.makeText(getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (org.json.JSONException e) {
            progress_data.hideProgress();
            e.printStackTrace();
            CommonCode.showLog(TAG, "Error creating JSON body: " + e.getMessage());
            Toast.makeText(getContext(), "Error creating request", Toast.LENGTH_SHORT).show();
        }
    }

    // Hides the session key before text goes to the log
    private String maskKey(String text) {
        if (text == null || connection_key == null || connection_key.isEmpty()) return text;
        return text.replace(connection_key, "***");
    }


    /**
     * Builds the four fixed library tiles and routes clicks by id. "1" opens the free-content
     * screen, "2" the syllabus screen and "3" the previous-papers screen with the tile's url. Any
     * other id, here "4", opens the strategy screen with its url, which is empty for that tile.
     */
    private void getLibrary() {
        progress_data.hideProgress();
        ArrayList<StudentsCorner> studentsCorner = new ArrayList<>();
        // The tiles keep this list order on screen, because the adapter receives the list exactly
        // as built here.
        studentsCorner.add(new StudentsCorner("1", "Pdf Bank", "", R.drawable.eligibility_1));
        studentsCorner.add(new StudentsCorner("2", "Syllabus\n", ServerUrl.of("https://study.portal.example/syllabus"), R.drawable.syllabus));
        studentsCorner.add(new StudentsCorner("3", "Previous\nYear Papers", ServerUrl.of("https://study.portal.example/question-paper"), R.drawable.prepaperps));
        studentsCorner.add(new StudentsCorner("4", "Strategy", "", R.drawable.strategy));

        LibraryAdapter studentsCornerAdapter = new LibraryAdapter(getActivity(), studentsCorner, new StudentCornerInterface() {
            @Override
            public void OnClick(StudentsCorner studentsCorner) {

                // Routing compares ids, not positions, so reordering the list above does not
                // change where a tile leads.
                if (studentsCorner.getId().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getContext(), FreeContentChatBoat.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (studentsCorner.getId().equalsIgnoreCase("2")) {
                    Intent intent = new Intent(getContext(), SyllabusActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (studentsCorner.getId().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(getContext(), PYQActivity.class);
                    intent.putExtra("url", studentsCorner.getUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), StartegyActivity.class);
                    intent.putExtra("url", studentsCorner.getUrl());
                    startActivity(intent);

                }
            }
        });
        binding.libraryList.setAdapter(studentsCornerAdapter);
    }

    /**
     * Shows the publication list only when the data list is non-empty; an empty list leaves the
     * previous adapter in place. The unsuccessful path and the failure path close the progress
     * dialog, and only an IOException failure shows a toast.
     */
    private void getPublication() {

        progress_data.hideProgress();
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<KdPublicationModel> call = mInternalAPIService.get_kd_publication(connection_key, suid);
        call.enqueue(new Callback<KdPublicationModel>() {
            @Override
            public void onResponse(@NonNull Call<KdPublicationModel> call, @NonNull Response<KdPublicationModel> response) {
                CommonCode.showLog("response", String.valueOf(response));
                // A successful response with a null body changes nothing on screen.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        KdPublicationModel currentAffairModels = response.body();
                        List<Datum> data = currentAffairModels.getData();
                        if (data.isEmpty()) {
                            data.clear();
                        } else {

                            // Each response builds a new adapter, so the whole list is replaced
                            // rather than merged.
                            KdPublicationAdapter quotesAdapter = new KdPublicationAdapter(getContext(), data);
                            binding.kdPublications.setAdapter(quotesAdapter);
                        }
                    }

                } else {
                    progress_data.hideProgress();
                }
            }

            @Override
            public void onFailure(@NonNull Call<KdPublicationModel> call, @NonNull Throwable t) {
                progress_data.hideProgress();
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Needs both session values; if either is null it shows an error and sends nothing. The key
     * and uid become path segments of the categories url, and the filtered list replaces
     * testCategories before setupAdapter reads it.
     */
    private void callApiPracticeCategory() {
        if (!isAdded() || getContext() == null) return;


        CommonCode.showLog(TAG, "callApiPracticeCategory  json" + new Gson().toJson(testCategories));

        progress_data.hideProgress();

        if (connection_key == null || suid == null) {
            CommonCode.show_toast_error(getContext(), "Session data missing");
            return;
        }

        // The key is appended to the url, which is why the log line below passes the url through
        // maskKey.
        String url = ServerUrl.of("https://testdesk.example/ptspdesk/android/CartNew/get_categories/") + connection_key + "/" + suid;
        CommonCode.showLog(TAG, "callApiPracticeCategory url" + maskKey(url));

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<TestCategoriesModel> call = mInternalAPIService.get_categories(url);

        call.enqueue(new Callback<TestCategoriesModel>() {
            @Override
            public void onResponse(Call<TestCategoriesModel> call, Response<TestCategoriesModel> response) {
                // Safety check first
                if (!isAdded() || getContext() == null) return;

                CommonCode.showLog(TAG, "get_categories " + response);

                if (response.isSuccessful() && response.body() != null) {
                    TestCategoriesModel testCategoriesModel = response.body();
                    testCategories = testCategoriesModel.getTestCategory();

                    if (testCategories != null) {
                        // Filter out "Live Test" category and category id 123
                        List<TestCategory> filteredCategories = new ArrayList<>();
                        // Drops null entries, entries without a name, any entry named "Live Test"
                        // in any letter case, and the entry with id "123". Example: [A id "5",
                        // "live test" id "9", B id "123"] keeps only A.
                        for (TestCategory category : testCategories) {
                            if (category != null &&
                                    category.getName() != null &&
                                    !category.getName().equalsIgnoreCase("Live Test") && !"123".equals(category.getId())) {
                                filteredCategories.add(category);
                            }
                        }
                        testCategories = filteredCategories;

                        CommonCode.showLog(TAG, "get_categories json" + new Gson().toJson(testCategories));
                        // setupAdapter reads the testCategories field, so the filtered list must
                        // be assigned before this call.
                        setupAdapter();
                    } else {
                        CommonCode.show_toast_error(getContext(), "No test categories found");
                    }
                } else {
                    CommonCode.show_toast_error(getContext(), "Failed to load test categories");
                }
            }

            @Override
            public void onFailure(Call<TestCategoriesModel> call, Throwable t) {
                // Safety check first
                if (!isAdded() || getContext() == null) return;

                String errorMsg = "Failed to load categories";
                if (t != null && t.getMessage() != null) {
                    errorMsg = t.getMessage();
                }

                CommonCode.showLog(TAG, "callApiPracticeCategory error: " + errorMsg);
                CommonCode.show_toast_error(getContext(), "Unable to load test categories");
            }
        });
    }


    /**
     * Fills practiceTestgrid as a two-column grid from testCategories. A tile click opens
     * TestBaseFragment with "from" and "category_id" arguments through getFragmentManager, whereas
     * replaceFragment uses the activity's manager and builds its own bundle.
     */
    private void setupAdapter() {
        // Safety checks
        if (!isAdded() || getContext() == null || binding == null) return;

        try {
            PracticeForYouAdapter practiceForYouAdapter = new PracticeForYouAdapter(
                    getActivity(),
                    testCategories,
                    new PracticeForYouClick() {
                        @Override
                        public void OnClick(String id1) {
                            // Safety check
                            if (!isAdded() || getActivity() == null) return;

                            try {
                                // The bundle field is reused here; replaceFragment also overwrites
                                // it, so it holds only the latest arguments built.
                                bundle = new Bundle();
                                bundle.putString("from", "TestPractice");
                                bundle.putString("category_id", id1);

                                TestBaseFragment frag = new TestBaseFragment();
                                frag.setArguments(bundle);

                                ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.wall_container, frag, "NewFragmentTag");
                                ft.addToBackStack("HomeFragment");
                                // commitAllowingStateLoss does not throw when the click lands
                                // after the activity has saved its state; the transaction may then
                                // be lost when that state is restored.
                                ft.commitAllowingStateLoss();

                            } catch (Exception e) {
                                CommonCode.showLog(TAG, "Error navigating to TestBaseFragment: " + e.getMessage());
                            }
                        }
                    }
            );

            // Set up RecyclerView
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.practiceTestgrid.setLayoutManager(gridLayoutManager);
            // setHasFixedSize tells the grid that item changes do not change its own size, so
            // adapter updates can skip a full layout pass.
            binding.practiceTestgrid.setHasFixedSize(true);
            binding.practiceTestgrid.setAdapter(practiceForYouAdapter);

        } catch (Exception e) {
            CommonCode.showLog(TAG, "Error setting up adapter: " + e.getMessage());
        }
    }
    /**
     * Five fixed tiles. Unlike the library and students-corner lists, clicks here route by url,
     * not by id: an empty url opens JobNotifFragment and any other url opens the exam web view.
     */
    private void getExamInfo() {
        progress_data.hideProgress();
        ArrayList<StudentsCorner> studentsCorner = new ArrayList<>();
        studentsCorner.add(new StudentsCorner("1", "Exam\nEligibility", ServerUrl.of("https://study.portal.example/exam-eligibility"), R.drawable.eligibility_1));
        studentsCorner.add(new StudentsCorner("2", "Syllabus\n", ServerUrl.of("https://study.portal.example/syllabus"), R.drawable.syllabus));
        studentsCorner.add(new StudentsCorner("3", "Exam\nPattern", ServerUrl.of("https://study.portal.example/exam-pattern"), R.drawable.exam_pattern));
        studentsCorner.add(new StudentsCorner("4", "Exam\ndates", ServerUrl.of("https://study.portal.example/exam-dates"), R.drawable.exam_dates));
        studentsCorner.add(new StudentsCorner("5", "Previous\nYear Papers", ServerUrl.of("https://study.portal.example/question-paper"), R.drawable.prepaperps));

        ExamInfoAdapter studentsCornerAdapter = new ExamInfoAdapter(getActivity(), studentsCorner, new StudentCornerInterface() {
            @Override
            public void OnClick(StudentsCorner studentsCorner) {

                if (studentsCorner.getUrl().equalsIgnoreCase("")) {
                    replaceFragment(new JobNotifFragment(), "```````````````````````````````JobNotifActivity```````````````````````````````");
                } else {
                    Intent intent = new Intent(getContext(), ExamInfoWebViewN.class);
                    // The web view receives the tile's url as the "url" extra.
                    intent.putExtra("url", studentsCorner.getUrl());
                    startActivity(intent);

                }
            }
        });

        binding.examinfoList.setAdapter(studentsCornerAdapter);

    }

    /**
     * Resets the tag filter in two steps. The tag table is updated with setID("0") on the disk
     * thread, and the UI runnable is posted only after that write returns, so data_load reads the
     * updated rows. The runnable resets tag_ids and appliedFilterArray, reloads the tag strip, and
     * reloads the three tag-aware sections as Live with tag "0".
     */
    private void clearAllFilter() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mDb.tagDao().setID("0");
                // If the fragment has detached when the write finishes, the table is still reset
                // but nothing on screen changes.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // tag_ids must be reset before any later replaceFragment, which copies
                            // the field into the next fragment's arguments.
                            tag_ids = "0";
                            appliedFilterArray.clear();
                            data_load();

                            getWallFeaturedData("1", "0");
                            getNituMVideos("1", "0");

                            getAllBatchesData("1", "100", "0");

                            binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

                        }
                    });
                }
            }
        });
    }

    /**
     * Loads all batches for the fixed course id "4", while the featured and nitum loaders read the
     * course id from the "categry" preferences. The tag_ids parameter shadows the field, so each
     * caller decides which filter is sent. An empty response leaves the previous adapter in place,
     * and a non-empty one replaces it.
     */
    public void getAllBatchesData(String live, String limit, String tag_ids) {
        CommonCode.showLog(TAG, "allcourse_data connection_key" + maskKey(connection_key));
        CommonCode.showLog(TAG, "allcourse_data suid" + suid);
        CommonCode.showLog(TAG, "allcourse_data live" + live);
        CommonCode.showLog(TAG, "allcourse_data courseid" + "4");
        CommonCode.showLog(TAG, "allcourse_data tag_ids" + tag_ids);
        CommonCode.showLog(TAG, "allcourse_data limit" + limit);
        APIService mInternalAPIService = ApiUtils.getAPIService();
        // live is "1" or "2", and limit is "0" or "100" from the toggle, or "100" from the other
        // callers.
        Call<ArrayList<WallFeaturedData>> call = mInternalAPIService.get_allcourse_data_tag(connection_key, suid, live, "4", tag_ids, limit);
        call.enqueue(new Callback<ArrayList<WallFeaturedData>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<WallFeaturedData>> call, @NonNull Response<ArrayList<WallFeaturedData>> response) {
                CommonCode.showLog(TAG, "allcourse_data " + response);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        featuredData = response.body();
                        if (featuredData.isEmpty()) {
                            featuredData.clear();

                        } else {
                            // The list is made visible only once there is data to show.
                            binding.allBatchesList.setVisibility(View.VISIBLE);
                            batchesByCourseAdapter = new AllBatchesHomeAdapter(getContext(), featuredData, new AllBachHomeClick() {
                                @Override
                                public void onClick(WallFeaturedData cart_packageData) {
                                    // The batch is stored before replaceFragment, which copies
                                    // batchId and batchName into the arguments of AllCourses.
                                    batchId = cart_packageData.getBatchId();
                                    batchName = cart_packageData.getBatchName();
                                    replaceFragment(new AllCourses(), "AllBatches");

                                }
                            });
                            binding.allBatchesList.setAdapter(batchesByCourseAdapter);
                        }
                    }


                } else {
                    // An unsuccessful response shows a generic toast; a successful one without a
                    // body changes nothing.
                    CommonCode.showToast(getActivity(), "Response Error", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<WallFeaturedData>> call, @NonNull Throwable t) {
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Fetches the tag list and mirrors it into the Room tag table. It reads the uid and key into
     * local variables because it runs before onCreateView assigns the fields. For a non-empty
     * list, each tag gets its own insert-if-missing task, and data_load's read task is submitted
     * to the same disk executor after all of them.
     */
    private void gettagsApiCall() {
        SharedPreferences prefs = getActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        String suid = prefs.getString("uid", null);
        String connection_key = prefs.getString("connection_key", null);

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<TagsFilterData>> call = mInternalAPIService.batch_tags(connection_key, suid);
        call.enqueue(new Callback<ArrayList<TagsFilterData>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<TagsFilterData>> call, @NonNull Response<ArrayList<TagsFilterData>> response) {

                CommonCode.showLog("response", String.valueOf(response));
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        tagsFilterData = response.body();
                        // An empty tag list skips both the inserts and the reload, so the tag
                        // strip keeps whatever it showed before.
                        if (!tagsFilterData.isEmpty()) {
                            for (int i = 0; i < tagsFilterData.size(); i++) {
                                creatGroup(tagsFilterData, i);
                            }
                            data_load();
                        }
                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<TagsFilterData>> call, @NonNull Throwable t) {
                if (t instanceof IOException) {
                }
            }
        });
    }

    /**
     * Builds the row on the calling thread with checked status "0" and an empty time, then inserts
     * it on the disk thread only when isTagExist returns 0 for its id. Stored rows keep their
     * checked status and time, so a refresh leaves the user's tag choice as it was. Example: with
     * ids 3 and 7 stored and 3, 7 and 9 sent, only 9 is inserted.
     */
    private void creatGroup(List<TagsFilterData> groupData, int i) {
        TAGEntity groupModel = new TAGEntity(groupData.get(i).getId(), groupData.get(i).getTagName(), groupData.get(i).getStatus(), "0", groupData.get(i).getTag_image(), "");

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The existence check and the insert run in the same task, one after the other on
                // the disk thread.
                int isGroupExist = mDb.tagDao().isTagExist(groupData.get(i).getId());
                CommonCode.showLog(TAG, "isGroupExist" + isGroupExist);
                if (isGroupExist == 0) {
                    mDb.tagDao().insertTag(groupModel);
                    CommonCode.showLog(TAG, "Group model" + groupData.get(i).getTagName());

                }
            }
        });
    }

    /**
     * tagList is assigned on the disk thread and read inside the posted UI runnable. An empty
     * table leaves the tag list without an adapter.
     */
    private void data_load() {
        // Closes any progress dialog before the asynchronous read starts; the tag strip itself
        // updates later from the posted runnable.
        progress_data.hideProgress();
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                tagList = mDb.tagDao().loadAllTags();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tagList.size() < 1) {
                                tagList.clear();

                            } else {
                                // Rebinding replaces the whole tag strip with the rows read from
                                // the table.
                                setAdapter(tagList);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * A tag click replaces tag_ids with that one tag's id, even when tag_ids held several ids from
     * gettags. It then saves the checked status and reloads the three tag-aware sections as Live.
     * Example: with tag_ids "3_7", clicking tag 9 makes tag_ids "9". appliedFilterArray is not
     * updated here.
     */
    private void setAdapter(List<TAGEntity> tags) {
        TagFilterHomeAdapter tagAdapter = new TagFilterHomeAdapter(getActivity(), tags, new TagClickInterfaceHome() {
            @Override
            public void OnClick(TAGEntity tagData, String checked) {
                tag_ids = tagData.getTagId();
                updateCheckBox(tagData, checked);

                // The clicked tag's id is passed directly, so these requests match the new tag_ids
                // value.
                getWallFeaturedData("1", tagData.getTagId());
                getNituMVideos("1", tagData.getTagId());

                getAllBatchesData("1", "100", tagData.getTagId());

                // This runs after getWallFeaturedData, which has just set the colour from
                // appliedFilterArray, so red is the colour that stays.
                binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.redribben));

            }
        });
        binding.batchTag.setAdapter(tagAdapter);
    }

    /**
     * Writes the clicked tag's new checked status with a timestamp in the "hh:mm" pattern, which
     * uses the 12-hour clock with no AM/PM marker, so 14:05 is stored as "02:05". A tag whose id
     * is 0 has no stored row to update and is only logged.
     */
    private void updateCheckBox(TAGEntity subMember, String checjedStatus) {
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("hh:mm");
        String date = df.format(Calendar.getInstance().getTime());
        TAGEntity member = new TAGEntity(subMember.getTagId(), subMember.getTagName(), subMember.getStatus(), checjedStatus, subMember.getImg(), date);
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (subMember.getId() == 0) {
                    CommonCode.showLog("not ", "not found");
                } else {
                    member.setId(subMember.getId());
                    // setID("0") runs before updateTag on the same thread, so this row's update is
                    // the later of the two writes.
                    mDb.tagDao().setID("0");

                    mDb.tagDao().updateTag(member);
                    CommonCode.showLog("update", "update SubMember-->" + subMember.getTagName());
                }
            }

        });
    }

    /**
     * Wires the contact buttons. Each social button inflates its own menu resource and branches on
     * the chosen item's title, compared ignoring case, so those titles must match the menu
     * resources; the final else takes every other title. The call button opens the dialer, and the
     * mail button sends an intent limited to one mail app through a chooser.
     */
    private void connectWithUs() {
        progress_data.hideProgress();

        binding.facebook.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(getContext(), binding.facebook);
            popupMenu.getMenuInflater().inflate(R.menu.fb_menue, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Items are matched by title text, not by menu id, so renaming a menu item
                    // changes which link it opens.
                    String title = String.valueOf(menuItem.getTitle());
                    CommonCode.showLog(TAG, "Id " + title);
                    if (title.equalsIgnoreCase("KD LIVE")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.academy"));
                        startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.tutor"));
                        startActivity(browserIntent);


                    }


                    return true;

                }
            });
            popupMenu.show();
        });


        binding.youtube.setOnClickListener(v -> {


            PopupMenu popupMenu = new PopupMenu(getContext(), binding.youtube);
            popupMenu.getMenuInflater().inflate(R.menu.youtube_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    String title = String.valueOf(menuItem.getTitle());
                    CommonCode.showLog(TAG, "Id " + title);
                    if (title.equalsIgnoreCase("KD LIVE")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/@SampleAcademyLive"));
                        startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleTutorEnglish"));
                        startActivity(browserIntent);


                    }


                    return true;

                }
            });
            popupMenu.show();
        });

        binding.telegram.setOnClickListener(v -> {


            PopupMenu popupMenu = new PopupMenu(getContext(), binding.telegram);
            popupMenu.getMenuInflater().inflate(R.menu.telegram_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    String title = String.valueOf(menuItem.getTitle());
                    CommonCode.showLog(TAG, "Id " + title);
                    if (title.equalsIgnoreCase("KD LIVE")) {
                        // A three-way branch: two titles are matched, and anything else opens the
                        // third channel.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sampleacademylive"));
                        startActivity(browserIntent);
                    } else if (title.equalsIgnoreCase("Asha Ma'am")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_tutor_english"));
                        startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sampleacademychannel"));
                        startActivity(browserIntent);
                    }
                    // Shown after whichever link was opened, naming the chosen item.
                    CommonCode.showToast(getActivity(), "You Clicked  " + menuItem.getTitle(), Toast.LENGTH_SHORT);

                    return true;
                }
            });
            popupMenu.show();
        });

        binding.whtasapp.setOnClickListener(v -> {
            PackageManager packageManager = requireContext().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            PopupMenu popupMenu = new PopupMenu(getContext(), binding.whtasapp);
            popupMenu.getMenuInflater().inflate(R.menu.wts_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    String title = String.valueOf(menuItem.getTitle());
                    CommonCode.showLog(TAG, "Id " + title);
                    // Each number branch first asks PackageManager for the messaging app's
                    // package. getPackageInfo throws NameNotFoundException when that app is not
                    // installed, so the view intent fires only when it is present; otherwise a
                    // toast explains.
                    if (title.equalsIgnoreCase("5550100001")) {

                        String toNumber = "+91 5550100001";
                        String url = "https://api.whatsapp.com/send?phone=" + toNumber;


                        try {
                            PackageManager pm = getActivity().getPackageManager();
                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);


                        } catch (PackageManager.NameNotFoundException e) {
                            CommonCode.showToast(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    } else if (title.equalsIgnoreCase("5550100002")) {
                        String toNumber = "+91 5550100002"; // contains spaces.
                        String url = "https://api.whatsapp.com/send?phone=" + toNumber;

                        try {
                            PackageManager pm = getActivity().getPackageManager();
                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        } catch (PackageManager.NameNotFoundException e) {
                            CommonCode.showToast(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    } else {

                        // The outer catch-all in this branch also covers exceptions other than
                        // NameNotFoundException, such as an ActivityNotFoundException from
                        // startActivity.
                        try {


                            String toNumber = "+91 5550100003"; // contains spaces.
                            String url = "https://api.whatsapp.com/send?phone=" + toNumber;

                            try {
                                PackageManager pm = getActivity().getPackageManager();
                                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } catch (PackageManager.NameNotFoundException e) {
                                CommonCode.showToast(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The toast appears after any branch, including the one where the app was not
                    // found.
                    CommonCode.showToast(getActivity(), "You Clicked " + menuItem.getTitle(), Toast.LENGTH_SHORT);
                    return true;
                }
            });
            popupMenu.show();
        });


        binding.insta.setOnClickListener(v -> {

            PopupMenu popupMenu = new PopupMenu(getContext(), binding.insta);
            popupMenu.getMenuInflater().inflate(R.menu.instagram_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    String title = String.valueOf(menuItem.getTitle());
                    CommonCode.showLog(TAG, "Id " + title);
                    if (title.equalsIgnoreCase("KD LIVE")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleacademylive"));
                        startActivity(browserIntent);
                    } else if (title.equalsIgnoreCase("Asha Ma'am")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampletutorenglish"));
                        startActivity(browserIntent);
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleacademy_"));
                        startActivity(browserIntent);
                    }


                    return true;

                }
            });

            popupMenu.show();
        });

        binding.call.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            intent.setData(Uri.parse("tel:5550100004"));
            startActivity(intent);
        });
        binding.gmailc.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] recipients = {"online@academy.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.setType("text/html");
            // setPackage limits the send intent to one mail app, and the chooser opens over that.
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        });
        // Opens the payment page in whatever app handles web links.
        binding.razorPay.setOnClickListener(v -> {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pages.razorpay.com/sample-academy"));
            startActivity(browserIntent);

        });

    }

    /**
     * Six fixed tiles in display order. Clicks route by id, not by position, so id "6", listed
     * fourth, reaches the final else and opens JobNotifFragment. Some targets are fragments opened
     * through replaceFragment and others are activities started directly.
     */
    private void getStudentsCorner() {
        progress_data.hideProgress();
        ArrayList<StudentsCorner> studentsCorner = new ArrayList<>();
        studentsCorner.add(new StudentsCorner("1", "Ask Doubts", "", R.drawable.ask));
        studentsCorner.add(new StudentsCorner("2", "Feedback", "", R.drawable.baseline_feedback_24));

        studentsCorner.add(new StudentsCorner("3", "Current Affairs", "", R.drawable.currentaffair));
        studentsCorner.add(new StudentsCorner("6", "Latest Updates", "", R.drawable.jobnotif));
        studentsCorner.add(new StudentsCorner("4", "Word\nof the day", "", R.drawable.wod));
        studentsCorner.add(new StudentsCorner("5", "Quotes\nof the day", "", R.drawable.quote));

        StudentsCornerAdapter studentsCornerAdapter = new StudentsCornerAdapter(getActivity(), studentsCorner, new StudentCornerInterface() {
            @Override
            public void OnClick(StudentsCorner studentsCorner) {

                if (studentsCorner.getId().equalsIgnoreCase("1")) {
                    replaceFragment(new AskDoubtFragment(), "AskDoubtFragment");

                } else if (studentsCorner.getId().equalsIgnoreCase("2")) {

                    // FLAG_ACTIVITY_NEW_TASK is set here as well, although the fragment starts the
                    // activity from its own context.
                    Intent intent = new Intent(getActivity(), FeedBackAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (studentsCorner.getId().equalsIgnoreCase("3")) {
                    startActivity(new Intent(getContext(), CurrentAffairActivity.class));
                } else if (studentsCorner.getId().equalsIgnoreCase("4")) {

                    // Passed to replaceFragment, so this target receives the shared argument
                    // bundle.
                    replaceFragment(new WordsActivity(), "WordsActivity");
                } else if (studentsCorner.getId().equalsIgnoreCase("5")) {
                    startActivity(new Intent(getContext(), QuotesActivity.class));

                } else {
                    replaceFragment(new JobNotifFragment(), "JobNotifActivity");

                }
            }
        });
        binding.studentsCorner.setAdapter(studentsCornerAdapter);
    }

    /**
     * Loads the current coupon and, on a successful response, shows the offer strip with the
     * discount text and the coupon code coloured. The strip stays only if checkTime finds the
     * current time strictly inside the start and end; otherwise, and on any failure, it is hidden
     * again. A visible offer gets a countdown that updates every second until the end time passes.
     */
    private void getCoupon() {

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<CouponModel> call = mInternalAPIService.get_wall_coupon_detail(connection_key, suid);
        call.enqueue(new Callback<CouponModel>() {
            @Override
            public void onResponse(@NonNull Call<CouponModel> call, @NonNull Response<CouponModel> response) {
                CommonCode.showLog("CouponModel", String.valueOf(response));
                if (response.isSuccessful()) {
                    // The strip is shown before the window check, and the branches below hide it
                    // again when the offer does not apply.
                    binding.offerSection.setVisibility(View.VISIBLE);
                    CouponModel batchDetails = response.body();
                    if (batchDetails == null) {
                        throw new AssertionError();
                    } else if (batchDetails.getData() != null) {
                        String startTime = batchDetails.getData().getStartTime();
                        String startDate = batchDetails.getData().getStartDate();
                        String endTime = batchDetails.getData().getEndTime();
                        String endDate = batchDetails.getData().getEndDate();
                        String startDateTime = startDate + " " + startTime;
                        String endDateTime = endDate + " " + endTime;

                        // The pattern must match the server's start and end strings, since
                        // checkTime and the countdown parse them with the same layout. HH is the
                        // 24-hour field, so an afternoon time is not read as the morning.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date date = new Date();

                        CommonCode.showLog("startTime", startDateTime);
                        CommonCode.showLog("endTime", endDateTime);
                        // The current time is formatted with the same pattern, so checkTime can
                        // parse all three strings in the same way.
                        CommonCode.showLog("currentTime", simpleDateFormat.format(date));
                        // Example: a discount of 20 and the code "SAVE" give "20% OFF TODAY\nUse
                        // Coupon Code: SAVE", and the span from text.length() to the end colours
                        // only "SAVE".
                        String text = batchDetails.getData().getDiscount_value() + "% OFF TODAY\nUse Coupon Code: ";
                        String text2 = text + batchDetails.getData().getCoupon_code();

                        Spannable spannable = new SpannableString(text2);
                        // Falls back to black when there is no context, because this callback can
                        // arrive after the fragment has detached.
                        int color = getContext() != null ? getContext().getColor(R.color.btn_background) : Color.BLACK;
                        spannable.setSpan(new ForegroundColorSpan(
                                color), text.length(), (text + batchDetails.getData().getCoupon_code()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        binding.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
                        // isInBetween is read on the next line, right after checkTime has had the
                        // chance to set it.
                        checkTime(startDateTime, endDateTime, simpleDateFormat.format(date));
                        if (isInBetween) {

                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // The runnable re-posts itself before doing any work, so a
                                    // parse error in one tick does not stop the later ticks.
                                    handler.postDelayed(this, 1000);
                                    try {
                                        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                                        // endDateTime is parsed again on each tick with a new
                                        // formatter; the end instant is never cached.
                                        Date futureDate = dateFormat.parse(endDateTime);

                                        Date currentDate = new Date();

                                        if (!currentDate.after(futureDate)) {

                                            // Splits the remaining milliseconds into days, hours,
                                            // minutes and seconds by subtracting each unit's share
                                            // in turn. Example: 93,784,000 ms gives 1 day, leaving
                                            // 7,384,000; then 2 hours, leaving 184,000; then 3
                                            // minutes, leaving 4,000; then 4 seconds.
                                            long diff = futureDate.getTime() - currentDate.getTime();
                                            long days = diff / (24 * 60 * 60 * 1000);
                                            diff -= days * (24 * 60 * 60 * 1000);
                                            long hours = diff / (60 * 60 * 1000);
                                            diff -= hours * (60 * 60 * 1000);
                                            long minutes = diff / (60 * 1000);
                                            diff -= minutes * (60 * 1000);
                                            long seconds = diff / 1000;

                                            // "%2d" pads a single digit with a leading space. The
                                            // hour, minute and second strings are trimmed, but the
                                            // day string is not.
                                            String dayLeft = String.format("%2d", days);
                                            String hrLeft = String.format("%2d", hours).trim();
                                            String minsLeft = String.format("%2d", minutes).trim();
                                            String secondLeft = String.format("%2d", seconds).trim();
                                            CommonCode.showLog(TAG, "dayLeft " + dayLeft);
                                            if (dayLeft.equalsIgnoreCase("0")) {
                                                binding.timer.setText("Offer ends in : " + hrLeft + "h:" + minsLeft + "m:" + secondLeft + "s");
                                            } else {
                                                binding.timer.setText("Offer ends in : " + dayLeft + "d:" + hrLeft + "h:" + minsLeft + "m:" + secondLeft + "s");

                                            }


                                        } else {
                                            // Once the end time has passed, the strip is hidden on
                                            // that tick.
                                            binding.offerSection.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            };

                            // The first tick comes one second after the offer is shown, so the
                            // timer text is blank until then.
                            handler.postDelayed(runnable, 1000);
                        } else {
                            // The time is outside the window, so the strip shown above is hidden
                            // again.
                            binding.offerSection.setVisibility(View.GONE);
                        }
                    } else {
                        binding.offerSection.setVisibility(View.GONE);
                    }
                } else {
                    binding.offerSection.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(@NonNull Call<CouponModel> call, @NonNull Throwable t) {
                CommonCode.showLog("onFailure", t.getMessage());

                // On a failure, the strip is hidden regardless of its earlier state.
                binding.offerSection.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses start, end and the check time with the same pattern, and sets isInBetween only when
     * the check time is strictly after the start and strictly before the end; a time equal to
     * either bound does not count. Example: with 10:00:00 and 18:00:00 on one day, 12:00:00 gives
     * true and 18:00:00 gives false. A ParseException is logged and leaves the flag as it was.
     */
    private void checkTime(String startTime, String endTime, String checkTime) {
        try {
            CommonCode.showLog(TAG, "Time check time called ");

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            Date time1 = sdf.parse(startTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(time1);
            // All three instants are moved forward by one day, so their order, and so the result,
            // stays the same.
            calendar1.add(Calendar.DATE, 1);


            Date time2 = sdf.parse(endTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(time2);
            calendar2.add(Calendar.DATE, 1);

            Date d = sdf.parse(checkTime);
            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(d);
            calendar3.add(Calendar.DATE, 1);
            Date x = calendar3.getTime();
            // Both comparisons are strict, which is why a time exactly at the start or at the end
            // is left out.
            if (x.after(calendar1.getTime()) && x.before(calendar2.getTime())) {
                // the check time lies between start and end
                System.out.println(true);
                CommonCode.showLog(TAG, "ttime:Is  in between!");
                isInBetween = true;
            }
        } catch (ParseException e) {
            CommonCode.showLog(TAG, "ParseException:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reads the checked tags from Room on the disk thread, turns their ids into an
     * underscore-joined string for tag_ids, and applies both results on the main thread. With no
     * checked tags, ids stays null and tag_ids keeps its current value.
     */
    private void gettags() {
        progress_data.hideProgress();

        AppExecutors.getInstance().diskIO().execute(() -> {

            // load the applied (checked) tags from the database
            List<TAGEntity> checkedTags = mDb.tagDao().loadTagsByChecked("1");
            // The same query runs twice, so checkedTags and appliedFilterArray are separate lists.
            // appliedFilterArray is replaced on the main thread once the queries have run.
            List<TAGEntity> applied = mDb.tagDao().loadTagsByChecked("1");
            String ids = null;

            CommonCode.showLog(TAG, "groupModels1 " + new Gson().toJson(checkedTags));
            CommonCode.showLog(TAG, "groupModels1 " + new Gson().toJson(applied));
            // The empty branch only logs. appliedFilterArray still becomes the empty list once the
            // runnable below runs.
            if (checkedTags.isEmpty()) {
                Gson gson = new Gson();
                String json = gson.toJson(checkedTags);
                CommonCode.showLog("GroupModel-->", json);
            } else {
                ArrayList<String> checkedTagIds = new ArrayList<>();

                for (int i = 0; i < checkedTags.size(); i++) {
                    // If getTagId throws for one tag, only that tag is skipped.
                    try {

                        checkedTagIds.add(checkedTags.get(i).getTagId());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Example: the ids 3, 7 and 12 give "[3, 7, 12]", then "[3_ 7_ 12]", then
                // "[3_7_12]", and the substring drops the brackets, leaving "3_7_12".
                ids = checkedTagIds.toString();
                ids = ids.replaceAll(",", "_");
                ids = ids.replaceAll(" ", "");

                if (ids.length() > 1) {
                    ids = ids.substring(1, ids.length() - 1);
                }
                CommonCode.showLog("tag_ids-->", " " + ids);


            }
            final String newIds = ids;
            // When the fragment has detached, the queried tags are dropped and neither field
            // changes.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Both fields are written on the main thread, where the loaders and
                    // replaceFragment read them.
                    appliedFilterArray = applied;
                    if (newIds != null) {
                        tag_ids = newIds;
                    }
                });
            }
        });


    }

    /**
     * Lists the names from appliedFilterArray as checked radio buttons. OK dismisses the dialog
     * and clears every filter through clearAllFilter; Cancel only dismisses it.
     */
    private void openDialogFilter(List<TAGEntity> appliedTags) {

        if (getActivity() != null) {

            final Dialog dialog = new Dialog(getActivity());
            // requestWindowFeature has to come before setContentView. The adjusted layout params
            // are applied after show so the window takes the full-width, centred size.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().getDecorView()
                    .setBackgroundResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());

            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setCancelable(true);
            lp.gravity = Gravity.CENTER;
            dialog.setContentView(R.layout.dialog_applied_filter);
            dialog.show();
            dialog.getWindow().setAttributes(lp);
            LinearLayout cancel = dialog.findViewById(R.id.cancel);
            AppCompatButton ok = dialog.findViewById(R.id.ok);
            LinearLayout optionPannelId = dialog.findViewById(R.id.optionPannelId);
            TextView view1 = dialog.findViewById(R.id.title);

            CommonCode.showLog(TAG, "groupModels11 " + new Gson().toJson(appliedFilterArray));

            for (int r = 0; r < appliedFilterArray.size(); r++) {
                RadioButton rdbtn = new RadioButton(getActivity());
                // Generated ids keep the buttons added at runtime from sharing an id.
                rdbtn.setId(View.generateViewId());
                rdbtn.setText(appliedFilterArray.get(r).getTagName());
                rdbtn.setChecked(true);
                optionPannelId.addView(rdbtn);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Dismisses the dialog first, then runs the same reset as the clear-filter button.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    clearAllFilter();
                }
            });


        }

    }

    /**
     * Loads up to "50" items into nitumRecycler for the course id in the "categry" preferences
     * (default "4"), the given tag ids and the Live/VOD value. It returns early when the fragment
     * is detached, both before sending and in the callbacks. An empty list leaves the previous
     * adapter on screen.
     */
    private void getNituMVideos(String liveVodFilter, String tag_ids) {

        if (!isAdded() || getActivity() == null) {
            CommonCode.showLog(TAG, "Fragment not attached, skipping getNituMVideos");
            return;
        }

        CommonCode.showLog(TAG, "NeetuMamTags -->" + tag_ids);
        progress_data.hideProgress();
        SharedPreferences prefs5 = getActivity().getSharedPreferences("categry", Context.MODE_PRIVATE);
        String courseid = prefs5.getString("courseid", "4");
        APIService mInternalAPIService = ApiUtils.getAPIService();
        // The limit "50" is fixed here, as it is in getWallFeaturedData.
        Call<ArrayList<NituMVideoModel>> call = mInternalAPIService.get_neetu_data_tag(connection_key, suid, courseid, tag_ids, "50", liveVodFilter);
        call.enqueue(new Callback<ArrayList<NituMVideoModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<NituMVideoModel>> call, @NonNull Response<ArrayList<NituMVideoModel>> response) {

                // Check if fragment is still attached before using getActivity()
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                CommonCode.showLog(TAG, "TAG-NEETU-" + response);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<NituMVideoModel> nituMVideoModels = response.body();

                        if (!nituMVideoModels.isEmpty()) {

                            // Two transactions are committed in a row. replaceFragment puts
                            // AllCourses into wall_container through the activity's manager, then
                            // NituMamBachesFragment replaces it through getFragmentManager with
                            // the batch bundle. Both go on the back stack under "HomeFragment".
                            NituMamBachAdapter nituMamBachAdapter = new NituMamBachAdapter(getActivity(), nituMVideoModels, "nitu", cart_packageData -> {
                                if (!isAdded() || getActivity() == null) {
                                    return;
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("batch_id", cart_packageData.getBatchId());
                                bundle.putString("course_id", cart_packageData.getCourseId());
                                bundle.putString("batch_name", cart_packageData.getBatchName());
                                bundle.putString("course_name", cart_packageData.getCourseName());
                                bundle.putString("sub_batch_id", "0");
                                bundle.putString("scroll_to_batch", "1");

                                batchId = cart_packageData.getBatchId();
                                batchName = cart_packageData.getBatchName();

                                // batchId and batchName are set above, so replaceFragment copies
                                // them into the arguments of AllCourses.
                                replaceFragment(new AllCourses(), "AllBatches");
                                NituMamBachesFragment fragment = new NituMamBachesFragment();
                                fragment.setArguments(bundle);

                                // Check if FragmentManager is available
                                if (getFragmentManager() != null) {
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.wall_container, fragment, "NewFragmentTag");
                                    ft.addToBackStack("HomeFragment");
                                    ft.commit();
                                }
                            });

                            // Only a non-empty list replaces the adapter.
                            binding.nitumRecycler.setAdapter(nituMamBachAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<NituMVideoModel>> call, @NonNull Throwable t) {
                // Check if fragment is still attached before using getActivity()
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Fills the short-video strip and hides the whole block when the list is empty. On an
     * IOException it shows a toast and calls itself again while shortVideoRetries, compared before
     * it is incremented, is below Volley's DEFAULT_MAX_RETRIES. With Volley's default of 1, the
     * first failure retries once and the second one stops.
     */
    private void getShortVideos() {
        progress_data.hideProgress();
        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ArrayList<LiveClassFreeModel>> call = mInternalAPIService.get_short_youtube_links_details_data(connection_key, suid);
        call.enqueue(new Callback<ArrayList<LiveClassFreeModel>>() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onResponse(@NonNull Call<ArrayList<LiveClassFreeModel>> call, @NonNull Response<ArrayList<LiveClassFreeModel>> response) {
                CommonCode.showLog(TAG, String.valueOf(response));
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<LiveClassFreeModel> shortVideoModels = response.body();
                        // An empty list hides the outer shortVidios block, not just the recycler.
                        if (shortVideoModels.isEmpty()) {
                            binding.shortVidios.setVisibility(View.GONE);
                        } else {
                            ShortVideoAdapter shortVideoAdapter = new ShortVideoAdapter(getActivity(), shortVideoModels);
                            binding.kdShortRecycler.setItemAnimator(new DefaultItemAnimator());
                            binding.kdShortRecycler.invalidate();
                            binding.kdShortRecycler.setAdapter(shortVideoAdapter);
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<LiveClassFreeModel>> call, @NonNull Throwable t) {
                if (t instanceof IOException) {
                    CommonCode.showToast(getActivity(), "Internet connection error :( Please retry", Toast.LENGTH_SHORT);
                    // Only IOException failures retry; other failures stop silently.
                    if (shortVideoRetries++ < DefaultRetryPolicy.DEFAULT_MAX_RETRIES) {
                        getShortVideos();
                    }
                }
            }
        });
    }

    /**
     * Fetches the popup settings with the key and uid as path segments. The popup opens when the
     * body is JSON whose image name is longer than one character. A "conn_error" body, or any body
     * of two characters or fewer after trimming, is ignored. A missing "image_url" or "image" key
     * throws a JSONException, which is caught, so no popup appears.
     */
    public void get_popup() {

        String url = ServerUrl.of("https://web.portal.example/android/Dashboard/get_popup_1") + "/" + connection_key + "/" + suid;

        CommonCode.showLog(TAG, "popupurl====" + maskKey(url));

        APIService mInternalAPIService = ApiUtils.getAPIService();
        Call<ResponseBody> call = mInternalAPIService.getPopup(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (!isAdded()) {
                    return;
                }

                Log.e(TAG, "getPopup" + response);

                if (response.isSuccessful()) {

                    try {
                        // The body is trimmed, so surrounding whitespace does not count toward the
                        // length checks below.
                        String Popup = response.body().string().trim();
                        CommonCode.showLog(TAG, "getPopup " + Popup);
                        CommonCode.showLog(TAG, "getPopup " + Popup.length());
                        if (!Popup.equals("conn_error")) {
                            if (Popup.length() > 2) {
                                try {
                                    JSONObject reader = new JSONObject(Popup);
                                    popupImageUrl = reader.getString("image_url");
                                    popupImg = reader.getString("image");
                                    // popupImg is trimmed only for this check; the untrimmed value
                                    // is what gets appended to the image path.
                                    if (popupImg.trim().length() > 1) {
                                        openPopUpSafely(popupImageUrl, popupImg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (isAdded()) {
                        CommonCode.show_toast_error(requireActivity(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (!isAdded()) {
                    return;
                }

                String message = t.getMessage() != null ? t.getMessage() : "Unknown error";
                CommonCode.show_toast_error(requireActivity(), message);
            }
        });
    }


    private void openPopUpSafely(String imageUrl, String image) {
        // Only show the popup while the fragment is attached
        if (isAdded() && getContext() != null) {
            openPopUp(imageUrl, image);
        }
    }


    /**
     * Shows a centred dialog with the popup image, loaded by Glide from a fixed upload folder plus
     * the image name, with the same placeholder during loading and on error. The image becomes
     * clickable only when URLUtil.isValidUrl accepts popupImageUrl; a click then opens the link in
     * a Custom Tab coloured with colorPrimary. Each call replaces the dialog field.
     */
    private void openPopUp(String popupImageUrl, String popupImg) {


        // The theme wrapper applies the DialogAnimation style to this dialog.
        dialog = new Dialog(new ContextThemeWrapper(getActivity(), R.style.DialogAnimation));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(true);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.layout_wall_popup);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        ImageButton close = dialog.findViewById(R.id.ib_close);

        Log.e("imageUrl1", popupImg);
        ImageView popupImage = dialog.findViewById(R.id.popupImage);

        Glide.with(getActivity())
                .load(ServerUrl.of("https://portal.example/").concat("uploaded/android_popup_image/").concat(popupImg))
                .placeholder(R.drawable.image_patchholder)
                .error(R.drawable.image_patchholder)
                .into(popupImage);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });


        try {
            // An invalid link leaves the image without a click listener, so tapping it does
            // nothing.
            if (!URLUtil.isValidUrl(popupImageUrl)) {
                CommonCode.showLog(TAG, "This is not a valid link");
            } else {
                CommonCode.showLog(TAG, "This is not a valid link1");
                popupImage.setOnClickListener(v -> {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(popupImageUrl));
                });
            }
        } catch (ActivityNotFoundException anfe) {
            CommonCode.showLog(TAG, "You don't have any browser to open web page");
            Toast.makeText(getActivity(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Public and called from the toggles, tag clicks and clearAllFilter. It first sets the
     * clear-filter colour from appliedFilterArray, then builds the url from the key, uid, course
     * id from the "categry" preferences, tag ids and a limit of "50"; null tag ids or a null
     * filter become empty segments. The progress dialog is shown before the call and closed in
     * both callbacks.
     */
    public void getWallFeaturedData(String liveVodFilter, String tag_ids) {


        if (!appliedFilterArray.isEmpty()) {
            binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.redribben));

        } else {
            binding.clearFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        CommonCode.showLog(TAG, "get_featured_data_tag -->" + tag_ids);

        SharedPreferences prefs4 = getActivity().getSharedPreferences("categry", Context.MODE_PRIVATE);
        String courseid = prefs4.getString("courseid", "4");

        // Segment order matters: key, uid, course id, tag ids, limit, then the Live/VOD value.
        String url = ServerUrl.of("https://web.portal.example/android/Dashboard/get_featured_data_tag/") +
                connection_key + "/" +
                suid + "/" +
                courseid + "/" +
                (tag_ids != null ? tag_ids : "") + "/" +
                "50" + "/" +
                (liveVodFilter != null ? liveVodFilter : "");
        CommonCode.showLog("TAG-Feat-", maskKey(url));
        APIService mInternalAPIService3 = ApiUtils.getAPIService();
        Call<ResponseBody> call = mInternalAPIService3.getFeaturedDataFromUrl(url);
        // The progress dialog opens after the call is created but before it is queued, so both
        // callbacks can close it.
        progress_data.showProgress(getActivity(), getActivity().getString(R.string.loading_data), false);

        call.enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                        progress_data.hideProgress();
                        if (response.isSuccessful()) {
                            try {
                                String featuredData = response.body().string().trim();
                                if (!featuredData.equals("conn_error")) {
                                    // A trimmed body of exactly two characters, like "conn_error",
                                    // leaves the previous adapter in place; anything else is
                                    // parsed as a JSON array of WallFeaturedData.
                                    if (featuredData.length() != 2) {
                                        Gson gson = new Gson();
                                        WallFeaturedData[] featuredData1 = gson.fromJson(featuredData, WallFeaturedData[].class);
                                        List<WallFeaturedData> featuredDataList = new ArrayList<>(Arrays.asList(featuredData1));

                                        // A card click stores the batch and opens AllCourses. The
                                        // renewList callback opens RenewPackageList instead.
                                        featuredPagerAdapter = new FeturedViewPagerAdapter(getActivity(), featuredDataList, new WallFetauredClickInterface() {
                                            @Override
                                            public void onClick(WallFeaturedData cart_packageData) {
                                                batchId = cart_packageData.getBatchId();
                                                batchName = cart_packageData.getBatchName();

                                                replaceFragment(new AllCourses(), "AllBatches");
                                            }

                                            @Override
                                            public void renewList() {
                                                replaceFragment(new RenewPackageList(), "Renew");
                                            }
                                        });

                                        binding.featuredList.setAdapter(featuredPagerAdapter);

                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonCode.show_toast_error(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        progress_data.hideProgress();
                        CommonCode.showLog("RetrofitError-->", "get_featured_data_tag->" + t.getMessage());
                        CommonCode.show_toast_error(getActivity(), "Poor internet connection");

                    }
                }
        );
    }

    /**
     * Loads live classes through Volley, with a new request queue on each call. courseid is
     * refreshed from the "categry" preferences only when an activity is present; otherwise the
     * field keeps its previous value. A two-character body collapses the section to zero height
     * and makes it invisible, while any other body restores full-width, wrap-content params, shows
     * the section and binds the parsed array.
     */
    public void getLiveClassData() {

        Activity activity = getActivity();
        if (activity != null) {
            SharedPreferences prefs5 = activity.getSharedPreferences("categry", Context.MODE_PRIVATE);
            courseid = prefs5.getString("courseid", "4");
        }
        String url = ServerUrl.of("https://web.portal.example/android/Dashboard/live_class_details") +
                "/" +
                this.connection_key +
                "/" +
                this.suid +
                "/" +
                this.courseid;
        CommonCode.showLog("URL=LiveClass ", maskKey(url));


        request = new StringRequest(url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A "conn_error" body leaves the section exactly as it was.
                if (!response.trim().equals("conn_error")) {
                    if (response.trim().length() == 2) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.liveclassll.getLayoutParams();
                        lp.height = 0;
                        binding.liveclassll.setLayoutParams(lp);
                        binding.liveclassll.setVisibility(View.INVISIBLE);
                    } else {
                        binding.liveclassll.setVisibility(View.VISIBLE);
                        // New params undo the zero height that an earlier empty response may have
                        // set.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        binding.liveclassll.setLayoutParams(params);
                        GsonBuilder gsonbuilder = new GsonBuilder();
                        Gson gson = gsonbuilder.create();
                        LiveClassesData[] featuredData = gson.fromJson(response, LiveClassesData[].class);
                        binding.liveClasses.setAdapter(new LiveClassesAdapterNew(getActivity(), featuredData));
                    }
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded() || getActivity() == null) {
                    CommonCode.showLog("VolleyError", "Fragment not attached, ignoring error response");
                    return;
                }

                // Timeouts, missing connections and network errors each show the same toast.
                // Authentication, server and parse errors are ignored.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    CommonCode.showLog("VolleyError-->", "live_class_details->" + error.getMessage());
                    CommonCode.show_toast_error(getActivity(), "Poor internet connection");

                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof NetworkError) {
                    CommonCode.showLog("VolleyError-->", "live_class_details->" + error.getMessage());

                    CommonCode.show_toast_error(getActivity(), "Poor internet connection");

                } else if (error instanceof ParseError) {
                }
            }
        });
        // A queue is created for this single request each time the method runs.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Each attempt times out after MY_SOCKET_TIMEOUT_MS, which is 3000 ms, and is retried with
        // Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }


    /**
     * Dispatches by view id for the buttons registered in onCreateView. A view with no matching id
     * falls to the last branch, which opens the web-links popup when the device is connected.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.myBatches) {
            replaceFragment(new MyBatchesFragment(), "MyBatchesFragment");

        } else if (view.getId() == R.id.myQuestions) {
            // Starts the bookmark activity directly, so no tag or batch arguments are passed.
            startActivity(new Intent(getActivity(), BookmarkActivity.class));

        } else if (view.getId() == R.id.myDoubts) {
            replaceFragment(new MyDoubtsFragment(), "MyDoubtsFragment");

        } else if (view.getId() == R.id.downloads) {
            // Opens KDWallet through replaceFragment under the name "DownloadedVideosFragment".
            replaceFragment(new KDWallet(), "DownloadedVideosFragment");

        } else if (view.getId() == R.id.allBatches_ViewAll) {
            replaceFragment(new AllCourses(), "AllBatches");

        } else if (view.getId() == R.id.nitum_viewall) {
            // Builds its own transaction with only "course_id" set to "4", so tag_ids, batchId and
            // batchName are not passed the way replaceFragment passes them.
            bundle = new Bundle();
            bundle.putString("course_id", "4");
            NituMamBachesFragment fragment = new NituMamBachesFragment();
            fragment.setArguments(bundle);
            ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.wall_container, fragment, "NewFragmentTag");
            ft.addToBackStack("HomeFragment");
            ft.commit();


        } else if (view.getId() == R.id.learnanderan) {
            openBottomSheetDialog();

        } else if (view.getId() == R.id.featuredViewAll) {
            // gettags finishes asynchronously, so replaceFragment just below copies tag_ids as it
            // is now, not the value gettags posts later.
            gettags();
            replaceFragment(new WallFeaturedBatchesViewAll(), "fragmentName");


        } else if (view.getId() == R.id.liveViewAll) {
            gettags();
            replaceFragment(new LiveClassesFragment(), "fragmentName");


        } else if (view.getId() == R.id.shortViewAll) {
            // The shorts list opens as an activity, not in wall_container.
            startActivity(new Intent(getActivity(), YoutubeShortsActivity.class));


        } else if (view.getId() == R.id.redeem_coupon) {
            replaceFragment(new RedeemCouponOption(), "RedeemCouponOption");

        } else {

            // Without a connection, the click does nothing at all.
            if (CommonCode.isConnected(requireContext())) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.layout_kd_web_alert_dialog, null);
                // The true flag makes the popup focusable, so it takes key events and Back
                // dismisses it.
                mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The popup is centred over relativeLayout1 of this fragment's view.
                mPopupWindow.showAtLocation(binding.relativeLayout1, Gravity.CENTER, 0, 0);
                mPopupWindow.setElevation(5.0f);
                TextView branches = popupView.findViewById(R.id.branches);
                TextView batches = popupView.findViewById(R.id.batches);
                TextView timetable = popupView.findViewById(R.id.timetable);
                TextView solution = popupView.findViewById(R.id.solution);


                ImageView branches_icon = popupView.findViewById(R.id.branches_icon);
                ImageView batches_icon = popupView.findViewById(R.id.batches_icon);
                ImageView timetable_icon = popupView.findViewById(R.id.timetable_icon);
                ImageView solution_icon = popupView.findViewById(R.id.solution_icon);
                LinearLayout reslt = popupView.findViewById(R.id.reslt);
                // Each text and its icon open the same page. Any exception from startActivity,
                // such as no app being able to open the link, is swallowed.
                reslt.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/results"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                branches.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/branches"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                branches_icon.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/branches"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                batches.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/batch-information"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                batches_icon.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/batch-information"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                timetable.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/course-routines"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                timetable_icon.setOnClickListener(v -> {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/course-routines"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });

                solution.setOnClickListener(v -> {

                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/test-series"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                solution_icon.setOnClickListener(v -> {

                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/test-series"));
                        startActivity(browserIntent);
                    } catch (Exception ignored) {
                    }
                });
                ImageButton closeButton = popupView.findViewById(R.id.ib_close);
                // The close button is the only control inside the popup that dismisses it
                // directly.
                closeButton.setOnClickListener(v -> mPopupWindow.dismiss());
            }
        }
    }

    /**
     * Shows a non-cancelable instruction dialog, so Back and outside taps do nothing; only OK or
     * the reference-code button close it, and the latter then opens ReferenceCode. The two
     * questions toggle their answers and arrow icons. The dialog's views are stored in fields,
     * which each call overwrites.
     */
    public void openBottomSheetDialog() {

        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not cancelable, so the two buttons below are the only ways out.
        dialog.setCancelable(false);
        lp.gravity = Gravity.CENTER;

        dialog.setContentView(R.layout.dialog_instruction);
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        question_one = dialog.findViewById(R.id.question_one);
        question_two = dialog.findViewById(R.id.question_two);
        question_one_icon = dialog.findViewById(R.id.question_one_icon);
        question_two_icon = dialog.findViewById(R.id.question_two_icon);
        answer_one = dialog.findViewById(R.id.answer_one);
        answer_two = dialog.findViewById(R.id.answer_two);
        ok = dialog.findViewById(R.id.ok);
        generateReferenceCode = dialog.findViewById(R.id.generateReferenceCode);


        // Tapping question one while its answer is visible hides the answer and shows the down
        // arrow; tapping again shows it and the up arrow.
        question_one.setOnClickListener(v -> {
            if (answer_one.getVisibility() == View.VISIBLE) {
                answer_one.setVisibility(View.GONE);
                question_one_icon.setImageResource(R.drawable.ic_arrow_drop);
            } else {
                answer_one.setVisibility(View.VISIBLE);
                question_one_icon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
            }
        });

        question_two.setOnClickListener(v -> {
            if (answer_two.getVisibility() == View.VISIBLE) {
                answer_two.setVisibility(View.GONE);
                question_two_icon.setImageResource(R.drawable.ic_arrow_drop);
            } else {
                answer_two.setVisibility(View.VISIBLE);
                question_two_icon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
            }
        });

        ok.setOnClickListener(v -> {

            dialog.dismiss();

        });
        // Dismisses the dialog before the transaction, so it is not left open over the new
        // fragment.
        generateReferenceCode.setOnClickListener(v -> {

            dialog.dismiss();
            replaceFragment(new ReferenceCode(), "ReferenceCode");


        });


    }


    /**
     * Opens a fragment in wall_container through the activity's support fragment manager. It
     * attaches a fresh bundle with fragmentName, tag_ids, "call" and "called" set to "home",
     * batchId and batchName; setArguments replaces any arguments the caller set earlier. A null
     * fragment does nothing.
     */
    private void replaceFragment(Fragment fragment, String fragmentName) {
        if (fragment != null) {
            bundle = new Bundle();
            bundle.putString("fragmentName", fragmentName);
            bundle.putString("tag_ids", tag_ids);
            bundle.putString("call", "home");
            bundle.putString("called", "home");
            bundle.putString("batchId", batchId);
            bundle.putString("batchName", batchName);
            fragment.setArguments(bundle);
            // commit throws IllegalStateException if it runs after the activity has saved its
            // state. The back-stack entry "HomeFragment" makes Back return here.
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.wall_container, fragment, "NewFragmentTag");
            ft.addToBackStack("HomeFragment");
            ft.commit();
        }
    }


}
