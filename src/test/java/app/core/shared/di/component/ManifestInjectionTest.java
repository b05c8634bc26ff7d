/*
 * Starts every activity and service listed in the package manager's view of the manifest under
 * Robolectric, and checks each one's @Inject fields after creation. For each activity that is a
 * HasSupportFragmentInjector, it also instantiates every fragment its dispatching injector has a
 * factory for and checks that injection sets at least one more field. Problems are gathered into
 * one list instead of failing at the first one: activities that throw on create, null @Inject
 * fields and uninjected fragments. A single assertion then reports them all, joined by newlines.
 * The stub server rule runs once for the whole class while the components start.
 */
package app.core.shared.di.component;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.Fragment;
import app.ui.base.fragment.BaseFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import javax.inject.Inject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** Starts every activity and service of the manifest: each gets its injected fields from the DI root, and so do the fragments its host knows. */
@RunWith(RobolectricTestRunner.class)
public class ManifestInjectionTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void everyManifestComponentIsInjectedWhenItStarts() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Without GET_ACTIVITIES and GET_SERVICES, the activities and services arrays of
        // PackageInfo are not filled in.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            Class<?> type = Class.forName(activity.name);
            Object started;
            try {
                // Only create() is run, which is enough for injection in onCreate to have
                // happened. A RuntimeException is recorded, and the loop moves on so that one
                // broken screen does not hide the rest.
                started = Robolectric.buildActivity(type.asSubclass(Activity.class)).create().get();
            } catch (RuntimeException e) {
                failures.add(activity.name + " did not start: " + e);
                continue;
            }
            check(started, failures);
            if (started instanceof HasSupportFragmentInjector) checkFragments((HasSupportFragmentInjector) started, failures);
        }
        for (ServiceInfo service : info.services) {
            Class<?> type = Class.forName(service.name);
            // Services are created and then bound before their fields are checked.
            check(Robolectric.buildService(type.asSubclass(Service.class)).create().bind().get(), failures);
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Each fragment the host's injector knows is injected through its subcomponent: one of the
     * members an injector writes (public or @Inject, on the fragment or its base) gets set.
     */
    @SuppressWarnings("unchecked")
    private static void checkFragments(HasSupportFragmentInjector host, List<String> failures) throws Exception {
        // Each key of the dispatching injector's private factory map is a fragment class name.
        // Each such fragment is built with its no-argument constructor, and its candidate fields
        // are counted as non-null before and after inject. For example, 3 candidates with 0 set
        // before give a pass if inject sets 1 or more, and a failure if it sets none; fragments
        // with no candidates are skipped.
        AndroidInjector<Fragment> injector = host.supportFragmentInjector();
        if (!(injector instanceof DispatchingAndroidInjector)) return; // a one-fragment host: its own test
        // The private field "injectorFactories" is read through reflection, so this depends on
        // that field name inside DispatchingAndroidInjector.
        Field factories = DispatchingAndroidInjector.class.getDeclaredField("injectorFactories");
        factories.setAccessible(true);
        for (String name : ((Map<String, ?>) factories.get(injector)).keySet()) {
            Fragment fragment = (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
            List<Field> members = injectable(fragment.getClass());
            int before = set(fragment, members);
            injector.inject(fragment);
            if (!members.isEmpty() && set(fragment, members) <= before) failures.add(name + " not injected by " + host.getClass().getName());
        }
    }

    private static List<Field> injectable(Class<?> type) {
        List<Field> members = new ArrayList<>();
        for (Class<?> c = type; c != Fragment.class && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !field.getName().startsWith("_$_") && (Modifier.isPublic(modifiers) || field.isAnnotationPresent(Inject.class))) members.add(field);
            }
        }
        return members;
    }

    private static int set(Object o, List<Field> fields) throws IllegalAccessException {
        int set = 0;
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.get(o) != null) set++;
        }
        return set;
    }

    private static void check(Object component, List<String> failures) throws IllegalAccessException {
        for (Class<?> c = component.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    if (field.get(component) == null) failures.add(c.getName() + "." + field.getName() + " not injected");
                }
            }
        }
    }
}
