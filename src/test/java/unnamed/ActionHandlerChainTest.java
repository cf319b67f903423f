/*
 * Checks the chain of ActionHandler links built with setNext: doLaunch passes the params string
 * from link to link until one handle call returns true. Each anonymous subclass adds its name to
 * visited before delegating to super, so the list shows the order in which the chain was walked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerChainTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by each test's handlers; JUnit 4 makes a new test-class instance for every test, so
     * it starts empty each time.
     */
    private final List<String> visited = new ArrayList<>();

    @Test
    public void unknownLaunchTypeEndsInTheDefaultHandler() {
        ActionHandler adInterceptor = new DefaultAdInterceptor() {
            @Override
            public boolean handle(Context context, String params) {
                visited.add("adInterceptor");
                return super.handle(context, params);
            }
        };
        ActionHandler interceptor = new DefaultInterceptor() {
            @Override
            public boolean handle(Context context, String params) {
                visited.add("interceptor");
                return super.handle(context, params);
            }
        };
        ActionHandler defaultHandler = new DefaultHandler() {
            @Override
            public boolean handle(Context context, String params) {
                visited.add("default");
                return super.handle(context, params);
            }
        };
        // The links run in this order: ad interceptor, then interceptor, then the default handler
        // last.
        adInterceptor.setNext(interceptor);
        interceptor.setNext(defaultHandler);

        // A launch type that no link knows gives false, and only after all three handlers ran,
        // with the default one last.
        assertFalse(adInterceptor.doLaunch(context, "{\"launch\":\"no-such-type\"}"));
        assertEquals(3, visited.size());
        assertEquals("default", visited.get(2));
    }

    @Test
    public void aHandlerThatTakesTheLaunchStopsTheChain() {
        ActionHandler taking = new DefaultInterceptor() {
            @Override
            public boolean handle(Context context, String params) {
                visited.add("taking");
                // Returning true means this link took the launch, so doLaunch returns true and the
                // next link is never called; visited keeps a single entry.
                return true;
            }
        };
        taking.setNext(new DefaultHandler() {
            @Override
            public boolean handle(Context context, String params) {
                visited.add("default");
                return false;
            }
        });

        assertTrue(taking.doLaunch(context, "{}"));
        assertEquals(1, visited.size());
    }
}
