package app.core.shared.di.component;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServerRule;

/** Starts every activity and service of the manifest: each gets its injected fields from the DI root. */
@RunWith(RobolectricTestRunner.class)
public class ManifestInjectionTest {
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void everyManifestComponentIsInjectedWhenItStarts() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            Class<?> type = Class.forName(activity.name);
            Object started;
            try {
                started = Robolectric.buildActivity(type.asSubclass(Activity.class)).create().get();
            } catch (RuntimeException e) {
                failures.add(activity.name + " did not start: " + e);
                continue;
            }
            check(started, failures);
        }
        for (ServiceInfo service : info.services) {
            Class<?> type = Class.forName(service.name);
            check(Robolectric.buildService(type.asSubclass(Service.class)).create().bind().get(), failures);
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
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
