/*
 * Shows AlbumMapModeView in a plain activity over the map pictures in the album manager's
 * AlbumMapData. The test writes two one-colour PNGs to a temporary folder and adds them to the map
 * data. It waits for the strip's thumbnails to be built in the background and checks their
 * colours. It then taps one and checks the ImagePagerActivity intent that it starts and the index
 * that the pager shows.
 */
package com.bririrex.app.ui.handlerview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.album.map.AlbumMapData;
import com.bririrex.app.sdk.bz.album.model.ImageFile;
import com.bririrex.app.ui.activity.ImagePagerActivity;
import com.bririrex.app.ui.widget.VHorizontalListView;
import com.bririrex.app.ui.widget.WidgetShots;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumMapModeViewTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The album manager's map data lives beyond a single test, so clear empties its images after
     * each one and later tests start with no pictures.
     */
    private final AlbumMapData mapData = SdkContext.getInstance().albumManager.mapData;

    @After
    public void clear() {
        mapData.images.clear();
    }

    private String picture(String name, int color) throws Exception {
        // A 400 x 300 bitmap of one colour, written as PNG; its absolute path is what ImageFile
        // and the pager intent carry.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void stripListsTheMapPicturesAndATapOpensThePager() throws Exception {
        String red = picture("a.png", Color.RED);
        String blue = picture("b.png", Color.BLUE);
        mapData.images.add(new ImageFile(red));
        mapData.images.add(new ImageFile(blue));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumMapModeView view = new AlbumMapModeView(activity, (Bundle) null);
        activity.setContentView(view);

        VHorizontalListView strip = (VHorizontalListView) view.findViewById(R.id.horizontal_list_view);
        // The strip's scroll view holds one row with a child per picture, in the order the
        // pictures were added.
        final ViewGroup row = (ViewGroup) strip.scrollView.getChildAt(0);
        assertEquals(2, row.getChildCount());
        // Each thumbnail is made from its picture in the background, then shown.
        TestHost.waitFor(() -> thumb(row, 0) != null && thumb(row, 1) != null);
        // WidgetShots.near compares the pixel at (5, 5) of each thumbnail with the picture's
        // colour, rather than requiring equality.
        assertTrue(WidgetShots.near(Color.RED, thumb(row, 0).getPixel(5, 5)));
        assertTrue(WidgetShots.near(Color.BLUE, thumb(row, 1).getPixel(5, 5)));
        // Takes a 300 x 100 shot of the whole view under the name album_strip.
        WidgetShots.shot(view, 300, 100, "album_strip");

        row.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePagerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);
        assertArrayEquals(new String[]{red, blue}, started.intent.getStringArrayExtra("imgs_extr"));
        // The intent carries every map picture's path in the order added, plus the tapped
        // position, 1, as img_pos.
        assertEquals(1, started.intent.getIntExtra("img_pos", -1));
        // Opening the pager hides the strip's layout.
        assertEquals(View.GONE, view.findViewById(R.id.hlist_view_layout).getVisibility());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started.intent).setup().get();
        // The pager counts from 1, so position 1 of 2 pictures shows as 2/2.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.image_pager_index)).getText().toString());
    }

    private static Bitmap thumb(ViewGroup row, int i) {
        ImageView img = (ImageView) row.getChildAt(i).findViewById(R.id.content_img);
        // Only a BitmapDrawable counts as loaded; any other drawable yields null, so the wait goes
        // on until the background job sets the bitmap.
        return img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) img.getDrawable()).getBitmap() : null;
    }
}
