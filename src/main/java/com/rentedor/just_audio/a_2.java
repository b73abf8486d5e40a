/*
 * Runnable that, when run, passes the stored MethodChannel.Result to one of three static
 * AudioPlayer methods chosen by f: a for 0, c for 1, and d for any other value.
 */
package com.rentedor.just_audio;

import io.flutter.plugin.common.MethodChannel;

public final class a_2 implements Runnable {
    public final int f;
    public final MethodChannel.Result g;

    public a_2(MethodChannel.Result result, int mode) {
        this.f = mode;
        this.g = result;
    }

    @Override
    public final void run() {
        switch(f)
        {
            case 0:
                AudioPlayer.a(g);
                break;
            case 1:
                AudioPlayer.c(g);
                break;
            default:
                AudioPlayer.d(g);
        }
    }
}
