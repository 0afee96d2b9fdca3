/*
 * Base of every Robolectric test here. It builds screens through ActivityControllers and keeps
 * each one, so leaveApp can close them all and move the process to the background. It also wraps
 * lookups, clicks and dialog answers so that each action is followed by running the main looper.
 * After each test it backgrounds the app, detaches the app open manager from the process
 * lifecycle, and clears the static manager, the showing flag and the stored interstitial, so no
 * test inherits another's ad state.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Hosts the app as Android does and puts back its process-wide state after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every controller made by create, in order. leaveApp closes them and forgets them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void createProvider() {
        // Registers the lifecycle initializer provider so that ProcessLifecycleOwner reports the
        // app moving to the foreground and background.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    /** Starts the activity, unlike start() leaving what it posts to the main looper unrun. */
    <A extends Activity> A create(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup drives the activity through create, start and resume until visible.
        return controller.setup().get();
    }

    /** Starts the app's launcher activity through its launcher intent. */
    Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Loads the class the launcher intent names, so the test follows whichever screen is
        // declared as the launcher.
        return create(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = create(type, intent);
        // Runs what the screen posted to the main looper, such as the app open ad request.
        idle(0);
        return activity;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(BuildConfig.APPLICATION_ID, 0);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then. With
        // 0 it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted() {
        // Removes and returns the oldest recorded started intent, or null when none is left, so
        // each call sees the next start.
        return shadowOf(app()).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets whatever the click posted run before the test checks
        // anything.
        idle(0);
    }

    static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        // This acts on the latest dialog only, so press, input and answer must follow the dialog
        // the test just opened.
        alert().getButton(button).performClick();
        idle(0);
    }

    static EditText input() {
        // The dialog's text field is the first child of AppCompat's custom frame.
        return (EditText) ((ViewGroup) alert().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    /** Types the value into the latest dialog's field and presses Ok. */
    static void answer(String value) {
        input().setText(value);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static Object staticField(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        // Returns the old value, which lets teardown take the manager out and still detach it.
        field.set(null, value);
        return old;
    }

    /** Closes every screen, so the whole app goes to the background. */
    void leaveApp() {
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        // Cleared so that teardown's own call does not close the same screens twice.
        controllers.clear();
        // The process lifecycle reports the stop after its 700 ms delay.
        idle(1000);
    }

    @After
    public void putBackProcessState() throws Exception {
        leaveApp();
        Object manager = staticField(AppOpenManager.class, "appOpenManager", null);
        // A manager exists only if some screen asked for it. Detaching it keeps an old manager
        // from observing later tests' lifecycle.
        if (manager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver((AppOpenManager) manager);
        }
        staticField(AppOpenManager.class, "isShowingAd", false);
        staticField(AdsHandler.class, "interstitialAd", null);
        // Releases Glide's singleton so the next test starts with a fresh image loader.
        Glide.tearDown();
    }
}
