/*
 * Routes each value passed to g according to the kind fixed at construction: 0 calls accept on the
 * target, 1 may call h0_2.f, and any other kind stores the value in the target's f and then throws
 * an m3.a_2 holding this adapter.
 */
package app.coroutine;

import a3.o_2;

import e0.h0_2;
import e0.r0_2;

import l3.e_2;

import o2.h_2;

import t2.c_2;

public final class SuspendAdapter implements e_2 {
    public final int kind;
    public final Object target;

    public SuspendAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // l3.e_2
    public final Object g(Object value, c_2 continuation) {
        switch (this.kind) {
            case 0:
                ((y.a_2) this.target).accept(value);

                return h_2.a;

            case 1:
                if (!(((h0_2) this.target).m.h() instanceof r0_2)) {
                    Object result = h0_2.f((h0_2) this.target, true, continuation);

                    // COROUTINE_SUSPENDED is passed straight back so the caller suspends; any
                    // other outcome, or a skipped call, falls through to h_2.a.
                    if (result == s2.a_2.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }

                break;
            default:
                ((o_2) this.target).f = value;

                throw new m3.a_2(this);
        }

        return h_2.a;
    }
}
