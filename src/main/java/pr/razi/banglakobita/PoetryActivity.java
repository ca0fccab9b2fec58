/*
 * Shows one poem's title and text, looked up in the bundled XML by the poetry name passed from
 * PoetryListActivity, with the poet's display name as the action bar title. The menu shares the
 * poem by SMS or through a chooser for plain-text sending apps. Both share paths first ask the
 * helper created in onCreate for an interstitial. They then read back the two TextViews filled in
 * onCreate, so they send exactly what is on screen.
 */
package pr.razi.banglakobita;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

public class PoetryActivity extends App_Base_Activity {

    private TextView poetryNameView;
    private TextView poetryView;
    /**
     * Created in onCreate; SendMessage and SendEmail rely on it being set.
     */
    StartAppUtility startAppUtility;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppUtility = new StartAppUtility(this);
        setContentView(R.layout.activity_poetry);
        Bundle extras = getIntent().getExtras();

        // These defaults are used when the activity starts with no extras at all.
        String poetDisplayName = "";
        String poetryName = "";
        if (extras != null) {
            poetDisplayName = extras.getString(getString(R.string.extra_poet_display_name));
            poetryName = extras.getString(getString(R.string.extra_poetry_name));
        }

        SetActionBarTitle(poetDisplayName);
        String poetry = "";
        final XmlUtility xmlUtility = new XmlUtility(this);
        // A lookup failure is only logged, leaving poetry empty, so the screen shows the title
        // with a blank body.
        try
        {
            poetry = xmlUtility.GetPoetry(poetryName);
        }
        catch(Exception e)
        {
            Log.v("XMLUtility","Error: "+e.getMessage());
        }


        poetryNameView = (TextView) findViewById(R.id.poetryName);
        poetryView = (TextView) findViewById(R.id.poetry);

        poetryNameView.setText(poetryName);
        // Deletes each pair of spaces left from XML indentation, then trims the ends. For example,
        // "a   b" with three spaces becomes "a b", and an indent of four spaces disappears
        // entirely.
        poetryView.setText(poetry.replace("  ", "").trim());
        // Lets the TextView scroll its own content, so long poems can be read without an outer
        // ScrollView.
        poetryView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_poetryactivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.action_sms:
                SendMessage();
                break;
            case R.id.action_email:
                SendEmail();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void SendMessage() {
        startAppUtility.ShowInterstitialAd();
        final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The "sms:" URI carries no number. The sms_body extra prefills the title, a blank line,
        // then the body.
        sendIntent.setData(Uri.parse("sms:"));
        TextView txtPoetryName = (TextView) findViewById(R.id.poetryName);
        TextView txtPoetry = (TextView) findViewById(R.id.poetry);
        sendIntent.putExtra("sms_body", txtPoetryName.getText() + "\n\n" + txtPoetry.getText());
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getApplicationContext(), "Could not open a messaging app.", Toast.LENGTH_SHORT).show();
        }
    }

    private void SendEmail() {
        startAppUtility.ShowInterstitialAd();
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        TextView txtPoetryName = (TextView) findViewById(R.id.poetryName);
        TextView txtPoetry = (TextView) findViewById(R.id.poetry);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, txtPoetryName.getText());
        emailIntent.putExtra(Intent.EXTRA_TEXT, txtPoetry.getText());
        // A chooser titled with the app name lets the user pick which app sends the text.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.app_name)));
    }
}
