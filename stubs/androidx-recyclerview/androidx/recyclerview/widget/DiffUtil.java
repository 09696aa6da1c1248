// Stand-in for AndroidX RecyclerView's DiffUtil: the ItemCallback that list adapters compare items with.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {}

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);
        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
