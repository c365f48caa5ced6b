/*
 * Walks every layout in R.layout, derives the name of its generated binding class, and skips
 * layouts with no such class. Each layout that has one is inflated into the content view of a new
 * activity, and its binding is checked for its type, for the tag that links it to its root, and
 * for non-null view fields. The final count pins the exact number of binding layouts.
 */
package com.gartevan.driver.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.gartevan.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every binding layout inflates under the app's theme and binds each view its class maps. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingLayoutInflatesAndBindsAllItsViews() throws Exception {
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // Class.forName throws for layouts without a generated binding, and that exception
                // is the skip signal.
                bindingClass = Class.forName(LayoutsTest.class.getPackage().getName() + "." + className(layout.getName()));
            } catch (ClassNotFoundException notABindingLayout) {
                continue;
            }
            // A fresh screen each time: map_layout's fragment id may be inflated once per activity.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ViewGroup parent = activity.findViewById(android.R.id.content);
            // attachToParent is false, so the parent only supplies layout params and the
            // activity's view tree stays unchanged.
            ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout.getInt(null), parent, false);

            assertEquals(layout.getName(), bindingClass, binding.getClass());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Pending bindings run before the fields are read, so every binding expression has
            // been evaluated by then.
            binding.executePendingBindings();
            for (Field view : bindingClass.getDeclaredFields()) {
                // Static fields and long fields are skipped; every other instance field must be
                // non-null.
                if (!Modifier.isStatic(view.getModifiers()) && view.getType() != long.class) {
                    view.setAccessible(true);
                    assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
                }
            }
            bound++;
        }
        // An exact total, so adding or removing a binding layout means changing this number.
        assertEquals(57, bound);
    }

    /** activity_pick_up → ActivityPickUpBinding. */
    private static String className(String layoutName) {
        StringBuilder name = new StringBuilder();
        // A segment that is empty, as from a double underscore, would make charAt(0) throw.
        for (String word : layoutName.split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        // For example, map_layout splits into map and layout, giving MapLayoutBinding.
        return name.append("Binding").toString();
    }
}
