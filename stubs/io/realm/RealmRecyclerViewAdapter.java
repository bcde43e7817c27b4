// Stand-in for realm-android-adapters' RealmRecyclerViewAdapter (1.x): a RecyclerView adapter over a
// live collection; with autoUpdate it refreshes after each commit of the Realm behind the collection.
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final LayoutInflater inflater;
    protected final Context context;
    private final OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener<Realm> listener;

    public RealmRecyclerViewAdapter(Context context, OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.adapterData = data;
        // Listening starts here, never stops, and covers only RealmResults; the library listens
        // only while attached to a RecyclerView and also supports RealmList.
        if (autoUpdate && data instanceof RealmResults) {
            listener = new RealmChangeListener<Realm>() {
                @Override
                public void onChange(Realm realm) {
                    notifyDataSetChanged();
                }
            };
            Realm realm = ((RealmResults<T>) data).realm;
            realm.addChangeListener(listener);
        } else {
            listener = null;
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
