/*
 * Keeps items in one list and makes each item class a view type, numbered in the order classes are
 * first met; the class's BindItem gives the layout to inflate and the holder class built on it,
 * and binding calls one public Binder method of the item, the first that getMethods yields, with
 * that holder.
 */
package ir.coderz.ghostadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GhostAdapter (not served here): a RecyclerView adapter over items annotated with
 * {@link BindItem}. Each item class is a view type; its layout is inflated, its holder built with
 * the (View) constructor, and its {@link Binder} method called with the holder. Adding and
 * clearing items notify the list.
 */
public class GhostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Object> items = new ArrayList<>();
    private final List<Class<?>> types = new ArrayList<>();

    public void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = items.get(position).getClass();
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindItem bindItem = types.get(viewType).getAnnotation(BindItem.class);
        View view = LayoutInflater.from(parent.getContext()).inflate(bindItem.layout(), parent, false);
        try {
            Constructor<?> constructor = bindItem.holder().getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (RecyclerView.ViewHolder) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + bindItem.holder(), e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        for (Method method : item.getClass().getMethods()) {
            if (method.isAnnotationPresent(Binder.class)) {
                try {
                    method.invoke(item, holder);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
