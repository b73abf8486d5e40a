/*
 * Robolectric tests of the audio reply task, the SuspendAdapter kinds, the artwork decoder and the
 * saved-state creators, each driven with a mode or kind code and checked by its visible effects.
 * The suspend and decoder tests use a temporary file and a generated PNG. The parcel test writes
 * two states and reads them back in the same order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Size;

import androidx.media3.common.w_2;

import app.coroutine.SuspendAdapter;
import app.imagedecode.ArtworkBitmapDecoder;
import app.imagedecode.d_2;
import app.parcel.ParcelCreator;
import app.parcel.c_2;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.MethodChannel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import e0.h0_2;
import e0.r0_2;
import j.g0_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstCommitPartsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void audioPlayerRepliesByMode() {
        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) { replies.add(value); }
            public void error(String code, String message, Object details) { replies.add(code); }
            public void notImplemented() { replies.add("notImplemented"); }
        };
        // Mode 0 answers an empty map, 1 answers null, and 7 answers notImplemented.
        new com.rentedor.just_audio.a_2(result, 0).run();
        new com.rentedor.just_audio.a_2(result, 1).run();
        new com.rentedor.just_audio.a_2(result, 7).run();
        assertEquals(List.of(new HashMap<>()), replies.subList(0, 1));
        assertEquals(null, replies.get(1));
        assertEquals("notImplemented", replies.get(2));
    }

    @Test
    public void suspendAdapterKinds() throws Exception {
        List<Object> consumed = new ArrayList<>();
        // Kind 0 hands the value to the consumer.
        new SuspendAdapter(0, (y.a_2) consumed::add).g("v", null);
        assertEquals(List.of("v"), consumed);

        File file = folder.newFile();
        Files.write(file.toPath(), new byte[]{4, 2});
        h0_2 store = new h0_2(file);
        // Kind 1 reads the two-byte file into the store's state and returns the unit value.
        assertSame(o2.h_2.a, new SuspendAdapter(1, store).g(null, null));
        assertEquals(2, ((byte[]) store.m.h()).length);
        r0_2 closed = new r0_2();
        store.m.value = closed;
        // Once the state holds the closed marker r0_2, a kind-1 call leaves it in place.
        new SuspendAdapter(1, store).g(null, null);
        assertSame(closed, store.m.h());

        a3.o_2 first = new a3.o_2();
        SuspendAdapter adapter = new SuspendAdapter(2, first);
        try {
            // Kind 2 keeps the first value in first.f and stops with an m3.a_2 owned by the
            // adapter.
            adapter.g("first", null);
            fail();
        } catch (m3.a_2 stop) {
            assertSame(adapter, stop.owner);
            assertEquals("first", first.f);
        }
    }

    @Test
    public void artworkDecodesAndReportsHeader() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4 by 2 PNG, encoded with ImageIO.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", png);

        // Image target 7, decoder type 1, and a request with rotation 0 in RGB_565.
        Bitmap bitmap = new ArtworkBitmapDecoder(new w_2(7), 1)
                .g(ByteBuffer.wrap(png.toByteArray()), new d_2(0, Bitmap.Config.RGB_565));

        assertEquals(4, bitmap.getWidth());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        // The header's size is recorded under the target's address, 7.
        assertEquals(new Size(4, 2), FlutterJNI.imageHeaders.get(7L));
    }

    @Test
    public void artworkFallbackRotates() {
        ByteBuffer notDecodable = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Three bytes fail to decode, yet type 0 with rotation 90 still returns a bitmap, and the
        // buffer's position is 0 afterwards.
        Bitmap bitmap = new ArtworkBitmapDecoder(new w_2(8), 0).g(notDecodable, new d_2(90, Bitmap.Config.ARGB_8888));
        assertNotNull(bitmap);
        assertEquals(0, notDecodable.position());
    }

    @Test
    public void savedStatesReadBackThroughCreators() {
        Bundle inner = new Bundle();
        inner.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(c_2.g, 0);
        parcel.writeParcelable(new g0_2(inner), 0);
        parcel.setDataPosition(0);

        ClassLoader loader = getClass().getClassLoader();
        // Creator 0 returns the very same empty instance, not a copy.
        assertSame(c_2.g, parcel.readParcelable(loader));
        g0_2 state = parcel.readParcelable(loader);
        // The parent Bundle written by g0_2 comes back with its entry.
        assertEquals("v", ((Bundle) state.superState).getString("k"));

        Parcel refused = Parcel.obtain();
        refused.writeParcelable(inner, 0);
        refused.setDataPosition(0);
        try {
            // Creator 0 refuses a parcel whose parent state is not null.
            new ParcelCreator(0).createFromParcel(refused, loader);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("superState must be null"));
        }
    }
}
