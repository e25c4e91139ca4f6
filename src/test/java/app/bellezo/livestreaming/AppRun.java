/*
 * Drives the app under Robolectric and keeps the stub server, the main looper and the started
 * activities and services in step. server() starts the one stub of the JVM and sets the properties
 * the app reads, and each new AppRun clears what an earlier test left behind before it resets the
 * stub. Every action (start, type, click, tap, menu, back, startDeclared) ends in follow(), which
 * idles the main looper, runs requested services and builds each activity the app asked for. Views
 * are looked up in the dialog on top first, then in the activity in front. steps() parses a
 * ';'-separated script into these same actions.
 */
package app.bellezo.livestreaming;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

/**
 * Runs the app under Robolectric against the stub server, as a person would: it starts an
 * activity, follows every activity the app starts, and carries out steps on the screen in front.
 * The stub server is started once per JVM on a free port, and the app's settings
 * (bellezo.server, bellezo.api.key) point at it before any app class reads them.
 */
public class AppRun {

    /**
     * Used only when bellezo.api.key is not already set; the hex of nanoTime makes it differ from
     * one JVM run to the next.
     */
    public static final String KEY = "test-key-" + Long.toHexString(System.nanoTime());
    /**
     * Shared by every AppRun and every test in the JVM; it is created lazily by server() and never
     * replaced once set.
     */
    private static StubServer server;

