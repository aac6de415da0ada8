package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A host for the app: it does what Android and a person's finger do, with Robolectric as Android.
 * It starts the manifest's application, content providers and launcher activity, runs the main
 * looper while the backend's answers arrive, prints what the screen shows after each step, and
 * reads a person's actions from standard input, one a line:
 *
 *   tap ID | type ID TEXT | back | menu ID | row LIST-ID N [ID] | dialog TEXT | pick SPINNER-ID N |
 *   date D-M-YYYY | sms TEXT | photo FILE | screen | quit
 *
 * An id that stands more than once on a screen is printed, and named, ID#2, ID#3, ... for the
 * later ones. Android's own permission dialog is answered with "dialog Allow" or "dialog Deny".
 * The backend's base URL comes from the system property carclean.baseUrl (examples/run-app.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** One screen of the app, with who started it and how, so its result can go back. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        final Intent request;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity requester, Intent request, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private final Deque<Screen> screens = new ArrayDeque<>();
    private Application app;
    private int toastsSeen;
    /** A request the app sent outside itself for a result (gallery, camera), answered by "photo". */
    private ShadowActivity.IntentForResult outside;
    private Activity outsideRequester;
    /** A runtime permission the app asked for: Android's dialog, answered by "dialog Allow" or "dialog Deny". */
    private ShadowActivity.IntentForResult permission;
    private Activity permissionRequester;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
        result.getFailures().forEach(f -> System.out.println("The host stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", backend " + System.getProperty("carclean.baseUrl"));
        PackageManager pm = app.getPackageManager();
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        launch(pm.getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n> " + line);
            if (line.equals("quit")) {
                break;
            }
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
        String[] w = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (w[0]) {
            case "tap": view(w[1]).performClick(); break;
            case "type": ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            case "menu": menu(id(w[1])); break;
            case "row": row(w[1], Integer.parseInt(w[2].split("\\s+")[0]), w[2].contains(" ") ? w[2].split("\\s+")[1] : null); break;
            case "dialog": dialogButton(rest); break;
            case "pick": ((Spinner) view(w[1])).setSelection(Integer.parseInt(w[2])); break;
            case "date": date(rest); break;
            case "sms": sms(rest); break;
            case "photo": photo(new File(rest)); break;
            case "screen": break;
            default: throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    private Activity top() {
        return screens.peek().controller.get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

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
        int hash = name.indexOf('#');
        int id = id(hash < 0 ? name : name.substring(0, hash));
        int nth = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        Dialog d = dialog();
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

    private void back() {
        Dialog d = dialog();
        if (d == null && permission != null) {
            answerPermission(false);
        } else if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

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
        if (list.getAdapter() == null || position >= list.getAdapter().getItemCount()) {
            throw new IllegalArgumentException(listName + " has no row " + position);
        }
        View row = layOut(list, position);
        (inside == null ? row : row.findViewById(id(inside))).performClick();
    }

    private static View layOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void dialogButton(String text) {
        Dialog d = dialog();
        if (d == null && permission != null && (text.equalsIgnoreCase("allow") || text.equalsIgnoreCase("deny"))) {
            answerPermission(text.equalsIgnoreCase("allow"));
            return;
        }
        if (d == null) {
            throw new IllegalArgumentException("no dialog is open");
        }
        for (View v : all(d.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(text)) {
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("the dialog has no button " + text);
    }

    private void date(String dayMonthYear) {
        Dialog d = dialog();
        if (!(d instanceof DatePickerDialog)) {
            throw new IllegalArgumentException("no date picker is open");
        }
        String[] p = dayMonthYear.split("-");
        ((DatePickerDialog) d).updateDate(Integer.parseInt(p[2]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[0]));
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** An SMS arriving on the phone, as the radio hands it to Android (an SMS-DELIVER PDU, UCS-2 text). */
    private void sms(String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String from = "5550100";
        pdu.write(new byte[]{0x00, 0x04, (byte) from.length(), (byte) 0x81});
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(new byte[]{0x00, 0x08, 0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
    }

    private void answerPermission(boolean allow) {
        String[] names = permission.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(names);
        }
        permissionRequester.onRequestPermissionsResult(permission.requestCode, names, results);
        permission = null;
    }

    /** Answers the app's pending gallery or camera request with that image. */
    private void photo(File file) throws Exception {
        if (outside == null) {
            throw new IllegalArgumentException("the app asked for no photo");
        }
        Intent result = new Intent();
        Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(file.toPath()));
            }
        } else {
            result.setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        shadowOf(outsideRequester).receiveResult(outside.intent, Activity.RESULT_OK, result);
        outside = null;
    }

    // ------------------------------------------------------------------ the host's part of Android

    private void launch(Intent intent, Activity requester, int requestCode) throws ClassNotFoundException {
        if (!screens.isEmpty()) {
            screens.peek().controller.pause().stop();
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(new Screen(Robolectric.buildActivity(screen, intent).setup(), requester, intent, requestCode));
    }

    /** Runs the main looper a while, as answers arrive, and follows screens started and finished. */
    private void settle() throws Exception {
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
        while (!screens.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
                permission = started;
                permissionRequester = top();
            } else if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())
                    || app.getPackageManager().resolveActivity(intent, 0) == null) {
                System.out.println("Opened outside the app: " + describe(intent));
                if (started.requestCode >= 0) {
                    outside = started;
                    outsideRequester = top();
                }
            } else {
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
                s.controller.pause().stop().destroy();
                if (s.requestCode >= 0 && s.requester != null && !s.requester.isFinishing()) {
                    shadowOf(s.requester).receiveResult(s.request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                if (!screens.isEmpty() && wasTop) {
                    screens.peek().controller.restart().start().resume();
                }
                changed = true;
            }
        }
        if (screens.isEmpty()) {
            System.out.println("The app has no screen left.");
            System.exit(0);
        }
        return changed;
    }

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
        printed.clear();
        Activity a = top();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            printed.clear();
            System.out.println("-- dialog" + (d instanceof AlertDialog && shadowOf((AlertDialog) d).getTitle() != null
                    ? ": " + shadowOf((AlertDialog) d).getTitle() : ""));
            print(d.getWindow().getDecorView(), "  ");
        }
        if (permission != null && d == null) {
            System.out.println("-- Android asks: allow " + String.join(", ", permission.intent.getStringArrayExtra(PERMISSION_NAMES))
                    + "?\n  [Allow]\n  [Deny]");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(v);
        if (name != null && !insideList(v)) {
            int times = printed.merge(name, 1, Integer::sum);
            name = times == 1 ? name : name + "#" + times;
        }
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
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
        if (state != null && (name != null || v instanceof TextView || v instanceof ImageView)) {
            System.out.println(indent + (name == null ? "" : name + ": ") + state);
        } else if (name != null && v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0)) {
            System.out.println(indent + name + " (tap)");
        }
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
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private String state(View v) {
        if (v instanceof CompoundButton) {
            return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        }
        if (v instanceof Button) {
            return "[" + ((Button) v).getText() + "]" + (v.isEnabled() ? "" : " (disabled)");
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().replace("\n", " / ");
            if (text.isEmpty() && t.getHint() != null) {
                return "(" + t.getHint() + ")";
            }
            return text.isEmpty() ? null : text;
        }
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getError() != null) {
            return "error: " + ((TextInputLayout) v).getError();
        }
        if (v instanceof Spinner) {
            Object item = ((Spinner) v).getSelectedItem();
            return "<" + (item == null ? "" : item) + "> of " + ((Spinner) v).getCount();
        }
        if (v instanceof RatingBar) {
            return ((RatingBar) v).getRating() + " stars";
        }
        if (v instanceof ProgressBar) {
            return "(busy)";
        }
        if (v instanceof ImageView) {
            CharSequence label = v.getContentDescription();
            return ((ImageView) v).getDrawable() == null ? "(no image)" : label != null ? "(image: " + label + ")" : "(image)";
        }
        return null;
    }

    private String name(View v) {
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
        boolean closedDrawer = parent instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                && !((DrawerLayout) parent).isDrawerOpen(child);
        return closedDrawer || parent instanceof ViewPager && child.getLeft() != parent.getScrollX();
    }

    /** The views on screen, in the order the screen is printed; rows of lists are left to "row". */
    private static java.util.List<View> onScreen(View root) {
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
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
