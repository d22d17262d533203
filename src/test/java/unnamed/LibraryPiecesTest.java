/*
 * Robolectric tests for small library helpers: typed readers of preference flags, signature
 * matching against a package, a binder wrapper for plain objects, availability codes for the
 * package PlayServicesUtil.PACKAGE, service binding, and two animation drivers that report start,
 * progress and end. Tests share the application context and three helpers: install registers a
 * fake package in Robolectric's package manager, record attaches a Recorder that logs callbacks,
 * and await polls a condition for about three seconds. The ScheduledAnimator tests advance
 * Robolectric's system clock by hand and wait for callbacks that arrive off the test thread, while
 * the AnimatorDriver tests run the main looper instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records a driver's reports in order: "start", each progress value, "end". */
    static class Recorder implements AnimationCallback {
        /**
         * ScheduledAnimator callbacks arrive on another thread while await polls, so the list is
         * copy-on-write and can be read during writes.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();
        public void onStart() { events.add("start"); }
        public void onProgress(float progress) { events.add(progress); }
        public void onEnd() { events.add("end"); }
        /**
         * Counts "end" entries; the tests expect exactly one, also after cancel.
         */
        int ends() { return Collections.frequency(events, "end"); }
    }

    private static Recorder record(AnimationDriver driver) {
        Recorder recorder = new Recorder();
        driver.setCallback(recorder);
        return recorder;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 checks 10 ms apart, about 3 s; the final assert turns a timeout into a
        // failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void install(String name, long version, int flags) {
        // Builds a minimal package with the given name, long version code and application flags,
        // such as FLAG_STOPPED.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.setLongVersionCode(version);
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void flagsReadStoredValue() {
        SharedPreferences prefs = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are stored before the reads.
        prefs.edit().putBoolean("on", true).putInt("count", 7).commit();
        assertEquals(true, BooleanFlagUtils.readFlag(prefs, "on", false));
        assertEquals(Integer.valueOf(7), IntegerFlagUtils.readFlag(prefs, "count", 1));
    }

    @Test
    public void flagsFallBackToDefaultWhenMissingOrUnreadable() {
        SharedPreferences prefs = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
        // A string under "text" cannot be read as a boolean or int; both readers return their
        // default instead of failing, as they do for the missing key "none".
        prefs.edit().putString("text", "x").commit();
        assertEquals(false, BooleanFlagUtils.readFlag(prefs, "none", false));
        assertEquals(Integer.valueOf(3), IntegerFlagUtils.readFlag(prefs, "none", 3));
        assertEquals(true, BooleanFlagUtils.readFlag(prefs, "text", true));
        assertEquals(Integer.valueOf(5), IntegerFlagUtils.readFlag(prefs, "text", 5));
    }

    @Test
    public void matchSignatureReturnsTheKnownSignatureEqualToThePackagesOne() {
        PackageInfo info = new PackageInfo();
        // The package has one signature with bytes 1,2,3; of the two candidates only the one built
        // on equal bytes matches, and that same instance is returned.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        SignatureBase other = new KnownSignatureOne(new byte[]{9});
        SignatureBase same = new KnownSignatureTwo(new byte[]{1, 2, 3});
        assertSame(same, SignatureVerifier.matchSignature(info, other, same));
        // getInstance returns one shared object across calls.
        assertSame(SignatureVerifier.getInstance(context), SignatureVerifier.getInstance(context));
    }

    @Test
    public void matchSignatureGivesNullForNoneSeveralOrNoMatch() {
        // Null signatures, an empty array and two signatures each give null, the last even though
        // one equals the candidate; a single signature found in none of KnownSignatures.signatures
        // also gives null.
        PackageInfo info = new PackageInfo();
        assertNull(SignatureVerifier.matchSignature(info, KnownSignatures.signatures));
        info.signatures = new Signature[0];
        assertNull(SignatureVerifier.matchSignature(info, KnownSignatures.signatures));
        info.signatures = new Signature[]{new Signature(new byte[]{1}), new Signature(new byte[]{2})};
        assertNull(SignatureVerifier.matchSignature(info, new KnownSignatureOne(new byte[]{1})));
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        assertNull(SignatureVerifier.matchSignature(info, KnownSignatures.signatures));
    }

    @Test
    public void objectWrapperHandsLocalObjectThrough() {
        Object value = new Object();
        // Unwrapping returns the wrapped object unchanged, and asInterface on the wrapper's own
        // binder returns the wrapper itself, not a proxy.
        ObjectWrapper wrapper = ObjectWrapperStub.wrap(value);
        assertSame(value, ObjectWrapperStub.unwrap(wrapper));
        assertSame(wrapper, ObjectWrapper.Stub.asInterface(wrapper.asBinder()));
    }

    /**
     * A plain Binder, not an ObjectWrapper, with one private field whose value unwrap is expected
     * to return.
     */
    static class Holder extends Binder {
        private final String text = "held";
    }

    @Test
    public void asInterfaceGivesProxyForRemoteBinderAndNullForNull() {
        IBinder remote = new Holder();
        // A binder that is not a local wrapper comes back inside an ObjectWrapperProxy that keeps
        // it; unwrapping through the proxy yields "held", and a null binder gives null.
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
        assertEquals("held", ObjectWrapperStub.unwrap(proxy));
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }

    @Test
    public void playServicesAtRequiredVersionIsSuccess() {
        // Exactly the required version, enabled and with no install session, gives 0.
        install(PlayServicesUtil.PACKAGE, PlayServicesUtil.GOOGLE_PLAY_VERSION, 0);
        assertEquals(0, PlayServicesAvailability.getInstance().getErrorCode(context));
    }

    @Test
    public void playServicesMissingOldDisabledOrUpdatingGiveTheirCodes() throws Exception {
        PlayServicesAvailability availability = PlayServicesAvailability.getInstance();
        // One condition changes per step: no package gives 1, one version below required gives 2,
        // and required but disabled gives 3; at the last step the package is still disabled, so an
        // open install session for it outranks the disabled state with 18.
        assertEquals(1, availability.getErrorCode(context));
        install(PlayServicesUtil.PACKAGE, PlayServicesUtil.GOOGLE_PLAY_VERSION - 1, 0);
        assertEquals(2, availability.getErrorCode(context));
        install(PlayServicesUtil.PACKAGE, PlayServicesUtil.GOOGLE_PLAY_VERSION, 0);
        context.getPackageManager().setApplicationEnabledSetting(PlayServicesUtil.PACKAGE,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertEquals(3, availability.getErrorCode(context));
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(PlayServicesUtil.PACKAGE);
        context.getPackageManager().getPackageInstaller().createSession(params);
        assertEquals(18, availability.getErrorCode(context));
    }

    /**
     * A no-op connection, found by identity in Robolectric's list of bound connections.
     */
    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) { }
        public void onServiceDisconnected(ComponentName name) { }
    };

    @Test
    public void bindBindsTheService() {
        // An installed package without the stopped flag binds: bind returns true, the intent is
        // recorded as started and the connection as bound.
        install("some.service", 1, 0);
        Intent intent = new Intent().setComponent(new ComponentName("some.service", "some.service.Sync"));
        assertTrue(ServiceBinder.getInstance().bind(context, intent, CONNECTION, Context.BIND_AUTO_CREATE));
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(intent, application.getNextStartedService());
        assertTrue(application.getBoundServiceConnections().contains(CONNECTION));
    }

    @Test
    public void bindToStoppedPackageLogsAndReturnsFalse() {
        // With FLAG_STOPPED on the package, bind returns false, binds nothing and logs under the
        // ConnectionTracker tag.
        install("some.service", 1, ApplicationInfo.FLAG_STOPPED);
        Intent intent = new Intent().setComponent(new ComponentName("some.service", "some.service.Sync"));
        assertFalse(ServiceBinder.getInstance().bind(context, intent, CONNECTION, Context.BIND_AUTO_CREATE));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertEquals("Attempted to bind to a service in a STOPPED package.",
                ShadowLog.getLogsForTag("ConnectionTracker").get(0).msg);
    }

    @Test
    public void animatorDriverReportsStartProgressAndEnd() {
        AnimatorDriver driver = new AnimatorDriver(new LinearInterpolator());
        Recorder recorder = record(driver);
        driver.start(100);
        // Idling the main looper for 200 ms covers the 100 ms run, so progress goes from 0 to 1
        // before the single end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<Object> events = recorder.events;
        assertEquals("start", events.get(0));
        assertEquals(0f, events.get(1));
        assertEquals(1f, events.get(events.size() - 2));
        assertEquals("end", events.get(events.size() - 1));
        assertEquals(1, recorder.ends());
    }

    @Test
    public void scheduledAnimatorReportsStartProgressAndEnd() throws Exception {
        ScheduledAnimator animator = new ScheduledAnimator(new LinearInterpolator());
        Recorder recorder = record(animator);
        animator.start(100);
        // start reports "start" on the calling thread at once, before any progress.
        assertEquals("start", recorder.events.get(0));
        // 0f comes from the executor thread, so it is polled for.
        await(() -> recorder.events.contains(0f));
        // Progress follows Robolectric's system clock: at 100 ms it reaches 1 but the run has not
        // ended, and one more millisecond, past the duration, brings the end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        await(() -> recorder.events.contains(1f));
        assertEquals(0, recorder.ends());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        await(() -> recorder.ends() == 1);
    }

    @Test
    public void negativeDurationRuns150Ms() throws Exception {
        AnimatorDriver driver = new AnimatorDriver(new LinearInterpolator());
        // A negative duration becomes 150 ms: AnimatorDriver sets it on its animator, and
        // ScheduledAnimator reaches 1 at 150 ms and ends only at 151.
        driver.start(-1);
        assertEquals(150, driver.animator.getDuration());

        ScheduledAnimator animator = new ScheduledAnimator(new LinearInterpolator());
        Recorder scheduled = record(animator);
        animator.start(-1);
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        await(() -> scheduled.events.contains(1f));
        assertEquals(0, scheduled.ends());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        await(() -> scheduled.ends() == 1);
    }

    @Test
    public void cancelEndsAndReportsOnEnd() throws Exception {
        AnimatorDriver driver = new AnimatorDriver(new LinearInterpolator());
        Recorder recorder = record(driver);
        // Cancelled right after start, progress does not reach 1 even after 2 s of looper time,
        // and the last event is a single end.
        driver.start(1000);
        driver.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(recorder.events.contains(1f));
        assertEquals("end", recorder.events.get(recorder.events.size() - 1));
        assertEquals(1, recorder.ends());

        ScheduledAnimator animator = new ScheduledAnimator(new LinearInterpolator());
        Recorder scheduled = record(animator);
        animator.start(1000);
        animator.cancel();
        // awaitTermination returns true only after a shutdown with all tasks done, so cancel shuts
        // the executor down; later clock advances bring no 1f and no second end.
        assertTrue(animator.executor.awaitTermination(1, TimeUnit.SECONDS));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        assertFalse(scheduled.events.contains(1f));
        assertEquals(1, scheduled.ends());
    }
}
