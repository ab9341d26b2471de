/*
 * Scans the motion GIF folder and its subfolders, wraps each found path in a GifItem and feeds
 * them to MyCreationAdapter, showing an empty-state view when nothing is found. The item list,
 * file list, adapter and views live in static fields, so onCreateView and the static
 * refreshGifList read and overwrite the same state. Taps are caught by a RecyclerTouchListener on
 * the RecyclerView and stored in selectedGif before the preview activity starts. onResume
 * separately runs the ad decision chain.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_GIFCreationPreviewActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.Activity.PeartApp_HomeActivity;
import garlazo.photomotion.cinemagrapheffect.pearl.R;

/**
 * Lists every .gif under motionGifFolder in a two-column grid. A tap opens the chosen GIF
 * in the preview screen.
 */
@SuppressLint("WrongConstant")
public class SavedGifsFragment extends Fragment {

    /**
     * Set on each tap just before startPreviewActivity reads its path; that method relies on a tap
     * having set it first.
     */
    GifItem selectedGif;

    Activity hostActivity;

    /**
     * These are static so refreshGifList can rebuild the list without an instance. They point at
     * the views of the last view created, so onCreateView must run before refreshGifList. Otherwise
     * emptyView and recyclerView are null.
     */
    static RecyclerView recyclerView;
    static MyCreationAdapter gifAdapter;

    private static View emptyView;

    /**
     * Passed to MyCreationAdapter by reference; both rebuild paths clear and refill this same list
     * before creating a new adapter.
     */
    static ArrayList<Object> gifItems = new ArrayList<>();
    static List<File> gifFiles = new ArrayList<>();

    public static Context appContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fragment_save_gi, container, false);

        appContext = getActivity();

        recyclerView = view.findViewById(R.id.rv_my_files);
        emptyView = view.findViewById(R.id.txt_empty);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(gridLayoutManager);

        // Cleared first because the list is static and would otherwise keep entries from an
        // earlier build, listing every GIF twice.
        gifItems.clear();
        gifFiles = findGifFiles(PeartApp_HomeActivity.motionGifFolder);

        for (int i = 0; i < gifFiles.size(); i++) {
            addGifItem(gifFiles.get(i).getPath());
        }

        // With no GIFs no adapter is set, so a freshly inflated RecyclerView stays without one and
        // only the empty view shows.
        if (gifItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            gifAdapter = new MyCreationAdapter (getActivity(), gifItems);
            recyclerView.setAdapter(gifAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The listener sits on the RecyclerView, not on the cells. The position it reports indexes
        // gifItems directly, which lines up because the adapter was built on that same list.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                selectedGif = (GifItem) gifItems.get(position);

                // Both branches reach startPreviewActivity: onAdClosed calls openGifPreview, which
                // calls it.
                if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {

                    startPreviewActivity();

                } else {

                    onAdClosed();

                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

                GifItem gifItem = (GifItem) gifItems.get(position);


            }
        }));

        return view;

    }

    public void startPreviewActivity() {
        Intent intent = new Intent(getActivity(), PeartApp_GIFCreationPreviewActivity.class);
        // The path travels under the key gif_path, and the receiving activity must read the same
        // key.
        intent.putExtra("gif_path", selectedGif.getPath());
        startActivity(intent);
    }

    /**
     * Rebuilds the list from disk with the same steps as onCreateView.
     */
    public static void refreshGifList(Context context) {

        gifItems.clear();
        gifFiles = findGifFiles(PeartApp_HomeActivity.motionGifFolder);

        for (int i = 0; i < gifFiles.size(); i++) {
            addGifItem(gifFiles.get(i).getPath());
        }

        if (gifItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            gifAdapter = new MyCreationAdapter (context, gifItems);
            recyclerView.setAdapter(gifAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The path is passed to the constructor and also set through setPath; MyCreationAdapter and
     * startPreviewActivity read it back with getPath.
     */
    private static void addGifItem(String path) {
        GifItem item = new GifItem(path);
        item.setPath(path);
        gifItems.add(item);
    }

    // Walks the folder tree breadth-first and collects every .gif file.
    private static List<File> findGifFiles(final File fileDirectory) {

        List<File> files = new ArrayList<>();

        Queue<File> filesDirsQueue = new LinkedList<>();

        // Results come out ordered by depth: files in the top folder precede those in subfolders,
        // each level in the order listFiles returns it.
        filesDirsQueue.addAll(Arrays.asList(fileDirectory.listFiles()));

        while (!filesDirsQueue.isEmpty()) {
            File removedFile = filesDirsQueue.remove();
            if (removedFile.isDirectory()) {
                filesDirsQueue.addAll(Arrays.asList(removedFile.listFiles()));
            } else if (removedFile.getName().endsWith((".gif"))) {
                files.add(removedFile);
            }
        }

        return files;

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            hostActivity = getActivity();
            showAdsIfNeeded();
        } catch (Exception e) {
            e.toString();
        }
    }

    // Decides by purchase state, connectivity and EEA consent whether to show ads or ask for consent.
    private void showAdsIfNeeded() {

        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {

            showAds();

        } else if (AppUtils.isNetworkAvailable(getContext())) {

            // Only EEA users are gated on consent: until ADS_CONSENT_SET is true, the consent form
            // is shown instead of ads.
            if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {

                if (!AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    AppUtils.showAdConsentForm(getContext(), hostActivity);
                } else {
                    if (!AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        showAds();
                    }
                }

            } else {
                if (!AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    showAds();
                }
            }

        } else {

            // With no network, the chain skips the consent and store checks and goes straight to
            // showAds.
            showAds();

        }

    }

    private void showAds() {
    }

    private void onAdClosed() {

        openGifPreview();

    }

    public void openGifPreview() {
        startPreviewActivity();
    }

}
