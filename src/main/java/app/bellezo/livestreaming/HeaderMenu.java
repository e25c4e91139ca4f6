/*
 * Base activity that gives screens a shared toolbar menu, a cart badge and a connectivity
 * callback. onCreateOptionsMenu inflates the menu and records its item ids. onOptionsItemSelected
 * passes those ids, except the cart, to onNavigationItemSelected, which starts the matching
 * activity, restarts the home shell or shows the instruction dialog. The badge count is read from
 * preferences in onCreate and later changed through redrawMenu, which rebuilds the menu so that
 * onPrepareOptionsMenu redraws the badge. onResume registers a receiver and claims the static
 * listener, and onPause releases both, so the two calls must stay paired.
 */
package app.bellezo.livestreaming;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.bellezo.livestreaming.bookmarks.BookmarkActivity;
import app.bellezo.livestreaming.freepdfs.FreeContentChatBoat;
import app.bellezo.livestreaming.home.HomeActivity;
import app.bellezo.livestreaming.navigation.ContactUs;
import app.bellezo.livestreaming.user.Logout;
import app.bellezo.livestreaming.utils.CommonCode;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the screens that carry the app's header menu (R.menu.side_menu) in their toolbar. The
 * same items fill the home drawer, so a toolbar item is handled by onNavigationItemSelected, the
 * drawer's handler: HomeActivity overrides it to swap its own fragments, and other screens use the
 * version here, which opens the matching screen or the home shell.
 *
 * It also keeps the cart badge (the "notif_count" value in "sq_user"; see redrawMenu) and, while a
 * screen is in the foreground, delivers connectivity changes to onNetworkConnectionChanged.
 *
 * url and request are shared by the subclasses that build Volley requests.
 */
