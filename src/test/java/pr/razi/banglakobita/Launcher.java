package pr.razi.banglakobita;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, run by the README's start command: finds the manifest's launcher activity,
 * starts it under Robolectric and prints the screen's title and list rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first matching launcher activity; with none, get(0) throws.
        String name = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // setup() runs create through resume, so the title and rows exist before printing.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println(activity.getActionBar().getTitle());
        // The launcher screen must hold android.R.id.list; otherwise list is null.
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++)
            System.out.println(list.getItemAtPosition(i));
    }
}
