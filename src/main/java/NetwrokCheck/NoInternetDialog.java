package NetwrokCheck;

import android.content.Context;

/**
 * Built when Dasboard opens and destroyed with it. Dasboard checks the connection itself before
 * each request, so this holds nothing and onDestroy() has nothing to release.
 */
public class NoInternetDialog {

    /**
     * Called by Dasboard's onDestroy; with no state, an empty body is all it needs.
     */
    public void onDestroy() {
    }

    public static class Builder {
        /**
         * The Context is not kept.
         */
        public Builder(Context context) {
        }

        public NoInternetDialog build() {
            return new NoInternetDialog();
        }
    }
}
