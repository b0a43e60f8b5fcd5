// An image request under its short name, handing on to Picasso's RequestCreator.
package a.f.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(final c0 transform) {
        request.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transform.a(source);
            }

            @Override
            public String key() {
                return transform.a();
            }
        });
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
