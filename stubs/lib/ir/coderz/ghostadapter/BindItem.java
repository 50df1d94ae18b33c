package ir.coderz.ghostadapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for GhostAdapter's item annotation (the library is not served here): the layout an item
 * is shown with and the holder class built on it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindItem {
    int layout();

    Class<?> holder();
}
