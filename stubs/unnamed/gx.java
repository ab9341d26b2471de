// Stand-in for the support library's Fragment (obfuscated gx) on the platform Fragment:
// a = onCreateView, t = onResume, l = getActivity, j = getContext, a(Intent) = startActivity.
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class gx extends Fragment {
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void t() {
    }

    public final Activity l() {
        return getActivity();
    }

    public final Context j() {
        return getContext();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        t();
    }
}
