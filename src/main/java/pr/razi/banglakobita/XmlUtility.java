/*
 * Reads the compiled R.xml.poetry resource with a pull parser, opening a fresh parser for each
 * call and closing it before returning. GetPoetList gathers the name and displayName attributes of
 * every poet element. GetPoetryList walks to the poet whose name matches and collects the name
 * attributes of the poetry elements that follow it. GetPoetry returns the text of the first poetry
 * element with a matching name. The methods share only the context, so they can be called in any
 * order.
 */
package pr.razi.banglakobita;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class XmlUtility {

    private final String Parent_Tag = "collection";
    private final String Poet_Tag = "poet";
    private final String Poetry_Tag = "poetry";

    private Context context;

    public XmlUtility(Context context){
        this.context = context;
    }

    /**
     * A pull parser only moves forward, so each lookup starts over from a new parser.
     */
    private XmlResourceParser GetParser(){
        return this.context.getResources().getXml(R.xml.poetry);
    }

    public ArrayList<PoetList> GetPoetList() throws Exception {
        XmlResourceParser parser = GetParser();
        int token;
        ArrayList<PoetList> poets = new ArrayList<PoetList>();

        while ((token = parser.next()) != XmlResourceParser.END_DOCUMENT) {
            if (token == XmlResourceParser.START_TAG) {
                // Any poet start tag anywhere in the document adds an entry. An attribute that is
                // absent comes back as null.
                if(Poet_Tag.equals(parser.getName())){
                    PoetList poet = new PoetList();
                    poet.Name = parser.getAttributeValue(null, "name");
                    poet.DisplayName = parser.getAttributeValue(null, "displayName");
                    poets.add(poet);
                }
            }
        }
        parser.close();

        return poets;
    }


    public ArrayList<String> GetPoetryList(String poetName) throws Exception {
        XmlResourceParser xrp = GetParser();
        int token = xrp.next();

        ArrayList<String> listItems = new ArrayList<String>();
        while (token != XmlPullParser.END_DOCUMENT) {
            if (token == XmlPullParser.START_TAG && Poet_Tag.equals(xrp.getName())
                    && poetName.equals(xrp.getAttributeValue(null, "name"))) {
                // The inner loop reads attributes at the current event, so it expects the first
                // poetry start tag to follow the poet tag directly.
                xrp.next();
                // Collect the names of the poetry entries that follow this poet's tag
                while (true) {
                    String poetry = xrp.getAttributeValue(null, "name");
                    listItems.add(poetry);
                    // nextText consumes the poem text and stops on its end tag, and nextTag moves
                    // to the following tag. With two poems, the loop adds the first, lands on the
                    // second start tag and adds it, then reaches the poet end tag and stops.
                    xrp.nextText();
                    int nextToken = xrp.nextTag();
                    if (nextToken == XmlPullParser.END_DOCUMENT
                            || !Poetry_Tag.equals(xrp.getName()))
                        break;
                }
                // Leaves the outer loop, so only the first poet with a matching name is read.
                break;
            }
            token = xrp.next();
        }
        xrp.close();
        return listItems;
    }

    public  String GetPoetry(String poetryName) throws Exception {
        XmlResourceParser xrp = GetParser();
        int token = xrp.next();
        String poetryText = "";
        while (token != XmlPullParser.END_DOCUMENT) {
            // Matches a poetry element by name whichever poet it sits under; the first match wins.
            if (token == XmlPullParser.START_TAG && Poetry_Tag.equals(xrp.getName())
                    && poetryName.equals(xrp.getAttributeValue(null, "name"))) {

                // Returns the element's text content. If no element matches, the empty string set
                // above is returned.
                poetryText = xrp.nextText();
                break;
            }
            token = xrp.next();
        }
        xrp.close();
        return poetryText;
    }

}
