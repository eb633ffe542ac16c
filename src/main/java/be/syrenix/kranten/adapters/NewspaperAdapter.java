/*
 * Feeds stored newspapers to a RecyclerView, one row per result, each row showing that paper's
 * name; row order and count follow the results list exactly as given.
 */
package be.syrenix.kranten.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import be.syrenix.kranten.R;
import be.syrenix.kranten.models.Newspaper;

import io.realm.RealmResults;

public class NewspaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RealmResults<Newspaper> newspapers;

    public NewspaperAdapter(Context context, RealmResults<Newspaper> newspapers) {
        this.newspapers = newspapers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it
        // holds only the inflated row view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_newspaper, parent, false)) {
        };
    }

    /**
     * Casts the row's root view to TextView, so row_newspaper must have a TextView as its root.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(newspapers.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return newspapers.size();
    }
}
