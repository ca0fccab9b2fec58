/*
 * Shows the launch screen: a list of poets read from the bundled poetry XML, where each row opens
 * PoetryListActivity with the poet's name and display name as extras. onCreate sets up the ad
 * helper and splash ad before building the list. The back key is intercepted once to show an
 * interstitial. The options menu opens store pages, and OpenActivity reports whether any app
 * handled an intent so each caller can fall back or show a toast.
 */
package pr.razi.banglakobita;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class PoetListActivity extends App_Base_ListActivity {

    ListView listview;
    StartAppUtility startAppUtility;
    private static final String Message = "Main Activity";
    private static final String TAG = "ListApplication";

    /**
     * Joins the prefix and text with an underscore, e.g. "Kazi clicked" becomes "Main
     * Activity_Kazi clicked".
     */
    private static String GetMessage(String message){
        return Message + "_" + message;
    }

    /**
     * Starts false in onCreate and is only ever set to true here, so just the first back press per
     * instance is diverted to the ad.
     */
    boolean isExitAd;

    @Override
    public void onBackPressed() {
        // The first back press shows an interstitial ad instead of leaving
        if(!isExitAd){
            // Later presses reach the else branch and finish normally.
            startAppUtility.ShowInterstitialAd();
            isExitAd = true;
        }
        else
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the splash call because the helper's constructor initialises the ad SDK and
        // preloads an interstitial.
        startAppUtility = new StartAppUtility(this);
        startAppUtility.ShowSplashAd(this,savedInstanceState);
        setContentView(R.layout.activity_poet_list);
        isExitAd = false;
        XmlUtility xmlUtility = new XmlUtility(this);
        ArrayList<PoetList> poets = new ArrayList<PoetList>();
        // If reading the XML throws, the empty list created above is kept, so the screen shows no
        // poets instead of crashing.
        try {
          poets = xmlUtility.GetPoetList();
        }
        catch (Exception e)
        {

        }
        // Row text comes from PoetList.toString, i.e. DisplayName, shown in the platform's
        // single-line TextView.
        ArrayAdapter<PoetList> adapter = new ArrayAdapter<PoetList>(this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1, poets);

        setListAdapter(adapter);


        // Get ListView object from xml
        listview = (ListView) findViewById(android.R.id.list);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked PoetList comes straight from the adapter. Its Name is the XML name
                // attribute that XmlUtility.GetPoetryList matches, and its DisplayName becomes the
                // next screen's title.
                PoetList item = (PoetList)listview.getItemAtPosition(position);
                Log.v(PoetListActivity.TAG,Message + GetMessage(item.GetName() + " clicked"));
                Intent i = new Intent(getApplicationContext(), PoetryListActivity.class);
                i.putExtra(getString(R.string.extra_poet_name), item.GetName());
                i.putExtra(getString(R.string.extra_poet_display_name),item.GetDisplayName());
                startActivity(i);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        // The title is set here on each menu creation, using the app name rather than a poet name.
        SetActionBarTitle(getString(R.string.app_name));
        getMenuInflater().inflate(R.menu.manu_poetlistactivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // Recognised items return true to mark them handled; any other ID is passed to the base
        // class.
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchApps();
                break;
            case R.id.action_rate:
                RateApps();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void SearchApps() {
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
        // There is only one URI to try here, so a failure goes straight to the toast.
        if(!OpenActivity(i)){
            Toast.makeText(getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
        }
    }

    private void RateApps() {
        final Intent i = new Intent(Intent.ACTION_VIEW);
        // The market scheme is tried first. If no app handles it, the same intent is retried with
        // the https store page, and the toast appears only when both attempts fail.
        i.setData(Uri.parse("market://details?id=pr.razi.banglakobita"));
        if(!OpenActivity(i)){
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=pr.razi.banglakobita"));
            if(!OpenActivity(i)){
                Toast.makeText(getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app accepts the intent;
     * that case becomes false and any other exception propagates.
     */
    private boolean OpenActivity(Intent intent){
        boolean result = false;
        try {
            startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException anfe) {
        }
        return result;
    }
}
