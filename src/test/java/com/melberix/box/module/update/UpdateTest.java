/*
 * Drives the update flow under Robolectric: each test starts its own local server and points the
 * app at it, sets the installed version where it matters, then polls the main looper while dialogs
 * and the download settle. Helpers find the update dialog, press its buttons by label and answer
 * the mobile-data question, so each test reads as the user's steps.
 */
package com.melberix.box.module.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.update.download.UpdateDownloader;
import com.melberix.box.module.update.bean.ApkInfo;
import com.melberix.box.module.update.utils.FileUtils;
import com.melberix.box.module.update.utils.UpdateDialogs;
import com.melberix.box.module.update.db.DownloadDbHelper;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.view.dialog.ReusableDialog;
import com.melberix.box.view.dialog.XDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/**
 * The update jobs: MainActivity starts UpdatedService, which checks the local server, shows the
 * update dialog, downloads (resuming a partial file), checks the file and starts the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private LocalServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Setting the reported URL as a property before MainActivity is built is what lets the app
        // reach this server.
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @After
    public void tearDown() {
        // Open update dialogs are dismissed before the server goes, and the property is cleared so
        // the next test sets its own server's URL.
        UpdateDialogs.dismissDialogs();
        server.stop();
        System.clearProperty("melberix.server");
    }

    private void installedVersion(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager hands back its stored PackageInfo, so changing versionCode
        // here changes the installed version the app sees.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = versionCode;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds; each round runs what the main looper has
        // queued, so callbacks from background work reach the UI before the next check.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app's home screen and the service it starts, as the host would. */
    private void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup must have started UpdatedService; the service is built from that
        // same intent and sent one start command by hand, as Robolectric only records started
        // services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdatedService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdatedService.class, service).create().startCommand(0, 1);
    }

    private static XDialog dialog() {
        // Null when no dialog has shown or the latest is of another type, such as the mobile-data
        // question, so callers check for null first.
        return ShadowDialog.getLatestDialog() instanceof XDialog ? (XDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Update now; on mobile data (Robolectric's network) the app asks first, and the test goes on. */
    private static void updateNow() throws InterruptedException {
        click(dialog(), "立即更新");
        // 立即更新 leads to a ReusableDialog first; its ok button allows the download on mobile data.
        await(() -> ShadowDialog.getLatestDialog() instanceof ReusableDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The ok button reads 安装 only once the download has finished and been checked, so this
        // wait covers the whole download.
        await(() -> dialog() != null && dialog().isShowing()
                && "安装".contentEquals(((TextView) dialog().findViewById(R.id.ok)).getText()));
    }

    private static void click(XDialog dialog, String text) {
        // Only ok and cancel are searched, in that order, and the first exact text match is
        // clicked; an unknown label fails the test.
        for (int id : new int[]{R.id.ok, R.id.cancel}) {
            TextView button = dialog.findViewById(id);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        startApp();
        await(() -> dialog() != null && dialog().isShowing());
        updateNow();
        File apk = new File(FileUtils.getDownloadDir(), "box-1.1.apk");
        // A file the size of the seed APK shows the download ran to its end.
        assertEquals(UpdateRoutesFile.size(), apk.length());
        click(dialog(), "安装");
        // Pressing 安装 hands the APK on as an ACTION_VIEW of the package-archive type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anInterruptedDownloadResumesFromWhereItStopped() throws Exception {
        byte[] whole = UpdateRoutesFile.bytes();
        String url = server.url() + "tiger/box/app/download/box-1.1.apk";
        // an earlier run stopped after 100 bytes: the file and the download record say so
        File apk = new File(FileUtils.getDownloadDir(), "box-1.1.apk");
        try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
            raf.write(whole, 0, 100);
        }
        ApkInfo partial = new ApkInfo();
        partial.setFileName("box-1.1.apk");
        partial.setVersionCode(2);
        partial.setTotalLength(whole.length);
        partial.setFinishedLength(100);
        // The real digest, so the check after the resumed download can pass.
        partial.setMd5(UpdateRoutesFile.md5());
        partial.setDownloadUrl(url);
        new DownloadDbHelper(RuntimeEnvironment.getApplication()).insertInfo(partial);
        startApp();
        await(() -> dialog() != null && dialog().isShowing());
        updateNow();
        // A 206 answer on the download path shows the server was asked for a range rather than the
        // whole file.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET /tiger/box/app/download/box-1.1.apk -> 206")));
        assertEquals(whole.length, apk.length());
        assertFalse(UpdateDownloader.getInstance().isDownloading());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // With version 0 installed the dialog's cancel button offers 退出 instead of a way to
        // dismiss it, and choosing it finishes the home screen.
        installedVersion(0);
        startApp();
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals("退出", ((TextView) dialog().findViewById(R.id.cancel)).getText().toString());
        click(dialog(), "退出");
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void theNewestVersionShowsNothing() throws Exception {
        // Version 2 is the version code given to the seed APK's record in the resume test, so no
        // update is offered.
        installedVersion(2);
        startApp();
        await(() -> server.log.stream().anyMatch(l -> l.startsWith("GET /tiger/box/app/check_update")));
        // After the check request is logged, another 200 ms and a looper run give any dialog time
        // to be posted before asserting none exists.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
