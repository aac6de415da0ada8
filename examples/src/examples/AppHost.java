/*
 * Drives the app's Android code inside Robolectric as an interactive session. run starts the
 * content providers and the launcher screen, then reads one action a line from standard input and
 * has act carry it out. After each action, settle runs the main looper and tracks screens that
 * were started or finished, and show prints the top screen, its dialog, any permission prompt and
 * a new toast. The screens deque, the dialogs list and the pending outside and permission requests
 * are shared state: followScreens fills them, and the action handlers read and clear them. Views
 * are found by their resource id names, walked in the order the printout uses, and
 * MediaStoreProvider serves the images that the photo action hands over.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A host for the app: it does what Android and a person's finger do, with Robolectric as Android.
 * It starts the manifest's application, content providers and launcher activity, runs the main
 * looper while the backend's answers arrive, prints what the screen shows after each step, and
 * reads a person's actions from standard input, one a line:
 *
 *   tap ID | type ID TEXT | type RATINGBAR-ID STARS | back | menu ID | row LIST-ID N [ID] | dialog TEXT |
 *   pick SPINNER-ID N | pick FIELD-ID N (a suggestion) | date D-M-YYYY | sms TEXT | photo FILE | screen | quit
 *
 * An id that stands more than once on a screen is printed, and named, ID#2, ID#3, ... for the
 * later ones. The dialog shown is the one opened last that still stands over the top screen.
 * Android's own permission dialog stands above the app's and is answered first, with
 * "dialog Allow" or "dialog Deny". A photo from the gallery comes through the media store.
 * The backend's base URL comes from the system property carclean.baseUrl (examples/run-app.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** One screen of the app, with who started it and how, so its result can go back. */
    private static class Screen {
        /**
         * Robolectric's controller for the screen; it drives the lifecycle, and get() returns the
         * live Activity.
         */
        final ActivityController<? extends Activity> controller;
        /**
         * The screen that started this one, or null for the launcher screen; it receives the
         * result when this one finishes.
         */
        final Activity requester;
        /**
         * The intent this screen was built with, handed back with the result so the requester can
         * match it.
         */
        final Intent request;
        /**
         * Negative when no result is awaited; the launcher screen is launched with -1.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity requester, Intent request, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    /**
     * followScreens treats a started intent with this action as Android's permission dialog rather
     * than as a screen.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Extra holding the requested permission names; answerPermission and show read them from the
     * pending request.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Open screens, top first: push adds a screen and peek gives the one a person sees.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();
    private Application app;
    /**
     * How many toasts show has already printed, so that each toast is printed once.
     */
    private int toastsSeen;
    /** A request the app sent outside itself for a result (gallery, camera), answered by "photo". */
    private ShadowActivity.IntentForResult outside;
    /**
     * The screen that sent the outside request; photo delivers the result to it.
     */
    private Activity outsideRequester;
    /** A runtime permission the app asked for: Android's dialog, answered by "dialog Allow" or "dialog Deny". */
    private ShadowActivity.IntentForResult permission;
    /**
     * The screen whose onRequestPermissionsResult receives the answer.
     */
    private Activity permissionRequester;
    /** The app's dialogs still showing, in the order they were first shown. */
    private final List<Dialog> dialogs = new ArrayList<>();

    /**
     * Runs the run test method through JUnit so that Robolectric's runner sets up Android; each
     * failure's trace is printed, and the exit code is 0 only on success.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
        result.getFailures().forEach(f -> System.out.println("The host stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The session is this one test; it ends at the end of input, at quit, or when followScreens
     * finds no screen left.
     */
    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", backend " + System.getProperty("carclean.baseUrl"));
        PackageManager pm = app.getPackageManager();
        // The manifest's providers, with meta-data, so each is created with its own ProviderInfo;
        // a package with none yields null, which is treated as no providers.
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Registered under the media store's authority so that content URIs from
        // MediaStoreProvider.add resolve to it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // The launcher screen has no requester and request code -1, so nothing is sent back when
        // it finishes.
        launch(pm.getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Blank lines and lines starting with # are skipped without a settle or a printout.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n> " + line);
            if (line.equals("quit")) {
                break;
            }
            // A failing action, including one missing its words, prints its message after ! and
            // the session goes on; the screen is still settled and printed.
            try {
                act(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            settle();
            show();
        }
    }

    // ------------------------------------------------------------------ actions

    private void act(String line) throws Exception {
        // At most three words, so the last keeps its spaces: 'row orders 2 edit' gives row, orders
        // and '2 edit'. rest is everything after the first space, used where the whole argument is
        // text.
        String[] w = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (w[0]) {
            case "tap": view(w[1]).performClick(); break;
            case "type": type(view(w[1]), w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "menu": menu(id(w[1])); break;
            // '2 edit' gives position 2 and the id edit inside that row; '2' alone clicks the row
            // itself.
            case "row": row(w[1], Integer.parseInt(w[2].split("\\s+")[0]), w[2].contains(" ") ? w[2].split("\\s+")[1] : null); break;
            case "dialog": dialogButton(rest); break;
            case "pick": pick(view(w[1]), Integer.parseInt(w[2])); break;
            case "date": date(rest); break;
            case "sms": sms(rest); break;
            case "photo": photo(new File(rest)); break;
            case "screen": break;
            default: throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    /**
     * followScreens ends the process once screens is empty, so callers after a settle find a
     * screen here.
     */
    private Activity top() {
        return screens.peek().controller.get();
    }

    /** The dialog a person sees: of the app's dialogs still showing over the top screen, the one first shown last. */
    private Dialog dialog() {
        // Dialogs dismissed since the last call drop out first.
        dialogs.removeIf(d -> !d.isShowing());
        // The set drops repeats while keeping order, and only dialogs still showing and not yet
        // known are appended, so dialogs stays in first-shown order.
        for (Dialog d : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && !dialogs.contains(d)) {
                dialogs.add(d);
            }
        }
        // Walks back from the newest and skips dialogs that belong to screens underneath the top
        // one.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (owner(dialogs.get(i)) == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * A dialog's context may be a wrapper around its Activity; base contexts are unwrapped until
     * an Activity appears. A context that is neither an Activity nor a wrapper gives null, which
     * does not match top().
     */
    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Looks the name up as an id of the app first, then of the android package, so ids of platform
     * dialog buttons also resolve; 0 means the name is unknown in both.
     */
    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /**
     * The shown view with that id: in an open dialog first, then on the screen. Where an id stands
     * more than once, the screen names the later ones ID#2, ID#3, ... and so does a person.
     */
    private View view(String name) {
        // 'save#2' names the second view with id save; a plain name means the first.
        int hash = name.indexOf('#');
        int id = id(hash < 0 ? name : name.substring(0, hash));
        int nth = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        Dialog d = dialog();
        // With a dialog open, its views are searched before the screen's, and the count starts
        // again at each root, as the printout's numbering does.
        for (View root : d == null ? new View[]{top().getWindow().getDecorView()}
                : new View[]{d.getWindow().getDecorView(), top().getWindow().getDecorView()}) {
            int seen = 0;
            for (View v : onScreen(root)) {
                if (v.getId() == id && ++seen == nth) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    /**
     * Like the hardware back key: a pending Android permission dialog takes it first and is
     * denied, then the app's dialog, then the screen.
     */
    private void back() {
        Dialog d = dialog();
        if (permission != null) {
            answerPermission(false);
        } else if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    /**
     * Searches every view, shown or not, for a bottom navigation bar or a navigation view whose
     * menu holds the item; the first one found takes it.
     */
    private void menu(int itemId) {
        for (View v : all(top().getWindow().getDecorView())) {
            if (v instanceof BottomNavigationView && ((BottomNavigationView) v).getMenu().findItem(itemId) != null) {
                ((BottomNavigationView) v).setSelectedItemId(itemId);
                return;
            }
            if (v instanceof NavigationView && ((NavigationView) v).getMenu().findItem(itemId) != null) {
                Menu menu = ((NavigationView) v).getMenu();
                menu.performIdentifierAction(itemId, 0);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item with that id");
    }

    private void row(String listName, int position, String inside) {
        RecyclerView list = (RecyclerView) view(listName);
        // Positions at or past the adapter's count are refused before any layout.
        if (list.getAdapter() == null || position >= list.getAdapter().getItemCount()) {
            throw new IllegalArgumentException(listName + " has no row " + position);
        }
        // Rows exist as views only once laid out, so the list is brought to that position first.
        // With an inner id, the first view with that id inside the row is clicked; otherwise the
        // row itself is.
        View row = layOut(list, position);
        (inside == null ? row : row.findViewById(id(inside))).performClick();
    }

    /**
     * Scrolls to the row and lays the list out at a width of at least 1080 pixels and a height of
     * up to 100000, so the layout manager creates the row's view; findViewByPosition gives null if
     * the row still has none.
     */
    private static View layOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A pending Android permission dialog takes 'Allow' and 'Deny' first, whatever app dialog is
     * open; other texts go to the app's dialog.
     */
    private void dialogButton(String text) {
        Dialog d = dialog();
        if (permission != null && (text.equalsIgnoreCase("allow") || text.equalsIgnoreCase("deny"))) {
            answerPermission(text.equalsIgnoreCase("allow"));
            return;
        }
        if (d == null) {
            throw new IllegalArgumentException("no dialog is open");
        }
        // The first shown text view in the dialog's tree whose text matches, ignoring case, is
        // clicked, so 'ok' taps a button labelled OK.
        for (View v : all(d.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(text)) {
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("the dialog has no button " + text);
    }

    /** Types into a field, which takes the focus first as under a finger; a RatingBar is given that many stars. */
    private static void type(View field, String text) {
        // 'type rating 3.5' sets 3.5 stars; text that is not a number throws
        // NumberFormatException, which run prints.
        if (field instanceof RatingBar) {
            ((RatingBar) field).setRating(Float.parseFloat(text));
            return;
        }
        // Focus comes before the text, as a tap comes before typing, so views listening for focus
        // changes see that order.
        field.requestFocus();
        ((TextView) field).setText(text);
    }

    /** Picks item N of a drop-down: a spinner's, or the open list of suggestions under a field. */
    private static void pick(View field, int position) {
        // Any view that is not an auto-complete field is cast to Spinner, so another kind of view
        // throws ClassCastException.
        if (!(field instanceof AutoCompleteTextView)) {
            ((Spinner) field).setSelection(position);
            return;
        }
        // Null while no drop-down is open, which is refused below.
        ListView list = suggestions((AutoCompleteTextView) field);
        ListAdapter adapter = ((AutoCompleteTextView) field).getAdapter();
        if (list == null || position >= adapter.getCount()) {
            throw new IllegalArgumentException("no suggestion " + position + " is shown");
        }
        // A row view freshly made by the adapter, with its position and item id, is clicked in the
        // list as a tap on that suggestion.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The open drop-down of suggestions under a field, or null. */
    private static ListView suggestions(AutoCompleteTextView field) {
        if (!field.isPopupShowing() || field.getAdapter() == null) {
            return null;
        }
        try {
            // The field keeps its drop-down in the private field mPopup; reflection reads it and
            // takes its list view, and a missing field becomes IllegalStateException.
            java.lang.reflect.Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            return ((ListPopupWindow) popup.get(field)).getListView();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void date(String dayMonthYear) {
        Dialog d = dialog();
        if (!(d instanceof DatePickerDialog)) {
            throw new IllegalArgumentException("no date picker is open");
        }
        // Day, month and year, in that order; DatePickerDialog counts months from 0, so month 12
        // becomes 11. The positive button is then pressed so the app's date-set listener receives
        // the date.
        String[] p = dayMonthYear.split("-");
        ((DatePickerDialog) d).updateDate(Integer.parseInt(p[2]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[0]));
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** An SMS arriving on the phone, as the radio hands it to Android (an SMS-DELIVER PDU, UCS-2 text). */
    private void sms(String text) throws Exception {
        // Builds the raw bytes of one incoming message and broadcasts them as Android does when a
        // message arrives; the app's receiver decodes them.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String from = "5550100";
        // The sender's digit count, 7 here, goes in as one byte after the fixed leading bytes.
        pdu.write(new byte[]{0x00, 0x04, (byte) from.length(), (byte) 0x81});
        // Digits go two to a byte, with the second digit in the high half: 5550100 gives 0x55,
        // 0x05 and 0x01, and the odd last 0 is padded with F to make 0xF0.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(new byte[]{0x00, 0x08, 0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00});
        // The text as UTF-16 big-endian, two bytes a character, preceded by its byte count in one
        // byte: 'Hi' gives 4, then 00 48 00 69.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body);
        // The pdus array and the 3gpp format are the extras that Android's SMS-received broadcast
        // carries.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
    }

    private void answerPermission(boolean allow) {
        // Every requested permission gets the same answer, since one Allow or Deny covers the
        // whole request.
        String[] names = permission.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting in Robolectric's application makes later permission checks pass.
            shadowOf(app).grantPermissions(names);
        }
        // The result goes straight to the requester's callback with the request code it used;
        // clearing the request afterwards lets back and dialog reach the app again.
        permissionRequester.onRequestPermissionsResult(permission.requestCode, names, results);
        permission = null;
    }

    /** Answers the app's pending gallery or camera request with that image. */
    private void photo(File file) throws Exception {
        if (outside == null) {
            throw new IllegalArgumentException("the app asked for no photo");
        }
        Intent result = new Intent();
        // A request that names an output URI gets the file's bytes written there and an empty
        // result; one without it gets the image's media store URI as its data.
        Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(file.toPath()));
            }
        } else {
            result.setData(MediaStoreProvider.add(file));
        }
        // receiveResult hands RESULT_OK and the result to the requester; the request is then
        // cleared, so a second photo without a new request throws.
        shadowOf(outsideRequester).receiveResult(outside.intent, Activity.RESULT_OK, result);
        outside = null;
    }

    // ------------------------------------------------------------------ the host's part of Android

    private void launch(Intent intent, Activity requester, int requestCode) throws ClassNotFoundException {
        // The screen underneath loses focus, is paused and stopped, and is marked hidden before
        // the new one comes up.
        if (!screens.isEmpty()) {
            appVisible(screens.peek().controller.windowFocusChanged(false).pause().stop().get(), false);
        }
        // Only intents naming a class of the app reach here; followScreens prints the others as
        // opened outside.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the new screen through creation to resumed and visible, and window focus is
        // then given to it.
        screens.push(new Screen(Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true), requester, intent, requestCode));
        appVisible(top(), true);
    }

    /**
     * Android's window manager tells a screen's views whether their window is in view; a drop-down of
     * suggestions opens only on one that is. Robolectric leaves every window hidden, and so draws
     * nothing: only the views' record of their window is set here, and it still draws nothing.
     */
    private static void appVisible(Activity screen, boolean visible) {
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(screen.getWindow().getDecorView());
            java.lang.reflect.Field windowVisibility = info.getClass().getDeclaredField("mWindowVisibility");
            windowVisibility.setAccessible(true);
            // Only the decor view's attach info is set; the attached views of the window share it,
            // so all of them see the new visibility.
            windowVisibility.setInt(info, visible ? View.VISIBLE : View.GONE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper a while, as answers arrive, and follows screens started and finished. */
    private void settle() throws Exception {
        // Each of forty rounds advances the looper's clock by 50 ms and sleeps 25 ms of real time,
        // letting backend answers on other threads arrive. Any change of screens resets i to 0,
        // which the increment makes 1, so 39 more rounds follow the last change.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            if (followScreens()) {
                i = 0;
            }
        }
    }

    private boolean followScreens() throws ClassNotFoundException {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Drains every start that the top screen asked for, which Robolectric records instead of
        // carrying out.
        while (!screens.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            // Android's permission dialog is held rather than shown as a screen, until 'dialog
            // Allow', 'dialog Deny' or back.
            if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
                permission = started;
                permissionRequester = top();
            } else if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())
                    || app.getPackageManager().resolveActivity(intent, 0) == null) {
                // Intents with no component, with another package's component, or that resolve to
                // no activity are only printed.
                System.out.println("Opened outside the app: " + describe(intent));
                // A negative request code means no result is awaited; only requests awaiting one
                // can be answered with photo, and a later one replaces an earlier unanswered one.
                if (started.requestCode >= 0) {
                    outside = started;
                    outsideRequester = top();
                }
            } else {
                // Screens of the app are launched on top, with the current top remembered as
                // requester.
                launch(intent, top(), started.requestCode);
            }
            changed = true;
        }
        // Finished screens leave the stack; a screen started for a result hands it back.
        for (Screen s : screens.toArray(new Screen[0])) {
            if (s.controller.get().isFinishing()) {
                screens.remove(s);
                Activity finished = s.controller.get();
                boolean wasTop = screens.isEmpty() || screens.peek() != s;
                // The finished screen runs to destroy before its result is delivered.
                s.controller.pause().stop().destroy();
                // The result code and intent the screen set go back only when a result was asked
                // for and the requester is not itself finishing.
                if (s.requestCode >= 0 && s.requester != null && !s.requester.isFinishing()) {
                    shadowOf(s.requester).receiveResult(s.request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                if (!screens.isEmpty() && wasTop) {
                    // The screen now on top is restarted, resumed, given focus and marked visible,
                    // undoing what launch did to it.
                    appVisible(screens.peek().controller.restart().start().resume().windowFocusChanged(true).get(), true);
                }
                changed = true;
            }
        }
        // With no screen left, the process ends with status 0.
        if (screens.isEmpty()) {
            System.out.println("The app has no screen left.");
            System.exit(0);
        }
        return changed;
    }

    /**
     * An intent sent outside, as one line: its action, its data, a wrapped EXTRA_INTENT described
     * the same way in brackets, and shared text with newlines turned into spaces.
     */
    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            s.append(" [").append(describe(inner)).append(']');
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            s.append(" text: ").append(intent.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
        }
        return s.toString();
    }

    // ------------------------------------------------------------------ what the screen shows

    /** How often each id was printed on this screen so far, to name repeats ID#2, ID#3, ... */
    private final java.util.Map<String, Integer> printed = new java.util.HashMap<>();

    private void show() {
        // Ids are numbered separately for the screen and for the dialog, matching view(), which
        // counts again at each root.
        printed.clear();
        Activity a = top();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            printed.clear();
            // An AlertDialog's title heads the dialog part when it has one.
            System.out.println("-- dialog" + (d instanceof AlertDialog && shadowOf((AlertDialog) d).getTitle() != null
                    ? ": " + shadowOf((AlertDialog) d).getTitle() : ""));
            print(d.getWindow().getDecorView(), "  ");
        }
        // Android's permission prompt is printed last because it stands above the app's dialog and
        // takes Allow or Deny first.
        if (permission != null) {
            System.out.println("-- Android asks: allow " + String.join(", ", permission.intent.getStringArrayExtra(PERMISSION_NAMES))
                    + "?\n  [Allow]\n  [Deny]");
        }
        // Robolectric counts every toast shown; when the count has grown since the last printout,
        // only the newest toast is printed, so of several toasts in one step only the last
        // appears.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View v, String indent) {
        // A view that is not VISIBLE hides its whole subtree here.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(v);
        // Views inside a list's rows are not numbered, since rows are reached by list and
        // position; the first use of a name prints bare, and later ones print as name#2, name#3.
        if (name != null && !insideList(v)) {
            int times = printed.merge(name, 1, Integer::sum);
            name = times == 1 ? name : name + "#" + times;
        }
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // A list prints its row count, then each row the layout produced, under its index; a
            // row left without a view after layout is skipped.
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            System.out.println(indent + name + ": " + rows + " rows");
            for (int i = 0; i < rows; i++) {
                View row = layOut(list, i);
                if (row != null) {
                    System.out.println(indent + "  [" + i + "]");
                    print(row, indent + "    ");
                }
            }
            return;
        }
        String state = state(v);
        // A state is printed for named views and for unnamed text and image views; other unnamed
        // views, such as layouts, print nothing and only their children show.
        if (state != null && (name != null || v instanceof TextView || v instanceof ImageView)) {
            System.out.println(indent + (name == null ? "" : name + ": ") + state);
        } else if (name != null && v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0)) {
            System.out.println(indent + name + " (tap)");
        }
        // An auto-complete field with its drop-down open lists each suggestion, joining the
        // non-empty texts of its row view with ' / '.
        ListView list = v instanceof AutoCompleteTextView ? suggestions((AutoCompleteTextView) v) : null;
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            StringBuilder item = new StringBuilder();
            for (View text : all(list.getAdapter().getView(i, null, list))) {
                if (text instanceof TextView && ((TextView) text).length() > 0) {
                    item.append(item.length() == 0 ? "" : " / ").append(((TextView) text).getText());
                }
            }
            System.out.println(indent + "  suggestion [" + i + "] " + item);
        }
        // A spinner's children are skipped because its state already shows the selected item;
        // closed drawers and pages out of view are skipped too.
        if (v instanceof ViewGroup && !(v instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!offScreen((ViewGroup) v, ((ViewGroup) v).getChildAt(i))) {
                    print(((ViewGroup) v).getChildAt(i), indent);
                }
            }
        }
    }

    /** Rows of a list are named by the list and their place in it (row LIST-ID N ID). */
    private static boolean insideList(View v) {
        // Any RecyclerView among the ancestors makes the view part of a row.
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private String state(View v) {
        // CompoundButton is tested before Button, and Button before TextView, because each is a
        // subclass of the next; a checked box prints '[x] ' and its text.
        if (v instanceof CompoundButton) {
            return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        }
        if (v instanceof Button) {
            return "[" + ((Button) v).getText() + "]" + (v.isEnabled() ? "" : " (disabled)");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().replace("\n", " / ");
            // An empty field prints its hint in parentheses; an empty text view without a hint
            // prints nothing.
            if (text.isEmpty() && t.getHint() != null) {
                return "(" + t.getHint() + ")";
            }
            return text.isEmpty() ? null : text;
        }
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getError() != null) {
            return "error: " + ((TextInputLayout) v).getError();
        }
        // A spinner holding three items with Red selected prints '<Red> of 3'.
        if (v instanceof Spinner) {
            Object item = ((Spinner) v).getSelectedItem();
            return "<" + (item == null ? "" : item) + "> of " + ((Spinner) v).getCount();
        }
        // RatingBar is a ProgressBar too, so it must be tested first; a rating of 3.5 prints '3.5
        // stars'.
        if (v instanceof RatingBar) {
            return ((RatingBar) v).getRating() + " stars";
        }
        if (v instanceof ProgressBar) {
            return "(busy)";
        }
        if (v instanceof ImageView) {
            CharSequence label = v.getContentDescription();
            // An image view prints whether it has a drawable, and its content description when one
            // is set.
            return ((ImageView) v).getDrawable() == null ? "(no image)" : label != null ? "(image: " + label + ")" : "(image)";
        }
        return null;
    }

    private String name(View v) {
        // Views without an id, with an id of the android package, or with an id that has no
        // resource name print as unnamed.
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            String pkg = app.getResources().getResourcePackageName(v.getId());
            return pkg.equals("android") ? null : app.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** A closed drawer and the pages of a pager that are not in view are not on screen. */
    private static boolean offScreen(ViewGroup parent, View child) {
        // A drawer child is one whose layout gravity is set, and it is off screen while closed; a
        // pager's page is in view only when its left edge equals the pager's scroll position.
        boolean closedDrawer = parent instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                && !((DrawerLayout) parent).isDrawerOpen(child);
        return closedDrawer || parent instanceof ViewPager && child.getLeft() != parent.getScrollX();
    }

    /** The views on screen, in the order the screen is printed; rows of lists are left to "row". */
    private static java.util.List<View> onScreen(View root) {
        // Walks the visible views depth first, skipping what offScreen rules out, and does not
        // enter a RecyclerView, so view() never returns a view inside a row.
        java.util.List<View> views = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(root);
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (!offScreen((ViewGroup) root, ((ViewGroup) root).getChildAt(i))) {
                    views.addAll(onScreen(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return views;
    }

    private static java.util.List<View> all(View root) {
        // Every view in the tree, hidden or not, rows included; used where a search must reach
        // views that the printout leaves out.
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Android's media store, as far as the gallery's answer needs it: content://media/external/images/media/N
     * stands for the Nth photo handed over, with the image's MIME type, its path in the DATA column and its bytes.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so add and every provider instance share it; the image at index N-1 is the one
         * behind id N.
         */
        static final List<File> images = new ArrayList<>();

        /** Hands the image over to the store, as the gallery does; returns the image's content URI. */
        public static Uri add(File image) {
            // The first image added gets .../images/media/1, the second .../images/media/2.
            images.add(image.getAbsoluteFile());
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size());
        }

        private static File image(Uri uri) {
            // An id of 0, or one past the count added, throws IndexOutOfBoundsException.
            return images.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // A URI that does not end in a number names the whole collection.
            if (!uri.getLastPathSegment().matches("\\d+")) {
                return "vnd.android.cursor.dir/image";
            }
            // The type is guessed from the file name, so car.jpg gives image/jpeg; a name with no
            // known type gives application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(image(uri).getName());
            return type == null ? "application/octet-stream" : type;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = image(uri);
            // Without a projection, these five columns are returned; requested columns outside
            // them are null.
            String[] columns = projection == null ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE} : projection;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = ContentUris.parseId(uri); break;
                    case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = getType(uri); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    default: row[i] = null;
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            // The cursor always holds one row, the image's.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file is opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(image(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Images enter the store only through add.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException("the gallery takes no new photos here");
        }

        /**
         * Nothing is ever changed, so 0 rows are reported.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        /**
         * Nothing is ever removed, so 0 rows are reported.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
