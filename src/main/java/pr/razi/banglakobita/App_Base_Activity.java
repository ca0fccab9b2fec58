/*
 * Gives subclassed activities one helper to set the action-bar title.
 */
package pr.razi.banglakobita;

import android.app.Activity;

public class App_Base_Activity extends Activity {

    public void SetActionBarTitle(String title){
        getActionBar().setTitle(title);
    }
}
