// The image loader's bitmap transform under its short name; t hands it on to Picasso.
package a.f.a;

import android.graphics.Bitmap;

public interface c0 {
    Bitmap a(Bitmap source);

    String a();
}
