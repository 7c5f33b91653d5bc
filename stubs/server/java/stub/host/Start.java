package stub.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the app the way Android would, with Robolectric as its host and
 * the server stand-in behind it. The launcher activity from the manifest starts; each screen the
 * app then opens by itself is started in turn; every screen is saved as a PNG in target/screens/
 * and its visible text printed. At the first-run privacy notice the host answers as a user who
 * agrees (its own button), so the start goes on.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shot;

    @Test
    public void start() {
        Host.wifi();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity a = Host.start(launch);
        Host.run(1500);
        show(a);
        View agree = a.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("btn_agree", "id", a.getPackageName()));
        if (agree != null && agree.isShown()) {
            System.out.println("(the user agrees to the privacy notice)");
            agree.performClick();
        }
        for (int i = 0; i < 8; i++) {
            try {
                a = Host.next(a, 20000);
            } catch (AssertionError noMore) {
                break;
            }
            Host.run(2000);
            show(a);
        }
    }

    private void show(Activity a) {
        File png = new File("target/screens/" + (++shot) + "-" + a.getClass().getSimpleName() + ".png");
        Host.png(a.getWindow().getDecorView(), png);
        System.out.println("== screen " + shot + ": " + a.getClass().getName() + " (" + png + ")");
        for (String t : Host.text(a)) {
            System.out.println("   " + t.replace('\n', ' '));
        }
    }
}
