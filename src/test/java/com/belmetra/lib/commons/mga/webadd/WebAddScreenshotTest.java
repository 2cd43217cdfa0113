package com.belmetra.lib.commons.mga.webadd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.MgaBuilder;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddFragmentLayoutBinding;
import com.belmetra.testing.EarlierApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import cloud.MakerCloud;

/** The web-add screen against the stand-in of the maker's cloud: QR code and access code, as a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebAddScreenshotTest.MgaApp.class, qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAddScreenshotTest {
    private static MakerCloud cloud;

    public static class MgaApp extends Application implements IMgaApplication {
        IMga mga;

        @Override
        public void onCreate() {
            super.onCreate();
            mga = new MgaBuilder().setEventBus(new EventBus()).setAuthModuleFactory((http, context) -> new IAuthModule() {
                @Override public boolean isAuthSuccess() { return false; }
                @Override public void reset() { }
            }).build(this, "YOUR_APP_IDENTITY");
        }

        @Override
        public IMga getMga() {
            return mga;
        }
    }

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = MakerCloud.start(new File("stubs/cloud/data"), 0, 0);
        System.setProperty("mga.host", cloud.getWebAddHost());
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
        System.clearProperty("mga.host");
    }

    @Before
    public void forgetEarlierApplication() throws Exception {
        EarlierApplication.forget();
    }

    @Test
    public void showsTheQrCodeAndTheAccessCode() throws Exception {
        WebAddActivity activity = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.webadd_fragment);
        WebaddFragmentLayoutBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        WebAddViewModel viewModel = binding.getViewModel();
        for (int i = 0; i < 100 && viewModel.getData().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
        String code = viewModel.getData().getValue().accessCode;
        assertNotNull(WebAddActivityTest.findText(binding.getRoot(), code));
        ImageView qr = findImage(binding.getRoot());
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screenshots/webadd.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.finish();
    }

    private static ImageView findImage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return (ImageView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
