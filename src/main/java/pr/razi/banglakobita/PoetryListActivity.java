/*
 * Lists the poem titles of the poet named in the incoming extras, read from the bundled XML, and
 * opens PoetryActivity for the tapped title. The poet's display name titles the action bar. It is
 * passed on together with the tapped row's text, which serves as the poetry name. Leaving the
 * screen asks for an interstitial after the normal back handling.
 */
package pr.razi.banglakobita;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PoetryListActivity extends App_Base_ListActivity {

    ListView listview;
    StartAppUtility startAppUtility;

    private static final String Message = "Poet List Activity";
    private static final String TAG = "ListApplication";
    /**
     * Both fields keep these empty defaults when the activity starts without extras.
     */
    String poetName = "";
    String poetDisplayName = "";

    private static String GetMessage(String message) {
        return Message + "_" + message;
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity, then the helper created in onCreate is asked
        // to show an ad.
        super.onBackPressed();
        startAppUtility.ShowInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAppUtility = new StartAppUtility(this);
        setContentView(R.layout.activity_poetry_list);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            poetName = extras.getString(getString(R.string.extra_poet_name));
            poetDisplayName = extras.getString(getString(R.string.extra_poet_display_name));
        }

        SetActionBarTitle(poetDisplayName);

        XmlUtility xmlUtility = new XmlUtility(this);
        ArrayList<String> listItems = new ArrayList<>();

        // If parsing throws, the empty list stays and the screen shows no rows.
        try {
            listItems = xmlUtility.GetPoetryList(poetName);
        } catch (Exception e) {

        }

        // The titles are copied into an array in the XML's order for the String adapter below.
        String[] values = new String[listItems.size()];

        for (int i = 0; i < listItems.size(); i++) {
            values[i] = listItems.get(i);
        }

        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - ID of the TextView to which the data is written
        // Forth - the Array of data

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, values);

        // Assign adapter to ListView
        setListAdapter(adapter);

        // Get ListView object from xml
        listview = (ListView) findViewById(android.R.id.list);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // ListView Clicked item value
                String itemValue = ((TextView) view).getText().toString();
                // The row view is the simple_list_item_1 TextView, so its text is the poetry name
                // exactly as read from the XML. PoetryActivity looks the poem up by an exact match
                // on that text.
                Intent i = new Intent(getApplicationContext(), PoetryActivity.class);
                i.putExtra(getString(R.string.extra_poet_display_name), poetDisplayName);
                i.putExtra(getString(R.string.extra_poetry_name), itemValue);
                startActivity(i);
            }

        });
    }
}