public class HeaderMenu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = HeaderMenu.class.getSimpleName();

    /**
     * Not assigned here; subclasses fill these when they build requests.
     */
    String url;
    StringRequest request;

    /**
     * Items added by onCreateOptionsMenu. Only these are passed on to onNavigationItemSelected, so
     * a subclass's own toolbar items never reach the drawer handler.
     */
    private final Set<Integer> headerMenuItemIds = new HashSet<>();
    /**
     * Read from preferences only in onCreate and replaced only by redrawMenu, so a count saved
     * elsewhere appears only after the screen is recreated.
     */
    private int cartCount;
    /**
     * Non-null only between onResume and onPause; onPause relies on it to know whether there is a
     * receiver to unregister.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("sq_user", Context.MODE_PRIVATE);
        cartCount = prefs.getInt("notif_count", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground. The last screen resumed is the one told about
        // changes, because the listener is a single static field.
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Not exported: the system's connectivity broadcast still arrives, other apps' do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, filter);
        }
        ConnectivityReceiver.connectivityReceiverListener = this;
    }

    @Override
    protected void onPause() {
        if (connectivityReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // The exception is logged, and the reference is still cleared so a later pause
                // does not try again.
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Connectivity receiver was not registered", e);
            }
            connectivityReceiver = null;
        }
        // The listener is cleared only if it is still this screen, so a screen that resumed after
        // this one keeps its claim.
        if (ConnectivityReceiver.connectivityReceiverListener == this) {
            ConnectivityReceiver.connectivityReceiverListener = null;
        }
        super.onPause();
    }

    /**
     * Screens that care override this. Here a lost connection is only announced.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A restored connection gets no message here.
        if (!isConnected) {
            CommonCode.show_toast_error(this, getString(R.string.connection_failed));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.side_menu, menu);
        // Cleared first so that a menu rebuilt after invalidateOptionsMenu holds only its current
        // items. Only top-level items are recorded, not the items of any submenu.
        headerMenuItemIds.clear();
        for (int i = 0; i < menu.size(); i++) {
            headerMenuItemIds.add(menu.getItem(i).getItemId());
        }
        return true;
    }

    /**
     * Shows the cart count on the menu's cart item when the menu has one (an action view holding
     * a TextView with id count). A count of 0 hides the number.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem cartItem = menu.findItem(R.id.cart);
        if (cartItem != null && cartItem.getActionView() != null) {
            TextView count = cartItem.getActionView().findViewById(R.id.count);
            if (count != null) {
                count.setText(String.valueOf(cartCount));
                // For example, a count of 3 shows "3", while a count of 0 or a negative value
                // hides the number.
                count.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The cart is excluded even though it comes from the header menu, so it falls through to
        // super and any subclass handling; ids that are not from the header menu go there too.
        if (id != R.id.cart && headerMenuItemIds.contains(id)) {
            return onNavigationItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after a batch is added to the cart, with the new cart count (already saved as
     * "notif_count"). The toolbar menu is rebuilt so the badge shows it.
     */
    public void redrawMenu(int count) {
        // Only the count in memory changes; saving "notif_count" is left to the caller.
        cartCount = count;
        invalidateOptionsMenu();
    }

    /**
     * Older spelling used by some adapters; same as redrawMenu.
     */
    public void redrawmenu(int count) {
        redrawMenu(count);
    }

    /**
     * Header/drawer items outside the home shell. Items whose screen is a fragment of the home
     * shell (profile, change password, live classes) open HomeActivity; change password uses its
     * "changepass" start. An item not listed opens the instruction dialog, as in the home drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.logout) {
            Intent intent = new Intent(this, Logout.class);
            // The task is emptied, so Back after logout cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (id == R.id.reviews) {
            startActivity(new Intent(this, BookmarkActivity.class));
        } else if (id == R.id.schedule) {
            startActivity(new Intent(this, SeatBooking.class));
        } else if (id == R.id.freepdfs) {
            startActivity(new Intent(this, FreeContentChatBoat.class));
        } else if (id == R.id.enquiry) {
            startActivity(new Intent(this, ContactUs.class));
        } else if (id == R.id.shareapp) {
            shareApp();
        } else if (id == R.id.changepwd) {
            openHome("changepass");
        } else if (id == R.id.profile || id == R.id.liveClasses) {
            // Profile and live classes both start the home shell with "0"; HomeActivity decides
            // which fragment that shows.
            openHome("0");
        } else {
            openBottomSheetDialog();
        }
        return true;
    }

    private void openHome(String download) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("download", download);
        // As with logout, the home shell starts in a cleared task and this screen finishes, so
        // Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "app.bellezo.livestreaming");
            String shareMessage = "\nLet us recommend you the KD Live Application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=app.bellezo.livestreaming\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser lets the user pick the app to share with; if it cannot be started, the
            // catch below shows a toast.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            CommonCode.show_toast_error(this, "Share failed");
            Log.e(TAG, "Share app error", e);
        }
    }

    /**
     * The instruction dialog (dialog_instruction) with its two expandable answers. Only OK closes
     * it. Its reference-code button belongs to the home shell (HomeActivity overrides this), so it
     * is hidden here.
     */
    public void openBottomSheetDialog() {
        // A finishing activity cannot show a dialog, so the call does nothing in that case.
        if (isFinishing()) return;
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_instruction);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied and then only width, height and gravity
        // change; they are applied after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        LinearLayout questionOne = dialog.findViewById(R.id.question_one);
        LinearLayout questionTwo = dialog.findViewById(R.id.question_two);
        LinearLayout answerOne = dialog.findViewById(R.id.answer_one);
        LinearLayout answerTwo = dialog.findViewById(R.id.answer_two);
        ImageView questionOneIcon = dialog.findViewById(R.id.question_one_icon);
        ImageView questionTwoIcon = dialog.findViewById(R.id.question_two_icon);
        View ok = dialog.findViewById(R.id.ok);
        View generateReferenceCode = dialog.findViewById(R.id.generateReferenceCode);

        questionOne.setOnClickListener(v -> toggleAnswer(answerOne, questionOneIcon));
        questionTwo.setOnClickListener(v -> toggleAnswer(answerTwo, questionTwoIcon));
        ok.setOnClickListener(v -> dialog.dismiss());
        generateReferenceCode.setVisibility(View.GONE);

        dialog.show();
        // Applied after show() so that the full-width, wrap-height size replaces the size the
        // window was given when it was shown.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Hides a shown answer and sets the drop icon, or shows a hidden answer and sets the up-arrow
     * icon.
     */
    private void toggleAnswer(LinearLayout answer, ImageView icon) {
        if (answer.getVisibility() == View.VISIBLE) {
            answer.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_arrow_drop);
        } else {
            answer.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
