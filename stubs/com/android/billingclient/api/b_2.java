// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
// The client that the builder makes is the stand-in store, c_2.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class b_2 {
    public static a_2 e(Context context) {
        return new a_2(context);
    }

    public abstract void a(g_2 params, h_2 listener);

    public abstract f_2 d(Activity activity, e_2 params);

    public abstract void f(p_2 params, l_2 listener);

    public abstract void h(r_2 params, n_2 listener);

    public abstract void i(d_2 listener);

    public static class a_2 {
        private final Context context;
        private o_2 listener;

        a_2(Context context) {
            this.context = context;
        }

        public a_2 d(o_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 b() {
            return this;
        }

        public b_2 a() {
            return new c_2(context, listener);
        }
    }
}
