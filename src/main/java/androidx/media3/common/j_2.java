/*
 * Merged callback class; the type code chosen at construction decides which role g serves. As 14 it
 * handles the export channel's calls for the MainActivity in g. As 10 it is the key channel's reply,
 * reading "handled" from the answer and passing it to the j_2 in g. As 11 it passes handled to the
 * n0_2 in g.
 */
package androidx.media3.common;

import android.content.Intent;

import com.meldero.euphony.MainActivity;

import io.flutter.embedding.android.n0_2;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.json.JSONObject;

public final class j_2 implements MethodChannel.MethodCallHandler, BasicMessageChannel.Reply<Object>, n0_2 {
    public final int f;
    public final Object g;

    public j_2(int type, Object target) {
        this.f = type;
        this.g = target;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity activity = (MainActivity) this.g;

        switch (call.method) {
            case "importFile":
                activity.pendingPickResult = result;
                activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*"), 9001);
                break;
            case "exportFile":
                activity.pendingExportResult = result;
                activity.pendingExportBytes = call.argument("bytes");
                activity.startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("application/octet-stream")
                        .putExtra(Intent.EXTRA_TITLE, (String) call.argument("name")), 9002);
                break;
            default:
                result.notImplemented();
        }
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object message) {
        boolean handled = false;

        if (message instanceof JSONObject) {
            handled = ((JSONObject) message).optBoolean("handled");
        } else if (message instanceof Map) {
            handled = Boolean.TRUE.equals(((Map<?, ?>) message).get("handled"));
        }

        ((j_2) this.g).a(handled);
    }

    @Override // io.flutter.embedding.android.n0_2
    public final void a(boolean handled) {
        ((n0_2) this.g).a(handled);
    }
}
