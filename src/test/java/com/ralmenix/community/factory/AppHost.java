package com.ralmenix.community.factory;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app inside Robolectric as a person would: CFApp (built by Robolectric from the
 * manifest) starts the launcher activity, and every activity the app then starts is created from
 * its intent. Each screen the app shows is printed: the activity, its dialogs and its visible
 * texts, and each toast.
 */
final class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private final List<Intent> serviceStarts = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();
    // activity started for a result -> the activity that asked and the intent it sent
    private final Map<Activity, Object[]> callers = new HashMap<>();
    // intents for activities outside the app (a picker, the camera) and who asked, in order
    private final List<Object[]> outside = new ArrayList<>();
    private Activity created;
    private String lastScreen = "";

    AppHost(PrintStream out) {
        this.out = out;
        // FileProvider keeps its roots per authority for the process: each test's app has new folders
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's own server setting: the host and port the server screen stores (prefs
     * "service_version"), read again as at the next start of the app.
     */
    void useServer(String host, int port) {
        app.getSharedPreferences("service_version", Context.MODE_PRIVATE).edit()
                .putString("server_host", host).putString("server_port", String.valueOf(port)).commit();
        ServerVersionManager.getInstance().init(DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class));
    }

    /** Starts the launcher activity of the manifest. */
    void launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
    }

    /** Closes every activity still open, as the end of the app's process would. */
    void close() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).get().finish();
        }
        dropFinished();
        for (ServiceController<? extends Service> s : services) {
            s.destroy();
        }
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity and, as a new user, agrees to the user agreement on the login screen. */
    void launchAndAgree() throws InterruptedException {
        launch();
        if (!runUntil(h -> h.onScreen("LoginActivity") && h.topDialog() != null, 20000)) {
            throw new AssertionError("no agreement dialog on the login screen: " + screens);
        }
        tap("同意");
    }

    /**
     * From the launcher to the main screen as a person logs in (the agreement, the account, the
     * password, the agreement box), then past the stand-in's offer of an optional update.
     */
    void logIn(String account, String password) throws InterruptedException {
        launchAndAgree();
        expect(runUntil(AppHost::loginLoaded, 20000), "the login screen loaded no configs");
        this.<EditText>byId("account_input").setText(account);
        this.<EditText>byId("password_input").setText(password);
        this.<CheckBox>byId("checkbox").setChecked(true);
        tap("登录");
        expect(runUntil(h -> h.onScreen("MainActivity"), 20000), "no main screen after the login");
        expect(runUntil(h -> h.lastScreen().contains("版本更新提示"), 10000), "no update offer");
        tap("取消");
        expect(runUntil(h -> h.topDialog() == null, 5000), "the update offer stays");
    }

    private void expect(boolean held, String what) {
        if (!held) {
            throw new AssertionError(what + ": " + screens);
        }
    }

    /**
     * Lets the app run (its timers, its network replies, the activities it starts) until the
     * condition holds, printing each new screen; false after the timeout.
     */
    boolean runUntil(Predicate<AppHost> done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // the same start, as logged with its request code (the log is the process's, any activity reads it)
                Activity caller = current();
                Activity reader = created != null ? created : caller;
                ShadowActivity.IntentForResult asked = reader == null ? null : shadowOf(reader).getNextStartedActivityForResult();
                if (next.getComponent() == null) {   // for another app (picker, installer): kept, not started
                    outside.add(new Object[]{caller, next});
                    out.println("[intent] " + next);
                    continue;
                }
                start(next);
                if (asked != null && asked.requestCode >= 0 && caller != null && current() != caller) {
                    callers.put(current(), new Object[]{caller, next});
                }
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                stopService(next);
            }
            dropFinished();
            print();
            if (done.test(this)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The current activity is made again from its saved state, as after turning the phone. */
    void recreate() {
        ActivityController<? extends Activity> c = activities.get(activities.size() - 1);
        Object[] asked = callers.remove(c.get());
        c.recreate();
        if (asked != null) {
            callers.put(c.get(), asked);
        }
        print();
    }

    /** Taps what shows this text on top (dialog, else popup, else the current activity). */
    void tap(String text) {
        View root = topView();
        View view = find(root, root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to tap on the screen: " + lastScreen);
        }
        out.println("[tap] " + text);
        view.performClick();
    }

    /** Taps the item of the current activity's options menu (its action bar) with this title. */
    void tapMenu(String title) {
        Menu menu = shadowOf(current()).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle()) && menu.getItem(i).isVisible()) {
                out.println("[tap] menu " + title);
                current().onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu \"" + title + "\" on the screen: " + lastScreen);
    }

    /** Answers the oldest screen of another app (the system's picker) as it would: RESULT_OK with data. */
    void answerOutside(Intent data) {
        answerOutside(Activity.RESULT_OK, data);
    }

    /** Taps what shows this text inside the view with this id name on top (one list of a popup, say). */
    void tapIn(String idName, String text) {
        View view = find(byId(idName), byId(idName), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + idName + " to tap: " + lastScreen);
        }
        out.println("[tap] " + text + " in " + idName);
        view.performClick();
    }

    /** Taps what shows this text in the list row (an item of a RecyclerView) that shows rowText. */
    void tapInRow(String rowText, String text) {
        View root = topView();
        View row = find(root, root, rowText);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        View view = row == null ? null : find(row, row, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the row of \"" + rowText + "\" to tap: " + lastScreen);
        }
        out.println("[tap] " + text + " in the row of " + rowText);
        view.performClick();
    }

    /** The view with this id name on top (dialog, else popup, else the current activity). */
    @SuppressWarnings("unchecked")
    <T extends View> T byId(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return (T) topView().findViewById(id);
    }

    /** The next intent the app sent outside itself (a picker, the camera), or null. */
    Intent outsideIntent() {
        return outside.isEmpty() ? null : (Intent) outside.get(0)[1];
    }

    /** Answers the oldest intent sent outside the app, as the picker or camera would. */
    void answerOutside(int resultCode, Intent data) {
        Object[] asked = outside.remove(0);
        shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], resultCode, data);
    }

    Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    boolean onScreen(String activitySimpleName) {
        return current() != null && current().getClass().getSimpleName().equals(activitySimpleName);
    }

    /** What a person sees on top: a dialog, else a popup, else the current activity. */
    private View topView() {
        if (topDialog() != null) {
            return topDialog().getWindow().getDecorView();
        }
        return topPopup() != null ? topPopup().getContentView() : current().getWindow().getDecorView();
    }

    /** The last popup shown over the current activity (or made with the app's context), if still showing. */
    PopupWindow topPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        Activity owner = owner(popup.getContentView().getContext());
        return owner == null || owner == current() ? popup : null;
    }

    /** The last dialog shown over the current activity and still showing. */
    Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && owner(dialog.getContext()) == current()) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Intents the app sent to other apps (no component of its own). */
    List<Intent> outsideIntents() {
        List<Intent> intents = new ArrayList<>();
        for (Object[] asked : outside) {
            intents.add((Intent) asked[1]);
        }
        return intents;
    }

    List<String> toasts() {
        return toasts;
    }

    String lastScreen() {
        return lastScreen;
    }

    /** Each screen printed so far, as "Activity: text | text ...". */
    List<String> screens() {
        return screens;
    }

    /** The start is done: the login screen is up with no dialog over it, and the configs are stored. */
    boolean loginLoaded() {
        return onScreen("LoginActivity") && topDialog() == null && loadedConfigs() > 0;
    }

    long loadedConfigs() {
        return DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class).count();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started a missing activity " + intent.getComponent(), e);
        }
        // singleTask (manifest): the one instance gets the intent, the activities above it finish
        for (int i = 0; i < activities.size(); i++) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().getClass() == type && launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int j = activities.size() - 1; j > i; j--) {
                    activities.get(j).get().finish();
                }
                dropFinished();
                c.newIntent(intent);
                print();
                return;
            }
        }
        activities.add(Robolectric.buildActivity(type, intent).setup());
        created = current();
        print();
    }

    /** The services the app starts run as Android runs them: one instance, a start command per start. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        serviceStarts.add(intent);
        for (ServiceController<? extends Service> s : services) {
            if (s.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                s.withIntent(intent).startCommand(0, 1);
                return;
            }
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app started a missing service " + intent.getComponent(), e);
        }
        out.println("[service] " + intent.getComponent().getShortClassName() + " started");
    }

    private void stopService(Intent intent) {
        for (int i = services.size() - 1; i >= 0; i--) {
            if (services.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                services.remove(i).destroy();
                out.println("[service] " + intent.getComponent().getShortClassName() + " stopped");
            }
        }
    }

    /** Each intent the app started a service with, in order. */
    List<Intent> serviceStarts() {
        return serviceStarts;
    }

    /** The running services, by class. */
    boolean serviceRunning(Class<? extends Service> type) {
        for (ServiceController<? extends Service> s : services) {
            if (s.get().getClass() == type) {
                return true;
            }
        }
        return false;
    }

    private int launchMode(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("not in the manifest: " + intent.getComponent(), e);
        }
    }

    private void dropFinished() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (c.get().isFinishing()) {
                activities.remove(i);
                c.pause().stop().destroy();
                Object[] asked = callers.remove(c.get());
                if (asked != null && !((Activity) asked[0]).isFinishing()) {
                    ShadowActivity done = shadowOf(c.get());
                    shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], done.getResultCode(), done.getResultIntent());
                }
            }
        }
    }

    private void print() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toasts.size(); i < shown.size(); i++) {
            String text = ReflectionHelpers.getField(shadowOf(shown.get(i)), "text");
            View view = shown.get(i).getView();
            if (view != null) {
                List<String> texts = new ArrayList<>();
                collect(view, texts);
                text = String.join(" ", texts);
            }
            toasts.add(text);
            out.println("[toast] " + text);
        }
        Activity top = current();
        if (top == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        PopupWindow popup = topPopup();
        if (popup != null) {
            texts.add("[popup]");
            collect(popup.getContentView(), texts);
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String screen = top.getClass().getSimpleName() + ": " + String.join(" | ", texts);
        if (!screen.equals(lastScreen)) {
            lastScreen = screen;
            screens.add(screen);
            out.println("[screen] " + screen);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "<" + textView.getHint() + ">";
            }
            if (text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The clickable view that shows this text: the TextView itself, or the row or tab that holds
     * it (a label nothing listens to is passed over).
     */
    private static View find(View root, View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != root && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(root, group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
