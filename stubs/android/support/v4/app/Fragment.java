// Stand-in for the support library's Fragment on the platform Fragment, whose onCreateView,
// onResume, getActivity, getContext and startActivity it keeps.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
