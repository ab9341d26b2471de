/*
 * Shows GifItem entries as cells with a Glide-loaded thumbnail and a "Duration - mm:ss" label.
 * Items are stored as List<Object> and cast to GifItem at bind time, so every element must be a
 * GifItem or binding throws ClassCastException. The list is held by reference, so callers that
 * change it must notify the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import garlazo.photomotion.cinemagrapheffect.pearl.R;
import garlazo.photomotion.cinemagrapheffect.pearl.Views.AppTextView;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    public List<Object> items;
    Context context;

    public FileListAdapter(Context context, List<Object> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        bindHolder(holder, position);
    }

    public FileHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_files_list, parent, false);
        return new FileHolder(view);
    }

    public void bindHolder(FileHolder holder, int position) {
        GifItem gifItem = (GifItem) items.get(position);
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load("file://" + gifItem.filePath);
        imageRequest.into(holder.thumbnail);
        holder.durationText.setText("Duration - " + formatDuration(gifItem.duration));
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        public AppTextView durationText;

        public FileHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_mywork_image);
            durationText = itemView.findViewById(R.id.atv_file_duration);
        }

    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds. For example, 125000 ms gives 2
     * minutes and 125 − 120 = 5 seconds, printed as "02:05". Minutes are not capped at 59, so
     * 3725000 ms prints "62:05". Fractions of a second are dropped.
     */
    @SuppressLint("NewApi")
    public static String formatDuration(long milliseconds) throws ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

}
