package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalvomex.videoeditor.videostatusapp.AppTestSupport;
import com.jalvomex.videoeditor.videostatusapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void run() throws Exception {
        AppTestSupport.startServer();
        Activity splash = AppTestSupport.launchApp();
        Activity st = AppTestSupport.next();
        st.findViewById(R.id.btn_agree).performClick();
        Activity main = AppTestSupport.next();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        shot(main, "main");
        main.findViewById(R.id.ib_menu).performClick();
        Activity set = AppTestSupport.next();
        shot(set, "settings");
        main.findViewById(R.id.ib_avatar).performClick();
        Activity uc = AppTestSupport.next();
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        shot(uc, "usercenter");
    }
}
