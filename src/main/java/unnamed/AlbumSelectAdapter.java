/*
 * Binds a list of AlbumItem entries to RecyclerView cells. Each cell shows the album name and a
 * center-cropped Glide image loaded from the item's path. A tap sends that album's name back to
 * the hosting context through AlbumSelectListener. The list is kept by reference, so the adapter
 * shows whatever the caller later puts in it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class AlbumSelectAdapter extends RecyclerView.Adapter<AlbumSelectAdapter.AlbumHolder> {

    Context context;
    ArrayList<AlbumItem> albums;
    AlbumSelectListener listener;

    public AlbumSelectAdapter(Context context, ArrayList<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        // The context must implement AlbumSelectListener, or construction fails with a
        // ClassCastException.
        this.listener = (AlbumSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        bindHolder(holder, position);
    }

    public AlbumHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_album_select, parent, false);
        return new AlbumHolder(view);
    }

    public void bindHolder(AlbumHolder holder, int position) {
        holder.albumName.setText(albums.get(position).name);
        // Marking the label selected lets a TextView set up for marquee ellipsizing scroll long
        // album names.
        holder.albumName.setSelected(true);

        Glide.with(context).load(albums.get(position).path).placeholder(R.drawable.image_place_holder).centerCrop().into(holder.albumImage);
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {

        ImageView albumImage;
        TextView albumName;

        public AlbumHolder(View itemView) {
            super(itemView);
            albumImage = itemView.findViewById(R.id.image_view_album_image);
            albumName = itemView.findViewById(R.id.text_view_album_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the name matches the item currently
                    // bound to this holder, not the one bound when the holder was created.
                    listener.onAlbumSelected(albums.get(getAdapterPosition()).name);
                }
            });
        }
    }

}
