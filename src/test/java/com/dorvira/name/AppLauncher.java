package com.dorvira.name;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solladex.yuntu.module.main.MainTabFrame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app (not a test): the API stand-in, then MainTabFrame as Android launches it; waits
 * for the first news, prints the texts on screen and saves a PNG of it (-Dscreen=path, default
 * target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainTabFrame frame = Robolectric.buildActivity(MainTabFrame.class).setup().get();
        final View screen = frame.getWindow().getDecorView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return String.valueOf(shownTexts(screen)).contains("跟帖");
            }
        });
        List<String> texts = shownTexts(screen);
        System.out.println("On screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen", "target/screen.png"));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
