package android.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding library's ObservableField (that runtime is not served here), on
 * baseLibrary's Observable: a value whose callbacks run on each set.
 */
public class ObservableField<T> implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
