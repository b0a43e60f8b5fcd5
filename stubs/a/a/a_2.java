// A view helper under its short name, handing on to AQuery: a(id) picks a view, a(text) sets its text.
package a.a;

import android.app.Activity;

import com.androidquery.AQuery;

public class a_2 {
    private final AQuery query;

    public a_2(Activity activity) {
        query = new AQuery(activity);
    }

    public a_2 a(int id) {
        query.id(id);
        return this;
    }

    public a_2 a(CharSequence text) {
        query.text(text);
        return this;
    }
}