    /**
     * Synchronized so that two callers cannot start two servers. The key property is set before
     * the stub starts, so the stub and the app read the same key. Port 0 lets the system pick a
     * free port, which is then written to bellezo.server. The constructor calls this first, so the
     * properties are set before app code runs in a test.
     */
    public static synchronized StubServer server() {
        if (server == null) try {
            System.setProperty("bellezo.api.key", System.getProperty("bellezo.api.key", KEY));
            Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
            // The stub is given the key read back from the property, not KEY, so a key set from
            // outside wins for both sides.
            server = StubServer.start(0, data, System.getProperty("bellezo.api.key"));
            System.setProperty("bellezo.server", "http://127.0.0.1:" + server.port());
        } catch (java.io.IOException e) {
            // The assignment never happened, so server stays null and the next call tries to start
            // the stub again.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Every activity built, in start order; none is ever removed. current() skips finished ones,
     * and follow() still reads start requests from them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The app's services that run, by class name: started as Android starts them, destroyed when they stop themselves. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    /**
     * Start ids for startCommand; they rise across all services of this run, so the first start
     * gets 1.
     */
    private int startId;
    /**
     * When set, follow() and runServices() print each class they start.
     */
    public boolean verbose;

    /** The application of the test that made the last AppRun: a new one means a new test. */
    private static android.app.Application lastApp;

    /**
     * The order matters: late answers are drained and dropped first, and the stub is reset after
     * that.
     */
    public AppRun() {
        try {
            android.app.Application current = org.robolectric.RuntimeEnvironment.getApplication();
            if (current != lastApp) {
                // a new test: answers to the last test's requests reach the main looper late and
                // would run in this test against that test's finished screens; let them all come
                // in, then drop them
                lastApp = current;
                // Lets the stub go quiet (with 300 as its bound) so that every late answer has
                // already been queued before the queue is cleared.
                server().awaitQuiet(300);
                org.robolectric.shadows.ShadowPausedMessageQueue queue =
                        org.robolectric.shadow.api.Shadow.extract(android.os.Looper.getMainLooper().getQueue());
                // Drops every message still queued on the main looper, not only the late answers.
                queue.reset();
            }
            // Runs for every AppRun, even a second one within the same test.
            server().reset();
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // the person allows every permission that the app asks for
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            // The permissions listed in the manifest; granting all of them up front means no
            // permission request can halt a flow.
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            Shadows.shadowOf(app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity of intent, then follows what it starts. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. Class.forName throws ClassNotFoundException for a name
        // with no class, which is the case for an activity-alias name.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is in front before
        // follow() looks for what it started.
        started.add(Robolectric.buildActivity(cls, intent).setup());
        return follow();
    }

    /** The activity in front: the last started one that has not finished. */
    public Activity current() {
        // Scans from the newest, so an activity started later wins over one below it.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        // When every activity has finished, the newest is returned anyway; null is returned only
        // if nothing was started.
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** Starts each activity that the front one asked for, until none is pending, and each service that the app asked to start. */
    public Activity follow() throws ClassNotFoundException {
        // Idles first so that startActivity calls posted to the looper have run before the start
        // queues are read.
        ShadowLooper.idleMainLooper();
        runServices();
        // At most 20 rounds, so an activity that keeps starting another cannot loop forever; after
        // that, whatever is in front is returned.
        for (int guard = 0; guard < 20; guard++) {
            Intent next = null;
            // Reads every started activity, newest first, because one that has already finished
            // may still have asked for the next screen. getNextStartedActivity removes the intent
            // it returns, so each request is followed once.
            for (int i = started.size() - 1; i >= 0 && next == null; i--) {
                next = Shadows.shadowOf(started.get(i).get()).getNextStartedActivity();
            }
            // An implicit intent or one into another package ends the loop and is not launched. It
            // has already been taken from the queue, so it will not be seen again.
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(current().getPackageName())) {
                break;
            }
            if (verbose) {
                System.out.println("started " + next.getComponent().getClassName());
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The new activity is built with the intent it was asked with, so its extras reach it.
            started.add(Robolectric.buildActivity(cls, next).setup());
            ShadowLooper.idleMainLooper();
            runServices();
        }
        return current();
    }

    /** As Android does: destroys the services that stopped themselves, then creates and starts each one asked for. */
    private void runServices() throws ClassNotFoundException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Services that called stopSelf are destroyed and forgotten first, so a later start of the
        // same class creates a new instance.
        for (java.util.Iterator<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> it = services.values().iterator(); it.hasNext(); ) {
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> running = it.next();
            if (Shadows.shadowOf(running.get()).isStoppedBySelf()) {
                running.destroy();
                it.remove();
            }
        }
        // Drains the application's queue of started services; each call removes the intent it
        // returns.
        for (Intent asked; (asked = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            // Implicit intents and services of other packages are dropped.
            if (asked.getComponent() == null || !asked.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            String name = asked.getComponent().getClassName();
            if (verbose) {
                System.out.println("started service " + name);
            }
            // One controller per class name: a start request for a service that is already running
            // only delivers another startCommand, as Android does, and does not create the service
            // again.
            if (!services.containsKey(name)) {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(name);
                services.put(name, Robolectric.buildService(cls, asked).create());
            }
            // Each start gets a fresh id, so ids run 1, 2, 3 across the run.
            services.get(name).withIntent(asked).startCommand(0, ++startId);
            // Runs the work that onStartCommand posted. A service it starts joins the queue that
            // the loop is still reading.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the clock run and the network answer for the given time, then follows new activities. */
    public Activity waitFor(long millis) throws Exception {
        // Runs by wall-clock time. Each pass moves the paused looper's clock 50 ms and sleeps 25
        // ms so that network threads can answer. The looper's clock can therefore run ahead:
        // waitFor(100) makes up to about 4 passes, which is roughly 200 ms of looper time. The
        // do-while makes at least one pass, even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        return follow();
    }

    /** The view with that id name: in the dialog on top if one shows, else on the activity in front. */
    public View view(String idName) {
        Activity a = current();
        // An unknown name gives id 0, which skips both lookups and ends in the AssertionError
        // below.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        android.app.Dialog dialog = dialog();
        // The dialog is searched first, so a view in a dialog wins over one with the same id on
        // the activity behind it.
        View v = id == 0 || dialog == null ? null : dialog.findViewById(id);
        if (v == null && id != 0) {
            v = a.getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view #" + idName + " on " + a.getClass().getName());
        }
        return v;
    }

    /** A condition on the screen or the stub's data that a test waits for. */
    public interface Check {
        boolean ok() throws Exception;
    }

    /** Lets the clock and the network run until done holds, at most 10 s; a view not there yet counts as not. */
    public void await(Check done) throws Exception {
        // Checks before each wait, so a condition that already holds costs no waiting. There are
        // at most 100 waits of 100 ms.
        for (int i = 0; i < 100 && !holds(done); i++) {
            waitFor(100);
        }
        // Calls ok() directly, so an AssertionError thrown by view() on this last try fails with
        // its own message rather than this one.
        org.junit.Assert.assertTrue("not reached in 10 s", done.ok());
    }

    /**
     * Only AssertionError counts as not yet. Any other exception, such as a failed cast, escapes
     * and fails the test at once.
     */
    private static boolean holds(Check done) throws Exception {
        try {
            return done.ok();
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Sets the text directly, with no key events; text watchers on the view still run, and
     * follow() then picks up any screen they start.
     */
    public Activity type(String idName, String text) throws Exception {
        ((TextView) view(idName)).setText(text);
        return follow();
    }

    /** Clicks the view with that id name; "ID#N" clicks the N-th (from 1) with that id in the printout's order. */
    public Activity click(String idName) throws Exception {
        View v;
        if (idName.contains("#")) {
            // "myBtaches#2" gives the id name "myBtaches" and N = 2. A non-number after '#' throws
            // NumberFormatException.
            String[] idN = idName.split("#", 2);
            int id = current().getResources().getIdentifier(idN[0], "id", current().getPackageName());
            List<View> found = new ArrayList<>();
            // Searches in windows() order, activity first and then dialog, with collect() going
            // parent before child. N therefore counts matches in that order; an id of 0 matches
            // nothing, so every N fails the range check.
            for (View root : windows()) {
                collect(root, candidate -> id != 0 && candidate.getId() == id, found);
            }
            int n = Integer.parseInt(idN[1]);
            if (n < 1 || n > found.size()) {
                throw new AssertionError(found.size() + " views #" + idN[0] + " on " + current().getClass().getName() + ", no " + idName);
            }
            v = found.get(n - 1);
        } else {
            v = view(idName);
        }
        // performClick returns false when no click listener ran; callOnClick is tried then.
        if (!v.performClick()) {
            v.callOnClick();
        }
        return follow();
    }

    /**
     * Taps the first shown view whose text contains text and that a finger can tap there, in the
     * dialog on top if one shows it, else on the activity in front: a tab's text selects its tab,
     * else the view's own click or that of its nearest clickable parent runs (a RadioButton is
     * checked by its own); else the item of a shown spinner with that text is picked.
     */
    public Activity tap(String text) throws Exception {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        // Reversed so the dialog on top is searched before the activity under it.
        java.util.Collections.reverse(roots);
        for (View root : roots) {
            collect(root, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
        }
        for (View shown : found) { // a text that nothing under it takes (a dialog's title, say) is passed over
            // Walks from the matched text up through its parents; the first tab or clickable view
            // found takes the tap, so a label inside a clickable row clicks the row.
            for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof com.google.android.material.tabs.TabLayout.TabView) {
                    ((com.google.android.material.tabs.TabLayout.TabView) v).getTab().select();
                    return follow();
                }
                // A RadioButton or similar widget is clickable itself, so its own performClick
                // checks it.
                if (v.isClickable() || v.hasOnClickListeners()) {
                    v.performClick();
                    return follow();
                }
            }
        }
        // else an item of a shown spinner, picked as a finger opens its list and taps the item
        List<View> spinners = new ArrayList<>();
        for (View root : roots) {
            collect(root, v -> v.isShown() && v instanceof android.widget.Spinner, spinners);
        }
        for (View v : spinners) {
            android.widget.Spinner spinner = (android.widget.Spinner) v;
            // Items are matched by String.valueOf, so an item's toString decides whether it
            // matches. A spinner with no adapter is skipped.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (String.valueOf(spinner.getAdapter().getItem(i)).contains(text)) {
                    // false means no animation.
                    spinner.setSelection(i, false);
                    return follow();
                }
            }
        }
        throw new AssertionError("nothing to tap at \"" + text + "\" on " + current().getClass().getName());
    }

    /** Starts the app's declared activity of that class name (relative to the app's package), as "am start -n" does. */
    public Activity startDeclared(String className) throws Exception {
        Activity a = current();
        // The name is relative to the package: "NoticeBoard" becomes "<package>.NoticeBoard".
        android.content.ComponentName name = new android.content.ComponentName(a.getPackageName(), a.getPackageName() + "." + className);
        a.getPackageManager().getActivityInfo(name, 0); // throws for an activity the manifest does not declare
        // FLAG_ACTIVITY_NEW_TASK matches what "am start" sends.
        return start(new Intent().setComponent(name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The windows in the printout's order: the activity in front, then the dialog on top if one shows. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // The activity's decor comes first, so it is the first root searched and printed.
        roots.add(current().getWindow().getDecorView());
        android.app.Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** The dialog on top: the last shown one that still shows, over the activity in front (not over one behind it). */
    private android.app.Dialog dialog() {
        // Robolectric's record of every shown dialog; a dismissed one stays in the list, hence the
        // isShowing check below.
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            // Unwraps theme wrappers down to the owning Activity. A dialog whose context leads to
            // no Activity counts as on top of whichever activity is in front.
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(owner instanceof Activity && owner != current())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Depth-first pre-order: a parent comes before its children, and children come in index order,
     * the same order dump() prints.
     */
    private static void collect(View v, java.util.function.Predicate<View> which, List<View> found) {
        if (which.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), which, found);
            }
        }
    }

    /**
     * Picks the menu item with that id name as a person would: from the drawer's NavigationView
     * when the screen has one that holds it, else from the activity's options menu.
     */
    public Activity menu(String idName) throws Exception {
        Activity a = current();
        // An unknown name gives id 0. drawerWith then finds nothing and findItem is skipped, so
        // the AssertionError follows.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        com.google.android.material.navigation.NavigationView nav = drawerWith(a.getWindow().getDecorView(), id);
        if (nav != null) {
            nav.getMenu().performIdentifierAction(id, 0);
            return follow();
        }
        // A fresh menu is built on each call from the activity's own onCreate and onPrepare, so it
        // reflects the activity's state now.
        androidx.appcompat.view.menu.MenuBuilder options = new androidx.appcompat.view.menu.MenuBuilder(a);
        a.onCreateOptionsMenu(options);
        a.onPrepareOptionsMenu(options);
        android.view.MenuItem item = id == 0 ? null : options.findItem(id);
        if (item == null) {
            throw new AssertionError("no menu item #" + idName + " on " + a.getClass().getName());
        }
        // FEATURE_OPTIONS_PANEL routes the item to onOptionsItemSelected, and then to fragments,
        // as a real tap on the menu does.
        a.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
        return follow();
    }

    private static com.google.android.material.navigation.NavigationView drawerWith(View v, int id) {
        List<View> found = new ArrayList<>();
        // Finds the first NavigationView in pre-order whose menu holds the id, searching nested
        // menus too.
        collect(v, n -> id != 0 && n instanceof com.google.android.material.navigation.NavigationView
                && ((com.google.android.material.navigation.NavigationView) n).getMenu().findItem(id) != null, found);
        return found.isEmpty() ? null : (com.google.android.material.navigation.NavigationView) found.get(0);
    }

    public Activity back() throws Exception {
        // Calls onBackPressed directly on the activity in front; any finish or start it causes is
        // picked up by follow().
        current().onBackPressed();
        return follow();
    }

    /**
     * Carries out steps such as "type:mobile=9876543210", "click:sign_in_button", "back", "wait",
     * "wait:3000", "menu:logout", "click:myBtaches#2", "tap:Word of the day", "start:NoticeBoard";
     * "type:otp_view={otp:9876543210}" types the OTP the stub last sent to that number.
     */
    public void steps(String steps, boolean print) throws Exception {
        // Steps are separated by ';' and blank ones are skipped. The toast count is read before
        // each step so that only toasts raised by that step are printed.
        for (String step : steps.split(";")) {
            int toastsBefore = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size();
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("type:")) {
                // Splits at the first '=' only, so the text may itself contain '='; "type:name"
                // without '=' types an empty string.
                String[] kv = step.substring(5).split("=", 2);
                String text = kv.length > 1 ? kv[1] : "";
                if (text.startsWith("{otp:") && text.endsWith("}")) {
                    // what a person reads in the stub's log: the OTP last sent to that number
                    text = server().lastOtp(text.substring(5, text.length() - 1));
                }
                type(kv[0], text);
            } else if (step.startsWith("click:")) {
                click(step.substring(6));
            } else if (step.startsWith("menu:")) {
                menu(step.substring(5));
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else if (step.startsWith("start:")) {
                startDeclared(step.substring(6));
            } else if (step.equals("back")) {
                back();
            } else if (step.startsWith("wait")) {
                // "wait" waits 3000 ms, and "wait:1500" parses "1500". Any step that starts with
                // "wait" and has no ':' waits 3000 ms.
                waitFor(step.contains(":") ? Long.parseLong(step.substring(5)) : 3000);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            if (print) {
                System.out.println("== after " + step + ": " + current().getClass().getName());
                dump(current().getWindow().getDecorView(), "  ");
                android.app.Dialog dialog = dialog();
                if (dialog != null) {
                    System.out.println("== dialog on top:");
                    dump(dialog.getWindow().getDecorView(), "  ");
                }
                List<android.widget.Toast> shown = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
                // Only toasts that came after toastsBefore, that is, those shown during this step.
                for (android.widget.Toast toast : shown.subList(toastsBefore, shown.size())) {
                    System.out.println("== toast \"" + toastText(toast) + "\"");
                }
            }
        }
    }

    /** The texts of the app's own error and success toasts shown in this test (CommonCode's toast view). */
    public static java.util.List<String> toasts() {
        // Keeps only toasts whose custom view holds R.id.toastTextView. A toast with no view, or
        // with a view that lacks that id, is skipped.
        java.util.List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toastTextView);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** A toast's text: the TextViews of its own view, else the text it was made with. */
    private static String toastText(android.widget.Toast toast) {
        // The texts of a custom view are joined with spaces. A plain text toast's text is read by
        // reflection from ShadowToast's private "text" field, and if that field is missing the
        // result is an IllegalStateException.
        StringBuilder text = new StringBuilder();
        if (toast.getView() != null) {
            collectTexts(toast.getView(), text);
            return text.toString();
        }
        try {
            java.lang.reflect.Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            return String.valueOf(f.get(Shadows.shadowOf(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectTexts(View v, StringBuilder text) {
        // Empty TextViews are skipped, so no double spaces appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    /**
     * One line per view, with two more spaces of indent per level; each line shows the class, the
     * id name, any text and error, and whether the view is gone or invisible.
     */
    public static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // an id made in code (View.generateViewId) has no package and so no name
                sb.append(" #").append(v.getId() >>> 24 == 0 ? String.valueOf(v.getId()) : v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with a package but no entry is printed as a number.
                sb.append(v.getId());
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
            if (((TextView) v).getError() != null) {
                sb.append(" error \"").append(((TextView) v).getError()).append('"');
            }
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    public void screenshot(String file) throws Exception {
        // Measures the decor at exactly its current size and lays it out again; the layout step
        // needs the measure to have run first.
        View decor = current().getWindow().getDecorView();
        // lay the window out again, so that views shown or hidden by the last step are drawn right
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        View content = current().findViewById(android.R.id.content);
        // At least 1x1, because createBitmap rejects a width or height of 0 when the content has
        // no size.
        Bitmap bmp = Bitmap.createBitmap(Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + file);
    }
}
