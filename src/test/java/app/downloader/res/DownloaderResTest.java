/*
 * Checks under Robolectric that every public field of DownloaderDrawables, DownloaderLayouts,
 * DownloaderStyles and DownloaderViews holds a nonzero id naming a resource of the matching type
 * under the field's own name.
 */
package app.downloader.res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class DownloaderResTest {

    @Test
    public void everyDownloaderIdNamesAResourceOfItsKind() throws Exception {
        Object[][] kinds = {{DownloaderDrawables.class, "drawable"}, {DownloaderLayouts.class, "layout"},
                {DownloaderStyles.class, "style"}, {DownloaderViews.class, "id"}};
        for (Object[] kind : kinds) {
            for (Field field : ((Class<?>) kind[0]).getFields()) {
                int id = field.getInt(null);
                assertNotEquals(field.getName(), 0, id);
                // getResourceName gives package:type/entry, so the part after the colon must read,
                // for a field f of DownloaderLayouts, layout/f.
                assertEquals(kind[1] + "/" + field.getName(),
                        RuntimeEnvironment.getApplication().getResources().getResourceName(id).split(":")[1]);
            }
        }
    }
}
