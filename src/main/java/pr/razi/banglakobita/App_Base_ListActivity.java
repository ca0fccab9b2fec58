/*
 * List-screen base activity with a helper that sets its action-bar title.
 */
package pr.razi.banglakobita;

import android.app.ListActivity;

public class App_Base_ListActivity extends ListActivity {

    public void SetActionBarTitle(String title){
        getActionBar().setTitle(title);
    }
}
