/*
 * Inflates every layout resource in the app theme, then pairs each _ViewBinding source under
 * src/main/java with its target class. For each pair it inflates the layout that the target's
 * source names and runs the binding's (target, View) constructor over it. Failures from both
 * passes are collected in one list instead of thrown, so one run reports every broken layout and
 * binding. The single assertion at the end fails on any entry, or when no binding sources were
 * found.
 */
package com.syretro.student_service;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout inflates in the app's theme, and every _ViewBinding class binds over the layout its
 * target shows (the target's getLayoutId() or the inflate that feeds ButterKnife.bind): a required
 * view that is missing or of another class fails here, as it would when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Takes the first R.layout reference that follows return, inflate( or a bare c( call; for
     * example "return R.layout.activity_login;" gives group 1 "activity_login". The [^\w.] guard
     * keeps x.c( or abc( from matching.
     */
    private static final Pattern MAIN_LAYOUT =
            Pattern.compile("(?:return |inflate\\(|[^\\w.]c\\()\\s*R\\.layout\\.(\\w+)");

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, so every inflate below resolves
        // the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();

        for (Field f : R.layout.class.getFields()) {
            try {
                // Each R.layout field holds a resource id; inflating into a throwaway FrameLayout
                // gives the layout's root layout params from a real parent.
                inflater.inflate(f.getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                failures.add("layout " + f.getName() + ": " + rootCause(e));
            }
        }

        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Path src = Paths.get("src/main/java");
        List<Path> bindings;
        try (Stream<Path> s = Files.walk(src)) {
            bindings = s.filter(p -> p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        for (Path p : bindings) {
            // For com/a/LoginActivity_ViewBinding.java under src this yields
            // com.a.LoginActivity_ViewBinding, and the next line gives target com.a.LoginActivity.
            String binding = src.relativize(p).toString().replace('/', '.').replace(".java", "");
            String target = binding.substring(0, binding.length() - "_ViewBinding".length());
            Path targetSrc = Paths.get("src/main/java", target.replace('.', '/') + ".java");
            Matcher m = MAIN_LAYOUT.matcher(new String(Files.readAllBytes(targetSrc), "UTF-8"));
            if (!m.find()) {
                failures.add(binding + ": no layout found in " + targetSrc);
                continue;
            }
            String layout = m.group(1);
            try {
                FrameLayout parent = new FrameLayout(activity);
                inflater.inflate(R.layout.class.getField(layout).getInt(null), parent, true);
                Class<?> targetClass = Class.forName(target);
                Constructor<?> c = Class.forName(binding).getConstructor(targetClass, View.class);
                // allocateInstance makes a target object without running any of its constructors,
                // so the binding gets an object of the right type and only the inflated views are
                // tested.
                c.newInstance(unsafe.allocateInstance(targetClass), parent);
            } catch (Throwable e) {
                failures.add(binding + " over layout " + layout + ": " + rootCause(e));
            }
        }
        // An empty binding list also fails, so a run from a directory without src/main/java cannot
        // pass silently.
        assertTrue(bindings.size() + " bindings, failures:\n" + String.join("\n", failures),
                failures.isEmpty() && !bindings.isEmpty());
    }

    /**
     * Unwraps to the innermost cause, such as the binding's own exception inside the
     * InvocationTargetException that Constructor.newInstance throws.
     */
    private static String rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e.toString();
    }
}
